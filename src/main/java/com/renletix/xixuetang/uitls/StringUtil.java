/*
 * Checks for empty strings, converts between dates and text, and takes the file name from a path.
 */
package com.renletix.xixuetang.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		// Text that is only whitespace counts as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String dateToString(Date date) {
		return dateToString(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * A null date gives "" instead of throwing.
	 */
	public static String dateToString(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A new formatter is made on each call, using the default locale.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date stringToDate(String str, String pattern) {
		try {
			// Text that does not match the pattern gives null.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 路径中最后一个“/”之后的文件名
	 */
	public static String getFileName(String path) {
		// With no "/" in the path, lastIndexOf is -1 and the whole string is returned. "a/b.mp3"
		// gives "b.mp3", and a trailing "/" gives "".
		return path.substring(path.lastIndexOf("/") + 1);
	}
}
