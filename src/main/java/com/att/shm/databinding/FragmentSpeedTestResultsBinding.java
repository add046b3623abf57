/*
 * Binds the views of the fragment_speed_test_results layout, including two included layouts, to
 * typed, non-null fields. The inflate overloads inflate without letting the inflater attach the
 * view and hand the root to bind, which checks each id in turn and throws on the first one it
 * cannot find. The two included views are found as plain Views and each is passed to
 * LayoutSpeedTestSummaryWidgetBinding.bind, so incSpeedToDevice and incSpeedToHome hold nested
 * bindings rather than views.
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
import com.att.shm.userInterfaceElements.SecondaryButton;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentSpeedTestResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SecondaryButton btnHelp;

  /**
   * Two fields share the nested binding type; each wraps a different included view, so the same
   * child ids inside them resolve to separate views.
   */
  @NonNull
  public final LayoutSpeedTestSummaryWidgetBinding incSpeedToDevice;

  @NonNull
  public final LayoutSpeedTestSummaryWidgetBinding incSpeedToHome;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivOoklaLogo;

  @NonNull
  public final ImageView ivSpeedUpgrade;

  @NonNull
  public final RelativeLayout llDoneButton;

  @NonNull
  public final MediumTypefaceTextView tvInfo;

  @NonNull
  public final MediumTypefaceTextView tvTitle;

  /**
   * Private; only bind calls it, and it stores the nested bindings it is given rather than the
   * include roots.
   */
  private FragmentSpeedTestResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull SecondaryButton btnHelp, @NonNull LayoutSpeedTestSummaryWidgetBinding incSpeedToDevice,
      @NonNull LayoutSpeedTestSummaryWidgetBinding incSpeedToHome, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivOoklaLogo, @NonNull ImageView ivSpeedUpgrade,
      @NonNull RelativeLayout llDoneButton, @NonNull MediumTypefaceTextView tvInfo,
      @NonNull MediumTypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.incSpeedToDevice = incSpeedToDevice;
    this.incSpeedToHome = incSpeedToHome;
    this.ivCardClose = ivCardClose;
    this.ivOoklaLogo = ivOoklaLogo;
    this.ivSpeedUpgrade = ivSpeedUpgrade;
    this.llDoneButton = llDoneButton;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_test_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnHelp;
      SecondaryButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.incSpeedToDevice;
      // The include is found by the id on its include tag and typed only as View, because just its
      // nested binding is kept; if absent, the error names this include id.
      View incSpeedToDevice = ViewBindings.findChildViewById(rootView, id);
      if (incSpeedToDevice == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups, so a failure inside it is
      // raised ahead of any later missing view here.
      LayoutSpeedTestSummaryWidgetBinding binding_incSpeedToDevice = LayoutSpeedTestSummaryWidgetBinding.bind(incSpeedToDevice);

      id = R.id.incSpeedToHome;
      View incSpeedToHome = ViewBindings.findChildViewById(rootView, id);
      if (incSpeedToHome == null) {
        break missingId;
      }
      // Same steps for the second include; the two nested bindings are separate objects built from
      // separate views.
      LayoutSpeedTestSummaryWidgetBinding binding_incSpeedToHome = LayoutSpeedTestSummaryWidgetBinding.bind(incSpeedToHome);

      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivOoklaLogo;
      ImageView ivOoklaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOoklaLogo == null) {
        break missingId;
      }

      id = R.id.ivSpeedUpgrade;
      ImageView ivSpeedUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedUpgrade == null) {
        break missingId;
      }

      id = R.id.llDoneButton;
      // The lookup uses RelativeLayout, the declared type of llDoneButton, so the view with this
      // id must be a RelativeLayout or the assignment throws ClassCastException.
      RelativeLayout llDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (llDoneButton == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      MediumTypefaceTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumTypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested bindings, not the include views, into the constructor; the root cast
      // still requires a RelativeLayout.
      return new FragmentSpeedTestResultsBinding((RelativeLayout) rootView, btnHelp,
          binding_incSpeedToDevice, binding_incSpeedToHome, ivCardClose, ivOoklaLogo, ivSpeedUpgrade,
          llDoneButton, tvInfo, tvTitle);
    }
    // Reached only on a break, with id holding the first missing id; for example,
    // R.id.incSpeedToHome when the second include is absent but everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
