/*
 * Binds the network hardware details layout, whose root is a SwipeRefreshLayout, to typed fields
 * for its loading view, header, device list and no-load container. inflate builds the view tree
 * and passes the root to bind. bind looks up the four children by id in a fixed order and throws
 * at the first one missing. The root itself fills both getRoot and swlPullRefresh.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.NonScrollListView;

public final class FragmentNetworkHardwareDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final NonScrollListView lvSDevicesHardware;

  @NonNull
  public final RelativeLayout rlNoLoad;

  @NonNull
  public final SwipeRefreshLayout swlPullRefresh;

  private FragmentNetworkHardwareDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull LinearLayout llHeader, @NonNull NonScrollListView lvSDevicesHardware,
      @NonNull RelativeLayout rlNoLoad, @NonNull SwipeRefreshLayout swlPullRefresh) {
    this.rootView = rootView;
    this.customLoadingScreen = customLoadingScreen;
    this.llHeader = llHeader;
    this.lvSDevicesHardware = lvSDevicesHardware;
    this.rlNoLoad = rlNoLoad;
    this.swlPullRefresh = swlPullRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkHardwareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView so that bind sees
    // the layout root, and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_network_hardware_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkHardwareDetailsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id always holds the id of the latest lookup, so a break leaves it pointing at the missing
    // view; for example, it is R.id.llHeader when the header is absent.
    missingId: {
      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.lvSDevicesHardware;
      NonScrollListView lvSDevicesHardware = ViewBindings.findChildViewById(rootView, id);
      if (lvSDevicesHardware == null) {
        break missingId;
      }

      id = R.id.rlNoLoad;
      RelativeLayout rlNoLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlNoLoad == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException before the constructor runs.
      SwipeRefreshLayout swlPullRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentNetworkHardwareDetailsBinding((SwipeRefreshLayout) rootView,
          customLoadingScreen, llHeader, lvSDevicesHardware, rlNoLoad, swlPullRefresh);
    }
    // getResourceName turns the int id into a readable resource name, so the message identifies
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
