/*
 * Binds the security dashboard layout, including views reused from other layouts, to typed fields.
 * For seven of those reused views, bind finds the container view and wraps it with the matching
 * binding's own bind: one no-data pie chart layout, five threat layouts and one threat item
 * layout. The remaining nine children are plain views found directly by id. Lookups run in a fixed
 * order, and the first missing id ends the search with an exception. Only a fully resolved set of
 * sixteen children produces an instance, so callers reach nested views through the included
 * bindings.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.fragments.settings.SecurityPieChartView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The binding class for the Security dashboard fragment layout.
 */
public final class FragmentSecurityDashboardBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding rather than a view. Its own views are reached through this object, and its
     * root is the view found under ilNoPieChartLayout.
     */
    @NonNull
    public final NoPieChartDataLayoutBinding ilNoPieChartLayout;

    /**
     * ilThreat1 through ilThreat5 share one binding type and differ only by id. Each wraps a
     * separate view, so changing one does not affect the others.
     */
    @NonNull
    public final LayoutThreatsBinding ilThreat1;

    @NonNull
    public final LayoutThreatsBinding ilThreat2;

    @NonNull
    public final LayoutThreatsBinding ilThreat3;

    @NonNull
    public final LayoutThreatsBinding ilThreat4;

    @NonNull
    public final LayoutThreatsBinding ilThreat5;

    /**
     * Bound from a different layout type than the five threat entries, using
     * LayoutThreatItemBinding.
     */
    @NonNull
    public final LayoutThreatItemBinding ilThreatItem;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final LinearLayout llThreatItemContainer;

    @NonNull
    public final RelativeLayout rlThreatContainer;

    /**
     * A custom view type. bind assigns the found view without an explicit cast, so the view under
     * this id must be a SecurityPieChartView.
     */
    @NonNull
    public final SecurityPieChartView securityPieChartView;

    @NonNull
    public final ScrollView svSecurityDashboard;

    @NonNull
    public final MediumTypefaceTextView tvDate;

    @NonNull
    public final RegularTypefaceTextView tvDescription;

    @NonNull
    public final MediumTypefaceTextView tvHeaderBottom;

    @NonNull
    public final BoldTypefaceTextView tvTotalThreats;

    /**
     * Private, with sixteen children after the root. Only bind calls it, once every lookup has
     * succeeded.
     */
    private FragmentSecurityDashboardBinding(@NonNull RelativeLayout rootView,
                                             @NonNull NoPieChartDataLayoutBinding ilNoPieChartLayout,
                                             @NonNull LayoutThreatsBinding ilThreat1, @NonNull LayoutThreatsBinding ilThreat2,
                                             @NonNull LayoutThreatsBinding ilThreat3, @NonNull LayoutThreatsBinding ilThreat4,
                                             @NonNull LayoutThreatsBinding ilThreat5,
                                             @NonNull LayoutThreatItemBinding ilThreatItem, @NonNull ImageView ivMessage,
                                             @NonNull LinearLayout llThreatItemContainer,
                                             @NonNull RelativeLayout rlThreatContainer,
                                             @NonNull SecurityPieChartView securityPieChartView,
                                             @NonNull ScrollView svSecurityDashboard,
                                             @NonNull MediumTypefaceTextView tvDate,
                                             @NonNull RegularTypefaceTextView tvDescription,
                                             @NonNull MediumTypefaceTextView tvHeaderBottom,
                                             @NonNull BoldTypefaceTextView tvTotalThreats) {
        this.rootView = rootView;
        this.ilNoPieChartLayout = ilNoPieChartLayout;
        this.ilThreat1 = ilThreat1;
        this.ilThreat2 = ilThreat2;
        this.ilThreat3 = ilThreat3;
        this.ilThreat4 = ilThreat4;
        this.ilThreat5 = ilThreat5;
        this.ilThreatItem = ilThreatItem;
        this.ivMessage = ivMessage;
        this.llThreatItemContainer = llThreatItemContainer;
        this.rlThreatContainer = rlThreatContainer;
        this.securityPieChartView = securityPieChartView;
        this.svSecurityDashboard = svSecurityDashboard;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvHeaderBottom = tvHeaderBottom;
        this.tvTotalThreats = tvTotalThreats;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecurityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes yield no layout params, and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecurityDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only contributes layout params. addView below
        // performs the attachment and requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_security_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecurityDashboardBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // As in the other bindings, id is set before each lookup so a break reports exactly the
        // view that was missing. Here, however, the nested bind calls run between lookups. If
        // ilThreat3 is missing, for example, the nested bindings for ilNoPieChartLayout, ilThreat1
        // and ilThreat2 have already been built when the exception is thrown.
        missingId:
        {
            // Reused layouts are first found as plain View, because the nested binding decides how
            // to read the view's contents.
            id = R.id.ilNoPieChartLayout;
            View ilNoPieChartLayout = ViewBindings.findChildViewById(rootView, id);
            if (ilNoPieChartLayout == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it is never given a null view.
            // Any exception it throws leaves this method directly, and the id-based message below
            // is not used for it.
            NoPieChartDataLayoutBinding binding_ilNoPieChartLayout = NoPieChartDataLayoutBinding.bind(ilNoPieChartLayout);

            // The five threat steps repeat one pattern: find the container by id, break if it is
            // absent, then bind it with LayoutThreatsBinding.
            id = R.id.ilThreat1;
            View ilThreat1 = ViewBindings.findChildViewById(rootView, id);
            if (ilThreat1 == null) {
                break missingId;
            }
            LayoutThreatsBinding binding_ilThreat1 = LayoutThreatsBinding.bind(ilThreat1);

            id = R.id.ilThreat2;
            View ilThreat2 = ViewBindings.findChildViewById(rootView, id);
            if (ilThreat2 == null) {
                break missingId;
            }
            LayoutThreatsBinding binding_ilThreat2 = LayoutThreatsBinding.bind(ilThreat2);

            id = R.id.ilThreat3;
            View ilThreat3 = ViewBindings.findChildViewById(rootView, id);
            if (ilThreat3 == null) {
                break missingId;
            }
            LayoutThreatsBinding binding_ilThreat3 = LayoutThreatsBinding.bind(ilThreat3);

            id = R.id.ilThreat4;
            View ilThreat4 = ViewBindings.findChildViewById(rootView, id);
            if (ilThreat4 == null) {
                break missingId;
            }
            LayoutThreatsBinding binding_ilThreat4 = LayoutThreatsBinding.bind(ilThreat4);

            id = R.id.ilThreat5;
            View ilThreat5 = ViewBindings.findChildViewById(rootView, id);
            if (ilThreat5 == null) {
                break missingId;
            }
            LayoutThreatsBinding binding_ilThreat5 = LayoutThreatsBinding.bind(ilThreat5);

            // The last nested binding. From here on, lookups return plain views typed by the
            // generic result of findChildViewById.
            id = R.id.ilThreatItem;
            View ilThreatItem = ViewBindings.findChildViewById(rootView, id);
            if (ilThreatItem == null) {
                break missingId;
            }
            LayoutThreatItemBinding binding_ilThreatItem = LayoutThreatItemBinding.bind(ilThreatItem);

            // From ivMessage onward, each step is a single lookup and a null check, with no nested
            // bind.
            id = R.id.ivMessage;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.llThreatItemContainer;
            LinearLayout llThreatItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llThreatItemContainer == null) {
                break missingId;
            }

            id = R.id.rlThreatContainer;
            RelativeLayout rlThreatContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlThreatContainer == null) {
                break missingId;
            }

            id = R.id.securityPieChartView;
            SecurityPieChartView securityPieChartView = ViewBindings.findChildViewById(rootView, id);
            if (securityPieChartView == null) {
                break missingId;
            }

            id = R.id.svSecurityDashboard;
            ScrollView svSecurityDashboard = ViewBindings.findChildViewById(rootView, id);
            if (svSecurityDashboard == null) {
                break missingId;
            }

            id = R.id.tvDate;
            MediumTypefaceTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvHeaderBottom;
            MediumTypefaceTextView tvHeaderBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderBottom == null) {
                break missingId;
            }

            id = R.id.tvTotalThreats;
            BoldTypefaceTextView tvTotalThreats = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalThreats == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups and seven nested binds have succeeded. The
            // five threat bindings share a type, so their order here is not checked by the
            // compiler.
            return new FragmentSecurityDashboardBinding((RelativeLayout) rootView,
                    binding_ilNoPieChartLayout, binding_ilThreat1, binding_ilThreat2,
                    binding_ilThreat3, binding_ilThreat4, binding_ilThreat5, binding_ilThreatItem,
                    ivMessage, llThreatItemContainer, rlThreatContainer, securityPieChartView,
                    svSecurityDashboard, tvDate, tvDescription, tvHeaderBottom, tvTotalThreats);
        }
        // Reached only through a break from this block. getResourceName turns the stored integer
        // id into its full resource name, so the message names the missing view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
