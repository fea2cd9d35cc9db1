/*
 * Connects ActivityPublishFishNewActivity's view fields to the views in its layout and routes
 * clicks back to it. The constructor looks up each view by id, casts it to the field's declared
 * type and stores it on the activity. Five clickable views get listeners that all call the single
 * onViewClicked(View), so the activity tells them apart by the view passed in. unbind reverses
 * this: it nulls every field, detaches the listeners and drops the activity reference. It may be
 * called only once per binding.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lanvaria.udiao685216.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class ActivityPublishFishNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  public ActivityPublishFishNewActivity target;

  /**
   * Kept, like the four view fields after it, only so that unbind can still remove the listener
   * after the activity's own field has been nulled.
   */
  public View viewLeft;

  public View viewRights;

  public View viewMap;

  public View viewPublish;

  public View viewQuestionMark;

  @UiThread
  public ActivityPublishFishNewActivity_ViewBinding(ActivityPublishFishNewActivity target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPublishFishNewActivity_ViewBinding(ActivityPublishFishNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout change that drops any of these ids breaks the screen at
    // bind time.
    target.fishingProgress = Utils.findRequiredViewAsType(source, R.id.fishing_progress, "field 'fishingProgress'", NumberProgressBar.class);
    target.fishingCancleUpdate = Utils.findRequiredViewAsType(source, R.id.fishing_cancle_update, "field 'fishingCancleUpdate'", TextView.class);
    target.fishingProgressLayout = Utils.findRequiredViewAsType(source, R.id.fishing_progress_layout, "field 'fishingProgressLayout'", LinearLayout.class);
    target.envProgress = Utils.findRequiredViewAsType(source, R.id.env_progress, "field 'envProgress'", NumberProgressBar.class);
    target.envCancleUpdate = Utils.findRequiredViewAsType(source, R.id.env_cancle_update, "field 'envCancleUpdate'", TextView.class);
    target.envProgressLayout = Utils.findRequiredViewAsType(source, R.id.env_progress_layout, "field 'envProgressLayout'", LinearLayout.class);
    target.hintLl = Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", ImageView.class);
    // Clickable views are first found as plain Views so the same object can be cast into the field
    // and also given a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    // The debouncing listener collapses a rapid double tap into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself; the activity must branch on its id, since one method
        // serves left, rights, map, publish and question_mark.
        target.onViewClicked(v);
      }
    });
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rights, "field 'rights' and method 'onViewClicked'");
    target.rights = Utils.castView(view, R.id.rights, "field 'rights'", TextView.class);
    viewRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgTwo = Utils.findRequiredViewAsType(source, R.id.right_img_two, "field 'rightImgTwo'", ImageView.class);
    target.includeRootLayoutIndex = Utils.findRequiredViewAsType(source, R.id.include_root_layout_index, "field 'includeRootLayoutIndex'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.wayOfFishing = Utils.findRequiredViewAsType(source, R.id.way_of_fishing, "field 'wayOfFishing'", RecyclerView.class);
    target.waterOfFishing = Utils.findRequiredViewAsType(source, R.id.water_of_fishing, "field 'waterOfFishing'", RecyclerView.class);
    target.evnOfFishing = Utils.findRequiredViewAsType(source, R.id.evn_of_fishing, "field 'evnOfFishing'", RecyclerView.class);
    target.edittextMoeyDay = Utils.findRequiredViewAsType(source, R.id.edittext_moey_day, "field 'edittextMoeyDay'", EditText.class);
    target.edittextMoeyWeight = Utils.findRequiredViewAsType(source, R.id.edittext_moey_weight, "field 'edittextMoeyWeight'", EditText.class);
    target.edittextMoeyCustomize = Utils.findRequiredViewAsType(source, R.id.edittext_moey_customize, "field 'edittextMoeyCustomize'", EditText.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.fishingImageList = Utils.findRequiredViewAsType(source, R.id.fishing_image_list, "field 'fishingImageList'", RecyclerView.class);
    target.environmentImageList = Utils.findRequiredViewAsType(source, R.id.environment_image_list, "field 'environmentImageList'", RecyclerView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onViewClicked'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", TextView.class);
    target.edittextAddressDetail = Utils.findRequiredViewAsType(source, R.id.edittext_address_detail, "field 'edittextAddressDetail'", EditText.class);
    target.edittextDescrib = Utils.findRequiredViewAsType(source, R.id.edittext_describ, "field 'edittextDescrib'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", SuperTextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.envChargeLayout = Utils.findRequiredViewAsType(source, R.id.env_charge_layout, "field 'envChargeLayout'", LinearLayout.class);
    // The question mark has no field on the activity; only its click is bound, and
    // viewQuestionMark is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.question_mark, "method 'onViewClicked'");
    viewQuestionMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPublishFishNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second call fails at the check above instead of nulling the fields again.
    this.target = null;

    // Releases the activity's references to the views it held.
    target.fishingProgress = null;
    target.fishingCancleUpdate = null;
    target.fishingProgressLayout = null;
    target.envProgress = null;
    target.envCancleUpdate = null;
    target.envProgressLayout = null;
    target.hintLl = null;
    target.left = null;
    target.mid = null;
    target.rights = null;
    target.rightImg = null;
    target.rightImgTwo = null;
    target.includeRootLayoutIndex = null;
    target.viewLine1 = null;
    target.wayOfFishing = null;
    target.waterOfFishing = null;
    target.evnOfFishing = null;
    target.edittextMoeyDay = null;
    target.edittextMoeyWeight = null;
    target.edittextMoeyCustomize = null;
    target.emptyView = null;
    target.scrollview = null;
    target.title1 = null;
    target.fishingImageList = null;
    target.environmentImageList = null;
    target.title2 = null;
    target.title3 = null;
    target.map = null;
    target.title4 = null;
    target.title5 = null;
    target.edittextAddressDetail = null;
    target.edittextDescrib = null;
    target.publish = null;
    target.envChargeLayout = null;

    // Each anonymous listener calls back into the captured target, so removing it drops that
    // view's hold on the activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRights.setOnClickListener(null);
    viewRights = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewQuestionMark.setOnClickListener(null);
    viewQuestionMark = null;
  }
}
