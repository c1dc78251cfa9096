package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message box and the reminder settings (订阅设置): each member's messages (in Members.messages: ID, APP_ID,
 * TITLE, CONTENT, APPLY_STATUS, MSG, FLAG and the READ flag that the replies carry as STATUS 0 unread / 1 read),
 * the reminders one can subscribe to, and the ids each member has subscribed to.
 */
final class Messages {
	static final String[] REMINDS = { "申请受理提醒", "材料补正提醒", "缴费提醒", "审核通过提醒", "出证提醒", "领取提醒",
			"快递寄出提醒", "预约提醒", "公告发布提醒", "政策更新提醒", "满意度回访提醒", "账户安全提醒" };
	/** member id -> the reminder ids (1 .. REMINDS.length) that member has subscribed to. */
	static final Map<String, List<Integer>> SUBSCRIPTIONS = new HashMap<>();
	private static int nextId = 1;

	/** The members of the message box and the reminder settings (README), called from Members' seeds. */
	static void seed() {
		Map<String, Object> member = Members.add("GZ0901", "李四", "13800000901", "abc12345", "110101199202021234",
				"1992-02-02", "1");
		((List<?>) member.get("List")).subList(4, Members.MODULES.length).clear();
		add(member, 0, "欢迎使用移动公证", "您可以在“我的”中管理申请和订阅提醒。", 0, "", 0).put("READ", true);
		add(member, 0, "订阅提醒已开启", "您已订阅缴费提醒和账户安全提醒。", 0, "", 0);
		SUBSCRIPTIONS.put(String.valueOf(member.get("MEMBER_ID")), new ArrayList<>(Arrays.asList(3, 12)));

		member = Members.add("GZ0902", "王五", "13800000902", "abc12345", "110101199303031234", "1993-03-03", "0");
		Map<String, Object> app = ApplicationLists.app(member.get("MEMBER_ID"), "2", "5", "学历公证", "请补正第1步和第4步的材料");
		app.put("BH", "1,4");
		add(member, app.get("APP_ID"), "申请需补正材料", "您的公证申请需补正第1步和第4步的材料，请尽快补正。", 5, "1,4", 0);
		add(member, app.get("APP_ID"), "申请已受理", "您的公证申请已受理。", 1, "", 0);
		add(member, 0, "欢迎使用移动公证", "您可以在“我的”中查看消息。", 0, "", 0).put("READ", true);
	}

	/** Adds an unread message for member and returns it. */
	static Map<String, Object> add(Map<String, Object> member, Object appId, String title, String content,
			int applyStatus, String msg, int flag) {
		Map<String, Object> message = new LinkedHashMap<>();
		message.put("ID", nextId++);
		message.put("APP_ID", Integer.valueOf(String.valueOf(appId)));
		message.put("TITLE", title);
		message.put("CONTENT", content);
		message.put("APPLY_STATUS", applyStatus);
		message.put("MSG", msg);
		message.put("FLAG", flag);
		message.put("READ", false);
		Members.messages(member).add(message);
		return message;
	}

	/** /fyi/nota/profile/getmsnOption.htm: the messages of {@code member_id}, STATUS 0 unread, 1 read. */
	static Object list(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		List<Map<String, Object>> reply = new ArrayList<>();
		for (Map<String, Object> message : member == null ? new ArrayList<Map<String, Object>>() : Members.messages(member)) {
			Map<String, Object> row = new LinkedHashMap<>(message);
			row.put("STATUS", Boolean.TRUE.equals(row.remove("READ")) ? 1 : 0);
			reply.add(row);
		}
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/profile/updatemsg.htm: marks the message {@code id} read. */
	static Object read(Request request) {
		for (Map<String, Object> member : Members.MEMBERS.values()) {
			for (Map<String, Object> message : Members.messages(member)) {
				if (String.valueOf(message.get("ID")).equals(request.param("id"))) {
					message.put("READ", true);
					return "{\"success\":true}";
				}
			}
		}
		return "{\"success\":false}";
	}

	/** /fyi/nota/profile/getmsnset.htm: {"DATALIST":[{ID, NAME}], "SETLIST":[{MEMBER_ID, ID, P_ID}]} of {@code member_id}. */
	static Object settings(Request request) {
		String memberId = request.param("member_id");
		List<Map<String, Object>> reminds = new ArrayList<>();
		for (int i = 0; i < REMINDS.length; i++) {
			Map<String, Object> remind = new LinkedHashMap<>();
			remind.put("ID", i + 1);
			remind.put("NAME", REMINDS[i]);
			reminds.add(remind);
		}
		List<Map<String, Object>> set = new ArrayList<>();
		for (int id : SUBSCRIPTIONS.getOrDefault(memberId, new ArrayList<>())) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("MEMBER_ID", Integer.valueOf(memberId));
			row.put("ID", set.size() + 1);
			row.put("P_ID", id);
			set.add(row);
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("DATALIST", reminds);
		reply.put("SETLIST", set);
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/profile/getmsn_perset.htm: {@code member_id} subscribes to exactly the ids in {@code id} ("3,7,9" or ""). */
	static Object save(Request request) {
		List<Integer> ids = new ArrayList<>();
		for (String id : request.param("id").split(",")) {
			if (!id.isEmpty()) {
				ids.add(Integer.valueOf(id));
			}
		}
		SUBSCRIPTIONS.put(request.param("member_id"), ids);
		return "{\"success\":true,\"msg\":\"设置成功\"}";
	}
}
