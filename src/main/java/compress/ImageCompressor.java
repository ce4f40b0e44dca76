/*
 * Built with with(), given a file by load() and a listener by setCompressListener(), then run by
 * launch(), which needs both set. compress() first reads only the image size and picks a
 * power-of-two sample size. It then decodes the image, turns the pixels upright through
 * BitmapUtils and writes the JPEG. The caller owns the returned file.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlavel.sakudanarupiah.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses a picture into a new JPEG in the cache folder (long side at most 1280 px, quality
 * 60). launch() works on the calling thread and reports through the listener.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private File source;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        source = file;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls onStart, then exactly one of onSuccess or onError; only an IOException becomes
     * onError.
     */
    public void launch() {
        listener.onStart();
        try {
            listener.onSuccess(compress());
        } catch (IOException e) {
            listener.onError(e);
        }
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decode fills in only the width and height and allocates
        // no pixel memory.
        BitmapFactory.decodeFile(source.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000 x 3000 it tries 1 (4000),
        // then 2 (2000), and stops at 4 (1000), so about 1000 x 750 is decoded. A file that is not
        // an image reports a side of -1, the loop is skipped and the null bitmap below throws.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        // The JPEG written below keeps no EXIF orientation, so turn the pixels upright first.
        bitmap = BitmapUtils.rotateUpright(bitmap, source.getPath());
        File target = File.createTempFile("compressed_", ".jpg", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            // The bitmap is released whether or not the write succeeds.
            bitmap.recycle();
        }
        return target;
    }
}
