/*
 * Exposes every view of the catch detail screen as a final field and carries the activity variable
 * that the header items' click expressions call. The host inflates or binds the layout, then calls
 * setActivity; before that, getActivity returns null. The ad slot is itself a binding for an
 * included layout, nested into this one so that both update together. None of the fields change
 * after construction, so a reference taken once stays valid for as long as the binding lives.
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
import com.elreria.baselib.widget.WaveTextLayout;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data binding of activity_fishing_details, the catch detail screen: the author header, the catch
 * facts (name, place, time, weight, level as a wave text), photos, the ad slot (include_fish_detail),
 * the shop list, comment tabs and list, and the bottom bar; the header items call the activity.
 */
public abstract class FishingDetailsKtActivityBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final SuperTextView nameText;

    @NonNull
    public final SuperTextView addressText;

    @NonNull
    public final SuperTextView timeText;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final WaveTextLayout levelText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SuperTextView weightText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * This is the binding of the included ad layout, not a view; its root view is
     * adContainer.getRoot().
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
    public final TextView priceText;

    @NonNull
    public final SuperTextView followText;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final View lineView;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final FixedIndicatorView tabIndicator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @Bindable
    protected FishingDetailsKtActivity mActivity;

    /**
     * Stores twenty-two views and one included binding. Five parameters are SuperTextView, so
     * swapping two arguments, such as nameText and timeText, would still compile and leave each
     * field pointing at the other's view.
     */
    protected FishingDetailsKtActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView avatarView,
            RelativeLayout headerLayout,
            LinearLayout infoLayout,
            SuperTextView nameText,
            SuperTextView addressText,
            SuperTextView timeText,
            RecyclerView recordList,
            WaveTextLayout levelText,
            NestedScrollView scrollView,
            SuperTextView weightText,
            ConstraintLayout contentLayout,
            IncludeFishDetailBinding adContainer,
            View divider,
            LinearLayout bottomLayout,
            LinearLayout actionLayout,
            TextView priceText,
            SuperTextView followText,
            ImageView photoView,
            View lineView,
            RecyclerView commentList,
            FixedIndicatorView tabIndicator,
            TextView titleText,
            ImageView backIcon) {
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
        // Links the ad binding to this one, so a rebind here also runs the included layout's
        // pending bindings instead of letting it schedule its own.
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

    public abstract void setActivity(@Nullable FishingDetailsKtActivity activity);

    @Nullable
    public FishingDetailsKtActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static FishingDetailsKtActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // resolves the layout_ attributes.
        return DataBindingUtil.inflate(inflater, R.layout.activity_fishing_details, root, attachToRoot);
    }

    @NonNull
    public static FishingDetailsKtActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped and the caller must attach the
        // view.
        return inflate(inflater, null, false);
    }

    public static FishingDetailsKtActivityBinding bind(@NonNull View view) {
        // Binds an already inflated activity_fishing_details root; the cast fails if the view came
        // from another binding layout.
        return (FishingDetailsKtActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fishing_details);
    }
}
