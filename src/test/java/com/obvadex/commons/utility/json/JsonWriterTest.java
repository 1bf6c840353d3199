package com.obvadex.commons.utility.json;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class JsonWriterTest {

	@Test
	public void printsNestedObjectsAndArrays() {
		JSONObject inner = new JSONObject();
		inner.put("n", 1.5);
		JSONArray list = new JSONArray();
		list.addAll(Arrays.asList(1, true, null, inner, Collections.singletonMap("m", Arrays.asList("a", Double.NaN))));
		JSONObject root = new JSONObject();
		root.put("list", list);
		assertEquals("{\"list\":[1,true,null,{\"n\":1.5},{\"m\":[\"a\",null]}]}", root.toString());
	}

	@Test
	public void escapesQuotesBackslashesAndControlCharacters() {
		JSONObject object = new JSONObject();
		object.put("k\"", "say \"hi\"\\\n\t\u0001");
		assertEquals("{\"k\\\"\":\"say \\\"hi\\\"\\\\\\n\\t\\u0001\"}", object.toString());
	}
}
