/*
 * File helpers: createDir makes a folder tree, and getPath turns a uri into a path that ordinary
 * file APIs can open, copying the content into the cache when needed.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Makes the folder (and its parents) when missing and returns its path. */
    public static String createDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    /**
     * A file path for the uri: a file uri's own path, else a copy of its content in the cache
     * folder (content uris seldom have a readable path). Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A uri with no scheme, such as a bare "/sdcard/a.jpg", counts as a file path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A timestamped name gives each call its own copy.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int count; (count = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
