/*
 * Copies a finished video into the public DCIM/Camera folder and registers it with the media
 * store. setOutputProfile must be called first to set the source path, duration and cover.
 * saveVideoToDCIM then checks the source, copies it with copy, inserts a video row and, when a
 * cover file exists, a mini-thumbnail row linked to that video's id. The singleton holds the three
 * values between the two calls, so a second setOutputProfile overwrites the first.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a generated video to the phone album: copies it into DCIM/Camera and registers it (with
 * its duration and cover) in the media store.
 */
public class AlbumSaver {
    private static AlbumSaver instance;

    private final Context mContext;
    private String mVideoOutputPath;
    private long mVideoDuration;
    private String mCoverImagePath;

    private AlbumSaver(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized AlbumSaver getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumSaver(context);
        }
        return instance;
    }

    /** The video to save, its duration in ms and its cover image (may be null). */
    public void setOutputProfile(String videoOutputPath, long duration, String coverPath) {
        mVideoOutputPath = videoOutputPath;
        // Milliseconds, written unchanged into the DURATION column.
        mVideoDuration = duration;
        mCoverImagePath = coverPath;
    }

    /** Returns whether the video is in the album now. */
    public boolean saveVideoToDCIM() {
        // Fails early when no profile is set or the path is not a regular file, such as a
        // directory or a deleted output.
        if (TextUtils.isEmpty(mVideoOutputPath) || !new File(mVideoOutputPath).isFile()) {
            return false;
        }
        File source = new File(mVideoOutputPath);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The copy keeps the source's file name, so saving the same output twice overwrites the
        // earlier copy in DCIM/Camera.
        File target = new File(album, source.getName());
        try {
            // Creates the folder when missing; a failed mkdirs returns false before any copy
            // starts.
            if (!album.isDirectory() && !album.mkdirs()) {
                return false;
            }
            copy(source, target);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, target.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, target.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The saving time, not the recording time.
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.DURATION, mVideoDuration);
        values.put(MediaStore.Video.Media.DATA, target.getAbsolutePath());
        // Read after the copy, so it is the copied file's length.
        values.put(MediaStore.Video.Media.SIZE, target.length());
        try {
            Uri video = mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // The cover row is added only when the video row was created and the cover is an
            // existing file; parseId takes the numeric id from the end of the returned URI.
            if (video != null && !TextUtils.isEmpty(mCoverImagePath) && new File(mCoverImagePath).isFile()) {
                ContentValues cover = new ContentValues();
                cover.put(MediaStore.Video.Thumbnails.DATA, mCoverImagePath);
                cover.put(MediaStore.Video.Thumbnails.VIDEO_ID, ContentUris.parseId(video));
                cover.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MINI_KIND);
                mContext.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, cover);
            }
        } catch (RuntimeException e) {
            // the file is in DCIM; only the media-store entry is missing
        }
        // True once the file is copied, even when a media-store insert threw.
        return true;
    }

    private static void copy(File from, File to) throws IOException {
        // 64 KiB per read; the loop stops when read returns 0 or -1, and try-with-resources closes
        // both streams.
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
