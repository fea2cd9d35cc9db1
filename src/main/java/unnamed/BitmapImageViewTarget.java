/*
 * Turns a bitmap resource into a drawable built with the image view's resources, so the parent
 * target can show it in that view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An {@link ImageViewTarget} that displays {@link android.graphics.Bitmap}s into {@link
 * android.widget.ImageView}s
 */
public class BitmapImageViewTarget extends ImageViewTarget {

  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Deprecated
  public BitmapImageViewTarget(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  /**
   * Builds the drawable from the view's resources, which gives the bitmap the screen density of
   * that view's context.
   */
  public Drawable toDrawable(Bitmap resource) {
    return new BitmapDrawable(((ImageView) view).getResources(), resource);
  }

  /**
   * Casts to Bitmap, so any other resource type throws ClassCastException.
   */
  @Override
  public Drawable toDrawable(Object resource) {
    return toDrawable((Bitmap) resource);
  }
}
