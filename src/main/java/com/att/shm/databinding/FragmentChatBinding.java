/*
 * Wraps the view tree inflated from R.layout.fragment_chat in an object whose public final fields
 * point straight at its named views. The two inflate methods inflate the layout, optionally add it
 * to a parent, and hand the root to bind. bind looks up each field's id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. A built binding
 * keeps no other state: its fields never change, and getRoot returns the root that bind received.
 * The toolbar field is itself a binding, made from its view by ActivityToolBarChatBinding.bind.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.CustomProgressBar;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * Root of the inflated layout, already cast to RelativeLayout by bind; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding that bind built from the toolbar view, not the toolbar view itself.
   */
  @NonNull
  public final ActivityToolBarChatBinding activityToolbar;

  @NonNull
  public final PrimaryButton btnBeginChat;

  @NonNull
  public final LinkButton btnClose;

  @NonNull
  public final LinkButton btnEmailTranscript;

  @NonNull
  public final LinkButton btnProvideFeedback;

  @NonNull
  public final PrimaryButton btnSendMessage;

  @NonNull
  public final LinkButton btnVisitWebsite;

  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final EditText etChatBox;

  @NonNull
  public final CustomEditTextWithValidation etName;

  @NonNull
  public final LinearLayout llChatBox;

  @NonNull
  public final LinearLayout llChatBusy;

  @NonNull
  public final LinearLayout llEnterName;

  @NonNull
  public final LinearLayout llOfflineBusy;

  @NonNull
  public final LinearLayout llTextInput;

  @NonNull
  public final LinearLayout llThankYou;

  @NonNull
  public final RelativeLayout rlChatContainer;

  @NonNull
  public final RelativeLayout rlMainChatScreen;

  @NonNull
  public final RegularTypefaceTextView tvAgentIsTyping;

  @NonNull
  public final RegularTypefaceTextView tvChatOffline;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
   * stored.
   */
  private FragmentChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityToolBarChatBinding activityToolbar, @NonNull PrimaryButton btnBeginChat,
      @NonNull LinkButton btnClose, @NonNull LinkButton btnEmailTranscript,
      @NonNull LinkButton btnProvideFeedback, @NonNull PrimaryButton btnSendMessage,
      @NonNull LinkButton btnVisitWebsite, @NonNull CustomProgressBar customProgressBar,
      @NonNull EditText etChatBox, @NonNull CustomEditTextWithValidation etName,
      @NonNull LinearLayout llChatBox, @NonNull LinearLayout llChatBusy,
      @NonNull LinearLayout llEnterName, @NonNull LinearLayout llOfflineBusy,
      @NonNull LinearLayout llTextInput, @NonNull LinearLayout llThankYou,
      @NonNull RelativeLayout rlChatContainer, @NonNull RelativeLayout rlMainChatScreen,
      @NonNull RegularTypefaceTextView tvAgentIsTyping,
      @NonNull RegularTypefaceTextView tvChatOffline) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.btnBeginChat = btnBeginChat;
    this.btnClose = btnClose;
    this.btnEmailTranscript = btnEmailTranscript;
    this.btnProvideFeedback = btnProvideFeedback;
    this.btnSendMessage = btnSendMessage;
    this.btnVisitWebsite = btnVisitWebsite;
    this.customProgressBar = customProgressBar;
    this.etChatBox = etChatBox;
    this.etName = etName;
    this.llChatBox = llChatBox;
    this.llChatBusy = llChatBusy;
    this.llEnterName = llEnterName;
    this.llOfflineBusy = llOfflineBusy;
    this.llTextInput = llTextInput;
    this.llThankYou = llThankYou;
    this.rlChatContainer = rlChatContainer;
    this.rlMainChatScreen = rlMainChatScreen;
    this.tvAgentIsTyping = tvAgentIsTyping;
    this.tvChatOffline = tvChatOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one; whoever adds it to a view group
    // later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the layout's own root, which bind
    // needs, rather than the parent; parent is still passed so it can supply the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // If attachToParent is true and parent is null, the next line throws NullPointerException, so
    // a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated copy of fragment_chat; rootView must be a RelativeLayout, or the
   * cast in the return throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The block is left only by its closing return or by a break, so the lines after it run only
    // for a failed lookup.
    missingId: {
      id = R.id.activity_toolbar;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is the only miss signal each step tests.
      View activityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so anything it throws surfaces
      // before the later lookups run.
      ActivityToolBarChatBinding binding_activityToolbar = ActivityToolBarChatBinding.bind(activityToolbar);

      id = R.id.btnBeginChat;
      PrimaryButton btnBeginChat = ViewBindings.findChildViewById(rootView, id);
      if (btnBeginChat == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so order decides the message: with btnClose and etName
      // both absent, id still holds R.id.btnClose at the break and only btnClose is named.
      id = R.id.btnClose;
      LinkButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEmailTranscript;
      LinkButton btnEmailTranscript = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailTranscript == null) {
        break missingId;
      }

      id = R.id.btnProvideFeedback;
      LinkButton btnProvideFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnProvideFeedback == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      PrimaryButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnVisitWebsite;
      LinkButton btnVisitWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnVisitWebsite == null) {
        break missingId;
      }

      id = R.id.customProgressBar;
      CustomProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.etChatBox;
      EditText etChatBox = ViewBindings.findChildViewById(rootView, id);
      if (etChatBox == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditTextWithValidation etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llChatBox;
      LinearLayout llChatBox = ViewBindings.findChildViewById(rootView, id);
      if (llChatBox == null) {
        break missingId;
      }

      id = R.id.llChatBusy;
      LinearLayout llChatBusy = ViewBindings.findChildViewById(rootView, id);
      if (llChatBusy == null) {
        break missingId;
      }

      id = R.id.llEnterName;
      LinearLayout llEnterName = ViewBindings.findChildViewById(rootView, id);
      if (llEnterName == null) {
        break missingId;
      }

      id = R.id.llOfflineBusy;
      LinearLayout llOfflineBusy = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineBusy == null) {
        break missingId;
      }

      id = R.id.llTextInput;
      LinearLayout llTextInput = ViewBindings.findChildViewById(rootView, id);
      if (llTextInput == null) {
        break missingId;
      }

      id = R.id.llThankYou;
      LinearLayout llThankYou = ViewBindings.findChildViewById(rootView, id);
      if (llThankYou == null) {
        break missingId;
      }

      id = R.id.rlChatContainer;
      RelativeLayout rlChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlChatContainer == null) {
        break missingId;
      }

      id = R.id.rlMainChatScreen;
      RelativeLayout rlMainChatScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlMainChatScreen == null) {
        break missingId;
      }

      id = R.id.tvAgentIsTyping;
      RegularTypefaceTextView tvAgentIsTyping = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentIsTyping == null) {
        break missingId;
      }

      id = R.id.tvChatOffline;
      RegularTypefaceTextView tvChatOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvChatOffline == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; several arguments share a type, so they
      // must stay in the constructor's order, as a swap would still compile.
      return new FragmentChatBinding((RelativeLayout) rootView, binding_activityToolbar,
          btnBeginChat, btnClose, btnEmailTranscript, btnProvideFeedback, btnSendMessage,
          btnVisitWebsite, customProgressBar, etChatBox, etName, llChatBox, llChatBusy,
          llEnterName, llOfflineBusy, llTextInput, llThankYou, rlChatContainer, rlMainChatScreen,
          tvAgentIsTyping, tvChatOffline);
    }
    // id still holds the resource id of the failed lookup, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets every public field be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
