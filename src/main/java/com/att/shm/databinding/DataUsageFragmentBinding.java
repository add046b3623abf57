/*
 * Binds the data usage screen, whose root is a StickyScrollView that is also exposed as
 * stScrollView. inflate creates the tree and passes it to bind, which looks up nine children in a
 * fixed order and wraps the included incLearn view in ProblemBoxBinding. The object is built only
 * if every child is found; otherwise the first missing id is reported in a NullPointerException.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsavik.library.ui.StickyScrollView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.DataUsageTile;
import com.att.shm.userInterfaceElements.LinkButton;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;

public final class DataUsageFragmentBinding implements ViewBinding {
  @NonNull
  private final StickyScrollView rootView;

  @NonNull
  public final DataUsageTile duTile;

  /**
   * Nested binding for the included incLearn view; that view's children are reached through this
   * object.
   */
  @NonNull
  public final ProblemBoxBinding incLearn;

  @NonNull
  public final LinkButton lbShowAllDevices;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final LinearLayout llTopHeaderContainer;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final StickyScrollView stScrollView;

  @NonNull
  public final BoldTypefaceTextView tvAllDevices;

  @NonNull
  public final BoldTypefaceTextView tvHeader;

  @NonNull
  public final MediumTypefaceTextView tvSubHeader;

  private DataUsageFragmentBinding(@NonNull StickyScrollView rootView,
      @NonNull DataUsageTile duTile, @NonNull ProblemBoxBinding incLearn,
      @NonNull LinkButton lbShowAllDevices, @NonNull LinearLayout llHeaderContainer,
      @NonNull LinearLayout llTopHeaderContainer, @NonNull RecyclerView rvContainer,
      @NonNull StickyScrollView stScrollView, @NonNull BoldTypefaceTextView tvAllDevices,
      @NonNull BoldTypefaceTextView tvHeader, @NonNull MediumTypefaceTextView tvSubHeader) {
    this.rootView = rootView;
    this.duTile = duTile;
    this.incLearn = incLearn;
    this.lbShowAllDevices = lbShowAllDevices;
    this.llHeaderContainer = llHeaderContainer;
    this.llTopHeaderContainer = llTopHeaderContainer;
    this.rvContainer = rvContainer;
    this.stScrollView = stScrollView;
    this.tvAllDevices = tvAllDevices;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public StickyScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the root gets no container layout params, and the caller must add
   * getRoot() itself.
   */
  @NonNull
  public static DataUsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens in addView below, which needs a non-null
    // parent when attachToParent is true, and the root stays attached even if bind then throws.
    View root = inflater.inflate(R.layout.data_usage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if rvContainer is missing, the break leaves id at R.id.rvContainer, and the text
   * views after it are not searched even if they are missing too.
   */
  @NonNull
  public static DataUsageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.duTile;
      DataUsageTile duTile = ViewBindings.findChildViewById(rootView, id);
      if (duTile == null) {
        break missingId;
      }

      id = R.id.incLearn;
      View incLearn = ViewBindings.findChildViewById(rootView, id);
      if (incLearn == null) {
        break missingId;
      }
      // incLearn is located as a plain View and then bound by ProblemBoxBinding; an exception from
      // that bind is not caught and leaves this method directly.
      ProblemBoxBinding binding_incLearn = ProblemBoxBinding.bind(incLearn);

      id = R.id.lbShowAllDevices;
      LinkButton lbShowAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (lbShowAllDevices == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.llTopHeaderContainer;
      LinearLayout llTopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rvContainer;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for because it is the scroll view itself; a root of
      // another type makes this cast throw ClassCastException.
      StickyScrollView stScrollView = (StickyScrollView) rootView;

      id = R.id.tvAllDevices;
      BoldTypefaceTextView tvAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDevices == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      MediumTypefaceTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root is cast again for the
      // rootView field.
      return new DataUsageFragmentBinding((StickyScrollView) rootView, duTile, binding_incLearn,
          lbShowAllDevices, llHeaderContainer, llTopHeaderContainer, rvContainer, stScrollView,
          tvAllDevices, tvHeader, tvSubHeader);
    }
    // Turns the failing id into its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
