package core.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class BitmapManager {

    /**
     * Scales the bitmap so its longer side is at most maxSize, keeping the ratio.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxSize, boolean filter) {
        // The smaller ratio fits both sides. E.g. 2000x1000 with maxSize 500: ratio 0.25, giving
        // 500x250.
        float ratio = Math.min(maxSize / realImage.getWidth(), maxSize / realImage.getHeight());
        // Never scales up; an image already within maxSize is returned as is.
        if (ratio >= 1) return realImage;
        // At least 1 pixel, since createScaledBitmap rejects zero sizes. E.g. 4000x1 at 500 rounds
        // the height to 0, kept at 1.
        int width = Math.max(1, Math.round(ratio * realImage.getWidth()));
        int height = Math.max(1, Math.round(ratio * realImage.getHeight()));
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Fresco data source of the decoded image at url, or null without a url.
     */
    public static DataSource<CloseableReference<CloseableImage>> fetch(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
    }

    /**
     * Loads the image at url into the view, scaled down to maxSize pixels.
     */
    public static void load(ImageView view, String url, float maxSize) {
        DataSource<CloseableReference<CloseableImage>> dataSource = fetch(url);
        if (dataSource == null) return;
        // Callbacks run on the UI thread, so the view is set directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                view.setImageBitmap(scaleDown(bitmap, maxSize, true));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
