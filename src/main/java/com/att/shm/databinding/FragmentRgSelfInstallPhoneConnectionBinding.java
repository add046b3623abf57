/*
 * Maps the six named views of the fragment_rg_self_install_phone_connection layout onto final
 * typed fields: a close image, a connection image, a video view with its container and
 * placeholder, and one message text view. inflate creates the layout and delegates to bind, which
 * also accepts a root inflated elsewhere. bind looks up each view in order and returns a complete
 * instance. If any view is absent, it throws an exception naming the first one missing.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The private constructor means bind is the only way to obtain an instance, so all fields are
 * non-null once returned.
 */
public final class FragmentRgSelfInstallPhoneConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivRGInstallPhoneConnection;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  /**
   * Declared as plain View, so its lookup imposes no specific widget class.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStepPhoneConnection;

  private FragmentRgSelfInstallPhoneConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivRGInstallPhoneConnection,
      @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStepPhoneConnection) {
    // Stores already-validated references; no checks repeat here.
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.ivRGInstallPhoneConnection = ivRGInstallPhoneConnection;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStepPhoneConnection = vvInstallStepPhoneConnection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallPhoneConnectionBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallPhoneConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the return value is the layout root; a true value would return parent and
    // break the bind call below.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_phone_connection, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallPhoneConnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failing null check breaks out of this block with id still set to that view's id, which
    // the code after the block turns into an error.
    missingId: {
      id = R.id.flVideoViewContainer;
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivRGInstallPhoneConnection;
      ImageView ivRGInstallPhoneConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivRGInstallPhoneConnection == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      // The lookup is typed View, so any element with this id is accepted.
      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStepPhoneConnection;
      VideoView vvInstallStepPhoneConnection = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStepPhoneConnection == null) {
        break missingId;
      }

      // Runs only when all six lookups found a view. It casts the root, so a non-RelativeLayout
      // top element fails with ClassCastException.
      return new FragmentRgSelfInstallPhoneConnectionBinding((RelativeLayout) rootView,
          flVideoViewContainer, ivCardClose, ivRGInstallPhoneConnection,
          tvFiberJackLocationMessage, vVideoPlaceHolder, vvInstallStepPhoneConnection);
    }
    // For example, if vVideoPlaceHolder is missing, id is R.id.vVideoPlaceHolder here and the
    // message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
