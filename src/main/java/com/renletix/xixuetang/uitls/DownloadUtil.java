/*
 * Downloads a URL into the cache directory and opens it with a viewer app. A non-empty file of the
 * same name already in the cache is opened without downloading. Files are handed to other apps
 * through the app's FileProvider with read permission granted.
 */
package com.renletix.xixuetang.uitls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.renletix.xixuetang.http.AppHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 下载文件后打开；已下载过的文件直接打开
 */
public class DownloadUtil {

	public static void downloadOrOpen(final Context context, String url) {
		// The cache name is the text after the last "/" of the URL, so ".../docs/b.pdf" is stored
		// as b.pdf.
		final File file = new File(CommonUtils.getCachePath(), StringUtil.getFileName(url));
		// A zero-length file counts as not downloaded and is fetched again.
		if (file.exists() && file.length() > 0) {
			open(context, file);
			return;
		}
		CommonUtils.showToast("开始下载");
		AppHttpClient.getHttpClient(context).download(url, new FileAsyncHttpResponseHandler(file) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				open(context, response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
				// Removes the partial file, so the next call downloads again instead of opening
				// it.
				file.delete();
				CommonUtils.showToast("下载失败");
			}
		});
	}

	public static void open(Context context, File file) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority string must match the FileProvider declared for the app.
		Uri uri = FileProvider.getUriForFile(context, "com.renletix.xixuetang.fileprovider", file);
		intent.setDataAndType(uri, type == null ? "*/*" : type);
		// NEW_TASK allows starting from a non-activity context; the grant lets the viewer read the
		// content Uri.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CommonUtils.showToast("没有可以打开该文件的应用");
		}
	}
}
