/*
 * Binds the speed test details layout to an object holding typed references to its header and
 * messaging containers, two progress bars, a scroll view and six text views. The inflate overloads
 * create the root view from the layout resource and delegate to bind. bind searches for each of
 * the eleven children by id in declaration order and throws at the first one that is missing. When
 * bind returns, every field is non-null, and the root is the LinearLayout that getRoot hands back.
 */
package com.att.shm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomProgressBarView;
import com.att.shm.userInterfaceElements.Typography.BoldTypefaceTextView;
import com.att.shm.userInterfaceElements.Typography.RegularTypefaceTextView;

/**
 * The binding class for the Speed Test Details fragment layout.
 */
public final class FragmentRgSpeedTestDetailsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or
     * binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Most field names here are camelCase forms of snake_case ids; for example, pbDownload is
     * bound to pb_download. When tracing a field into the layout, search for the snake_case id.
     * llRgSpeedInfoHeader and scrScrollView keep their ids unchanged.
     */
    @NonNull
    public final LinearLayout llRgSpeedInfoHeader;

    @NonNull
    public final LinearLayout llSpeedTestDownloadSpeedMessagingContainer;

    /**
     * pbDownload and pbUpload share the CustomProgressBarView type and differ only by id, so
     * swapping the ids in the layout would silently swap which bar each field controls.
     */
    @NonNull
    public final CustomProgressBarView pbDownload;

    @NonNull
    public final CustomProgressBarView pbUpload;

    @NonNull
    public final ScrollView scrScrollView;

    @NonNull
    public final RegularTypefaceTextView tvDownloadInfo;

    @NonNull
    public final BoldTypefaceTextView tvPlanName;

    @NonNull
    public final RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage1;

    @NonNull
    public final RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage2;

    @NonNull
    public final RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage3;

    @NonNull
    public final RegularTypefaceTextView tvUploadInfo;

    /**
     * Private. The only caller is bind, after each argument has been found by id.
     */
    private FragmentRgSpeedTestDetailsBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout llRgSpeedInfoHeader,
                                              @NonNull LinearLayout llSpeedTestDownloadSpeedMessagingContainer,
                                              @NonNull CustomProgressBarView pbDownload,
                                              @NonNull CustomProgressBarView pbUpload, @NonNull ScrollView scrScrollView,
                                              @NonNull RegularTypefaceTextView tvDownloadInfo,
                                              @NonNull BoldTypefaceTextView tvPlanName,
                                              @NonNull RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage1,
                                              @NonNull RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage2,
                                              @NonNull RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage3,
                                              @NonNull RegularTypefaceTextView tvUploadInfo) {
        this.rootView = rootView;
        this.llRgSpeedInfoHeader = llRgSpeedInfoHeader;
        this.llSpeedTestDownloadSpeedMessagingContainer = llSpeedTestDownloadSpeedMessagingContainer;
        this.pbDownload = pbDownload;
        this.pbUpload = pbUpload;
        this.scrScrollView = scrScrollView;
        this.tvDownloadInfo = tvDownloadInfo;
        this.tvPlanName = tvPlanName;
        this.tvSpeedTestDownloadSpeedMessage1 = tvSpeedTestDownloadSpeedMessage1;
        this.tvSpeedTestDownloadSpeedMessage2 = tvSpeedTestDownloadSpeedMessage2;
        this.tvSpeedTestDownloadSpeedMessage3 = tvSpeedTestDownloadSpeedMessage3;
        this.tvUploadInfo = tvUploadInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRgSpeedTestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root keeps no layout params from a container and is returned without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRgSpeedTestDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes layout params because attachToRoot is false. The view is
        // attached separately below through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rg_speed_test_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRgSpeedTestDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each step assigns id before searching so that a break carries the missing view's id out
        // of the block. Only the first missing view in this order is reported; for example, if
        // pb_upload and tv_upload_info are both absent, the message names pb_upload.
        missingId:
        {
            id = R.id.llRgSpeedInfoHeader;
            LinearLayout llRgSpeedInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (llRgSpeedInfoHeader == null) {
                break missingId;
            }

            // The id's spelling differs from the field's. Renaming the id in the layout requires
            // changing this reference, or the build fails.
            id = R.id.ll_speed_test_download_speed_messaging_container;
            LinearLayout llSpeedTestDownloadSpeedMessagingContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSpeedTestDownloadSpeedMessagingContainer == null) {
                break missingId;
            }

            id = R.id.pb_download;
            CustomProgressBarView pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.pb_upload;
            CustomProgressBarView pbUpload = ViewBindings.findChildViewById(rootView, id);
            if (pbUpload == null) {
                break missingId;
            }

            id = R.id.scrScrollView;
            ScrollView scrScrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrScrollView == null) {
                break missingId;
            }

            id = R.id.tv_download_info;
            RegularTypefaceTextView tvDownloadInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadInfo == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            BoldTypefaceTextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_speed_test_download_speed_message_1;
            RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestDownloadSpeedMessage1 == null) {
                break missingId;
            }

            id = R.id.tv_speed_test_download_speed_message_2;
            RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestDownloadSpeedMessage2 == null) {
                break missingId;
            }

            id = R.id.tv_speed_test_download_speed_message_3;
            RegularTypefaceTextView tvSpeedTestDownloadSpeedMessage3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedTestDownloadSpeedMessage3 == null) {
                break missingId;
            }

            id = R.id.tv_upload_info;
            RegularTypefaceTextView tvUploadInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadInfo == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. Argument order must match the
            // constructor, and because three message views share a type, a swap there would still
            // compile.
            return new FragmentRgSpeedTestDetailsBinding((LinearLayout) rootView, llRgSpeedInfoHeader,
                    llSpeedTestDownloadSpeedMessagingContainer, pbDownload, pbUpload, scrScrollView,
                    tvDownloadInfo, tvPlanName, tvSpeedTestDownloadSpeedMessage1,
                    tvSpeedTestDownloadSpeedMessage2, tvSpeedTestDownloadSpeedMessage3, tvUploadInfo);
        }
        // Runs only after a break. getResourceName converts the stored integer id into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
