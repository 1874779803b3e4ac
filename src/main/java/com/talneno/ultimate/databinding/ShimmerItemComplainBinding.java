/*
 * Wraps an inflated shimmer_item_complain layout whose root must be a LinearLayout, and keeps only
 * that root view. Both inflate overloads build the view hierarchy and pass it to bind, which
 * checks for null and casts, so every path ends in bind.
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
 * View binding for shimmer_item_complain, one placeholder row of a loading list. Only the root is
 * kept.
 */
public final class ShimmerItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerItemComplainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent. Attaching is done by hand below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_item_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemComplainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new ShimmerItemComplainBinding((LinearLayout) rootView);
  }
}
