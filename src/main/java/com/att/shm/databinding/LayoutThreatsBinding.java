/*
 * Binds a threat indicator whose RelativeLayout root holds two FrameLayouts, a label container and
 * two label texts, one of them for a percentage. Inflation through either inflate method ends in
 * bind, which collects the children once and returns them as fields. Unlike the other children,
 * rlThreatContainer is the root view itself, so it is never searched for and cannot be reported
 * missing. rlThreatContainer and getRoot() return the same object.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutThreatsBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final FrameLayout flCircleBorder;

   @NonNull
   public final FrameLayout flThreatColor;

   @NonNull
   public final LinearLayout llThreatLabelContainer;

   @NonNull
   public final RelativeLayout rlThreatContainer;

   @NonNull
   public final RegularTypefaceTextView tvThreatLabel;

   @NonNull
   public final RegularTypefaceTextView tvThreatLabelPercentage;

   private LayoutThreatsBinding(@NonNull RelativeLayout rootView,
       @NonNull FrameLayout flCircleBorder, @NonNull FrameLayout flThreatColor,
       @NonNull LinearLayout llThreatLabelContainer, @NonNull RelativeLayout rlThreatContainer,
       @NonNull RegularTypefaceTextView tvThreatLabel,
       @NonNull RegularTypefaceTextView tvThreatLabelPercentage) {
     this.rootView = rootView;
     this.flCircleBorder = flCircleBorder;
     this.flThreatColor = flThreatColor;
     this.llThreatLabelContainer = llThreatLabelContainer;
     this.rlThreatContainer = rlThreatContainer;
     this.tvThreatLabel = tvThreatLabel;
     this.tvThreatLabelPercentage = tvThreatLabelPercentage;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutThreatsBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent and no attach, the returned view stands alone until a caller adds it.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutThreatsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with attach false returns the root itself, which bind needs. Attaching is then
     // done by hand, and requesting it with a null parent throws at addView.
     View root = inflater.inflate(R.layout.layout_threats, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutThreatsBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // id tracks the view being looked up, so after a break the message names the first absent
     // child in lookup order. For example, it names flThreatColor when flCircleBorder was found
     // and flThreatColor was not.
     missingId: {
       id = R.id.flCircleBorder;
       FrameLayout flCircleBorder = ViewBindings.findChildViewById(rootView, id);
       if (flCircleBorder == null) {
         break missingId;
       }

       id = R.id.flThreatColor;
       FrameLayout flThreatColor = ViewBindings.findChildViewById(rootView, id);
       if (flThreatColor == null) {
         break missingId;
       }

       id = R.id.llThreatLabelContainer;
       LinearLayout llThreatLabelContainer = ViewBindings.findChildViewById(rootView, id);
       if (llThreatLabelContainer == null) {
         break missingId;
       }

       // The root is taken as this container without any lookup. The cast throws
       // ClassCastException if the view passed to bind is not a RelativeLayout, before the two
       // label texts are searched.
       RelativeLayout rlThreatContainer = (RelativeLayout) rootView;

       id = R.id.tvThreatLabel;
       RegularTypefaceTextView tvThreatLabel = ViewBindings.findChildViewById(rootView, id);
       if (tvThreatLabel == null) {
         break missingId;
       }

       id = R.id.tvThreatLabelPercentage;
       RegularTypefaceTextView tvThreatLabelPercentage = ViewBindings.findChildViewById(rootView, id);
       if (tvThreatLabelPercentage == null) {
         break missingId;
       }

       return new LayoutThreatsBinding((RelativeLayout) rootView, flCircleBorder, flThreatColor,
           llThreatLabelContainer, rlThreatContainer, tvThreatLabel, tvThreatLabelPercentage);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
