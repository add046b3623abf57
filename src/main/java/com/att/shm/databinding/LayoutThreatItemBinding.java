/*
 * Gives typed access to one threat entry, a LinearLayout root containing an icon container, an
 * image, a name text and a description text. Both inflate methods end in bind, and bind can also
 * wrap a view that was inflated by other code. Each of the four children is required, so a layout
 * missing one of them produces an exception rather than a binding with null fields.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutThreatItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ConstraintLayout iconLayout;

   @NonNull
   public final ImageView ivThreat;

   @NonNull
   public final RegularTypefaceTextView tvDescription;

   @NonNull
   public final MediumTypefaceTextView tvThreatName;

   private LayoutThreatItemBinding(@NonNull LinearLayout rootView,
       @NonNull ConstraintLayout iconLayout, @NonNull ImageView ivThreat,
       @NonNull RegularTypefaceTextView tvDescription, @NonNull MediumTypefaceTextView tvThreatName) {
     this.rootView = rootView;
     this.iconLayout = iconLayout;
     this.ivThreat = ivThreat;
     this.tvDescription = tvDescription;
     this.tvThreatName = tvThreatName;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutThreatItemBinding inflate(@NonNull LayoutInflater inflater) {
     // This form uses no parent and no attach, for callers that add the view themselves.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutThreatItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent, if present, is used only for layout parameters during inflation. Attaching
     // happens afterwards with addView, which needs a non-null parent.
     View root = inflater.inflate(R.layout.layout_threat_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutThreatItemBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // Checks run iconLayout, ivThreat, tvDescription, tvThreatName, and the first null breaks out
     // with id pointing at that view. A layout missing both ivThreat and tvThreatName therefore
     // reports only ivThreat.
     missingId: {
       id = R.id.iconLayout;
       ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
       if (iconLayout == null) {
         break missingId;
       }

       id = R.id.ivThreat;
       ImageView ivThreat = ViewBindings.findChildViewById(rootView, id);
       if (ivThreat == null) {
         break missingId;
       }

       id = R.id.tvDescription;
       RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
       if (tvDescription == null) {
         break missingId;
       }

       id = R.id.tvThreatName;
       MediumTypefaceTextView tvThreatName = ViewBindings.findChildViewById(rootView, id);
       if (tvThreatName == null) {
         break missingId;
       }

       // The root is cast without a check, so any root other than a LinearLayout throws
       // ClassCastException here.
       return new LayoutThreatItemBinding((LinearLayout) rootView, iconLayout, ivThreat,
           tvDescription, tvThreatName);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
