/*
 * Gives typed access to the search hint's image, text and root layout. The layout declares no
 * variable, so there is no setter and nothing to bind before use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of search_hint_layout, the hint shown by the city search before anything is typed:
 * an image and a text.
 */
public abstract class FollowCityLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView followCityImg;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RelativeLayout rootLayout;

    protected FollowCityLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView followCityImg,
            TextView hintText,
            RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followCityImg = followCityImg;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FollowCityLayoutBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the hint is added to root at once; with false it is returned
        // detached, and root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.search_hint_layout, root, attachToRoot);
    }

    @NonNull
    public static FollowCityLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the hint root's layout_ attributes are ignored until the caller adds
        // the view to a parent.
        return inflate(inflater, null, false);
    }

    public static FollowCityLayoutBaseBinding bind(@NonNull View view) {
        // The cast fails if the view was inflated from another binding layout.
        return (FollowCityLayoutBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_hint_layout);
    }
}
