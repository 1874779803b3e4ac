/*
 * Exposes the poll bottom sheet's views as final typed fields and creates or attaches them from
 * R.layout.bottom_sheet_room_poll. The fields cover a question input, three fixed option inputs,
 * several text views and buttons, and three LinearLayout containers. Each inflate overload
 * finishes in inflateInternal with that layout id. Each bind overload casts the binding found for
 * an existing view. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;

public abstract class BottomSheetRoomPollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnHostClose;

  @NonNull
  public final TextView btnStart;

  /**
   * The option inputs are three separate fields rather than a list, so this class fixes the option
   * count. Any change to it touches this class and its constructor together.
   */
  @NonNull
  public final EditText etOption1;

  @NonNull
  public final EditText etOption2;

  @NonNull
  public final EditText etOption3;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout panelActive;

  @NonNull
  public final LinearLayout panelHostCreate;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is alphabetical by field name. It must match the order in which the
   * implementation casts its slots.
   */
  protected BottomSheetRoomPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView btnHostClose, TextView btnStart, EditText etOption1,
      EditText etOption2, EditText etOption3, EditText etQuestion, LinearLayout optionsContainer,
      LinearLayout panelActive, LinearLayout panelHostCreate, TextView tvMeta, TextView tvQuestion,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnHostClose = btnHostClose;
    this.btnStart = btnStart;
    this.etOption1 = etOption1;
    this.etOption2 = etOption2;
    this.etOption3 = etOption3;
    this.etQuestion = etQuestion;
    this.optionsContainer = optionsContainer;
    this.panelActive = panelActive;
    this.panelHostCreate = panelHostCreate;
    this.tvMeta = tvMeta;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies the default binding component. When attachToRoot is true, the sheet is added to root.
   */
  @NonNull
  public static BottomSheetRoomPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant. A null component is accepted.
   */
  @NonNull
  @Deprecated
  public static BottomSheetRoomPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRoomPollBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_poll, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view's layout_ attributes are not resolved against one.
   */
  @NonNull
  public static BottomSheetRoomPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetRoomPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach are fixed here. The caller adds the returned root view itself.
    return ViewDataBinding.<BottomSheetRoomPollBinding>inflateInternal(inflater, R.layout.bottom_sheet_room_poll, null, false, component);
  }

  /**
   * The view must be the root of R.layout.bottom_sheet_room_poll, because the lookup result is
   * cast to this type.
   */
  public static BottomSheetRoomPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetRoomPollBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetRoomPollBinding)bind(component, view, R.layout.bottom_sheet_room_poll);
  }
}
