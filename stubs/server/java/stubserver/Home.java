package stubserver;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: notices (公告, NOTICE_ID, TITLE, CONTENT) for the ticker, and home items (栏目, ID, TITLE, IMG_ID,
 * FILE_PATH: an icon URL that Files serves, CONTENT) for the grid.
 */
final class Home {
	static final List<Map<String, Object>> NOTICES = new ArrayList<>();
	static final List<Map<String, Object>> ITEMS = new ArrayList<>();

	static {
		notice("关于春节期间办公时间调整的公告", "<p>春节期间（2月9日至2月17日）暂停办理公证业务，2月18日起照常办公。</p>");
		notice("移动公证申请客户端上线", "<p>足不出户即可提交公证申请、上传材料、查询进度。</p>");
		item("公证须知", Color.BLUE, "<p>申请公证须由当事人本人或其代理人提出，并提交身份证明及相关材料。</p>");
		item("收费标准", Color.GREEN, "<p>公证费按国家规定的收费标准收取，另有翻译、认证等费用的按实收取。</p>");
		item("办公时间", Color.ORANGE, "<p>周一至周五 9:00-12:00，13:30-17:00；法定节假日休息。</p>");
	}

	private static void notice(String title, String content) {
		Map<String, Object> notice = new LinkedHashMap<>();
		notice.put("NOTICE_ID", NOTICES.size() + 1);
		notice.put("TITLE", title);
		notice.put("CONTENT", content);
		NOTICES.add(notice);
	}

	private static void item(String title, Color icon, String content) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("ID", ITEMS.size() + 1);
		item.put("TITLE", title);
		item.put("IMG_ID", ITEMS.size() + 1);
		item.put("FILE_PATH", Files.put("home" + (ITEMS.size() + 1) + ".png", Files.png(icon)));
		item.put("CONTENT", content);
		ITEMS.add(item);
	}

	/** /fyi/nota/msg/getsyOption.htm: {"GGLIST":[{NOTICE_ID, TITLE}], "SYLIST":[{ID, TITLE, IMG_ID, FILE_PATH}]}. */
	static Object options(Request request) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("GGLIST", without(NOTICES, "CONTENT"));
		reply.put("SYLIST", without(ITEMS, "CONTENT"));
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/msg/getsycontent.htm: {TITLE, CONTENT} of the home item {@code id}, or 404. */
	static Object content(Request request) {
		for (Map<String, Object> item : ITEMS) {
			if (String.valueOf(item.get("ID")).equals(request.param("id"))) {
				Map<String, Object> reply = new LinkedHashMap<>();
				reply.put("TITLE", item.get("TITLE"));
				reply.put("CONTENT", item.get("CONTENT"));
				return NotaryServer.json(reply);
			}
		}
		return null;
	}

	private static List<Map<String, Object>> without(List<Map<String, Object>> rows, String key) {
		List<Map<String, Object>> copies = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> copy = new LinkedHashMap<>(row);
			copy.remove(key);
			copies.add(copy);
		}
		return copies;
	}
}
