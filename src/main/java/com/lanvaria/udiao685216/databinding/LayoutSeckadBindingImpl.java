/*
 * Binds a SecAdAdapter and a SecKADView to a four-view layout. The adapter goes onto recyclerView,
 * and clicks on clickView, recyclerView and titleView go to the view's onViewClick. Each setter
 * sets its own dirty bit, and executeBindings reapplies only the parts whose bit, or the
 * full-rebind bit 0x4, is set. No view is looked up by id; all four come from their layout tags.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.adapter.item.SecAdAdapter;
import com.lanvaria.udiao685216.widget.SecKADView;

import unnamed.SecKADViewBinding;

public class LayoutSeckadBindingImpl extends SecKADViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view in this layout is a bound view located by its tag.
        sViewsWithIds = null;
    }
    // listeners
    public OnClickListenerImpl mOnClickListener;

    public LayoutSeckadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three other views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutSeckadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to locate the four views.
        this.clickView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // 0x4 passes both the 0x6 and the 0x5 masks, so a full rebind redoes the listeners
                // and the adapter.
                mDirtyFlags = 0x4L;
        }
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
        // Ids 3 and 2 are the only accepted ids; any other id returns false.
        if (3 == variableId) {
            setAdapter((SecAdAdapter) variable);
        }
        else if (2 == variableId) {
            setView((SecKADView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable SecAdAdapter Adapter) {
        // Sets only the adapter bit, so the click listeners are not touched by this change.
        this.mAdapter = Adapter;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable SecKADView View) {
        // Sets only the view bit, so the adapter is not reassigned by this change.
        this.mView = View;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter called during binding marks work for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecAdAdapter adapter = mAdapter;
        SecKADView view = mView;
        OnClickListenerImpl viewOnClickAndroidViewViewOnClickListener = null;

        // 0x6 is the view bit or the full rebind. For example, setAdapter(a) alone leaves the
        // flags at 0x1; 0x1 & 0x6 is 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view leaves the listener variable null, which clears the click listener
                // on all three views below.
                if (view != null) {
                    // read view::onViewClick
                        if (mOnClickListener == null) {
                            mOnClickListener = new OnClickListenerImpl();
                        }
                    viewOnClickAndroidViewViewOnClickListener = mOnClickListener.bindView(view);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.clickView.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.recyclerView.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
            this.titleView.setOnClickListener(viewOnClickAndroidViewViewOnClickListener);
        }
        // 0x5 is the adapter bit or the full rebind. With flags at 0x2 from setView, 0x2 & 0x5 is
        // 0, so the adapter is not set again; a null adapter is passed to recyclerView as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SecKADView view;
        public OnClickListenerImpl bindView(SecKADView view) {
            this.view = view;
            // Returns null for a null target, so no listener is installed.
            return view == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.view.onViewClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): view
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
