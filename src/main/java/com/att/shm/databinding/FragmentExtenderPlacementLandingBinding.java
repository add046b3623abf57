/*
 * Gives a screen typed, null-checked references to every required view of the extender placement
 * landing layout, so it never has to look them up again. Both inflate methods end in bind, and
 * callers may also hand an already inflated tree straight to bind. bind finds each child by id in
 * a fixed order and wraps the included progress tracker in its own binding. It builds an instance
 * only when every view is present; otherwise it throws naming the first id not found.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.UtilityButton;

public final class FragmentExtenderPlacementLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNextExtender;

  @NonNull
  public final ImageView customToolbarCloseButton;

  @NonNull
  public final UtilityButton extenderBackBtn;

  /**
   * Holds the binding of the included progress tracker layout rather than a raw view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final CustomProgressTrackerContinuousBinding pbAPIFeedback;

  @NonNull
  public final RelativeLayout relativeLayoutBack;

  @NonNull
  public final RelativeLayout rlSlide;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View vCallback;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentExtenderPlacementLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNextExtender, @NonNull ImageView customToolbarCloseButton,
      @NonNull UtilityButton extenderBackBtn,
      @NonNull CustomProgressTrackerContinuousBinding pbAPIFeedback,
      @NonNull RelativeLayout relativeLayoutBack, @NonNull RelativeLayout rlSlide,
      @NonNull RelativeLayout rlTop, @NonNull View vCallback, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnNextExtender = btnNextExtender;
    this.customToolbarCloseButton = customToolbarCloseButton;
    this.extenderBackBtn = extenderBackBtn;
    this.pbAPIFeedback = pbAPIFeedback;
    this.relativeLayoutBack = relativeLayoutBack;
    this.rlSlide = rlSlide;
    this.rlTop = rlTop;
    this.vCallback = vCallback;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderPlacementLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderPlacementLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root. Attaching stays false here
    // because LayoutInflater would then return the parent rather than the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_extender_placement_landing, parent, false);
    // A true attachToParent requires a non-null parent, since the parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderPlacementLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw below and skips construction. For
    // example, if rlSlide is absent, the first five lookups succeed, id is left at R.id.rlSlide,
    // and the exception names that resource.
    missingId: {
      id = R.id.btnNextExtender;
      PrimaryButton btnNextExtender = ViewBindings.findChildViewById(rootView, id);
      if (btnNextExtender == null) {
        break missingId;
      }

      id = R.id.customToolbarCloseButton;
      ImageView customToolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.extender_back_btn;
      UtilityButton extenderBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (extenderBackBtn == null) {
        break missingId;
      }

      id = R.id.pbAPIFeedback;
      View pbAPIFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbAPIFeedback == null) {
        break missingId;
      }
      // The included layout is bound only after its root has been found, and the nested bind looks
      // up that layout's own children.
      CustomProgressTrackerContinuousBinding binding_pbAPIFeedback = CustomProgressTrackerContinuousBinding.bind(pbAPIFeedback);

      id = R.id.relativeLayoutBack;
      RelativeLayout relativeLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBack == null) {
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

      id = R.id.vCallback;
      View vCallback = ViewBindings.findChildViewById(rootView, id);
      if (vCallback == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type fails with a
      // ClassCastException instead of the missing-view error.
      return new FragmentExtenderPlacementLandingBinding((RelativeLayout) rootView, btnNextExtender,
          customToolbarCloseButton, extenderBackBtn, binding_pbAPIFeedback, relativeLayoutBack,
          rlSlide, rlTop, vCallback, viewpager);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
