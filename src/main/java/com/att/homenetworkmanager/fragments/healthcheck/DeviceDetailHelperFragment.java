/*
 * Shows the health-check detail of a network device from its arguments: a type glyph, its name, a
 * wired or Wi-Fi link line with a signal rating, and a card when the device is flagged legacy and
 * the shared RR list holds a matching non-ignored entry. onCreateView inflates, picks the glyph
 * and posts a runnable that sizes the card after layout; onActivityCreated calls init, which binds
 * views and fills texts and reruns after an ignore request returns HTTP 200. Clicks send audit
 * tags and stack other screens into containerLeftFrameLayout; touches on insideView or the root
 * pop back to the network map.
 */
package com.att.homenetworkmanager.fragments.healthcheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Layout;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.IgnoreRRAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.FontTypefaceTextView;
import com.att.homenetworkmanager.UserInterfaceElements.ResizingScrollView;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.DeviceSettingsFragment;
import com.att.homenetworkmanager.fragments.needextenders.WifiScanIntroFragment;
import com.att.homenetworkmanager.fragments.networknotifications.NotificationsHelpLinksFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang.StringUtils;

/**
 * The fragment is itself the click and touch listener for several views, so onClick and onTouch
 * tell the sources apart by view id.
 */
public class DeviceDetailHelperFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onAttach and cleared in onDetach, so the header calls made through it are valid only
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    private View rootView;
    private View ignoreButton;
    protected Map<String, NewCoBaseType> attributes;
    /**
     * Holds a font glyph picked from the "type" argument; its measured height is also subtracted
     * when the scroll height is computed.
     */
    protected FontTypefaceTextView device;
    protected FontTypefaceTextView connection;
    /**
     * The first non-ignored "LSBBT_LEGACY_DEVICE" entry found by init; it stays null when no entry
     * matches and is what the ignore task and the learn-more handler receive.
     */
    private RRInfo mRRInfo;
    /**
     * The latest touch event that was not an up, cancel or pointer-up; on an up, onTouch reads its
     * action to tell a tap from a drag.
     */
    private MotionEvent previousAction;
    private TextView alertIcon;
    private TextView learn;
    private View fixButton;
    private View insideView;
    private TextView deviceName;
    private TextView circleIcon;
    private TextView connectionText;
    private TextView dbm;
    private ImageView bandImage;
    private TextView bandText;
    // The layout's texts of bandText and connectionText, kept by the first init so that the
    // second one, after an ignore, appends to them and not to its own earlier result.
    private String bandLabel;
    private String connectionLabel;
    private View wifiDetail;
    private TextView description;
    private View recommendView;
    private TextView tipText;
    private TextView problemTitle;
    private TextView tvExtenderNeed;

    /**
     * Arguments read later are "type", "name", "isLegacyDevice", "frequencyBand", "interfaceType",
     * "status", "rssi" and "macAddress".
     */
    public static DeviceDetailHelperFragment newInstance(Bundle args) {
        DeviceDetailHelperFragment fragment = new DeviceDetailHelperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host makes attach
     * fail with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Runs when this screen is on top again: restores the network-map header with a back arrow,
     * re-enables accessibility on the view that the push handlers hid with NO_HIDE_DESCENDANTS,
     * and selects the tools tab, which needs a MainActivity host; returning true reports the event
     * handled.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(), 
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        ((MainActivity) getActivity()).selectToolsOnBottomNavigation();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.device_detail, container, false);

        // Posting defers the sizing until the view has been through layout, so the measured
        // heights are real; the runnable also reads insideView and alertIcon, which init assigns,
        // so it relies on onActivityCreated running before the posted message.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                final int rootHeight = rootView.getMeasuredHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)insideView.getLayoutParams();
                // The top margin is a sixth of the root height less 1.8 times the alert glyph's
                // text size; for an 1800 px root and 50 px text that is 300 - 90 = 210 px, with a
                // fixed 20 px bottom margin.
                int desiredMargin = rootHeight/6 - (int)(alertIcon.getTextSize()*1.8);
                lp.setMargins(lp.getMarginStart(), desiredMargin, lp.getMarginEnd(), 20);
                insideView.setLayoutParams(lp);
                final int deviceBarHeight = device.getMeasuredHeight();
                final View topTri = rootView.findViewById(R.id.top_triangle);
                int triHeight = topTri.getMeasuredHeight();
                final View topDialog = rootView.findViewById(R.id.topDialog);
                int recommendHeight = topDialog.getMeasuredHeight();
                final View scrollMain = rootView.findViewById(R.id.scroll);
                final ResizingScrollView srollView = (ResizingScrollView)scrollMain;
                // The scroll view gets the height left below the top parts; continuing the example
                // with a 30 px triangle, a 150 px device bar and a 400 px top dialog, 1800 - 210 -
                // 30 - 150 - 400 = 1010 px.
                srollView.setMax(rootHeight - desiredMargin - triHeight
                    - deviceBarHeight - recommendHeight);
            }
        });
        // Touches on the root go to onTouch, which closes this screen on ACTION_UP.
        rootView.setOnTouchListener(this);

        device = (FontTypefaceTextView) rootView.findViewById(R.id.deviceTypeFontTextView);

        // Without a "type" argument the glyph keeps the layout's own text.
        if (getArguments() != null && getArguments().getString("type") != null) {
            int fontRes = 0;
            String type = getArguments().getString("type");

            // A String switch matches with equals, so case and spacing must match exactly; any
            // other value becomes -1.
            switch (type) {
                case "MOBILE":
                    fontRes = 0;
                    break;
                case "DESKTOP":
                    fontRes = 1;
                    break;
                case "ENTERTAINMENT":
                    fontRes = 2;
                    break;
                case "OTHER":
                    fontRes = 3;
                    break;
                case "CAMERA":
                    fontRes = 4;
                    break;
                case "WI-FI EXTENDER":
                    fontRes = 5;
                    break;
                case "SMART DEVICE":
                    fontRes = 6;
                    break;
                case "PRINTER":
                    fontRes = 7;
                    break;
                case "GAME CONSOLE":
                    fontRes = 8;
                    break;
                case "TV":
                    fontRes = 9;
                    break;
                default:
                    fontRes = -1;
                    break;
            }
            // Maps the index to a glyph; -1 falls to the default and shows the same glyph as
            // "OTHER", while for example "TV" gives 9 and the TV glyph.
            switch (fontRes) {
                case 0:
                    device.setText(getResources().getString(R.string.font_phone));
                    break;
                case 1:
                    device.setText(getResources().getString(R.string.font_workstation));
                    break;
                case 2:
                    device.setText(getResources().getString(R.string.font_entertainment));
                    break;
                case 3:
                    device.setText(getResources().getString(R.string.font_others));
                    break;
                case 4:
                    device.setText(getResources().getString(R.string.font_icon_camera_device));
                    break;
                case 5:
                    device.setText(getResources().getString(R.string.font_icon_extender_device));
                    break;
                case 6:
                    device.setText(getResources().getString(R.string.font_icon_smart_home_device));
                    break;
                case 7:
                    device.setText(getResources().getString(R.string.font_icon_printer_device));
                    break;
                case 8:
                    device.setText(getResources().getString(R.string.font_icon_game_device));
                    break;
                case 9:
                    device.setText(getResources().getString(R.string.font_icon_tv_device));
                    break;
                default:
                    device.setText(getResources().getString(R.string.font_others));
                    break;
            }
        }

        // Sets the same header as onBackStackResume so the top bar matches on first display.
        mListener.onFragmentInteraction(new Uri.Builder().path("EXTENDER_FRAG_NETWORK_MAP").build(), 
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);

        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView, and the runnable posted there needs the
        // fields it assigns.
        init();
    }
    
    /**
     * Looks up every view from rootView again and rebuilds all content, so it can run a second
     * time after an ignore; the "[]" and "x" placeholders are edited in the layout texts
     * themselves, so a rerun finds them already replaced and leaves them. Each call adds another
     * global layout listener, which removes itself after its first pass with a layout.
     */
    private void init() {
        alertIcon = (TextView)rootView.findViewById(R.id.ftvAlert);
        description = rootView.findViewById(R.id.description);
        learn = (TextView)rootView.findViewById(R.id.learn);
        learn.setOnClickListener(this);
        deviceName = rootView.findViewById(R.id.deviceName);
        wifiDetail = rootView.findViewById(R.id.wifiDetail);
        ignoreButton = rootView.findViewById(R.id.ignoreButton);
        ignoreButton.setOnClickListener(this);
        rootView.findViewById(R.id.detailButton).setOnClickListener(this);
        insideView = rootView.findViewById(R.id.insideView);
        insideView.setOnTouchListener(this);
        rootView.findViewById(R.id.scroll).setOnTouchListener(this);
        rootView.findViewById(R.id.scrollChild).setOnTouchListener(this);
        recommendView = rootView.findViewById(R.id.recommnedView);
        recommendView.setOnTouchListener(this);
        circleIcon = rootView.findViewById(R.id.circleIcon);
        connectionText = rootView.findViewById(R.id.connectionText);
        dbm = rootView.findViewById(R.id.dbm);
        bandText = rootView.findViewById(R.id.bandText);
        if (bandLabel == null) {
            bandLabel = bandText.getText().toString();
            connectionLabel = connectionText.getText().toString();
        }
        bandImage = rootView.findViewById(R.id.bandImage);
        tipText = rootView.findViewById(R.id.weakDescript);
        problemTitle = rootView.findViewById(R.id.problemTitle);
        tvExtenderNeed = rootView.findViewById(R.id.needy);
        // OR-ing in the underline flag keeps the paint's other flags.
        tvExtenderNeed.setPaintFlags(tvExtenderNeed.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
        tvExtenderNeed.setOnClickListener(this);

        final String deviceNameString = getArguments().getString("name");
        deviceName.setText(deviceNameString);
        // Hidden on every run and shown again only by the RR loop below, so a rerun hides the card
        // unless a matching entry is still found.
        alertIcon.setVisibility(View.INVISIBLE);
        recommendView.setVisibility(View.GONE);
        problemTitle.setContentDescription(getResources().getString(R.string.health_check_wifi_alert_image) + " "
                + getResources().getString(R.string.health_check_older_device));

        // Places the learn link after the description's last line if it fits, else under the text.
        // The layout is null before the first layout pass, so the listener returns and stays
        // registered until one exists, then removes itself and runs once. The "[]" replacement
        // below happens before that pass, so the measured text already holds the device name.
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout l = description.getLayout();
                if (l == null) return;
                description.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String text = description.getText().toString();
                // Splits the text at each getLineEnd offset; only the last entry is used, to
                // measure the width of the final line.
                String[] lines = new String[l.getLineCount()];
                int start = 0, end = 0;
                for (int i=0; i<l.getLineCount(); ++i) {
                    end = l.getLineEnd(i);
                    lines[i] = text.substring(start, end);
                    start = end;
                }
                float lastLineLengthInPixel = description.getPaint().measureText(lines[l.getLineCount() - 1]);

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)learn.getLayoutParams();
                // If the last line plus the link fits, the link's end margin becomes the leftover
                // width: a 900 px description, 500 px last line and 200 px link give a 200 px
                // margin. Otherwise the link moves to bottom-start 55 px lower and the parent's
                // minimum height grows by 55 px to hold it.
                if (lastLineLengthInPixel + learn.getMeasuredWidth() < description.getMeasuredWidth()) {
                    lp.setMarginEnd((int) (description.getMeasuredWidth() - lastLineLengthInPixel
                            - learn.getMeasuredWidth()));
                    learn.setLayoutParams(lp);
                } else {
                    lp.topMargin = 55;
                    FrameLayout descParent = (FrameLayout)description.getParent();
                    descParent.setMinimumHeight(description.getMeasuredHeight() + 55);

                    lp.gravity = Gravity.START | Gravity.BOTTOM;

                    learn.setLayoutParams(lp);
                }

            }
        });

        // The first qualifying entry wins: it must not be ignored and its id must be
        // "LSBBT_LEGACY_DEVICE", and nothing shows unless the "isLegacyDevice" argument is "true"
        // in any letter case.
        for (RRInfo info : AppSingleton.getInstance().getRrInfoArrayList()) {
            if ("true".equalsIgnoreCase(getArguments().getString("isLegacyDevice")) && !info.isIgnored()) {
                if ("LSBBT_LEGACY_DEVICE".equals(info.getRrId())) {
                    deviceName.setContentDescription(getResources().getString(R.string.health_check_wifi_alert_image) + " "
                            + deviceName.getText());
                    alertIcon.setVisibility(View.VISIBLE);
                    // Fills every "[]" in the layout text with the device name.
                    description.setText(description.getText().toString().replace("[]", deviceNameString));
                    recommendView.setVisibility(View.VISIBLE);
                    mRRInfo = info;
                    break;
                }
            }
        }

        // A null band hides the Wi-Fi details and describes the link by interface; otherwise the
        // "status" flag chooses between a disconnected Wi-Fi line and a signal rating.
        final String freqBandStr = getArguments().getString("frequencyBand");

        if (freqBandStr == null) {
            wifiDetail.setVisibility(View.GONE);
            // With "interfaceType", the label is the string resource looked up by its lowercased
            // name plus the connection label, each capitalized; without it a generic wired label
            // is shown.
            final String interfaceTypeStr = getArguments().getString("interfaceType");
            if (interfaceTypeStr != null) {
                final String interfaceName = StringUtils.capitalize(Utility.getInstance().getResourceByName(
                        getContext(), interfaceTypeStr.toLowerCase()));
                final String result = interfaceName + " "
                        + StringUtils.capitalize(getResources().getString(R.string.device_settings_connection_label));
                bandText.setText(result);
            } else {
                bandText.setText(StringUtils.capitalize(getResources().getString(
                        R.string.health_check_wired_connection)));
            }
            // Bundle.getBoolean returns false when "status" is missing, so that case draws the
            // grey line.
            bandImage.setImageDrawable(getArguments().getBoolean("status")
                    ? getResources().getDrawable(R.drawable.solid_green_line)
                    : getResources().getDrawable(R.drawable.solid_line_dark_grey));
        } else {
            if (!getArguments().getBoolean("status")) {
                wifiDetail.setVisibility(View.GONE);
                bandImage.setImageDrawable(getResources().getDrawable(R.drawable.thick_dotted));
                // Removes every colon from the Wi-Fi connection string before capitalizing it.
                bandText.setText(StringUtils.capitalize(getResources().getString(R.string.health_check_wifi_connection).replace(":", "")));
            } else {
                final String rssiValue = getArguments().getString("rssi");
                String rssiStrength = null;
                ArrayList<String> serviceList = null;
                try {
                    // An exception from either call leaves both null: a null strength leads to the
                    // unavailable branch, and a null service list counts as lacking
                    // "needExtenders".
                    rssiStrength = Utility.getInstance().computeStrength(rssiValue);
                    serviceList = AppSingleton.getInstance().getRgInfoResult().getTools();
                } catch (Exception e) {
                    // values stay null when unavailable
                }
                if (rssiStrength != null) {
                    // Built from bandLabel rather than the current text, so a rerun of init does
                    // not append the band twice.
                    bandText.setText(bandLabel + " "
                            + String.format(getContext().getString(R.string.device_settings_radio_band_value), freqBandStr));
                    // "Strong" draws green, "Fair" yellow, and every other strength falls to the
                    // default, drawn red as weak; in all three the line is thick for band "5.0" or
                    // "5" and thin otherwise.
                    switch (rssiStrength) {
                        case "Strong":
                            bandImage.setImageDrawable(("5.0".equals(freqBandStr)
                                    || "5".equals(freqBandStr))
                                    ? getResources().getDrawable(R.drawable.thick_dotted_green)
                                    : getResources().getDrawable(R.drawable.thin_dotted_green));
                            // The status word is the first space-separated word of the localized
                            // result string, uppercased.
                            connectionText.setText(connectionLabel + " "
                                    + getResources().getString(R.string.feature_wifi_checker_result_started_strong).split(" ")[0].toUpperCase());
                            circleIcon.setText(R.string.font_strong_wifi);
                            circleIcon.setTextColor(getResources().getColor(R.color.colorGreen));
                            break;
                        case "Fair":
                            // The 5 band gets tip5; other bands get the extender tip when the
                            // tools list contains "needExtenders", else the old tip. The band is
                            // inserted with ".0" removed, so "5.0" shows as "5" and "2.4" is
                            // unchanged.
                            tipText.setText(String.format(getContext().getString(
                                    ("5.0".equals(freqBandStr)
                                            || "5".equals(freqBandStr))
                                            ? R.string.health_check_wifi_fair_tip5
                                            : (serviceList != null && serviceList.contains("needExtenders")
                                            ? R.string.health_check_wifi_fair_tip
                                            : R.string.health_check_wifi_fair_tip_old)),
                                    freqBandStr.replace(".0", "")));
                            tipText.setVisibility(View.VISIBLE);
                            // The extender link shows only for band "2.4" exactly and only when
                            // the tools list offers "needExtenders".
                            tvExtenderNeed.setVisibility("2.4".equals(freqBandStr)
                                    && serviceList != null && serviceList.contains("needExtenders")
                                    ? View.VISIBLE : View.GONE);
                            bandImage.setImageDrawable(("5.0".equals(freqBandStr)
                                    || "5".equals(freqBandStr))
                                    ? getResources().getDrawable(R.drawable.thick_dotted_yellow)
                                    : getResources().getDrawable(R.drawable.thin_dotted_yellow));
                            connectionText.setText(connectionLabel + " "
                                    + getResources().getString(R.string.feature_wifi_checker_result_started_average).split(" ")[0].toUpperCase());
                            circleIcon.setText(R.string.font_fair_wifi);
                            circleIcon.setTextColor(getResources().getColor(R.color.colorYellow));
                            break;
                        default:
                            // Same choice as the fair case, but here the band is passed to
                            // getString as its format argument and the outer String.format
                            // receives no arguments.
                            tipText.setText(String.format(getContext().getString(
                                    ("5.0".equals(freqBandStr)
                                            || "5".equals(freqBandStr))
                                            ? R.string.health_check_wifi_weak_tip5
                                            : (serviceList != null && serviceList.contains("needExtenders")
                                            ? R.string.health_check_wifi_weak_tip
                                            : R.string.health_check_wifi_weak_tip_old),
                                            freqBandStr.replace(".0", ""))));
                            tipText.setVisibility(View.VISIBLE);
                            tvExtenderNeed.setVisibility("2.4".equals(freqBandStr)
                                    && serviceList != null && serviceList.contains("needExtenders")
                                    ? View.VISIBLE : View.GONE);
                            bandImage.setImageDrawable(("5.0".equals(freqBandStr)
                                    || "5".equals(freqBandStr))
                                    ? getResources().getDrawable(R.drawable.thick_dotted_red)
                                    : getResources().getDrawable(R.drawable.thin_dotted_red));
                            connectionText.setText(connectionLabel + " "
                                    + getResources().getString(R.string.feature_wifi_checker_result_started_weak).split(" ")[0].toUpperCase());
                            circleIcon.setText(R.string.font_weak_wifi);
                            circleIcon.setTextColor(getResources().getColor(R.color.warning_color));
                            break;
                    }
                    // Every "x" in the layout's dBm text becomes the raw "rssi" argument.
                    dbm.setText(dbm.getText().toString().replace("x", rssiValue));
                } else {
                    // No strength could be computed: grey unknown glyph, hidden dBm value, a plain
                    // dotted line, and the band prefixed with the health_check_wifi_band string
                    // instead of bandLabel.
                    final String textString = connectionLabel + " " + getString(R.string.health_check_unavailable);
                    new SpannableString(textString);
                    connectionText.setText(textString);

                    circleIcon.setText(R.string.font_unknown_wifi);
                    circleIcon.setTextColor(getResources().getColor(R.color.colorGray));
                    dbm.setVisibility(View.GONE);
                    bandImage.setImageDrawable(("5.0".equals(freqBandStr)
                            || "5".equals(freqBandStr))
                            ? getResources().getDrawable(R.drawable.thick_dotted)
                            : getResources().getDrawable(R.drawable.thin_dotted));
                    final String textBandStr = String.format(
                            getContext().getString(R.string.device_settings_radio_band_value), freqBandStr);
                    final String textbandRaw = getString(R.string.health_check_wifi_band) + " " + textBandStr;
                    new SpannableString(textbandRaw);
                    bandText.setText(textbandRaw);
                }
            }
        }
    }

    /**
     * True when newText, drawn with the view's paint, is at least as wide as the view; a 300 px
     * text in a 300 px view counts as too large, and before layout the measured width is 0 so any
     * text does.
     */
    private boolean isTooLarge(TextView text, String newText) {
        float textWidth = text.getPaint().measureText(newText);
        if (textWidth >= text.getMeasuredWidth())
            return true;

        return false;
    }

    /**
     * Each branch sends an audit tag before acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ignoreButton:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_IGNORE, "", "", "");
                // THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of
                // queueing on the default serial executor; IgnoreTask handles the result.
                new DeviceDetailHelperFragment.IgnoreTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mRRInfo);
                break;
            case R.id.detailButton:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "",
                        AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_GATEWAY, "");
                openNetworkDetailsFragment();
                break;
            case R.id.learn:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_HEALTH_CHECK, "",
                        AuditTagsAsyncTask.TAG_VALUE_HEALTH_CHECK_RR_LEARN, "");
                openHelpFragment(mRRInfo);
                break;
            case R.id.needy:
                WifiScanIntroFragment wifiScanIntroFragment = new WifiScanIntroFragment();
                if (wifiScanIntroFragment != null) {
                    // The intro screen is added over this one, so this view stays in place and is
                    // hidden from accessibility until onBackStackResume restores it.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.containerLeftFrameLayout, wifiScanIntroFragment, "FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO");
                    fragmentTransaction.addToBackStack("FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO");
                    fragmentTransaction.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_INTRO").build(), 
                    OnFragmentInteractionListener.TopLeftIcon.showBackArrow, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_NAVIGATION, 
                        AuditTagsAsyncTask.TAG_SOURCE_DO_I_NEED_EXTENDERS, "", "");
                break;
        }
    }

    /**
     * The audit tag depends on the RR id: "SHM_24_DISABLE", "SHM_5_DISABLE", or the legacy tag for
     * any other id. An empty help URL opens the in-app help screen with the id as "RR_ID"; any
     * other URL goes to an ACTION_VIEW intent.
     */
    private void openHelpFragment(RRInfo rrInfo) {
        if (rrInfo.getRrId().equals("SHM_24_DISABLE")) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_24_CARD_LEARN_WHY, "", "", "");
        } else if (rrInfo.getRrId().equals("SHM_5_DISABLE")) {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_50_CARD_LEARN_WHY, "", "", "");
        } else {
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_LEGACY_CARD_LEARN_MORE, "", "", "");
        }

        NotificationsHelpLinksFragment helpFragment = new NotificationsHelpLinksFragment();
        if (rrInfo.getHelpUrl().equals("")) {  //no help url's use existing static fragment content
            if (AppSingleton.getInstance().getNotificationBadgeCount() > 0) {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_YES, "", "", "");
            } else {
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_RR_HELP_BADGE_NO, "", "", "");
            }
            Bundle b = new Bundle();
            b.putSerializable("RR_ID", rrInfo.getRrId());
            helpFragment.setArguments(b);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace, unlike the add used for the other screens here, takes the fragments in the
            // container off screen until this entry is popped.
            ft.replace(R.id.containerLeftFrameLayout, helpFragment, "FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            ft.addToBackStack("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP");
            ft.commit();

            // The header path separates the legacy-device help from the disabled-band help; both
            // show a cross icon.
            if (rrInfo.getRrId().equals("LSBBT_LEGACY_DEVICE")) {
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_OLDER_DEVICES")
                                .build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            } else {
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_NETWORK_NOTIFICATION_HELP_DISABLED_BANDS")
                                .build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rrInfo.getHelpUrl()));
            startActivity(i);
        }
    }

    /**
     * A non-static inner class, so onPostExecute can call the enclosing fragment's init and
     * isAdded; the background work and its Integer result come from IgnoreRRAsyncTask.
     */
    private class IgnoreTask extends IgnoreRRAsyncTask {

        public IgnoreTask(BaseFragment fragment) { super(fragment); }

        @Override
        protected void onPostExecute(Integer errorCode) {
            // The base class handling runs first, before this screen is rebuilt.
            super.onPostExecute(errorCode);
            // A null result code counts as failure. Only HTTP 200, while this screen is still
            // added, rebuilds this view from the current RR list and refreshes the network map
            // fragment found by its tag.
            if (errorCode != null && errorCode == HttpsURLConnection.HTTP_OK && isAdded()) {
                init();
                ((NetworkMapFragment) getFragmentManager().findFragmentByTag(
                        "EXTENDER_FRAG_NETWORK_MAP")).refresh();
            }
        }
    }

    /**
     * Finds the device whose "macAddress" attribute equals the "macAddress" argument, ignoring
     * case, and opens its settings over this screen.
     */
    private void openNetworkDetailsFragment() {

        // Iterates over a copy of the top-level device map; the nested maps are the same objects.
        Map<String, Map<String, Map<String, NewCoBaseType>>> deviceList = new HashMap<String, Map<String, Map<String, NewCoBaseType>>>(AppSingleton.getInstance().getDevicesInfo().getDeviceList());
        HashMap<String, NewCoBaseType> deviceData = null;
        for (Map.Entry<String, Map<String, Map<String, NewCoBaseType>>> mod : deviceList.entrySet()) {

            Map<String, NewCoBaseType> attributes = mod.getValue().get("attributes");

            String macAddress = Utility.getInstance().getDeviceAttributeValue(attributes, "macAddress");

            if (macAddress != null && macAddress.equalsIgnoreCase(getArguments().getString("macAddress"))) {
                // The attributes go into a new HashMap, so the settings fragment gets its own map
                // holding the same value objects; when no device matches, deviceData stays null
                // and null is passed on.
                deviceData = new HashMap<>();
                for (Iterator<Map.Entry<String, NewCoBaseType>> it = attributes.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, NewCoBaseType> entry = it.next();
                    deviceData.put(entry.getKey(), entry.getValue());
                }
                break;
            }
        }

        DeviceSettingsFragment deviceSettingsFragment = DeviceSettingsFragment.newInstance(getString(R.string.fragment_device_settings_header), deviceData);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace, keeps this fragment's view under the settings screen, hence the
        // accessibility hiding below.
        transaction.add(R.id.containerLeftFrameLayout, deviceSettingsFragment, "DEVICE_SETTINGS_FRAGMENT");

        transaction.addToBackStack("DEVICE_SETTINGS_FRAGMENT");
        transaction.commit();

        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Two header updates bracket the tab switch: first with the device name, then with the
        // settings tag.
        mListener.onFragmentInteraction(new Uri.Builder().path(getArguments().getString("name")).build(), 
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);

        ((MainActivity) getActivity()).selectDevicesBottomNavigation();
        mListener.onFragmentInteraction(new Uri.Builder().path("DEVICE_SETTINGS_FRAGMENT").build(), 
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
    }

    /**
     * Touches on the scroll view and recommendView return false so they reach normal handling;
     * scrollChild always consumes them, and insideView or the root consume them and close on any
     * ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Up-type events are not stored, so on an up previousAction still holds the event before
        // it.
        if (!(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_POINTER_UP)) {
            previousAction = event;
        }

        if ((v.getId() != R.id.insideView && v.getId() != rootView.getId())) {

            if (v.getId() == R.id.scrollChild) {
                if (AppSingleton.getInstance().isAccessibilityEnabled(getContext())) {
                    // With accessibility on, a tap on the scroll content closes the screen: an up
                    // whose previous event was not a move, such as down then up. A drag ending in
                    // up leaves a move in previousAction and keeps the screen open.
                    if (event.getAction() == MotionEvent.ACTION_UP && previousAction.getAction() != MotionEvent.ACTION_MOVE) {
                        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the
                        // "EXTENDER_FRAG_NETWORK_MAP_DETAIL" entry and everything above it are
                        // popped; the map fragment's onBackStackResume then restores its header.
                        getFragmentManager().popBackStack("EXTENDER_FRAG_NETWORK_MAP_DETAIL", 1);
                        ((BaseFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).onBackStackResume();
                    }
                }
                return true;
            }

            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The same close as above, here on any ACTION_UP, even one that ends a move.
            getFragmentManager().popBackStack("EXTENDER_FRAG_NETWORK_MAP_DETAIL", 1);
            ((BaseFragment) getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP")).onBackStackResume();
        }

        return true;
    }
}
