/*
 * Wraps the inflated outage-or-appointment banner layout, whose root is a CardView, and exposes
 * its image, text and container views as typed fields. The inflate overloads build the tree and
 * pass it to bind, which resolves six children by id before the private constructor stores them.
 * cvContainer is the root itself, so it and getRoot() refer to one object. If a child id is
 * absent, bind throws NullPointerException naming that id instead of returning a binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class OutageOrAppointmentContextualBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bind sets this from the root rather than by id lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivOutageOrAppointmentBanner;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RelativeLayout rlOutageOrAppointmentBannerContainer;

  @NonNull
  public final MediumTypefaceTextView tvBannerHeader;

  @NonNull
  public final RegularTypefaceTextView tvBannerSubHeader;

  @NonNull
  public final MediumTypefaceTextView tvLink;

  /**
   * Private, so the only way to get an instance is through bind or inflate. Both ensure every
   * argument was found.
   */
  private OutageOrAppointmentContextualBannerBinding(@NonNull CardView rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivOutageOrAppointmentBanner,
      @NonNull LinearLayout llTextContainer,
      @NonNull RelativeLayout rlOutageOrAppointmentBannerContainer,
      @NonNull MediumTypefaceTextView tvBannerHeader,
      @NonNull RegularTypefaceTextView tvBannerSubHeader, @NonNull MediumTypefaceTextView tvLink) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivOutageOrAppointmentBanner = ivOutageOrAppointmentBanner;
    this.llTextContainer = llTextContainer;
    this.rlOutageOrAppointmentBannerContainer = rlOutageOrAppointmentBannerContainer;
    this.tvBannerHeader = tvBannerHeader;
    this.tvBannerSubHeader = tvBannerSubHeader;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutageOrAppointmentContextualBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutageOrAppointmentContextualBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root.
    // attachToRoot is false so that adding stays under this method's control.
    View root = inflater.inflate(R.layout.outage_or_appointment_contextual_banner, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageOrAppointmentContextualBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so after a break it names the first child that was
    // missing. Reordering these steps changes which id is reported when several are absent.
    missingId: {
      // This cast runs before id is ever assigned, so a non-CardView root ends in
      // ClassCastException, not in the missing-id message.
      CardView cvContainer = (CardView) rootView;

      id = R.id.ivOutageOrAppointmentBanner;
      ImageView ivOutageOrAppointmentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivOutageOrAppointmentBanner == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.rlOutageOrAppointmentBannerContainer;
      RelativeLayout rlOutageOrAppointmentBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOutageOrAppointmentBannerContainer == null) {
        break missingId;
      }

      id = R.id.tvBannerHeader;
      MediumTypefaceTextView tvBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerHeader == null) {
        break missingId;
      }

      id = R.id.tvBannerSubHeader;
      RegularTypefaceTextView tvBannerSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubHeader == null) {
        break missingId;
      }

      id = R.id.tvLink;
      MediumTypefaceTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is passed twice: once as
      // rootView and once as cvContainer.
      return new OutageOrAppointmentContextualBannerBinding((CardView) rootView, cvContainer,
          ivOutageOrAppointmentBanner, llTextContainer, rlOutageOrAppointmentBannerContainer,
          tvBannerHeader, tvBannerSubHeader, tvLink);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
