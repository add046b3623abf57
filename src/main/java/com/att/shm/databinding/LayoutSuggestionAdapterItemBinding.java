/*
 * Holds typed references to the views of one suggestion row, whose RelativeLayout root contains an
 * icon, an error text and four text lines. Both inflate methods build the row from its layout and
 * pass it to bind. Callers can also call bind directly on a view inflated elsewhere. bind looks up
 * each child once, so callers read fields instead of searching the tree again. If any of the six
 * children is absent, no binding is built and an exception names the first missing one.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

public final class LayoutSuggestionAdapterItemBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView ivTips;

   @NonNull
   public final RegularTypefaceTextView tvErr;

   @NonNull
   public final RegularTypefaceTextView tvLine1;

   @NonNull
   public final RegularTypefaceTextView tvLine2;

   @NonNull
   public final BoldTypefaceTextView tvLine3;

   @NonNull
   public final BoldTypefaceTextView tvLine4;

   private LayoutSuggestionAdapterItemBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView ivTips, @NonNull RegularTypefaceTextView tvErr,
       @NonNull RegularTypefaceTextView tvLine1, @NonNull RegularTypefaceTextView tvLine2,
       @NonNull BoldTypefaceTextView tvLine3, @NonNull BoldTypefaceTextView tvLine4) {
     this.rootView = rootView;
     this.ivTips = ivTips;
     this.tvErr = tvErr;
     this.tvLine1 = tvLine1;
     this.tvLine2 = tvLine2;
     this.tvLine3 = tvLine3;
     this.tvLine4 = tvLine4;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutSuggestionAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means the layout parameters on the layout's root element are not applied
     // until some container adds the view.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutSuggestionAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is always false here, so the inflater returns the row rather than the parent.
     // Attaching is done by hand below, and attachToParent true with a null parent fails at
     // addView.
     View root = inflater.inflate(R.layout.layout_suggestion_adapter_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutSuggestionAdapterItemBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     int id;
     // Lookups stop at the first miss with id still set to that view. If ivTips, tvErr and tvLine1
     // are found but tvLine2 is not, the message names tvLine2, and tvLine3 and tvLine4 are never
     // searched.
     missingId: {
       id = R.id.ivTips;
       ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
       if (ivTips == null) {
         break missingId;
       }

       id = R.id.tvErr;
       RegularTypefaceTextView tvErr = ViewBindings.findChildViewById(rootView, id);
       if (tvErr == null) {
         break missingId;
       }

       id = R.id.tvLine1;
       RegularTypefaceTextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
       if (tvLine1 == null) {
         break missingId;
       }

       id = R.id.tvLine2;
       RegularTypefaceTextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
       if (tvLine2 == null) {
         break missingId;
       }

       id = R.id.tvLine3;
       BoldTypefaceTextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
       if (tvLine3 == null) {
         break missingId;
       }

       id = R.id.tvLine4;
       BoldTypefaceTextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
       if (tvLine4 == null) {
         break missingId;
       }

       // The cast fails with ClassCastException if the given view is not a RelativeLayout, and
       // that only happens after all six children were found.
       return new LayoutSuggestionAdapterItemBinding((RelativeLayout) rootView, ivTips, tvErr,
           tvLine1, tvLine2, tvLine3, tvLine4);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
