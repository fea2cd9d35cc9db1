/*
 * Binds each banner page by loading its URL string into the holder's image view with Glide, always
 * center-cropped. When rounded is set, the corner radius is worked out from dp to pixels at every
 * bind, using the system display density.
 */
package unnamed;

import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing one image URL each, cropped to fill; rounded gives them 6 dp corners.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<String> {
    public static final int CORNER_DP = 6;
    public final boolean rounded;

    public BannerImageAdapter(boolean rounded, List<String> urls) {
        super(urls);
        this.rounded = rounded;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        if (rounded) {
            // The radius is in pixels: 6 dp at density 2.75 gives Math.round(16.5) = 17 px, and at
            // density 2 it gives 12 px.
            int radius = Math.round(CORNER_DP * Resources.getSystem().getDisplayMetrics().density);
            // CenterCrop is listed before RoundedCorners, so the corners are cut from the already
            // cropped image and stay visible at the view's edges.
            Glide.with(holder.imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(holder.imageView);
        } else {
            Glide.with(holder.imageView).load(url).centerCrop().into(holder.imageView);
        }
    }
}
