/*
 * Works out the folder for cached images: the SD cache root from CommonUtils, or the app's
 * internal cache directory when that is null, with "imagescache" appended.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;

import java.io.File;

public class ImageViewLoadUtil {

    public static File getDiskCacheDir(Context context) {

        return new File(getImageCacheDir(context));
    }

    public static String getImageCacheDir(Context context) {
        final String image_cache_dir = "imagescache";
        String sd_path = CommonUtils.getSdCacheRootPath(context);
        if (sd_path == null) {
            sd_path = context.getCacheDir().getPath();
        }
        // new File joins the root and the folder name with a separator.
        return new File(sd_path, image_cache_dir).getPath();
    }
}
