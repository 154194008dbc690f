/*
 * Static helpers that make upper-case hex ids and build pieces of SQL text: quoted string
 * literals, and Oracle to_date calls for a date string or for the current time.
 */
package com.telsaria.datatrans.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class Util {

	/**
	 * A new 32-character upper-case hex id.
	 */
	public static String newShortGUID() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	public static boolean isEmptyStr(String str) {
		return str == null || str.equals("");
	}

	/**
	 * The SQL string literal of str, quotes inside doubled; null gives the literal null.
	 */
	public static String quotedStr(String str) {
		if (str == null) {
			return "null";
		}
		// Each single quote is doubled so it stays inside the literal, so O'Neil becomes
		// 'O''Neil'.
		return "'" + str.replace("'", "''") + "'";
	}

	public static String newOracleDateStr() {
		return toOracleDateStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	/**
	 * to_date of a yyyy-mm-dd value, or of a yyyy-mm-dd hh24:mi:ss value.
	 */
	public static String toOracleDateStr(String value) {
		// Only the trimmed length picks the mask: ten characters or fewer take the date-only mask,
		// and anything longer takes the date-and-time mask. The value's actual form is not
		// examined.
		String format = value.trim().length() > 10 ? "yyyy-mm-dd hh24:mi:ss" : "yyyy-mm-dd";
		return "to_date(" + quotedStr(value.trim()) + ",'" + format + "')";
	}
}
