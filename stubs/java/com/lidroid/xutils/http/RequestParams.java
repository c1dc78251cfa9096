package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for xUtils 2's RequestParams (no registry serves xUtils 2): the body parameters of a
 * request, sent form-encoded in the given charset (UTF-8 by default). A null value is sent empty.
 */
public class RequestParams {
	private final String charset;
	/**
	 * Only body text parameters exist in this stub; xUtils' RequestParams also takes headers,
	 * query-string parameters and files.
	 */
	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	public RequestParams() {
		this("UTF-8");
	}

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		bodyParams.addAll(nameValuePairs);
	}

	/** The body as application/x-www-form-urlencoded text. */
	public String formBody() throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : bodyParams) {
			String value = pair.getValue() == null ? "" : pair.getValue();
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), charset))
					.append('=').append(URLEncoder.encode(value, charset));
		}
		return body.toString();
	}
}
