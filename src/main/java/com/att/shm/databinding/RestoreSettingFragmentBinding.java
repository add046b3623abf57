/*
 * Binds the restore_setting_fragment layout to typed fields, so callers reach its views without
 * doing their own lookups. Both inflate overloads lead into bind. bind looks up each required
 * child by id in a fixed order, casts the root to CardView and builds one instance whose fields
 * are all final. The first id that is absent stops the whole bind with a NullPointerException
 * naming that id. The preview container is kept as a nested binding rather than a raw view, and
 * getRoot returns the same CardView that was inflated or passed in.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class RestoreSettingFragmentBinding implements ViewBinding {
  /**
   * This is the root that was inflated or bound, and it is the same object as cv, so either
   * reference reaches the same view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Nested binding over the preview card, built by that class's bind from the child found under
   * clPreviewCardContainer.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  /**
   * This is not a child lookup: bind fills it with the root itself, cast to CardView.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final HeaderComponent hcLayout;

  @NonNull
  public final LinkButton lbDefaultSetting;

  @NonNull
  public final LinearLayout llButtonContainerView;

  @NonNull
  public final LinearLayout llListView;

  @NonNull
  public final NestedScrollView nScrollView;

  @NonNull
  public final PrimaryButton pbRestoreNow;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final RegularTypefaceTextView tvSubHeader;

  /**
   * The constructor is private, so instances come only from bind, which passes it only after every
   * lookup has returned non-null.
   */
  private RestoreSettingFragmentBinding(@NonNull CardView rootView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen, @NonNull CardView cv,
      @NonNull HeaderComponent hcLayout, @NonNull LinkButton lbDefaultSetting,
      @NonNull LinearLayout llButtonContainerView, @NonNull LinearLayout llListView,
      @NonNull NestedScrollView nScrollView, @NonNull PrimaryButton pbRestoreNow,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull RegularTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.customLoadingScreen = customLoadingScreen;
    this.cv = cv;
    this.hcLayout = hcLayout;
    this.lbDefaultSetting = lbDefaultSetting;
    this.llButtonContainerView = llButtonContainerView;
    this.llListView = llListView;
    this.nScrollView = nScrollView;
    this.pbRestoreNow = pbRestoreNow;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. With
    // attachToRoot false, the inflater returns the layout's own root, which is what bind needs.
    // When attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.restore_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreSettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the constructor and lands on the throw below, with
    // id still holding the failed lookup. For example, if hcLayout is absent, the two earlier
    // lookups have succeeded, id equals R.id.hcLayout and the message names that resource.
    missingId: {
      id = R.id.clPreviewCardContainer;
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before the remaining ids are
      // checked.
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a CardView fails with a
      // ClassCastException only once those two ids have been found.
      CardView cv = (CardView) rootView;

      id = R.id.hcLayout;
      HeaderComponent hcLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcLayout == null) {
        break missingId;
      }

      id = R.id.lbDefaultSetting;
      LinkButton lbDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (lbDefaultSetting == null) {
        break missingId;
      }

      id = R.id.llButtonContainerView;
      LinearLayout llButtonContainerView = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainerView == null) {
        break missingId;
      }

      id = R.id.llListView;
      LinearLayout llListView = ViewBindings.findChildViewById(rootView, id);
      if (llListView == null) {
        break missingId;
      }

      id = R.id.nScrollView;
      NestedScrollView nScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nScrollView == null) {
        break missingId;
      }

      id = R.id.pbRestoreNow;
      PrimaryButton pbRestoreNow = ViewBindings.findChildViewById(rootView, id);
      if (pbRestoreNow == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      RegularTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and the same object is also passed as cv.
      return new RestoreSettingFragmentBinding((CardView) rootView, binding_clPreviewCardContainer,
          customLoadingScreen, cv, hcLayout, lbDefaultSetting, llButtonContainerView, llListView,
          nScrollView, pbRestoreNow, tvHeader, tvSubHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
