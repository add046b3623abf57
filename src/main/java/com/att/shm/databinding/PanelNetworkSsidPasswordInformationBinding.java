/*
 * Binds the network name and password panel layout, whose root is a CardView, and exposes its
 * labels, values, edit texts and share controls as typed fields. The inflate overloads build the
 * tree and hand the root to bind. bind looks up eleven children by id and passes them, with the
 * root, to the private constructor. cardView is the root itself, so it and getRoot() return the
 * same object. Any missing child id stops bind with a NullPointerException naming that id.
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

public final class PanelNetworkSsidPasswordInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id: bind assigns the root to it, so it always equals rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivShare;

  /**
   * Held as a RelativeLayout. bind's generic lookup casts on assignment, so if the view with this
   * id is of another class, bind throws ClassCastException, not the missing-id exception.
   */
  @NonNull
  public final RelativeLayout llPasswordInformationContainer;

  @NonNull
  public final RelativeLayout llSSIDInformationContainer;

  /**
   * A LinearLayout, unlike the two container fields above it, which are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout llShareWifi;

  @NonNull
  public final MediumTypefaceTextView tvEditPassword;

  @NonNull
  public final MediumTypefaceTextView tvEditSSID;

  @NonNull
  public final RegularTypefaceTextView tvPasswordLabel;

  @NonNull
  public final MediumTypefaceTextView tvPasswordValue;

  @NonNull
  public final RegularTypefaceTextView tvSSIDLabel;

  @NonNull
  public final MediumTypefaceTextView tvSSIDValue;

  @NonNull
  public final MediumTypefaceTextView tvShare;

  /**
   * Private. bind calls it only after every one of these views has been found non-null.
   */
  private PanelNetworkSsidPasswordInformationBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivShare,
      @NonNull RelativeLayout llPasswordInformationContainer,
      @NonNull RelativeLayout llSSIDInformationContainer, @NonNull LinearLayout llShareWifi,
      @NonNull MediumTypefaceTextView tvEditPassword, @NonNull MediumTypefaceTextView tvEditSSID,
      @NonNull RegularTypefaceTextView tvPasswordLabel,
      @NonNull MediumTypefaceTextView tvPasswordValue,
      @NonNull RegularTypefaceTextView tvSSIDLabel, @NonNull MediumTypefaceTextView tvSSIDValue,
      @NonNull MediumTypefaceTextView tvShare) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivShare = ivShare;
    this.llPasswordInformationContainer = llPasswordInformationContainer;
    this.llSSIDInformationContainer = llSSIDInformationContainer;
    this.llShareWifi = llShareWifi;
    this.tvEditPassword = tvEditPassword;
    this.tvEditSSID = tvEditSSID;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPasswordValue = tvPasswordValue;
    this.tvSSIDLabel = tvSSIDLabel;
    this.tvSSIDValue = tvSSIDValue;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelNetworkSsidPasswordInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelNetworkSsidPasswordInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater the parent for layout parameters while leaving the root unattached. The
    // attach step is done below only on request.
    View root = inflater.inflate(R.layout.panel_network_ssid_password_information, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelNetworkSsidPasswordInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so breaking out leaves id on the view that failed.
    // Checks stop at the first failure. For example, if ivShare and tvShare are both missing, only
    // ivShare is reported.
    missingId: {
      // The cast happens before id holds any value, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-id path.
      CardView cardView = (CardView) rootView;

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llPasswordInformationContainer;
      RelativeLayout llPasswordInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInformationContainer == null) {
        break missingId;
      }

      id = R.id.llSSIDInformationContainer;
      RelativeLayout llSSIDInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSSIDInformationContainer == null) {
        break missingId;
      }

      id = R.id.llShareWifi;
      LinearLayout llShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (llShareWifi == null) {
        break missingId;
      }

      id = R.id.tvEditPassword;
      MediumTypefaceTextView tvEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPassword == null) {
        break missingId;
      }

      id = R.id.tvEditSSID;
      MediumTypefaceTextView tvEditSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSSID == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      RegularTypefaceTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordValue;
      MediumTypefaceTextView tvPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      id = R.id.tvSSIDLabel;
      RegularTypefaceTextView tvSSIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDLabel == null) {
        break missingId;
      }

      id = R.id.tvSSIDValue;
      MediumTypefaceTextView tvSSIDValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDValue == null) {
        break missingId;
      }

      id = R.id.tvShare;
      MediumTypefaceTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root appears both as rootView and as
      // cardView.
      return new PanelNetworkSsidPasswordInformationBinding((CardView) rootView, cardView, ivShare,
          llPasswordInformationContainer, llSSIDInformationContainer, llShareWifi, tvEditPassword,
          tvEditSSID, tvPasswordLabel, tvPasswordValue, tvSSIDLabel, tvSSIDValue, tvShare);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
