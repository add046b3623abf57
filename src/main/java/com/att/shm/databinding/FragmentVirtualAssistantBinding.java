/*
 * Holds typed references to 23 views of the fragment_virtual_assistant layout plus its root, so
 * callers can use fields instead of repeated ID lookups. The two inflate methods build the view
 * tree from that layout and hand its root to bind. bind looks up each child view by ID in a fixed
 * order, then passes them all to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing ID, so a binding either has every field set or is
 * never created. The instance holds no other state; every reference is final and set once.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.FontTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Each public field is a direct reference into the inflated tree, so changes made through it, such
 * as text, visibility or adapters, show on screen at once; all fields share the lifetime of the
 * root view.
 */
public final class FragmentVirtualAssistantBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, this is non-null by construction, because bind checks each lookup
   * before it calls the constructor.
   */
  @NonNull
  public final Toolbar animToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Space blankSpace;

  @NonNull
  public final RecyclerView buttonChoices;

  @NonNull
  public final CoordinatorLayout clTopContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final EditText etChatBox;

  @NonNull
  public final FlexboxLayout fblButtonContainer;

  @NonNull
  public final FontTypefaceTextView ftvBotSpeakIcon;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final ImageView ivGreetingBanner;

  @NonNull
  public final ImageView ivGreetingBannerCenterLogo;

  @NonNull
  public final LinearLayout llChatBox;

  @NonNull
  public final LinearLayout llTextInput;

  @NonNull
  public final NestedScrollView nsvChatContainer;

  @NonNull
  public final WebView printView;

  @NonNull
  public final LinearLayout rlBottomLayout;

  @NonNull
  public final ScrollView scrollPrintView;

  @NonNull
  public final RegularTypefaceTextView tvEnd;

  @NonNull
  public final BoldTypefaceTextView tvGreetings;

  @NonNull
  public final MediumTypefaceTextView tvSendMessage;

  @NonNull
  public final RegularTypefaceTextView tvTimeStamp;

  @NonNull
  public final BoldTypefaceTextView tvToolBarHeader;

  private FragmentVirtualAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar animToolbar, @NonNull AppBarLayout appBarLayout,
      @NonNull Space blankSpace, @NonNull RecyclerView buttonChoices,
      @NonNull CoordinatorLayout clTopContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull EditText etChatBox,
      @NonNull FlexboxLayout fblButtonContainer, @NonNull FontTypefaceTextView ftvBotSpeakIcon,
      @NonNull ImageView ivCloseButton, @NonNull ImageView ivGreetingBanner,
      @NonNull ImageView ivGreetingBannerCenterLogo, @NonNull LinearLayout llChatBox,
      @NonNull LinearLayout llTextInput, @NonNull NestedScrollView nsvChatContainer,
      @NonNull WebView printView, @NonNull LinearLayout rlBottomLayout,
      @NonNull ScrollView scrollPrintView, @NonNull RegularTypefaceTextView tvEnd,
      @NonNull BoldTypefaceTextView tvGreetings, @NonNull MediumTypefaceTextView tvSendMessage,
      @NonNull RegularTypefaceTextView tvTimeStamp, @NonNull BoldTypefaceTextView tvToolBarHeader) {
    this.rootView = rootView;
    this.animToolbar = animToolbar;
    this.appBarLayout = appBarLayout;
    this.blankSpace = blankSpace;
    this.buttonChoices = buttonChoices;
    this.clTopContainer = clTopContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.etChatBox = etChatBox;
    this.fblButtonContainer = fblButtonContainer;
    this.ftvBotSpeakIcon = ftvBotSpeakIcon;
    this.ivCloseButton = ivCloseButton;
    this.ivGreetingBanner = ivGreetingBanner;
    this.ivGreetingBannerCenterLogo = ivGreetingBannerCenterLogo;
    this.llChatBox = llChatBox;
    this.llTextInput = llTextInput;
    this.nsvChatContainer = nsvChatContainer;
    this.printView = printView;
    this.rlBottomLayout = rlBottomLayout;
    this.scrollPrintView = scrollPrintView;
    this.tvEnd = tvEnd;
    this.tvGreetings = tvGreetings;
    this.tvSendMessage = tvSendMessage;
    this.tvTimeStamp = tvTimeStamp;
    this.tvToolBarHeader = tvToolBarHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, which is the layout's top element; a fragment
    // would typically return this from onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentVirtualAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against a container,
    // and the returned tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build layout parameters for the
    // root; any attaching happens in the explicit addView below, so bind receives the layout root
    // in both cases rather than the parent.
    View root = inflater.inflate(R.layout.fragment_virtual_assistant, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding the inflated root, not the parent, keeps the ID searches inside this layout's own
    // tree.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, but rootView must be a RelativeLayout; otherwise the
   * cast at the final constructor call throws ClassCastException, and only once all 23 lookups
   * have succeeded.
   */
  @NonNull
  public static FragmentVirtualAssistantBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID of the lookup that
    // failed. For example, if etChatBox is absent, the first six lookups succeed, id ends as
    // R.id.etChatBox, and none of the later views are searched.
    missingId: {
      id = R.id.anim_toolbar;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Its generic result is cast to the local variable's type, so a view with a matching ID but
      // an incompatible class throws ClassCastException instead of breaking out.
      Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
      if (animToolbar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.blankSpace;
      Space blankSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankSpace == null) {
        break missingId;
      }

      id = R.id.buttonChoices;
      RecyclerView buttonChoices = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoices == null) {
        break missingId;
      }

      id = R.id.clTopContainer;
      CoordinatorLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.etChatBox;
      EditText etChatBox = ViewBindings.findChildViewById(rootView, id);
      if (etChatBox == null) {
        break missingId;
      }

      id = R.id.fblButtonContainer;
      FlexboxLayout fblButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fblButtonContainer == null) {
        break missingId;
      }

      id = R.id.ftvBotSpeakIcon;
      FontTypefaceTextView ftvBotSpeakIcon = ViewBindings.findChildViewById(rootView, id);
      if (ftvBotSpeakIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ivGreetingBanner;
      ImageView ivGreetingBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetingBanner == null) {
        break missingId;
      }

      id = R.id.ivGreetingBannerCenterLogo;
      ImageView ivGreetingBannerCenterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetingBannerCenterLogo == null) {
        break missingId;
      }

      id = R.id.llChatBox;
      LinearLayout llChatBox = ViewBindings.findChildViewById(rootView, id);
      if (llChatBox == null) {
        break missingId;
      }

      id = R.id.llTextInput;
      LinearLayout llTextInput = ViewBindings.findChildViewById(rootView, id);
      if (llTextInput == null) {
        break missingId;
      }

      id = R.id.nsvChatContainer;
      NestedScrollView nsvChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvChatContainer == null) {
        break missingId;
      }

      id = R.id.printView;
      WebView printView = ViewBindings.findChildViewById(rootView, id);
      if (printView == null) {
        break missingId;
      }

      id = R.id.rlBottomLayout;
      LinearLayout rlBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.scrollPrintView;
      ScrollView scrollPrintView = ViewBindings.findChildViewById(rootView, id);
      if (scrollPrintView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      RegularTypefaceTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvGreetings;
      BoldTypefaceTextView tvGreetings = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetings == null) {
        break missingId;
      }

      id = R.id.tvSendMessage;
      MediumTypefaceTextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      RegularTypefaceTextView tvTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      id = R.id.tvToolBarHeader;
      BoldTypefaceTextView tvToolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarHeader == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views; the order of arguments must match the
      // constructor's parameter list exactly, since several parameters share a type and would
      // otherwise be swapped silently.
      return new FragmentVirtualAssistantBinding((RelativeLayout) rootView, animToolbar,
          appBarLayout, blankSpace, buttonChoices, clTopContainer, collapsingToolbarLayout,
          etChatBox, fblButtonContainer, ftvBotSpeakIcon, ivCloseButton, ivGreetingBanner,
          ivGreetingBannerCenterLogo, llChatBox, llTextInput, nsvChatContainer, printView,
          rlBottomLayout, scrollPrintView, tvEnd, tvGreetings, tvSendMessage, tvTimeStamp,
          tvToolBarHeader);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing etChatBox is reported
    // with a name ending in ":id/etChatBox", which points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding, and
    // the failure surfaces where the layout is bound instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
