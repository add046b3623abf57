/*
 * Binds the fragment_extender_install_landing layout, whose root is a CardView, to typed fields.
 * inflate builds the tree and passes its root to bind. bind casts the root, then looks up ten
 * required children by id in field order, wrapping the included card container in its own binding
 * object. If any child is absent, bind throws naming the first one; otherwise the private
 * constructor stores everything in final fields that are set once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentExtenderInstallLandingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is not a child view: bind passes the cast root for both this field and rootView, so
   * cardView == getRoot() always holds.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A nested binding built from the included layout's root, exposing that layout's own children.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding cvExpandedCardContainer;

  @NonNull
  public final ImageView landingClose;

  @NonNull
  public final PrimaryButton landingNext;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RegularTypefaceTextView tvExtenderEthernet;

  @NonNull
  public final MediumTypefaceTextView tvExtenderHeading;

  @NonNull
  public final RegularTypefaceTextView tvExtenderPowerSupply;

  @NonNull
  public final RegularTypefaceTextView tvExtenderSetupTimeMessage;

  @NonNull
  public final RegularTypefaceTextView tvExtenderSmartWiFi;

  @NonNull
  public final MediumTypefaceTextView tvExtenderWhats;

  private FragmentExtenderInstallLandingBinding(@NonNull CardView rootView,
      @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding cvExpandedCardContainer,
      @NonNull ImageView landingClose, @NonNull PrimaryButton landingNext,
      @NonNull RelativeLayout rlContainer, @NonNull RegularTypefaceTextView tvExtenderEthernet,
      @NonNull MediumTypefaceTextView tvExtenderHeading,
      @NonNull RegularTypefaceTextView tvExtenderPowerSupply,
      @NonNull RegularTypefaceTextView tvExtenderSetupTimeMessage,
      @NonNull RegularTypefaceTextView tvExtenderSmartWiFi,
      @NonNull MediumTypefaceTextView tvExtenderWhats) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cvExpandedCardContainer = cvExpandedCardContainer;
    this.landingClose = landingClose;
    this.landingNext = landingNext;
    this.rlContainer = rlContainer;
    this.tvExtenderEthernet = tvExtenderEthernet;
    this.tvExtenderHeading = tvExtenderHeading;
    this.tvExtenderPowerSupply = tvExtenderPowerSupply;
    this.tvExtenderSetupTimeMessage = tvExtenderSetupTimeMessage;
    this.tvExtenderSmartWiFi = tvExtenderSmartWiFi;
    this.tvExtenderWhats = tvExtenderWhats;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderInstallLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderInstallLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and a given parent only supplies layout params. root
    // is therefore always the layout's own CardView when it reaches bind.
    View root = inflater.inflate(R.layout.fragment_extender_install_landing, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderInstallLandingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child is reported. id is still unassigned here, and
      // nothing reads it unless a lookup below breaks.
      CardView cardView = (CardView) rootView;

      // Each step sets id first, so a break leaves it naming the view that was not found. With ten
      // lookups in field order, only the first absent one is reported.
      id = R.id.cvExpandedCardContainer;
      View cvExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvExpandedCardContainer == null) {
        break missingId;
      }
      // Checks of the included layout's own children are left to its binding class.
      CardForYouGenericTemplateBinding binding_cvExpandedCardContainer = CardForYouGenericTemplateBinding.bind(cvExpandedCardContainer);

      id = R.id.landingClose;
      ImageView landingClose = ViewBindings.findChildViewById(rootView, id);
      if (landingClose == null) {
        break missingId;
      }

      id = R.id.landingNext;
      PrimaryButton landingNext = ViewBindings.findChildViewById(rootView, id);
      if (landingNext == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvExtenderEthernet;
      RegularTypefaceTextView tvExtenderEthernet = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderEthernet == null) {
        break missingId;
      }

      id = R.id.tvExtenderHeading;
      MediumTypefaceTextView tvExtenderHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderHeading == null) {
        break missingId;
      }

      id = R.id.tvExtenderPowerSupply;
      RegularTypefaceTextView tvExtenderPowerSupply = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderPowerSupply == null) {
        break missingId;
      }

      id = R.id.tvExtenderSetupTimeMessage;
      RegularTypefaceTextView tvExtenderSetupTimeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderSetupTimeMessage == null) {
        break missingId;
      }

      id = R.id.tvExtenderSmartWiFi;
      RegularTypefaceTextView tvExtenderSmartWiFi = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderSmartWiFi == null) {
        break missingId;
      }

      id = R.id.tvExtenderWhats;
      MediumTypefaceTextView tvExtenderWhats = ViewBindings.findChildViewById(rootView, id);
      if (tvExtenderWhats == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; cardView is passed twice, filling both
      // rootView and the public cardView field.
      return new FragmentExtenderInstallLandingBinding(cardView, cardView,
          binding_cvExpandedCardContainer, landingClose, landingNext, rlContainer,
          tvExtenderEthernet, tvExtenderHeading, tvExtenderPowerSupply,
          tvExtenderSetupTimeMessage, tvExtenderSmartWiFi, tvExtenderWhats);
    }
    // The name has the package:type/entry form, so a missing tvExtenderWhats gives a message
    // ending in "id/tvExtenderWhats".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
