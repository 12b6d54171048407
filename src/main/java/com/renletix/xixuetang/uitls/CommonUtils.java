/*
 * Shows toasts on the application context, picks file and cache directories with an
 * internal-storage fallback, tests file names by extension, and converts dp to pixels. The only
 * shared state is the last toast from showToastLast.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.renletix.xixuetang.application.ProjectApp;

import java.io.File;

/**
 * 通用工具：提示、存储路径、文件类型
 */
public class CommonUtils {
	/**
	 * Set only by showToastLast. Toasts from showToast are never stored here, so they are never
	 * cancelled by it.
	 */
	private static Toast lastToast;

	public static void showToast(String msg) {
		Toast.makeText(ProjectApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		showToast(ProjectApp.getInstance().getString(resId));
	}

	/**
	 * 取消上一条，只显示最新的提示
	 */
	public static void showToastLast(String msg) {
		if (lastToast != null) {
			lastToast.cancel();
		}
		lastToast = Toast.makeText(ProjectApp.getInstance(), msg, Toast.LENGTH_SHORT);
		lastToast.show();
	}

	public static String getSDPath() {
		File dir = ProjectApp.getInstance().getExternalFilesDir(null);
		// Falls back to internal files when there is no external files directory or external
		// storage is not mounted.
		if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = ProjectApp.getInstance().getFilesDir();
		}
		return dir.getAbsolutePath();
	}

	public static String getCachePath() {
		return getSdCacheRootPath(ProjectApp.getInstance());
	}

	public static String getSdCacheRootPath(Context context) {
		// Like getSDPath, but this method checks only for a null directory, not the mount state.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	public static boolean isImg(String fileName) {
		return hasExt(fileName, ".jpg", ".jpeg", ".png", ".gif", ".bmp");
	}

	public static boolean isAudio(String fileName) {
		return hasExt(fileName, ".mp3", ".amr", ".wav", ".aac", ".m4a");
	}

	public static boolean isVideo(String fileName) {
		return hasExt(fileName, ".mp4", ".3gp", ".avi", ".flv", ".wmv", ".mov");
	}

	/**
	 * A case-insensitive suffix match: "Photo.JPG" counts as an image, "a.jpg.txt" does not, and
	 * null gives false.
	 */
	private static boolean hasExt(String fileName, String... exts) {
		if (fileName == null) {
			return false;
		}
		String name = fileName.toLowerCase();
		for (String ext : exts) {
			if (name.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}

	/** dp to pixels on this screen */
	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
