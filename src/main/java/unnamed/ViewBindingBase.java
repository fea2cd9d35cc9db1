/*
 * Abstract data-binding class for the item_diary_count layout. It holds the layout's views as
 * final fields set once in the constructor. Its static methods inflate or bind that layout through
 * DataBindingUtil, which returns the concrete binding generated for the layout, typed as this
 * class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of item_diary_count, the check-in totals card: check-in days, catch count and catch
 * weight with their titles.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCountTitle;

    @NonNull
    public final TextView tvDaka;

    @NonNull
    public final TextView tvDakaTitle;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvWeightTitle;

    /**
     * Called by a subclass, which passes the views it found in the layout in this parameter order.
     */
    protected ViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout,
            TextView title,
            TextView tvCount,
            TextView tvCountTitle,
            TextView tvDaka,
            TextView tvDakaTitle,
            TextView tvWeight,
            TextView tvWeightTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.title = title;
        this.tvCount = tvCount;
        this.tvCountTitle = tvCountTitle;
        this.tvDaka = tvDaka;
        this.tvDakaTitle = tvDakaTitle;
        this.tvWeight = tvWeight;
        this.tvWeightTitle = tvWeightTitle;
    }

    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return value is the binding DataBindingUtil creates for item_diary_count, cast
        // through the generic return type.
        return DataBindingUtil.inflate(inflater, R.layout.item_diary_count, root, attachToRoot);
    }

    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static ViewBindingBase bind(@NonNull View view) {
        // The view must be the root of an inflated item_diary_count, since that layout id is what
        // bind is given.
        return (ViewBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_diary_count);
    }
}
