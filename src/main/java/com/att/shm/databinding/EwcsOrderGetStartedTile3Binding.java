/*
 * Gives typed access to the ewcs_order_get_started_tile3 layout: two checkboxes, two LinearLayout
 * containers and three text views, under a LinearLayout root. Both inflate overloads end in bind,
 * which finds each child in turn. It either returns a binding with all seven fields set or throws,
 * naming the first child that is absent.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class EwcsOrderGetStartedTile3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields let callers work on these views directly. The references are fixed once
   * the private constructor runs.
   */
  @NonNull
  public final CheckBox cbLegalAccept;

  @NonNull
  public final CheckBox cbTCAccept;

  @NonNull
  public final LinearLayout llLegalMandate;

  @NonNull
  public final LinearLayout llTermsAcceptContainer;

  @NonNull
  public final RegularTypefaceTextView tvLink;

  @NonNull
  public final RegularTypefaceTextView tvLinkSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  private EwcsOrderGetStartedTile3Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLegalAccept, @NonNull CheckBox cbTCAccept,
      @NonNull LinearLayout llLegalMandate, @NonNull LinearLayout llTermsAcceptContainer,
      @NonNull RegularTypefaceTextView tvLink, @NonNull RegularTypefaceTextView tvLinkSubHeader,
      @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.cbLegalAccept = cbLegalAccept;
    this.cbTCAccept = cbTCAccept;
    this.llLegalMandate = llLegalMandate;
    this.llTermsAcceptContainer = llTermsAcceptContainer;
    this.tvLink = tvLink;
    this.tvLinkSubHeader = tvLinkSubHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EwcsOrderGetStartedTile3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EwcsOrderGetStartedTile3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls parent.addView, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ewcs_order_get_started_tile3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EwcsOrderGetStartedTile3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run cbLegalAccept, cbTCAccept, llLegalMandate, llTermsAcceptContainer, tvLink,
      // tvLinkSubHeader, then tvSubHeader. With both checkboxes absent the message names
      // cbLegalAccept, since the break happens at the first miss.
      id = R.id.cbLegalAccept;
      CheckBox cbLegalAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbLegalAccept == null) {
        break missingId;
      }

      id = R.id.cbTCAccept;
      CheckBox cbTCAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbTCAccept == null) {
        break missingId;
      }

      id = R.id.llLegalMandate;
      // The result is assigned to a LinearLayout variable. A view with this ID of another type
      // would therefore throw ClassCastException at the assignment rather than be reported as
      // missing.
      LinearLayout llLegalMandate = ViewBindings.findChildViewById(rootView, id);
      if (llLegalMandate == null) {
        break missingId;
      }

      id = R.id.llTermsAcceptContainer;
      LinearLayout llTermsAcceptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTermsAcceptContainer == null) {
        break missingId;
      }

      id = R.id.tvLink;
      RegularTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvLinkSubHeader;
      RegularTypefaceTextView tvLinkSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSubHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new EwcsOrderGetStartedTile3Binding((LinearLayout) rootView, cbLegalAccept, cbTCAccept,
          llLegalMandate, llTermsAcceptContainer, tvLink, tvLinkSubHeader, tvSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
