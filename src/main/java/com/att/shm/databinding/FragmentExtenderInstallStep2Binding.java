/*
 * Builds a typed handle on the fragment_extender_install_step2 layout: it either inflates the
 * layout or takes an existing root, then resolves ten required descendants by id into final public
 * fields. The two inflate overloads delegate to bind, which is the single place views are looked
 * up and the only path to the private constructor. A missing view aborts with a
 * NullPointerException naming its resource, so callers never see a partly filled binding.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderInstallStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView step2Back;

  @NonNull
  public final ImageView step2Close;

  /**
   * Typed as PrimaryButton, so bind fails with ClassCastException if the layout puts a different
   * class under R.id.step2Next.
   */
  @NonNull
  public final PrimaryButton step2Next;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final RegularTypefaceTextView tvQuickTip;

  @NonNull
  public final View vVideoPlaceHolder;

  /**
   * Bound from R.id.vvInstallStep1, the same id the step 1, 3 and 4 bindings use for their
   * VideoView; each layout resolves it within its own root.
   */
  @NonNull
  public final VideoView vvInstallStep1;

  @NonNull
  public final MediumTypefaceTextView weakSignalHelpStep2;

  private FragmentExtenderInstallStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView step2Back,
      @NonNull ImageView step2Close, @NonNull PrimaryButton step2Next,
      @NonNull MediumTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvMessage,
      @NonNull RegularTypefaceTextView tvQuickTip, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep1, @NonNull MediumTypefaceTextView weakSignalHelpStep2) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.step2Back = step2Back;
    this.step2Close = step2Close;
    this.step2Next = step2Next;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvQuickTip = tvQuickTip;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
    this.weakSignalHelpStep2 = weakSignalHelpStep2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentExtenderInstallStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderInstallStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching; attaching happens just below only when
    // requested, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_extender_install_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderInstallStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field order and stop at the first failure, so if both tvHeader and tvQuickTip
    // are missing, the error names tvHeader, the one checked earlier.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.step2Back;
      ImageView step2Back = ViewBindings.findChildViewById(rootView, id);
      if (step2Back == null) {
        break missingId;
      }

      id = R.id.step2Close;
      ImageView step2Close = ViewBindings.findChildViewById(rootView, id);
      if (step2Close == null) {
        break missingId;
      }

      id = R.id.step2Next;
      PrimaryButton step2Next = ViewBindings.findChildViewById(rootView, id);
      if (step2Next == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.weakSignalHelpStep2;
      MediumTypefaceTextView weakSignalHelpStep2 = ViewBindings.findChildViewById(rootView, id);
      if (weakSignalHelpStep2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the RelativeLayout cast depends on the
      // type of the layout's root element.
      return new FragmentExtenderInstallStep2Binding((RelativeLayout) rootView,
          flVideoViewContainer, step2Back, step2Close, step2Next, tvHeader, tvMessage, tvQuickTip,
          vVideoPlaceHolder, vvInstallStep1, weakSignalHelpStep2);
    }
    // Only the first missing id is reported, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
