/*
 * Inflates or wraps the fragment_extender_install_step4 layout and resolves ten required child
 * views into final public fields, including a LinearLayout container and a second medium-typeface
 * text view. Calls flow from either inflate overload into bind, which searches for each id in turn
 * below the root and stops at the first one absent. On success the private constructor stores the
 * views once; on failure a NullPointerException carries the missing view's resource name.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentExtenderInstallStep4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  /**
   * Held as LinearLayout, so the layout must use that class or a subclass under
   * R.id.llExtenderWhiteLight.
   */
  @NonNull
  public final LinearLayout llExtenderWhiteLight;

  @NonNull
  public final ImageView step4Back;

  @NonNull
  public final ImageView step4Close;

  @NonNull
  public final PrimaryButton step4Next;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  /**
   * Shares MediumTypefaceTextView with tvHeader; the two are told apart only by id.
   */
  @NonNull
  public final MediumTypefaceTextView tvLightNotWhiteHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvMessage;

  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  private FragmentExtenderInstallStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull LinearLayout llExtenderWhiteLight,
      @NonNull ImageView step4Back, @NonNull ImageView step4Close, @NonNull PrimaryButton step4Next,
      @NonNull MediumTypefaceTextView tvHeader,
      @NonNull MediumTypefaceTextView tvLightNotWhiteHelpLink,
      @NonNull RegularTypefaceTextView tvMessage, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.llExtenderWhiteLight = llExtenderWhiteLight;
    this.step4Back = step4Back;
    this.step4Close = step4Close;
    this.step4Next = step4Next;
    this.tvHeader = tvHeader;
    this.tvLightNotWhiteHelpLink = tvLightNotWhiteHelpLink;
    this.tvMessage = tvMessage;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind searched, so detaching or replacing it takes all ten bound
    // views with it.
    return rootView;
  }

  @NonNull
  public static FragmentExtenderInstallStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderInstallStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater; the root joins parent only through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_extender_install_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderInstallStep4Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // id tracks the lookup in progress; if llExtenderWhiteLight is missing, the break leaves id at
    // R.id.llExtenderWhiteLight and the remaining eight views are skipped.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.llExtenderWhiteLight;
      LinearLayout llExtenderWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (llExtenderWhiteLight == null) {
        break missingId;
      }

      id = R.id.step4Back;
      ImageView step4Back = ViewBindings.findChildViewById(rootView, id);
      if (step4Back == null) {
        break missingId;
      }

      id = R.id.step4Close;
      ImageView step4Close = ViewBindings.findChildViewById(rootView, id);
      if (step4Close == null) {
        break missingId;
      }

      id = R.id.step4Next;
      PrimaryButton step4Next = ViewBindings.findChildViewById(rootView, id);
      if (step4Next == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLightNotWhiteHelpLink;
      // A view of another class under this id fails here with ClassCastException, before the null
      // check can run.
      MediumTypefaceTextView tvLightNotWhiteHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNotWhiteHelpLink == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      RegularTypefaceTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // All ten views were found, so each constructor argument is non-null; only the
      // RelativeLayout cast of the root can still fail.
      return new FragmentExtenderInstallStep4Binding((RelativeLayout) rootView,
          flVideoViewContainer, llExtenderWhiteLight, step4Back, step4Close, step4Next, tvHeader,
          tvLightNotWhiteHelpLink, tvMessage, vVideoPlaceHolder, vvInstallStep1);
    }
    // Resolves the failed id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
