package com.renletix.xixuetang.uitls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地存储目录和按时间生成的文件名
 */
public class ResUtils {

	/**
	 * 应用目录下的子目录，不存在则创建；返回的路径以 / 结尾
	 */
	public static String getSavePath(String dirName) {
		// Creates the directory when missing and returns its path with a trailing separator, for
		// example getSavePath("record") gives ".../record/".
		File dir = new File(CommonUtils.getSDPath(), dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * 当前时间，如 20170301153000123
	 */
	public static String getDateFormatName() {
		// Seventeen digits: year to second, followed by milliseconds.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}
}
