/*
 * Binds a layout that contains one included order layout and sends clicks on four views to a
 * MarketOrderRequestAsFragment. The included binding, layoutGoods, comes from slot 6 and is kept
 * in step with this binding: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to it. This binding uses three dirty bits: 0x1 for changes
 * reported by the include, 0x2 for setFragment and 0x4 for a full rebind. executeBindings
 * reattaches the shared listener only when 0x2 or 0x4 is set, and it always binds the include at
 * the end of the pass.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketOrderRequestAsFragment;

import unnamed.FragmentMarketRequestAsBinding;
import unnamed.IncludeLayoutOrderBinding;

public class FragmentMarketRequestAsBindingImpl extends FragmentMarketRequestAsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count passed to mapBindings. setIncludes(1, ...) says the
        // include sits inside the view at slot 1 (rlContainer), is inflated from
        // include_layout_order, and has its binding stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_order"},
            new int[] {6},
            new int[] {R.layout.include_layout_order});
        // Slots 7 to 10 are found by id. Slots 1 to 5 are not listed here, so they are found by
        // tag, and these are the views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_base, 7);
        sViewsWithIds.put(R.id.iv_exchange, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.iv_refund, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public OnClickListenerImpl mOnClickListener;
    // binding flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMarketRequestAsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentMarketRequestAsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, and local field 0 is the included binding
        // handled in onFieldChange. Because of the include table, bindings[6] holds a binding
        // object, not a view.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (IncludeLayoutOrderBinding) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[3]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[5]
            );
        this.clFirst.setTag(null);
        this.clSecond.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlContainer.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It lies inside the 0x6 mask, so the first pass
                // attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include here as well makes a full rebind reach its views too.
        layoutGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone is enough to report pending bindings.
        if (layoutGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        layoutGoods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted. Any other id returns false and the value is ignored.
        if (2 == variableId) {
            setFragment((MarketOrderRequestAsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MarketOrderRequestAsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // In this binding the fragment uses bit 0x2, because 0x1 is taken by changes from the
            // include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, and its change is handed on with the field id
            // that changed.
            case 0 :
                return onChangeIncludeLayout((IncludeLayoutOrderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(IncludeLayoutOrderBinding IncludeLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // This only marks the binding dirty. Bit 0x1 lies outside the 0x6 mask in
                        // executeBindings(), so no listener is reattached for it, though the include
                        // still runs at the end of that pass.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true reports the change as taken. Any field id other than 0 returns
                // false and leaves the flags unchanged.
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set during this pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        MarketOrderRequestAsFragment Fragment = mFragment;
        // fragmentOnClickClAndroidViewView
        android.view.View.OnClickListener fragmentOnClickClAndroidViewViewAndroidAppActivity = null;

        // For example, with flags 0x1 only, 0x1 & 0x6 is 0 and the listeners stay as they are.
        // With 0x2 or 0x4 set, the result is nonzero and the listener is recomputed from the
        // current fragment.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Fragment != null) {
                    // read fragment::onClick(AndroidViewView)
                    fragmentOnClickClAndroidViewViewAndroidAppActivity = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setFragment(Fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views share one listener, so the fragment's onClick has to tell them apart
            // by the view it receives.
            this.clFirst.setOnClickListener(fragmentOnClickClAndroidViewViewAndroidAppActivity);
            this.clSecond.setOnClickListener(fragmentOnClickClAndroidViewViewAndroidAppActivity);
            this.tvFirst.setOnClickListener(fragmentOnClickClAndroidViewViewAndroidAppActivity);
            this.tvSecond.setOnClickListener(fragmentOnClickClAndroidViewViewAndroidAppActivity);
        }
        executeBindingsOn(layoutGoods);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketOrderRequestAsFragment value;
        public OnClickListenerImpl setFragment(MarketOrderRequestAsFragment value) {
            this.value = value;
            // A null fragment yields a null listener. The views then have no click target, and
            // onClick never runs with a null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
