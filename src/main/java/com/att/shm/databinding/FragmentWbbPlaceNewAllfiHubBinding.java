/*
 * Wraps the fragment_wbb_place_new_allfi_hub layout in an object that holds its header, step text
 * and video views. inflate creates the tree and calls bind, which checks each required child by id
 * in a fixed order. Only then does bind run the private constructor, so each field is non-null for
 * any instance. A child missing from the layout stops bind at that lookup with a
 * NullPointerException naming it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentWbbPlaceNewAllfiHubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep3;

  private FragmentWbbPlaceNewAllfiHubBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull RelativeLayout rlHeaderContainer,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvStep,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep3) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.tvHeader = tvHeader;
    this.tvStep = tvStep;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep3 = vvInstallStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbbPlaceNewAllfiHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbbPlaceNewAllfiHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching is done separately, so the
    // binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.fragment_wbb_place_new_allfi_hub, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbbPlaceNewAllfiHubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.flVideoViewContainer;
      // findChildViewById searches the views below rootView, so each required view may sit at any
      // depth under it.
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStep;
      RegularTypefaceTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep3;
      VideoView vvInstallStep3 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep3 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentWbbPlaceNewAllfiHubBinding((RelativeLayout) rootView, flVideoViewContainer,
          rlHeaderContainer, tvHeader, tvStep, vVideoPlaceHolder, vvInstallStep3);
    }
    // Converts the numeric id of the failed lookup into its resource name, for example one ending
    // in id/tvStep when tvStep is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
