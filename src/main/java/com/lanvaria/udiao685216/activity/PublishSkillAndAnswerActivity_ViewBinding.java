/*
 * Connects PublishSkillAndAnswerActivity's view fields to the views in its layout, and later
 * disconnects them. The constructor looks up each id under a root view and stores the cast view in
 * the activity's field. It gives the cancle and publish views click listeners that both call the
 * activity's onViewClicked, which must therefore tell them apart by view id. unbind reverses this:
 * it clears every field, then removes the two listeners through the views kept for that purpose.
 */
package com.lanvaria.udiao685216.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.richeditor.view.RichEditor;

public class PublishSkillAndAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  public PublishSkillAndAnswerActivity target;

  /**
   * Kept only so unbind can remove the click listener from the cancle view. publishView below
   * plays the same role for publish.
   */
  public View cancleView;

  public View publishView;

  @UiThread
  public PublishSkillAndAnswerActivity_ViewBinding(PublishSkillAndAnswerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSkillAndAnswerActivity_ViewBinding(final PublishSkillAndAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. A layout that lacks any of these ids
    // therefore fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    // The debouncing listener drops a second tap that arrives before the first has been processed,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no listener, so no reference to it is kept beyond the activity field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // Each findRequiredViewAsType both finds the view and checks its class. For example, a layout
    // where button_bold is not an ImageView throws here instead of binding.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.re_main_editor, "field 'mEditor'", RichEditor.class);
    target.mBold = Utils.findRequiredViewAsType(source, R.id.button_bold, "field 'mBold'", ImageView.class);
    target.mTextColor = Utils.findRequiredViewAsType(source, R.id.button_text_color, "field 'mTextColor'", TextView.class);
    target.mPreView = Utils.findRequiredViewAsType(source, R.id.tv_main_preview, "field 'mPreView'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'mImage'", TextView.class);
    target.mListOL = Utils.findRequiredViewAsType(source, R.id.button_list_ol, "field 'mListOL'", ImageView.class);
    target.mListUL = Utils.findRequiredViewAsType(source, R.id.button_list_ul, "field 'mListUL'", ImageView.class);
    target.mLean = Utils.findRequiredViewAsType(source, R.id.button_underline, "field 'mLean'", ImageView.class);
    target.mItalic = Utils.findRequiredViewAsType(source, R.id.button_italic, "field 'mItalic'", ImageView.class);
    target.mAlignLeft = Utils.findRequiredViewAsType(source, R.id.button_align_left, "field 'mAlignLeft'", ImageView.class);
    target.mAlignRight = Utils.findRequiredViewAsType(source, R.id.button_align_right, "field 'mAlignRight'", ImageView.class);
    target.mAlignCenter = Utils.findRequiredViewAsType(source, R.id.button_align_center, "field 'mAlignCenter'", ImageView.class);
    target.mIndent = Utils.findRequiredViewAsType(source, R.id.button_indent, "field 'mIndent'", ImageView.class);
    target.mOutdent = Utils.findRequiredViewAsType(source, R.id.button_outdent, "field 'mOutdent'", ImageView.class);
    target.mBlockquote = Utils.findRequiredViewAsType(source, R.id.action_blockquote, "field 'mBlockquote'", ImageView.class);
    target.mStrikethrough = Utils.findRequiredViewAsType(source, R.id.action_strikethrough, "field 'mStrikethrough'", ImageView.class);
    target.mSuperscript = Utils.findRequiredViewAsType(source, R.id.action_superscript, "field 'mSuperscript'", ImageView.class);
    target.mSubscript = Utils.findRequiredViewAsType(source, R.id.action_subscript, "field 'mSubscript'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSkillAndAnswerActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancle = null;
    target.title = null;
    target.publish = null;
    target.etTitle = null;
    target.mEditor = null;
    target.mBold = null;
    target.mTextColor = null;
    target.mPreView = null;
    target.mImage = null;
    target.mListOL = null;
    target.mListUL = null;
    target.mLean = null;
    target.mItalic = null;
    target.mAlignLeft = null;
    target.mAlignRight = null;
    target.mAlignCenter = null;
    target.mIndent = null;
    target.mOutdent = null;
    target.mBlockquote = null;
    target.mStrikethrough = null;
    target.mSuperscript = null;
    target.mSubscript = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    cancleView.setOnClickListener(null);
    cancleView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
