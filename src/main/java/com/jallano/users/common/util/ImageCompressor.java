/*
 * Shrinks pictures and writes them out as JPEG-encoded files, and loads bitmaps for file paths
 * through the media content provider. compressImage decodes a file, scales it down to a target
 * width while keeping its aspect ratio, then passes it to compressBitmap. compressBitmap encodes
 * it at quality 80, writes it to a time-named file in external storage and recycles the bitmap.
 * getBitmapFromPath finds or registers the path in the media store and decodes the resulting
 * content URI with decodeUri.
 */
package com.jallano.users.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    /**
     * Only images wider than width are scaled. For a 4000x3000 source and width 1000, the height
     * is 3000 * (1000 / 4000) = 750, computed in float because width is a float. Narrower images
     * keep their size.
     */
    public static File compressImage(String sourceImageFilePath, float width) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImageFilePath, opts);
        // With inJustDecodeBounds false the whole image is decoded, and the options also receive
        // its original dimensions.
        int oldWidth = opts.outWidth;
        int oldHeight = opts.outHeight;
        LogUtils2.error( "选择图片 - 原图片宽度：" + oldWidth);
        if (oldWidth > width) {
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (int) width,
                    (int) (oldHeight * (width / oldWidth)), true);
            LogUtils2.error("选择图片 - 压缩中 -Width: " + bitmap.getWidth());
            LogUtils2.error("选择图片 - 压缩中 -Height: " + bitmap.getHeight());
        }
        // When the smaller copy can't be written, the original picture is used.
        File compressed = compressBitmap(bitmap);
        return compressed != null ? compressed : new File(sourceImageFilePath);
    }


    public static Bitmap getBitmapFromPath(Context activity,String path) {
        LogUtils2.error( "选择图片 - getBitmapOnAndroid10：" + path);
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] {path}, null);
        if(cursor == null){
            LogUtils2.error("选择图片 - cursor  = null");
        }
        if(activity.getContentResolver() == null){
            LogUtils2.error("选择图片 - context.getContentResolver()  = null" );
        }
        if(ResourceUtils.getContext().getContentResolver() == null){
            LogUtils2.error("选择图片 - UIUtils.getContext().getContentResolver()  = null" );
        }
        // This check only logs. The branch below calls moveToFirst again, which just returns to
        // the same first row.
        if(cursor != null && cursor.moveToFirst()){
            LogUtils2.error("选择图片 - cursor.moveToFirst" );
        }else{
            LogUtils2.error("选择图片 - ! cursor.moveToFirst" );
        }

        //如果图片不为空，说明该图片已经添加到图库
        if (cursor != null && cursor.moveToFirst()) {
            //获取图片的id
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            Uri uri = Uri.parse("content://media/external/images/media");
            LogUtils2.error("选择图片 - 返回 uri 1" );
            return decodeUri(activity,Uri.withAppendedPath(uri, "" +id));
        }else {
            //如果图片为空，说明该图片没有添加到图库
            File file = new File(path);
            // A path with no media row and no file on disk falls through to the null return below.
            if (file.exists()){
                ContentValues contentValues = new ContentValues();
                //设置添加至图库的图片路径
                contentValues.put(MediaStore.Images.ImageColumns.DATA,path);
                //添加到图库
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                LogUtils2.error("选择图片 - 返回 uri 2" );
                return decodeUri(activity,uri);
            }
        }
        LogUtils2.error("选择图片 - 返回 uri  = null"  );
        return null;
    }


    /**
     * 解析Uri
     */
    public static Bitmap decodeUri(Context context,Uri uri) {
        // Any exception while opening or decoding is caught, so callers get a null bitmap rather
        // than an exception.
        Bitmap bitmap = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver()
                    .openFileDescriptor(uri, "r");
            bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public static File compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // The size is in whole KiB from integer division. For example, 150000 bytes gives 146,
        // which is over 100, so the buffer is cleared and the bitmap is encoded again with the
        // same settings.
        if (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The name comes from the current time in milliseconds, placed in the root of external
        // storage.
        File compressFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A null result tells compressImage to return the original source file instead.
            compressFile = null;
        } catch (IOException e) {
            e.printStackTrace();
            compressFile = null;
        }
        LogUtils2.error("选择图片 - 压缩中 -compressFile: " + compressFile);
        Log.d("=-=-=-=-=-", "compressImage: " + compressFile);

        // The bitmap passed in is recycled here, so callers must not use it after this call.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return  compressFile;
    }
}
