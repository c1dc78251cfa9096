package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (no registry serves xUtils 2): the reason phrase of the
 * status line and the body text of a successful reply.
 */
public final class ResponseInfo<T> {
	/**
	 * Unlike xUtils' ResponseInfo, no statusCode or headers are carried here.
	 */
	public final T result;
	public final String reasonPhrase;

	public ResponseInfo(T result, String reasonPhrase) {
		this.result = result;
		this.reasonPhrase = reasonPhrase;
	}
}
