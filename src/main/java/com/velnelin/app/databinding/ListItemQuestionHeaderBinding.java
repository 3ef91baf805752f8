/*
 * Base binding for the list_item_question_header layout, exposing nine views as final fields,
 * among them the question header root, question and answer texts, the user row, portrait, tip and
 * two divider views, and holding the bound User in mUser. setUser is abstract, so the concrete
 * binding decides how storing a user updates the views. The static inflate and bind factories fill
 * in DataBindingUtil.getDefaultComponent() when no component is given and delegate to the
 * overloads that take one.
 */
package com.velnelin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnelin.app.R;
import com.velnelin.app.vo.User;

public abstract class ListItemQuestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView answer;

  @NonNull
  public final View hLine;

  @NonNull
  public final TextView myAnswer;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView question;

  @NonNull
  public final ConstraintLayout questionHead;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout userView;

  @NonNull
  public final View vLine;

  @Bindable
  protected User mUser;

  /**
   * Subclasses pass the views positionally in this parameter order; a mismatch would put a view in
   * the wrong field or fail the cast beforehand.
   */
  protected ListItemQuestionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answer, View hLine, TextView myAnswer, ImageView portrait,
      TextView question, ConstraintLayout questionHead, TextView tip, LinearLayout userView,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.hLine = hLine;
    this.myAnswer = myAnswer;
    this.portrait = portrait;
    this.question = question;
    this.questionHead = questionHead;
    this.tip = tip;
    this.userView = userView;
    this.vLine = vLine;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    // Null before any user is set or after a null user is bound; the concrete binding treats null
    // as no user and shows the tip instead.
    return mUser;
  }

  @NonNull
  public static ListItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemQuestionHeaderBinding>inflateInternal(inflater, R.layout.list_item_question_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the header has no container layout parameters yet.
    return ViewDataBinding.<ListItemQuestionHeaderBinding>inflateInternal(inflater, R.layout.list_item_question_header, null, false, component);
  }

  public static ListItemQuestionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemQuestionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from list_item_question_header.
    return (ListItemQuestionHeaderBinding)bind(component, view, R.layout.list_item_question_header);
  }
}
