/*
 * Binds the fragment_speed_test_history layout to typed references for the history list, its
 * header rows, the empty-state texts, a progress animation and two separators. Callers inflate it
 * through either inflate method or pass an inflated root to bind, and every path ends in bind.
 * bind looks up eleven ids in a fixed order and returns an instance only when all are found.
 * Otherwise it throws with the name of the first missing one. The stored references are final, and
 * the ScrollView root is reached only through getRoot.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.NonScrollListView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Every field holds a view found under one root, so the binding stays valid as long as that view
 * tree is in use.
 */
public final class FragmentSpeedTestHistoryBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; bind casts its argument to this type, so the layout's top
   * element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView lavHistoryProgressSpinner;

  /**
   * Typed as NonScrollListView, so bind requires the view under this id to be of that class.
   */
  @NonNull
  public final NonScrollListView lvSpeedTestHistory;

  @NonNull
  public final RelativeLayout rlDeviceSpeedHeaderContainer;

  @NonNull
  public final RelativeLayout rlRgSpeedHeaderContainer;

  /**
   * Despite its name this field is a LinearLayout, and bind looks it up as one.
   */
  @NonNull
  public final LinearLayout rlRgSpeedHeaderContainer1;

  @NonNull
  public final MediumTypefaceTextView tvDeviceSpeedHeader;

  @NonNull
  public final MediumTypefaceTextView tvRgSpeedHeader;

  @NonNull
  public final BoldTypefaceTextView tvSpeedTestEmptyStateHeader;

  @NonNull
  public final RegularTypefaceTextView tvSpeedTestEmptyStateMessage;

  /**
   * The two separators are held as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View vDeviceSpeedBlueSeparator;

  @NonNull
  public final View vRgSpeedBlueSeparator;

  /**
   * Private so that only bind can create an instance, and only after all eleven lookups succeed.
   */
  private FragmentSpeedTestHistoryBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView lavHistoryProgressSpinner,
      @NonNull NonScrollListView lvSpeedTestHistory,
      @NonNull RelativeLayout rlDeviceSpeedHeaderContainer,
      @NonNull RelativeLayout rlRgSpeedHeaderContainer,
      @NonNull LinearLayout rlRgSpeedHeaderContainer1,
      @NonNull MediumTypefaceTextView tvDeviceSpeedHeader,
      @NonNull MediumTypefaceTextView tvRgSpeedHeader,
      @NonNull BoldTypefaceTextView tvSpeedTestEmptyStateHeader,
      @NonNull RegularTypefaceTextView tvSpeedTestEmptyStateMessage,
      @NonNull View vDeviceSpeedBlueSeparator, @NonNull View vRgSpeedBlueSeparator) {
    this.rootView = rootView;
    this.lavHistoryProgressSpinner = lavHistoryProgressSpinner;
    this.lvSpeedTestHistory = lvSpeedTestHistory;
    this.rlDeviceSpeedHeaderContainer = rlDeviceSpeedHeaderContainer;
    this.rlRgSpeedHeaderContainer = rlRgSpeedHeaderContainer;
    this.rlRgSpeedHeaderContainer1 = rlRgSpeedHeaderContainer1;
    this.tvDeviceSpeedHeader = tvDeviceSpeedHeader;
    this.tvRgSpeedHeader = tvRgSpeedHeader;
    this.tvSpeedTestEmptyStateHeader = tvSpeedTestEmptyStateHeader;
    this.tvSpeedTestEmptyStateMessage = tvSpeedTestEmptyStateMessage;
    this.vDeviceSpeedBlueSeparator = vDeviceSpeedBlueSeparator;
    this.vRgSpeedBlueSeparator = vRgSpeedBlueSeparator;
  }

  /**
   * Returns the ScrollView passed to bind, unchanged.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentSpeedTestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters; adding the view happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_speed_test_history, parent, false);
    // Passing true with a null parent throws at addView, so a non-null parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last looked-up id is reported.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call at its end.
    missingId: {
      id = R.id.lavHistoryProgressSpinner;
      // findChildViewById yields null when the id is absent under rootView, which is the only
      // reason to leave early.
      LottieAnimationView lavHistoryProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lavHistoryProgressSpinner == null) {
        break missingId;
      }

      id = R.id.lvSpeedTestHistory;
      NonScrollListView lvSpeedTestHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvSpeedTestHistory == null) {
        break missingId;
      }

      id = R.id.rlDeviceSpeedHeaderContainer;
      RelativeLayout rlDeviceSpeedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSpeedHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlRgSpeedHeaderContainer;
      RelativeLayout rlRgSpeedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRgSpeedHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rlRgSpeedHeaderContainer1;
      LinearLayout rlRgSpeedHeaderContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRgSpeedHeaderContainer1 == null) {
        break missingId;
      }

      id = R.id.tvDeviceSpeedHeader;
      MediumTypefaceTextView tvDeviceSpeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeedHeader == null) {
        break missingId;
      }

      id = R.id.tvRgSpeedHeader;
      MediumTypefaceTextView tvRgSpeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRgSpeedHeader == null) {
        break missingId;
      }

      id = R.id.tvSpeedTestEmptyStateHeader;
      BoldTypefaceTextView tvSpeedTestEmptyStateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestEmptyStateHeader == null) {
        break missingId;
      }

      id = R.id.tvSpeedTestEmptyStateMessage;
      RegularTypefaceTextView tvSpeedTestEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestEmptyStateMessage == null) {
        break missingId;
      }

      id = R.id.vDeviceSpeedBlueSeparator;
      View vDeviceSpeedBlueSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vDeviceSpeedBlueSeparator == null) {
        break missingId;
      }

      id = R.id.vRgSpeedBlueSeparator;
      View vRgSpeedBlueSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vRgSpeedBlueSeparator == null) {
        break missingId;
      }

      // All eleven views exist at this point; the cast still throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentSpeedTestHistoryBinding((ScrollView) rootView, lavHistoryProgressSpinner,
          lvSpeedTestHistory, rlDeviceSpeedHeaderContainer, rlRgSpeedHeaderContainer,
          rlRgSpeedHeaderContainer1, tvDeviceSpeedHeader, tvRgSpeedHeader,
          tvSpeedTestEmptyStateHeader, tvSpeedTestEmptyStateMessage, vDeviceSpeedBlueSeparator,
          vRgSpeedBlueSeparator);
    }
    // For example, if lvSpeedTestHistory is absent, id still holds R.id.lvSpeedTestHistory, so the
    // message names that id even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
