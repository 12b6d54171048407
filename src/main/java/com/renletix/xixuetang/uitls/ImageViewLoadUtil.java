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
        // The folder name is appended with no separator, so any slash must come from the end of
        // the root path.
        return sd_path + image_cache_dir;
    }
}
