/*
 * Binds PublishFooterView's three buttons to its fields and routes their clicks to onViewClicked
 * through debounced listeners; unbind reverses this. Each id is looked up in the source view, and
 * a missing or wrongly typed view fails at construction with a message naming the field. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.lanvaria.udiao685216.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lanvaria.udiao685216.R;

public class PublishFooterView_ViewBinding implements Unbinder {
  public PublishFooterView target;

  public View questionView;

  public View answerView;

  public View skillView;

  @UiThread
  public PublishFooterView_ViewBinding(PublishFooterView target) {
    // Uses the footer itself as the source, since the buttons were inflated into it.
    this(target, target);
  }

  @UiThread
  public PublishFooterView_ViewBinding(final PublishFooterView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.footer_question, "field 'footerQuestion' and method 'onViewClicked'");
    target.footerQuestion = Utils.castView(view, R.id.footer_question, "field 'footerQuestion'", SuperTextView.class);
    // The view is kept so unbind can remove its listener later.
    questionView = view;
    // DebouncingOnClickListener drops a repeated click until the main thread has handled the
    // previous one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_answer, "field 'footerAnswer' and method 'onViewClicked'");
    target.footerAnswer = Utils.castView(view, R.id.footer_answer, "field 'footerAnswer'", SuperTextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_skill, "field 'footerSkill' and method 'onViewClicked'");
    target.footerSkill = Utils.castView(view, R.id.footer_skill, "field 'footerSkill'", SuperTextView.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.footerQuestion = null;
    target.footerAnswer = null;
    target.footerSkill = null;

    // Removing the listeners stops clicks from reaching the footer after unbinding.
    questionView.setOnClickListener(null);
    questionView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    skillView.setOnClickListener(null);
    skillView = null;
  }
}
