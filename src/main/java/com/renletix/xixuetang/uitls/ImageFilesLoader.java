/*
 * A worker thread that lists the device's external images through MediaStore, newest first by
 * datetaken, and collects one ImageFileInfo per image into images. run calls scanImages. For each
 * row, scanImages gets a thumbnail content URI from getThumbnail, builds the image's own content
 * URI from its id, and converts the stored orientation before appending the entry. getImages
 * returns that same list object, which is complete only once run has returned.
 */
package com.renletix.xixuetang.uitls;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.renletix.xixuetang.model.ImageFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFilesLoader extends Thread {
    /**
     * Column order matters, because scanImages reads id, path and orientation by index 0, 1 and 2.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media._ID, // 图片id
            MediaStore.Images.Media.DATA, // 图片路径
            MediaStore.Images.Media.ORIENTATION
    };

    private static final String[] THUMBNAIL_STORE_IMAGE =
            new String[] {
                    MediaStore.Images.Thumbnails._ID,      // 缩略图id
                    MediaStore.Images.Thumbnails.DATA      // 缩略图路径
            };

    private List<ImageFileInfo> images = new ArrayList<ImageFileInfo>();// 文件类型 Images
    private Map<String, List<ImageFileInfo>> albums = new HashMap<String, List<ImageFileInfo>>();// 文件夹类型  Album


    private Context mContext;

    public ImageFilesLoader(Context context) {
        mContext = context;
    }


    public List<ImageFileInfo> getImages() {
        return this.images;
    }


    public void setImages(List<ImageFileInfo> images) {
        this.images = images;
    }


    public Map<String, List<ImageFileInfo>> getAlbums() {
        return albums;
    }


    public void setAlbums(Map<String, List<ImageFileInfo>> albums) {
        this.albums = albums;
    }


    @Override
    public void run() {
        super.run();
        scanImages();
    }


    /**
     * 遍历图片
     */
    private void scanImages() {
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES   // 字段
                , null       // where
                , null
                , "datetaken DESC");

        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String path = cursor.getString(1); // 大图 URL
            // Rows without a file path are skipped and get no entry.
            if (null == path || path.equals("")) {
                continue;
            }
            String thumbNailUri = getThumbnail(id, path); // 缩略图
            // 大图 URI  由于图片id和原始图片uri可以组装成一个uri，所以保存
            String normalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(Integer.toString(id)).build().toString();
            ImageFileInfo imageFile = new ImageFileInfo();
            imageFile.setNormalUri(normalUri);
            imageFile.setThumbNailUri(thumbNailUri);

            int degree = cursor.getInt(2);
            // Traced values: 0 gives 360; 90 becomes 270 and then 90; 180 stays 180 and then 180;
            // 270 becomes 450 and then -90.
            if (degree != 0 && degree != 180) {//照片带有角度，需要重置。180是相反，-180是顺时针旋转180度
                degree = degree + 180;
            }
            degree = 360 - degree;//此处360是顺时针旋转固定角度
            imageFile.setOrientation(degree);
            images.add(imageFile);
        }
        cursor.close();
    }


    /**
     * 获取缩略图
     */
    private String getThumbnail(int id, String path/*原图path*/) {
        // Looks up thumbnails whose image_id equals the given id and uses only the first row,
        // appending its own id to the thumbnails content URI; with no rows the result is null. The
        // cursor is closed on both branches.
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                THUMBNAIL_STORE_IMAGE, "image_id = ?", new String[]{""+id}, null);
        String thumbPath;
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            int thumId = cursor.getInt(0);
            Uri thumUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Integer.toString(thumId)).build();
            thumbPath = thumUri.toString();

            cursor.close();

        }else{
            cursor.close();
            thumbPath=null;
        }

        return thumbPath;
    }
}
