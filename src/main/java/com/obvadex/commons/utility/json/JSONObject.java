package com.obvadex.commons.utility.json;

import game.board.JsonSerializable;
import game.board.JsonValues;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keys go through String.valueOf, so a non-string key is written as its string form, and toString
 * returns the JSON text.
 */
public class JSONObject extends HashMap implements JsonSerializable, Map {
	/**
	 * write key-value pair to a string buffer
	 * 
	 * @param pKey
	 *            key
	 * @param pValue
	 *            value
	 * @param pSB
	 *            string buffer
	 * @return contents of the string buffer
	 */
	private static String appendEntry(String pKey, Object pValue, StringBuffer pSB) {

		// The key is always quoted. Coming from mapToString it is never null, since String.valueOf
		// turns a null key into the text null.
		pSB.append('\"');
		if (pKey == null) {
			pSB.append("null");
		} else {
			JsonValues.escape(pKey, pSB);
		}
		pSB.append('\"').append(':');
		pSB.append(JsonValues.toJsonString(pValue));
		// Returns everything in the buffer so far. mapToString ignores this and keeps appending to
		// the shared buffer.
		return pSB.toString();
	}

	/**
	 * convert a map to a json string
	 * 
	 * @param pMap
	 *            map
	 * @return json string
	 */
	public static String mapToString(Map pMap) {
		// A null map gives bare null, while an empty map gives {}.
		if (pMap == null) {
			return "null";
		}

		StringBuffer ret = new StringBuffer();
		boolean first = true;
		Iterator iter = pMap.entrySet().iterator();
		ret.append('{');
		while (iter.hasNext()) {
			if (first) {
				first = false;
			} else {
				ret.append(',');
			}

			Map.Entry entry = (Map.Entry) iter.next();
			appendEntry(String.valueOf(entry.getKey()), entry.getValue(), ret);
		}
		ret.append('}');
		return ret.toString();
	}

	@Override
	public String toJsonString() {
		return mapToString(this);
	}

	@Override
	public String toString() {
		return toJsonString();
	}
}
