/*
 * Binds the first placement step of the extender install layout, which has a RelativeLayout root.
 * It exposes a next button, an image of the selected extender, a help label and a step label.
 * inflate builds the layout and passes its root to bind. bind finds the four views in order and
 * throws, naming the first missing ID, if any is absent.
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

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderPlaceStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final RegularTypefaceTextView tvPlacementHelp;

  /**
   * In this layout the step label is a RegularTypefaceTextView. A view with this ID that has
   * another class makes the typed lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  private FragmentInstallExtenderPlaceStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull RegularTypefaceTextView tvPlacementHelp,
      @NonNull RegularTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.tvPlacementHelp = tvPlacementHelp;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; an attach request with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_install_extender_place_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderPlaceStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw, and id still holds the ID that was not found.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivSelectedExtender;
      ImageView ivSelectedExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtender == null) {
        break missingId;
      }

      id = R.id.tvPlacementHelp;
      RegularTypefaceTextView tvPlacementHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacementHelp == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      RegularTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; all four children have been found non-null by
      // this point.
      return new FragmentInstallExtenderPlaceStep1Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, tvPlacementHelp, tvStepNumber);
    }
    // For example, if tvPlacementHelp is absent, the message reads "Missing required view with ID:
    // <package>:id/tvPlacementHelp".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
