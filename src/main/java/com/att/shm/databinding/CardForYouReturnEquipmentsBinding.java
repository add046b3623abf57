/*
 * Connects the card_for_you_return_equipments layout to typed fields, and exposes three included
 * sub-layouts through their own binding classes. inflate builds the tree and calls bind. bind
 * looks up each required child by ID in order, wraps the included roots, and passes the results to
 * the private constructor. A missing ID stops the lookups and throws, so a binding that gets built
 * has every field set. The root must be a CardView, which getRoot returns.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.CustomSlideActivate;
import com.att.shm.userInterfaceElements.LockableNestedScrollView;
import com.att.shm.userInterfaceElements.PrimaryButton;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouReturnEquipmentsBinding implements ViewBinding {
  /**
   * The layout root given to bind; it is reachable from outside only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PrimaryButton btnCancelExtenderSvc;

  /**
   * Comes from the same cast as rootView, so both fields refer to one CardView object.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Stores the binding made from the clPreviewCardContainer child, not the View itself;
   * includeCustomImageContainer and viewExpandedListStyleMulti are stored the same way.
   */
  @NonNull
  public final CardForYouGenericTemplateBinding clPreviewCardContainer;

  @NonNull
  public final CustomSlideActivate csCustomSlide;

  @NonNull
  public final CustomLoadingSuccessFailureView customLoadingScreen;

  @NonNull
  public final CardForYouExpandedImageContainerReturnEquipmentBinding includeCustomImageContainer;

  @NonNull
  public final LockableNestedScrollView nsExpanded;

  @NonNull
  public final RelativeLayout rlBottomFooter;

  @NonNull
  public final RelativeLayout rlBottomView;

  @NonNull
  public final RegularTypefaceTextView tvBottomFooter;

  @NonNull
  public final MultiCtaListStyleReturnEquipmentBinding viewExpandedListStyleMulti;

  /**
   * Reached only through bind once every lookup has passed; it only assigns fields.
   */
  private CardForYouReturnEquipmentsBinding(@NonNull CardView rootView,
      @NonNull PrimaryButton btnCancelExtenderSvc, @NonNull CardView cardView,
      @NonNull CardForYouGenericTemplateBinding clPreviewCardContainer,
      @NonNull CustomSlideActivate csCustomSlide,
      @NonNull CustomLoadingSuccessFailureView customLoadingScreen,
      @NonNull CardForYouExpandedImageContainerReturnEquipmentBinding includeCustomImageContainer,
      @NonNull LockableNestedScrollView nsExpanded, @NonNull RelativeLayout rlBottomFooter,
      @NonNull RelativeLayout rlBottomView, @NonNull RegularTypefaceTextView tvBottomFooter,
      @NonNull MultiCtaListStyleReturnEquipmentBinding viewExpandedListStyleMulti) {
    this.rootView = rootView;
    this.btnCancelExtenderSvc = btnCancelExtenderSvc;
    this.cardView = cardView;
    this.clPreviewCardContainer = clPreviewCardContainer;
    this.csCustomSlide = csCustomSlide;
    this.customLoadingScreen = customLoadingScreen;
    this.includeCustomImageContainer = includeCustomImageContainer;
    this.nsExpanded = nsExpanded;
    this.rlBottomFooter = rlBottomFooter;
    this.rlBottomView = rlBottomView;
    this.tvBottomFooter = tvBottomFooter;
    this.viewExpandedListStyleMulti = viewExpandedListStyleMulti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view stays detached and the root's layout_* attributes are not applied.
   */
  @NonNull
  public static CardForYouReturnEquipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardForYouReturnEquipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card root instead of the parent, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.card_for_you_return_equipments, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the root's descendants for each ID in declaration order; the first ID not found ends
   * the search.
   */
  @NonNull
  public static CardForYouReturnEquipmentsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path can report which one failed.
    int id;
    missingId: {
      id = R.id.btnCancelExtenderSvc;
      PrimaryButton btnCancelExtenderSvc = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExtenderSvc == null) {
        break missingId;
      }

      // A root that is not a CardView fails at this cast, before the remaining IDs are checked.
      CardView cardView = (CardView) rootView;

      id = R.id.clPreviewCardContainer;
      // Fetched as a plain View because only its binding is kept; the next line wraps it.
      View clPreviewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewCardContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its null check, so anything it throws surfaces before
      // csCustomSlide and the later IDs are searched.
      CardForYouGenericTemplateBinding binding_clPreviewCardContainer = CardForYouGenericTemplateBinding.bind(clPreviewCardContainer);

      id = R.id.csCustomSlide;
      CustomSlideActivate csCustomSlide = ViewBindings.findChildViewById(rootView, id);
      if (csCustomSlide == null) {
        break missingId;
      }

      id = R.id.customLoadingScreen;
      CustomLoadingSuccessFailureView customLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingScreen == null) {
        break missingId;
      }

      id = R.id.includeCustomImageContainer;
      View includeCustomImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeCustomImageContainer == null) {
        break missingId;
      }
      CardForYouExpandedImageContainerReturnEquipmentBinding binding_includeCustomImageContainer = CardForYouExpandedImageContainerReturnEquipmentBinding.bind(includeCustomImageContainer);

      id = R.id.nsExpanded;
      LockableNestedScrollView nsExpanded = ViewBindings.findChildViewById(rootView, id);
      if (nsExpanded == null) {
        break missingId;
      }

      id = R.id.rlBottomFooter;
      RelativeLayout rlBottomFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFooter == null) {
        break missingId;
      }

      id = R.id.rlBottomView;
      RelativeLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      id = R.id.tvBottomFooter;
      RegularTypefaceTextView tvBottomFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomFooter == null) {
        break missingId;
      }

      id = R.id.viewExpandedListStyleMulti;
      View viewExpandedListStyleMulti = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandedListStyleMulti == null) {
        break missingId;
      }
      MultiCtaListStyleReturnEquipmentBinding binding_viewExpandedListStyleMulti = MultiCtaListStyleReturnEquipmentBinding.bind(viewExpandedListStyleMulti);

      // Argument order must match the constructor's; three of the arguments are nested bindings
      // rather than views.
      return new CardForYouReturnEquipmentsBinding((CardView) rootView, btnCancelExtenderSvc,
          cardView, binding_clPreviewCardContainer, csCustomSlide, customLoadingScreen,
          binding_includeCustomImageContainer, nsExpanded, rlBottomFooter, rlBottomView, tvBottomFooter,
          binding_viewExpandedListStyleMulti);
    }
    // Example: if nsExpanded is found but rlBottomFooter is not, id holds R.id.rlBottomFooter, so
    // the message names that ID and rlBottomView and the rest are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
