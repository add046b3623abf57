/*
 * Binds the installation-success layout: a RelativeLayout root with a next button, close and check
 * images, two linear containers, a header and message text, and a nested SSID/password panel. bind
 * looks up the children by ID and hands the panel's view to that panel binding's own bind. The
 * container field is filled from the root itself, not by lookup. inflate builds the tree and calls
 * bind, which returns an object with every field set or throws naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentRgSelfInstallSuccessBinding implements ViewBinding {
  /**
   * The root cast in bind; rlRgInstallSuccessContainer refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivCheckImage;

  @NonNull
  public final LinearLayout llConnectionTip;

  @NonNull
  public final LinearLayout llNetworkContainer;

  /**
   * A nested binding, not a view. Its children are resolved by
   * PanelNetworkSsidPasswordInformationBinding.bind when this binding is built.
   */
  @NonNull
  public final PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo;

  /**
   * Not looked up by ID: bind sets it to the root, so it always equals getRoot.
   */
  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final BoldTypefaceTextView tvInstallSuccessHeader;

  @NonNull
  public final RegularTypefaceTextView tvInstallSuccessMessage;

  /**
   * Private; bind supplies only values it has found or cast.
   */
  private FragmentRgSelfInstallSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivCardClose, @NonNull ImageView ivCheckImage,
      @NonNull LinearLayout llConnectionTip, @NonNull LinearLayout llNetworkContainer,
      @NonNull PanelNetworkSsidPasswordInformationBinding panelSSIDPasswordInfo,
      @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull BoldTypefaceTextView tvInstallSuccessHeader,
      @NonNull RegularTypefaceTextView tvInstallSuccessMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCardClose = ivCardClose;
    this.ivCheckImage = ivCheckImage;
    this.llConnectionTip = llConnectionTip;
    this.llNetworkContainer = llNetworkContainer;
    this.panelSSIDPasswordInfo = panelSSIDPasswordInfo;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.tvInstallSuccessHeader = tvInstallSuccessHeader;
    this.tvInstallSuccessMessage = tvInstallSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root itself comes back for bind to search. Passing true would
    // return the parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_success, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // Each null lookup breaks to after this block; the return runs only when every looked-up view
    // exists.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivCheckImage;
      ImageView ivCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckImage == null) {
        break missingId;
      }

      id = R.id.llConnectionTip;
      LinearLayout llConnectionTip = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionTip == null) {
        break missingId;
      }

      id = R.id.llNetworkContainer;
      LinearLayout llNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkContainer == null) {
        break missingId;
      }

      id = R.id.panelSSIDPasswordInfo;
      View panelSSIDPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelSSIDPasswordInfo == null) {
        break missingId;
      }
      // The panel's view is passed to its own binding's bind, so the field gives typed access to
      // the panel's children.
      PanelNetworkSsidPasswordInformationBinding binding_panelSSIDPasswordInfo = PanelNetworkSsidPasswordInformationBinding.bind(panelSSIDPasswordInfo);

      // The root is cast rather than searched for, so id is not updated. If rootView is not a
      // RelativeLayout, ClassCastException is thrown here, before the header and message lookups.
      RelativeLayout rlRgInstallSuccessContainer = (RelativeLayout) rootView;

      id = R.id.tvInstallSuccessHeader;
      BoldTypefaceTextView tvInstallSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessHeader == null) {
        break missingId;
      }

      id = R.id.tvInstallSuccessMessage;
      RegularTypefaceTextView tvInstallSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessMessage == null) {
        break missingId;
      }

      return new FragmentRgSelfInstallSuccessBinding((RelativeLayout) rootView, btnNext, ivCardClose,
          ivCheckImage, llConnectionTip, llNetworkContainer, binding_panelSSIDPasswordInfo,
          rlRgInstallSuccessContainer, tvInstallSuccessHeader, tvInstallSuccessMessage);
    }
    // id is the ID of the lookup that came back null. For example, if every view up to the panel
    // is found but tvInstallSuccessHeader is absent, id still equals R.id.tvInstallSuccessHeader,
    // because the cast above left it alone. The message then ends in
    // "<package>:id/tvInstallSuccessHeader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
