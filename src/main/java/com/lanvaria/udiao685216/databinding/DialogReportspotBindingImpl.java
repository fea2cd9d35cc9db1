/*
 * Routes clicks from the report-type dialog's cancel view and four report-type text views to a
 * ReportTypeDialogFragment. The views are fetched once in the constructor from the slot array that
 * mapBindings fills. State lives in the mDirtyFlags long: setFragment sets 0x1, invalidateAll sets
 * 0x2, and each then asks for a rebind. executeBindings takes the flags and clears them under the
 * object lock. If either bit was set, it gives all five views one shared listener, or clears their
 * listeners when the fragment is null.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.fishingspot.ReportTypeDialogFragment;

import unnamed.DialogReportspotBinding;

public class DialogReportspotBindingImpl extends DialogReportspotBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 6 holds a view that has no binding expression and is found by its id; the super
        // constructor receives it as the LinearLayout argument.
        sViewsWithIds.put(R.id.ll_1, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept across passes so one listener object is reused when the fragment changes;
     * executeBindings creates it on first need.
     */
    public OnClickListenerImpl mOnClickListener;

    public DialogReportspotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: slots 0 to 5 come from tagged views in the layout, and slot 6 comes
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogReportspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Views found through their lookup tags have those tags reset to null once the fields hold
        // them.
        this.tvCancel.setTag(null);
        this.tvReportTypeOne.setTag(null);
        this.tvReportTypeTwo.setTag(null);
        this.tvReportTypeThree.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvReportTypeFour.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first pass; until it runs, the all-ones start value of mDirtyFlags makes
        // hasPendingBindings report true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Flag 0x2 alone makes executeBindings() redo
                // everything, and it replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the start value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; other ids return false and change
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setFragment((ReportTypeDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ReportTypeDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR keeps a 0x2 full-rebind bit that an earlier invalidateAll may have left pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter that runs during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickListener = null;
        ReportTypeDialogFragment fragment = mFragment;

        // Example: after setFragment alone the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners
        // are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // read fragment != null
            boolean fragmentJavaLangObjectNull = false;
            boolean fragmentJavaLangObjectNull1 = false;



            // With a null fragment both booleans stay false and fragmentOnClickListener stays
            // null, so the views lose their click listeners below.
            fragmentJavaLangObjectNull1 = (fragment) != (null);
            if (fragmentJavaLangObjectNull1) {


                fragmentJavaLangObjectNull = true;
            }
            if (fragmentJavaLangObjectNull) {
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickListener = mOnClickListener.setValue(fragment);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views share one listener, so the fragment's onClick must tell them apart by
            // the View it receives.
            this.tvCancel.setOnClickListener(fragmentOnClickListener);
            this.tvReportTypeOne.setOnClickListener(fragmentOnClickListener);
            this.tvReportTypeTwo.setOnClickListener(fragmentOnClickListener);
            this.tvReportTypeThree.setOnClickListener(fragmentOnClickListener);
            this.tvReportTypeFour.setOnClickListener(fragmentOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public ReportTypeDialogFragment value;
        /**
         * Returns null for a null fragment, so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ReportTypeDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the fragment stored by the last setValue.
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
