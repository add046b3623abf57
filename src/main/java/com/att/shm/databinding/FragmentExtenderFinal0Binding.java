/*
 * Binds the fragment_extender_final0 layout, a RelativeLayout root holding a title, an image and a
 * video view. bind finds the three children by id in order and throws naming the first absent one;
 * otherwise it builds the instance through the private constructor. Both inflate overloads end in
 * bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class FragmentExtenderFinal0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoldTypefaceTextView tvTitle;

  @NonNull
  public final ImageView vVideoPlaceHolder;

  @NonNull
  public final VideoView vvPlacementStep1;

  private FragmentExtenderFinal0Binding(@NonNull RelativeLayout rootView,
      @NonNull BoldTypefaceTextView tvTitle, @NonNull ImageView vVideoPlaceHolder,
      @NonNull VideoView vvPlacementStep1) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvPlacementStep1 = vvPlacementStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderFinal0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderFinal0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extender_final0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderFinal0Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names the missing view.
      id = R.id.tvTitle;
      BoldTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      ImageView vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvPlacementStep1;
      VideoView vvPlacementStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvPlacementStep1 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentExtenderFinal0Binding((RelativeLayout) rootView, tvTitle,
          vVideoPlaceHolder, vvPlacementStep1);
    }
    // For a missing vvPlacementStep1 the message ends in "id/vvPlacementStep1", taken from the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
