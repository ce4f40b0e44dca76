/*
 * Shows document thumbnails one per item, starting from the item's own background image. Type 0
 * items render a local file through decodeRotatedBitmap, and other types load a URL with Glide. A
 * failed decode, a null URL or a failed load shows cus_upload_faliure. Each bind first clears any
 * earlier image and pending load.
 */
package adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorlavel.sakudanarupiah.model.bean.PersonDocumentsBean;
import com.lorlavel.sakudanarupiah.utils.BitmapUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.online.ayorupiah.R;
import baseadapter.BaseSingleItemAdapter;
import baseadapter.BaseViewHolder;

public class PersonDocumentsAdapter extends BaseSingleItemAdapter<PersonDocumentsBean, BaseViewHolder> {
    public PersonDocumentsAdapter() {
        super(R.layout.item_person_documents, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonDocumentsBean item) {
        // The item's image resource is the default. The branches below replace it only on success
        // or on a known failure, so a type 0 item without a path, or an empty URL, keeps it.
        holder.setBackgroundResource(R.id.ri_documents,item.getImgID());
        // A recycled row drops the image, and any load, of the item that it showed before.
        Glide.with(context).clear((RoundedImageView) holder.getView(R.id.ri_documents));
        holder.setImageBitmap(R.id.ri_documents, null);
        holder.setText(R.id.tv_documents,item.getTitle());
        if (item.getType() == 0){
            if (item.getBitmap() != null){
                Bitmap bitmap = decodeRotatedBitmap(item.getBitmap());
                if (bitmap != null){
                    // Removing the background leaves only the decoded picture in the view.
                    holder.setBackgroundResource(R.id.ri_documents, 0);
                    holder.setImageBitmap(R.id.ri_documents,bitmap);
                }else {
                    holder.setBackgroundResource(R.id.ri_documents,R.mipmap.cus_upload_faliure);
                }
            }
        }else {
            if (item.getImgUrl() != null){
                if (!item.getImgUrl().equals("")){
                    // The failure image is both the placeholder and the error image, so it shows
                    // during loading and stays if the load fails.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.cus_upload_faliure)
                            .error(R.mipmap.cus_upload_faliure);
                    Glide.with(context).load(item.getImgUrl()).apply(options).into((RoundedImageView) holder.getView(R.id.ri_documents));
                }
            }else {
                holder.setBackgroundResource(R.id.ri_documents,R.mipmap.cus_upload_faliure);
            }
        }

    }

    /**
     * Decodes the file sampled toward a 720 by 1280 bound, then rotates it by the degrees
     * BitmapUtils reads for the path. For example, 90 turns a 720x1280 decode into a 1280x720
     * result. An OutOfMemoryError gets one retry on a shrunken copy. A second one, or any other
     * exception, returns null, and the caller then shows cus_upload_faliure.
     */
    private Bitmap decodeRotatedBitmap(String path) {
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 720, 1280);
        Matrix matrix = new Matrix();
        int rotatedDegrees = BitmapUtils.readPictureDegree(path);
        matrix.setRotate(rotatedDegrees);
        Bitmap bmp = null;
        try {
            // The final true asks createBitmap to filter pixels while applying the rotation
            // matrix.
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // retry with a smaller copy of the bitmap
            try {
                Bitmap bitmapNew = BitmapUtils.shrinkBitmap(bitmap);
                bmp = Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), matrix, true);
            } catch (OutOfMemoryError e1) {
                bmp = null;
            }
        } catch (Exception ignored) {

        }
        return bmp;
    }
}
