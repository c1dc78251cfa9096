package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The application wizard (创建申请): creating an application for oneself or a principal, the applicant's data
 * (step 1), region, purpose, country and matters with their fees (step 2), the step-3 gate and the questionnaire
 * (step 4). Each application of {@link Applications} keeps here IS_ONESELF, PROXY_ID, the applicant's BIRTHDAY, SEX,
 * DOMICILE, ADDRESS, COUNTRY_AREA, COUNTRY_CODE, PURPOSE, PURPOSE_DESCRIPT, its "matters", MATTER_NAME and TOTAL,
 * its "answers" and QUESTION_SUPPLEMENT; DRAFT_STATUS counts the saved steps, STATUS becomes "3" on submission.
 */
final class Wizard {
	static final List<Map<String, Object>> COUNTRIES = List.of(
			map("COUNTRY_CODE", "US", "COUNTRY_NAME", "美国", "IS", 0, "CONTENT", ""),
			map("COUNTRY_CODE", "DE", "COUNTRY_NAME", "德国", "IS", 1, "CONTENT", "用于德国的公证书须经德国驻华使馆认证，请阅读并同意本协议。"),
			map("COUNTRY_CODE", "JP", "COUNTRY_NAME", "日本", "IS", 0, "CONTENT", ""));
	static final List<Map<String, Object>> PURPOSES = List.of(map("DD_KEY", "01", "DD_VALUE", "留学"),
			map("DD_KEY", "02", "DD_VALUE", "工作"), map("DD_KEY", "03", "DD_VALUE", "探亲"));
	/** Time limits: DD_KEY 1002 six working days, 1012 four, other two; FEE is the urgency fee. */
	static final List<Map<String, Object>> LEVELS = List.of(map("DD_KEY", "1002", "DD_VALUE", "普通", "FEE", 0),
			map("DD_KEY", "1012", "DD_VALUE", "加急", "FEE", 100), map("DD_KEY", "1022", "DD_VALUE", "特急", "FEE", 200));
	static final List<Map<String, Object>> LANGUAGES = List.of(map("LANG_CODE", "en", "LANG_NAME", "英文"),
			map("LANG_CODE", "de", "LANG_NAME", "德文"), map("LANG_CODE", "ja", "LANG_NAME", "日文"));
	/** Matters with their fee and the document types (Documents.TYPES keys) they require. */
	static final List<Map<String, Object>> MATTERS = List.of(
			map("MATTER_ID", "M01", "MATTER_NAME", "出生公证", "FEE", 80, "DOCS", List.of("1", "2", "3")),
			map("MATTER_ID", "M02", "MATTER_NAME", "学历公证", "FEE", 100, "DOCS", List.of("1", "4")),
			map("MATTER_ID", "M03", "MATTER_NAME", "无犯罪记录公证", "FEE", 80, "DOCS", List.of("1", "5")),
			map("MATTER_ID", "M04", "MATTER_NAME", "亲属关系公证", "FEE", 80, "DOCS", List.of("1", "2")),
			map("MATTER_ID", "M05", "MATTER_NAME", "婚姻状况公证", "FEE", 80, "DOCS", List.of("1", "2")),
			map("MATTER_ID", "M06", "MATTER_NAME", "驾驶证公证", "FEE", 80, "DOCS", List.of("1", "2")),
			map("MATTER_ID", "M07", "MATTER_NAME", "学位公证", "FEE", 80, "DOCS", List.of("1", "4")));
	static final int TRANSLATE_FEE = 100, COPY_FEE = 20;
	/** The questionnaire: type 1 single choice (its last option "其他" takes a text), 2 option, 3 multiple, 4 text. */
	static final List<Map<String, Object>> QUESTIONS = List.of(
			question("1", "您是如何了解本公证处的？", "1", "11", "网站", "12", "朋友介绍", "13", "其他"),
			question("2", "您提供的材料是否真实？", "2", "21", "是", "22", "否"),
			question("3", "公证书将用于哪些场合？", "3", "31", "留学", "32", "工作", "33", "探亲"),
			question("4", "您还需要哪些服务？", "3", "41", "翻译", "42", "邮寄", "43", "加急"),
			question("5", "请填写紧急联系人及电话", "4"));
	private static int nextItemId = 1;

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> question(String id, String name, String type, String... options) {
		List<Map<String, Object>> optionMap = new ArrayList<>();
		for (int i = 0; i < options.length; i += 2) {
			optionMap.add(map("ITEM_ID", options[i], "NAME", options[i + 1], "state", 0));
		}
		return map("ID", id, "name", name, "type", type, "optionMap", optionMap);
	}

	private static Map<String, Object> find(List<Map<String, Object>> table, String key, Object value) {
		for (Map<String, Object> row : table) {
			if (row.get(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> matters(Map<String, Object> app) {
		return (List<Map<String, Object>>) app.get("matters");
	}

	/** The document types the application's matters require (identity card alone while it has none). */
	@SuppressWarnings("unchecked")
	static Set<String> requiredTypes(Map<String, Object> app) {
		Set<String> types = new LinkedHashSet<>(List.of("1"));
		for (Map<String, Object> matter : matters(app)) {
			types.addAll((List<String>) find(MATTERS, "MATTER_ID", matter.get("ITEM_CODE")).get("DOCS"));
		}
		return types;
	}

	/** The applicant: the principal when the application is made for one, else its owner; then what step 1 saved. */
	private static Map<String, Object> applicant(Map<String, Object> app) {
		Map<String, Object> person = new LinkedHashMap<>(
				Members.get("1".equals(app.get("IS_ONESELF")) ? app.get("PROXY_ID") : app.get("MEMBER_ID")));
		for (String key : List.of("BIRTHDAY", "SEX", "DOMICILE", "ADDRESS")) {
			if (app.containsKey(key)) {
				person.put(key, app.get(key));
			}
		}
		return person;
	}

	private static String json(Map<String, Object> person, String... keys) {
		Map<String, Object> reply = new LinkedHashMap<>();
		for (String key : keys) {
			reply.put(key, text(person.get(key)));
		}
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/apply/user_agent.htm: the principal whose member number is {@code member_no} and name {@code name}. */
	static Object principal(Request request) {
		Map<String, Object> member = Members.find(String.valueOf(request.param("member_no")));
		if (member == null || !member.get("MEMBER_NO").equals(request.param("member_no"))
				|| !member.get("NAME").equals(request.param("name"))) {
			return NotaryServer.json(map("success", false, "msg", "会员编号与姓名不符"));
		}
		return NotaryServer.json(map("success", true, "member_id", String.valueOf(member.get("MEMBER_ID"))));
	}

	/** /fyi/nota/apply/create_app.htm: a new draft of {@code member_id}, for itself or ({@code is_oneself} 1) for {@code proxy_id}. */
	static Object create(Request request) {
		boolean forPrincipal = "1".equals(request.param("is_oneself"));
		if (Members.get(request.param("member_id")) == null
				|| forPrincipal && Members.get(request.param("proxy_id")) == null) {
			return NotaryServer.json(map("msg", "会员不存在"));
		}
		Map<String, Object> app = Applications.create(request.param("member_id"));
		app.put("IS_ONESELF", forPrincipal ? "1" : "0");
		app.put("PROXY_ID", forPrincipal ? request.param("proxy_id") : "");
		app.put("IDENTITY_TYPE", text(request.param("identity_type")));
		app.put("USER_ID", text(request.param("user_id")));
		return NotaryServer.json(map("app_id", app.get("APP_ID")));
	}

	/** /fyi/nota/apply/get_msg.htm: the data of member {@code member_id}. */
	static Object memberData(Request request) {
		Map<String, Object> member = Members.get(request.param("member_id"));
		return member == null ? "{}" : json(member, "BIRTHDAY", "NAME", "CREDENTIALS_NO", "ADDRESS", "SEX",
				"CREDENTIALS_TYPE", "DOMICILE", "MEMBER_NO", "MOBILE", "EMAIL");
	}

	/** /fyi/nota/apply/view_agent.htm: principal {@code member_id}'s data, with agent {@code member_id1}'s name and mobile. */
	static Object principalData(Request request) {
		Map<String, Object> principal = Members.get(request.param("member_id"));
		Map<String, Object> agent = Members.get(request.param("member_id1"));
		if (principal == null || agent == null) {
			return "{}";
		}
		Map<String, Object> data = new LinkedHashMap<>(principal);
		data.put("CARD_TYPE", principal.get("CREDENTIALS_TYPE"));
		data.put("MEMBER_NAME", principal.get("NAME"));
		data.put("MEMBER_NAME1", agent.get("NAME"));
		data.put("MOBILE1", agent.get("MOBILE"));
		return json(data, "BIRTHDAY", "CARD_TYPE", "MOBILE1", "MOBILE", "CREDENTIALS_NO", "SEX", "MEMBER_NAME", "ADDRESS",
				"MEMBER_NAME1", "DOMICILE", "EMAIL", "MEMBER_NO");
	}

	/** /fyi/nota/apply/viewModifyByUser.htm: the applicant's data of application {@code app_id}, with the agent's. */
	static Object applicationData(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null) {
			return "{}";
		}
		Map<String, Object> data = applicant(app);
		Map<String, Object> owner = Members.get(app.get("MEMBER_ID"));
		data.put("AGENCT_NAME", owner.get("NAME"));
		data.put("AGENCT_MOBILE", owner.get("MOBILE"));
		data.put("card_type", data.get("CREDENTIALS_TYPE"));
		String reply = json(data, "AGENCT_NAME", "AGENCT_MOBILE", "NAME", "card_type", "CREDENTIALS_NO", "SEX", "DOMICILE",
				"ADDRESS", "EMAIL", "MOBILE", "BIRTHDAY", "MEMBER_NO");
		return "{\"is_oneself\":" + app.get("IS_ONESELF") + "," + reply.substring(1);
	}

	/** Marks at least steps done on app (DRAFT_STATUS). */
	private static void done(Map<String, Object> app, int steps) {
		app.put("DRAFT_STATUS", Math.max(steps, (Integer) app.get("DRAFT_STATUS")));
	}

	/** /fyi/nota/apply/edit_msg.htm: step 1, the applicant's {@code birthday}, {@code sex}, {@code domicile}, {@code address}. */
	static Object savePersonalData(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null) {
			return NotaryServer.json(map("success", false));
		}
		app.put("BIRTHDAY", request.param("birthday"));
		app.put("SEX", request.param("sex"));
		app.put("DOMICILE", request.param("domicile"));
		app.put("ADDRESS", request.param("address"));
		done(app, 1);
		return NotaryServer.json(map("msg", "保存成功"));
	}

	/** /fyi/nota/apply/getselectitem.htm: step 2 of {@code app_id}: the countries, purposes and what was chosen. */
	static Object selection(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		boolean none = app == null || matters(app).isEmpty();
		return NotaryServer.json(map("country_list", COUNTRIES, "gzyt", PURPOSES, "purpose_descript",
				app == null ? "" : text(app.get("PURPOSE_DESCRIPT")), "country_code",
				app == null ? "" : text(app.get("COUNTRY_CODE")), "fee", none ? "" : app.get("TOTAL"), "itemlist",
				none ? List.of() : matters(app)));
	}

	/** /fyi/nota/apply/getcountryOption1.htm: the countries. */
	static Object countries(Request request) {
		return NotaryServer.json(COUNTRIES);
	}

	/** /fyi/nota/apply/add_app.htm: the region {@code country_area}, {@code country_code} and purpose of {@code app_id}. */
	static Object chooseCountry(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null || find(COUNTRIES, "COUNTRY_CODE", request.param("country_code")) == null) {
			return NotaryServer.json(map("success", false, "msg", "请选择国家"));
		}
		app.put("COUNTRY_AREA", request.param("country_area"));
		app.put("COUNTRY_CODE", request.param("country_code"));
		app.put("PURPOSE_DESCRIPT", request.param("purpose_descript"));
		return NotaryServer.json(map("success", true));
	}

	/** The application's fees, MATTER_NAME and TOTAL after a change, as the reply {fee, itemlist}. */
	private static Object matterList(Map<String, Object> app) {
		double total = 0;
		List<String> names = new ArrayList<>();
		for (Map<String, Object> matter : matters(app)) {
			names.add((String) matter.get("ITEM_NAME"));
			for (String fee : List.of("MATTER_FEE", "TRANSLATE_FEE", "ATTA_TRANSLATE_FEE", "COPY_FEE", "POST_FEE",
					"OTHER_FEE", "LAW_SERVE_FEE", "DELIVERY_FEE")) {
				total += ((Number) matter.get(fee)).doubleValue();
			}
		}
		app.put("MATTER_NAME", String.join("、", names));
		app.put("TOTAL", total == (long) total ? String.valueOf((long) total) : String.valueOf(total));
		return NotaryServer.json(map("fee", app.get("TOTAL"), "itemlist", matters(app)));
	}

	/** /fyi/nota/apply/cancle_item.htm: removes every matter of {@code app_id} (the country changed). */
	static Object clearMatters(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null) {
			return NotaryServer.json(map("success", false));
		}
		matters(app).clear();
		matterList(app);
		return NotaryServer.json(map("success", true));
	}

	private static Map<String, Object> choices() {
		return map("LEVELLIST", LEVELS, "LANGLIST", LANGUAGES, "MATTERLIST", MATTERS);
	}

	/** /fyi/nota/apply/select_MatterByCondition.htm: the matters, languages and time limits to choose from. */
	static Object matterChoices(Request request) {
		return NotaryServer.json(choices());
	}

	private static Map<String, Object> matter(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		return app == null ? null : find(matters(app), "OUT_ITEM_ID", text(request.param("item_id")));
	}

	/** /fyi/nota/apply/edit_MatterByCondition.htm: matter {@code item_id} of {@code app_id} with the choices. */
	static Object editMatter(Request request) {
		Map<String, Object> matter = matter(request);
		if (matter == null) {
			return "null";
		}
		Map<String, Object> reply = choices();
		reply.put("MATTER", matter.get("ITEM_CODE"));
		for (String key : List.of("COPY", "LANG", "LEVEL", "TRAN")) {
			reply.put(key, matter.get(key));
		}
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/apply/view_MatterByCondition.htm: copies, language, remark and time limit of matter {@code item_id}. */
	static Object viewMatter(Request request) {
		Map<String, Object> matter = matter(request);
		return matter == null ? "{}" : NotaryServer.json(
				map("COPY", matter.get("COPY"), "LANG", matter.get("LANG"), "TRAN", matter.get("TRAN"), "LEVEL", matter.get("LEVEL")));
	}

	/**
	 * /fyi/nota/apply/saveItem.htm: adds matter {@code item_code} to {@code app_id}, or replaces {@code out_item_id},
	 * with its {@code language}, time limit {@code urgent}, {@code copy_count} and {@code tran_remark}; the reply is
	 * the application's matters with their fees ("null" when refused).
	 */
	static Object saveMatter(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		Map<String, Object> kind = find(MATTERS, "MATTER_ID", request.param("item_code"));
		Map<String, Object> level = find(LEVELS, "DD_KEY", request.param("urgent"));
		if (app == null || kind == null || level == null || find(LANGUAGES, "LANG_CODE", request.param("language")) == null
				|| !text(request.param("copy_count")).matches("[1-9][0-9]*")) {
			return "null";
		}
		Map<String, Object> matter = find(matters(app), "OUT_ITEM_ID", text(request.param("out_item_id")));
		if (matter == null) {
			matter = map("OUT_ITEM_ID", "I" + nextItemId++);
			matters(app).add(matter);
		}
		fill(matter, kind, request.param("language"), level, Integer.parseInt(request.param("copy_count")),
				text(request.param("tran_remark")));
		return matterList(app);
	}

	/** Sets matter to kind in language with time limit level, copies and remark, with their fees. */
	private static void fill(Map<String, Object> matter, Map<String, Object> kind, String language,
			Map<String, Object> level, int copies, String remark) {
		matter.putAll(map("ITEM_NAME", kind.get("MATTER_NAME"), "ITEM_CODE", kind.get("MATTER_ID"), "LANG",
				language, "LEVEL", level.get("DD_KEY"), "COPY", String.valueOf(copies), "TRAN",
				remark, "MATTER_FEE", kind.get("FEE"), "TRANSLATE_FEE", TRANSLATE_FEE,
				"ATTA_TRANSLATE_FEE", 0, "COPY_FEE", COPY_FEE * (copies - 1), "POST_FEE", 0, "OTHER_FEE", 0,
				"LAW_SERVE_FEE", 0, "DELIVERY_FEE", level.get("FEE")));
	}

	/**
	 * A seeded application as steps 1 and 2 leave it: for its owner, 涉外 美国, 留学, and one matter of the kind named
	 * matterName in English, one copy, time limit 普通.
	 */
	static void seed(Map<String, Object> app, String matterName) {
		app.putAll(map("IS_ONESELF", "0", "PROXY_ID", "", "COUNTRY_AREA", "1", "COUNTRY_CODE", "US", "PURPOSE", "01",
				"PURPOSE_DESCRIPT", "留学"));
		Map<String, Object> matter = map("OUT_ITEM_ID", "I" + nextItemId++);
		fill(matter, find(MATTERS, "MATTER_NAME", matterName), "en", LEVELS.get(0), 1, "");
		matters(app).add(matter);
		matterList(app);
	}

	/** /fyi/nota/msg/getfycontent.htm: the notice on fees shown when a matter is added. */
	static Object feeNotice(Request request) {
		return NotaryServer.json(map("INFO_CONTENT", "公证费按事项收取；翻译费每项" + TRANSLATE_FEE + "元，每多一份加收" + COPY_FEE + "元。"));
	}

	/** /fyi/nota/apply/item_del.htm: removes matter {@code item_id} of {@code app_id}; the reply as saveItem's. */
	static Object deleteMatter(Request request) {
		Map<String, Object> matter = matter(request);
		if (matter == null) {
			return "null";
		}
		Map<String, Object> app = Applications.get(request.param("app_id"));
		matters(app).remove(matter);
		return matterList(app);
	}

	/** /fyi/nota/apply/saveApply.htm: step 2, the {@code purpose} and its text {@code purpose_descript} of {@code app_id}. */
	static Object saveStepTwo(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null || matters(app).isEmpty() || find(PURPOSES, "DD_KEY", request.param("purpose")) == null) {
			return NotaryServer.json(map("success", false, "msg", "请先添加公证事项"));
		}
		app.put("PURPOSE", request.param("purpose"));
		app.put("PURPOSE_DESCRIPT", request.param("purpose_descript"));
		done(app, 2);
		return NotaryServer.json(map("success", true, "msg", "保存成功"));
	}

	/** /fyi/nota/apply/get_status.htm: step 3 is done when every required document type of {@code app_id} has a file. */
	static Object documentsStatus(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null || !Documents.complete(app)) {
			return NotaryServer.json(map("success", false, "msg", "请上传全部证件资料"));
		}
		done(app, 3);
		return NotaryServer.json(map("success", true));
	}

	/** /fyi/nota/apply/getquestion.htm: the questionnaire with the answers saved for {@code app_id}. */
	@SuppressWarnings("unchecked")
	static Object questions(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		Map<String, Map<String, Object>> answers = app == null ? Map.of()
				: (Map<String, Map<String, Object>>) app.getOrDefault("answers", Map.of());
		List<Map<String, Object>> reply = new ArrayList<>();
		for (Map<String, Object> question : QUESTIONS) {
			Map<String, Object> answer = answers.getOrDefault(question.get("ID"), Map.of());
			Map<String, Object> row = new LinkedHashMap<>(question);
			row.put("ANSWER_OPTION", answer.get("ANSWER_OPTION"));
			row.put("ANSWER_CONTENT", answer.get("ANSWER_CONTENT"));
			row.put("QUESTION_SUPPLEMENT", app == null ? null : app.get("QUESTION_SUPPLEMENT"));
			reply.add(row);
		}
		return NotaryServer.json(reply);
	}

	/**
	 * /fyi/nota/apply/save_question.htm: step 4, the answers {@code submit_str} ("@ID;name;type;option ids;texts"
	 * per question, option "qita" for a typed answer) and {@code question_supplement}: the application is submitted.
	 */
	static Object submit(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		if (app == null) {
			return NotaryServer.json(map("success", false));
		}
		Map<String, Map<String, Object>> answers = new LinkedHashMap<>();
		for (String answer : text(request.param("submit_str")).split("@")) {
			List<String> fields = Arrays.asList(answer.split(";", 5));
			if (fields.size() == 5) {
				boolean typed = fields.get(3).equals("qita");
				answers.put(fields.get(0), map("ANSWER_OPTION", typed ? null : fields.get(3), "ANSWER_CONTENT",
						typed ? fields.get(4) : null));
			}
		}
		app.put("answers", answers);
		app.put("QUESTION_SUPPLEMENT", text(request.param("question_supplement")));
		app.put("STATUS", "3");
		done(app, 4);
		return NotaryServer.json(map("success", true));
	}
}
