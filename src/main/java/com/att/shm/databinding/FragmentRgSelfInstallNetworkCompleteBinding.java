/*
 * Gives typed, final references to the views of the fragment_rg_self_install_network_complete
 * layout, so callers read fields instead of repeating id lookups. Both inflate methods end in
 * bind, and bind can also be called directly on a view tree that already exists. bind finds each
 * required view in a fixed order and wraps the included SSID/password panel in its own binding. It
 * then either returns a fully populated instance or throws, naming the first view it could not
 * find. All fields point into the single tree whose top view getRoot returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The constructor is private, so instances come only from bind, and each one holds views from a
 * single lookup pass where every view was found.
 */
public final class FragmentRgSelfInstallNetworkCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnFinishSetup;

  @NonNull
  public final ImageView ivCardClose;

  /**
   * Unlike the other fields this is a nested binding rather than a View, so the panel's own views
   * are reached through it.
   */
  @NonNull
  public final PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo;

  @NonNull
  public final ScrollView svNetworkContainer;

  @NonNull
  public final BoldTypefaceTextView tvNetworkCompleteHeader;

  @NonNull
  public final RegularTypefaceTextView tvNetworkCompleteMessage;

  private FragmentRgSelfInstallNetworkCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnFinishSetup, @NonNull ImageView ivCardClose,
      @NonNull PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo,
      @NonNull ScrollView svNetworkContainer, @NonNull BoldTypefaceTextView tvNetworkCompleteHeader,
      @NonNull RegularTypefaceTextView tvNetworkCompleteMessage) {
    this.rootView = rootView;
    this.btnFinishSetup = btnFinishSetup;
    this.ivCardClose = ivCardClose;
    this.panelSSIDPasswordInfo = panelSSIDPasswordInfo;
    this.svNetworkContainer = svNetworkContainer;
    this.tvNetworkCompleteHeader = tvNetworkCompleteHeader;
    this.tvNetworkCompleteMessage = tvNetworkCompleteMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallNetworkCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallNetworkCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach, because here parent
    // only supplies layout parameters. Attaching is done by addView below so that bind receives
    // the inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_network_complete, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallNetworkCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. Breaking out of this labeled block therefore
    // leaves id holding the id of the view that was not found, and the views after it are never
    // searched.
    missingId: {
      id = R.id.btnFinishSetup;
      PrimaryButton btnFinishSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSetup == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.panelSSIDPasswordInfo;
      // Fetched as a plain View and only wrapped afterwards, because the nested binding is built
      // from the root of the included layout.
      View panelSSIDPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelSSIDPasswordInfo == null) {
        break missingId;
      }
      PanelNetworkSsidPasswordInformationBinding binding_panelSSIDPasswordInfo = PanelNetworkSsidPasswordInformationBinding.bind(panelSSIDPasswordInfo);

      id = R.id.svNetworkContainer;
      ScrollView svNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (svNetworkContainer == null) {
        break missingId;
      }

      id = R.id.tvNetworkCompleteHeader;
      BoldTypefaceTextView tvNetworkCompleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkCompleteHeader == null) {
        break missingId;
      }

      id = R.id.tvNetworkCompleteMessage;
      RegularTypefaceTextView tvNetworkCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkCompleteMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout's top view to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentRgSelfInstallNetworkCompleteBinding((RelativeLayout) rootView,
          btnFinishSetup, ivCardClose, binding_panelSSIDPasswordInfo, svNetworkContainer,
          tvNetworkCompleteHeader, tvNetworkCompleteMessage);
    }
    // Converts the numeric id into its resource name for the message. For example, if only
    // ivCardClose is absent, id still holds R.id.ivCardClose when the block is left, so that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
