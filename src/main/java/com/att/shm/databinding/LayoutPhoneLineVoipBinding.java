/*
 * Holds typed references for layout_phone_line_voip: an image plus two medium-typeface text views
 * under a RelativeLayout root. Inflation is routed through bind, which is the single place where
 * children are resolved and checked. The result is a binding whose fields are final and non-null
 * once it is returned.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutPhoneLineVoipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final MediumTypefaceTextView tvPhoneName;

  @NonNull
  public final MediumTypefaceTextView tvPhoneNumber;

  private LayoutPhoneLineVoipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhone,
      @NonNull MediumTypefaceTextView tvPhoneName, @NonNull MediumTypefaceTextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneLineVoipBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneLineVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attach is false, inflate returns the inflated root, which is what bind must receive.
    // The parent argument only informs layout params.
    View root = inflater.inflate(R.layout.layout_phone_line_voip, parent, false);
    // Adding the view here keeps the returned binding pointing at the row and not at the
    // container. This step requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneLineVoipBinding bind(@NonNull View rootView) {
    int id;
    // ivPhone is checked first, then tvPhoneName, then tvPhoneNumber. Whichever lookup fails first
    // leaves its ID in id for the error below.
    missingId: {
      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneName;
      MediumTypefaceTextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MediumTypefaceTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new LayoutPhoneLineVoipBinding((RelativeLayout) rootView, ivPhone, tvPhoneName,
          tvPhoneNumber);
    }
    // Only reachable through a break, meaning at least one of the three views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
