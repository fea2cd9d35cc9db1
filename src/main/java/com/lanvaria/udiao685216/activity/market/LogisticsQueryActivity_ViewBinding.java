/*
 * Holds ButterKnife's view lookups for LogisticsQueryActivity. The constructor finds each bound id
 * in the given view tree, casts it to the field's type and assigns it to the activity's field;
 * unbind clears those same fields and the stored target. ButterKnife.bind(this) in the activity's
 * onCreate constructs it after setContentView, so the layout must already be set.
 */
package com.lanvaria.udiao685216.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;

public class LogisticsQueryActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    public LogisticsQueryActivity target;

    @UiThread
    public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target) {
        // Binding an activity searches its window's decor view, which contains the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from the tree
        // or the view is not of the expected class, naming the field in the message.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
        target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
        target.rightImgTwo = Utils.findRequiredViewAsType(source, R.id.right_img_two, "field 'rightImgTwo'", ImageView.class);
        target.includeRootLayoutIndex = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayoutIndex'", RelativeLayout.class);
        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.image_view_logo, "field 'imageViewLogo'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
        target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.clNull = Utils.findRequiredViewAsType(source, R.id.cl_null, "field 'clNull'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw; after that every bound field is reset
        // to null, so the activity must not touch those views afterwards.
        LogisticsQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.mid = null;
        target.rights = null;
        target.rightImg = null;
        target.rightImgTwo = null;
        target.includeRootLayoutIndex = null;
        target.imageViewLogo = null;
        target.tvNum = null;
        target.tvName = null;
        target.tvAddress = null;
        target.clTop = null;
        target.rvLogistics = null;
        target.ivIcon = null;
        target.clNull = null;
    }
}
