/*
 * Holds typed references to the eight views of item_livestream_comment and offers the ways to
 * create it. The four inflate overloads and two bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_livestream_comment.
 * The library then builds a concrete subclass, which hands the views it looked up to the protected
 * constructor. Overloads without a component argument use DataBindingUtil.getDefaultComponent(),
 * which is null until the app sets one.
 */
package com.talneno.ultimate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.UserProfileImageView;

/**
 * Views of item_livestream_comment as fields. No variables and no expressions.
 */
public abstract class ItemLivestreamCommentBinding extends ViewDataBinding {
  /**
   * Like the seven view fields after it, this is set exactly once in the constructor, so it keeps
   * pointing at the same view for the life of the binding.
   */
  @NonNull
  public final ImageView imgReaction;

  @NonNull
  public final UserProfileImageView imgUser;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final FrameLayout layTvComment;

  @NonNull
  public final FrameLayout layUserImage;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvJoined;

  @NonNull
  public final TextView tvName;

  protected ItemLivestreamCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReaction, UserProfileImageView imgUser, ImageView ivLevel,
      FrameLayout layTvComment, FrameLayout layUserImage, TextView tvComment, TextView tvJoined,
      TextView tvName) {
    // Java requires the base constructor to run first. _localFieldCount tells it how many
    // observable fields to track, and only after that are the views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReaction = imgReaction;
    this.imgUser = imgUser;
    this.ivLevel = ivLevel;
    this.layTvComment = layTvComment;
    this.layUserImage = layUserImage;
    this.tvComment = tvComment;
    this.tvJoined = tvJoined;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLivestreamCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters and the view is not added to
    // it; with true, the view is also attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLivestreamCommentBinding>inflateInternal(inflater, R.layout.item_livestream_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivestreamCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLivestreamCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a parent until it is added
    // to a ViewGroup.
    return ViewDataBinding.<ItemLivestreamCommentBinding>inflateInternal(inflater, R.layout.item_livestream_comment, null, false, component);
  }

  /**
   * view must be the root of an inflated item_livestream_comment, or the cast fails.
   */
  public static ItemLivestreamCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLivestreamCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLivestreamCommentBinding)bind(component, view, R.layout.item_livestream_comment);
  }
}
