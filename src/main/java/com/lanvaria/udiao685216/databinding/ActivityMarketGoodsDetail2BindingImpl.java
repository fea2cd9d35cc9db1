/*
 * Connects a goods-detail activity layout to its activity. The constructor takes the view array
 * built from the inflated layout and passes most entries to the superclass as typed view fields.
 * It then clears the binding tags on the views that carry them and schedules a first binding. The
 * only bound variable is the activity: setting it raises a dirty bit. On the next pass,
 * executeBindings reads and clears the bits and points thirteen clickable views at one shared
 * OnClickListenerImpl that forwards to the activity. mDirtyFlags is the state shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings, and each of these methods reads
 * or changes it inside synchronized(this).
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MarketGoodsDetail2Binding;

public class ActivityMarketGoodsDetail2BindingImpl extends MarketGoodsDetail2Binding  {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array. Slots 0 to 13 are not listed here;
     * mapBindings fills them from the views that carry binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index the constructor reads for that view's type. For
        // example, R.id.scroll_view goes to slot 14, which the constructor casts to
        // CustomScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.scroll_view, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_scrollview, 15);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.photoviewpager, 16);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.num, 17);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_price, 18);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_cost, 19);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_normal, 20);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_price_current, 21);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_price_origin, 22);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_selledcount, 23);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_active, 24);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_crown1, 25);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_sec_price, 26);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_origin_price, 27);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_sec_selledcount, 28);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_goods_title, 29);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_goods_subtitle, 30);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_vipline, 31);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_crown, 32);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_member_price_title, 33);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_member_price, 34);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_member_info, 35);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_select_member, 36);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_specification, 37);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_specification_info, 38);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_select_specification, 39);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view, 40);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_freight_info, 41);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_select_freight, 42);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_comment, 43);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_comment, 44);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.comment_view, 45);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rl_comment, 46);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_comment, 47);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_detail, 48);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_l, 49);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_dot_l, 50);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_r, 51);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_dot_r, 52);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_detail, 53);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_detail_words, 54);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rl_detail, 55);
        // Slot 62 is the first view passed to the superclass constructor, so these ids do not
        // follow the argument order.
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rv_detail, 56);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_l2, 57);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_dot_l2, 58);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_r2, 59);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_dot_r2, 60);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_end, 61);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.bottom, 62);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_detail_bottom, 63);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.service, 64);
        // R.id.cart in slot 65 and R.id.service in slot 64 are both cast to MarketTab.
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cart, 65);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_buy_bottom, 66);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_sec_ready_buy, 67);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.mycount, 68);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_count, 69);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_miaosha_shi, 70);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_miaosha_minter, 71);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_miaosha_second, 72);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.market_comment, 73);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_titile_bg, 74);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.title_root, 75);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_mid_title, 76);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_title, 77);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_goods, 78);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_comment, 79);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_detail, 80);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    // listeners
    public OnClickListenerImpl onClickListener;

    /**
     * Entry point at inflation time. mapBindings walks root and returns 81 entries, one for each
     * slot from 0 to 80, so this size must grow if a higher slot is added.
     */
    public ActivityMarketGoodsDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout. It is kept in this class's own rootLayout3 field rather than
     * passed to the superclass.
     */
    public ActivityMarketGoodsDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. The casts that follow are positional and must match the superclass constructor's
        // parameter order exactly.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[62]
            , (com.lanvaria.udiao685216.widget.market.MarketTab) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[69]
            , (com.lanvaria.udiao685216.widget.market.MarketCommentView) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (com.lanvaria.udiao685216.widget.MyViewPager) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (com.elreria.baselib.widget.CustomScrollView) bindings[14]
            , (com.lanvaria.udiao685216.widget.market.MarketTab) bindings[64]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[78]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[31]
            );
        // Clearing the tags on the tagged views in slots 1 to 13 removes the markers that
        // mapBindings used to find them.
        this.colorLayout.setTag(null);
        this.goodsTabText.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.detailTabText.setTag(null);
        this.txtReviewTxt.setTag(null);
        // Assigned here, after super returns, because this subclass's final field cannot be set
        // before the superclass constructor finishes.
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.txtAttribute.setTag(null);
        this.iconTag.setTag(null);
        this.discountText.setTag(null);
        this.addCart.setTag(null);
        this.addInterest.setTag(null);
        this.more.setTag(null);
        this.shopcart.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last so every view field is set before a rebind can touch it. The field initializer
        // runs right after super, so this replaces the all-ones initial mDirtyFlags with just the
        // all bit, 0x2.
        invalidateAll();
    }

    /**
     * Marks every binding stale by setting only flag 1. Any earlier activity bit is dropped, which
     * changes nothing because executeBindings treats 0x1 and 0x2 alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of calling it, so several setter calls made before the
        // pass runs lead to a single pass.
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidateAll call until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only know variable ids. Id 2 is the same id that setActivity
     * announces through notifyPropertyChanged, and the cast throws ClassCastException for a value
     * of another type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity) variable);
        }
        else {
            // Any other id is ignored and reported with false, and the dirty flags stay untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, which may be null, and raises flag 0 so the next pass rewires the click
     * listeners.
     */
    @Override
    public void setActivity(@Nullable com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks for id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the pass raises a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity activity = mActivity;
        OnClickListenerImpl androidViewViewOnClickListenerMActivity = null;
        // Mask 0x3 covers both the activity bit and the all bit. After the constructor the flags
        // hold 0x2, and 0x2 & 0x3 = 2, so the listeners are assigned even if setActivity was never
        // called.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // the listener object is created once and reused on later rebinds
            OnClickListenerImpl listener = this.onClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.onClickListener = listener;
            }
            // Repoints the single shared listener at the current activity, so a new activity
            // becomes the target for all thirteen views at once.
            androidViewViewOnClickListenerMActivity = listener.setValue(activity);
        }
        // When the activity is null, the listener variable stays null, so these calls remove any
        // click listener these views had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.colorLayout.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.goodsTabText.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.titleText.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.icon.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.detailTabText.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.txtReviewTxt.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.txtAttribute.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.iconTag.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.discountText.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.addCart.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.addInterest.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.more.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.shopcart.setOnClickListener(androidViewViewOnClickListenerMActivity);
        }
    }

    /**
     * Nothing in this layout is observed, so no field change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click. It is public and mutable so that executeBindings can
         * retarget the one instance.
         */
        public com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity value;
        public OnClickListenerImpl setValue(com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity value) {
            this.value = value;
            // Returning null for a null target lets callers pass the result straight to
            // setOnClickListener to remove listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes on the clicked view itself, which lets the activity tell apart the thirteen
            // views that share this listener.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): all
    flag mapping end*/
}
