/*
 * Binds the views of the fragment_speed_test_landing layout to typed, non-null fields so callers
 * can reach them without their own id lookups. A caller either inflates the layout through one of
 * the inflate overloads, both of which end in bind, or hands an already inflated root straight to
 * bind. bind looks up seven child views by id in a fixed order and stops at the first absent one,
 * so an instance is built only when every field can be filled. The root must be a RelativeLayout,
 * and getRoot returns it with that type.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentSpeedTestLandingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpeedTestRunButton;

  @NonNull
  public final LinearLayout llMyPlanContainer;

  @NonNull
  public final LinearLayout llSpeedTestContainer;

  @NonNull
  public final RelativeLayout rlSpeedTestEmptyState;

  @NonNull
  public final ScrollView svScrollView;

  @NonNull
  public final BoldTypefaceTextView tvSpeedTestPageHeader;

  @NonNull
  public final MediumTypefaceTextView tvViewHistory;

  /**
   * Private, so bind is the only way to build an instance; the constructor stores the references
   * it is given and checks nothing itself, relying on bind to have rejected every null first.
   */
  private FragmentSpeedTestLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpeedTestRunButton, @NonNull LinearLayout llMyPlanContainer,
      @NonNull LinearLayout llSpeedTestContainer, @NonNull RelativeLayout rlSpeedTestEmptyState,
      @NonNull ScrollView svScrollView, @NonNull BoldTypefaceTextView tvSpeedTestPageHeader,
      @NonNull MediumTypefaceTextView tvViewHistory) {
    this.rootView = rootView;
    this.ivSpeedTestRunButton = ivSpeedTestRunButton;
    this.llMyPlanContainer = llMyPlanContainer;
    this.llSpeedTestContainer = llSpeedTestContainer;
    this.rlSpeedTestEmptyState = rlSpeedTestEmptyState;
    this.svScrollView = svScrollView;
    this.tvSpeedTestPageHeader = tvSpeedTestPageHeader;
    this.tvViewHistory = tvViewHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters from, so
    // layout attributes on the root element are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the view is added by hand below, while a
    // non-null parent still supplies matching layout parameters. Passing true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_speed_test_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first view not
    // found; if llMyPlanContainer is absent, the block exits there and the five later ids are
    // never tried.
    missingId: {
      id = R.id.ivSpeedTestRunButton;
      ImageView ivSpeedTestRunButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedTestRunButton == null) {
        break missingId;
      }

      id = R.id.llMyPlanContainer;
      LinearLayout llMyPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMyPlanContainer == null) {
        break missingId;
      }

      id = R.id.llSpeedTestContainer;
      LinearLayout llSpeedTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedTestContainer == null) {
        break missingId;
      }

      id = R.id.rlSpeedTestEmptyState;
      RelativeLayout rlSpeedTestEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTestEmptyState == null) {
        break missingId;
      }

      id = R.id.svScrollView;
      ScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tvSpeedTestPageHeader;
      BoldTypefaceTextView tvSpeedTestPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTestPageHeader == null) {
        break missingId;
      }

      id = R.id.tvViewHistory;
      MediumTypefaceTextView tvViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // seven children were found.
      return new FragmentSpeedTestLandingBinding((RelativeLayout) rootView, ivSpeedTestRunButton,
          llMyPlanContainer, llSpeedTestContainer, rlSpeedTestEmptyState, svScrollView,
          tvSpeedTestPageHeader, tvViewHistory);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
