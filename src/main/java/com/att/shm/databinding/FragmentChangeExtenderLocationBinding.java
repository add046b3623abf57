/*
 * Holds typed references to the views of the fragment_change_extender_location layout: a progress
 * bar, a validated edit text, a RadioGroup, a PrimaryButton and two heading text views under a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the result to bind,
 * which checks all six child ids before calling the private constructor.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentChangeExtenderLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar cpbLocationProgress;

  @NonNull
  public final CustomEditTextWithValidation etLocationOther;

  @NonNull
  public final PrimaryButton locationNext;

  @NonNull
  public final RadioGroup rgLocations;

  @NonNull
  public final BoldTypefaceTextView tvPickLocationHeader;

  @NonNull
  public final MediumTypefaceTextView tvPickLocationTitle;

  /**
   * Private so that only bind creates instances, and only with non-null views; keep the argument
   * order in step with the call in bind.
   */
  private FragmentChangeExtenderLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar cpbLocationProgress,
      @NonNull CustomEditTextWithValidation etLocationOther, @NonNull PrimaryButton locationNext,
      @NonNull RadioGroup rgLocations, @NonNull BoldTypefaceTextView tvPickLocationHeader,
      @NonNull MediumTypefaceTextView tvPickLocationTitle) {
    this.rootView = rootView;
    this.cpbLocationProgress = cpbLocationProgress;
    this.etLocationOther = etLocationOther;
    this.locationNext = locationNext;
    this.rgLocations = rgLocations;
    this.tvPickLocationHeader = tvPickLocationHeader;
    this.tvPickLocationTitle = tvPickLocationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as layout params.
   */
  @NonNull
  public static FragmentChangeExtenderLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeExtenderLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_change_extender_location, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six ids in order; the first null result breaks out with that id still set, so the
   * exception names the first missing view, e.g. rgLocations if only it is absent.
   */
  @NonNull
  public static FragmentChangeExtenderLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cpbLocationProgress;
      CustomProgressBar cpbLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbLocationProgress == null) {
        break missingId;
      }

      id = R.id.etLocationOther;
      CustomEditTextWithValidation etLocationOther = ViewBindings.findChildViewById(rootView, id);
      if (etLocationOther == null) {
        break missingId;
      }

      id = R.id.locationNext;
      PrimaryButton locationNext = ViewBindings.findChildViewById(rootView, id);
      if (locationNext == null) {
        break missingId;
      }

      id = R.id.rgLocations;
      RadioGroup rgLocations = ViewBindings.findChildViewById(rootView, id);
      if (rgLocations == null) {
        break missingId;
      }

      id = R.id.tvPickLocationHeader;
      BoldTypefaceTextView tvPickLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPickLocationHeader == null) {
        break missingId;
      }

      id = R.id.tvPickLocationTitle;
      MediumTypefaceTextView tvPickLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickLocationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentChangeExtenderLocationBinding((RelativeLayout) rootView,
          cpbLocationProgress, etLocationOther, locationNext, rgLocations, tvPickLocationHeader,
          tvPickLocationTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
