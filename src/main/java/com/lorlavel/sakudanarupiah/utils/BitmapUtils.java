/*
 * Bitmap helpers for picked pictures: decodeSampledBitmap loads a file at a reduced size,
 * readPictureDegree reads its EXIF rotation and rotateUpright applies that rotation, while
 * shrinkBitmap halves an image.
 */
package com.lorlavel.sakudanarupiah.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /** Decodes the file halved while it stays at least reqWidth by reqHeight; null if not an image. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample while the next halving still meets both minimums: a 4000 by 3000 file
        // with 1024 by 1024 reaches 2 and decodes at about 2000 by 1500. Unknown bounds fail the
        // test, so the sample stays 1.
        while (options.outWidth / 2 / options.inSampleSize >= reqWidth
                && options.outHeight / 2 / options.inSampleSize >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The rotation stored in the picture's EXIF orientation. */
    public static int readPictureDegree(String path) {
        try {
            // Other values, including flips and the default 0, fall through to no rotation.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            // Unreadable: no rotation.
        }
        return 0;
    }

    /** The bitmap turned by the rotation that the picture's EXIF orientation asks for. */
    public static Bitmap rotateUpright(Bitmap bitmap, String path) {
        Matrix matrix = new Matrix();
        matrix.setRotate(readPictureDegree(path));
        // Passing true filters the turned pixels; at 0 degrees the size is unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A copy at half the width and height. */
    public static Bitmap shrinkBitmap(Bitmap bitmap) {
        // Math.max keeps each side at least 1, so a 1 by 3 bitmap becomes 1 by 1 instead of
        // failing on a zero size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                Math.max(1, bitmap.getHeight() / 2), true);
    }
}
