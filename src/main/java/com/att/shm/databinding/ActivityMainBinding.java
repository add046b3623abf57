/*
 * Gives typed references to the views of the activity_main layout, including a nested
 * ActivityToolBarBinding for the toolbar part of the layout. Both inflate methods create the
 * layout and pass its root to bind. bind resolves sixteen required entries by id in field order
 * and delegates the toolbar to that nested binding's own bind. Any missing id stops the process
 * with a NullPointerException naming it. The root must be a CoordinatorLayout, which getRoot
 * returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.helpers.BaseStatusBar;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; the same view bind received, cast to CoordinatorLayout, and exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding rather than a view, so the toolbar's children are reached as fields of this
   * nested object instead of as fields here.
   */
  @NonNull
  public final ActivityToolBarBinding activityToolbar;

  @NonNull
  public final FloatingActionButton fabShortcutsFloatingIcon;

  @NonNull
  public final FrameLayout flChatIcon;

  /**
   * The four fragment containers are held only as views; nothing in this class adds or replaces a
   * fragment in them.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerAssistant;

  @NonNull
  public final FragmentContainerView fragmentContainerLiveChat;

  @NonNull
  public final FragmentContainerView fragmentContainerMain;

  @NonNull
  public final FragmentContainerView fragmentContainerShortCut;

  /**
   * Both Lottie views are only held here; any playback or animation setup is left to the code that
   * uses the binding.
   */
  @NonNull
  public final LottieAnimationView ivChatAvailability;

  @NonNull
  public final LottieAnimationView lavNumberBubble;

  @NonNull
  public final LinearLayout llContainerBottomNavigation;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RelativeLayout rlFloatingIconContainer;

  @NonNull
  public final RelativeLayout rlMainContainer;

  /**
   * Typed RelativeLayout, so it can never be the CoordinatorLayout that getRoot returns; it is a
   * separate view found by id inside the layout.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final BaseStatusBar statusBarOverlay;

  @NonNull
  public final RegularTypefaceTextView tvResumeChatBubbleText;

  /**
   * Private so that instances come only from bind, which passes the nested toolbar binding and
   * fifteen views it has already found.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityToolBarBinding activityToolbar,
      @NonNull FloatingActionButton fabShortcutsFloatingIcon, @NonNull FrameLayout flChatIcon,
      @NonNull FragmentContainerView fragmentContainerAssistant,
      @NonNull FragmentContainerView fragmentContainerLiveChat,
      @NonNull FragmentContainerView fragmentContainerMain,
      @NonNull FragmentContainerView fragmentContainerShortCut,
      @NonNull LottieAnimationView ivChatAvailability, @NonNull LottieAnimationView lavNumberBubble,
      @NonNull LinearLayout llContainerBottomNavigation, @NonNull BottomNavigationView navigation,
      @NonNull RelativeLayout rlFloatingIconContainer, @NonNull RelativeLayout rlMainContainer,
      @NonNull RelativeLayout rlRootView, @NonNull BaseStatusBar statusBarOverlay,
      @NonNull RegularTypefaceTextView tvResumeChatBubbleText) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.fabShortcutsFloatingIcon = fabShortcutsFloatingIcon;
    this.flChatIcon = flChatIcon;
    this.fragmentContainerAssistant = fragmentContainerAssistant;
    this.fragmentContainerLiveChat = fragmentContainerLiveChat;
    this.fragmentContainerMain = fragmentContainerMain;
    this.fragmentContainerShortCut = fragmentContainerShortCut;
    this.ivChatAvailability = ivChatAvailability;
    this.lavNumberBubble = lavNumberBubble;
    this.llContainerBottomNavigation = llContainerBottomNavigation;
    this.navigation = navigation;
    this.rlFloatingIconContainer = rlFloatingIconContainer;
    this.rlMainContainer = rlMainContainer;
    this.rlRootView = rlRootView;
    this.statusBarOverlay = statusBarOverlay;
    this.tvResumeChatBubbleText = tvResumeChatBubbleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, so the caller has to place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks to the shared error path below; id then still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.activity_toolbar;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View activityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbar == null) {
        break missingId;
      }
      // Delegates the toolbar's own child lookups to ActivityToolBarBinding.bind; any exception it
      // throws leaves this method as is, before the remaining ids here are checked.
      ActivityToolBarBinding binding_activityToolbar = ActivityToolBarBinding.bind(activityToolbar);

      id = R.id.fabShortcutsFloatingIcon;
      FloatingActionButton fabShortcutsFloatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabShortcutsFloatingIcon == null) {
        break missingId;
      }

      id = R.id.flChatIcon;
      FrameLayout flChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (flChatIcon == null) {
        break missingId;
      }

      id = R.id.fragmentContainerAssistant;
      FragmentContainerView fragmentContainerAssistant = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerAssistant == null) {
        break missingId;
      }

      id = R.id.fragmentContainerLiveChat;
      FragmentContainerView fragmentContainerLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLiveChat == null) {
        break missingId;
      }

      id = R.id.fragmentContainerMain;
      FragmentContainerView fragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMain == null) {
        break missingId;
      }

      id = R.id.fragmentContainerShortCut;
      FragmentContainerView fragmentContainerShortCut = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerShortCut == null) {
        break missingId;
      }

      id = R.id.ivChatAvailability;
      LottieAnimationView ivChatAvailability = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAvailability == null) {
        break missingId;
      }

      id = R.id.lavNumberBubble;
      LottieAnimationView lavNumberBubble = ViewBindings.findChildViewById(rootView, id);
      if (lavNumberBubble == null) {
        break missingId;
      }

      id = R.id.llContainerBottomNavigation;
      LinearLayout llContainerBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBottomNavigation == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rlFloatingIconContainer;
      RelativeLayout rlFloatingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFloatingIconContainer == null) {
        break missingId;
      }

      id = R.id.rlMainContainer;
      RelativeLayout rlMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMainContainer == null) {
        break missingId;
      }

      id = R.id.rlRootView;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.statusBarOverlay;
      BaseStatusBar statusBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOverlay == null) {
        break missingId;
      }

      id = R.id.tvResumeChatBubbleText;
      RegularTypefaceTextView tvResumeChatBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeChatBubbleText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws a ClassCastException if
      // the view given to bind is not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, binding_activityToolbar,
          fabShortcutsFloatingIcon, flChatIcon, fragmentContainerAssistant,
          fragmentContainerLiveChat, fragmentContainerMain, fragmentContainerShortCut,
          ivChatAvailability, lavNumberBubble, llContainerBottomNavigation, navigation,
          rlFloatingIconContainer, rlMainContainer, rlRootView, statusBarOverlay,
          tvResumeChatBubbleText);
    }
    // Turns the failing id into its full resource name; for example, a missing
    // fragmentContainerLiveChat reports a name ending in id/fragmentContainerLiveChat. Ids after
    // it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
