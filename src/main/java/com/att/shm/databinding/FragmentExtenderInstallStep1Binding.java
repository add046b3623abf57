/*
 * Inflates the fragment_extender_install_step1 layout, or wraps a root inflated elsewhere, then
 * looks up nine required child views by id and keeps them in final public fields. Both inflate
 * overloads end in bind, so every way of getting an instance runs the same lookups and fails the
 * same way when a view is absent. The private constructor sets each field once and none is ever
 * changed; getRoot exposes the root.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The constructor is private, so instances come only from bind, and a returned binding has every
 * field non-null.
 */
public final class FragmentExtenderInstallStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView step1Back;

  @NonNull
  public final ImageView step1Close;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvNote;

  /**
   * Declared as plain View, so any view class may carry this id without failing the typed
   * assignment in bind.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  @NonNull
  public final MediumTypefaceTextView weakSignalHelpStep1;

  private FragmentExtenderInstallStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView step1Back,
      @NonNull ImageView step1Close, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull RegularTypefaceTextView tvNote,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep1,
      @NonNull MediumTypefaceTextView weakSignalHelpStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.step1Back = step1Back;
    this.step1Close = step1Close;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvNote = tvNote;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
    this.weakSignalHelpStep1 = weakSignalHelpStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderInstallStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderInstallStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so that parent only supplies layout params, then
    // attaches by hand; parent must be non-null whenever attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_extender_install_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderInstallStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each step writes id before searching, so a break leaves id naming the first view not found;
    // if step1Back is absent, id stays R.id.step1Back and the seven later lookups never run.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.step1Back;
      ImageView step1Back = ViewBindings.findChildViewById(rootView, id);
      if (step1Back == null) {
        break missingId;
      }

      id = R.id.step1Close;
      ImageView step1Close = ViewBindings.findChildViewById(rootView, id);
      if (step1Close == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNote;
      RegularTypefaceTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep1;
      VideoView vvInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep1 == null) {
        break missingId;
      }

      id = R.id.weakSignalHelpStep1;
      MediumTypefaceTextView weakSignalHelpStep1 = ViewBindings.findChildViewById(rootView, id);
      if (weakSignalHelpStep1 == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentExtenderInstallStep1Binding((RelativeLayout) rootView,
          flVideoViewContainer, step1Back, step1Close, tvHeader, tvMessage, tvNote,
          vVideoPlaceHolder, vvInstallStep1, weakSignalHelpStep1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
