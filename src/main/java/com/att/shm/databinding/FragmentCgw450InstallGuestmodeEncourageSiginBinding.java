/*
 * Holds typed references to the views of the fragment_cgw450_install_guestmode_encourage_sigin
 * layout: a RelativeLayout root with a PrimaryButton, a close ImageView, a center LinearLayout,
 * and four numbered sets of icon, header and message views. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated tree to bind. Both inflate
 * paths end in bind, which looks up every required view and builds the binding through the private
 * constructor. All fields are final and set once, so a binding always refers to the one tree it
 * was built from.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * Once an instance exists, every public field is non-null, because bind throws rather than passing
 * a missing view on; callers can read the fields without null checks.
 */
public final class FragmentCgw450InstallGuestmodeEncourageSiginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot so the ViewBinding contract returns
   * the concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimaryButton btnFinishSetup;

  @NonNull
  public final ImageView ivClose;

  /**
   * Icons, headers and messages come in matching sets numbered 1 to 4; the constructor and bind
   * list them by position, so any added or removed set must be changed in all three places in the
   * same order.
   */
  @NonNull
  public final ImageView ivListItem1;

  @NonNull
  public final ImageView ivListItem2;

  @NonNull
  public final ImageView ivListItem3;

  @NonNull
  public final ImageView ivListItem4;

  @NonNull
  public final LinearLayout llCenterUILayout;

  @NonNull
  public final MediumTypefaceTextView tvListItemHeader1;

  @NonNull
  public final MediumTypefaceTextView tvListItemHeader2;

  @NonNull
  public final MediumTypefaceTextView tvListItemHeader3;

  @NonNull
  public final MediumTypefaceTextView tvListItemHeader4;

  @NonNull
  public final RegularTypefaceTextView tvListItemMessage1;

  @NonNull
  public final RegularTypefaceTextView tvListItemMessage2;

  @NonNull
  public final RegularTypefaceTextView tvListItemMessage3;

  @NonNull
  public final RegularTypefaceTextView tvListItemMessage4;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the arguments are positional, so a reordering here must be mirrored in the call
   * inside bind.
   */
  private FragmentCgw450InstallGuestmodeEncourageSiginBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimaryButton btnFinishSetup, @NonNull ImageView ivClose,
      @NonNull ImageView ivListItem1, @NonNull ImageView ivListItem2, @NonNull ImageView ivListItem3,
      @NonNull ImageView ivListItem4, @NonNull LinearLayout llCenterUILayout,
      @NonNull MediumTypefaceTextView tvListItemHeader1,
      @NonNull MediumTypefaceTextView tvListItemHeader2,
      @NonNull MediumTypefaceTextView tvListItemHeader3,
      @NonNull MediumTypefaceTextView tvListItemHeader4,
      @NonNull RegularTypefaceTextView tvListItemMessage1,
      @NonNull RegularTypefaceTextView tvListItemMessage2,
      @NonNull RegularTypefaceTextView tvListItemMessage3,
      @NonNull RegularTypefaceTextView tvListItemMessage4) {
    this.rootView = rootView;
    this.btnFinishSetup = btnFinishSetup;
    this.ivClose = ivClose;
    this.ivListItem1 = ivListItem1;
    this.ivListItem2 = ivListItem2;
    this.ivListItem3 = ivListItem3;
    this.ivListItem4 = ivListItem4;
    this.llCenterUILayout = llCenterUILayout;
    this.tvListItemHeader1 = tvListItemHeader1;
    this.tvListItemHeader2 = tvListItemHeader2;
    this.tvListItemHeader3 = tvListItemHeader3;
    this.tvListItemHeader4 = tvListItemHeader4;
    this.tvListItemMessage1 = tvListItemMessage1;
    this.tvListItemMessage2 = tvListItemMessage2;
    this.tvListItemMessage3 = tvListItemMessage3;
    this.tvListItemMessage4 = tvListItemMessage4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * use the three-argument overload when the view will sit in a known container.
   */
  @NonNull
  public static FragmentCgw450InstallGuestmodeEncourageSiginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCgw450InstallGuestmodeEncourageSiginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attachToRoot
    // is false so inflate returns the layout's own root rather than the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_cgw450_install_guestmode_encourage_sigin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order, keeping the current one in id; the first lookup
   * that returns null breaks out of the labeled block, so only the first missing view is reported.
   * Example: if ivClose is absent, id still holds R.id.ivClose when the block is left, and the
   * exception names that resource.
   */
  @NonNull
  public static FragmentCgw450InstallGuestmodeEncourageSiginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnFinishSetup;
      PrimaryButton btnFinishSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSetup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivListItem1;
      ImageView ivListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivListItem1 == null) {
        break missingId;
      }

      id = R.id.ivListItem2;
      ImageView ivListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivListItem2 == null) {
        break missingId;
      }

      id = R.id.ivListItem3;
      ImageView ivListItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivListItem3 == null) {
        break missingId;
      }

      id = R.id.ivListItem4;
      ImageView ivListItem4 = ViewBindings.findChildViewById(rootView, id);
      if (ivListItem4 == null) {
        break missingId;
      }

      id = R.id.llCenterUILayout;
      LinearLayout llCenterUILayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterUILayout == null) {
        break missingId;
      }

      id = R.id.tvListItemHeader1;
      MediumTypefaceTextView tvListItemHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHeader1 == null) {
        break missingId;
      }

      id = R.id.tvListItemHeader2;
      MediumTypefaceTextView tvListItemHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHeader2 == null) {
        break missingId;
      }

      id = R.id.tvListItemHeader3;
      MediumTypefaceTextView tvListItemHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHeader3 == null) {
        break missingId;
      }

      id = R.id.tvListItemHeader4;
      MediumTypefaceTextView tvListItemHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemHeader4 == null) {
        break missingId;
      }

      id = R.id.tvListItemMessage1;
      RegularTypefaceTextView tvListItemMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemMessage1 == null) {
        break missingId;
      }

      id = R.id.tvListItemMessage2;
      RegularTypefaceTextView tvListItemMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemMessage2 == null) {
        break missingId;
      }

      id = R.id.tvListItemMessage3;
      RegularTypefaceTextView tvListItemMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemMessage3 == null) {
        break missingId;
      }

      id = R.id.tvListItemMessage4;
      RegularTypefaceTextView tvListItemMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemMessage4 == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException for a tree whose root is not a
      // RelativeLayout, even when every child id is present.
      return new FragmentCgw450InstallGuestmodeEncourageSiginBinding((RelativeLayout) rootView,
          btnFinishSetup, ivClose, ivListItem1, ivListItem2, ivListItem3, ivListItem4,
          llCenterUILayout, tvListItemHeader1, tvListItemHeader2, tvListItemHeader3, tvListItemHeader4,
          tvListItemMessage1, tvListItemMessage2, tvListItemMessage3, tvListItemMessage4);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
