/*
 * Checks whether a network is connected, and turns a Uri returned by a file picker into a file
 * path.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.renletix.xixuetang.application.ProjectApp;

/**
 * 手机相关工具
 */
public class PhoneUtil {

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ProjectApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both report false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 由选择文件返回的 Uri 得到文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		// A file Uri already holds the path. Any other Uri is queried for its DATA column.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// Returns null when the query returns no row; the cursor is closed in every case.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
