/*
 * Looks up EditInfoActivity's eleven views by id and stores them in the activity's fields. It also
 * gives nine of them a debouncing click listener that forwards to onViewClicked, and unbind undoes
 * both. The lookups run at once in the constructor, so the activity's content view must already be
 * set. unbind may be called only once.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanvaria.udiao685216.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds EditInfoActivity's views. Every row, the avatar, the background button and back go to the
 * single onViewClicked, which switches on the view id.
 */
public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  public EditInfoActivity target;

  /** The clickable views, kept so unbind can remove their listeners. */
  public View[] clickViews;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description text, when the
    // id is missing or the view has another type. left and changeBack are the coorchice
    // SuperTextView and the other rows the allen one, so the layout's widget classes must match
    // each field.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left' and method 'onViewClicked'", com.coorchice.library.SuperTextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign' and method 'onViewClicked'", SuperTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone' and method 'onViewClicked'", SuperTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city' and method 'onViewClicked'", SuperTextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'", SuperTextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex' and method 'onViewClicked'", SuperTextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName' and method 'onViewClicked'", SuperTextView.class);
    // photoList and userBack are bound but get no click listener.
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", RecyclerView.class);
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar' and method 'onViewClicked'", CircleImageView.class);
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", RelativeLayout.class);
    target.changeBack = Utils.findRequiredViewAsType(source, R.id.change_back, "field 'changeBack' and method 'onViewClicked'", com.coorchice.library.SuperTextView.class);

    // the views of @OnClick, in its order
    clickViews = new View[] {target.sex, target.myAvatar, target.changeBack, target.phone, target.city,
        target.birthday, target.nickName, target.sign, target.left};
    // Each view gets its own listener, but all of them call the same onViewClicked with the
    // clicked view, which the activity tells apart by id.
    for (View view : clickViews) {
      // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted re-enable
      // runs on the main thread, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // The null check followed by clearing target makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.sign = null;
    target.phone = null;
    target.city = null;
    target.birthday = null;
    target.sex = null;
    target.nickName = null;
    target.photoList = null;
    target.myAvatar = null;
    target.userBack = null;
    target.changeBack = null;

    // Listeners are removed through clickViews rather than the activity's fields, because those
    // fields were just set to null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
