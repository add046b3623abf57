/*
 * Holds typed references to the views of the fragment_ssid_network_information layout so callers
 * need not look each one up. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child by ID, stops at the first one that is absent and throws;
 * otherwise it calls the private constructor with every reference. The root must be a FrameLayout,
 * and it is both returned by getRoot and stored as flMyWifiParentContainer. The guest panel is
 * wrapped in its own PanelNetworkSsidPasswordInformationBinding rather than kept as a plain View.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.ToggleComponent;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentSsidNetworkInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blueBgView;

  @NonNull
  public final CustomProgressBar customProgressBarNetworkWiFiAccess;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final FrameLayout flMyWifiParentContainer;

  @NonNull
  public final RegularTypefaceTextView header;

  @NonNull
  public final ImageView ivCloseNetworkHeader;

  @NonNull
  public final LinearLayout llCreateGuestNetwork;

  @NonNull
  public final RelativeLayout llCreateGuestNetworkContainer;

  @NonNull
  public final LinearLayout llNoNetworksSetContainer;

  /**
   * Nested binding for an included panel, built by bind from the child view found under
   * R.id.panelGuestInfo, so the panel's inner views are reached through this object.
   */
  @NonNull
  public final PanelNetworkSsidPasswordInformationBinding panelGuestInfo;

  @NonNull
  public final ScrollView svNetworksContainer;

  @NonNull
  public final ToggleComponent switchGuestAvailability;

  @NonNull
  public final CustomPageControlComponent tabLayoutMainWifiContainer;

  @NonNull
  public final MediumTypefaceTextView tvGuestWifiOffLabel;

  @NonNull
  public final MediumTypefaceTextView tvMainWifiHeaderLabel;

  @NonNull
  public final ViewPager2 vpMainWifiContainer;

  /**
   * Only bind calls this, after checking that each argument is non-null, so every public field is
   * set once and never holds null.
   */
  private FragmentSsidNetworkInformationBinding(@NonNull FrameLayout rootView,
      @NonNull View blueBgView, @NonNull CustomProgressBar customProgressBarNetworkWiFiAccess,
      @NonNull FrameLayout flMyWifiParentContainer, @NonNull RegularTypefaceTextView header,
      @NonNull ImageView ivCloseNetworkHeader, @NonNull LinearLayout llCreateGuestNetwork,
      @NonNull RelativeLayout llCreateGuestNetworkContainer,
      @NonNull LinearLayout llNoNetworksSetContainer,
      @NonNull PanelNetworkSsidPasswordInformationBinding panelGuestInfo,
      @NonNull ScrollView svNetworksContainer, @NonNull ToggleComponent switchGuestAvailability,
      @NonNull CustomPageControlComponent tabLayoutMainWifiContainer,
      @NonNull MediumTypefaceTextView tvGuestWifiOffLabel,
      @NonNull MediumTypefaceTextView tvMainWifiHeaderLabel,
      @NonNull ViewPager2 vpMainWifiContainer) {
    this.rootView = rootView;
    this.blueBgView = blueBgView;
    this.customProgressBarNetworkWiFiAccess = customProgressBarNetworkWiFiAccess;
    this.flMyWifiParentContainer = flMyWifiParentContainer;
    this.header = header;
    this.ivCloseNetworkHeader = ivCloseNetworkHeader;
    this.llCreateGuestNetwork = llCreateGuestNetwork;
    this.llCreateGuestNetworkContainer = llCreateGuestNetworkContainer;
    this.llNoNetworksSetContainer = llNoNetworksSetContainer;
    this.panelGuestInfo = panelGuestInfo;
    this.svNetworksContainer = svNetworksContainer;
    this.switchGuestAvailability = switchGuestAvailability;
    this.tabLayoutMainWifiContainer = tabLayoutMainWifiContainer;
    this.tvGuestWifiOffLabel = tvGuestWifiOffLabel;
    this.tvMainWifiHeaderLabel = tvMainWifiHeaderLabel;
    this.vpMainWifiContainer = vpMainWifiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static FragmentSsidNetworkInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, so the parent, if given, only supplies layout params.
   * The root is then added to parent by hand when attachToParent is set, and in that case parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentSsidNetworkInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ssid_network_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required ID makes bind throw here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and reports only the first absent one. For example, if
   * header and svNetworksContainer were both missing, the message would name header, because its
   * check runs first and breaks out before the later lookup.
   */
  @NonNull
  public static FragmentSsidNetworkInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.blueBgView;
      View blueBgView = ViewBindings.findChildViewById(rootView, id);
      if (blueBgView == null) {
        break missingId;
      }

      id = R.id.customProgressBarNetworkWiFiAccess;
      CustomProgressBar customProgressBarNetworkWiFiAccess = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBarNetworkWiFiAccess == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds the previous ID; a root that is not a
      // FrameLayout fails with ClassCastException rather than the missing-view error.
      FrameLayout flMyWifiParentContainer = (FrameLayout) rootView;

      id = R.id.header;
      RegularTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivCloseNetworkHeader;
      ImageView ivCloseNetworkHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNetworkHeader == null) {
        break missingId;
      }

      id = R.id.llCreateGuestNetwork;
      LinearLayout llCreateGuestNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGuestNetwork == null) {
        break missingId;
      }

      id = R.id.llCreateGuestNetworkContainer;
      RelativeLayout llCreateGuestNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGuestNetworkContainer == null) {
        break missingId;
      }

      id = R.id.llNoNetworksSetContainer;
      LinearLayout llNoNetworksSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetworksSetContainer == null) {
        break missingId;
      }

      id = R.id.panelGuestInfo;
      // Found as a plain View because it is the root of an included layout; its children are bound
      // in the next step.
      View panelGuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelGuestInfo == null) {
        break missingId;
      }
      PanelNetworkSsidPasswordInformationBinding binding_panelGuestInfo = PanelNetworkSsidPasswordInformationBinding.bind(panelGuestInfo);

      id = R.id.svNetworksContainer;
      ScrollView svNetworksContainer = ViewBindings.findChildViewById(rootView, id);
      if (svNetworksContainer == null) {
        break missingId;
      }

      id = R.id.switchGuestAvailability;
      ToggleComponent switchGuestAvailability = ViewBindings.findChildViewById(rootView, id);
      if (switchGuestAvailability == null) {
        break missingId;
      }

      id = R.id.tabLayoutMainWifiContainer;
      CustomPageControlComponent tabLayoutMainWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMainWifiContainer == null) {
        break missingId;
      }

      id = R.id.tvGuestWifiOffLabel;
      MediumTypefaceTextView tvGuestWifiOffLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestWifiOffLabel == null) {
        break missingId;
      }

      id = R.id.tvMainWifiHeaderLabel;
      MediumTypefaceTextView tvMainWifiHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMainWifiHeaderLabel == null) {
        break missingId;
      }

      id = R.id.vpMainWifiContainer;
      ViewPager2 vpMainWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpMainWifiContainer == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot and flMyWifiParentContainer refer
      // to the same view.
      return new FragmentSsidNetworkInformationBinding((FrameLayout) rootView, blueBgView,
          customProgressBarNetworkWiFiAccess, flMyWifiParentContainer, header, ivCloseNetworkHeader,
          llCreateGuestNetwork, llCreateGuestNetworkContainer, llNoNetworksSetContainer,
          binding_panelGuestInfo, svNetworksContainer, switchGuestAvailability,
          tabLayoutMainWifiContainer, tvGuestWifiOffLabel, tvMainWifiHeaderLabel,
          vpMainWifiContainer);
    }
    // Reached only by a break; converts the numeric ID left in id into its resource name, in the
    // form package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
