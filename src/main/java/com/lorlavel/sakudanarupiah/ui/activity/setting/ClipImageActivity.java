/*
 * initData turns the intent's uri into a readable path with FileUtils.getPath, decodes it through
 * BitmapUtils at no less than 1024 pixels a side where the image allows, and rotates it upright.
 * The crop button then cuts that bitmap and saves the result in the cache folder, while cancel
 * closes the page with no result.
 */
package com.lorlavel.sakudanarupiah.ui.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.lorlavel.sakudanarupiah.ui.base.BaseActivity;
import com.lorlavel.sakudanarupiah.utils.BitmapUtils;
import com.lorlavel.sakudanarupiah.utils.FileUtils;
import com.lorlavel.sakudanarupiah.utils.ToastUtils;
import com.online.ayorupiah.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Crops the intent's image to its centre square; returns the JPEG's uri as data. */
public class ClipImageActivity extends BaseActivity {

    /**
     * Set in initData; the crop button relies on it being non-null.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_clip);
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        String path = uri == null ? null : FileUtils.getPath(this, uri);
        bitmap = path == null ? null : BitmapUtils.decodeSampledBitmap(path, 1024, 1024);
        // Covers a missing uri, an unreadable uri and a file that is not an image; BaseActivity
        // still calls initListeners after this return.
        if (bitmap == null) {
            ToastUtils.show(R.string.clip_fail);
            finish();
            return;
        }
        bitmap = BitmapUtils.rotateUpright(bitmap, path);
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(bitmap);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_clip_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_clip_crop).setOnClickListener(v -> {
            // For a 2000 by 1500 bitmap, side is 1500 and the square starts at x 250, y 0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            // A timestamped name gives each crop its own file.
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // A write failure leaves the page open, so the user can try again or cancel.
                ToastUtils.show(R.string.clip_fail);
                return;
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        });
    }
}
