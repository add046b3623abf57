/*
 * Binds the views of the fragment_generic_device layout to typed fields so callers can reach them
 * without repeated lookups. The static inflate methods create the view tree and hand its root to
 * bind. bind resolves every required id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws for the first id it could not find. Each instance keeps the
 * root and one final reference per child, all set once by the private constructor and never
 * reassigned.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentGenericDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout that bind
   * was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderComponent customBar;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout genericDeviceLinearLayout;

  /**
   * Holds a nested binding object rather than a view: bind finds the included root by id and
   * passes it to that binding's own bind, which resolves the children inside the include.
   */
  @NonNull
  public final CgwLedsBinding incLeds;

  @NonNull
  public final ProblemBoxBinding incProblem;

  @NonNull
  public final LayoutTroubleshootingBoxBinding incTroubleShoot;

  @NonNull
  public final ImageView ivCaret;

  @NonNull
  public final ImageView ivCaret1;

  @NonNull
  public final ImageView ivCaret2;

  @NonNull
  public final ImageView ivCaretlocalGui;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llConnectedDevices;

  @NonNull
  public final LinearLayout llLocalGui;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llProTip;

  @NonNull
  public final LinearLayout llRemoveOfflineExtender;

  @NonNull
  public final LinearLayout llRestarting;

  @NonNull
  public final PrimaryButton rlRestart;

  /**
   * Like the other nested bindings, this wraps an included layout, so its inner views are reached
   * through the nested object's fields, not through this class directly.
   */
  @NonNull
  public final CustomDividerLayoutBinding separator;

  @NonNull
  public final LottieAnimationView spinner;

  @NonNull
  public final ScrollView svGenericDevice;

  @NonNull
  public final MediumTypefaceTextView tvConnectedTitle;

  @NonNull
  public final MediumTypefaceTextView tvCounter;

  @NonNull
  public final MediumTypefaceTextView tvDeviceDetailTitle;

  @NonNull
  public final BoldTypefaceTextView tvDeviceName;

  @NonNull
  public final RegularTypefaceTextView tvDeviceStatus;

  @NonNull
  public final RegularTypefaceTextView tvDeviceType;

  @NonNull
  public final MediumTypefaceTextView tvHide;

  @NonNull
  public final MediumTypefaceTextView tvLocalGuiTitle;

  @NonNull
  public final MediumTypefaceTextView tvLocationName;

  @NonNull
  public final MediumTypefaceTextView tvLocationTitle;

  @NonNull
  public final BoldTypefaceTextView tvMore;

  @NonNull
  public final MediumTypefaceTextView tvProTip;

  @NonNull
  public final RegularTypefaceTextView tvProTipDesc;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed
   * bind's null checks. The parameter order must match the call in bind exactly, because several
   * parameters share a type and a swap would still compile.
   */
  private FragmentGenericDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderComponent customBar, @NonNull CustomProgressBar customProgressBar,
      @NonNull LinearLayout genericDeviceLinearLayout, @NonNull CgwLedsBinding incLeds,
      @NonNull ProblemBoxBinding incProblem, @NonNull LayoutTroubleshootingBoxBinding incTroubleShoot,
      @NonNull ImageView ivCaret, @NonNull ImageView ivCaret1, @NonNull ImageView ivCaret2,
      @NonNull ImageView ivCaretlocalGui, @NonNull ImageView ivDevice,
      @NonNull LinearLayout llConnectedDevices, @NonNull LinearLayout llLocalGui,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llProTip,
      @NonNull LinearLayout llRemoveOfflineExtender, @NonNull LinearLayout llRestarting,
      @NonNull PrimaryButton rlRestart, @NonNull CustomDividerLayoutBinding separator,
      @NonNull LottieAnimationView spinner, @NonNull ScrollView svGenericDevice,
      @NonNull MediumTypefaceTextView tvConnectedTitle, @NonNull MediumTypefaceTextView tvCounter,
      @NonNull MediumTypefaceTextView tvDeviceDetailTitle, @NonNull BoldTypefaceTextView tvDeviceName,
      @NonNull RegularTypefaceTextView tvDeviceStatus, @NonNull RegularTypefaceTextView tvDeviceType,
      @NonNull MediumTypefaceTextView tvHide, @NonNull MediumTypefaceTextView tvLocalGuiTitle,
      @NonNull MediumTypefaceTextView tvLocationName,
      @NonNull MediumTypefaceTextView tvLocationTitle, @NonNull BoldTypefaceTextView tvMore,
      @NonNull MediumTypefaceTextView tvProTip, @NonNull RegularTypefaceTextView tvProTipDesc) {
    this.rootView = rootView;
    this.customBar = customBar;
    this.customProgressBar = customProgressBar;
    this.genericDeviceLinearLayout = genericDeviceLinearLayout;
    this.incLeds = incLeds;
    this.incProblem = incProblem;
    this.incTroubleShoot = incTroubleShoot;
    this.ivCaret = ivCaret;
    this.ivCaret1 = ivCaret1;
    this.ivCaret2 = ivCaret2;
    this.ivCaretlocalGui = ivCaretlocalGui;
    this.ivDevice = ivDevice;
    this.llConnectedDevices = llConnectedDevices;
    this.llLocalGui = llLocalGui;
    this.llLocation = llLocation;
    this.llProTip = llProTip;
    this.llRemoveOfflineExtender = llRemoveOfflineExtender;
    this.llRestarting = llRestarting;
    this.rlRestart = rlRestart;
    this.separator = separator;
    this.spinner = spinner;
    this.svGenericDevice = svGenericDevice;
    this.tvConnectedTitle = tvConnectedTitle;
    this.tvCounter = tvCounter;
    this.tvDeviceDetailTitle = tvDeviceDetailTitle;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDeviceType = tvDeviceType;
    this.tvHide = tvHide;
    this.tvLocalGuiTitle = tvLocalGuiTitle;
    this.tvLocationName = tvLocationName;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMore = tvMore;
    this.tvProTip = tvProTip;
    this.tvProTipDesc = tvProTipDesc;
  }

  /**
   * Returns the root stored by the constructor, which is the view a fragment would return as its
   * content. It is the same object each time, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is created detached and has no parent to take
   * layout parameters from. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentGenericDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may be null, or it may be given only so the root gets
   * layout parameters suited to that container.
   */
  @NonNull
  public static FragmentGenericDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own
    // RelativeLayout rather than the parent. That is the view bind expects to cast. Attaching, if
    // asked for, happens on the next step instead.
    View root = inflater.inflate(R.layout.fragment_generic_device, parent, false);
    // Attaching only after inflation keeps root pointing at the layout root in both cases. If
    // inflate attached directly, it would return the parent, and the cast in bind would apply to
    // the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and which contains every id below with a
   * compatible view type. The lookup type is inferred from each local variable, so a view of the
   * wrong class under a right id would fail with a cast error rather than the missing-view
   * message.
   */
  @NonNull
  public static FragmentGenericDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block works as a single exit for every failed lookup: any break skips the
    // constructor call and falls through to the error at the end. For example, if customBar is
    // found but customProgressBar is not, id still holds R.id.customProgressBar when the break
    // runs.
    missingId: {
      id = R.id.customBar;
      HeaderComponent customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.genericDeviceLinearLayout;
      LinearLayout genericDeviceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (genericDeviceLinearLayout == null) {
        break missingId;
      }

      id = R.id.incLeds;
      View incLeds = ViewBindings.findChildViewById(rootView, id);
      if (incLeds == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found and before later ids are checked, so
      // a failure inside the include surfaces before any problem with views further down this
      // list.
      CgwLedsBinding binding_incLeds = CgwLedsBinding.bind(incLeds);

      id = R.id.incProblem;
      View incProblem = ViewBindings.findChildViewById(rootView, id);
      if (incProblem == null) {
        break missingId;
      }
      ProblemBoxBinding binding_incProblem = ProblemBoxBinding.bind(incProblem);

      id = R.id.incTroubleShoot;
      View incTroubleShoot = ViewBindings.findChildViewById(rootView, id);
      if (incTroubleShoot == null) {
        break missingId;
      }
      LayoutTroubleshootingBoxBinding binding_incTroubleShoot = LayoutTroubleshootingBoxBinding.bind(incTroubleShoot);

      // The four caret images are looked up separately, each under its own id. Renaming or
      // removing any one of them in the layout makes bind throw, even if the others are present.
      id = R.id.ivCaret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }

      id = R.id.ivCaret1;
      ImageView ivCaret1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret1 == null) {
        break missingId;
      }

      id = R.id.ivCaret2;
      ImageView ivCaret2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret2 == null) {
        break missingId;
      }

      id = R.id.ivCaretlocalGui;
      ImageView ivCaretlocalGui = ViewBindings.findChildViewById(rootView, id);
      if (ivCaretlocalGui == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.llConnectedDevices;
      LinearLayout llConnectedDevices = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedDevices == null) {
        break missingId;
      }

      id = R.id.llLocalGui;
      LinearLayout llLocalGui = ViewBindings.findChildViewById(rootView, id);
      if (llLocalGui == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llProTip;
      LinearLayout llProTip = ViewBindings.findChildViewById(rootView, id);
      if (llProTip == null) {
        break missingId;
      }

      id = R.id.llRemoveOfflineExtender;
      LinearLayout llRemoveOfflineExtender = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveOfflineExtender == null) {
        break missingId;
      }

      id = R.id.llRestarting;
      LinearLayout llRestarting = ViewBindings.findChildViewById(rootView, id);
      if (llRestarting == null) {
        break missingId;
      }

      id = R.id.rlRestart;
      PrimaryButton rlRestart = ViewBindings.findChildViewById(rootView, id);
      if (rlRestart == null) {
        break missingId;
      }

      // The separator is fetched as a plain View and not cast here, because only the nested
      // divider binding needs to know its inner structure.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_separator = CustomDividerLayoutBinding.bind(separator);

      id = R.id.spinner;
      LottieAnimationView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.svGenericDevice;
      ScrollView svGenericDevice = ViewBindings.findChildViewById(rootView, id);
      if (svGenericDevice == null) {
        break missingId;
      }

      id = R.id.tvConnectedTitle;
      MediumTypefaceTextView tvConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedTitle == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      MediumTypefaceTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvDeviceDetailTitle;
      MediumTypefaceTextView tvDeviceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      BoldTypefaceTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      RegularTypefaceTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      RegularTypefaceTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvHide;
      MediumTypefaceTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvLocalGuiTitle;
      MediumTypefaceTextView tvLocalGuiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalGuiTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      MediumTypefaceTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      MediumTypefaceTextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvMore;
      BoldTypefaceTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvProTip;
      MediumTypefaceTextView tvProTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProTip == null) {
        break missingId;
      }

      id = R.id.tvProTipDesc;
      RegularTypefaceTextView tvProTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProTipDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields get non-null values. The cast
      // assumes the layout's root element is a RelativeLayout; if it were any other view, a
      // ClassCastException would be thrown here instead of the missing-view error.
      return new FragmentGenericDeviceBinding((RelativeLayout) rootView, customBar, customProgressBar,
          genericDeviceLinearLayout, binding_incLeds, binding_incProblem, binding_incTroubleShoot,
          ivCaret, ivCaret1, ivCaret2, ivCaretlocalGui, ivDevice, llConnectedDevices, llLocalGui,
          llLocation, llProTip, llRemoveOfflineExtender, llRestarting, rlRestart,
          binding_separator, spinner, svGenericDevice, tvConnectedTitle, tvCounter,
          tvDeviceDetailTitle, tvDeviceName, tvDeviceStatus, tvDeviceType, tvHide, tvLocalGuiTitle,
          tvLocationName, tvLocationTitle, tvMore, tvProTip, tvProTipDesc);
    }
    // id still holds the last id that was tried, which is the first one that came back null.
    // getResourceName turns it into the package:type/entry form, for example
    // <package>:id/customProgressBar, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate and bind
    // never receive a partly bound object. Callers who want to handle a layout mismatch must catch
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
