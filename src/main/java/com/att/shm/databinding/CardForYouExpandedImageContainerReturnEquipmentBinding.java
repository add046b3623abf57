/*
 * Gives typed access to the six required views of the
 * card_for_you_expanded_image_container_return_equipment layout, none of them coming from an
 * included sub-layout. Both inflate overloads funnel into bind, which checks ids in a fixed order
 * and throws a NullPointerException naming the first one missing. Every field of a returned
 * instance is therefore non-null. tvExpandedCardHeader here is a BoldTypefaceTextView, whereas the
 * field of the same name in CardForYouExpandedImageContainerBinding is a MediumTypefaceTextView.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class CardForYouExpandedImageContainerReturnEquipmentBinding implements ViewBinding {
  /**
   * bind casts the received view to FrameLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivExpandedCardImage;

  @NonNull
  public final NestedScrollView svExpandedCardContainer;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardAdditionalInfo;

  @NonNull
  public final BoldTypefaceTextView tvExpandedCardHeader;

  @NonNull
  public final RegularTypefaceTextView tvExpandedCardSubHeader;

  /**
   * Private, so only bind creates instances, and only after all six lookups have succeeded.
   */
  private CardForYouExpandedImageContainerReturnEquipmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCardClose, @NonNull ImageView ivExpandedCardImage,
      @NonNull NestedScrollView svExpandedCardContainer,
      @NonNull RegularTypefaceTextView tvExpandedCardAdditionalInfo,
      @NonNull BoldTypefaceTextView tvExpandedCardHeader,
      @NonNull RegularTypefaceTextView tvExpandedCardSubHeader) {
    this.rootView = rootView;
    this.ivCardClose = ivCardClose;
    this.ivExpandedCardImage = ivExpandedCardImage;
    this.svExpandedCardContainer = svExpandedCardContainer;
    this.tvExpandedCardAdditionalInfo = tvExpandedCardAdditionalInfo;
    this.tvExpandedCardHeader = tvExpandedCardHeader;
    this.tvExpandedCardSubHeader = tvExpandedCardSubHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardForYouExpandedImageContainerReturnEquipmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater uses parent only for layout
   * params and returns the layout's own root, which bind then searches.
   */
  @NonNull
  public static CardForYouExpandedImageContainerReturnEquipmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_for_you_expanded_image_container_return_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if ivExpandedCardImage is missing, ivCardClose is
   * found first, the block breaks with ivExpandedCardImage's id, and the remaining four views are
   * never searched for.
   */
  @NonNull
  public static CardForYouExpandedImageContainerReturnEquipmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivCardClose;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.ivExpandedCardImage;
      ImageView ivExpandedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedCardImage == null) {
        break missingId;
      }

      id = R.id.svExpandedCardContainer;
      NestedScrollView svExpandedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (svExpandedCardContainer == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardAdditionalInfo;
      RegularTypefaceTextView tvExpandedCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardHeader;
      BoldTypefaceTextView tvExpandedCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardHeader == null) {
        break missingId;
      }

      id = R.id.tvExpandedCardSubHeader;
      RegularTypefaceTextView tvExpandedCardSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandedCardSubHeader == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups pass, so a root of another type throws
      // ClassCastException, not the exception below.
      return new CardForYouExpandedImageContainerReturnEquipmentBinding((FrameLayout) rootView,
          ivCardClose, ivExpandedCardImage, svExpandedCardContainer, tvExpandedCardAdditionalInfo,
          tvExpandedCardHeader, tvExpandedCardSubHeader);
    }
    // Converts the id to its package:type/entry name for the message. This throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
