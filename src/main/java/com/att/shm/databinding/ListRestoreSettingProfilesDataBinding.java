/*
 * Binds a profile row layout: a LinearLayout root with a profile frame, a section header, an item
 * header and sub-header, and a text view for a first letter. Both inflate overloads inflate the
 * layout, optionally attach it, and call bind. bind resolves the five children by ID in a fixed
 * order and returns an instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ListRestoreSettingProfilesDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProfileContainer;

  /**
   * tvHeader and tvItemHeader share a class but come from different IDs, so they are separate
   * views.
   */
  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final BoldTypefaceTextView tvItemHeader;

  @NonNull
  public final RegularTypefaceTextView tvItemSubHeader;

  @NonNull
  public final BoldTypefaceTextView tvProfileFirstLetter;

  /**
   * Private, so every instance comes from bind with all five children already found.
   */
  private ListRestoreSettingProfilesDataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProfileContainer, @NonNull BoldTypefaceTextView tvHeader,
      @NonNull BoldTypefaceTextView tvItemHeader,
      @NonNull RegularTypefaceTextView tvItemSubHeader,
      @NonNull BoldTypefaceTextView tvProfileFirstLetter) {
    this.rootView = rootView;
    this.flProfileContainer = flProfileContainer;
    this.tvHeader = tvHeader;
    this.tvItemHeader = tvItemHeader;
    this.tvItemSubHeader = tvItemSubHeader;
    this.tvProfileFirstLetter = tvProfileFirstLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRestoreSettingProfilesDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRestoreSettingProfilesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind casts; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_restore_setting_profiles_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRestoreSettingProfilesDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first child not found; for example,
    // a layout lacking only tvProfileFirstLetter reports that ID after the other four succeed.
    missingId: {
      id = R.id.flProfileContainer;
      FrameLayout flProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProfileContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvItemHeader;
      BoldTypefaceTextView tvItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHeader == null) {
        break missingId;
      }

      id = R.id.tvItemSubHeader;
      RegularTypefaceTextView tvItemSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubHeader == null) {
        break missingId;
      }

      id = R.id.tvProfileFirstLetter;
      BoldTypefaceTextView tvProfileFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFirstLetter == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListRestoreSettingProfilesDataBinding((LinearLayout) rootView, flProfileContainer,
          tvHeader, tvItemHeader, tvItemSubHeader, tvProfileFirstLetter);
    }
    // Only reached by a break; the readable resource name of id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
