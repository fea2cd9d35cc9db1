/*
 * Attaches the after-sales comment screen's submit text view to a MarketASCommentFragment, so that
 * a tap reaches the fragment's onClick. The comment input, rating bar, divider and title are only
 * looked up and exposed through the superclass fields; no values are bound into them. setFragment
 * marks bit 0x1 and invalidateAll marks 0x2. executeBindings swaps the flags out under the lock
 * and, when either bit is set, reattaches or clears the submit listener.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.market.MarketASCommentFragment;
import com.elreria.baselib.widget.RatingBar;

import unnamed.FragmentAfterSellingCommentBinding;

public class FragmentAfterSellingCommentBindingImpl extends FragmentAfterSellingCommentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 belong to views that are found by id; slot 1 is the tagged submit view and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.top_line, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.star_level, 4);
        sViewsWithIds.put(R.id.et_comment, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reused across passes and pointed at whichever fragment was current at the last pass.
     */
    public OnClickListenerImpl mOnClickListener;

    public FragmentAfterSellingCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root at 0, tvSubmit at 1, and four views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentAfterSellingCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (RatingBar) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and tvSubmit had lookup tags to reset; views mapped through sViewsWithIds
        // are left as they are.
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here; the start value of mDirtyFlags keeps
        // hasPendingBindings true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 covers the mask used in executeBindings(), so assigning it triggers a full
                // rebind and overwrites the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is bound; other ids return false, and a value that isn't a
        // MarketASCommentFragment throws at the cast.
        if (2 == variableId) {
            setFragment((MarketASCommentFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MarketASCommentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is ORed in so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock lets a setFragment call made
            // during the pass schedule a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;
        MarketASCommentFragment fragment = mFragment;

        // Example: flags 0x1 from setFragment give 0x1 & 0x3 = 1, so the listener is rebuilt;
        // flags 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            // read fragment != null
            boolean fragmentJavaLangObjectNull = false;
            boolean fragmentJavaLangObjectNull1 = false;



            fragmentJavaLangObjectNull1 = (fragment) != (null);
            if (fragmentJavaLangObjectNull1) {


                fragmentJavaLangObjectNull = true;
            }
            if (fragmentJavaLangObjectNull) {
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // For a non-null fragment setValue returns the cached listener itself, now
                    // holding the new fragment.
                    fragmentOnClickListener = mOnClickListener.setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here removes the submit click handler while no fragment is set.
            this.tvSubmit.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public MarketASCommentFragment value;
        public OnClickListenerImpl setValue(MarketASCommentFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the view's listener in one
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on to the fragment.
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
