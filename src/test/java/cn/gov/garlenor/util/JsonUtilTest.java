/*
 * Checks that JsonUtil maps JSON to the given type and returns null, not an exception, for any
 * input that cannot be mapped.
 */
package cn.gov.garlenor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.gov.garlenor.bean.response.HelpBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

public class JsonUtilTest {

	@Test
	public void parsesByTypeAndGivesNullForBadJson() {
		// The TypeToken subclass keeps the generic List<HelpBean> type, which a plain class
		// literal would lose.
		java.lang.reflect.Type type = new TypeToken<List<HelpBean>>() {}.getType();
		List<HelpBean> list = JsonUtil.fromJson("[{\"name\":\"遗嘱公证\",\"content\":\"<p>x</p>\"}]", type);
		assertEquals("遗嘱公证", list.get(0).getName());

		// Plain text, an object where a list is expected, truncated JSON, an array read as one
		// bean, and null each give null.
		assertNull(JsonUtil.fromJson("服务器异常", type));
		assertNull(JsonUtil.fromJson("{\"name\":\"x\"}", type));
		assertNull(JsonUtil.fromJson("[{\"name\":", type));
		assertNull(JsonUtil.parse("[1,2]", HelpBean.class));
		assertNull(JsonUtil.fromJson(null, type));
	}
}
