/*
 * Binds the bottomsheet_wbb_mount_wall layout, rooted in a LinearLayout, to final fields: a
 * PrimaryButton, the ivWBBMountWall image, a header container, header, step and sub-header texts,
 * and an indicator view. The inflate methods build the tree and pass its root to bind, which looks
 * up all seven views by id in order. The first missing one aborts binding with an exception;
 * otherwise every field is set once through the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetWbbMountWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivWBBMountWall;

  @NonNull
  public final RelativeLayout relativeHeaderLayout;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  /**
   * Held as plain View, so its lookup accepts any view class, unlike the typed fields.
   */
  @NonNull
  public final View vIndicator;

  private BottomsheetWbbMountWallBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivWBBMountWall,
      @NonNull RelativeLayout relativeHeaderLayout, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull RegularTypefaceTextView tvStep, @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivWBBMountWall = ivWBBMountWall;
    this.relativeHeaderLayout = relativeHeaderLayout;
    this.tvHeader = tvHeader;
    this.tvStep = tvStep;
    this.tvSubHeader = tvSubHeader;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetWbbMountWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetWbbMountWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the inflated root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.bottomsheet_wbb_mount_wall, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetWbbMountWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names the first missing view. For
      // example, if btnNext and ivWBBMountWall are found but relativeHeaderLayout is not, the
      // message names relativeHeaderLayout.
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivWBBMountWall;
      ImageView ivWBBMountWall = ViewBindings.findChildViewById(rootView, id);
      if (ivWBBMountWall == null) {
        break missingId;
      }

      id = R.id.relativeHeaderLayout;
      RelativeLayout relativeHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeaderLayout == null) {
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

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed. A root of another type
      // throws ClassCastException here.
      return new BottomsheetWbbMountWallBinding((LinearLayout) rootView, btnNext, ivWBBMountWall,
          relativeHeaderLayout, tvHeader, tvStep, tvSubHeader, vIndicator);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
