/*
 * Wraps a troubleshooting box, a RelativeLayout root with an image, a messaging container, three
 * text views and a plain top View. Callers inflate it through one of the inflate methods or pass
 * an existing view to bind. Both routes end in bind, which finds all six children in a fixed order
 * and fails on the first one missing. The final fields stay tied to that one view tree, and
 * getRoot returns the view to add to or remove from a container.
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

public final class LayoutTroubleshootingBoxBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView ivImage;

   @NonNull
   public final LinearLayout llIssueMessagingContainer;

   @NonNull
   public final MediumTypefaceTextView tvIssueHeader;

   @NonNull
   public final RegularTypefaceTextView tvIssueMessage;

   @NonNull
   public final MediumTypefaceTextView tvTroubleLink;

   /**
    * This field is typed only as View, so callers get no widget-specific methods on it, and bind
    * accepts any view type carrying this id.
    */
   @NonNull
   public final View vTop;

   private LayoutTroubleshootingBoxBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView ivImage, @NonNull LinearLayout llIssueMessagingContainer,
       @NonNull MediumTypefaceTextView tvIssueHeader,
       @NonNull RegularTypefaceTextView tvIssueMessage,
       @NonNull MediumTypefaceTextView tvTroubleLink, @NonNull View vTop) {
     this.rootView = rootView;
     this.ivImage = ivImage;
     this.llIssueMessagingContainer = llIssueMessagingContainer;
     this.tvIssueHeader = tvIssueHeader;
     this.tvIssueMessage = tvIssueMessage;
     this.tvTroubleLink = tvTroubleLink;
     this.vTop = vTop;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutTroubleshootingBoxBinding inflate(@NonNull LayoutInflater inflater) {
     // Delegates with a null parent and no attach, so layout parameters on the layout's root are
     // not resolved against any container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutTroubleshootingBoxBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false makes the inflater return the box's own root. With attachToParent true, the
     // box is added afterwards, and a null parent then throws.
     View root = inflater.inflate(R.layout.layout_troubleshooting_box, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutTroubleshootingBoxBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // If tvIssueHeader and tvIssueMessage are both absent, the break after tvIssueHeader leaves
     // id on that view, so only it is named in the exception.
     missingId: {
       id = R.id.ivImage;
       ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
       if (ivImage == null) {
         break missingId;
       }

       id = R.id.llIssueMessagingContainer;
       LinearLayout llIssueMessagingContainer = ViewBindings.findChildViewById(rootView, id);
       if (llIssueMessagingContainer == null) {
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

       id = R.id.tvTroubleLink;
       MediumTypefaceTextView tvTroubleLink = ViewBindings.findChildViewById(rootView, id);
       if (tvTroubleLink == null) {
         break missingId;
       }

       id = R.id.vTop;
       View vTop = ViewBindings.findChildViewById(rootView, id);
       if (vTop == null) {
         break missingId;
       }

       return new LayoutTroubleshootingBoxBinding((RelativeLayout) rootView, ivImage,
           llIssueMessagingContainer, tvIssueHeader, tvIssueMessage, tvTroubleLink, vTop);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
