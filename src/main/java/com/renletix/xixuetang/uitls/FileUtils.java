/*
 * Static helpers for files on external storage: building and creating a save folder named after
 * the app's package under the SD root, deleting and renaming files, finding a writable external
 * card, reading a text file into one line, and testing extensions against fixed lists. getSavePath
 * feeds isDirectory. readFile feeds getDevMountList, which in turn feeds getExternalSdCardPath.
 */
package com.renletix.xixuetang.uitls;

import android.os.Environment;
import android.util.Log;

import com.renletix.xixuetang.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileUtils {

    /**
     * Creates the save folder and any missing parents, then reports whether it now exists as a
     * directory; the mkdirs result is ignored, so a folder that already existed still yields true.
     */
    public static boolean isDirectory(String saveDirectory)
    {
        String externalPath = getSavePath(saveDirectory);
        File fileDirectory = new File(externalPath);
        fileDirectory.mkdirs();
        return fileDirectory.isDirectory();
    }

    public static String getSavePath(String saveDirectory)
    {
        String sdCardSavePath = CommonUtils.getSDPath();
        // For directory "img" the result is the SD root, "/", the package name, "/", "img", "/"; a
        // null or empty argument leaves only the package folder, always with a trailing slash.
        String savePath = sdCardSavePath+"/"+getPackagePath()+"/";

        if (saveDirectory != null && !saveDirectory.isEmpty())
            savePath += saveDirectory+"/";

        return savePath;
    }

    public static  String getPackagePath()
    {
        // R's canonical name is "com.renletix.xixuetang.R", and dropping ".R" gives the dotted
        // package name, which is then used as one folder name.
        String result = R.class.getCanonicalName();
        result = result.replace(".R","");
        return result;
    }

    public static void deleteFile(String filePath){
        File file = new File(filePath);
        file.delete();
    }


    public static boolean rename(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            Log.e("FileUtils", "rename: null parameter");
            return false;
        }
        // A newPath that is a suffix of oldPath counts as already renamed, so true is returned
        // without touching the disk.
        if (oldPath.endsWith(newPath)) {

            return true;
        }
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // Renaming is refused when the source is missing or the target already exists, so an
        // existing file is never overwritten here.
        if (!oldFile.exists()) {
            Log.e("FileUtils", "rename: oldPath not existed");
            return false;
        } else if (newFile.exists()) {
            Log.e("FileUtils", "rename: newPath existed");
            return false;
        }
        return oldFile.renameTo(newFile);
    }

    /**
     *
     * @return 外部sd卡路径，返回null 表示无外部sd卡
     */
    public static String getExternalSdCardPath() {

        String path = null;
        File sdCardFile = null;
        String mediaState = Environment.getExternalStorageState();
        // When primary external storage is mounted, its directory is used and the mount table is
        // never read.
        if (mediaState.equals(Environment.MEDIA_MOUNTED)) {
            File externalStorage = Environment.getExternalStorageDirectory();
            path = externalStorage.getAbsolutePath();
        } else {
            ArrayList<String> devMountList = getDevMountList();

            // Every writable candidate is probed by creating and deleting a uniquely named folder.
            // Each candidate overwrites path, so the last writable directory decides the result,
            // and a failed probe restores the path found before it.
            for (String devMount : devMountList) {
                File file = new File(devMount);
                //判断文件存在可写，文件夹手机厂家会自己创建，简单的文件夹不存在没法判断,
                if (file.isDirectory()&&file.canWrite()) {
                    String found = path;
                    path = file.getAbsolutePath();
                    //加上时间名，避免重名
                    String tmpName="test_"+ResUtils.getDateFormatName();
                    File testWritable = new File(path, tmpName);
                    //如果可以创建，不为空
                    if (testWritable.mkdirs()) {
                        testWritable.delete();
                    }else{
                        path=found;
                    }

                }
            }
        }
        if(null!=path){
             sdCardFile = new File(path);
             path=sdCardFile.getAbsolutePath();
        }
        return path;
    }

    private static ArrayList<String> getDevMountList() {
        ArrayList<String> out = new ArrayList<String>();
        String content = readFile("/system/etc/vold.fstab");
        if (content == null) {
            return out;
        }
        // readFile joins lines with single spaces, so splitting on a space yields tokens. In
        // "dev_mount sdcard /mnt/sdcard auto ..." the mount point is two tokens after dev_mount,
        // and it is kept only if it exists. A run of spaces produces empty tokens, which shifts
        // that offset.
        String[] toSearch = content.split(" ");

        for (int i = 0; i < toSearch.length; i++) {
            if (toSearch[i].contains("dev_mount") && i + 2 < toSearch.length) {
                if (new File(toSearch[i + 2]).exists()) {
                    out.add(toSearch[i + 2]);
                }
            }
        }
        return out;
    }


    public static String readFile(String filePath) {
        // Returns null when the path is not a regular file. Otherwise every line is followed by
        // one space, so an empty file gives "" and an IOException returns whatever was read before
        // it.
        String fileContent = "";
        File file = new File(filePath);
        if (file != null && file.isFile()) {
            BufferedReader reader = null;
            try {
                InputStreamReader is = new InputStreamReader(
                        new FileInputStream(file));
                reader = new BufferedReader(is);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    fileContent += line + " ";
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            fileContent = null;
        }
        return fileContent;
    }

    /**
     * 判断文件是否是图片格式
     * @param filePath 文件路径
     * @return 真假
     */
    public static boolean checkImageExtension(String filePath){
        //所有支持的图片扩展名
        String[] imagePics = {"gif","jpg","png","bmp","jpeg"};
        // Compares the lower-cased text after the last dot. With no dot, lastIndexOf gives -1 and
        // the whole path is compared; "photo.JPG" matches jpg.
        filePath = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
        boolean isRegex = false;
        for (String imagePic : imagePics) {
            if(filePath.equals(imagePic)){
                isRegex = true;
                break;
            }
        }
        return isRegex;
    }

    public static boolean checkFileExtension(String filePath){
        //所有支持的文件扩展名
        String[] imagePics = {"doc","docx","pdf","ppt","pptx","xls","xlsx","png","jpg","gif","zip","rar","mp4","flv","avi","txt","mp3","wav"};
        // Uses the same extension rule as checkImageExtension, against a wider list of document,
        // archive, image, audio and video types.
        filePath = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
        boolean isRegex = false;
        for (String imagePic : imagePics) {
            if(filePath.equals(imagePic)){
                isRegex = true;
                break;
            }
        }
        return isRegex;
    }

}
