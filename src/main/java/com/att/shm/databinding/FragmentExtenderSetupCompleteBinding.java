/*
 * Turns the setup-complete layout into an object that holds typed references to its views. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that carries that id's
 * resource name. Otherwise it hands every view to the private constructor. The root must be a
 * RelativeLayout, and the rlRgInstallSuccessContainer field holds that same root object rather
 * than a child.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * final and already checked non-null once an instance exists.
 */
public final class FragmentExtenderSetupCompleteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnSetupAnotherExtender;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final LinkButton lbFinishSetup;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRgInstallSuccessContainer;

  @NonNull
  public final BoldTypefaceTextView tvInstallSuccessHeader;

  @NonNull
  public final RegularTypefaceTextView tvInstallSuccessMessage;

  @NonNull
  public final RegularTypefaceTextView tvReturnExtenderNote;

  private FragmentExtenderSetupCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnSetupAnotherExtender, @NonNull ImageView ivCardClose,
      @NonNull LinkButton lbFinishSetup, @NonNull RelativeLayout rlRgInstallSuccessContainer,
      @NonNull BoldTypefaceTextView tvInstallSuccessHeader,
      @NonNull RegularTypefaceTextView tvInstallSuccessMessage,
      @NonNull RegularTypefaceTextView tvReturnExtenderNote) {
    this.rootView = rootView;
    this.btnSetupAnotherExtender = btnSetupAnotherExtender;
    this.ivCardClose = ivCardClose;
    this.lbFinishSetup = lbFinishSetup;
    this.rlRgInstallSuccessContainer = rlRgInstallSuccessContainer;
    this.tvInstallSuccessHeader = tvInstallSuccessHeader;
    this.tvInstallSuccessMessage = tvInstallSuccessMessage;
    this.tvReturnExtenderNote = tvReturnExtenderNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtenderSetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtenderSetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // parent, which is the view bind needs. Passing parent still lets the root's layout params be
    // built for that container.
    View root = inflater.inflate(R.layout.fragment_extender_setup_complete, parent, false);
    // Because the view is added here, parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtenderSetupCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.btnSetupAnotherExtender;
      PrimaryButton btnSetupAnotherExtender = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupAnotherExtender == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.lbFinishSetup;
      LinkButton lbFinishSetup = ViewBindings.findChildViewById(rootView, id);
      if (lbFinishSetup == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, because findChildViewById looks only below
      // the root. The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlRgInstallSuccessContainer = (RelativeLayout) rootView;

      id = R.id.tvInstallSuccessHeader;
      BoldTypefaceTextView tvInstallSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessHeader == null) {
        break missingId;
      }

      id = R.id.tvInstallSuccessMessage;
      RegularTypefaceTextView tvInstallSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvReturnExtenderNote;
      RegularTypefaceTextView tvReturnExtenderNote = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnExtenderNote == null) {
        break missingId;
      }

      return new FragmentExtenderSetupCompleteBinding((RelativeLayout) rootView,
          btnSetupAnotherExtender, ivCardClose, lbFinishSetup, rlRgInstallSuccessContainer,
          tvInstallSuccessHeader, tvInstallSuccessMessage, tvReturnExtenderNote);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
