/*
 * Binds the for-you layout, a LinearLayout root holding a CustomPageControlComponent and a
 * ViewPager2, into final typed fields. Both inflate overloads pass the inflated root to bind. bind
 * looks up the two children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The root itself is cast and stored both as rootView and as rlContainer; callers
 * reach the views through the fields and the root through getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomPageControlComponent;

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPageControlComponent customPageControlComponent;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final ViewPager2 vpForYouCards;

  private FragmentForYouBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPageControlComponent customPageControlComponent,
      @NonNull LinearLayout rlContainer, @NonNull ViewPager2 vpForYouCards) {
    this.rootView = rootView;
    this.customPageControlComponent = customPageControlComponent;
    this.rlContainer = rlContainer;
    this.vpForYouCards = vpForYouCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The page control is checked first, so if both it and the pager are absent, the error names
      // this id.
      id = R.id.customPageControlComponent;
      CustomPageControlComponent customPageControlComponent = ViewBindings.findChildViewById(rootView, id);
      if (customPageControlComponent == null) {
        break missingId;
      }

      // The root is cast, not searched for, since the child lookup does not include the root
      // itself. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout rlContainer = (LinearLayout) rootView;

      // findChildViewById assigns its result to the declared ViewPager2 type, so a view with this
      // id of another class fails with ClassCastException rather than the missing-view error.
      id = R.id.vpForYouCards;
      ViewPager2 vpForYouCards = ViewBindings.findChildViewById(rootView, id);
      if (vpForYouCards == null) {
        break missingId;
      }

      return new FragmentForYouBinding((LinearLayout) rootView, customPageControlComponent,
          rlContainer, vpForYouCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
