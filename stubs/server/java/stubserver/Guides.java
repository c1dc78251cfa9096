package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Guides (办证指南): a JSON array of {name, content}. */
final class Guides {
	private static final List<Map<String, String>> GUIDES = new ArrayList<>();

	static {
		add("出生公证", "申请人须提交身份证、户口簿及出生医学证明原件。");
		add("学历公证", "申请人须提交身份证及毕业证书、学位证书原件。");
		add("无犯罪记录公证", "申请人须提交身份证及公安机关出具的无犯罪记录证明。");
	}

	private static void add(String name, String content) {
		Map<String, String> guide = new LinkedHashMap<>();
		guide.put("name", name);
		guide.put("content", content);
		GUIDES.add(guide);
	}

	/** /fyi/introduce/getintroduce.htm: every guide. */
	static Object list(Request request) {
		return NotaryServer.json(GUIDES);
	}

	/** /fyi/introduce/selectintroduce.htm: the guides whose name holds the keyword {@code name}. */
	static Object search(Request request) {
		String keyword = String.valueOf(request.param("name"));
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> guide : GUIDES) {
			if (guide.get("name").contains(keyword)) {
				found.add(guide);
			}
		}
		return NotaryServer.json(found);
	}
}
