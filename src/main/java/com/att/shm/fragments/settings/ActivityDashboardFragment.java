/*
 * Shows a security dashboard built from an AdvanceSecurityDashboardResponse parsed from a JSON
 * argument. Construction pads the threat list with zero-percent entries for any missing threat
 * type among the five it knows and sorts it by count, highest first. onCreateView draws either a
 * pie chart with matching colored labels and a threat list, or an empty state with a Lottie
 * animation; the "FAKE" environment always takes the chart path. An AppBarLayout offset listener
 * switches a toolbar copy of the labels and the toolbar header as the page scrolls. A shortcut
 * flag on MainActivity raises the title margin once and is cleared here and on detach.
 */
package com.att.shm.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AdvanceSecurityDashboardResponse;
import com.att.newco.core.pojo.SecurityThreats;
import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.adapters.ThreatListAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AnimationUtility;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ActivityDashboardFragment extends BaseHeaderAnimateFragment {
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView rvRecyclerView;
    private PieChart pieChart;
    private TextView tvTitleHeader;
    private TextView tvDate;
    private TextView tvHeader;
    private TextView tvDisclaimer;
    private ImageView pie;
    private ImageView ivCheckmark;
    private CoordinatorLayout clTopContainer;
    private LottieAnimationView pieAnimation;
    private RelativeLayout rlBottom;
    private View topView;
    private NestedScrollView scrollView;
    private LinearLayout bottomLayout;
    private FlexboxLayout fblThreatsCollapsableContainer;
    private FlexboxLayout fblThreatsToolBarContainer;
    /**
     * Raw JSON from the arguments; onCreate rebuilds response from it.
     */
    private String argument;
    private AdvanceSecurityDashboardResponse response;
    /**
     * In dp; updateTopMarginForHeader converts it to pixels.
     */
    private int HEADER_TITLE_TOP_MARGIN = 64;

    public ActivityDashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Only this constructor sets response at construction. With the empty constructor, onCreate
     * rebuilds it from the saved argument.
     */
    public ActivityDashboardFragment(AdvanceSecurityDashboardResponse response) {
        this.response = response;
        if (response != null) {
            // For each element whose type differs from a name, defaultSecurityThreats adds that
            // name only if it is absent. For example, [Spam] gains Phishing, Malware, Attack and
            // Fraud on the first pass. The size() bound grows with the list, but later passes add
            // nothing because all five names are present. An empty list skips the loop, so nothing
            // is padded.
            for (int i = 0; i < this.response.getSecurityThreats().size(); i++) {
                if (!this.response.getSecurityThreats().get(i).getType().equalsIgnoreCase("Phishing")) {
                    defaultSecurityThreats("Phishing");
                }

                if (!this.response.getSecurityThreats().get(i).getType().equalsIgnoreCase("Spam")) {
                    defaultSecurityThreats("Spam");
                }

                if (!this.response.getSecurityThreats().get(i).getType().equalsIgnoreCase("Malware")) {
                    defaultSecurityThreats("Malware");
                }

                if (!this.response.getSecurityThreats().get(i).getType().equalsIgnoreCase("Attack")) {
                    defaultSecurityThreats("Attack");
                }

                if (!this.response.getSecurityThreats().get(i).getType().equalsIgnoreCase("Fraud")) {
                    defaultSecurityThreats("Fraud");
                }
            }
            // Sorts by count, highest first; any exception inside the comparator makes that pair
            // compare as equal.
            response.getSecurityThreats().sort((o1, o2) -> {
                try {
                    return Integer.compare(o2.getCount(), o1.getCount());
                } catch (Exception e) {
                }
                return 0;
            });
        }
    }

    public static ActivityDashboardFragment newInstance(String param1) {
        // The same JSON both builds this instance and is stored in the arguments, so an instance
        // recreated through the empty constructor can rebuild response in onCreate.
        ActivityDashboardFragment fragment = new ActivityDashboardFragment(new Gson().fromJson(param1, AdvanceSecurityDashboardResponse.class));
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_activity_dashboard, container, false);
        rvRecyclerView = view.findViewById(R.id.rvList);
        pieChart = view.findViewById(R.id.pieChart);
        tvTitleHeader = view.findViewById(R.id.tvTitleHeader);
        topView = view.findViewById(R.id.topView);
        tvDate = view.findViewById(R.id.tvDate);
        pie = view.findViewById(R.id.pie);
        clTopContainer = view.findViewById(R.id.clTopContainer);
        tvDisclaimer = view.findViewById(R.id.tvDisclaimer);
        tvHeader = view.findViewById(R.id.tvHeader);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        scrollView = view.findViewById(R.id.scrollView);
        pieAnimation = view.findViewById(R.id.imgArrowScanning);
        ivCheckmark = view.findViewById(R.id.ivCheckmark);
        rlBottom = view.findViewById(R.id.rlBottom);
        fblThreatsCollapsableContainer = view.findViewById(R.id.fblThreatsCollapsableContainer);
        fblThreatsToolBarContainer = view.findViewById(R.id.fblThreatsToolBarContainer);

        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        // The "FAKE" environment skips the flag and count checks and goes straight to the chart,
        // which still needs a non-null response.
        if (AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
            displayPieChart();
        } else {
            // The chart appears only when the response exists, its graph flag is set and the total
            // count is above zero; every other case shows the empty state.
            if (response != null && response.isShowSecurityThreatTypeGraph()) {
                if (response.getTotalSecurityThreatCount() > 0) {
                    displayPieChart();
                } else {
                    showNoPie();
                }
            } else {
                showNoPie();
            }
        }
        updateTopMarginForHeader();
        return view;
    }

    /**
     * Runs only when MainActivity says the dashboard was opened from a shortcut. It sets the
     * title's top margin to 64 dp in pixels, then clears the flag so later views keep the layout
     * margin.
     */
    private void updateTopMarginForHeader(){
        if(App.activity instanceof MainActivity && ((MainActivity)App.activity).isSecurityDashboardRequestedByShortcuts()){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTitleHeader.getLayoutParams();
            params.topMargin = Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), HEADER_TITLE_TOP_MARGIN);
            ((MainActivity)App.activity).setSecurityDashboardFlag(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the flag on detach as well keeps a shortcut request from affecting a later
        // visit.
        if(App.activity instanceof MainActivity){
            ((MainActivity)App.activity).setSecurityDashboardFlag(false);
        }
    }

    /**
     * Fills the header with the total count, draws the chart and labels, and formats the install
     * date as the full month name, a comma and a four-digit year in US locale.
     */
    private void displayPieChart() {
        scrollView.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        pieAnimation.setVisibility(View.GONE);

        tvTitleHeader.setText(String.format(getString(R.string.header_5656), String.valueOf(response.getTotalSecurityThreatCount())));
        showPieChart();

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM, yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(response.getSecurityInstalledDate());
        tvDate.setText(String.format(getString(R.string.label_5657), dateFormat.format(cal.getTime())));

        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list that showPieChart has just re-sorted, so rows appear in the
        // chart's order.
        ThreatListAdapter adapter = new ThreatListAdapter(response.getSecurityThreats());
        rvRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required, so the fragment must come from newInstance.
        if (getArguments() == null) {
            throw new RuntimeException(getActivity() + " must pass recommendation");
        }
        argument = getArguments().getString(ARG_PARAM1);
        // response is null only after the empty constructor; a throwaway instance built from the
        // JSON reuses the padding and sorting, and only its response is kept.
        if (response == null) {
            response = new ActivityDashboardFragment(new Gson().fromJson(argument, AdvanceSecurityDashboardResponse.class)).response;
        }
    }

    public void showPieChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Count descending, then ties broken by type in ascending, case-sensitive string order.
        Collections.sort(response.getSecurityThreats(), Comparator.comparing(SecurityThreats::getCount, Collections.reverseOrder()).thenComparing(security -> security.getType()));

        Map<String, String> hashMap = new LinkedHashMap<>();
        for (int i = 0; i < response.getSecurityThreats().size(); i++) {
            // LinkedHashMap keeps the sorted order. A threat Spam with count 3 and percentage "60"
            // gives key "Spam (3)\n60%" and value "60"; identical keys collapse into one slice.
            hashMap.put(response.getSecurityThreats().get(i).getType() + " (" + response.getSecurityThreats().get(i).getCount() + ")" + "\n" + response.getSecurityThreats().get(i).getPercentage() + "%", response.getSecurityThreats().get(i).getPercentage());
        }

        //Add horizontal scrolling FlexBox using LinearLayout
        int disPlayWidth = App.getAppContext().getResources().getDisplayMetrics().widthPixels;
        // Each label cell is half the screen width minus 32 dp, so the flexbox lays labels out two
        // per row.
        int itemWidth = (disPlayWidth / 2) - Utility.Companion.getInstance().getPixelFromDp(requireContext(),32);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        ArrayList<SecurityThreats> sortedThreads = new ArrayList<>(response.getSecurityThreats());

        int totalEntries = response.getSecurityThreats().size();

        // Reorder so that each label lines up with its pie color across the two-column layout
        for (int i = 0; i < response.getSecurityThreats().size(); i++) {
            SecurityThreats securityThreats = response.getSecurityThreats().get(i);
            // Threat i moves to slot (2i) mod n. With n = 5 the slots are 0→0, 1→2, 2→4, 3→1 and
            // 4→3, giving the order t0, t3, t1, t4, t2. In two columns, t0 to t2 then read down
            // the left and t3 and t4 down the right. An empty list skips the loop, so the modulo
            // never divides by zero.
            sortedThreads.set((i + i) % totalEntries, securityThreats);
        }

        for (int i = 0; i < sortedThreads.size(); i++) {
            SecurityThreats securityThreats = sortedThreads.get(i);
            // Two separate views are inflated per threat because one view can have only one
            // parent: one goes in the toolbar row and one in the collapsible row.
            fblThreatsToolBarContainer.addView(createThreadOverviews(securityThreats, i), layoutParams);
            fblThreatsCollapsableContainer.addView(createThreadOverviews(securityThreats, i), layoutParams);
        }


        for (String key : hashMap.keySet()) {
            // Each slice size is the percentage string parsed as a float, in the map's sorted
            // order.
            entries.add(new PieEntry(Float.parseFloat(hashMap.get(key)), key));
        }

        // These colors are applied to slices in order, so slice 0 is cobalt, 1 blue, 2 light blue,
        // 3 mint and 4 purple. This matches the icons createThreadOverviews gives to reordered
        // slots 0, 2, 4, 1 and 3.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(requireContext().getColor(R.color.colorAlwaysCobalt600));
        colors.add(requireContext().getColor(R.color.colorAlwaysAttBlue));
        colors.add(requireContext().getColor(R.color.colorAlwaysAttBlue200));
        colors.add(requireContext().getColor(R.color.colorAlwaysMint));
        colors.add(requireContext().getColor(R.color.colorAlwaysPurple));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setValueTextSize(10);

        dataSet.setValueFormatter(new PercentFormatter());

        PieData pieData = new PieData(dataSet);
        pieChart.setData(pieData);
        // Slice text, values and legend are all turned off because the flexbox labels take their
        // place.
        pieChart.setDrawHoleEnabled(false);
        pieChart.setDrawSliceText(false);
        pieData.setDrawValues(false);
        pieChart.setRotationEnabled(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setWordWrapEnabled(true);
        pieChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        pieChart.getLegend().setFormSize(10);
        pieChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutCubic);
        pieChart.invalidate();
    }

    /*
     * Function To create layout for each Thread overviews.
     * @param security - Threads information
     * @param i - position of the item
     * @return LayoutView
     */
    private View createThreadOverviews(SecurityThreats security, int i) {
        // Inflated with a null parent; the caller supplies layout params through addView.
        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_pie_label, null);
        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        TextView threatType = view.findViewById(R.id.threatType);
        TextView percentage = view.findViewById(R.id.percentage);

        // Only the five known types get text, and Attack's name comes from a string resource; any
        // other type keeps the layout's default text.
        if ("Spam".equalsIgnoreCase(security.getType())) {
            threatType.setText("Spam (" + security.getCount() + ")");
            percentage.setText(security.getPercentage() + "%");
        } else if ("Malware".equalsIgnoreCase(security.getType())) {
            threatType.setText("Malware (" + security.getCount() + ")");
            percentage.setText(security.getPercentage() + "%");
        } else if ("Phishing".equalsIgnoreCase(security.getType())) {
            threatType.setText("Phishing (" + security.getCount() + ")");
            percentage.setText(security.getPercentage() + "%");
        } else if ("Attack".equalsIgnoreCase(security.getType())) {
            threatType.setText(getResources().getString(R.string.header_5671) + " (" + security.getCount() + ")");
            percentage.setText(security.getPercentage() + "%");
        } else if ("Fraud".equalsIgnoreCase(security.getType())) {
            threatType.setText("Fraud" + " (" + security.getCount() + ")");
            percentage.setText(security.getPercentage() + "%");
        }

        // Slot index maps to the icon color matching the pie slice that the reordering placed
        // there; indexes of 5 and above keep the layout's default icon.
        if (i == 0) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_always_cobalt_600));
        } else if (i == 2) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_always_att_blue));
        } else if (i == 4) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_always_att_blue_200));
        } else if (i == 1) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_always_mint));
        } else if (i == 3) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_circle_always_purple));
        }

        return view;
    }

    // To avoid the there is an null value from backend we make sure we will add the security threads with count 0% in ui
    private void defaultSecurityThreats(String type) {
        // The match ignores case, so "spam" already satisfies "Spam".
        for (SecurityThreats item : response.getSecurityThreats()) {
            if (item.getType().equalsIgnoreCase(type)) {
                return;
            }
        }

        // The padded entry sets only type and percentage "0".
        SecurityThreats securityThreads = new SecurityThreats();
        securityThreads.setType(type);
        securityThreads.setPercentage("0");
        response.getSecurityThreats().add(securityThreads);
    }

    /**
     * Shows the empty-state views and the toolbar header at once, and hides the top container.
     */
    public void showNoPie() {
        topView.setVisibility(View.VISIBLE);
        pie.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
        tvDisclaimer.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // The Lottie animation plays only the first time per process, tracked by a flag on
        // AnimationUtility; later visits load the static no-data animation instead.
        if(!AnimationUtility.INSTANCE.getLottieAnimationNoPieDataPlayed()){
            AnimationUtility.INSTANCE.setLottieAnimationNoPieDataPlayed(true);
            pieAnimation.playAnimation();
        }else{
            pieAnimation.setAnimation("nodata_piechart_static.json");
        }
        clTopContainer.setVisibility(View.GONE);
        showToolBarHeader();
    }

    @Override
    protected BarSettings getPageHeaderBarSettings(boolean inScrolledStated) {
        // isAdded guards getString, which needs the fragment attached; the unscrolled bar carries
        // only the back button and the tag.
        if (inScrolledStated && isAdded()) {
            return new BarSettings.Builder()
                    .setText(getString(R.string.header_3563))
                    .setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD")
                    .setHasBack(true)
                    .setHasHelp(false)
                    .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                    .setStatusBarDark(false)
                    .build();
        } else {
            return new BarSettings.Builder().setHasBack(true).setTag("FRAGMENT_TAG_ACTIVITY_DASHBOARD").build();
        }
    }

    @Override
    protected View getPageHeaderView() {
        return tvTitleHeader;
    }

    /**
     * isShow and scrollRange live in this listener and persist across callbacks; the range is read
     * once, on the first callback.
     */
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        boolean isShow = true;
        int scrollRange = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
            // verticalOffset is zero or negative. With a cached range of 300, an offset of -320
            // gives -20 and shows the toolbar labels, while -300 gives 0 and hides them; isShow
            // makes the hide call happen once until they are shown again.
            if (scrollRange + verticalOffset < 0) {
                fblThreatsToolBarContainer.setVisibility(View.VISIBLE);
                isShow = true;
            } else if (isShow) {
                isShow = false;
                fblThreatsToolBarContainer.setVisibility(View.INVISIBLE);
            }
            // Reaches past 120 px of upward scroll to show the toolbar header, so -121 shows it
            // and -120 hides it; this check runs on every callback.
            if (verticalOffset < -120) {
                showToolBarHeader();

            } else {
                hideToolBarHeader();
            }
        }
    };
}
