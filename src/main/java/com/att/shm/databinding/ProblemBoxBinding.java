/*
 * Wraps the inflated problem box layout, a LinearLayout root with an icon, close button, header,
 * message and link, as typed fields. inflate builds the tree and passes it to bind, which finds
 * all six children by id before creating the binding. Unlike the banner and panel bindings, no
 * field here aliases the root. A missing child id makes bind throw NullPointerException with that
 * id's resource name.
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
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class ProblemBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout llIssueMessagingContainer;

  @NonNull
  public final MediumTypefaceTextView tvFixLink;

  @NonNull
  public final MediumTypefaceTextView tvIssueHeader;

  @NonNull
  public final RegularTypefaceTextView tvIssueMessage;

  /**
   * Private; bind is the only caller, after every child has been found.
   */
  private ProblemBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout llIssueMessagingContainer,
      @NonNull MediumTypefaceTextView tvFixLink, @NonNull MediumTypefaceTextView tvIssueHeader,
      @NonNull RegularTypefaceTextView tvIssueMessage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llIssueMessagingContainer = llIssueMessagingContainer;
    this.tvFixLink = tvFixLink;
    this.tvIssueHeader = tvIssueHeader;
    this.tvIssueMessage = tvIssueMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProblemBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProblemBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false builds the root's layout parameters without adding it;
    // adding is left to the check below.
    View root = inflater.inflate(R.layout.problem_box, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProblemBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set right before each lookup, so a break leaves it naming the first missing child in
    // this order. Later children are not checked once one fails.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llIssueMessagingContainer;
      RelativeLayout llIssueMessagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIssueMessagingContainer == null) {
        break missingId;
      }

      id = R.id.tvFixLink;
      MediumTypefaceTextView tvFixLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFixLink == null) {
        break missingId;
      }

      id = R.id.tvIssueHeader;
      MediumTypefaceTextView tvIssueHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueHeader == null) {
        break missingId;
      }

      id = R.id.tvIssueMessage;
      RegularTypefaceTextView tvIssueMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeed. A root of
      // another class throws ClassCastException at this point.
      return new ProblemBoxBinding((LinearLayout) rootView, ivClose, ivIcon,
          llIssueMessagingContainer, tvFixLink, tvIssueHeader, tvIssueMessage);
    }
    // getResourceName converts the failed numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
