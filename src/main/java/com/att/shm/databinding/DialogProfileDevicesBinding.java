/*
 * Gives typed access to the views of the dialog_profile_devices layout, so callers do not repeat
 * their own id lookups. Both inflate overloads end in bind, which searches the inflated tree for
 * each required child id and passes every view found to the private constructor in one call. The
 * root must be a FrameLayout. That one object is both what getRoot returns and the
 * designBottomSheet field. A binding holds no state beyond these final view references and exists
 * only if every lookup succeeded.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.google.android.material.tabs.TabLayout;

public final class DialogProfileDevicesBinding implements ViewBinding {
  /**
   * Same object as designBottomSheet, because bind casts the single root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CustomOptionsMenuItemComponent cpc;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final ScrollView svScrollContents;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvWarning;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind and each field is non-null by the time the
   * constructor runs.
   */
  private DialogProfileDevicesBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout content, @NonNull CustomOptionsMenuItemComponent cpc,
      @NonNull FrameLayout designBottomSheet, @NonNull ScrollView svScrollContents,
      @NonNull TabLayout tabLayout, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvWarning, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.cpc = cpc;
    this.designBottomSheet = designBottomSheet;
    this.svScrollContents = svScrollContents;
    this.tabLayout = tabLayout;
    this.trey = trey;
    this.tvWarning = tvWarning;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. Passing false makes inflate
    // return the layout's own top view rather than the parent, and bind needs that top view.
    View root = inflater.inflate(R.layout.dialog_profile_devices, parent, false);
    if (attachToParent) {
      // The view is attached here, after inflation, so the view handed to bind is the dialog's
      // root whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If any lookup fails, the code breaks out of this labeled block past the return statement. It
    // lands on the throw with id still holding the id that failed.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cpc;
      CustomOptionsMenuItemComponent cpc = ViewBindings.findChildViewById(rootView, id);
      if (cpc == null) {
        break missingId;
      }

      // The root itself is the bottom-sheet container, so there is no lookup here. If the root is
      // not a FrameLayout, this cast throws ClassCastException instead of the missing-view error.
      FrameLayout designBottomSheet = (FrameLayout) rootView;

      id = R.id.svScrollContents;
      ScrollView svScrollContents = ViewBindings.findChildViewById(rootView, id);
      if (svScrollContents == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      RegularTypefaceTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned a view.
      return new DialogProfileDevicesBinding((FrameLayout) rootView, content, cpc,
          designBottomSheet, svScrollContents, tabLayout, trey, tvWarning, viewPager);
    }
    // Converts the numeric id to its resource name, so a missing tvWarning is reported by a name
    // ending in id/tvWarning. Only the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
