/*
 * Binds the views of floating_button_layout by id lookup, without data binding or dirty tracking.
 * inflate builds the hierarchy and passes its root to bind, which looks up four child views in
 * turn and wraps them with the root in a new instance. If any lookup fails, bind throws a
 * NullPointerException naming the first absent id, so a returned binding always holds non-null
 * views. getRoot and rlFloatRoot refer to the same root view.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talneno.ultimate.R;

public final class FloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cvUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final RelativeLayout rlFloatRoot;

  private FloatingButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CardView cvUser,
      @NonNull ImageView ivClose, @NonNull ImageView ivUserImage,
      @NonNull RelativeLayout rlFloatRoot) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cvUser = cvUser;
    this.ivClose = ivClose;
    this.ivUserImage = ivUserImage;
    this.rlFloatRoot = rlFloatRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when asked, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming that view. Lookups run in order, and only the first absent one is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cvUser;
      CardView cvUser = ViewBindings.findChildViewById(rootView, id);
      if (cvUser == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // rlFloatRoot is the root itself rather than a child, so the layout's top element must be a
      // RelativeLayout or this cast throws.
      RelativeLayout rlFloatRoot = (RelativeLayout) rootView;

      return new FloatingButtonLayoutBinding((RelativeLayout) rootView, animationView, cvUser,
          ivClose, ivUserImage, rlFloatRoot);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, so an absent ivClose reports the resource name of R.id.ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
