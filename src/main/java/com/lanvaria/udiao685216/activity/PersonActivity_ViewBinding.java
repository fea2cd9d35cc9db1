/*
 * Binds PersonActivity's layout views into the activity's fields and attaches debounced click
 * listeners that forward to the activity's onViewClicked handlers. The constructor looks up every
 * view once. Clickable views are also kept in this object's own fields so that unbind can later
 * detach their listeners. unbind then clears the activity's fields and this object's references,
 * and can run only once per binding.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the bound activity until unbind; a null target marks this binding as already cleared.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  public PersonActivity target;

  /**
   * This and the other view fields below hold only the clickable views, so unbind can remove their
   * listeners without searching the layout again.
   */
  public View viewIncludeRootLayout;

  public View viewRightImg;

  public View viewMyAvatar;

  public View viewPersonEdit;

  public View viewPersonGuanzhu;

  public View viewLlIncome;

  public View viewAllenStvFishing;

  public View viewAllenStvFollow;

  public View viewAllenStvInvite;

  public View viewAllenStvFans;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
    target.rights = Utils.findRequiredViewAsType(source, R.id.rights, "field 'rights'", TextView.class);
    // This view is both stored as a RelativeLayout field and wired to two handlers, as the
    // description string records.
    view = Utils.findRequiredView(source, R.id.include_root_layout_index, "field 'includeRootLayout', method 'onViewClicked', and method 'onViewClicked'");
    target.includeRootLayout = Utils.castView(view, R.id.include_root_layout_index, "field 'includeRootLayout'", RelativeLayout.class);
    viewIncludeRootLayout = view;
    // A single click runs both handlers in order: first the view-taking onViewClicked, then the
    // no-argument one. Debouncing suppresses a rapid second click before either runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    viewRightImg = view;
    // All remaining clickable views share the view-taking onViewClicked, which has to tell them
    // apart by the passed view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_avatar, "field 'myAvatar' and method 'onViewClicked'");
    target.myAvatar = Utils.castView(view, R.id.my_avatar, "field 'myAvatar'", CircleImageView.class);
    viewMyAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_edit, "field 'personEdit' and method 'onViewClicked'");
    target.personEdit = Utils.castView(view, R.id.person_edit, "field 'personEdit'", SuperTextView.class);
    viewPersonEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_guanzhu, "field 'personGuanzhu' and method 'onViewClicked'");
    target.personGuanzhu = Utils.castView(view, R.id.person_guanzhu, "field 'personGuanzhu'", SuperTextView.class);
    viewPersonGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups bind views that have no click handling, so no reference to them is kept for
    // unbind.
    target.nicknameSex = Utils.findRequiredViewAsType(source, R.id.nickname_sex, "field 'nicknameSex'", SuperTextView.class);
    target.myUdiaoNum = Utils.findRequiredViewAsType(source, R.id.my_udiao_num, "field 'myUdiaoNum'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.incomeNum = Utils.findRequiredViewAsType(source, R.id.income_num, "field 'incomeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome' and method 'onViewClicked'");
    target.llIncome = Utils.castView(view, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    viewLlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loc = Utils.findRequiredViewAsType(source, R.id.loc, "field 'loc'", SuperTextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.personImgList = Utils.findRequiredViewAsType(source, R.id.person_img_list, "field 'personImgList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.allen_stv_fishing, "field 'allenStvFishing' and method 'onViewClicked'");
    // These four fields use the fully qualified com.allen.library SuperTextView, a different class
    // from the imported SuperTextView used for personEdit and others. Each cast checks against its
    // own class.
    target.allenStvFishing = Utils.castView(view, R.id.allen_stv_fishing, "field 'allenStvFishing'", com.allen.library.SuperTextView.class);
    viewAllenStvFishing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_follow, "field 'allenStvFollow' and method 'onViewClicked'");
    target.allenStvFollow = Utils.castView(view, R.id.allen_stv_follow, "field 'allenStvFollow'", com.allen.library.SuperTextView.class);
    viewAllenStvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_invite, "field 'allenStvInvite' and method 'onViewClicked'");
    target.allenStvInvite = Utils.castView(view, R.id.allen_stv_invite, "field 'allenStvInvite'", com.allen.library.SuperTextView.class);
    viewAllenStvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allen_stv_fans, "field 'allenStvFans' and method 'onViewClicked'");
    target.allenStvFans = Utils.castView(view, R.id.allen_stv_fans, "field 'allenStvFans'", com.allen.library.SuperTextView.class);
    viewAllenStvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerRoot = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerRoot'", RelativeLayout.class);
    target.personIndicator = Utils.findRequiredViewAsType(source, R.id.person_indicator, "field 'personIndicator'", FixedIndicatorView.class);
    target.personViewPager = Utils.findRequiredViewAsType(source, R.id.person_viewPager, "field 'personViewPager'", ViewPager.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  /**
   * Must be called only once. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the field resets, so the binding counts as cleared even if a later step
    // fails.
    this.target = null;

    target.left = null;
    target.mid = null;
    target.rights = null;
    target.includeRootLayout = null;
    target.rightImg = null;
    target.myAvatar = null;
    target.personEdit = null;
    target.personGuanzhu = null;
    target.nicknameSex = null;
    target.myUdiaoNum = null;
    target.llName = null;
    target.incomeNum = null;
    target.llIncome = null;
    target.loc = null;
    target.sign = null;
    target.personImgList = null;
    target.allenStvFishing = null;
    target.allenStvFollow = null;
    target.allenStvInvite = null;
    target.allenStvFans = null;
    target.headerRoot = null;
    target.personIndicator = null;
    target.personViewPager = null;
    target.iv_bg = null;

    // Removing the listeners drops the anonymous listener objects, which capture target, so the
    // views no longer point back at the activity. Nulling the view fields then frees this
    // binding's own references.
    viewIncludeRootLayout.setOnClickListener(null);
    viewIncludeRootLayout = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewMyAvatar.setOnClickListener(null);
    viewMyAvatar = null;
    viewPersonEdit.setOnClickListener(null);
    viewPersonEdit = null;
    viewPersonGuanzhu.setOnClickListener(null);
    viewPersonGuanzhu = null;
    viewLlIncome.setOnClickListener(null);
    viewLlIncome = null;
    viewAllenStvFishing.setOnClickListener(null);
    viewAllenStvFishing = null;
    viewAllenStvFollow.setOnClickListener(null);
    viewAllenStvFollow = null;
    viewAllenStvInvite.setOnClickListener(null);
    viewAllenStvInvite = null;
    viewAllenStvFans.setOnClickListener(null);
    viewAllenStvFans = null;
  }
}
