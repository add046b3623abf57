/*
 * Binds the ten named views of the fragment_rg_self_install_oobe_step1 layout to final typed
 * fields. These include back and close images, an image and a video view for the step, a video
 * container with placeholder, and header, step, help-link and location text views. A caller
 * inflates the layout through inflate, which forwards the inflated root to bind, or passes an
 * existing root to bind directly. bind validates the views one by one in a fixed order and throws
 * on the first one it cannot find, so a returned instance always has every field populated.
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
 * Instances exist only after a full successful bind, since nothing else can reach the private
 * constructor.
 */
public final class FragmentRgSelfInstallOobeStep1Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot and used as the search root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallStep1;

  /**
   * Uses the bold text view type, while tvFiberJackHelpLink below uses the medium type and the
   * remaining text fields use the regular type.
   */
  @NonNull
  public final BoldTypefaceTextView tvFiberJackHeader;

  @NonNull
  public final MediumTypefaceTextView tvFiberJackHelpLink;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  @NonNull
  public final RegularTypefaceTextView tvStep;

  /**
   * Typed only as View, so the lookup accepts whatever element the layout gives this id.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  private FragmentRgSelfInstallOobeStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivRGInstallStep1,
      @NonNull BoldTypefaceTextView tvFiberJackHeader,
      @NonNull MediumTypefaceTextView tvFiberJackHelpLink,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull RegularTypefaceTextView tvStep, @NonNull View vVideoPlaceHolder,
      @NonNull VideoView vvInstallStep1) {
    // Plain assignments; null checks have already happened in bind before this runs.
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallStep1 = ivRGInstallStep1;
    this.tvFiberJackHeader = tvFiberJackHeader;
    this.tvFiberJackHelpLink = tvFiberJackHelpLink;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.tvStep = tvStep;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallOobeStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallOobeStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not the parent.
    // Attaching, when requested, happens separately just below.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_oobe_step1, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallOobeStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. A break therefore leaves it naming the view that was
    // missing, and the views after it are skipped.
    missingId: {
      id = R.id.flVideoViewContainer;
      // Searches the views beneath rootView for this id; a null result means the layout does not
      // provide it.
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardBack;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivRGInstallStep1;
      ImageView ivRGInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallStep1 == null) {
        break missingId;
      }

      id = R.id.tvFiberJackHeader;
      BoldTypefaceTextView tvFiberJackHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackHeader == null) {
        break missingId;
      }

      id = R.id.tvFiberJackHelpLink;
      MediumTypefaceTextView tvFiberJackHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackHelpLink == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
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

      id = R.id.vvInstallStep1;
      VideoView vvInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep1 == null) {
        break missingId;
      }

      // Reached only after all ten views were found. The cast expects the layout's outermost
      // element to be a RelativeLayout.
      return new FragmentRgSelfInstallOobeStep1Binding((RelativeLayout) rootView,
          flVideoViewContainer, ivCardBack, ivCardClose, ivRGInstallStep1, tvFiberJackHeader,
          tvFiberJackHelpLink, tvFiberJackLocationMessage, tvStep, vVideoPlaceHolder,
          vvInstallStep1);
    }
    // Example: with ivRGInstallStep1 missing, the block is left with id equal to
    // R.id.ivRGInstallStep1, and its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
