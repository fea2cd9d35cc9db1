/*
 * Routes taps on four text views of the order-waiting screen to a MarketOrderStatusFragment
 * through a single reusable listener. The constructor maps 33 slots from the inflated layout,
 * passes the typed views to the superclass, clears the layout tags on the root and the clickable
 * views, and then calls invalidateAll to request the first pass. setFragment stores the fragment,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings takes a snapshot of the bits under the
 * object lock and clears them. If bit 0x1 or 0x2 is set, it points the shared OnClickListenerImpl
 * at the current fragment and attaches it to the four views.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderStatusFragment;

import unnamed.MarketOrderWaitingBinding;

/**
 * Binds the order-waiting layout. Its only variable is the fragment, whose handleActionClick
 * receives clicks on phoneText, tvOne, tvThree and tvTwo.
 */
public class FragmentMarketOrderWaitingBindingImpl extends MarketOrderWaitingBinding  {

    /**
     * The layout has no include children, so mapBindings receives no include table.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, and mapBindings uses it to place views it
        // finds by id. Slots 5 to 32 come from this table. Slots 1 to 4 are absent, so they are
        // views that the layout marks by tag, and these four are the ones that receive the click
        // listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrolview, 5);
        sViewsWithIds.put(R.id.cl_address, 6);
        sViewsWithIds.put(R.id.iv_bg, 7);
        sViewsWithIds.put(R.id.iv_bg_2, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
        sViewsWithIds.put(R.id.cl_nameadd, 11);
        sViewsWithIds.put(R.id.tv_namenum, 12);
        sViewsWithIds.put(R.id.tv_address, 13);
        sViewsWithIds.put(R.id.rv_my_goods, 14);
        sViewsWithIds.put(R.id.cl_price, 15);
        sViewsWithIds.put(R.id.tv_order_num_title, 16);
        sViewsWithIds.put(R.id.tv_order_num, 17);
        sViewsWithIds.put(R.id.tv_order_time_title, 18);
        sViewsWithIds.put(R.id.tv_order_time, 19);
        sViewsWithIds.put(R.id.tv_order_payway_title, 20);
        sViewsWithIds.put(R.id.tv_order_payway, 21);
        sViewsWithIds.put(R.id.tv_order_paytime_title, 22);
        sViewsWithIds.put(R.id.tv_order_paytime, 23);
        sViewsWithIds.put(R.id.view_line, 24);
        sViewsWithIds.put(R.id.tv_order_price_title, 25);
        sViewsWithIds.put(R.id.tv_order_price, 26);
        sViewsWithIds.put(R.id.tv_order_carry_title, 27);
        sViewsWithIds.put(R.id.tv_order_carry, 28);
        sViewsWithIds.put(R.id.tv_order_coupon_title, 29);
        sViewsWithIds.put(R.id.tv_order_coupon, 30);
        sViewsWithIds.put(R.id.tv_pay_price_title, 31);
        sViewsWithIds.put(R.id.tv_pay_price, 32);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketOrderWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 covers the root at slot 0 plus every slot up to 32, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public FragmentMarketOrderWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange has no cases. Each
        // cast must match the view type at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[24]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the binding markers the layout put on the root and the four
        // tagged views, so their tags no longer carry binding data.
        this.rootLayout.setTag(null);
        this.phoneText.setTag(null);
        this.tvOne.setTag(null);
        this.tvThree.setTag(null);
        this.tvTwo.setTag(null);
        // Links the root view to this binding, so looking up the binding from the view later finds
        // this instance.
        setRootTag(root);
        // Runs last, so every view field is set before the first pass is requested. It also
        // replaces the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and 0x1 is set by setFragment; the 0x3 mask
                // tested in executeBindings() covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x2 left by the constructor. The method therefore
            // returns true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is cast to the fragment type. Any other id
        // returns false without touching the value, which tells the caller that this layout has no
        // such variable.
        if (2 == variableId) {
            setFragment((MarketOrderStatusFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MarketOrderStatusFragment Fragment) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 2 has changed, before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no local field id can match and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setFragment that arrives after
        // this point sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        MarketOrderStatusFragment Fragment = mFragment;
        // fragmentOnClickHandleActionClickAndroidViewView
        android.view.View.OnClickListener fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity = null;

        // For example, after setFragment alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 0x1, so the
        // listener is recomputed. With dirtyFlags at 0, neither block runs and the views keep
        // their current listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // The one OnClickListenerImpl is created on first use and reused on later passes,
                // only repointed at the new fragment. A null fragment leaves the local listener
                // null.
                if (Fragment != null) {
                    // read fragment::handleActionClick(AndroidViewView)
                    fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setFragment(Fragment));
                }
        }
        // Uses the same mask as the block above. Whatever listener was computed there, including
        // null, is applied here.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same instance goes on all four views, so handleActionClick has to tell the views
            // apart by the View it receives. A null listener drops any listener attached earlier.
            this.phoneText.setOnClickListener(fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity);
            this.tvOne.setOnClickListener(fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity);
            this.tvThree.setOnClickListener(fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity);
            this.tvTwo.setOnClickListener(fragmentOnClickHandleActionClickAndroidViewViewAndroidAppActivity);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that receives the clicks. It is replaced in place on each pass
         * instead of building a new listener.
         */
        public MarketOrderStatusFragment value;
        public OnClickListenerImpl setFragment(MarketOrderStatusFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a listener attached by executeBindings() always has
            // a non-null target when onClick runs.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.handleActionClick(arg0); 
        }
    }
}
