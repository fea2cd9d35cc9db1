/*
 * Binds the market add-on layout's views to a MarketAddOnView and forwards clicks on seven of them
 * to its onClick. The constructors collect the indexed views through mapBindings and hand them to
 * the superclass, then invalidateAll schedules a first binding pass. setClickHandler, reached
 * directly or through setVariable with id 1, stores the handler and sets bit 0x1 of mDirtyFlags.
 * executeBindings later reads and clears the flags under the object lock and installs one shared
 * OnClickListenerImpl, or null when no handler is set; bit 0x2 stands for a full rebind.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.view.MarketAddOnView;

import unnamed.LayoutMarketAddonBinding;

public class LayoutMarketAddonBindingImpl extends LayoutMarketAddonBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 8 to 19 of the bindings array, while slots 0 to 7 hold the root and the
        // seven clickable views, which mapBindings finds by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 8);
        sViewsWithIds.put(R.id.list_filter, 9);
        sViewsWithIds.put(R.id.price, 10);
        sViewsWithIds.put(R.id.up, 11);
        sViewsWithIds.put(R.id.down, 12);
        sViewsWithIds.put(R.id.quan_layout, 13);
        sViewsWithIds.put(R.id.coupon_select, 14);
        sViewsWithIds.put(R.id.youhuiquan, 15);
        sViewsWithIds.put(R.id.refresh, 16);
        sViewsWithIds.put(R.id.rv_list, 17);
        sViewsWithIds.put(R.id.cl_bottom, 18);
        sViewsWithIds.put(R.id.tv_need_price, 19);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;

    public LayoutMarketAddonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array, one slot for each indexed view from 0 through
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public LayoutMarketAddonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to handle;
        // each cast must match the view type stored in that slot.
        super(bindingComponent, root, 0
            , (com.elreria.baselib.widget.DrawableTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.elreria.baselib.widget.seach.SearchView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the layout tags that mapBindings used to find the eight bound views.
        this.recommendTab.setTag(null);
        this.clearSearchButton.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.cartTab.setTag(null);
        this.searchView.setTag(null);
        this.tvDecide.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first executeBindings to set every listener, even if setClickHandler is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, means a change has not yet been applied
        // by executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all bits with 0x2, which passes the 0x3 mask in executeBindings, so
                // every listener is reapplied.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // There is no _dirty_ fields to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 belongs to this layout; any other id returns false so the caller
        // knows it was not consumed.
        if (1 == variableId) {
            setClickHandler((MarketAddOnView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable MarketAddOnView View) {
        // mView is held by the superclass and is stored before the flag is set, so the next pass
        // reads the new handler.
        this.mView = View;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        // Notifies observers of property 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketAddOnView view = mView;
        OnClickListenerImpl viewOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the handler bit and the full-rebind bit. For example, setClickHandler(v)
        // leaves the flags at 0x1, 0x1 & 0x3 is 1, and a listener bound to v is built.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the listener variable stays null, so the block below clears
                // the click listener on all seven views.
                if (view != null) {
                    // read view::onClick
                        if (mOnClickListener == null) {
                            // One listener is created lazily and then reused; bindView only swaps
                            // its target.
                            mOnClickListener = new OnClickListenerImpl();
                        }
                    viewOnClickAndroidViewViewOnClickListener = mOnClickListener.bindView(view);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.recommendTab.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.clearSearchButton.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.priceLayout.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.cartTab.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.searchView.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.tvDecide.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketAddOnView view;
        /**
         * Returns null for a null target, so the caller installs no listener.
         */
        public OnClickListenerImpl bindView(MarketAddOnView view) {
            this.view = view;
            return view == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener installed after bindView was given a non-null
            // handler.
            this.view.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
