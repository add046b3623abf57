/*
 * Binds the settings_sub_menu layout, a LinearLayout root with two image views and one text view,
 * to typed fields. Both inflate overloads end in bind. bind checks the three ids in order and
 * builds the binding only when all of them exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class SettingsSubMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set by casting the view given to bind, so a root that is not a
   * LinearLayout fails with a ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCaret;

  @NonNull
  public final ImageView settingsSubMenuIcon;

  @NonNull
  public final MediumTypefaceTextView tvSubSettingHeader;

  private SettingsSubMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCaret,
      @NonNull ImageView settingsSubMenuIcon,
      @NonNull MediumTypefaceTextView tvSubSettingHeader) {
    this.rootView = rootView;
    this.ivCaret = ivCaret;
    this.settingsSubMenuIcon = settingsSubMenuIcon;
    this.tvSubSettingHeader = tvSubSettingHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.settings_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSubMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If settingsSubMenuIcon is absent, ivCaret was already found, id holds
    // R.id.settingsSubMenuIcon, and the break skips the constructor and goes to the throw.
    missingId: {
      id = R.id.ivCaret;
      ImageView ivCaret = ViewBindings.findChildViewById(rootView, id);
      if (ivCaret == null) {
        break missingId;
      }

      id = R.id.settingsSubMenuIcon;
      ImageView settingsSubMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubMenuIcon == null) {
        break missingId;
      }

      id = R.id.tvSubSettingHeader;
      MediumTypefaceTextView tvSubSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubSettingHeader == null) {
        break missingId;
      }

      return new SettingsSubMenuBinding((LinearLayout) rootView, ivCaret, settingsSubMenuIcon,
          tvSubSettingHeader);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
