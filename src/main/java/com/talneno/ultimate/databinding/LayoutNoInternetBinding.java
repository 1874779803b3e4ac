/*
 * Wraps an inflated layout_no_internet view in a ViewBinding whose getRoot returns that view as a
 * LinearLayout. Both inflate overloads build the view and pass it to bind, the only place an
 * instance is constructed.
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
 * View binding for layout_no_internet, the offline notice. The including screens never read its
 * child views, so only the root is kept.
 */
public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNoInternetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LayoutNoInternetBinding((LinearLayout) rootView);
  }
}
