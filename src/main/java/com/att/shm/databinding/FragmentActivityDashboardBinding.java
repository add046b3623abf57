/*
 * Binds the dashboard fragment's layout to typed view references, so callers reach its views
 * through fields instead of repeated lookups. The two inflate overloads build the view tree from
 * the layout resource and then hand the root to bind. bind looks up each required child by id in a
 * fixed order, wraps the child with id topView in a nested binding, and only then calls the
 * private constructor. A missing view stops the lookup chain at once and raises a
 * NullPointerException naming the first absent id. Every field is final and set once, so a binding
 * always reflects the tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.MediumTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Each instance is created only through bind, which checks that all 23 looked-up views exist
 * before construction, so the public fields are never null once a binding is returned.
 */
public final class FragmentActivityDashboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar animToolbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RegularTypefaceTextView bottomMessage;

    @NonNull
    public final CoordinatorLayout clTopContainer;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final FlexboxLayout fblThreatsCollapsableContainer;

    @NonNull
    public final FlexboxLayout fblThreatsToolBarContainer;

    @NonNull
    public final LottieAnimationView imgArrowScanning;

    @NonNull
    public final ImageView ivCheckmark;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ImageView pie;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Not found by id: bind assigns the cast root itself here, so this and getRoot always return
     * the same view.
     */
    @NonNull
    public final ConstraintLayout topConstraintLayout;

    /**
     * Nested binding built from the view with id topView, so that sub-layout's own children are
     * reached through this object rather than through fields here.
     */
    @NonNull
    public final CustomDividerLayoutBinding topView;

    @NonNull
    public final RegularTypefaceTextView tvDate;

    @NonNull
    public final RegularTypefaceTextView tvDescription;

    @NonNull
    public final RegularTypefaceTextView tvDisclaimer;

    @NonNull
    public final BoldTypefaceTextView tvHeader;

    @NonNull
    public final MediumTypefaceTextView tvHeaderBottom;

    @NonNull
    public final BoldTypefaceTextView tvTitleHeader;

    /**
     * Stores the arguments without checks; it relies on bind having already confirmed each lookup
     * returned non-null.
     */
    private FragmentActivityDashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar animToolbar, @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout bottomLayout, @NonNull RegularTypefaceTextView bottomMessage,
            @NonNull CoordinatorLayout clTopContainer,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull FlexboxLayout fblThreatsCollapsableContainer,
            @NonNull FlexboxLayout fblThreatsToolBarContainer,
            @NonNull LottieAnimationView imgArrowScanning, @NonNull ImageView ivCheckmark,
            @NonNull ImageView ivMessage, @NonNull ImageView pie, @NonNull PieChart pieChart,
            @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvList,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topConstraintLayout,
            @NonNull CustomDividerLayoutBinding topView, @NonNull RegularTypefaceTextView tvDate,
            @NonNull RegularTypefaceTextView tvDescription,
            @NonNull RegularTypefaceTextView tvDisclaimer, @NonNull BoldTypefaceTextView tvHeader,
            @NonNull MediumTypefaceTextView tvHeaderBottom,
            @NonNull BoldTypefaceTextView tvTitleHeader) {
        this.rootView = rootView;
        this.animToolbar = animToolbar;
        this.appBarLayout = appBarLayout;
        this.bottomLayout = bottomLayout;
        this.bottomMessage = bottomMessage;
        this.clTopContainer = clTopContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.fblThreatsCollapsableContainer = fblThreatsCollapsableContainer;
        this.fblThreatsToolBarContainer = fblThreatsToolBarContainer;
        this.imgArrowScanning = imgArrowScanning;
        this.ivCheckmark = ivCheckmark;
        this.ivMessage = ivMessage;
        this.pie = pie;
        this.pieChart = pieChart;
        this.rlBottom = rlBottom;
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.topConstraintLayout = topConstraintLayout;
        this.topView = topView;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvDisclaimer = tvDisclaimer;
        this.tvHeader = tvHeader;
        this.tvHeaderBottom = tvHeaderBottom;
        this.tvTitleHeader = tvTitleHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // For bindings made by inflate this is the freshly inflated layout root, never the parent
        // it may have been added to.
        return rootView;
    }

    @NonNull
    public static FragmentActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes are not resolved against any container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the layout root; the parent is still passed so
        // the root gets matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_activity_dashboard, parent, false);
        // Precondition: when attachToParent is true the parent must be non-null, since addView is
        // called on it directly and a null parent fails with a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, but lookups search only below the inflated root, so
        // attaching does not change what is found.
        return bind(root);
    }

    @NonNull
    public static FragmentActivityDashboardBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported after the block.
        int id;
        // Every lookup below breaks out of this labeled block on a miss, skipping construction and
        // landing at the error path with id still set to the missing view's id. Because the checks
        // run in a fixed sequence, only the first missing id is reported: if both tvDate and
        // tvHeader are absent, the message names tvDate, since its check comes first.
        missingId: {
            id = R.id.anim_toolbar;
            // findChildViewById searches the root's descendants rather than the root itself and
            // returns null when no view carries the id.
            Toolbar animToolbar = ViewBindings.findChildViewById(rootView, id);
            if (animToolbar == null) {
                break missingId;
            }

            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottomMessage;
            RegularTypefaceTextView bottomMessage = ViewBindings.findChildViewById(rootView, id);
            if (bottomMessage == null) {
                break missingId;
            }

            id = R.id.clTopContainer;
            CoordinatorLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.fblThreatsCollapsableContainer;
            FlexboxLayout fblThreatsCollapsableContainer = ViewBindings.findChildViewById(rootView, id);
            if (fblThreatsCollapsableContainer == null) {
                break missingId;
            }

            id = R.id.fblThreatsToolBarContainer;
            FlexboxLayout fblThreatsToolBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (fblThreatsToolBarContainer == null) {
                break missingId;
            }

            id = R.id.imgArrowScanning;
            LottieAnimationView imgArrowScanning = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowScanning == null) {
                break missingId;
            }

            id = R.id.ivCheckmark;
            ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckmark == null) {
                break missingId;
            }

            id = R.id.ivMessage;
            ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.pie;
            ImageView pie = ViewBindings.findChildViewById(rootView, id);
            if (pie == null) {
                break missingId;
            }

            id = R.id.pieChart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is taken directly instead of being looked up, so id is not updated here. A
            // root that is not a ConstraintLayout fails with a ClassCastException at this cast
            // rather than a NullPointerException, but only if all 16 earlier lookups succeeded.
            ConstraintLayout topConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.topView;
            // Looked up as a plain View because its fields are exposed through the nested binding
            // instead of a typed widget.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so any exception it raises
            // for its own children comes before tvDate and the later checks run.
            CustomDividerLayoutBinding binding_topView = CustomDividerLayoutBinding.bind(topView);

            id = R.id.tvDate;
            RegularTypefaceTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            RegularTypefaceTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDisclaimer;
            RegularTypefaceTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            BoldTypefaceTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderBottom;
            MediumTypefaceTextView tvHeaderBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderBottom == null) {
                break missingId;
            }

            id = R.id.tvTitleHeader;
            BoldTypefaceTextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHeader == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned views. The root is passed twice, once as
            // rootView and once as topConstraintLayout, which keeps both fields on one object.
            return new FragmentActivityDashboardBinding((ConstraintLayout) rootView, animToolbar,
                    appBarLayout, bottomLayout, bottomMessage, clTopContainer,
                    collapsingToolbarLayout, fblThreatsCollapsableContainer, fblThreatsToolBarContainer,
                    imgArrowScanning, ivCheckmark, ivMessage, pie, pieChart, rlBottom, rvList,
                    scrollView, topConstraintLayout, binding_topView, tvDate, tvDescription, tvDisclaimer,
                    tvHeader, tvHeaderBottom, tvTitleHeader);
        }
        // Reached only through a break, so id is the first missing one. getResourceName turns it
        // into the package:type/entry form, for example a name ending in id/tvDate, which makes
        // the message readable without resolving the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used for a missing view, so callers cannot tell it apart from
        // other null failures by type alone; the message prefix plus resource name is the only
        // detail carried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
