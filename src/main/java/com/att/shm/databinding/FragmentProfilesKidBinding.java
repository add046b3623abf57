/*
 * Binds the kid profile layout, whose LinearLayout root holds text views, two divider entries, two
 * nested LinearLayouts and a NonScrollExpListView. inflate creates the tree and bind looks each
 * child up by id; div is kept as a plain View, while div2 is passed to
 * CustomDividerLayoutBinding.bind so its field holds that nested binding. A missing id ends bind
 * with a NullPointerException naming it, and no binding is built.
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
import com.att.shm.userInterfaceElements.NonScrollExpListView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class FragmentProfilesKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTypefaceTextView contentType;

  @NonNull
  public final View div;

  /**
   * Holds the binding built from the view with id div2, not the view itself.
   */
  @NonNull
  public final CustomDividerLayoutBinding div2;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NonScrollExpListView teenRv;

  @NonNull
  public final MediumTypefaceTextView tvDefault;

  @NonNull
  public final MediumTypefaceTextView tvHeader;

  /**
   * Called only from bind after every lookup, including the nested divider bind, has succeeded.
   */
  private FragmentProfilesKidBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTypefaceTextView contentType, @NonNull View div,
      @NonNull CustomDividerLayoutBinding div2, @NonNull LinearLayout layout,
      @NonNull LinearLayout linearLayout, @NonNull NonScrollExpListView teenRv,
      @NonNull MediumTypefaceTextView tvDefault, @NonNull MediumTypefaceTextView tvHeader) {
    this.rootView = rootView;
    this.contentType = contentType;
    this.div = div;
    this.div2 = div2;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.teenRv = teenRv;
    this.tvDefault = tvDefault;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return this layout's root, the view bind works on.
    View root = inflater.inflate(R.layout.fragment_profiles_kid, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesKidBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Any break below leaves id at the view not found and skips to the throw after this block.
    missingId: {
      id = R.id.contentType;
      MediumTypefaceTextView contentType = ViewBindings.findChildViewById(rootView, id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.div2;
      // Found as a plain View first so the null check can report div2 by name before the nested
      // bind runs.
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so a failure inside the nested bind
      // surfaces ahead of the checks for layout and the ids after it.
      CustomDividerLayoutBinding div2Binding = CustomDividerLayoutBinding.bind(div2);

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.teenRv;
      NonScrollExpListView teenRv = ViewBindings.findChildViewById(rootView, id);
      if (teenRv == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      MediumTypefaceTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      MediumTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfilesKidBinding((LinearLayout) rootView, contentType, div, div2Binding,
          layout, linearLayout, teenRv, tvDefault, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
