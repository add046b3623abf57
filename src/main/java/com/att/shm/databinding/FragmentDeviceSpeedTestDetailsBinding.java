/*
 * Wraps an inflated speed test details layout whose root is a LinearLayout, exposing ten required
 * child views as final fields and the root through getRoot. Both inflate overloads end in bind.
 * bind looks up each child by its R.id constant and wraps the separator in a nested
 * CustomDividerLayoutBinding. It then either builds the binding through the private constructor or
 * throws, naming the first ID it could not find. Instances keep only these references and never
 * change them after construction.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * View binding for the device speed test details layout
 */
public final class FragmentDeviceSpeedTestDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomerSupporContainer;

  @NonNull
  public final LinearLayout llSlowSpeedIssueMessageContainer;

  @NonNull
  public final LinearLayout lvDeviceSpeedTestInfo;

  @NonNull
  public final RecyclerView lvDeviceSpeedTestInfoItems;

  @NonNull
  public final NestedScrollView svDeviceSpeedInfoContainer;

  @NonNull
  public final RegularTypefaceTextView tvCustomerSupportMessage;

  @NonNull
  public final BoldTypefaceTextView tvDeviceSpeedTestInfoHeader;

  @NonNull
  public final RegularTypefaceTextView tvDeviceSpeedTestInfoMessage;

  @NonNull
  public final MediumTypefaceTextView tvHelpLink;

  /**
   * Holds a nested binding, not a view: bind finds the separator as a plain View and wraps it with
   * CustomDividerLayoutBinding.bind before storing it.
   */
  @NonNull
  public final CustomDividerLayoutBinding viewSeparator;

  /**
   * Private, so bind is the only caller, and it passes arguments only after every lookup returned
   * non-null; no field of an instance is ever null.
   */
  private FragmentDeviceSpeedTestDetailsBinding(@NonNull LinearLayout rootView,
                                                @NonNull LinearLayout llCustomerSupporContainer,
                                                @NonNull LinearLayout llSlowSpeedIssueMessageContainer,
                                                @NonNull LinearLayout lvDeviceSpeedTestInfo,
                                                @NonNull RecyclerView lvDeviceSpeedTestInfoItems,
                                                @NonNull NestedScrollView svDeviceSpeedInfoContainer,
                                                @NonNull RegularTypefaceTextView tvCustomerSupportMessage,
                                                @NonNull BoldTypefaceTextView tvDeviceSpeedTestInfoHeader,
                                                @NonNull RegularTypefaceTextView tvDeviceSpeedTestInfoMessage,
                                                @NonNull MediumTypefaceTextView tvHelpLink,
                                                @NonNull CustomDividerLayoutBinding viewSeparator) {
    this.rootView = rootView;
    this.llCustomerSupporContainer = llCustomerSupporContainer;
    this.llSlowSpeedIssueMessageContainer = llSlowSpeedIssueMessageContainer;
    this.lvDeviceSpeedTestInfo = lvDeviceSpeedTestInfo;
    this.lvDeviceSpeedTestInfoItems = lvDeviceSpeedTestInfoItems;
    this.svDeviceSpeedInfoContainer = svDeviceSpeedInfoContainer;
    this.tvCustomerSupportMessage = tvCustomerSupportMessage;
    this.tvDeviceSpeedTestInfoHeader = tvDeviceSpeedTestInfoHeader;
    this.tvDeviceSpeedTestInfoMessage = tvDeviceSpeedTestInfoMessage;
    this.tvHelpLink = tvHelpLink;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, so the root's layout attributes are
   * not turned into layout params and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentDeviceSpeedTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSpeedTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root; with true it would return parent, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.fragment_device_speed_test_details, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so each ID must belong to a descendant. Its generic
   * result is cast to each declared type at assignment, so a view of the wrong class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentDeviceSpeedTestDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks past the return with id still holding that ID; checks run in
    // alphabetical order of ID name, so if tvHelpLink and viewSeparator are both absent only
    // tvHelpLink is reported.
    missingId: {
      id = R.id.llCustomerSupporContainer;
      LinearLayout llCustomerSupporContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSupporContainer == null) {
        break missingId;
      }

      id = R.id.llSlowSpeedIssueMessageContainer;
      LinearLayout llSlowSpeedIssueMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSlowSpeedIssueMessageContainer == null) {
        break missingId;
      }

      id = R.id.lvDeviceSpeedTestInfo;
      LinearLayout lvDeviceSpeedTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSpeedTestInfo == null) {
        break missingId;
      }

      id = R.id.lvDeviceSpeedTestInfoItems;
      RecyclerView lvDeviceSpeedTestInfoItems = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSpeedTestInfoItems == null) {
        break missingId;
      }

      id = R.id.svDeviceSpeedInfoContainer;
      NestedScrollView svDeviceSpeedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceSpeedInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomerSupportMessage;
      RegularTypefaceTextView tvCustomerSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSupportMessage == null) {
        break missingId;
      }

      id = R.id.tvDeviceSpeedTestInfoHeader;
      BoldTypefaceTextView tvDeviceSpeedTestInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeedTestInfoHeader == null) {
        break missingId;
      }

      id = R.id.tvDeviceSpeedTestInfoMessage;
      RegularTypefaceTextView tvDeviceSpeedTestInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeedTestInfoMessage == null) {
        break missingId;
      }

      id = R.id.tvHelpLink;
      MediumTypefaceTextView tvHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLink == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_viewSeparator = CustomDividerLayoutBinding.bind(viewSeparator);

      // Arguments must follow the constructor's parameter order; neighbouring parameters share
      // types, such as the three LinearLayouts, so a swap here would still compile.
      return new FragmentDeviceSpeedTestDetailsBinding((LinearLayout) rootView,
          llCustomerSupporContainer, llSlowSpeedIssueMessageContainer, lvDeviceSpeedTestInfo,
          lvDeviceSpeedTestInfoItems, svDeviceSpeedInfoContainer, tvCustomerSupportMessage,
          tvDeviceSpeedTestInfoHeader, tvDeviceSpeedTestInfoMessage, tvHelpLink,
          binding_viewSeparator);
    }
    // getResourceName turns the int ID into a full name of the form package:id/entry, so a missing
    // help link yields a message ending in id/tvHelpLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
