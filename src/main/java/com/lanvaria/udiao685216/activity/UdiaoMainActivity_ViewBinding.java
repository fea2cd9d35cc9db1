/*
 * Binds UdiaoMainActivity's view fields to views in a layout tree and wires three of them to the
 * activity's click handler. The constructor looks up each id under the given root, casts the view
 * to the field's type and stores it on the activity. The ids left, tv_right_two and img_left_three
 * also get a debouncing listener that forwards the clicked view to onViewClicked(View). unbind
 * reverses this by nulling the activity fields and detaching the listeners, and it may succeed
 * only once after construction.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.NoScrollChangeHViewPager;
import com.lanvaria.udiao685216.widget.bounce.BounceView;
import com.lanvaria.udiao685216.widget.fishinglist.UDMapView;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class UdiaoMainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    public UdiaoMainActivity activity;
    /**
     * The three clickable views are kept here so that unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    public View leftClickView;
    public View tvRightTwoClickView;
    public View imgLeftThreeClickView;

    @UiThread
    public UdiaoMainActivity_ViewBinding(UdiaoMainActivity activity) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or every required lookup fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UdiaoMainActivity_ViewBinding(final UdiaoMainActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws when the id is absent under the root. The description string
        // names the field and the method in that error.
        View view1 = Utils.findRequiredView(view,R.id.left,"field 'left' and method 'onViewClicked'");
        activity.left  = Utils.castView(view1, R.id.left, "field 'left'", TextView.class);
        leftClickView = view1;
        // All three listeners pass the view itself, so onViewClicked has to tell them apart by id.
        // The debouncing base class drops a repeated tap that arrives before it re-arms.
        leftClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view,R.id.tv_right_two,"field 'tvRightTwo' and method 'onViewClicked'");
        activity.tvRightTwo = Utils.castView(view2,R.id.tv_right_two,"field 'tvRightTwo'" , SuperTextView.class);
        tvRightTwoClickView = view2;
        tvRightTwoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step, for fields that have no
        // click handler.
        activity.includeRootLayout = Utils.findRequiredViewAsType(view, R.id.include_root_layout, "field 'includeRootLayout'", RelativeLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(view,R.id.viewPager,"field 'viewPager'", NoScrollChangeHViewPager.class);
        activity.tab = Utils.findRequiredViewAsType(view,R.id.tab,"field 'tab'",PageNavigationView.class);
        View view3 = Utils.findRequiredView(view,R.id.img_left_three,"field 'imgLeftThree' and method 'onViewClicked'");
        activity.imgLeftThree = Utils.castView(view3,R.id.img_left_three,"field 'imgLeftThree'",ImageView.class);
        imgLeftThreeClickView = view3;
        imgLeftThreeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.llFolder = Utils.findRequiredViewAsType(view,R.id.ll_folder,"field 'llFolder'",LinearLayout.class);
        activity.llNote = Utils.findRequiredViewAsType(view,R.id.ll_note,"field 'llNote'",LinearLayout.class);
        activity.bounceContent = Utils.findRequiredViewAsType(view,R.id.bounce_content,"field 'bounceContent'",RelativeLayout.class);
        activity.bouncePub = Utils.findRequiredViewAsType(view,R.id.bounce_pub,"field 'bouncePub'", ImageView.class);
        activity.bounce = Utils.findRequiredViewAsType(view,R.id.bounce,"field 'bounce'", BounceView.class);
        activity.udMapView = Utils.findRequiredViewAsType(view, R.id.udmapview, "field 'udMapView'", UDMapView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UdiaoMainActivity target = activity;
        // A second unbind finds activity already null and throws instead of detaching the
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.left = null; target.tvRightTwo = null;
        target.includeRootLayout = null;
        target.viewPager = null; target.tab = null; target.imgLeftThree =null;
        target.llFolder = null; target.llNote = null;
        target.bounceContent = null; target.bouncePub = null; target.bounce = null;
        target.udMapView = null;

        // Removing the listeners drops the views' references to the anonymous classes, which each
        // hold the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        tvRightTwoClickView.setOnClickListener(null);
        tvRightTwoClickView = null;
        imgLeftThreeClickView.setOnClickListener(null);
        imgLeftThreeClickView = null;
    }
}
