/*
 * Binds the layout_voip layout, whose FrameLayout root holds two included sub-layouts and three
 * plain views. bind finds each included root by ID and passes it straight to
 * LayoutPhoneLineVoipBinding.bind. As a result, ilPhoneLineVoip1 and ilPhoneLineVoip2 hold nested
 * binding objects rather than views, while the other lookups return views directly. Both inflate
 * methods end in bind, and a missing required ID ends in a NullPointerException that names it.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class LayoutVoipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ilPhoneLineVoip1 and ilPhoneLineVoip2 share one binding type but are bound from different IDs,
   * so each wraps its own included view tree.
   */
  @NonNull
  public final LayoutPhoneLineVoipBinding ilPhoneLineVoip1;

  @NonNull
  public final LayoutPhoneLineVoipBinding ilPhoneLineVoip2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVoip;

  @NonNull
  public final MediumTypefaceTextView tvLetsGo;

  private LayoutVoipBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutPhoneLineVoipBinding ilPhoneLineVoip1,
      @NonNull LayoutPhoneLineVoipBinding ilPhoneLineVoip2, @NonNull ImageView ivClose,
      @NonNull ImageView ivVoip, @NonNull MediumTypefaceTextView tvLetsGo) {
    this.rootView = rootView;
    this.ilPhoneLineVoip1 = ilPhoneLineVoip1;
    this.ilPhoneLineVoip2 = ilPhoneLineVoip2;
    this.ivClose = ivClose;
    this.ivVoip = ivVoip;
    this.tvLetsGo = tvLetsGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives layout parameters while returning the item
    // root; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_voip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup uses the XML ID il_phone_line_voip1, which differs in form from the camelCase
      // field name.
      id = R.id.il_phone_line_voip1;
      View ilPhoneLineVoip1 = ViewBindings.findChildViewById(rootView, id);
      if (ilPhoneLineVoip1 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before this
      // method checks ivClose, ivVoip or tvLetsGo.
      LayoutPhoneLineVoipBinding binding_ilPhoneLineVoip1 = LayoutPhoneLineVoipBinding.bind(ilPhoneLineVoip1);

      id = R.id.il_phone_line_voip2;
      View ilPhoneLineVoip2 = ViewBindings.findChildViewById(rootView, id);
      if (ilPhoneLineVoip2 == null) {
        break missingId;
      }
      LayoutPhoneLineVoipBinding binding_ilPhoneLineVoip2 = LayoutPhoneLineVoipBinding.bind(ilPhoneLineVoip2);

      // From here on, a break reports the plain view's ID; the two included roots have already
      // been found.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVoip;
      ImageView ivVoip = ViewBindings.findChildViewById(rootView, id);
      if (ivVoip == null) {
        break missingId;
      }

      id = R.id.tvLetsGo;
      MediumTypefaceTextView tvLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (tvLetsGo == null) {
        break missingId;
      }

      // Requires a FrameLayout root, otherwise ClassCastException is thrown here after all lookups
      // and nested binds have succeeded.
      return new LayoutVoipBinding((FrameLayout) rootView, binding_ilPhoneLineVoip1,
          binding_ilPhoneLineVoip2, ivClose, ivVoip, tvLetsGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
