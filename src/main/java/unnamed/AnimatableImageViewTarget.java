/*
 * Shows loaded resources in an ImageView and, when a resource is Animatable, keeps a reference to
 * it so its animation starts on display, stops on clear and follows onStart and onStop. Each load
 * callback routes through setResourceInternal, which hands the resource to the subclass's
 * setResource and then refreshes the animation state. The start, fail and clear callbacks pass
 * null there and then show the given placeholder drawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    @Nullable
    public Animatable animatable;

    public AnimatableImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Any non-Animatable value, including null, resets the field, so onStart and onStop then do
     * nothing.
     */
    private void maybeUpdateAnimation(@Nullable Z z) {
        if (z instanceof Animatable) {
            this.animatable = (Animatable) z;
            this.animatable.start();
            return;
        }
        this.animatable = null;
    }

    private void setResourceInternal(@Nullable Z z) {
        setResource(z);
        maybeUpdateAnimation(z);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    public abstract void setResource(@Nullable Z z);

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stopped before setResourceInternal(null), which drops the only reference held here to
        // the running animation.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        // setDrawable runs after setResource, so the placeholder replaces whatever the subclass
        // drew for null.
        setDrawable(drawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        setResourceInternal(null);
        setDrawable(drawable);
    }

    @Deprecated
    public AnimatableImageViewTarget(ImageView imageView, boolean z) {
        super(imageView, z);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        setResourceInternal(null);
        setDrawable(drawable);
    }

    @Override
    public void onResourceReady(@NonNull Z z, @Nullable Transition<? super Z> transition) {
        // When the transition takes over the drawable, only the animation state is updated.
        if (transition == null || !transition.transition(z, this)) {
            setResourceInternal(z);
        } else {
            maybeUpdateAnimation(z);
        }
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }
}
