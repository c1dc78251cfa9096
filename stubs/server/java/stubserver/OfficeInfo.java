package stubserver;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The office's information pages: the notices' texts (the home tab's Home.NOTICES), the date note
 * (取证日期说明), the filing notice (公证申办告知), the forms to download (表格下载, files kept in Files) and the
 * office's map panel (公证处位置, with two images kept in Files).
 */
final class OfficeInfo {
	static final List<Map<String, String>> DOWNLOADS = new ArrayList<>();
	static final Map<String, String> OFFICE = new LinkedHashMap<>();
	static final String DATE_NOTE = "<p>一般公证事项自受理之日起<b>15个工作日</b>内出证；加急事项按申请时所选时限出证。</p>"
			+ "<p>取证时请携带受理通知书和本人身份证件。</p>";
	static final String FILING_NOTICE = "申请人应当如实陈述申请公证的事项，提交真实、合法、充分的证明材料；"
			+ "提供虚假证明材料骗取公证书的，依法承担相应的法律责任。";

	static {
		Map<String, String> form = new LinkedHashMap<>();
		form.put("ATTA_NAME", "公证申请表");
		form.put("ATTA_PATH", Files.put("apply-form.txt",
				"公证申请表\n申请人：\n证件号码：\n申请公证事项：\n用途：\n".getBytes(StandardCharsets.UTF_8)));
		form.put("TYPE", "txt");
		DOWNLOADS.add(form);
		OFFICE.put("INFO_CONTENT", "地址：北京市东城区朝阳门北大街1号");
		OFFICE.put("RIGHT_NAME", "北京市公证处");
		OFFICE.put("LEFT_NAME", "电话：010-12345678");
		OFFICE.put("LEFT_PATH", Files.put("office-marker.png", Files.png(Color.RED)));
		OFFICE.put("RIGHT_PATH", Files.put("office-arrow.png", Files.png(Color.BLUE)));
	}

	/** /fyi/nota/profile/getggcontent.htm: the CONTENT of notice {@code id}; 404 for no such notice. */
	static Object notice(Request request) {
		for (Map<String, Object> notice : Home.NOTICES) {
			if (String.valueOf(notice.get("NOTICE_ID")).equals(request.param("id"))) {
				return NotaryServer.json(Map.of("CONTENT", notice.get("CONTENT")));
			}
		}
		return null;
	}

	/** /fyi/nota/msg/getdatecontent.htm */
	static Object dateNote(Request request) {
		return NotaryServer.json(Map.of("INFO_CONTENT", DATE_NOTE));
	}

	/** /fyi/nota/apply/getappgz.htm */
	static Object filingNotice(Request request) {
		return NotaryServer.json(Map.of("CONTENT", FILING_NOTICE));
	}

	/** /fyi/nota/profile/getdownOption.htm: every form, with the absolute URL of its file. */
	static Object downloads(Request request) {
		return NotaryServer.json(DOWNLOADS);
	}

	/** /fyi/nota/msg/getdhcontent.htm: address, name, phone and the URLs of the panel's two images. */
	static Object office(Request request) {
		return NotaryServer.json(OFFICE);
	}
}
