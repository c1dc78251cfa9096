/*
 * Sends two requests through HttpUtil and checks what the shared callBack records: a form post
 * that succeeds with a JSON body, and a request to an unknown path that fails with a toast. Each
 * test calls HttpUtil and then polls with ServerTestSupport.waitFor until outcome is no longer
 * empty, because the reply arrives later. The callback also asserts that it runs on the main
 * looper's thread.
 */
package cn.gov.garlenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.gov.garlenor.ServerTestSupport;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stays empty until a callback runs, so its length is the done signal; JUnit builds a new
	 * instance for each test, so each test starts with it empty.
	 */
	private final StringBuilder outcome = new StringBuilder();

	/** Records the outcome, and fails unless it is delivered on the main looper. */
	private final RequestCallBack<Object> callBack = new RequestCallBack<Object>() {
		@Override
		public void onSuccess(ResponseInfo<Object> info) {
			assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
			// Success is written as the reason phrase, a space and then the body, which gives the
			// "OK [...]" text checked below.
			outcome.append(info.reasonPhrase).append(' ').append(info.result);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
			// showFailure raises the toast that the second test reads back.
			HttpUtil.showFailure(app, msg);
			outcome.append("failure ").append(msg);
		}
	};

	@Test
	public void postsFormAndDeliversTheReplyOnTheMainLooper() throws Exception {
		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("name", "学历");
		HttpUtil.post(app, "https://www.service.example/fyi/introduce/selectintroduce.htm", true, params, callBack);
		ServerTestSupport.waitFor(() -> outcome.length() > 0);

		assertEquals("OK [{\"name\":\"学历公证\",\"content\":\"申请人须提交身份证及毕业证书、学位证书原件。\"}]",
				outcome.toString());
	}

	@Test
	public void unknownPathFailsWithAToastOnTheMainLooper() throws Exception {
		HttpUtil.request(app, "https://www.notary.example/fyi/nota/none.htm", false, null, callBack);
		ServerTestSupport.waitFor(() -> outcome.length() > 0);

		// The missing path reaches onFailure with msg Not Found, which is both recorded and
		// toasted.
		assertEquals("failure Not Found", outcome.toString());
		assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
	}
}
