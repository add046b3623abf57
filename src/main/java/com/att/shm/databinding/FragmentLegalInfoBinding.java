/*
 * Binds the legal-info layout to fifteen typed child views under a LinearLayout root: eight image
 * views, four RelativeLayouts and three text views. inflate builds the tree from the layout
 * resource and passes it to bind, which also works on a tree inflated elsewhere. bind resolves
 * each id in a fixed order and constructs the binding only when all fifteen are present. The first
 * absent id ends the bind with an exception that names it. The root is cast to LinearLayout, so
 * bind fails on a root of any other type.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentLegalInfoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it, and every field
   * refers to a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCare;

  @NonNull
  public final ImageView ivCcpa;

  @NonNull
  public final ImageView ivEula;

  @NonNull
  public final ImageView ivInternet;

  @NonNull
  public final ImageView ivKaret;

  @NonNull
  public final ImageView ivShiel;

  @NonNull
  public final ImageView ivioTAgreement;

  @NonNull
  public final RelativeLayout rlCCPAContainer;

  @NonNull
  public final RelativeLayout rlEula;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlioTAgreement;

  @NonNull
  public final BoldTypefaceTextView tvAccountHeader;

  @NonNull
  public final RegularTypefaceTextView tvCcpa;

  @NonNull
  public final RegularTypefaceTextView tvioTAgreement;

  /**
   * Private, so callers go through bind, which reaches this constructor only after all fifteen
   * lookups returned a view.
   */
  private FragmentLegalInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivCare, @NonNull ImageView ivCcpa, @NonNull ImageView ivEula,
      @NonNull ImageView ivInternet, @NonNull ImageView ivKaret, @NonNull ImageView ivShiel,
      @NonNull ImageView ivioTAgreement, @NonNull RelativeLayout rlCCPAContainer,
      @NonNull RelativeLayout rlEula, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlioTAgreement, @NonNull BoldTypefaceTextView tvAccountHeader,
      @NonNull RegularTypefaceTextView tvCcpa, @NonNull RegularTypefaceTextView tvioTAgreement) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCare = ivCare;
    this.ivCcpa = ivCcpa;
    this.ivEula = ivEula;
    this.ivInternet = ivInternet;
    this.ivKaret = ivKaret;
    this.ivShiel = ivShiel;
    this.ivioTAgreement = ivioTAgreement;
    this.rlCCPAContainer = rlCCPAContainer;
    this.rlEula = rlEula;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlioTAgreement = rlioTAgreement;
    this.tvAccountHeader = tvAccountHeader;
    this.tvCcpa = tvCcpa;
    this.tvioTAgreement = tvioTAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root, not a copy, so changes made through it affect the displayed tree.
    return rootView;
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.fragment_legal_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return with id still naming that view. For example, if iv,
    // ivCare and ivCcpa resolve but ivEula does not, the message names ivEula and the remaining
    // eleven lookups are skipped.
    missingId: {
      id = R.id.iv;
      // findChildViewById searches only beneath rootView and casts the result to ImageView, so a
      // matching id on a view of another class throws ClassCastException.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivCare;
      ImageView ivCare = ViewBindings.findChildViewById(rootView, id);
      if (ivCare == null) {
        break missingId;
      }

      id = R.id.ivCcpa;
      ImageView ivCcpa = ViewBindings.findChildViewById(rootView, id);
      if (ivCcpa == null) {
        break missingId;
      }

      id = R.id.ivEula;
      ImageView ivEula = ViewBindings.findChildViewById(rootView, id);
      if (ivEula == null) {
        break missingId;
      }

      id = R.id.ivInternet;
      ImageView ivInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivInternet == null) {
        break missingId;
      }

      id = R.id.ivKaret;
      ImageView ivKaret = ViewBindings.findChildViewById(rootView, id);
      if (ivKaret == null) {
        break missingId;
      }

      id = R.id.ivShiel;
      ImageView ivShiel = ViewBindings.findChildViewById(rootView, id);
      if (ivShiel == null) {
        break missingId;
      }

      id = R.id.ivioTAgreement;
      ImageView ivioTAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivioTAgreement == null) {
        break missingId;
      }

      id = R.id.rlCCPAContainer;
      RelativeLayout rlCCPAContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCCPAContainer == null) {
        break missingId;
      }

      id = R.id.rlEula;
      RelativeLayout rlEula = ViewBindings.findChildViewById(rootView, id);
      if (rlEula == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlioTAgreement;
      RelativeLayout rlioTAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlioTAgreement == null) {
        break missingId;
      }

      id = R.id.tvAccountHeader;
      BoldTypefaceTextView tvAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHeader == null) {
        break missingId;
      }

      id = R.id.tvCcpa;
      RegularTypefaceTextView tvCcpa = ViewBindings.findChildViewById(rootView, id);
      if (tvCcpa == null) {
        break missingId;
      }

      id = R.id.tvioTAgreement;
      RegularTypefaceTextView tvioTAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvioTAgreement == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout.
      return new FragmentLegalInfoBinding((LinearLayout) rootView, iv, ivCare, ivCcpa, ivEula,
          ivInternet, ivKaret, ivShiel, ivioTAgreement, rlCCPAContainer, rlEula, rlPrivacyPolicy,
          rlioTAgreement, tvAccountHeader, tvCcpa, tvioTAgreement);
    }
    // Converts the last id tried into its full resource name, so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
