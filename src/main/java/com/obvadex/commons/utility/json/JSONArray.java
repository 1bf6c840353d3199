/*
 * An ArrayList that writes itself as JSON text. arrayToString joins each element's
 * JsonValues.toJsonString form with commas inside brackets, and toString returns the same text.
 */
package com.obvadex.commons.utility.json;

import game.board.JsonSerializable;
import game.board.JsonValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JSONArray extends ArrayList implements JsonSerializable, List {
	public static String arrayToString(List list) {
		if (list == null) {
			return "null";
		}
		StringBuffer ret = new StringBuffer();
		boolean first = true;
		Iterator iter = list.iterator();
		ret.append('[');
		while (iter.hasNext()) {
			if (first) {
				first = false;
			} else {
				ret.append(',');
			}

			Object value = iter.next();
			// A null element is written as null without calling JsonValues.
			if (value == null) {
				ret.append("null");
				continue;
			}

			ret.append(JsonValues.toJsonString(value));
		}
		ret.append(']');
		return ret.toString();
	}

	@Override
	public String toJsonString() {
		return arrayToString(this);
	}

	@Override
	public String toString() {
		return toJsonString();
	}
}
