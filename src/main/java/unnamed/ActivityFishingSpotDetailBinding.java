/*
 * Holds typed references to the views of the activity_fishingspot_detail layout, plus a bindable
 * FishingSpotDetailActivity, for a fishing spot detail screen. The static inflate and bind
 * factories all funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id and cast the result to this class. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass calls the constructor with the
 * inflated views and implements setActivity. The view references are final and set once in the
 * constructor, so they stay fixed for the binding's life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotDetailActivity;
import com.lanvaria.udiao685216.widget.FishingSpotCommentView;
import com.lanvaria.udiao685216.widget.MyViewPager;
import com.elreria.baselib.widget.CustomScrollView;
import com.elreria.baselib.widget.DrawableTextView;

public abstract class ActivityFishingSpotDetailBinding extends ViewDataBinding {
    @Bindable
    protected FishingSpotDetailActivity mActivity;

    @NonNull
    public final DrawableTextView buttonNavigate;
    @NonNull
    public final FishingSpotCommentView commentView;
    @NonNull
    public final TextView textEmpty;

    /**
     * The six ImageViews are filled from the constructor arguments imageView through imageView6 in
     * the order cover, avatar, share, favorite, banner, location, which differs from the order
     * they are declared here.
     */
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final ImageView imageBanner;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageFavorite;
    @NonNull
    public final ImageView imageLocation;
    @NonNull
    public final ImageView imageShare;

    /**
     * Filled from the first five constructor arguments in the order top, middle, bottom, content,
     * comment; swapping two of those arguments would silently swap these sections.
     */
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final ConstraintLayout layoutComment;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ConstraintLayout layoutTop;

    /**
     * The six dividers come from view2 through view7 as top, middle, bottom, comment, info, map;
     * the plain view argument is the binding root handed to ViewDataBinding and is not stored
     * here.
     */
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerComment;
    @NonNull
    public final View dividerInfo;
    @NonNull
    public final View dividerMap;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerTop;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final CustomScrollView scrollContent;
    @NonNull
    public final DrawableTextView followButton;

    /**
     * Read by getActivity; unlike the view references it is public and not final.
     */
    @Bindable
    public FishingSpotDetailActivity activity;

    /**
     * textView2 through textView10 map to address, price, distance, rating, open time, phone,
     * intro, tips and comment count; textView goes to textName, textView11 to textSubmit and
     * textView12 to textEmpty.
     */
    @NonNull
    public final TextView textAddress;
    @NonNull
    public final TextView textCommentCount;
    @NonNull
    public final TextView textDistance;
    @NonNull
    public final TextView textIntro;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textOpenTime;
    @NonNull
    public final TextView textPhone;
    @NonNull
    public final TextView textPrice;
    @NonNull
    public final TextView textRating;
    @NonNull
    public final TextView textSubmit;
    @NonNull
    public final TextView textTips;

    @NonNull
    public final SuperTextView textTag;

    /**
     * Filled from recyclerView, recyclerView2 and recyclerView3 as photos, comments and spots.
     */
    @NonNull
    public final RecyclerView listComments;
    @NonNull
    public final RecyclerView listPhotos;
    @NonNull
    public final RecyclerView listSpots;

    @NonNull
    public final MyViewPager pager;

    /**
     * Arguments are matched by position only, so a caller must pass views in this parameter order
     * rather than field order; for example the first DrawableTextView becomes followButton and the
     * second, after textView10, becomes buttonNavigate. obj is the binding component and i is the
     * local field count, both handed to ViewDataBinding.
     */
    public ActivityFishingSpotDetailBinding(
            Object obj,
            View view,
            int i,
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3,
            ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5,
            FishingSpotCommentView fishingSpotCommentView,
            EditText editText,
            ImageView imageView,
            DrawableTextView drawableTextView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            View view2,
            View view3,
            View view4,
            View view5,
            View view6,
            View view7,
            TextView textView,
            SuperTextView superTextView,
            MyViewPager myViewPager,
            RecyclerView recyclerView,
            RecyclerView recyclerView2,
            RecyclerView recyclerView3,
            CustomScrollView customScrollView,
            ImageView imageView5,
            ImageView imageView6,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            DrawableTextView drawableTextView2,
            TextView textView11,
            TextView textView12) {
        super(obj, view, i);
        this.layoutTop = constraintLayout;
        this.layoutMiddle = constraintLayout2;
        this.layoutBottom = constraintLayout3;
        this.layoutContent = constraintLayout4;
        this.layoutComment = constraintLayout5;
        this.commentView = fishingSpotCommentView;
        this.commentInput = editText;
        this.imageCover = imageView;
        this.followButton = drawableTextView;
        this.imageAvatar = imageView2;
        this.imageShare = imageView3;
        this.imageFavorite = imageView4;
        this.dividerTop = view2;
        this.dividerMiddle = view3;
        this.dividerBottom = view4;
        this.dividerComment = view5;
        this.dividerInfo = view6;
        this.dividerMap = view7;
        this.textName = textView;
        this.textTag = superTextView;
        this.pager = myViewPager;
        this.listPhotos = recyclerView;
        this.listComments = recyclerView2;
        this.listSpots = recyclerView3;
        this.scrollContent = customScrollView;
        this.imageBanner = imageView5;
        this.imageLocation = imageView6;
        this.textAddress = textView2;
        this.textPrice = textView3;
        this.textDistance = textView4;
        this.textRating = textView5;
        this.textOpenTime = textView6;
        this.textPhone = textView7;
        this.textIntro = textView8;
        this.textTips = textView9;
        this.textCommentCount = textView10;
        this.buttonNavigate = drawableTextView2;
        this.textSubmit = textView11;
        this.textEmpty = textView12;
    }

    /**
     * z is attachToParent: when true and viewGroup is non-null, the inflated root is added to
     * viewGroup.
     */
    @NonNull
    public static ActivityFishingSpotDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated; that view must come from the
     * activity_fishingspot_detail layout.
     */
    public static ActivityFishingSpotDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FishingSpotDetailActivity getActivity() {
        return activity;
    }

    public abstract void setActivity(@Nullable FishingSpotDetailActivity fishingSpotDetailActivity);

    @Deprecated
    @NonNull
    public static ActivityFishingSpotDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup viewGroup, boolean z,
                                                           @Nullable Object obj) {
        // The cast throws ClassCastException if the binding created for this layout id is of
        // another type.
        return (ActivityFishingSpotDetailBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_fishingspot_detail, viewGroup, z, obj);
    }

    /**
     * Inflates with a null parent and attachToParent false, so the root is never attached and gets
     * no layout params from a parent.
     */
    @NonNull
    public static ActivityFishingSpotDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFishingSpotDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable Object obj) {
        return (ActivityFishingSpotDetailBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_fishingspot_detail, null, false, obj);
    }

    @Deprecated
    public static ActivityFishingSpotDetailBinding bind(@NonNull View view,
                                                        @Nullable Object obj) {
        // Argument order differs from the inflate factories: ViewDataBinding.bind takes the
        // component first, then the view and the layout id.
        return (ActivityFishingSpotDetailBinding) ViewDataBinding.bind(obj, view,
                R.layout.activity_fishingspot_detail);
    }
}
