package unnamed;

import android.widget.ImageView;

/**
 * Defines image scale information.
 */

public interface ImageScaler {
    /**
     * @param imageView     Image view that image is being loaded into.
     * @param sourceWidth   Full width of source image.
     * @param sourceHeight  Full height of source image.
     */
    void scale(
        ImageView imageView,
        float sourceWidth,
        float sourceHeight
    );
}
