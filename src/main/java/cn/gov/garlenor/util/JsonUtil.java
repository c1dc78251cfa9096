/*
 * One shared Gson instance turns server JSON into beans. Every variant ends in fromJson, which
 * turns Gson's runtime exceptions into null.
 */
package cn.gov.garlenor.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析工具。Bad JSON gives null rather than an exception, so callers only null-check.
 */
public final class JsonUtil {

	/**
	 * Gson instances are thread-safe, so this one copy serves every caller.
	 */
	private static final Gson gson = new Gson();

	/**
	 * Parses json as the given type (a Class or a TypeToken's type); null when json is null or
	 * not of that shape.
	 */
	public static <T> T fromJson(String json, Type type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T fromJsonType(String json, Type type) {
		return fromJson(json, type);
	}

	public static <T> T fromJsonByType(String json, Type type) {
		return fromJson(json, type);
	}

	/**
	 * The same as fromJson with a Class, so the result type is taken from cls.
	 */
	public static <T> T parse(String json, Class<T> cls) {
		return fromJson(json, cls);
	}
}
