/*
 * Base class of the data binding for R.layout.include_titlebar. It holds the RelativeLayout root
 * and the four views of the bar, and its static helpers either inflate the layout or bind an
 * existing view through DataBindingUtil, which supplies the concrete subclass. It has no bindable
 * variables, so screens set titles, images and listeners directly on the view fields.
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
 * Data binding of include_titlebar, the plain title bar: back button (id left), title (id mid),
 * right-hand image and text (ids right_img, rights). The screens set their own click listeners.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout includeRootLayoutIndex;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView rightText;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout includeRootLayoutIndex,
            ImageView backButton,
            TextView titleText,
            ImageView rightImage,
            TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeRootLayoutIndex = includeRootLayoutIndex;
        this.backButton = backButton;
        this.titleText = titleText;
        this.rightImage = rightImage;
        this.rightText = rightText;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_titlebar, root, attachToRoot);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML layout params of the root are not applied until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    /**
     * view must be the root inflated from include_titlebar for the cast to hold.
     */
    public static ToolbarBinding bind(@NonNull View view) {
        return (ToolbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_titlebar);
    }
}
