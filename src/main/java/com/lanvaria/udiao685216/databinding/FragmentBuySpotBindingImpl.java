/*
 * Wires six views of the buy-spot layout to a BuySpotShowFragment: the confirm button, the ticket
 * option, the near-purchase option, the charge button, the close icon and the not-enough-balance
 * area. One shared listener forwards each tap to the fragment's onClick. setFragment sets dirty
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, if
 * either bit is set, gives the listener to all six views or removes it from all of them when no
 * fragment is set. The title image, cost, balance and hint views are only held as fields.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.sopt.BuySpotShowFragment;

import unnamed.FragmentBuySpotBinding;

public class FragmentBuySpotBindingImpl extends FragmentBuySpotBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 are views reached by id that have no binding expression; slots 1 to 6 are
        // the tagged clickable views.
        sViewsWithIds.put(R.id.iv_title, 7);
        sViewsWithIds.put(R.id.cost_tv, 8);
        sViewsWithIds.put(R.id.balance_tv, 9);
        sViewsWithIds.put(R.id.warm_hint, 10);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * A single listener instance, created on the first pass that has a fragment and repointed on
     * each later pass.
     */
    public OnClickListenerImpl mOnClickListener;

    public FragmentBuySpotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, six tagged views at 1 to 6, and four id-mapped views at 7 to
        // 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentBuySpotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (SuperTextView) bindings[4]
            , (SuperTextView) bindings[6]
            , (SuperTextView) bindings[8]
            , (SuperTextView) bindings[2]
            , (SuperTextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (SuperTextView) bindings[5]
            , (TextView) bindings[10]
            );
        // The lookup tags of the six clickable views and of the root are reset once the fields
        // hold them.
        this.ensureBuy.setTag(null);
        this.buyByTicket.setTag(null);
        this.hasBuyNear.setTag(null);
        this.charge.setTag(null);
        this.ivClose.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notEnoughLayout.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here; the all-ones start value keeps hasPendingBindings true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask in executeBindings().
                // Assigning it also overwrites the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, the start value included, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one handled; other ids give false, and a value of another type
        // fails the cast.
        if (2 == variableId) {
            setFragment((BuySpotShowFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable BuySpotShowFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORing preserves a 0x2 full-rebind bit that may still be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setFragment call during this pass sets a
            // new bit rather than being erased.
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;
        BuySpotShowFragment fragment = mFragment;

        // Example: flags 0x1 give 0x1 & 0x3 = 1 and flags 0x2 give 2, so either bit alone rebuilds
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // read fragment != null
            boolean fragmentJavaLangObjectNull = false;
            boolean fragmentJavaLangObjectNull1 = false;



            // A null fragment leaves fragmentOnClickListener null, which strips the click handlers
            // from all six views below.
            fragmentJavaLangObjectNull1 = (fragment) != (null);
            if (fragmentJavaLangObjectNull1) {


                fragmentJavaLangObjectNull = true;
            }
            if (fragmentJavaLangObjectNull) {
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null fragment this returns the cached listener itself, now holding
                    // the new fragment.
                    fragmentOnClickListener = mOnClickListener.setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The six views share one listener, so the fragment's onClick must tell them apart by
            // the View argument.
            this.ensureBuy.setOnClickListener(fragmentOnClickListener);
            this.buyByTicket.setOnClickListener(fragmentOnClickListener);
            this.hasBuyNear.setOnClickListener(fragmentOnClickListener);
            this.charge.setOnClickListener(fragmentOnClickListener);
            this.ivClose.setOnClickListener(fragmentOnClickListener);
            this.notEnoughLayout.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public BuySpotShowFragment value;
        public OnClickListenerImpl setValue(BuySpotShowFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the result be passed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment stored by the last setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
