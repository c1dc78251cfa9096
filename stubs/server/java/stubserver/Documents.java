package stubserver;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Documents and uploads (证件资料): the catalogue of document types, each member's profile attachments and each
 * application's attachments ("attachments" of its map in {@link Applications}), each a map {ATTACHMENT_ID, TYPE,
 * ATTACHMENT_NAME, FILE_NAME, ATTA_PATH} whose picture {@link Files} serves at ATTA_PATH. Uploads are multipart
 * (util.UploadTask): text parts and the picture as part "file"; a file that is no picture is refused.
 */
final class Documents {
	/** The document types: DD_KEY, DD_VALUE and the requirement ATT_CONTENT. */
	static final List<Map<String, Object>> TYPES = List.of(
			Wizard.map("DD_KEY", "1", "DD_VALUE", "身份证", "ATT_CONTENT", "请上传身份证正反面，字迹清晰。"),
			Wizard.map("DD_KEY", "2", "DD_VALUE", "户口簿", "ATT_CONTENT", "请上传户口簿首页及本人页。"),
			Wizard.map("DD_KEY", "3", "DD_VALUE", "出生医学证明", "ATT_CONTENT", "请上传出生医学证明原件照片。"),
			Wizard.map("DD_KEY", "4", "DD_VALUE", "毕业证书", "ATT_CONTENT", "请上传毕业证书及学位证书。"),
			Wizard.map("DD_KEY", "5", "DD_VALUE", "无犯罪记录证明", "ATT_CONTENT", "请上传公安机关出具的证明。"));
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
	/** Profile attachments by member id. */
	private static final Map<String, List<Map<String, Object>>> PROFILES = new HashMap<>();
	private static int nextId = 1;
	/** The placeholder picture of every document of a seeded application. */
	private static final String SEEDED_PICTURE = Files.put("seeded.png", Files.png(Color.LIGHT_GRAY));

	static {
		profile(1).add(attachment("1", "身份证正面", "id-front.png", Files.put("id-front.png", Files.png(Color.CYAN))));
		profile(1).add(attachment("1", "身份证反面", "id-back.png", Files.put("id-back.png", Files.png(Color.PINK))));
	}

	static List<Map<String, Object>> profile(Object memberId) {
		return PROFILES.computeIfAbsent(String.valueOf(memberId), key -> new ArrayList<>());
	}

	private static Map<String, Object> type(String key) {
		for (Map<String, Object> type : TYPES) {
			if (type.get("DD_KEY").equals(key)) {
				return type;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> attachments(Map<String, Object> app) {
		return (List<Map<String, Object>>) app.computeIfAbsent("attachments", key -> new ArrayList<Map<String, Object>>());
	}

	/** The attachments of attachments whose TYPE is key, as the app lists them: {ATTACHMENT_ID, file_path}. */
	private static List<Map<String, Object>> images(List<Map<String, Object>> attachments, Object key) {
		List<Map<String, Object>> images = new ArrayList<>();
		for (Map<String, Object> attachment : attachments) {
			if (attachment.get("TYPE").equals(key)) {
				images.add(Wizard.map("ATTACHMENT_ID", attachment.get("ATTACHMENT_ID"), "file_path", attachment.get("ATTA_PATH")));
			}
		}
		return images;
	}

	/** True when every type that app requires has an attachment. */
	static boolean complete(Map<String, Object> app) {
		for (String key : Wizard.requiredTypes(app)) {
			if (images(attachments(app), key).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/** The parts of a multipart request, by name (text parts as UTF-8 bytes). */
	private static Map<String, byte[]> parts(Request request) {
		Map<String, byte[]> parts = new HashMap<>();
		String boundary = "--" + request.contentType.replaceAll(".*boundary=", "");
		for (String part : new String(request.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(part.substring(0, Math.max(head, 0)));
			if (head >= 0 && name.find()) {
				parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return parts;
	}

	private static String text(Map<String, byte[]> parts, String name) {
		return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8) : null;
	}

	private static boolean isPicture(byte[] bytes) throws IOException {
		return bytes != null && ImageIO.read(new ByteArrayInputStream(bytes)) != null;
	}

	/** A new attachment of type key with the given picture URL. */
	private static Map<String, Object> attachment(String key, String name, String fileName, String path) {
		return Wizard.map("ATTACHMENT_ID", "A" + nextId++, "TYPE", key, "ATTACHMENT_NAME", name, "FILE_NAME",
				fileName == null ? "" : fileName, "ATTA_PATH", path);
	}

	/** Gives a seeded application, as step 3 leaves it, a placeholder picture of each type that it requires. */
	static void seed(Map<String, Object> app) {
		for (String key : Wizard.requiredTypes(app)) {
			attachments(app).add(attachment(key, (String) type(key).get("DD_VALUE"), "seeded.png", SEEDED_PICTURE));
		}
	}

	/** A new attachment of the uploaded picture, kept in Files. */
	private static Map<String, Object> upload(Map<String, byte[]> parts, String key) {
		Map<String, Object> attachment = attachment(key, text(parts, "image_name"), text(parts, "filename"), null);
		attachment.put("ATTA_PATH", Files.put("doc" + attachment.get("ATTACHMENT_ID") + ".jpg", parts.get("file")));
		return attachment;
	}

	private static String saved(Map<String, Object> attachment) {
		return NotaryServer.json(Wizard.map("success", true, "file_id", attachment.get("ATTACHMENT_ID"), "path",
				attachment.get("ATTA_PATH")));
	}

	private static String refused() {
		return NotaryServer.json(Wizard.map("success", false, "msg", "上传失败"));
	}

	/** One group per type whose name holds name, with its attachments among attachments; with none left out if uploadedOnly. */
	private static String groups(List<Map<String, Object>> attachments, String name, boolean uploadedOnly) {
		List<Map<String, Object>> groups = new ArrayList<>();
		for (Map<String, Object> type : TYPES) {
			List<Map<String, Object>> images = images(attachments, type.get("DD_KEY"));
			if (type.get("DD_VALUE").toString().contains(name) && !(uploadedOnly && images.isEmpty())) {
				groups.add(Wizard.map("DD_KEY", type.get("DD_KEY"), "DD_VALUE", type.get("DD_VALUE"), "ATTR_LIST", images));
			}
		}
		return NotaryServer.json(groups);
	}

	/** /fyi/nota/profile/getAttachmentList1.htm: every type, to upload to the profile of {@code member_id}. */
	static Object toUpload(Request request) {
		return Members.get(request.param("member_id")) == null ? "[]" : groups(profile(request.param("member_id")), "", false);
	}

	/** /fyi/nota/profile/getAttachmentList.htm: the types that {@code member_id} has uploaded, with the pictures. */
	static Object uploaded(Request request) {
		return Members.get(request.param("member_id")) == null ? "[]" : groups(profile(request.param("member_id")), "", true);
	}

	/** /fyi/nota/profile/selectattr.htm: the types whose name holds {@code name}. */
	static Object search(Request request) {
		return groups(List.of(), String.valueOf(request.param("name")), false);
	}

	/** /fyi/nota/profile/getattrOption.htm: the profile attachments of {@code member_id}, to choose one for an application. */
	static Object ofMember(Request request) {
		return NotaryServer.json(profile(Members.get(request.param("member_id")) == null ? "" : request.param("member_id")));
	}

	/** /fyi/nota/profile/upload_att.htm (multipart): a picture of type {@code attachment_type} for {@code member_id}'s profile. */
	static Object uploadToProfile(Request request) throws IOException {
		Map<String, byte[]> parts = parts(request);
		String key = text(parts, "attachment_type");
		if (Members.get(text(parts, "member_id")) == null || type(key) == null || !isPicture(parts.get("file"))) {
			return refused();
		}
		Map<String, Object> attachment = upload(parts, key);
		profile(text(parts, "member_id")).add(attachment);
		return saved(attachment);
	}

	/** /fyi/nota/apply/upload_specil_Att.htm (multipart): a further picture for application {@code app_id}. */
	static Object uploadSpecial(Request request) throws IOException {
		Map<String, byte[]> parts = parts(request);
		Map<String, Object> app = Applications.get(text(parts, "app_id"));
		if (app == null || !isPicture(parts.get("file"))) {
			return refused();
		}
		Map<String, Object> attachment = upload(parts, "special");
		attachments(app).add(attachment);
		return saved(attachment);
	}

	/** /fyi/nota/profile/upload_old_Att.htm: {@code member_id}'s profile attachment {@code attachment_id} for {@code app_id}. */
	static Object linkToApplication(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		Map<String, Object> original = null;
		for (Map<String, Object> attachment : profile(request.param("member_id"))) {
			original = attachment.get("ATTACHMENT_ID").equals(request.param("attachment_id")) ? attachment : original;
		}
		if (app == null || original == null || type(request.param("attachment_type")) == null) {
			return refused();
		}
		Map<String, Object> attachment = attachment(request.param("attachment_type"), request.param("image_name"),
				(String) original.get("FILE_NAME"), (String) original.get("ATTA_PATH"));
		attachments(app).add(attachment);
		return saved(attachment);
	}

	/** /fyi/nota/profile/Attachment_del.htm, del_www_file_ext.htm: removes attachment {@code file_id}. */
	static Object delete(Request request) {
		boolean removed = false;
		for (List<Map<String, Object>> attachments : PROFILES.values()) {
			removed |= attachments.removeIf(attachment -> attachment.get("ATTACHMENT_ID").equals(request.param("file_id")));
		}
		for (Map<String, Object> app : Applications.APPS.values()) {
			removed |= attachments(app).removeIf(attachment -> attachment.get("ATTACHMENT_ID").equals(request.param("file_id")));
		}
		return NotaryServer.json(Wizard.map("success", removed));
	}

	/** /fyi/nota/profile/getattryq.htm: the requirement ATT_CONTENT of type {@code id} (FLAG false for none). */
	static Object requirement(Request request) {
		Map<String, Object> type = type(request.param("id"));
		return NotaryServer.json(Wizard.map("FLAG", type != null, "ATT_CONTENT", type == null ? "" : type.get("ATT_CONTENT")));
	}

	/** /fyi/nota/apply/getattr.htm: the types that application {@code app_id} requires, each with its attachments. */
	static Object ofApplication(Request request) {
		Map<String, Object> app = Applications.get(request.param("app_id"));
		List<Map<String, Object>> reply = new ArrayList<>();
		for (String key : app == null ? List.<String>of() : Wizard.requiredTypes(app)) {
			reply.add(Wizard.map("DD_KEY", key, "DD_VALUE", type(key).get("DD_VALUE"), "list", images(attachments(app), key)));
		}
		return NotaryServer.json(reply);
	}

	/** /fyi/nota/profile/upload_new_Att.htm (multipart): a new picture of type {@code attachment_type} for {@code app_id}. */
	static Object uploadToApplication(Request request) throws IOException {
		Map<String, byte[]> parts = parts(request);
		Map<String, Object> app = Applications.get(text(parts, "app_id"));
		String key = text(parts, "attachment_type");
		if (app == null || type(key) == null || !isPicture(parts.get("file"))) {
			return refused();
		}
		Map<String, Object> attachment = upload(parts, key);
		attachments(app).add(attachment);
		return saved(attachment);
	}
}
