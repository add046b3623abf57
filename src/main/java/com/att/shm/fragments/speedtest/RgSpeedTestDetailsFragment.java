/*
 * Shows one gateway (RG) speed test result against the plan's download and upload ranges.
 * newInstance splits a "download:upload" string into two doubles and stores them as fragment
 * arguments. onViewCreated calls refreshUI, which reads the doubles back, divides them by 1000 and
 * rounds them to one decimal. It then calls updateISPPackageNameAndSpeed, which fills the min/max
 * range strings from the RGInfo returned by BackendDataUtility.getLoggedInRGInfo, before those
 * strings feed the labels and both progress bars. handleInfoMessageVisibility then picks three
 * message strings by download speed band, and each resume moves accessibility focus to the header
 * after a short delay when accessibility is on.
 */
package com.att.shm.fragments.speedtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.userInterfaceElements.CustomProgressBarView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class RgSpeedTestDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rounds the current speeds in refreshUI to at most one decimal place, while DECIMAL_FORMAT_3
     * keeps up to three decimals for range values below 10 in getSpeedValueForRangerBar.
     */
    public static final String DECIMAL_FORMAT_1 = "#.#";
    public static final String DECIMAL_FORMAT_3 = "#.###";
    private TextView tvPlanName;
    private LinearLayout llRgSpeedInfoHeader;
    private TextView tvDownloadInfo;
    private TextView tvUploadInfo;
    private CustomProgressBarView pbDownload;
    private CustomProgressBarView pbUpload;
    /**
     * Argument keys under which newInstance stores the two parsed numbers and getArgumentDouble
     * reads them back.
     */
    private static final String ARG_CURRENT_DOWNLOAD = "arg_current_download";
    private static final String ARG_CURRENT_UPLOAD = "arg_current_upload";
    private LinearLayout llSpeedTestDownloadSpeedMessagingContainer;
    private TextView tvSpeedTestDownloadSpeedMessage1;
    private TextView tvSpeedTestDownloadSpeedMessage2;
    private TextView tvSpeedTestDownloadSpeedMessage3;
    /**
     * Range strings filled only by updateISPPackageNameAndSpeed, each only when its source value
     * is non-empty; refreshUI reads them right after that call.
     */
    private String maxDownload;
    private String minDownload;
    private String maxUpload;
    private String minUpload;

    /**
     * Kept as a field, unlike the upload value, because handleInfoMessageVisibility reads it after
     * refreshUI sets it.
     */
    private double downloadSpeedMbps = 0;
    /**
     * Read once when the fragment object is built, so this instance does not see later changes to
     * that data.
     */
    private final RGInfo rgInfo = BackendDataUtility.getLoggedInRGInfo();


    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment RgSpeedTestDetailsFragment.
     */
    public static RgSpeedTestDetailsFragment newInstance(String rg_test_info) {
        RgSpeedTestDetailsFragment fragment = new RgSpeedTestDetailsFragment();
        try
        {
            Bundle args = new Bundle();
            // Text before the first colon is the download value and text after it is the upload
            // value, e.g. "45678:12000" gives 45678.0 and 12000.0.
            args.putDouble(ARG_CURRENT_DOWNLOAD, Double.parseDouble(rg_test_info.substring(0,rg_test_info.indexOf(":"))));
            args.putDouble(ARG_CURRENT_UPLOAD, Double.parseDouble(rg_test_info.substring(rg_test_info.indexOf(":")+1)));
            // Reached only when both values parse; on a NumberFormatException no arguments are
            // set, so getArgumentDouble returns 0.0 for both and the messaging container stays
            // hidden.
            fragment.setArguments(args);
        }
        catch(NumberFormatException nFE)
        {
            Timber.tag("RgSpeedTestDetailsFrag").e(" Number Format Exception for : "+rg_test_info);
        }


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_rg_speed_test_details, container, false);
        // Views must be bound here, before onViewCreated, since refreshUI writes to each of them.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUI();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
    }

    @Override
    public void onClick(View view) {
    }

    private void initViews(View rootView) {
        llRgSpeedInfoHeader = rootView.findViewById(R.id.llRgSpeedInfoHeader);
        pbDownload = rootView.findViewById(R.id.pb_download);
        pbUpload = rootView.findViewById(R.id.pb_upload);
        //Speed test download speed messaging information
        llSpeedTestDownloadSpeedMessagingContainer = rootView.findViewById(R.id.ll_speed_test_download_speed_messaging_container);
        // Hidden until handleInfoMessageVisibility decides, so a zero download result leaves it
        // hidden.
        llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);
        tvSpeedTestDownloadSpeedMessage1 = rootView.findViewById(R.id.tv_speed_test_download_speed_message_1);
        tvSpeedTestDownloadSpeedMessage2 = rootView.findViewById(R.id.tv_speed_test_download_speed_message_2);
        tvSpeedTestDownloadSpeedMessage3 = rootView.findViewById(R.id.tv_speed_test_download_speed_message_3);


        tvDownloadInfo = rootView.findViewById(R.id.tv_download_info);
        tvUploadInfo = rootView.findViewById(R.id.tv_upload_info);
        tvPlanName = rootView.findViewById(R.id.tv_plan_name);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the stored double, or 0.0 when there are no arguments, the key is absent or reading
     * throws.
     */
    private Double getArgumentDouble(final String key) {
        try {
            Double value;
            if (getArguments() != null && getArguments().containsKey(key)) {
                value = getArguments().getDouble(key);
            } else {
                value = 0.0;
            }
            return value;
        } catch (Exception e) {
            return 0.0;
        }
    }

    private void refreshUI() {
        //adding rounding for speed values
        DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_FORMAT_1, DecimalFormatSymbols.getInstance(Locale.US));
        // Divides by 1000, formats with one optional decimal and parses back, so 45678 becomes
        // 45.678, then "45.7", then 45.7; Locale.US keeps the separator a dot, which
        // Double.valueOf needs.
        downloadSpeedMbps = Double.valueOf(decimalFormat.format(getArgumentDouble(ARG_CURRENT_DOWNLOAD) / 1000));
        double uploadSpeedMbps = Double.valueOf(decimalFormat.format(getArgumentDouble(ARG_CURRENT_UPLOAD) / 1000));

        // This call must come before the lines below because it fills maxDownload, minDownload,
        // maxUpload and minUpload as a side effect.
        tvPlanName.setText(updateISPPackageNameAndSpeed());
        tvDownloadInfo.setText(String.format(getString(R.string.message_3820), maxDownload + " " + getString(R.string.isp_display_speed_test_result_units)));
        // The spoken description uses cd_internet_speed_units where the visible text uses
        // isp_display_speed_test_result_units; the rest of the message is the same.
        tvDownloadInfo.setContentDescription(String.format(getString(R.string.message_3820), maxDownload + " " + getString(R.string.cd_internet_speed_units)));
        tvUploadInfo.setText(String.format(getString(R.string.message_3822), maxUpload + " " + getString(R.string.isp_display_speed_test_result_units)));
        tvUploadInfo.setContentDescription(String.format(getString(R.string.message_3822), maxUpload + " " + getString(R.string.cd_internet_speed_units)));
        //current speed
        pbDownload.setMinValue(minDownload, minDownload);
        pbDownload.setMaxValue(maxDownload, maxDownload);
        pbDownload.setCurrentValue((float) downloadSpeedMbps);
        // Describes the bar as the rounded current download value against the plan's maximum.
        pbDownload.setContentDescription(String.format(getString(R.string.cd_speed_test_download_speed_rangebar), String.valueOf(downloadSpeedMbps), maxDownload));
        //current speed
        pbUpload.setCurrentValue((float) uploadSpeedMbps);
        pbUpload.setMinValue(minUpload, minUpload);
        pbUpload.setMaxValue(maxUpload, maxUpload);
        pbUpload.setContentDescription(String.format(getString(R.string.cd_speed_test_upload_speed_rangebar), String.valueOf(uploadSpeedMbps), maxUpload));
        handleInfoMessageVisibility();
    }


    /**
     * Picks three message strings by download band: above 50, above 25 up to 50, above 10 up to
     * 25, and above 0 up to 10; e.g. 45.7 takes the second band. Zero or below hides the
     * container.
     */
    private void handleInfoMessageVisibility() {
        if (downloadSpeedMbps > 0) {
            llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.VISIBLE);

            if (downloadSpeedMbps > 50) {
                tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_347));
                tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_348));
                tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_349));
            } else if (downloadSpeedMbps > 25) {
                tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_349));
                tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_346));
                tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_345));
            } else if (downloadSpeedMbps <= 25 && downloadSpeedMbps > 10) {
                tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_379));
                tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_344));
                tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_345));
            } else {
                tvSpeedTestDownloadSpeedMessage1.setText(getString(R.string.message_341));
                tvSpeedTestDownloadSpeedMessage2.setText(getString(R.string.message_342));
                tvSpeedTestDownloadSpeedMessage3.setText(getString(R.string.message_343));
            }

        } else {
            llSpeedTestDownloadSpeedMessagingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so focus returns to the header whenever this
        // screen comes back.
        readOutForAccessibility();
    }

    private void readOutForAccessibility() {
        if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            // The Handler uses the looper of the calling thread, here the main thread, so the
            // delayed action runs where views may be touched.
            android.os.Handler handler = new android.os.Handler();
            // The 200 ms delay runs the focus request after the current work on the main thread
            // instead of at once.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Skips the focus request if the header was never bound; any exception from it
                    // is swallowed.
                    if (llRgSpeedInfoHeader != null) {
                        try {
                            llRgSpeedInfoHeader.setFocusable(true);
                            llRgSpeedInfoHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,null);
                        } catch (Exception e) {
                            //ignore any errors here to prevent FC
                        }
                    }
                }
            }, 200);
        }
    }

    /**
     * Returns the tier's display name, or an empty string when rgInfo or its speed tier is null,
     * in which case all four range fields are left unchanged.
     */
    private String updateISPPackageNameAndSpeed(){
        if (null != rgInfo && null != rgInfo.getSpeedTier()) {
            if (null != rgInfo.getSpeedTier().getDownloadSpeedRange()) {
                if (StringUtils.isNotEmpty(rgInfo.getSpeedTier().getDownloadSpeedRange().getMin())) {
                    minDownload = getSpeedValueForRangerBar(Double.valueOf(rgInfo.getSpeedTier().getDownloadSpeedRange().getMin()));
                }
                if (StringUtils.isNotEmpty(rgInfo.getSpeedTier().getDownloadSpeedRange().getMax())) {
                    maxDownload = getSpeedValueForRangerBar(Double.valueOf(rgInfo.getSpeedTier().getDownloadSpeedRange().getMax()));
                }
            }
            if (null != rgInfo.getSpeedTier().getUploadSpeedRange()) {
                if (StringUtils.isNotEmpty(rgInfo.getSpeedTier().getUploadSpeedRange().getMin())) {
                    minUpload = getSpeedValueForRangerBar(Double.valueOf(rgInfo.getSpeedTier().getUploadSpeedRange().getMin()));
                }
                if (StringUtils.isNotEmpty(rgInfo.getSpeedTier().getUploadSpeedRange().getMax())) {
                    maxUpload = getSpeedValueForRangerBar(Double.valueOf(rgInfo.getSpeedTier().getUploadSpeedRange().getMax()));
                }
            }

            return rgInfo.getSpeedTier().getDisplayPackageName();
        } else {
            return "";
        }
    }
    /**
     * Divides by 1000; from 10 up intValue drops the fraction without rounding, so 45678 gives
     * "45". Below 10 up to three decimals are kept, so 9876 gives "9.876", with the default
     * locale's separator.
     */
    private String getSpeedValueForRangerBar(Double speedValue){
        Double convertedSpeedValue = speedValue/1000;
        if(convertedSpeedValue >= 10){ //whole number from 10 upwards
            return String.valueOf(convertedSpeedValue.intValue());
        }else{ //up to 3 decimals below 10
            DecimalFormat decimalFormat = new DecimalFormat(DECIMAL_FORMAT_3);
            return decimalFormat.format(convertedSpeedValue);
        }

    }
}
