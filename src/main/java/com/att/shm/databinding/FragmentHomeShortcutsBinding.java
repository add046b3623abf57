/*
 * Binds the views of the home shortcuts layout, which has a CardView root, to typed fields so
 * callers can reach them without their own lookups. Callers either call inflate, which builds the
 * layout and passes its root on to bind, or call bind directly on a root they already have. bind
 * finds each required view by ID under the root. It wraps each of the eight included layouts in
 * its own nested binding, then passes everything to the private constructor. If any required view
 * is absent, no binding is returned; bind throws instead, naming the first missing ID it checked.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class FragmentHomeShortcutsBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns; the cardView field below holds this same
   * instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View blueBgView;

  @NonNull
  public final CardView cardView;

  /**
   * The four empty-view fields and the four widget fields below are nested bindings, one per
   * included layout. Each one wraps the view found under its include ID, so each slot's children
   * are reached through its own binding rather than through this class.
   */
  @NonNull
  public final LayoutShortcutsEmptyViewBinding incShortcutsEmptyView1;

  @NonNull
  public final LayoutShortcutsEmptyViewBinding incShortcutsEmptyView2;

  @NonNull
  public final LayoutShortcutsEmptyViewBinding incShortcutsEmptyView3;

  @NonNull
  public final LayoutShortcutsEmptyViewBinding incShortcutsEmptyView4;

  @NonNull
  public final LayoutShortcutsWidgetBinding incShortcutsWidget1;

  @NonNull
  public final LayoutShortcutsWidgetBinding incShortcutsWidget2;

  @NonNull
  public final LayoutShortcutsWidgetBinding incShortcutsWidget3;

  @NonNull
  public final LayoutShortcutsWidgetBinding incShortcutsWidget4;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final LinearLayout llChangeShortcutPrefs;

  @NonNull
  public final LinearLayout llCloseIconContainer;

  @NonNull
  public final LinearLayout llWidgetsBottomContainer;

  @NonNull
  public final LinearLayout llWidgetsTopContainer;

  @NonNull
  public final RelativeLayout rlContainerLayout;

  @NonNull
  public final RelativeLayout rlShortcutsContainerLayout;

  @NonNull
  public final RelativeLayout rlTopContainerLayout;

  @NonNull
  public final ScrollView svShortcutsParentLayout;

  @NonNull
  public final BoldTypefaceTextView tvAppShortcutsHeader;

  @NonNull
  public final RegularTypefaceTextView tvChangeShortcutPrefs;

  @NonNull
  public final RegularTypefaceTextView tvEditShortcuts;

  /**
   * Private, so bind is the only way in; every argument has already been checked non-null, which
   * keeps every public field non-null for the life of the binding.
   */
  private FragmentHomeShortcutsBinding(@NonNull CardView rootView, @NonNull View blueBgView,
      @NonNull CardView cardView, @NonNull LayoutShortcutsEmptyViewBinding incShortcutsEmptyView1,
      @NonNull LayoutShortcutsEmptyViewBinding incShortcutsEmptyView2,
      @NonNull LayoutShortcutsEmptyViewBinding incShortcutsEmptyView3,
      @NonNull LayoutShortcutsEmptyViewBinding incShortcutsEmptyView4,
      @NonNull LayoutShortcutsWidgetBinding incShortcutsWidget1,
      @NonNull LayoutShortcutsWidgetBinding incShortcutsWidget2,
      @NonNull LayoutShortcutsWidgetBinding incShortcutsWidget3,
      @NonNull LayoutShortcutsWidgetBinding incShortcutsWidget4, @NonNull ImageView ivCloseIcon,
      @NonNull LinearLayout llChangeShortcutPrefs, @NonNull LinearLayout llCloseIconContainer,
      @NonNull LinearLayout llWidgetsBottomContainer, @NonNull LinearLayout llWidgetsTopContainer,
      @NonNull RelativeLayout rlContainerLayout, @NonNull RelativeLayout rlShortcutsContainerLayout,
      @NonNull RelativeLayout rlTopContainerLayout, @NonNull ScrollView svShortcutsParentLayout,
      @NonNull BoldTypefaceTextView tvAppShortcutsHeader,
      @NonNull RegularTypefaceTextView tvChangeShortcutPrefs,
      @NonNull RegularTypefaceTextView tvEditShortcuts) {
    this.rootView = rootView;
    this.blueBgView = blueBgView;
    this.cardView = cardView;
    this.incShortcutsEmptyView1 = incShortcutsEmptyView1;
    this.incShortcutsEmptyView2 = incShortcutsEmptyView2;
    this.incShortcutsEmptyView3 = incShortcutsEmptyView3;
    this.incShortcutsEmptyView4 = incShortcutsEmptyView4;
    this.incShortcutsWidget1 = incShortcutsWidget1;
    this.incShortcutsWidget2 = incShortcutsWidget2;
    this.incShortcutsWidget3 = incShortcutsWidget3;
    this.incShortcutsWidget4 = incShortcutsWidget4;
    this.ivCloseIcon = ivCloseIcon;
    this.llChangeShortcutPrefs = llChangeShortcutPrefs;
    this.llCloseIconContainer = llCloseIconContainer;
    this.llWidgetsBottomContainer = llWidgetsBottomContainer;
    this.llWidgetsTopContainer = llWidgetsTopContainer;
    this.rlContainerLayout = rlContainerLayout;
    this.rlShortcutsContainerLayout = rlShortcutsContainerLayout;
    this.rlTopContainerLayout = rlTopContainerLayout;
    this.svShortcutsParentLayout = svShortcutsParentLayout;
    this.tvAppShortcutsHeader = tvAppShortcutsHeader;
    this.tvChangeShortcutPrefs = tvChangeShortcutPrefs;
    this.tvEditShortcuts = tvEditShortcuts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // root's layout_ attributes from the XML are not applied until something else adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // inflate would return the parent rather than the layout root, and bind would then be
    // searching the wrong tree. The parent is still passed so layout params are generated for the
    // root.
    View root = inflater.inflate(R.layout.fragment_home_shortcuts, parent, false);
    // Asking to attach while passing a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeShortcutsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still holds the ID of the view that
    // was not found; the throw below relies on this.
    int id;
    // Every break out of this labeled block skips the return and falls through to the throw.
    // Lookups run in a fixed order, so when several views are missing, only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.blueBgView;
      View blueBgView = ViewBindings.findChildViewById(rootView, id);
      if (blueBgView == null) {
        break missingId;
      }

      // The card is the root itself, not a child, so it is not looked up. The cast throws
      // ClassCastException if bind is given a root that is not a CardView.
      CardView cardView = (CardView) rootView;

      // For each include, the view found under the include ID becomes the root that the nested
      // binding's bind receives.
      id = R.id.incShortcutsEmptyView1;
      View incShortcutsEmptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsEmptyView1 == null) {
        break missingId;
      }
      LayoutShortcutsEmptyViewBinding binding_incShortcutsEmptyView1 = LayoutShortcutsEmptyViewBinding.bind(incShortcutsEmptyView1);

      id = R.id.incShortcutsEmptyView2;
      View incShortcutsEmptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsEmptyView2 == null) {
        break missingId;
      }
      LayoutShortcutsEmptyViewBinding binding_incShortcutsEmptyView2 = LayoutShortcutsEmptyViewBinding.bind(incShortcutsEmptyView2);

      id = R.id.incShortcutsEmptyView3;
      View incShortcutsEmptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsEmptyView3 == null) {
        break missingId;
      }
      LayoutShortcutsEmptyViewBinding binding_incShortcutsEmptyView3 = LayoutShortcutsEmptyViewBinding.bind(incShortcutsEmptyView3);

      id = R.id.incShortcutsEmptyView4;
      View incShortcutsEmptyView4 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsEmptyView4 == null) {
        break missingId;
      }
      LayoutShortcutsEmptyViewBinding binding_incShortcutsEmptyView4 = LayoutShortcutsEmptyViewBinding.bind(incShortcutsEmptyView4);

      // The widget includes follow the same pattern as the empty-view includes: look up the view,
      // break if it is absent, otherwise wrap it in a LayoutShortcutsWidgetBinding.
      id = R.id.incShortcutsWidget1;
      View incShortcutsWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget1 == null) {
        break missingId;
      }
      LayoutShortcutsWidgetBinding binding_incShortcutsWidget1 = LayoutShortcutsWidgetBinding.bind(incShortcutsWidget1);

      id = R.id.incShortcutsWidget2;
      View incShortcutsWidget2 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget2 == null) {
        break missingId;
      }
      LayoutShortcutsWidgetBinding binding_incShortcutsWidget2 = LayoutShortcutsWidgetBinding.bind(incShortcutsWidget2);

      id = R.id.incShortcutsWidget3;
      View incShortcutsWidget3 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget3 == null) {
        break missingId;
      }
      LayoutShortcutsWidgetBinding binding_incShortcutsWidget3 = LayoutShortcutsWidgetBinding.bind(incShortcutsWidget3);

      id = R.id.incShortcutsWidget4;
      View incShortcutsWidget4 = ViewBindings.findChildViewById(rootView, id);
      if (incShortcutsWidget4 == null) {
        break missingId;
      }
      LayoutShortcutsWidgetBinding binding_incShortcutsWidget4 = LayoutShortcutsWidgetBinding.bind(incShortcutsWidget4);

      // findChildViewById is generic, so the declared variable type acts as a cast. A view that
      // has the right ID but a different class throws ClassCastException here, not the
      // missing-view exception.
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.llChangeShortcutPrefs;
      LinearLayout llChangeShortcutPrefs = ViewBindings.findChildViewById(rootView, id);
      if (llChangeShortcutPrefs == null) {
        break missingId;
      }

      id = R.id.llCloseIconContainer;
      LinearLayout llCloseIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloseIconContainer == null) {
        break missingId;
      }

      id = R.id.llWidgetsBottomContainer;
      LinearLayout llWidgetsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsBottomContainer == null) {
        break missingId;
      }

      id = R.id.llWidgetsTopContainer;
      LinearLayout llWidgetsTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsTopContainer == null) {
        break missingId;
      }

      id = R.id.rlContainerLayout;
      RelativeLayout rlContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerLayout == null) {
        break missingId;
      }

      id = R.id.rlShortcutsContainerLayout;
      RelativeLayout rlShortcutsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlShortcutsContainerLayout == null) {
        break missingId;
      }

      id = R.id.rlTopContainerLayout;
      RelativeLayout rlTopContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainerLayout == null) {
        break missingId;
      }

      id = R.id.svShortcutsParentLayout;
      ScrollView svShortcutsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (svShortcutsParentLayout == null) {
        break missingId;
      }

      id = R.id.tvAppShortcutsHeader;
      BoldTypefaceTextView tvAppShortcutsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAppShortcutsHeader == null) {
        break missingId;
      }

      id = R.id.tvChangeShortcutPrefs;
      RegularTypefaceTextView tvChangeShortcutPrefs = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeShortcutPrefs == null) {
        break missingId;
      }

      id = R.id.tvEditShortcuts;
      RegularTypefaceTextView tvEditShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (tvEditShortcuts == null) {
        break missingId;
      }

      // rootView is cast once more for the root field and cardView is passed alongside it, so the
      // two fields end up referring to one object.
      return new FragmentHomeShortcutsBinding((CardView) rootView, blueBgView, cardView,
          binding_incShortcutsEmptyView1, binding_incShortcutsEmptyView2,
          binding_incShortcutsEmptyView3, binding_incShortcutsEmptyView4,
          binding_incShortcutsWidget1, binding_incShortcutsWidget2, binding_incShortcutsWidget3,
          binding_incShortcutsWidget4, ivCloseIcon, llChangeShortcutPrefs, llCloseIconContainer,
          llWidgetsBottomContainer, llWidgetsTopContainer, rlContainerLayout,
          rlShortcutsContainerLayout, rlTopContainerLayout, svShortcutsParentLayout,
          tvAppShortcutsHeader, tvChangeShortcutPrefs, tvEditShortcuts);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name, so a
    // missing tvEditShortcuts gives "Missing required view with ID: <package>:id/tvEditShortcuts".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
