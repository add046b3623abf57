/*
 * Gives typed access to the seven child views that the fragment_install_extender_step_4 layout
 * must contain, under a RelativeLayout root. Callers either call inflate, which builds the view
 * tree and hands it to bind, or call bind on a tree that already exists. bind finds every child by
 * its resource id and creates the holder only once all of them are found. The fields are final, so
 * one instance always refers to the single tree it was bound to.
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
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentInstallExtenderStep4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final ImageView ivSelectedExtender;

  @NonNull
  public final ImageView ivSelectedExtenderEthernet;

  @NonNull
  public final LinearLayout llExtenderPairingStep;

  @NonNull
  public final RegularTypefaceTextView tvStep4Desc;

  @NonNull
  public final BoldTypefaceTextView tvStep4Header;

  @NonNull
  public final RegularTypefaceTextView tvStepNumber;

  /**
   * Private, so every instance comes from bind, which has already null-checked every argument.
   */
  private FragmentInstallExtenderStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull ImageView ivSelectedExtender,
      @NonNull ImageView ivSelectedExtenderEthernet, @NonNull LinearLayout llExtenderPairingStep,
      @NonNull RegularTypefaceTextView tvStep4Desc, @NonNull BoldTypefaceTextView tvStep4Header,
      @NonNull RegularTypefaceTextView tvStepNumber) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivSelectedExtender = ivSelectedExtender;
    this.ivSelectedExtenderEthernet = ivSelectedExtenderEthernet;
    this.llExtenderPairingStep = llExtenderPairingStep;
    this.tvStep4Desc = tvStep4Desc;
    this.tvStep4Header = tvStep4Header;
    this.tvStepNumber = tvStepNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallExtenderStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallExtenderStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards. Passing true would make
    // inflate return the parent instead of the layout root, and bind needs the layout root.
    // Passing parent still lets the root get layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_install_extender_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallExtenderStep4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. When a search returns null, the break leaves
    // the labeled block with id still naming that view. Checks run in field order and stop at the
    // first missing view, so only that one is reported.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivSelectedExtender;
      ImageView ivSelectedExtender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtender == null) {
        break missingId;
      }

      id = R.id.ivSelectedExtenderEthernet;
      ImageView ivSelectedExtenderEthernet = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedExtenderEthernet == null) {
        break missingId;
      }

      id = R.id.llExtenderPairingStep;
      LinearLayout llExtenderPairingStep = ViewBindings.findChildViewById(rootView, id);
      if (llExtenderPairingStep == null) {
        break missingId;
      }

      id = R.id.tvStep4Desc;
      RegularTypefaceTextView tvStep4Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Desc == null) {
        break missingId;
      }

      id = R.id.tvStep4Header;
      BoldTypefaceTextView tvStep4Header = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Header == null) {
        break missingId;
      }

      id = R.id.tvStepNumber;
      RegularTypefaceTextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentInstallExtenderStep4Binding((RelativeLayout) rootView, btnNext,
          ivSelectedExtender, ivSelectedExtenderEthernet, llExtenderPairingStep, tvStep4Desc,
          tvStep4Header, tvStepNumber);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // names the absent view. For example, if only tvStep4Desc is missing, the first four lookups
    // pass and the message ends with the tvStep4Desc entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
