/*
 * Binds the network screen's layout to typed fields. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child by id, wraps the VoIP include in its
 * own binding, and passes everything to the private constructor. The root must be a
 * PullDownToRefreshLayout, and it fills both getRoot and the public pdRefreshLayout field. A
 * missing child makes bind throw instead of returning a partly filled binding.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.ControlCenterTile;
import com.att.shm.userInterfaceElements.DataUsageTile;
import com.att.shm.userInterfaceElements.NetworkHardware;
import com.att.shm.userInterfaceElements.UtilityButton;
import com.att.shm.userInterfaceElements.WifiOptimizationTile;
import com.att.shm.userInterfaceElements.pullDownToRefresh.PullDownToRefreshLayout;

public final class FragmentNetworkBinding implements ViewBinding {
  @NonNull
  private final PullDownToRefreshLayout rootView;

  @NonNull
  public final ControlCenterTile ccTile;

  @NonNull
  public final DataUsageTile duTile;

  /**
   * This holds a nested binding, not a view, so the included layout's views are reached through
   * LayoutVoipBinding's own fields.
   */
  @NonNull
  public final LayoutVoipBinding ilVoip;

  @NonNull
  public final LinearLayout llControlCenteWifiOptContainer;

  @NonNull
  public final NetworkHardware llNetworkHardware;

  /**
   * This is the same object as rootView, because bind assigns the cast root here rather than
   * looking it up.
   */
  @NonNull
  public final PullDownToRefreshLayout pdRefreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final RelativeLayout rlRestart;

  @NonNull
  public final ScrollView svContents;

  @NonNull
  public final UtilityButton utRestart;

  @NonNull
  public final WifiOptimizationTile wifiOptimizationTile;

  private FragmentNetworkBinding(@NonNull PullDownToRefreshLayout rootView,
      @NonNull ControlCenterTile ccTile, @NonNull DataUsageTile duTile,
      @NonNull LayoutVoipBinding ilVoip, @NonNull LinearLayout llControlCenteWifiOptContainer,
      @NonNull NetworkHardware llNetworkHardware, @NonNull PullDownToRefreshLayout pdRefreshLayout,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlNoLoad,
      @NonNull RelativeLayout rlRestart, @NonNull ScrollView svContents,
      @NonNull UtilityButton utRestart, @NonNull WifiOptimizationTile wifiOptimizationTile) {
    this.rootView = rootView;
    this.ccTile = ccTile;
    this.duTile = duTile;
    this.ilVoip = ilVoip;
    this.llControlCenteWifiOptContainer = llControlCenteWifiOptContainer;
    this.llNetworkHardware = llNetworkHardware;
    this.pdRefreshLayout = pdRefreshLayout;
    this.rlContent = rlContent;
    this.rlNoLoad = rlNoLoad;
    this.rlRestart = rlRestart;
    this.svContents = svContents;
    this.utRestart = utRestart;
    this.wifiOptimizationTile = wifiOptimizationTile;
  }

  @Override
  @NonNull
  public PullDownToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attachToRoot
    // stays false so bind always receives the layout's own root. Attaching happens separately
    // through addView, so attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, so reaching
    // the return means every required view was found. id is set before each lookup, so after a
    // break it still names the view that was missing.
    missingId: {
      id = R.id.ccTile;
      ControlCenterTile ccTile = ViewBindings.findChildViewById(rootView, id);
      if (ccTile == null) {
        break missingId;
      }

      id = R.id.duTile;
      DataUsageTile duTile = ViewBindings.findChildViewById(rootView, id);
      if (duTile == null) {
        break missingId;
      }

      id = R.id.ilVoip;
      // This is found as a plain View because only the include's root is needed;
      // LayoutVoipBinding.bind turns it into the nested binding kept in ilVoip.
      View ilVoip = ViewBindings.findChildViewById(rootView, id);
      if (ilVoip == null) {
        break missingId;
      }
      LayoutVoipBinding binding_ilVoip = LayoutVoipBinding.bind(ilVoip);

      id = R.id.llControlCenteWifiOptContainer;
      LinearLayout llControlCenteWifiOptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llControlCenteWifiOptContainer == null) {
        break missingId;
      }

      id = R.id.llNetworkHardware;
      NetworkHardware llNetworkHardware = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkHardware == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id is left unchanged and there is no missing-view
      // check here. A root of another type throws ClassCastException instead of the missing-view
      // error.
      PullDownToRefreshLayout pdRefreshLayout = (PullDownToRefreshLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      id = R.id.rlRestart;
      RelativeLayout rlRestart = ViewBindings.findChildViewById(rootView, id);
      if (rlRestart == null) {
        break missingId;
      }

      id = R.id.svContents;
      ScrollView svContents = ViewBindings.findChildViewById(rootView, id);
      if (svContents == null) {
        break missingId;
      }

      id = R.id.utRestart;
      UtilityButton utRestart = ViewBindings.findChildViewById(rootView, id);
      if (utRestart == null) {
        break missingId;
      }

      id = R.id.wifiOptimizationTile;
      WifiOptimizationTile wifiOptimizationTile = ViewBindings.findChildViewById(rootView, id);
      if (wifiOptimizationTile == null) {
        break missingId;
      }

      return new FragmentNetworkBinding((PullDownToRefreshLayout) rootView, ccTile, duTile,
          binding_ilVoip, llControlCenteWifiOptContainer, llNetworkHardware, pdRefreshLayout,
          rlContent, rlNoLoad, rlRestart, svContents, utRestart, wifiOptimizationTile);
    }
    // For example, if duTile is absent, id still holds R.id.duTile and getResourceName returns its
    // full name in package:id/duTile form. That name ends the exception message, so the error
    // shows the view's name rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
