package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (no registry serves xUtils 2): the failure that
 * {@link com.lidroid.xutils.HttpUtils} hands to RequestCallBack.onFailure.
 */
public class HttpException extends Exception {

	/**
	 * No exception code is kept, unlike xUtils' HttpException, which also offers getExceptionCode.
	 */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
