/*
 * Abstract data-binding class for the fishing detail screen layout. It holds final references to
 * that layout's views and includes, plus a bindable activity variable. Its static helpers inflate
 * or bind the layout and cast the result to this type. setActivity is left to a concrete subclass,
 * and getActivity only reads mActivity back. Every inflate and bind path ends in ViewDataBinding
 * with the activity_fishing_detail layout resource. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.FishingDetailActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FishingDetailActivityBinding extends ViewDataBinding {

    /**
     * Variable the layout's binding expressions can read. It starts as null, and this class never
     * assigns it; only a subclass's setActivity can.
     */
    @Bindable
    public FishingDetailActivity mActivity;

    @NonNull
    public final CircleImageView avatarView;
 
    @NonNull
    public final SuperTextView addressText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final SuperTextView nameText;

    @NonNull
    public final SuperTextView timeText;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final SuperTextView levelText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SuperTextView weightText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Binding of an included layout rather than a plain view. The constructor registers it as
     * contained in this binding.
     */
    @NonNull
    public final IncludeFishDetailBinding adContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final SuperTextView followText;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final View lineView;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FixedIndicatorView tabIndicator;

    @NonNull
    public final ImageView backIcon;

    
    /**
     * Parameter order differs from the field declaration order; for example, priceText comes after
     * actionLayout here. Arguments must therefore follow this signature, not the field list.
     */
    public FishingDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, RelativeLayout headerLayout, LinearLayout infoLayout, SuperTextView nameText, SuperTextView addressText, SuperTextView timeText, RecyclerView recordList, SuperTextView levelText, NestedScrollView scrollView, SuperTextView weightText, ConstraintLayout contentLayout, IncludeFishDetailBinding adContainer, View divider, LinearLayout bottomLayout, LinearLayout actionLayout, TextView priceText, SuperTextView followText, ImageView photoView, View lineView, RecyclerView commentList, FixedIndicatorView tabIndicator, TextView titleText, ImageView backIcon) {
        // _localFieldCount tells the base class how many observable local variables this binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.addressText = addressText;
        this.timeText = timeText;
        this.recordList = recordList;
        this.levelText = levelText;
        this.scrollView = scrollView;
        this.weightText = weightText;
        this.contentLayout = contentLayout;
        this.adContainer = adContainer;
        // Links the included layout's binding to this one, so it is handled as part of this
        // binding rather than on its own.
        setContainedBinding(this.adContainer);
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.priceText = priceText;
        this.followText = followText;
        this.photoView = photoView;
        this.lineView = lineView;
        this.commentList = commentList;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.backIcon = backIcon;
    }

    public abstract void setActivity(@Nullable FishingDetailActivity activity);

    @Nullable
    public FishingDetailActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static FishingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FishingDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FishingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root with attachToRoot false returns a detached view tree for the caller
        // to place.
        return (FishingDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fishing_detail, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FishingDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_fishing_detail under root, attaching it only when attachToRoot is
        // true. The cast relies on that layout producing a binding of this type.
        return (FishingDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fishing_detail, root, attachToRoot, component);
    }
    public static FishingDetailActivityBinding bind(@NonNull View view) {
        // Supplies the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FishingDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of creating a new one. The view must come
        // from activity_fishing_detail for the cast to hold.
        return (FishingDetailActivityBinding) ViewDataBinding.bind(component, view, R.layout.activity_fishing_detail);
    }
}
