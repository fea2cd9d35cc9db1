/*
 * Abstract data binding holder for the after-sale edit layout: it keeps typed references to the
 * form's views, two included layout bindings and one bindable activity variable. The static
 * inflate and bind methods return an instance of the generated subclass, whose constructor looks
 * up the views and passes them to this constructor. setHandler, implemented in that subclass,
 * stores the activity in mActivity so the layout's expressions can call it. Callers read the
 * public fields directly instead of finding views by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity;

/**
 * Data binding of activity_after_selling_edit, the after-sale request form: title bar, the order's
 * goods (include_layout_order), the reason selector and text, photos, notice, and the submit text;
 * the selector, type and submit call the activity.
 */
public abstract class ActivityMarketAfterSellingEditBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final ConstraintLayout clNotice;

    @NonNull
    public final EditText tvReward;

    @NonNull
    public final IncludeLayoutOrderBinding orderGoods;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final DrawableTextView submitButton;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView textTypeView;

    @NonNull
    public final TextView tvUploadReason;

    /**
     * Variable read by the layout's expressions; it stays null until setHandler is called, and
     * getHandler returns it as it is.
     */
    @Bindable
    protected MarketAfterSellingEditActivity mActivity;

    /**
     * Receives the views in the order the generated subclass passes them; _localFieldCount tells
     * the base class how many observable fields that subclass watches.
     */
    protected ActivityMarketAfterSellingEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clEdit,
            ConstraintLayout clNotice,
            EditText tvReward,
            IncludeLayoutOrderBinding orderGoods,
            IncludeMarketTitlebarBinding titleBar,
            ImageView ivNotice,
            RelativeLayout relativeLayout,
            RecyclerView rvImages,
            NestedScrollView scrollview,
            DrawableTextView submitButton,
            TextView tvTips,
            TextView tvReason,
            TextView textTypeView,
            TextView tvUploadReason) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEdit = clEdit;
        this.clNotice = clNotice;
        this.tvReward = tvReward;
        this.orderGoods = orderGoods;
        // Makes this binding the container of the included order binding, so the child's rebind
        // requests are run through this parent.
        setContainedBinding(this.orderGoods);
        this.titleBar = titleBar;
        // The title bar binding is registered the same way, for the same reason.
        setContainedBinding(this.titleBar);
        this.ivNotice = ivNotice;
        this.relativeLayout = relativeLayout;
        this.rvImages = rvImages;
        this.scrollview = scrollview;
        this.submitButton = submitButton;
        this.tvTips = tvTips;
        this.tvReason = tvReason;
        this.textTypeView = textTypeView;
        this.tvUploadReason = tvUploadReason;
    }

    public abstract void setHandler(@Nullable MarketAfterSellingEditActivity activity);

    @Nullable
    public MarketAfterSellingEditActivity getHandler() {
        return mActivity;
    }

    @NonNull
    public static ActivityMarketAfterSellingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout params and the caller must add the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_after_selling_edit, root, attachToRoot);
    }

    @NonNull
    public static ActivityMarketAfterSellingEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root view gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static ActivityMarketAfterSellingEditBinding bind(@NonNull View view) {
        // For a view already inflated from activity_after_selling_edit, bound with the default
        // binding component.
        return (ActivityMarketAfterSellingEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_after_selling_edit);
    }
}
