/*
 * Image view target for bitmaps whose conversion method returns the given bitmap unchanged, while
 * the wrapped drawable target is handed to the superclass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTarget extends ImageViewTarget<Bitmap> {

    public BitmapTarget(@NonNull Target<Drawable> view) {
        super(view);
    }

    @NonNull
    @Override
    public Bitmap a(@NonNull Bitmap resource) {
        return resource;
    }
}
