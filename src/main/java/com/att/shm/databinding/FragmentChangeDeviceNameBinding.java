/*
 * Holds typed references to the views of the fragment_change_device_name layout: a header
 * component, an edit text with validation, a loading view, a scroll container, and a device-type
 * row made of a RelativeLayout, two icons and a text view. Views come from either inflate overload
 * or from bind on an existing tree, and every path builds the instance in bind after all ten child
 * lookups succeed. The fields are final, so the binding stays tied to the tree it was built from.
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
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every public field is non-null on a constructed instance; a missing view makes bind throw
 * instead.
 */
public final class FragmentChangeDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderComponent customBar;

  @NonNull
  public final CustomEditTextWithValidation customEditTextWithValidation;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final ImageView ivDeviceTypeArrow;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  @NonNull
  public final RelativeLayout rlDeviceType;

  @NonNull
  public final ScrollView svMainContainer;

  @NonNull
  public final RegularTypefaceTextView tvDeviceTypeName;

  @NonNull
  public final BoldTypefaceTextView tvHeaderEditName;

  @NonNull
  public final MediumTypefaceTextView tvLabelDeviceType;

  /**
   * Private; only bind calls it, after each argument has been checked against null, and the
   * positional order here must match that call.
   */
  private FragmentChangeDeviceNameBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderComponent customBar,
      @NonNull CustomEditTextWithValidation customEditTextWithValidation,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull ImageView ivDeviceTypeArrow, @NonNull ImageView ivDeviceTypeIcon,
      @NonNull RelativeLayout rlDeviceType, @NonNull ScrollView svMainContainer,
      @NonNull RegularTypefaceTextView tvDeviceTypeName,
      @NonNull BoldTypefaceTextView tvHeaderEditName,
      @NonNull MediumTypefaceTextView tvLabelDeviceType) {
    this.rootView = rootView;
    this.customBar = customBar;
    this.customEditTextWithValidation = customEditTextWithValidation;
    this.customLoadingScreen = customLoadingScreen;
    this.ivDeviceTypeArrow = ivDeviceTypeArrow;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.rlDeviceType = rlDeviceType;
    this.svMainContainer = svMainContainer;
    this.tvDeviceTypeName = tvDeviceTypeName;
    this.tvHeaderEditName = tvHeaderEditName;
    this.tvLabelDeviceType = tvLabelDeviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind expects; the
    // parent is used only to resolve the root's layout params.
    View root = inflater.inflate(R.layout.fragment_change_device_name, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in declaration order and stops at the first absent one, leaving that id in id.
   * Example: if customBar and rlDeviceType were both missing, the exception would name only
   * customBar, because it is checked first.
   */
  @NonNull
  public static FragmentChangeDeviceNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.customBar;
      HeaderComponent customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.customEditTextWithValidation;
      CustomEditTextWithValidation customEditTextWithValidation = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextWithValidation == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.ivDeviceTypeArrow;
      ImageView ivDeviceTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeArrow == null) {
        break missingId;
      }

      id = R.id.ivDeviceTypeIcon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      // This RelativeLayout is a child found by id, separate from the root, which is also cast to
      // RelativeLayout below.
      id = R.id.rlDeviceType;
      RelativeLayout rlDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceType == null) {
        break missingId;
      }

      id = R.id.svMainContainer;
      ScrollView svMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMainContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypeName;
      RegularTypefaceTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      id = R.id.tvHeaderEditName;
      BoldTypefaceTextView tvHeaderEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderEditName == null) {
        break missingId;
      }

      id = R.id.tvLabelDeviceType;
      MediumTypefaceTextView tvLabelDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDeviceType == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's top view is not a RelativeLayout.
      return new FragmentChangeDeviceNameBinding((RelativeLayout) rootView, customBar,
          customEditTextWithValidation, customLoadingScreen, ivDeviceTypeArrow, ivDeviceTypeIcon,
          rlDeviceType, svMainContainer, tvDeviceTypeName, tvHeaderEditName, tvLabelDeviceType);
    }
    // Only reached by a break from the block above; getResourceName gives the readable name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
