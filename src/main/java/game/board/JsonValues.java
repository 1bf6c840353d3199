/*
 * toJsonString tests the value's type in a fixed order and takes the first form that fits. Maps
 * and lists go to the JSONObject and JSONArray helpers, and any other object becomes a quoted,
 * escaped string.
 */
package game.board;

import com.obvadex.commons.utility.json.JSONArray;
import com.obvadex.commons.utility.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Writes one value as JSON: null, booleans and numbers bare (a NaN or infinite number as null),
 * maps as objects, lists as arrays, anything else as an escaped string of its text.
 */
public class JsonValues {
	public static String toJsonString(Object value) {
		if (value == null) {
			return "null";
		}
		// Tested before Number so NaN and infinity, which JSON cannot write, become null;
		// Double.NaN gives null and 1.5f gives 1.5.
		if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			return Double.isNaN(d) || Double.isInfinite(d) ? "null" : value.toString();
		}
		if (value instanceof Number || value instanceof Boolean) {
			return value.toString();
		}
		// Tested before Map and List, so a map or list that is also JsonSerializable writes
		// itself.
		if (value instanceof JsonSerializable) {
			return ((JsonSerializable) value).toJsonString();
		}
		if (value instanceof Map) {
			return JSONObject.mapToString((Map) value);
		}
		if (value instanceof List) {
			return JSONArray.arrayToString((List) value);
		}
		// The text a"b comes out as "a\"b" with the outer quotes added.
		StringBuffer sb = new StringBuffer("\"");
		escape(value.toString(), sb);
		return sb.append('"').toString();
	}

	/** Appends s with quotes, backslashes and control characters escaped. */
	public static void escape(String s, StringBuffer sb) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
	}
}
