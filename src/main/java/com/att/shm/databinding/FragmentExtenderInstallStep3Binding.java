/*
 * Inflates or wraps the fragment_extender_install_step3 layout and collects nine required child
 * views into final public fields for the caller to configure. Every entry point reaches bind,
 * which checks the views one at a time in a fixed order and either builds the binding or throws,
 * naming the first view it could not find. No field is reassigned after construction, and getRoot
 * hands back the root view the lookups searched.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderInstallStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView step3Back;

  @NonNull
  public final ImageView step3Close;

  @NonNull
  public final PrimaryButton step3Next;

  /**
   * Bold typeface here, unlike the medium one the step 2 and 4 bindings declare under the same id;
   * the declared class must match the view each layout actually holds there.
   */
  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvQuickTip;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  private FragmentExtenderInstallStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView step3Back,
      @NonNull ImageView step3Close, @NonNull PrimaryButton step3Next,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull RegularTypefaceTextView tvQuickTip, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.step3Back = step3Back;
    this.step3Close = step3Close;
    this.step3Next = step3Next;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvQuickTip = tvQuickTip;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderInstallStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderInstallStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container without
    // adding it, so the addView below adds it exactly once.
    View root = inflater.inflate(R.layout.fragment_extender_install_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderInstallStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // break jumps past this block with id still set to the lookup that failed; if step3Next is
    // missing, id is R.id.step3Next and the views from tvHeader onward are never searched.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.step3Back;
      ImageView step3Back = ViewBindings.findChildViewById(rootView, id);
      if (step3Back == null) {
        break missingId;
      }

      id = R.id.step3Close;
      ImageView step3Close = ViewBindings.findChildViewById(rootView, id);
      if (step3Close == null) {
        break missingId;
      }

      id = R.id.step3Next;
      PrimaryButton step3Next = ViewBindings.findChildViewById(rootView, id);
      if (step3Next == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      // findChildViewById is generic, so the check against BoldTypefaceTextView happens at this
      // assignment, and a mismatched view raises ClassCastException rather than returning null.
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvQuickTip;
      RegularTypefaceTextView tvQuickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTip == null) {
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

      // Nine successful lookups lead here; the root itself is never looked up by id, only cast.
      return new FragmentExtenderInstallStep3Binding((RelativeLayout) rootView,
          flVideoViewContainer, step3Back, step3Close, step3Next, tvHeader, tvMessage, tvQuickTip,
          vVideoPlaceHolder, vvInstallStep1);
    }
    // The resource name replaces the bare integer so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
