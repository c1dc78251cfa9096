package stubserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

/** A request to the stand-in server: its path, its query and form parameters, its raw body. */
public final class Request {
	public final String path;
	public final String contentType;
	public final byte[] body;
	private final Map<String, String> params = new HashMap<>();

	Request(HttpExchange exchange) throws IOException {
		path = exchange.getRequestURI().getPath();
		contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		body = exchange.getRequestBody().readAllBytes();
		parse(exchange.getRequestURI().getRawQuery());
		if (contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, StandardCharsets.US_ASCII));
		}
	}

	/** The parameter's value, or null when it was not sent. */
	public String param(String name) {
		return params.get(name);
	}

	private void parse(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}
}
