/*
 * Binds the dialog layout shown when location services are off to typed fields: two link buttons,
 * body text and a step header. bind looks up four children by id, reuses the root itself for
 * llStep1, then builds the binding. Any missing child ends in a NullPointerException that names
 * its id. The inflate overloads only create the root and delegate to bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class DialogLocationServicesNotEnabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton btnNotConnectedNo;

  @NonNull
  public final LinkButton btnNotConnectedSettings;

  /**
   * This refers to the same LinearLayout object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final RegularTypefaceTextView tvBody;

  @NonNull
  public final BoldTypefaceTextView tvHeaderStep1;

  private DialogLocationServicesNotEnabledBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton btnNotConnectedNo, @NonNull LinkButton btnNotConnectedSettings,
      @NonNull LinearLayout llStep1, @NonNull RegularTypefaceTextView tvBody,
      @NonNull BoldTypefaceTextView tvHeaderStep1) {
    this.rootView = rootView;
    this.btnNotConnectedNo = btnNotConnectedNo;
    this.btnNotConnectedSettings = btnNotConnectedSettings;
    this.llStep1 = llStep1;
    this.tvBody = tvBody;
    this.tvHeaderStep1 = tvHeaderStep1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationServicesNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationServicesNotEnabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.dialog_location_services_not_enabled, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationServicesNotEnabledBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNotConnectedNo;
      LinkButton btnNotConnectedNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNotConnectedNo == null) {
        break missingId;
      }

      id = R.id.btnNotConnectedSettings;
      LinkButton btnNotConnectedSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotConnectedSettings == null) {
        break missingId;
      }

      // There is no lookup because the root view itself is llStep1, so this step cannot break out.
      // A root that is not a LinearLayout throws ClassCastException here, before tvBody is
      // checked.
      LinearLayout llStep1 = (LinearLayout) rootView;

      id = R.id.tvBody;
      RegularTypefaceTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // tvHeaderStep1 is looked up last, so it is reported only when the buttons and the body were
      // all found.
      id = R.id.tvHeaderStep1;
      BoldTypefaceTextView tvHeaderStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderStep1 == null) {
        break missingId;
      }

      return new DialogLocationServicesNotEnabledBinding((LinearLayout) rootView,
          btnNotConnectedNo, btnNotConnectedSettings, llStep1, tvBody, tvHeaderStep1);
    }
    // id holds the last id assigned before the break, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
