/*
 * Connects a recording-screen layout to its RecordXActivity. Slots 1 to 10 are found by binding
 * tag, slots 11 to 15 by id, and slot 0 is the root. Setting the activity raises flag 0 (0x1),
 * while invalidateAll sets flag 1 (0x2). Either bit makes executeBindings route clicks on ten
 * views through one shared listener to the activity's onClick.
 */
package com.lanvaria.udiao685216.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ActivityRecordBinding;

public class ActivityRecordBindingImpl extends ActivityRecordBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 11 to 15 are located by id; the ten views in slots 1 to 10 are the tagged
        // ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.videoview, 11);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.linearlayout, 12);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rl_layout, 13);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.list, 14);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.rl_bottom, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public OnClickListenerImpl onClickListener;

    /**
     * The 16 passed to mapBindings is one more than the highest slot, 15.
     */
    public ActivityRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields. The casts are positional: for example, slot 10 becomes the
        // RecordedButton and slot 11, registered for R.id.videoview, becomes the NeteaseView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.zhihu.matisse.udiao.widget.RecordedButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.netease.vcloud.video.render.NeteaseView) bindings[11]
            );
        this.back.setTag(null);
        this.address.setTag(null);
        this.tvXiangce.setTag(null);
        this.imgNum.setTag(null);
        this.ivBack.setTag(null);
        this.ivFinish.setTag(null);
        // Set after super returns because this subclass's final field cannot be assigned earlier.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordedButton.setTag(null);
        this.finish.setTag(null);
        this.tvPaizhao.setTag(null);
        this.tvShipin.setTag(null);
        setRootTag(root);
        // Called last, replacing the all-ones initial flags with 0x2 so the first pass sets the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 2, the id setActivity announces, is accepted; a value of another type makes the
        // cast throw.
        if (2 == variableId) {
            setActivity((com.lanvaria.udiao685216.activity.record.RecordXActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanvaria.udiao685216.activity.record.RecordXActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together under the lock, so a setter racing with this pass
        // schedules a new one instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidViewViewOnClickListenerMActivity = null;
        com.lanvaria.udiao685216.activity.record.RecordXActivity activity = mActivity;
        // Mask 0x3 matches either the activity bit or the all bit; with flags 0x1 after
        // setActivity, 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            // the listener object is created once and reused on later rebinds
            OnClickListenerImpl listener = this.onClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.onClickListener = listener;
            }
            androidViewViewOnClickListenerMActivity = listener.setValue(activity);
        }
        // If the activity is null, these ten calls pass null and remove the click listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.back.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.address.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvXiangce.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.imgNum.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.ivBack.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.ivFinish.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.recordedButton.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.finish.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvPaizhao.setOnClickListener(androidViewViewOnClickListenerMActivity);
            this.tvShipin.setOnClickListener(androidViewViewOnClickListenerMActivity);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.lanvaria.udiao685216.activity.record.RecordXActivity value;
        public OnClickListenerImpl setValue(com.lanvaria.udiao685216.activity.record.RecordXActivity value) {
            this.value = value;
            // Returning null for a null target turns the later setOnClickListener calls into
            // removals.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through so the activity can tell which of the ten views
            // fired.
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
