/*
 * Binds the restore_setting_panel_ssid_password_information layout, a CardView holding text views
 * and a button, to typed fields. inflate inflates without attaching, adds the root to the parent
 * only when asked, and hands the root to bind. bind casts the root first and then looks up seven
 * required children in order. A missing child stops the bind with a NullPointerException naming
 * that id, so a returned instance always has every field filled.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class RestoreSettingPanelSsidPasswordInformationBinding implements ViewBinding {
  /**
   * Same object as cardView, since both are set from the root passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the root itself, not from a child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llPasswordInformationContainer;

  @NonNull
  public final LinearLayout llSSIDInformationContainer;

  @NonNull
  public final SecondaryButton sbShareWifi;

  @NonNull
  public final RegularTypefaceTextView tvPasswordLabel;

  @NonNull
  public final BoldTypefaceTextView tvPasswordValue;

  @NonNull
  public final RegularTypefaceTextView tvSSIDLabel;

  @NonNull
  public final BoldTypefaceTextView tvSSIDValue;

  /**
   * Reached only through bind, after every lookup has returned non-null.
   */
  private RestoreSettingPanelSsidPasswordInformationBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull LinearLayout llPasswordInformationContainer,
      @NonNull LinearLayout llSSIDInformationContainer, @NonNull SecondaryButton sbShareWifi,
      @NonNull RegularTypefaceTextView tvPasswordLabel,
      @NonNull BoldTypefaceTextView tvPasswordValue,
      @NonNull RegularTypefaceTextView tvSSIDLabel, @NonNull BoldTypefaceTextView tvSSIDValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llPasswordInformationContainer = llPasswordInformationContainer;
    this.llSSIDInformationContainer = llSSIDInformationContainer;
    this.sbShareWifi = sbShareWifi;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvPasswordValue = tvPasswordValue;
    this.tvSSIDLabel = tvSSIDLabel;
    this.tvSSIDValue = tvSSIDValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreSettingPanelSsidPasswordInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means no layout parameters are made for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreSettingPanelSsidPasswordInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs. The
    // addView below attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.restore_setting_panel_ssid_password_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreSettingPanelSsidPasswordInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block leaves id at the failed lookup. If only tvSSIDValue is absent,
    // all six earlier lookups pass and the message names tvSSIDValue.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with a
      // ClassCastException before any id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.llPasswordInformationContainer;
      LinearLayout llPasswordInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordInformationContainer == null) {
        break missingId;
      }

      id = R.id.llSSIDInformationContainer;
      LinearLayout llSSIDInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSSIDInformationContainer == null) {
        break missingId;
      }

      id = R.id.sbShareWifi;
      SecondaryButton sbShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (sbShareWifi == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabel;
      RegularTypefaceTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tvPasswordValue;
      BoldTypefaceTextView tvPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      id = R.id.tvSSIDLabel;
      RegularTypefaceTextView tvSSIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDLabel == null) {
        break missingId;
      }

      id = R.id.tvSSIDValue;
      BoldTypefaceTextView tvSSIDValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDValue == null) {
        break missingId;
      }

      return new RestoreSettingPanelSsidPasswordInformationBinding((CardView) rootView, cardView,
          llPasswordInformationContainer, llSSIDInformationContainer, sbShareWifi,
          tvPasswordLabel, tvPasswordValue, tvSSIDLabel, tvSSIDValue);
    }
    // Converts the failing numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
