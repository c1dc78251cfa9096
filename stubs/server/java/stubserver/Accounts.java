package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The account jobs beside login (Members): registration, activation of the office's pre-activation
 * records, SMS codes, passwords, base info and phone rebind, and the notices those screens show.
 * Documents are matched on type (DD_KEY, kept as CREDENTIALS_TYPE) and number.
 */
final class Accounts {
	/** 证件类型: DD_KEY is what an account keeps, DD_VALUE what the spinner shows. */
	static final List<Map<String, Object>> DOCUMENT_TYPES = new ArrayList<>();
	/** Pre-activation records (待激活): people registered at the office's counter, without an account yet. */
	private static final List<Map<String, Object>> RECORDS = new ArrayList<>();
	private static final Map<String, String> NOTICES = new LinkedHashMap<>();
	private static final Random RANDOM = new Random();

	static {
		type("身份证", "居民身份证");
		type("护照", "护照");
		type("港澳通行证", "港澳居民来往内地通行证");
		type("台胞证", "台湾居民来往大陆通行证");
		Map<String, Object> record = new LinkedHashMap<>();
		record.put("NAME", "李四");
		record.put("CREDENTIALS_TYPE", "身份证");
		record.put("CREDENTIALS_NO", "110101198803030016");
		record.put("BIRTHDAY", "1988-03-03");
		record.put("SEX", "0");
		RECORDS.add(record);
		NOTICES.put("/fyi/nota/msg/getregistercontent.htm", "注册须知：请使用本人真实身份信息注册，一个证件只能注册一个账号。");
		NOTICES.put("/fyi/nota/msg/getjhcontent.htm", "激活须知：在公证处办理过业务的当事人，可凭本人证件和手机号码激活账号。");
		NOTICES.put("/fyi/nota/msg/getzcxycontent.htm", "用户注册协议：用户应如实填写身份信息，并妥善保管账号和密码。");
		NOTICES.put("/fyi/nota/msg/getjhxycontent.htm", "用户激活协议：激活后，用户在公证处登记的信息将用于本账号。");
		NOTICES.put("/fyi/nota/msg/getsfsmcontent.htm", "身份类型说明：自然人为本人办理，法人由单位委托代理人办理。");
	}

	private static void type(String key, String value) {
		Map<String, Object> type = new LinkedHashMap<>();
		type.put("DD_KEY", key);
		type.put("DD_VALUE", value);
		DOCUMENT_TYPES.add(type);
	}

	/** {"success":..,"msg":..}: the reply of every check; a success never says "true" elsewhere. */
	private static Map<String, Object> reply(boolean success, String msg) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("success", success);
		reply.put("msg", msg);
		return reply;
	}

	/** The account or record in list that holds this document, or null. */
	private static Map<String, Object> byDocument(Iterable<Map<String, Object>> list, String type, String number) {
		for (Map<String, Object> item : list) {
			if (item.get("CREDENTIALS_TYPE").equals(type) && item.get("CREDENTIALS_NO").equals(number)) {
				return item;
			}
		}
		return null;
	}

	private static boolean codeSent(String mobile, String code) {
		return code != null && code.equals(NotaryServer.smsCode(mobile));
	}

	private static void sendCode(String mobile) {
		NotaryServer.sendSms(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
	}

	/** /fyi/nota/msg/get*content.htm: the notice or agreement of that path. */
	static Object notice(Request request) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("INFO_CONTENT", NOTICES.get(request.path));
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/register/getcreOption.htm: the document types. */
	static Object documentTypes(Request request) {
		return NotaryServer.json(DOCUMENT_TYPES);
	}

	/** /fyi/nota/msg/getpasscontent.htm: the document types and the find-password notice. */
	static Object passwordNotice(Request request) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("TYPE_LIST", DOCUMENT_TYPES);
		reply.put("INFO_CONTENT", "找回密码：请填写注册时的手机号码和证件，获取验证码后重新设置密码。");
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/register/yzxi.htm: whether the document (code 3) or the email (code 2) is still free. */
	static Object checkFree(Request request) {
		if ("2".equals(request.param("code"))) {
			for (Map<String, Object> member : Members.MEMBERS.values()) {
				if (member.get("EMAIL").equals(request.param("email"))) {
					return NotaryServer.json(reply(false, "该邮箱已被注册"));
				}
			}
			return NotaryServer.json(reply(true, ""));
		}
		boolean taken = byDocument(Members.MEMBERS.values(), request.param("credentials_type"),
				request.param("credentials_no")) != null;
		return NotaryServer.json(taken ? reply(false, "该证件已被注册") : reply(true, ""));
	}

	/** /fyi/nota/register/getverify.htm: a code to a mobile number that no account holds yet. */
	static Object verifyNewMobile(Request request) {
		if (Members.find(request.param("mobile")) != null) {
			return NotaryServer.json(reply(false, "该手机号码已被注册"));
		}
		sendCode(request.param("mobile"));
		return NotaryServer.json(reply(true, "验证码已发送"));
	}

	/** /fyi/nota/register/user_register.htm: a new account, with the code sent to its mobile number. */
	static Object register(Request request) {
		String mobile = request.param("mobile"), type = request.param("credentials_type");
		if (!codeSent(mobile, request.param("captcha"))) {
			return NotaryServer.json(reply(false, "验证码错误"));
		}
		if (Members.find(mobile) != null || byDocument(Members.MEMBERS.values(), type, request.param("credentials_no")) != null) {
			return NotaryServer.json(reply(false, "该手机号码或证件已被注册"));
		}
		Map<String, Object> member = Members.add("", request.param("name"), mobile, request.param("password"),
				request.param("credentials_no"), request.param("birthday"), request.param("sex"));
		member.put("MEMBER_NO", String.format("GZ%04d", (Integer) member.get("MEMBER_ID")));
		member.put("CREDENTIALS_TYPE", type);
		member.put("EMAIL", request.param("email"));
		return NotaryServer.json(reply(true, "注册成功"));
	}

	/** The pre-activation record of the request's document and name, or null. */
	private static Map<String, Object> record(Request request, String type, String number) {
		Map<String, Object> record = byDocument(RECORDS, request.param(type), request.param(number));
		return record != null && record.get("NAME").equals(request.param("name")) ? record : null;
	}

	/** /fyi/nota/register/yzjhxi.htm: whether a pre-activation record holds this name and document. */
	static Object checkRecord(Request request) {
		return NotaryServer.json(record(request, "credentials_type", "credentials_no") != null ? reply(true, "")
				: reply(false, "未找到与姓名和证件相符的待激活信息"));
	}

	/** /fyi/nota/register/getverify1.htm: a code for activating a record, to a mobile number no account holds. */
	static Object verifyActivation(Request request) {
		if (record(request, "card_type", "card_id") == null) {
			return NotaryServer.json(reply(false, "未找到与姓名和证件相符的待激活信息"));
		}
		return verifyNewMobile(request);
	}

	/** /fyi/nota/register/activate.htm: the record becomes an account (its password is set next); replies its id. */
	static Object activate(Request request) {
		Map<String, Object> record = record(request, "card_type", "card_id");
		String mobile = request.param("mobile");
		if (record == null || !codeSent(mobile, request.param("captcha"))) {
			return NotaryServer.json(reply(false, record == null ? "未找到与姓名和证件相符的待激活信息" : "验证码错误"));
		}
		RECORDS.remove(record);
		Map<String, Object> member = Members.add("", (String) record.get("NAME"), mobile, "",
				(String) record.get("CREDENTIALS_NO"), (String) record.get("BIRTHDAY"), (String) record.get("SEX"));
		member.put("MEMBER_NO", String.format("GZ%04d", (Integer) member.get("MEMBER_ID")));
		member.put("CREDENTIALS_TYPE", record.get("CREDENTIALS_TYPE"));
		Map<String, Object> reply = reply(true, "激活成功");
		reply.put("id", String.valueOf(member.get("MEMBER_ID")));
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/register/getpassword1.htm: whether an account holds this document. */
	static Object checkCard(Request request) {
		return NotaryServer.json(byDocument(Members.MEMBERS.values(), request.param("card_type"),
				request.param("card_id")) != null ? reply(true, "") : reply(false, "该证件尚未注册"));
	}

	/** The account that holds the request's document and mobile number, or null. */
	private static Map<String, Object> owner(Request request) {
		Map<String, Object> member = byDocument(Members.MEMBERS.values(), request.param("card_type"), request.param("card_id"));
		return member != null && member.get("MOBILE").equals(request.param("mobile")) ? member : null;
	}

	/** /fyi/nota/register/getverifypassword.htm: a code to the mobile number of the document's account. */
	static Object verifyOwner(Request request) {
		if (owner(request) == null) {
			return NotaryServer.json(reply(false, "手机号码与证件信息不符"));
		}
		sendCode(request.param("mobile"));
		return NotaryServer.json(reply(true, "验证码已发送"));
	}

	/** /fyi/nota/register/getpassword.htm: the account's id once the code matches, for setting its password. */
	static Object verifyCode(Request request) {
		Map<String, Object> member = owner(request);
		if (member == null || !codeSent(request.param("mobile"), request.param("code"))) {
			return NotaryServer.json(reply(false, member == null ? "手机号码与证件信息不符" : "验证码错误"));
		}
		Map<String, Object> reply = reply(true, "");
		reply.put("id", String.valueOf(member.get("MEMBER_ID")));
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/register/setpassword.htm: the new password of account {@code id}. */
	static Object setPassword(Request request) {
		Map<String, Object> member = Members.get(request.param("id"));
		if (member == null) {
			return NotaryServer.json(reply(false, "用户不存在"));
		}
		member.put("PASSWORD", request.param("password"));
		return NotaryServer.json(reply(true, "密码设置成功，请登录"));
	}

	/** /fyi/nota/register/getnewpassword.htm: a new password once the old one matches. */
	static Object changePassword(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		if (member == null || !member.get("PASSWORD").equals(request.param("password"))) {
			return NotaryServer.json(reply(false, "原密码错误"));
		}
		member.put("PASSWORD", request.param("newpassword"));
		return NotaryServer.json(reply(true, "密码修改成功，请重新登录"));
	}

	/** /fyi/nota/profile/get_must.htm: the member's base info, every field as text. */
	static Object baseInfo(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		if (member == null) {
			return NotaryServer.json(reply(false, "用户不存在"));
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		for (String key : new String[] { "MEMBER_NO", "NAME", "CREDENTIALS_TYPE", "CREDENTIALS_NO", "BIRTHDAY", "SEX",
				"DOMICILE", "ADDRESS", "EMAIL", "MOBILE" }) {
			reply.put(key, String.valueOf(member.get(key)));
		}
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/profile/must_save.htm: birthday, sex, domicile and address. */
	static Object saveBaseInfo(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		if (member == null) {
			return NotaryServer.json(reply(false, "用户不存在"));
		}
		member.put("BIRTHDAY", request.param("birthday"));
		member.put("SEX", request.param("sex"));
		member.put("DOMICILE", request.param("domicile"));
		member.put("ADDRESS", request.param("address"));
		return NotaryServer.json(reply(true, "保存成功"));
	}

	/** /fyi/nota/profile/revise_save.htm: the member's new mobile number, with the code sent to it. */
	static Object rebindMobile(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		String mobile = request.param("mobile");
		if (member == null || !codeSent(mobile, request.param("code"))) {
			return NotaryServer.json(reply(false, "验证码错误"));
		}
		member.put("MOBILE", mobile);
		return NotaryServer.json(reply(true, "手机号码绑定成功"));
	}
}
