/*
 * Wraps the inflated notification list item layout and gives callers typed references to its
 * views, so they need no lookups of their own. Either inflate overload builds the view tree and
 * passes its root to bind, which finds each required child by id and only then calls the private
 * constructor. bind can also be called directly on a view inflated elsewhere. The root
 * RelativeLayout also fills rlProfilesContainer, so that field and getRoot() return one object. If
 * any child id is absent, bind throws instead of returning a partly filled binding.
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

public final class NotificationsCenterListAdapterItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind stores the same instance in rlProfilesContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotificationNew;

  @NonNull
  public final ImageView ivNotificationType;

  @NonNull
  public final LinearLayout llNotificationInfoContainer;

  @NonNull
  public final LinearLayout llNotificationNewIconContainer;

  @NonNull
  public final RelativeLayout rlNotificationIconContainer;

  /**
   * bind does not look this up by id; it casts the root into it, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout rlProfilesContainer;

  @NonNull
  public final BoldTypefaceTextView tvNotificationHeader;

  @NonNull
  public final RegularTypefaceTextView tvNotificationMessage;

  @NonNull
  public final RegularTypefaceTextView tvNotificationTimeStamp;

  /**
   * Like the other fields, this is typed by its declaration. bind's generic lookup casts on
   * assignment, so a view with this id of an incompatible class throws ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final View vBook;

  @NonNull
  public final View vDisableState;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private NotificationsCenterListAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotificationNew, @NonNull ImageView ivNotificationType,
      @NonNull LinearLayout llNotificationInfoContainer,
      @NonNull LinearLayout llNotificationNewIconContainer,
      @NonNull RelativeLayout rlNotificationIconContainer,
      @NonNull RelativeLayout rlProfilesContainer, @NonNull BoldTypefaceTextView tvNotificationHeader,
      @NonNull RegularTypefaceTextView tvNotificationMessage,
      @NonNull RegularTypefaceTextView tvNotificationTimeStamp, @NonNull View vBook,
      @NonNull View vDisableState) {
    this.rootView = rootView;
    this.ivNotificationNew = ivNotificationNew;
    this.ivNotificationType = ivNotificationType;
    this.llNotificationInfoContainer = llNotificationInfoContainer;
    this.llNotificationNewIconContainer = llNotificationNewIconContainer;
    this.rlNotificationIconContainer = rlNotificationIconContainer;
    this.rlProfilesContainer = rlProfilesContainer;
    this.tvNotificationHeader = tvNotificationHeader;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationTimeStamp = tvNotificationTimeStamp;
    this.vBook = vBook;
    this.vDisableState = vDisableState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsCenterListAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters. Callers placing the item in a list should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsCenterListAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout parameters
    // for parent without adding it. Any adding happens separately below.
    View root = inflater.inflate(R.layout.notifications_center_list_adapter_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsCenterListAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view.
    // Lookups run in field order and stop at the first failure. For example, if
    // tvNotificationHeader and vBook are both absent, only tvNotificationHeader is reported.
    missingId: {
      id = R.id.ivNotificationNew;
      ImageView ivNotificationNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationNew == null) {
        break missingId;
      }

      id = R.id.ivNotificationType;
      ImageView ivNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationType == null) {
        break missingId;
      }

      id = R.id.llNotificationInfoContainer;
      LinearLayout llNotificationInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationInfoContainer == null) {
        break missingId;
      }

      id = R.id.llNotificationNewIconContainer;
      LinearLayout llNotificationNewIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationNewIconContainer == null) {
        break missingId;
      }

      id = R.id.rlNotificationIconContainer;
      RelativeLayout rlNotificationIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationIconContainer == null) {
        break missingId;
      }

      // No id check here. If the root is not a RelativeLayout, the cast throws ClassCastException,
      // and id still holds rlNotificationIconContainer's value.
      RelativeLayout rlProfilesContainer = (RelativeLayout) rootView;

      id = R.id.tvNotificationHeader;
      BoldTypefaceTextView tvNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHeader == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      RegularTypefaceTextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationTimeStamp;
      RegularTypefaceTextView tvNotificationTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTimeStamp == null) {
        break missingId;
      }

      id = R.id.vBook;
      View vBook = ViewBindings.findChildViewById(rootView, id);
      if (vBook == null) {
        break missingId;
      }

      id = R.id.vDisableState;
      View vDisableState = ViewBindings.findChildViewById(rootView, id);
      if (vDisableState == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. Casting the root again for rootView gives the
      // same object already held in rlProfilesContainer.
      return new NotificationsCenterListAdapterItemBinding((RelativeLayout) rootView,
          ivNotificationNew, ivNotificationType, llNotificationInfoContainer,
          llNotificationNewIconContainer, rlNotificationIconContainer, rlProfilesContainer,
          tvNotificationHeader, tvNotificationMessage, tvNotificationTimeStamp, vBook,
          vDisableState);
    }
    // getResourceName turns the numeric id into its resource name so the exception message
    // identifies the view. It runs only after a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
