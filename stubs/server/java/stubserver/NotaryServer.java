package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the notary office's server, which can't be had: HTTPS on 127.0.0.1:443 with the
 * certificate that the build makes (target/stub-server.p12, or -Dstub.keystore), routing on the
 * path only. Endpoints keep their state in memory; the server's one dispatcher thread runs them
 * one at a time. Unknown paths get 404.
 */
public final class NotaryServer {

	/** One endpoint: a String reply is sent as UTF-8 text, a byte[] as it is, null as 404. */
	public interface Endpoint {
		Object reply(Request request) throws Exception;
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private static final Map<String, Endpoint> ROUTES = new HashMap<>();
	private static final Map<String, String> SMS_CODES = new HashMap<>();
	private static HttpsServer server;

	// The routing table: path -> handler, one line each; each feature area keeps its handlers in its own class.
	static {
		route("/stub/sms", r -> SMS_CODES.get(r.param("mobile")));
		route("/files/", Files::serve);
		// Shell: home, help, messages, reminders
		route("/fyi/introduce/getintroduce.htm", Guides::list);
		route("/fyi/introduce/selectintroduce.htm", Guides::search);
		route("/fyi/nota/msg/getsyOption.htm", Home::options);
		route("/fyi/nota/msg/getsycontent.htm", Home::content);
		route("/fyi/nota/profile/getmsnOption.htm", Messages::list);
		route("/fyi/nota/profile/updatemsg.htm", Messages::read);
		route("/fyi/nota/profile/getmsnset.htm", Messages::settings);
		route("/fyi/nota/profile/getmsn_perset.htm", Messages::save);

		// Account
		route("/fyi/nota/register/user_login.htm", Members::login);
		route("/fyi/nota/register/gesture_login.htm", Members::gestureLogin);
		route("/fyi/nota/msg/getregistercontent.htm", Accounts::notice);
		route("/fyi/nota/msg/getjhcontent.htm", Accounts::notice);
		route("/fyi/nota/msg/getzcxycontent.htm", Accounts::notice);
		route("/fyi/nota/msg/getjhxycontent.htm", Accounts::notice);
		route("/fyi/nota/msg/getsfsmcontent.htm", Accounts::notice);
		route("/fyi/nota/msg/getpasscontent.htm", Accounts::passwordNotice);
		route("/fyi/nota/register/getcreOption.htm", Accounts::documentTypes);
		route("/fyi/nota/register/yzxi.htm", Accounts::checkFree);
		route("/fyi/nota/register/getverify.htm", Accounts::verifyNewMobile);
		route("/fyi/nota/register/user_register.htm", Accounts::register);
		route("/fyi/nota/register/yzjhxi.htm", Accounts::checkRecord);
		route("/fyi/nota/register/getverify1.htm", Accounts::verifyActivation);
		route("/fyi/nota/register/activate.htm", Accounts::activate);
		route("/fyi/nota/register/getpassword1.htm", Accounts::checkCard);
		route("/fyi/nota/register/getverifypassword.htm", Accounts::verifyOwner);
		route("/fyi/nota/register/getpassword.htm", Accounts::verifyCode);
		route("/fyi/nota/register/setpassword.htm", Accounts::setPassword);
		route("/fyi/nota/register/getnewpassword.htm", Accounts::changePassword);
		route("/fyi/nota/profile/get_must.htm", Accounts::baseInfo);
		route("/fyi/nota/profile/must_save.htm", Accounts::saveBaseInfo);
		route("/fyi/nota/profile/revise_save.htm", Accounts::rebindMobile);

		// Info screens, downloads, map, channels
		route("/fyi/nota/profile/getggcontent.htm", OfficeInfo::notice);
		route("/fyi/nota/msg/getdatecontent.htm", OfficeInfo::dateNote);
		route("/fyi/nota/apply/getappgz.htm", OfficeInfo::filingNotice);
		route("/fyi/nota/profile/getdownOption.htm", OfficeInfo::downloads);
		route("/fyi/nota/msg/getdhcontent.htm", OfficeInfo::office);

		// Application wizard
		route("/fyi/nota/apply/user_agent.htm", Wizard::principal);
		route("/fyi/nota/apply/create_app.htm", Wizard::create);
		route("/fyi/nota/apply/get_msg.htm", Wizard::memberData);
		route("/fyi/nota/apply/view_agent.htm", Wizard::principalData);
		route("/fyi/nota/apply/viewModifyByUser.htm", Wizard::applicationData);
		route("/fyi/nota/apply/edit_msg.htm", Wizard::savePersonalData);
		route("/fyi/nota/apply/getselectitem.htm", Wizard::selection);
		route("/fyi/nota/apply/getcountryOption1.htm", Wizard::countries);
		route("/fyi/nota/apply/add_app.htm", Wizard::chooseCountry);
		route("/fyi/nota/apply/cancle_item.htm", Wizard::clearMatters);
		route("/fyi/nota/apply/select_MatterByCondition.htm", Wizard::matterChoices);
		route("/fyi/nota/apply/edit_MatterByCondition.htm", Wizard::editMatter);
		route("/fyi/nota/apply/view_MatterByCondition.htm", Wizard::viewMatter);
		route("/fyi/nota/msg/getfycontent.htm", Wizard::feeNotice);
		route("/fyi/nota/apply/saveItem.htm", Wizard::saveMatter);
		route("/fyi/nota/apply/item_del.htm", Wizard::deleteMatter);
		route("/fyi/nota/apply/saveApply.htm", Wizard::saveStepTwo);
		route("/fyi/nota/apply/get_status.htm", Wizard::documentsStatus);
		route("/fyi/nota/apply/getquestion.htm", Wizard::questions);
		route("/fyi/nota/apply/save_question.htm", Wizard::submit);

		// Documents and uploads
		route("/fyi/nota/profile/getattryq.htm", Documents::requirement);
		route("/fyi/nota/apply/getattr.htm", Documents::ofApplication);
		route("/fyi/nota/profile/upload_new_Att.htm", Documents::uploadToApplication);
		route("/fyi/nota/profile/getAttachmentList1.htm", Documents::toUpload);
		route("/fyi/nota/profile/getAttachmentList.htm", Documents::uploaded);
		route("/fyi/nota/profile/selectattr.htm", Documents::search);
		route("/fyi/nota/profile/getattrOption.htm", Documents::ofMember);
		route("/fyi/nota/profile/upload_att.htm", Documents::uploadToProfile);
		route("/fyi/nota/apply/upload_specil_Att.htm", Documents::uploadSpecial);
		route("/fyi/nota/profile/upload_old_Att.htm", Documents::linkToApplication);
		route("/fyi/nota/profile/Attachment_del.htm", Documents::delete);
		route("/fyi/nota/profile/del_www_file_ext.htm", Documents::delete);

		// Lists, history, pay
		ApplicationLists.seed();
		route("/fyi/nota/apply/applyCGByUser.htm", ApplicationLists::drafts);
		route("/fyi/nota/apply/applyProcessByUser.htm", ApplicationLists::inProcess);
		route("/fyi/nota/apply/applyProcessByUser1.htm", ApplicationLists::webInProcess);
		route("/fyi/nota/apply/nota_apply_n.htm", ApplicationLists::onSiteInProcess);
		route("/fyi/nota/apply/nota_history_a.htm", ApplicationLists::appHistory);
		route("/fyi/nota/apply/nota_history_w.htm", ApplicationLists::webHistory);
		route("/fyi/nota/apply/nota_history_n.htm", ApplicationLists::onSiteHistory);
		route("/fyi/nota/apply/nota_history_matter.htm", ApplicationLists::historyMatters);
		route("/fyi/nota/apply/verify_msg.htm", ApplicationLists::auditNotes);
		route("/fyi/nota/apply/app_del.htm", ApplicationLists::delete);
		route("/fyi/nota/apply/cancleapply.htm", ApplicationLists::withdraw);

	}

	static void route(String path, Endpoint endpoint) {
		ROUTES.put(path, endpoint);
	}

	/** Gson text of a reply object (maps, lists, beans). */
	static String json(Object reply) {
		return GSON.toJson(reply);
	}

	/** Records the code sent to a mobile number and prints it; a test reads it by GET /stub/sms?mobile=... */
	static void sendSms(String mobile, String code) {
		SMS_CODES.put(mobile, code);
		System.out.println("[stub server] SMS to " + mobile + ": " + code);
	}

	/** The last code sent to a mobile number, or null. */
	static String smsCode(String mobile) {
		return SMS_CODES.get(mobile);
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		char[] password = "changeit".toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(System.getProperty("stub.keystore", "target/stub-server.p12")), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		// Sets up the JDK's TLS classes now, before Robolectric puts Conscrypt first among the providers.
		ssl.createSSLEngine();
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", NotaryServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Endpoint endpoint = ROUTES.get(path.startsWith("/files/") ? "/files/" : path);
		int status = 200;
		Object reply;
		try {
			reply = endpoint == null ? null : endpoint.reply(new Request(exchange));
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = String.valueOf(e);
		}
		if (reply == null) {
			status = 404;
			reply = "Not Found";
		}
		byte[] body = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("[stub server] listening on https://127.0.0.1:443");
	}
}
