package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Applications (公证申请), one store shared by the wizard, the documents, the lists, history and pay: each
 * is a map of the fields that the replies carry (APP_ID, MEMBER_ID, APP_TIME, STATUS "0" draft .. "7",
 * BH, DRAFT_STATUS, TYPE "2" app, TOTAL, ...) plus its "matters" (maps) and the other parts each area keeps.
 */
final class Applications {
	static final Map<String, Map<String, Object>> APPS = new LinkedHashMap<>();
	private static int nextId = 1;

	/** A new draft of memberId's, at no step yet. */
	static Map<String, Object> create(Object memberId) {
		Map<String, Object> app = new LinkedHashMap<>();
		String appId = String.valueOf(nextId++);
		app.put("APP_ID", appId);
		app.put("MEMBER_ID", Integer.valueOf(String.valueOf(memberId)));
		app.put("APP_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		app.put("STATUS", "0");
		app.put("BH", "");
		app.put("DRAFT_STATUS", 0);
		app.put("TYPE", "2");
		app.put("TOTAL", "0");
		app.put("matters", new ArrayList<Map<String, Object>>());
		APPS.put(appId, app);
		return app;
	}

	/** The application with this id, or null. */
	static Map<String, Object> get(Object appId) {
		return APPS.get(String.valueOf(appId));
	}

	/** memberId's applications, oldest first. */
	static List<Map<String, Object>> of(Object memberId) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> app : APPS.values()) {
			if (String.valueOf(app.get("MEMBER_ID")).equals(String.valueOf(memberId))) {
				found.add(app);
			}
		}
		return found;
	}
}
