/*
 * Connects SkillDetailHeader's annotated fields and click handler to the views inside it. The
 * constructor looks up six views by id and assigns them to the target's fields. It also hangs a
 * debounced click listener on the avatar, nickname and follow button, each calling
 * target.onViewClicked. ButterKnife.bind in SkillDetailHeader finds this class by its name, and
 * unbind undoes the work and may run only once.
 */
package com.lanvaria.udiao685216.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SkillDetailHeader_ViewBinding implements Unbinder {
  public SkillDetailHeader target;

  /**
   * These three view references are kept so that unbind can later detach the click listeners from
   * the same views.
   */
  public View avatarView;

  public View nicknameView;

  public View guanzhuView;

  @UiThread
  public SkillDetailHeader_ViewBinding(SkillDetailHeader target) {
    // The one-argument form searches for the views inside the header itself.
    this(target, target);
  }

  @UiThread
  public SkillDetailHeader_ViewBinding(final SkillDetailHeader target, View source) {
    this.target = target;

    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    // findRequiredView and castView fail with the quoted description if the id is missing or the
    // view has another type. A layout change therefore shows up here rather than as a null field
    // later.
    View view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inckname, "field 'inckname' and method 'onViewClicked'");
    target.inckname = Utils.castView(view, R.id.inckname, "field 'inckname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_guanzhu, "field 'personGuanzhu' and method 'onViewClicked'");
    target.personGuanzhu = Utils.castView(view, R.id.person_guanzhu, "field 'personGuanzhu'", SuperTextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pictureTime = Utils.findRequiredViewAsType(source, R.id.picture_time, "field 'pictureTime'", TextView.class);
    target.newsUser = Utils.findRequiredViewAsType(source, R.id.news_user, "field 'newsUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDetailHeader target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.avatar = null;
    target.inckname = null;
    target.personGuanzhu = null;
    target.pictureTime = null;
    target.newsUser = null;

    // Removing the listeners drops their references back to the header.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
  }
}
