/*
 * Gives typed access to the network_hardware layout. Its LinearLayout root holds an add icon, a
 * skeleton container, a non-scrolling device list and a bold header. It also holds an included
 * layout, exposed through a LayoutHardwareLottieAnimationViewBinding. bind checks the children in
 * a fixed order and binds the included layout as soon as its root is found. It throws
 * NullPointerException with the first missing id. The root is exposed twice, through getRoot and
 * as llConnectedView.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;

public final class NetworkHardwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included view; the included views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutHardwareLottieAnimationViewBinding ilDevicesSkeletonTile1;

  @NonNull
  public final ImageView ivAdd;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llConnectedView;

  @NonNull
  public final LinearLayout llHardwareSkeleton;

  @NonNull
  public final NonScrollListView lvSDevicesHardware;

  @NonNull
  public final BoldTypefaceTextView tvConnectedDevicesHeader;

  private NetworkHardwareBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHardwareLottieAnimationViewBinding ilDevicesSkeletonTile1,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llConnectedView,
      @NonNull LinearLayout llHardwareSkeleton, @NonNull NonScrollListView lvSDevicesHardware,
      @NonNull BoldTypefaceTextView tvConnectedDevicesHeader) {
    this.rootView = rootView;
    this.ilDevicesSkeletonTile1 = ilDevicesSkeletonTile1;
    this.ivAdd = ivAdd;
    this.llConnectedView = llConnectedView;
    this.llHardwareSkeleton = llHardwareSkeleton;
    this.lvSDevicesHardware = lvSDevicesHardware;
    this.tvConnectedDevicesHeader = tvConnectedDevicesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added
    // below and parent must be non-null.
    View root = inflater.inflate(R.layout.network_hardware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkHardwareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ilDevicesSkeletonTile1;
      View ilDevicesSkeletonTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ilDevicesSkeletonTile1 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before ivAdd is checked.
      LayoutHardwareLottieAnimationViewBinding binding__ilDevicesSkeletonTile1 = LayoutHardwareLottieAnimationViewBinding.bind(ilDevicesSkeletonTile1);

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The root is cast here, after the first lookups. A root that is not a LinearLayout
      // therefore gives ClassCastException only once ilDevicesSkeletonTile1 and ivAdd have been
      // found.
      LinearLayout llConnectedView = (LinearLayout) rootView;

      id = R.id.llHardwareSkeleton;
      LinearLayout llHardwareSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (llHardwareSkeleton == null) {
        break missingId;
      }

      id = R.id.lvSDevicesHardware;
      NonScrollListView lvSDevicesHardware = ViewBindings.findChildViewById(rootView, id);
      if (lvSDevicesHardware == null) {
        break missingId;
      }

      id = R.id.tvConnectedDevicesHeader;
      BoldTypefaceTextView tvConnectedDevicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedDevicesHeader == null) {
        break missingId;
      }

      return new NetworkHardwareBinding((LinearLayout) rootView,
          binding__ilDevicesSkeletonTile1, ivAdd, llConnectedView, llHardwareSkeleton,
          lvSDevicesHardware, tvConnectedDevicesHeader);
    }
    // getResourceName turns the int id into its full resource name for the message, for example
    // naming lvSDevicesHardware when only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
