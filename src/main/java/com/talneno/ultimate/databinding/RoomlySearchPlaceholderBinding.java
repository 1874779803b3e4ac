/*
 * View binding with no data-binding machinery. inflate builds the view and passes it to bind,
 * which only wraps the root in a new instance.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talneno.ultimate.R;

/**
 * View binding for roomly_search_placeholder, one placeholder row of the search screen. Only the
 * root is kept.
 */
public final class RoomlySearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RoomlySearchPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomlySearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomlySearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand makes root the layout itself rather than
    // the parent, so the cast in bind holds. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.roomly_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomlySearchPlaceholderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if rootView is not a LinearLayout.
    return new RoomlySearchPlaceholderBinding((LinearLayout) rootView);
  }
}
