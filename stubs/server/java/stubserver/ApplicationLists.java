package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Application lists, audit notes, history and their matters, deleting drafts and withdrawing, all on the shared
 * Applications store. TYPE "2" app applications use STATUS "0" draft, "1".."7" in process; web ("1") and on-site
 * ("0") applications carry their status as text. An application whose STATUS is in ENDED is history. Audit notes
 * are the application's "audits" (ADD_TIME, user_name, REMARK); a matter's name is its ITEM_NAME.
 */
final class ApplicationLists {
	static final List<String> ENDED = Arrays.asList("-1", "-2", "8", "已出证");

	/** The seeds: member 13814000001 holds one application of each kind, 13814000002 those that tests change. */
	static void seed() {
		Object member = Members.add("GZ1401", "李四", "13814000001", "abc12345", "110101198502021234", "1985-02-02", "0").get("MEMBER_ID");
		app(member, "2", "0", "出生公证", null).put("DRAFT_STATUS", 2);
		app(member, "2", "1", "亲属关系公证", null);
		Map<String, Object> inReview = app(member, "2", "3", "学历公证", "材料齐全，进入审核");
		// A note an auditor left without a remark.
		audits(inReview).add(Wizard.map("ADD_TIME", inReview.get("APP_TIME"), "user_name", "审核员"));
		app(member, "2", "4", "无犯罪记录公证", "审核通过，请缴费");
		app(member, "2", "5", "婚姻状况公证", "<p>请补充<b>户口簿</b>复印件</p>").put("BH", "1,4");
		app(member, "2", "6", "驾驶证公证", null);
		app(member, "2", "8", "学位公证", null);
		app(member, "1", "审核中", "经历公证", null);
		app(member, "1", "已出证", "职称公证", null);
		app(member, "0", "受理中", "房产公证", null);
		app(member, "0", "已出证", "继承公证", null);
		Object changing = Members.add("GZ1402", "王五", "13814000002", "abc12345", "110101198803031234", "1988-03-03", "1").get("MEMBER_ID");
		app(changing, "2", "0", "出生公证", null);
		app(changing, "2", "4", "学历公证", "审核通过，请缴费");
	}

	/**
	 * A seeded application, with one audit note when remark is given: an app one (TYPE "2") whole as the wizard makes
	 * it (Wizard.seed, and its documents once past the draft), else one matter of 180 yuan.
	 */
	static Map<String, Object> app(Object member, String type, String status, String matterName, String remark) {
		Map<String, Object> app = Applications.create(member);
		app.put("TYPE", type);
		app.put("STATUS", status);
		if (type.equals("2")) {
			Wizard.seed(app, matterName);
			if (!status.equals("0")) {
				Documents.seed(app);
			}
		} else {
			app.put("TOTAL", "180");
			Map<String, Object> matter = new LinkedHashMap<>();
			matter.put("ITEM_NAME", matterName);
			matter.put("FEE", 180);
			matter.put("STATUS", status);
			matters(app).add(matter);
		}
		List<Map<String, Object>> audits = new ArrayList<>();
		if (remark != null) {
			Map<String, Object> audit = new LinkedHashMap<>();
			audit.put("ADD_TIME", app.get("APP_TIME"));
			audit.put("user_name", "审核员");
			audit.put("REMARK", remark);
			audits.add(audit);
		}
		app.put("audits", audits);
		return app;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> matters(Map<String, Object> app) {
		return (List<Map<String, Object>>) app.get("matters");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> audits(Map<String, Object> app) {
		return (List<Map<String, Object>>) app.get("audits");
	}

	/** The member_id's applications of this TYPE whose STATUS passes, as list rows (MATTER_NAME: the matters' names). */
	private static Object rows(Request request, String type, Predicate<String> status) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> app : Applications.of(request.param("member_id"))) {
			if (type.equals(app.get("TYPE")) && status.test(String.valueOf(app.get("STATUS")))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String key : new String[] { "APP_ID", "APP_TIME", "TOTAL", "STATUS", "BH", "DRAFT_STATUS", "TYPE" }) {
					row.put(key, app.get(key));
				}
				List<String> names = new ArrayList<>();
				for (Map<String, Object> matter : matters(app)) {
					names.add(String.valueOf(matter.get("ITEM_NAME")));
				}
				row.put("MATTER_NAME", String.join("、", names));
				rows.add(row);
			}
		}
		return NotaryServer.json(rows);
	}

	/** /fyi/nota/apply/applyCGByUser.htm: the app drafts of member_id. */
	static Object drafts(Request request) {
		return rows(request, "2", "0"::equals);
	}

	/** /fyi/nota/apply/applyProcessByUser.htm: the app applications in process (STATUS "1".."7"). */
	static Object inProcess(Request request) {
		return rows(request, "2", status -> status.matches("[1-7]"));
	}

	/** /fyi/nota/apply/applyProcessByUser1.htm: the web applications in process. */
	static Object webInProcess(Request request) {
		return rows(request, "1", status -> !ENDED.contains(status));
	}

	/** /fyi/nota/apply/nota_apply_n.htm: the on-site applications in process. */
	static Object onSiteInProcess(Request request) {
		return rows(request, "0", status -> !ENDED.contains(status));
	}

	/** /fyi/nota/apply/nota_history_a.htm: the app applications that ended. */
	static Object appHistory(Request request) {
		return rows(request, "2", ENDED::contains);
	}

	/** /fyi/nota/apply/nota_history_w.htm: the web applications that ended. */
	static Object webHistory(Request request) {
		return rows(request, "1", ENDED::contains);
	}

	/** /fyi/nota/apply/nota_history_n.htm: the on-site applications that ended. */
	static Object onSiteHistory(Request request) {
		return rows(request, "0", ENDED::contains);
	}

	/** /fyi/nota/apply/nota_history_matter.htm: app_id's matters as [{MATTER_NAME, FEE, STATUS}]. */
	static Object historyMatters(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> matter : app == null ? new ArrayList<Map<String, Object>>() : matters(app)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("MATTER_NAME", matter.get("ITEM_NAME"));
			row.put("FEE", matter.get("FEE"));
			row.put("STATUS", matter.get("STATUS"));
			rows.add(row);
		}
		return NotaryServer.json(rows);
	}

	/** /fyi/nota/apply/verify_msg.htm: app_id's audit notes, [] for none. */
	static Object auditNotes(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		return NotaryServer.json(app == null || app.get("audits") == null ? new ArrayList<>() : app.get("audits"));
	}

	/** /fyi/nota/apply/app_del.htm: deletes the draft app_id. */
	static Object delete(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		boolean draft = app != null && "0".equals(app.get("STATUS"));
		if (draft) {
			Applications.APPS.remove(app.get("APP_ID"));
		}
		return answer(draft, draft ? "删除成功" : "只能删除草稿");
	}

	/** /fyi/nota/apply/cancleapply.htm: withdraws app_id, to pay ("4") or returned ("5"): STATUS "-2", history. */
	static Object withdraw(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		boolean open = app != null && ("4".equals(app.get("STATUS")) || "5".equals(app.get("STATUS")));
		if (open) {
			app.put("STATUS", "-2");
		}
		return answer(open, open ? "撤回成功" : "该申请不能撤回");
	}

	private static Object answer(boolean success, String msg) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("success", String.valueOf(success));
		reply.put("msg", msg);
		return NotaryServer.json(reply);
	}
}
