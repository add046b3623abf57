/*
 * Binds the bottomsheet_profile_filter layout, rooted at a LinearLayout, to a set of final typed
 * fields. Three of its children are included divider layouts, each turned into its own
 * CustomDividerLayoutBinding, while the rest are plain views. inflate creates the layout and
 * defers to bind. bind checks seven child ids in a fixed order and returns a binding only when all
 * of them are present.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class BottomsheetProfileFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout designBottomSheet;

  @NonNull
  public final CustomDividerLayoutBinding div2;

  @NonNull
  public final CustomDividerLayoutBinding div3;

  @NonNull
  public final CustomDividerLayoutBinding divider;

  @NonNull
  public final MediumTypefaceTextView profileFilter;

  @NonNull
  public final MediumTypefaceTextView profileUsingKid;

  @NonNull
  public final TreyHeader trey;

  @NonNull
  public final RegularTypefaceTextView tvHeader;

  private BottomsheetProfileFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout designBottomSheet, @NonNull CustomDividerLayoutBinding div2,
      @NonNull CustomDividerLayoutBinding div3, @NonNull CustomDividerLayoutBinding divider,
      @NonNull MediumTypefaceTextView profileFilter,
      @NonNull MediumTypefaceTextView profileUsingKid, @NonNull TreyHeader trey,
      @NonNull RegularTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.div2 = div2;
    this.div3 = div3;
    this.divider = divider;
    this.profileFilter = profileFilter;
    this.profileUsingKid = profileUsingKid;
    this.trey = trey;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetProfileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetProfileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A non-null parent is required when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bottomsheet_profile_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetProfileFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The root serves as designBottomSheet directly; a root that is not a LinearLayout fails
      // with ClassCastException before any lookup.
      LinearLayout designBottomSheet = (LinearLayout) rootView;

      id = R.id.div2;
      // The divider includes are fetched as plain Views and bound through
      // CustomDividerLayoutBinding. Each one is bound right after it is found, before the next id
      // is checked.
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_div2 = CustomDividerLayoutBinding.bind(div2);

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_div3 = CustomDividerLayoutBinding.bind(div3);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      CustomDividerLayoutBinding binding_divider = CustomDividerLayoutBinding.bind(divider);

      id = R.id.profileFilter;
      MediumTypefaceTextView profileFilter = ViewBindings.findChildViewById(rootView, id);
      if (profileFilter == null) {
        break missingId;
      }

      id = R.id.profileUsingKid;
      MediumTypefaceTextView profileUsingKid = ViewBindings.findChildViewById(rootView, id);
      if (profileUsingKid == null) {
        break missingId;
      }

      id = R.id.trey;
      TreyHeader trey = ViewBindings.findChildViewById(rootView, id);
      if (trey == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      RegularTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Built only after all seven lookups returned non-null.
      return new BottomsheetProfileFilterBinding((LinearLayout) rootView, designBottomSheet,
          binding_div2, binding_div3, binding_divider, profileFilter, profileUsingKid, trey,
          tvHeader);
    }
    // Since id was set before each lookup, it names the view that broke out of the block. For
    // example, it names divider if div2 and div3 were found but divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
