/*
 * Binds the step-0 install layout, a FrameLayout holding a ViewPager2, a page control, progress
 * views, a next button and several containers, to typed final fields. Both inflate overloads end
 * in bind, which checks fourteen children in field order and builds the holder only when all of
 * them are present. Three children are included layouts. Each is found as a plain View and handed
 * to its own binding class, and that binding object is stored instead of the view. A missing child
 * stops the search, and the exception names that id's resource.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;

public final class FragmentRgSelfInstallStep0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final CustomPageControlComponent customPageControlComponent;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final ImageView customToolbarCloseButton;

  /**
   * Holds a binding object for the included card layout rather than a view, so its children are
   * reached through that object.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding flPlaceHolderCardContainer;

  @NonNull
  public final RelativeLayout ivBack;

  @NonNull
  public final RelativeLayout llBottomActions;

  /**
   * Like flPlaceHolderCardContainer, this is a nested binding built from the child with this id,
   * not the view itself.
   */
  @NonNull
  public final CustomProgressTrackerContinuousBinding pbAPIFeedback;

  @NonNull
  public final ProgressBar pbRgInstallSteps;

  /**
   * Also a nested binding over an included layout; the plain ProgressBar widget in this layout is
   * pbRgInstallSteps.
   */
  @NonNull
  public final CustomProgressTrackerBinding progressBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSlide;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ViewPager2 vpRGInstall;

  /**
   * Private, so instances come only from bind once all fourteen children, nested bindings
   * included, have been resolved.
   */
  private FragmentRgSelfInstallStep0Binding(@NonNull FrameLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull CustomPageControlComponent customPageControlComponent,
      @NonNull CustomProgressBar customProgressBar, @NonNull ImageView customToolbarCloseButton,
      @NonNull CardForYouGenericTemplateBinding flPlaceHolderCardContainer,
      @NonNull RelativeLayout ivBack, @NonNull RelativeLayout llBottomActions,
      @NonNull CustomProgressTrackerContinuousBinding pbAPIFeedback,
      @NonNull ProgressBar pbRgInstallSteps, @NonNull CustomProgressTrackerBinding progressBar,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlSlide,
      @NonNull RelativeLayout rlTop, @NonNull ViewPager2 vpRGInstall) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.customPageControlComponent = customPageControlComponent;
    this.customProgressBar = customProgressBar;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.flPlaceHolderCardContainer = flPlaceHolderCardContainer;
    this.ivBack = ivBack;
    this.llBottomActions = llBottomActions;
    this.pbAPIFeedback = pbAPIFeedback;
    this.pbRgInstallSteps = pbRgInstallSteps;
    this.progressBar = progressBar;
    this.rlContainer = rlContainer;
    this.rlSlide = rlSlide;
    this.rlTop = rlTop;
    this.vpRGInstall = vpRGInstall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallStep0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallStep0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind always receives the layout root, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_step0, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallStep0Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and id is overwritten before each one, so after a break it
    // names exactly the first child that was not found.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.customPageControlComponent;
      CustomPageControlComponent customPageControlComponent = ViewBindings.findChildViewById(rootView, id);
      if (customPageControlComponent == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.flPlaceHolderCardContainer;
      // Typed as View because the included layout's root type is checked by its own binding's
      // bind, not here.
      View flPlaceHolderCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolderCardContainer == null) {
        break missingId;
      }
      // This nested bind runs mid-sequence, so any exception it raises leaves this method before
      // ivBack and the later ids are looked up, and it does not come from the throw at the end.
      CardForYouGenericTemplateBinding binding_flPlaceHolderCardContainer = CardForYouGenericTemplateBinding.bind(flPlaceHolderCardContainer);

      id = R.id.ivBack;
      RelativeLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBottomActions;
      RelativeLayout llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      View pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }
      // Same pattern: the nested bind happens right after the null check and before
      // pbRgInstallSteps is looked up.
      CustomProgressTrackerContinuousBinding binding_pbAPIFeedback = CustomProgressTrackerContinuousBinding.bind(pbAPIFeedback);

      id = R.id.pbRgInstallSteps;
      ProgressBar pbRgInstallSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbRgInstallSteps == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The third nested binding; a failure inside it stops the search before rlContainer,
      // rlSlide, rlTop and vpRGInstall.
      CustomProgressTrackerBinding binding_progressBar = CustomProgressTrackerBinding.bind(progressBar);

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlSlide;
      RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.vpRGInstall;
      ViewPager2 vpRGInstall = ViewBindings.findChildViewById(rootView, id);
      if (vpRGInstall == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException here after every
      // lookup has succeeded.
      return new FragmentRgSelfInstallStep0Binding((FrameLayout) rootView, btnNext,
          customPageControlComponent, customProgressBar, customToolbarCloseButton,
          binding_flPlaceHolderCardContainer, ivBack, llBottomActions, binding_pbAPIFeedback,
          pbRgInstallSteps, binding_progressBar, rlContainer, rlSlide, rlTop, vpRGInstall);
    }
    // Example: if rlSlide is missing, id is R.id.rlSlide at this point, while btnNext through
    // rlContainer were found and then discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
