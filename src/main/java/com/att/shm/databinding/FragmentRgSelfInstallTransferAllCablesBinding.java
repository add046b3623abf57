/*
 * Binds the views of the cable-transfer layout, which holds a video, an image and a message, to
 * typed fields. Both inflate methods end in bind, which finds each of six required children by id
 * and passes them to the private constructor along with the root. A missing child stops bind at
 * the first one in its fixed order and throws with that id's resource name, so every field of a
 * returned instance holds a view.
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

public final class FragmentRgSelfInstallTransferAllCablesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoViewContainer;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivTransferCables;

  @NonNull
  public final RegularTypefaceTextView tvFiberJackLocationMessage;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View vVideoPlaceHolder;

  @NonNull
  public final VideoView vvInstallStep1;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored unchanged.
   */
  private FragmentRgSelfInstallTransferAllCablesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoViewContainer, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivTransferCables, @NonNull RegularTypefaceTextView tvFiberJackLocationMessage,
      @NonNull View vVideoPlaceHolder, @NonNull VideoView vvInstallStep1) {
    this.rootView = rootView;
    this.flVideoViewContainer = flVideoViewContainer;
    this.ivCardClose = ivCardClose;
    this.ivTransferCables = ivTransferCables;
    this.tvFiberJackLocationMessage = tvFiberJackLocationMessage;
    this.vVideoPlaceHolder = vVideoPlaceHolder;
    this.vvInstallStep1 = vvInstallStep1;
  }

  /**
   * Returns the root as a RelativeLayout; bind casts it, so a root of another type fails there
   * with ClassCastException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRgSelfInstallTransferAllCablesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no parent to build params for
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRgSelfInstallTransferAllCablesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below because inflating with attach on would return the parent,
    // not the root that bind needs; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rg_self_install_transfer_all_cables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRgSelfInstallTransferAllCablesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it naming the first missing view; the block
    // ends in a return, so the throw below runs only after a break.
    missingId: {
      id = R.id.flVideoViewContainer;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // has the id.
      FrameLayout flVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivTransferCables;
      ImageView ivTransferCables = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferCables == null) {
        break missingId;
      }

      id = R.id.tvFiberJackLocationMessage;
      RegularTypefaceTextView tvFiberJackLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFiberJackLocationMessage == null) {
        break missingId;
      }

      id = R.id.vVideoPlaceHolder;
      View vVideoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlaceHolder == null) {
        break missingId;
      }

      id = R.id.vvInstallStep1;
      VideoView vvInstallStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vvInstallStep1 == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new FragmentRgSelfInstallTransferAllCablesBinding((RelativeLayout) rootView,
          flVideoViewContainer, ivCardClose, ivTransferCables, tvFiberJackLocationMessage,
          vVideoPlaceHolder, vvInstallStep1);
    }
    // If flVideoViewContainer is present but ivCardClose is not, id still holds R.id.ivCardClose
    // here and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
