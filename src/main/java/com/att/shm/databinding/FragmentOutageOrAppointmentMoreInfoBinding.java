/*
 * Binds the views of the outage or appointment more-info layout: a TreyHeader, a bold header,
 * three regular text views and a link button, all under a LinearLayout root. Callers inflate the
 * layout through inflate or pass an existing root to bind, and either way bind looks up every
 * child in a fixed order and returns a binding only when all are found. The first missing child
 * stops the lookups and is reported by resource name in a NullPointerException, so no returned
 * binding holds a null field.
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
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Public fields are final and fixed for the binding's lifetime; rootView alone stays private and
 * is reached through getRoot.
 */
public final class FragmentOutageOrAppointmentMoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkButton linkButton;

  @NonNull
  public final TreyHeader thLayout;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubText1;

  @NonNull
  public final RegularTypefaceTextView tvSubText2;

  private FragmentOutageOrAppointmentMoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinkButton linkButton, @NonNull TreyHeader thLayout,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvSubHeader,
      @NonNull RegularTypefaceTextView tvSubText1, @NonNull RegularTypefaceTextView tvSubText2) {
    this.rootView = rootView;
    this.linkButton = linkButton;
    this.thLayout = thLayout;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
    this.tvSubText1 = tvSubText1;
    this.tvSubText2 = tvSubText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutageOrAppointmentMoreInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added to it directly with addView.
   */
  @NonNull
  public static FragmentOutageOrAppointmentMoreInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and the
    // addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.fragment_outage_or_appointment_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutageOrAppointmentMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.linkButton;
      LinkButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.thLayout;
      // Found as a single view of type TreyHeader; unlike an include, it gets no nested binding of
      // its own.
      TreyHeader thLayout = ViewBindings.findChildViewById(rootView, id);
      if (thLayout == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tvSubText1;
      RegularTypefaceTextView tvSubText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText1 == null) {
        break missingId;
      }

      id = R.id.tvSubText2;
      RegularTypefaceTextView tvSubText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText2 == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout; another type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new FragmentOutageOrAppointmentMoreInfoBinding((LinearLayout) rootView, linkButton,
          thLayout, tvHeader, tvSubHeader, tvSubText1, tvSubText2);
    }
    // Example: if only tvSubText2 is absent, the first five lookups pass, the sixth breaks with id
    // set to R.id.tvSubText2, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
