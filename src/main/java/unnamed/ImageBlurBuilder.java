package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

public class ImageBlurBuilder {

    /**
     * Default sample size 50 and strength 0.2 apply until the setters change them.
     */
    public int sampleSize = 50;
    public Bitmap bitmap; // bitmap to blur

    public int resourceId; // resource id for getting image to blur
    public Context context;

    public double strength = 0.2;
    public ColorFilterConfig colorFilter = new ColorFilterConfig(0,0,0);

    /**
     * Constructor for builder passing in a <code>Bitmap</code> to blur
     *
     * @param bitmap The <code>Bitmap</code> to blur
     */
    public ImageBlurBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Constructor for builder passing in a <code>Drawable</code> resource to blur
     *
     * @param context Application or Activity context
     * @param resourceId   The <code>resourceId</code> of <code>Drawable</code> to convert to
     *                     <code>Bitmap</code>
     * @param colorFilterConfig  Config for apply custom ColorFilter
     */
    public ImageBlurBuilder(Context context, @DrawableRes int resourceId,
                            ColorFilterConfig colorFilterConfig) {
        this.resourceId = resourceId;
        this.colorFilter = colorFilterConfig;
        // context must be set before decodeBitmap, which reads resources through it.
        this.context = context;
        // decodeResource returns null when the resource cannot be decoded as a bitmap.
        this.bitmap = decodeBitmap(resourceId);
    }

    /**
     * Constructor for builder passing in a <code>Drawable</code> resource to blur
     *
     * @param context Application or Activity context
     * @param resourceId   The <code>resourceId</code> of <code>Drawable</code> to convert to
     *                     <code>Bitmap</code>
     */
    public ImageBlurBuilder(Context context, @DrawableRes int resourceId) {
        this.resourceId = resourceId;
        this.context = context;
        this.bitmap = decodeBitmap(resourceId);
    }

    /**
     * The config reference is stored, so later setSaturation and similar calls change the caller's
     * object.
     */
    public ImageBlurBuilder(Bitmap bitmap, ColorFilterConfig colorFilterConfig) {
        this.bitmap = bitmap;
        this.colorFilter = colorFilterConfig;
    }

    public ImageBlurBuilder(ImageView imageView) {
        // The drawable must be a BitmapDrawable: other drawables throw ClassCastException, and no
        // drawable throws NullPointerException.
        this.captureFromView(imageView);
    }

    /**
     * Captures current image from View
     *
     * @param source - View to capture image from
     */
    private void captureFromView(ImageView source) {
        source.invalidate();
        Drawable drawable = source.getDrawable();

        // Generate initial bitmap from drawable
        this.bitmap = ((BitmapDrawable) drawable).getBitmap();
    }

    /**
     * Sets the sample size
     *
     * @param sampleSize sample size
     * @return this builder
     */
    public ImageBlurBuilder setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public Bitmap getBitmap2() {
        return this.bitmap;
    }

    public int getResourceId(){
        return this.resourceId;
    }

    public ColorFilterConfig getColorFilter() {
        return colorFilter;
    }

    public double getStrength() {
        return strength;
    }

    public ImageBlurBuilder setColorFilter(ColorFilterConfig colorFilterConfig){
        this.colorFilter = colorFilterConfig;
        return this;
    }

    /**
     * Only records the id. The bitmap decoded at construction is not reloaded.
     */
    public ImageBlurBuilder setResourceId(@DrawableRes int resourceId){
        this.resourceId = resourceId;
        return this;
    }

    /**
     * Changes colorFilter in place. A null config passed to a constructor makes this throw
     * NullPointerException.
     */
    public ImageBlurBuilder setSaturation(double saturation){
        this.colorFilter.setSaturation(saturation);
        return this;
    }

    /**
     * FloatRange is only a lint check; values outside 0–1 are stored as given.
     */
    public ImageBlurBuilder setBrightness(@FloatRange(from = 0f, to = 1f) double brightness){
        this.colorFilter.setBrightness(brightness);
        return this;
    }

    public ImageBlurBuilder setContrast(@FloatRange(from = 0f, to = 1f) double contrast){
        this.colorFilter.setContrast(contrast);
        return this;
    }

    public ImageBlurBuilder setStrength(@FloatRange(from = 0f, to = 1f) double strength){
        this.strength = strength;
        return this;
    }

    private Bitmap decodeBitmap(@DrawableRes int id){
        return BitmapFactory.decodeResource(this.context.getResources(), id);
    }

}
