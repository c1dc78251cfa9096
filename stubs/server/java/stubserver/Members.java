package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts (会员), shared by every area: each member is a map of the fields that the replies carry
 * (MEMBER_ID, MEMBER_NO, NAME, MOBILE, ..., PASSWORD), plus its login records ("List") and its
 * messages ("messages": maps with a READ flag, whose unread count is the login's "XX").
 */
final class Members {
	static final Map<Integer, Map<String, Object>> MEMBERS = new LinkedHashMap<>();
	/** The modules that a login opens in the my tab: M_KEY 1..11, in MyMenuClickListener's order. */
	static final String[] MODULES = { "基本信息", "证件资料", "草稿箱", "创建申请", "正在办理", "办证历史", "VIP通道",
			"专属通道", "领号管理", "快递跟踪", "自动取号" };
	private static int nextId = 1;

	static {
		add("GZ0001", "张三", "13800000001", "abc12345", "110101199001011234", "1990-01-01", "0");
		// Accounts of the account tests that change them (password found, password changed, base info and mobile)
		add("GZ0101", "王五", "13800000101", "abc12345", "110101198505050021", "1985-05-05", "1");
		add("GZ0102", "赵六", "13800000102", "abc12345", "110101198606060037", "1986-06-06", "0");
		add("GZ0103", "孙七", "13800000103", "abc12345", "110101198707070043", "1987-07-07", "1");
		// the principal whom member 1 applies for in the wizard's tests
		add("GZ1201", "李四", "13812010001", "abc12345", "110101198505051226", "1985-05-05", "1");
		Messages.seed();
	}

	/** Adds an account and returns it. */
	static Map<String, Object> add(String memberNo, String name, String mobile, String password, String idNumber,
			String birthday, String sex) {
		Map<String, Object> member = new LinkedHashMap<>();
		member.put("MEMBER_ID", nextId);
		member.put("MEMBER_NO", memberNo);
		member.put("NAME", name);
		member.put("MOBILE", mobile);
		member.put("PASSWORD", password);
		member.put("CREDENTIALS_TYPE", "身份证");
		member.put("CREDENTIALS_NO", idNumber);
		member.put("BIRTHDAY", birthday);
		member.put("SEX", sex);
		member.put("DOMICILE", "北京市东城区");
		member.put("ADDRESS", "北京市东城区朝阳门北大街1号");
		member.put("EMAIL", "");
		List<Map<String, Object>> records = new ArrayList<>();
		for (int i = 0; i < MODULES.length; i++) {
			Map<String, Object> record = new LinkedHashMap<>();
			record.put("M_KEY", i + 1);
			record.put("M_NAME", MODULES[i]);
			records.add(record);
		}
		member.put("List", records);
		member.put("messages", new ArrayList<Map<String, Object>>());
		MEMBERS.put(nextId++, member);
		return member;
	}

	/** The member with this id (a number or its text), or null. */
	static Map<String, Object> get(Object memberId) {
		try {
			return MEMBERS.get(Integer.valueOf(String.valueOf(memberId).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The member whose mobile number or member number is account, or null. */
	static Map<String, Object> find(String account) {
		for (Map<String, Object> member : MEMBERS.values()) {
			if (member.get("MOBILE").equals(account) || member.get("MEMBER_NO").equals(account)) {
				return member;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> messages(Map<String, Object> member) {
		return (List<Map<String, Object>>) member.get("messages");
	}

	/** The member's unread messages: the login's "XX". */
	static int unread(Map<String, Object> member) {
		int count = 0;
		for (Map<String, Object> message : messages(member)) {
			if (!Boolean.TRUE.equals(message.get("READ"))) {
				count++;
			}
		}
		return count;
	}

	/** /fyi/nota/register/user_login.htm: {@code mobile} (mobile or member number) and {@code password}. */
	static Object login(Request request) {
		Map<String, Object> member = find(request.param("mobile"));
		Map<String, Object> reply = new LinkedHashMap<>();
		if (member == null || !member.get("PASSWORD").equals(request.param("password"))) {
			reply.put("success", false);
			reply.put("msg", "账号或密码错误");
			return NotaryServer.json(reply);
		}
		reply.put("success", true);
		reply.put("MEMBER_ID", member.get("MEMBER_ID"));
		reply.put("XX", unread(member));
		reply.put("List", member.get("List"));
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/register/gesture_login.htm: the records of {@code member_id}; "List" is "" for no such member. */
	static Object gestureLogin(Request request) {
		Map<String, Object> member = get(request.param("member_id"));
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("List", member == null ? "" : member.get("List"));
		reply.put("XX", member == null ? 0 : unread(member));
		return NotaryServer.json(reply);
	}
}
