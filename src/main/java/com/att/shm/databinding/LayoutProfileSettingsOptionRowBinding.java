/*
 * Binds layout_profile_settings_option_row, a ConstraintLayout row with an icon, a medium-typeface
 * option label and an included divider. The divider is exposed as its own
 * CustomDividerLayoutBinding. The inflate overloads pass the tree to bind, which checks the two
 * plain children, finds the divider's root by ID and then binds that root through
 * CustomDividerLayoutBinding.bind. The finished binding nests the divider's binding inside the
 * row's.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutProfileSettingsOptionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MediumTypefaceTextView tvProfileSettingOption;

  /**
   * A nested binding for the included divider, not a raw View. The divider's own views are reached
   * through it.
   */
  @NonNull
  public final CustomDividerLayoutBinding vwAbove;

  private LayoutProfileSettingsOptionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull MediumTypefaceTextView tvProfileSettingOption,
      @NonNull CustomDividerLayoutBinding vwAbove) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvProfileSettingOption = tvProfileSettingOption;
    this.vwAbove = vwAbove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSettingsOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSettingsOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the row root because attach is false. Attaching happens below and needs a
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_settings_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSettingsOptionRowBinding bind(@NonNull View rootView) {
    int id;
    // ivIcon, then tvProfileSettingOption, then vwAbove. Whichever is found null first leaves its
    // ID in id for the shared error path.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvProfileSettingOption;
      MediumTypefaceTextView tvProfileSettingOption = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSettingOption == null) {
        break missingId;
      }

      id = R.id.vwAbove;
      // Looked up as a plain View because it is the root of the included layout. This check only
      // confirms that the include is present.
      View vwAbove = ViewBindings.findChildViewById(rootView, id);
      if (vwAbove == null) {
        break missingId;
      }
      // Any further validation of the divider's contents is left to
      // CustomDividerLayoutBinding.bind, which runs only after the row's own three lookups have
      // passed.
      CustomDividerLayoutBinding binding_vwAbove = CustomDividerLayoutBinding.bind(vwAbove);

      return new LayoutProfileSettingsOptionRowBinding((ConstraintLayout) rootView, ivIcon,
          tvProfileSettingOption, binding_vwAbove);
    }
    // Names the missing row child in the exception, using the ID stored in id at the moment of the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
