/*
 * Wraps an animated drawable as a sized resource that reports its size and prepares or releases
 * it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DrawableResourceWrapper extends DrawableResource<AnimatedDrawable> implements SizedResource{
    public DrawableResourceWrapper(AnimatedDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<AnimatedDrawable> getResourceClass() {
        return AnimatedDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Prepares only the first frame for drawing ahead of display.
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        // Stops the animation before releasing the drawable.
        drawable.stop();
        drawable.release();
    }
}
