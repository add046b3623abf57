/*
 * Wraps the views of the activity_tool_bar layout so callers get typed references without repeated
 * id lookups. Either inflate method builds the view tree and hands it to bind. bind checks each
 * required child id in turn and passes every view it finds to the private constructor. If a child
 * is missing, bind throws instead of returning a binding with null fields. The root of the layout
 * is itself the Toolbar, so it is exposed through both getRoot and activityToolbar.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class ActivityToolBarBinding implements ViewBinding {
  /**
   * Value returned by getRoot. bind stores this same Toolbar in activityToolbar too, so both
   * fields refer to one view.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final RelativeLayout barExtension;

  @NonNull
  public final ImageView customToolbarBackButton;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final ImageView ivNotificationCenter;

  /**
   * Held as a plain View rather than a narrower widget type, so callers must cast it before using
   * anything beyond View methods.
   */
  @NonNull
  public final View lavHybrid;

  @NonNull
  public final LottieAnimationView lavLoginAnimation;

  @NonNull
  public final LinearLayout llAddWidget;

  @NonNull
  public final LinearLayout llGreetingMessageContainer;

  @NonNull
  public final RelativeLayout rlNetworkHeaderContainer;

  @NonNull
  public final RelativeLayout toolBarButtons;

  @NonNull
  public final BoldTypefaceTextView tvBarExtension;

  @NonNull
  public final BoldTypefaceTextView tvBarExtension1;

  @NonNull
  public final MediumTypefaceTextView tvHelpMenu;

  @NonNull
  public final MediumTypefaceTextView tvName;

  @NonNull
  public final MediumTypefaceTextView tvNetworkNameHeader;

  @NonNull
  public final BoldTypefaceTextView tvToolHeader;

  @NonNull
  public final MediumTypefaceTextView tvWidgetName;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has succeeded, which is why every field can be marked non-null.
   */
  private ActivityToolBarBinding(@NonNull Toolbar rootView, @NonNull Toolbar activityToolbar,
      @NonNull RelativeLayout barExtension, @NonNull ImageView customToolbarBackButton,
      @NonNull ImageView ivInfoIcon, @NonNull ImageView ivNotificationCenter,
      @NonNull View lavHybrid, @NonNull LottieAnimationView lavLoginAnimation,
      @NonNull LinearLayout llAddWidget, @NonNull LinearLayout llGreetingMessageContainer,
      @NonNull RelativeLayout rlNetworkHeaderContainer, @NonNull RelativeLayout toolBarButtons,
      @NonNull BoldTypefaceTextView tvBarExtension, @NonNull BoldTypefaceTextView tvBarExtension1,
      @NonNull MediumTypefaceTextView tvHelpMenu, @NonNull MediumTypefaceTextView tvName,
      @NonNull MediumTypefaceTextView tvNetworkNameHeader,
      @NonNull BoldTypefaceTextView tvToolHeader, @NonNull MediumTypefaceTextView tvWidgetName) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.barExtension = barExtension;
    this.customToolbarBackButton = customToolbarBackButton;
    this.ivInfoIcon = ivInfoIcon;
    this.ivNotificationCenter = ivNotificationCenter;
    this.lavHybrid = lavHybrid;
    this.lavLoginAnimation = lavLoginAnimation;
    this.llAddWidget = llAddWidget;
    this.llGreetingMessageContainer = llGreetingMessageContainer;
    this.rlNetworkHeaderContainer = rlNetworkHeaderContainer;
    this.toolBarButtons = toolBarButtons;
    this.tvBarExtension = tvBarExtension;
    this.tvBarExtension1 = tvBarExtension1;
    this.tvHelpMenu = tvHelpMenu;
    this.tvName = tvName;
    this.tvNetworkNameHeader = tvNetworkNameHeader;
    this.tvToolHeader = tvToolHeader;
    this.tvWidgetName = tvWidgetName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params suited to
    // the parent's type without attaching the view. The inflater also returns the layout root
    // itself rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_tool_bar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the block, it still names the
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, landing on the
    // throw below. Lookups run in field order, so only the first missing id is reported.
    missingId: {
      // The layout root is the toolbar itself, so no child lookup is needed. The cast throws
      // ClassCastException if the root is some other view type.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.barExtension;
      // findChildViewById searches the views beneath rootView for this id and yields null when
      // none matches. The result is assigned to the declared widget type.
      RelativeLayout barExtension = ViewBindings.findChildViewById(rootView, id);
      if (barExtension == null) {
        break missingId;
      }

      id = R.id.customToolbarBackButton;
      ImageView customToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.ivNotificationCenter;
      ImageView ivNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationCenter == null) {
        break missingId;
      }

      id = R.id.lavHybrid;
      View lavHybrid = ViewBindings.findChildViewById(rootView, id);
      if (lavHybrid == null) {
        break missingId;
      }

      id = R.id.lavLoginAnimation;
      LottieAnimationView lavLoginAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavLoginAnimation == null) {
        break missingId;
      }

      id = R.id.llAddWidget;
      LinearLayout llAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (llAddWidget == null) {
        break missingId;
      }

      id = R.id.llGreetingMessageContainer;
      LinearLayout llGreetingMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGreetingMessageContainer == null) {
        break missingId;
      }

      id = R.id.rlNetworkHeaderContainer;
      RelativeLayout rlNetworkHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkHeaderContainer == null) {
        break missingId;
      }

      id = R.id.toolBarButtons;
      RelativeLayout toolBarButtons = ViewBindings.findChildViewById(rootView, id);
      if (toolBarButtons == null) {
        break missingId;
      }

      id = R.id.tvBarExtension;
      BoldTypefaceTextView tvBarExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvBarExtension == null) {
        break missingId;
      }

      id = R.id.tvBarExtension1;
      BoldTypefaceTextView tvBarExtension1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBarExtension1 == null) {
        break missingId;
      }

      id = R.id.tvHelpMenu;
      MediumTypefaceTextView tvHelpMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMenu == null) {
        break missingId;
      }

      id = R.id.tvName;
      MediumTypefaceTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetworkNameHeader;
      MediumTypefaceTextView tvNetworkNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkNameHeader == null) {
        break missingId;
      }

      id = R.id.tvToolHeader;
      BoldTypefaceTextView tvToolHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolHeader == null) {
        break missingId;
      }

      id = R.id.tvWidgetName;
      MediumTypefaceTextView tvWidgetName = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetName == null) {
        break missingId;
      }

      // rootView fills both the root and the activityToolbar parameters, since both are the same
      // view.
      return new ActivityToolBarBinding((Toolbar) rootView, toolbar, barExtension,
          customToolbarBackButton, ivInfoIcon, ivNotificationCenter, lavHybrid, lavLoginAnimation,
          llAddWidget, llGreetingMessageContainer, rlNetworkHeaderContainer, toolBarButtons,
          tvBarExtension, tvBarExtension1, tvHelpMenu, tvName, tvNetworkNameHeader, tvToolHeader,
          tvWidgetName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, if tvName is absent, the message ends with the name of R.id.tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
