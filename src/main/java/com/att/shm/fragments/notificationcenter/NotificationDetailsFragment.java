/*
 * Shows the full details of one notification taken from the notification list cached in
 * AppSingleton, chosen by the id passed as this fragment's argument. Each onResume runs paintUI:
 * it finds the matching notification, marks it read, stores it as the tag of the bookmark and
 * delete views, may open the advanced security sheet, then maps the server's icon codes to
 * drawables and fills the status, metadata, offer and call-to-action areas. When the message is
 * missing, paintUI either shows a spinner and leaves the screen after a second (no list load
 * pending) or shows the spinner and waits for onNotificationsListPostExecute to repaint. onClick
 * routes call-to-action taps by the CTA's type, url and id, and its fallback posts a security
 * exception whose result comes back in onPostExecuteAddExceptionTask. The host activity must
 * implement OnFragmentInteractionListener and OnActivateSecurityListener, which onAttach enforces.
 */
package com.att.shm.fragments.notificationcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetNotificationsListAsyncTask;
import com.att.shm.asynctasks.PostIotSecurityAddExceptionAsyncTask;
import com.att.shm.asynctasks.PostNotificationMarkIndividualReadAsyncTask;
import com.att.shm.asynctasks.PostNotificationMessageBookmarkAsyncTask;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DateUtils;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnActivateSecurityListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;

/**
 * Shows the details of a single notification.
 * Use the factory method to
 * create an instance of this fragment.
 */
public class NotificationDetailsFragment extends BaseHeaderAnimateFragment implements
        View.OnClickListener, PostIotSecurityAddExceptionAsyncTask.IIotAddExceptionCallBack,
        GetNotificationsListAsyncTask.ICallBackOnPostExecute,
        PostNotificationMessageBookmarkAsyncTask.INotificationBookmarkCallBack {

    /**
     * Markup line-break token found in metadata bodies; paintUI replaces every occurrence with a
     * newline before showing the text.
     */
    public static final String BREAK = "<br>";

    /**
     * Bundle key shared by newInstance, which stores the raw argument string, and onCreate, which
     * reads it back; both must use this same key or param stays null.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Compared case-insensitively with the CTA url in onClick, so "Networks" or "NETWORKS" also
     * select the Wi-Fi network screen.
     */
    private static final String NETWORKS = "networks";

    /**
     * Matched case-insensitively against the CTA url; on a match onClick looks the CTA id up as a
     * device MAC before navigating.
     */
    private static final String DEVICE = "device";
    /**
     * CTA url value, compared ignoring case, that makes onClick start the technical support call
     * instead of navigating.
     */
    private static final String CALL_CARE = "nativeModalWithCareNumber";

    ///
    // Notification ids that need special handling.
    ///
    public enum MessageType {
        /**
         * Set by paintUI when the notification's id equals this value ignoring case; the onClick
         * profile branch accepts this type or DEFAULT.
         */
        PROFILE("shm.profile.created"),
        /**
         * Checked only in the delayed not-found path of paintUI, where it decides whether to look
         * for an IoT activation card before leaving the screen.
         */
        RG_SECURITY_INSTALL("shm.iot.install"),
        /**
         * Holds an empty string that paintUI never compares against, so DEFAULT is reached only as
         * the field's starting value.
         */
        DEFAULT("");

        /**
         * Notification id string this constant stands for, compared with equalsIgnoreCase in
         * paintUI.
         */
        private final String messageType;

        MessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageType() {
            return messageType;
        }
    }

    /**
     * Starts as DEFAULT and changes only when paintUI finds the message and its id matches PROFILE
     * or RG_SECURITY_INSTALL; nothing sets it back to DEFAULT, so a later paint keeps the type
     * found earlier.
     */
    private MessageType messageType = MessageType.DEFAULT;

    /**
     * Comma-split form of param built in onCreateView: index 0 is the message id searched in the
     * cached list, index 1 is an optional marker. For "42,shm.advance.security.offer" it is {"42",
     * "shm.advance.security.offer"}; for "42" it has one element, which is why paintUI checks the
     * length before reading index 1.
     */
    private String[] msgId;
    /**
     * Raw argument string read from the arguments Bundle in onCreate; stays null when the fragment
     * has no arguments.
     */
    private String param;

    /**
     * Lottie spinner shown in place of llMainContainer while the details are not available;
     * paintUI always toggles the two as a pair, one visible and one gone.
     */
    private LottieAnimationView lavSpinner;
    private TextView tvDisclaimerMessage;
    private ImageView ivCardBack;
    private ImageView ivNotificationType;
    private ImageView ivBookmark;
    private TextView tvDelete;
    private TextView tvNotificationHeader;
    private TextView tvNotificationTimeStamp;
    private ImageView ivStatusIcon;
    private TextView tvProfileInitial;
    private TextView tvStatus;
    private TextView tvSubStatus;
    private LinearLayout llMetaDataContainer;
    private ButtonComponent btnCTA;
    private View dividerCTA;
    private LinearLayout llConditionalCTA;
    private TextView tvNoCTA;
    /**
     * Details bean of the notification matched by msgId[0]; null until paintUI finds the message,
     * and its nullness decides which of the three paint paths runs. onClick and
     * onPostExecuteAddExceptionTask read and update it afterwards.
     */
    private AppRefreshNotificationListPojo.DetailsBean messageDetails;
    /**
     * Click listener attached in onCreateView; a tap clears any snack bar and opens the exclusions
     * screen.
     */
    private ButtonComponent btnViewExceptionList;
    private LinearLayout llMainContainer;
    private View divider;
    private View dividerExpanded;
    private RelativeLayout rlSummary;
    private TextView tvSummarySubHeader;
    private TextView tvSummaryHeader;
    private TextView tvSummaryMessage;
    private TextView tvSummaryCost;
    private ImageView ivSummary;
    /**
     * Host activity cast in onAttach and cleared in onDetach; used to open the IoT activation
     * sheet after the not-found delay and to navigate to the activation card from a security offer
     * CTA.
     */
    private OnActivateSecurityListener onActivateSecurityListener;
    /**
     * Second CTA button used only for notifications with offers; while it is visible showCTAUI
     * hides btnCTA, so only one CTA button shows at a time.
     */
    private ButtonComponent primaryCTA;
    /**
     * Shown only when the details have no status message, the opposite of vConstraint.
     */
    private View vGreyBorder;
    /**
     * Status banner container, visible only when the details carry a status message.
     */
    private View vConstraint;

    /**
     * Host callback used for navigation and bar settings; set in onAttach, nulled in onDetach, so
     * callbacks that run later check it or check isVisible first.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so all input must
     * arrive through the arguments Bundle set in newInstance.
     */
    public NotificationDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NotificationDetailsFragment.
     */
    public static NotificationDetailsFragment newInstance(String param1) {
        // The argument is stored in the arguments Bundle rather than a field so it survives the
        // framework recreating the fragment; the caller may pass "id" or "id,marker" as split
        // later in onCreateView.
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Let the base fragment finish its own creation before this fragment reads its arguments.
        super.onCreate(savedInstanceState);

        // Without arguments param stays null; onCreateView splits param, so a caller must always
        // go through newInstance.
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class result is not used; this method inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notification_details, container, false);

        // Cache every view used by paintUI and the UI helpers, so later repaints only change their
        // state and never search the tree again.
        llMainContainer = rootView.findViewById(R.id.llMainContainer);
        lavSpinner = rootView.findViewById(R.id.lavSpinner);
        tvDisclaimerMessage = rootView.findViewById(R.id.disclaimerMessage);
        ivCardBack = rootView.findViewById(R.id.ivCardBack);
        ivNotificationType = rootView.findViewById(R.id.ivNotificationType);
        ivBookmark = rootView.findViewById(R.id.ivBookmark);
        divider = rootView.findViewById(R.id.divider);
        dividerExpanded = rootView.findViewById(R.id.dividerExpanded);
        tvDelete = rootView.findViewById(R.id.tvDelete);
        tvNotificationHeader = rootView.findViewById(R.id.tvNotificationHeader);
        tvNotificationTimeStamp = rootView.findViewById(R.id.tvNotificationTimeStamp);
        ivStatusIcon = rootView.findViewById(R.id.ivStatusIcon);
        tvProfileInitial = rootView.findViewById(R.id.tvProfileInitial);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        tvSubStatus = rootView.findViewById(R.id.tvSubStatus);
        ivSummary = rootView.findViewById(R.id.ivSummary);
        vConstraint = rootView.findViewById(R.id.clBanner);
        tvSummaryCost = rootView.findViewById(R.id.tvSummaryCost);
        tvSummaryHeader = rootView.findViewById(R.id.tvSummaryHeader);
        tvSummaryMessage = rootView.findViewById(R.id.tvSummaryMessage);
        tvSummarySubHeader = rootView.findViewById(R.id.tvSummarySubHeader);
        vGreyBorder = rootView.findViewById(R.id.vGreyWorm);
        rlSummary = rootView.findViewById(R.id.rlSummary);
        llMetaDataContainer = rootView.findViewById(R.id.llMetaDataContainer);
        dividerCTA = rootView.findViewById(R.id.dividerCTA);
        btnCTA = rootView.findViewById(R.id.btnCTA);
        primaryCTA = rootView.findViewById(R.id.btnPrimary);
        tvNoCTA = rootView.findViewById(R.id.tvNoCTA);
        llConditionalCTA = rootView.findViewById(R.id.llConditionalCTA);
        btnViewExceptionList = rootView.findViewById(R.id.btnViewExceptionList);

        // Only these two views get their listener here; bookmark and delete are wired in paintUI
        // once the message is found, and the CTA buttons in showCTAUI or the offers branch.
        btnViewExceptionList.setOnClickListener(this);
        ivCardBack.setOnClickListener(this);

        // String.split drops trailing empty parts, so "42," gives {"42"}; an empty param gives
        // {""}, and StringUtils.isEmpty then skips the list search in paintUI.
        msgId = param.split(",");

        // Return the inflated tree; its content stays hidden behind the spinner until paintUI
        // finds the details.
        return rootView;
    }

    @Override
    public void onResume() {
        // Let the base class resume before any views are touched.
        super.onResume();

        // Repaint on each resume so the screen reflects the current cached list; as a result
        // markAsRead and the advanced security check also run again on each resume.
        paintUI();
    }

    /**
     * Posts the read mark for this message id on a background executor, then sets the cached
     * summary status to "READ" at once without waiting for the request, so lists reading the
     * cached data show it read right away.
     */
    private void markAsRead(AppRefreshNotificationListPojo notificationListPojo) {
        // New task per call, since the task object is run once by the executor.
        PostNotificationMarkIndividualReadAsyncTask postNotificationMarkIndividualReadAsyncTask = new PostNotificationMarkIndividualReadAsyncTask();
        // The message id is the single parameter passed to the task.
        new ExecutorTask().executeOnExecutor(postNotificationMarkIndividualReadAsyncTask, notificationListPojo.getMsgId());

        // Local update made before the request finishes; a failed request does not roll it back
        // here.
        notificationListPojo.getSummary().setStatus("READ");
    }

    /**
     * Posts the new bookmark state for this message with this fragment as callback, then sets the
     * cached flag at once; onClick reads that flag straight after to redraw the icon, and
     * onPostExecuteNotificationBookmarkTask only sends audit tags on a 200 result.
     */
    private void bookmarkNotification(AppRefreshNotificationListPojo notificationListPojo, boolean isBookmarked) {
        // Message id, target state and callback go to the task's constructor rather than to
        // executeOnExecutor.
        PostNotificationMessageBookmarkAsyncTask postNotificationMessageBookmarkAsyncTask = new PostNotificationMessageBookmarkAsyncTask(notificationListPojo.getMsgId(), isBookmarked, this);
        new ExecutorTask().executeOnExecutor(postNotificationMessageBookmarkAsyncTask);

        // Cached flag changes before the server replies, so the icon and the cached list already
        // show the new state.
        notificationListPojo.setBookmarked(isBookmarked);
    }

    /**
     * Returns the status message only when both header and message are present, else an empty
     * string. When only a message exists getStatusHeader returns it instead, so it is not shown
     * twice: header null and message "Paused" give "" here and "Paused" from getStatusHeader.
     * Needs messageDetails to be non-null.
     */
    private String getStatusMessage() {
        // All three parts are checked, since a status message without a header leaves its text to
        // getStatusHeader.
        if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getHeader() != null && messageDetails.getStatusMessage().getMessage() != null) {
            return messageDetails.getStatusMessage().getMessage();
        } else {
            // Empty string rather than null, so callers can call isEmpty and setText on the result
            // directly.
            return "";
        }
    }

    /**
     * Returns the status header, falls back to the status message when the header is null, and
     * returns an empty string when both or the whole status message are missing.
     */
    private String getStatusHeader() {
        // Header present: it is the primary status line.
        if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getHeader() != null) {
            return messageDetails.getStatusMessage().getHeader();
        } else if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getMessage() != null) {
            // No header: the message takes the header's place, matching the empty result
            // getStatusMessage gives in this case.
            return messageDetails.getStatusMessage().getMessage();
        } else {
            // Empty string so paintUI can test it with StringUtils.isEmpty and substring safely
            // after that test.
            return "";
        }
    }

    ///
    //Used to paint the UI
    ///

    private void paintUI() {

        // App.activity is a static activity reference; when it is null nothing is painted, since
        // later steps read colors from it and show dialogs over it.
        if (App.activity == null) {
            return;
        }

        // Searches only when the id is non-empty and the cached list exists; otherwise
        // messageDetails keeps its previous value, null on a first paint.
        if (!StringUtils.isEmpty(msgId[0]) && AppSingleton.getInstance().getAppRefreshNotificationList() != null) {

            // The first notification whose message id equals msgId[0], ignoring case, wins; the
            // break below stops the scan there.
            for (AppRefreshNotificationListPojo notificationList :
                    AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                // Duplicate ids in the cached list are never reached past the first match.
                if (msgId[0].equalsIgnoreCase(notificationList.getMsgId())) {
                    // The notification's id selects the special type; any other or null id leaves
                    // messageType as it was.
                    if (notificationList.getId() != null && notificationList.getId().equalsIgnoreCase(MessageType.PROFILE.getMessageType())) {
                        messageType = MessageType.PROFILE;
                    } else if (notificationList.getId() != null && notificationList.getId().equalsIgnoreCase(MessageType.RG_SECURITY_INSTALL.getMessageType())) {
                        messageType = MessageType.RG_SECURITY_INSTALL;
                    }

                    // May be null even when the message is found, which sends paintUI down the
                    // not-found path below.
                    messageDetails = notificationList.getDetails();

                    // Runs on every paint that finds the message, so resuming the fragment posts
                    // the read mark again.
                    markAsRead(notificationList);

                    // Draw the bookmark icon from the cached flag before the user can tap it.
                    toggleBookmarkIcon(notificationList.isBookmarked());

                    // The notification object rides on the view tag; onClick reads it back for
                    // bookmark toggling and CTA audit tags, which is why the bookmark listener is
                    // attached only after the tag is set.
                    ivBookmark.setTag(notificationList);
                    ivBookmark.setOnClickListener(this);

                    // deleteMessage reads this tag to return the message id to the parent fragment
                    // manager.
                    tvDelete.setTag(notificationList);
                    tvDelete.setOnClickListener(this);

                    // Stop after the first match so later notifications cannot overwrite
                    // messageType or the tags.
                    break;
                }
            }
        }

        // The optional second argument part flags an advanced security offer; this block runs
        // whether or not the message was found.
        if (msgId != null && msgId.length > 1 && "shm.advance.security.offer".equalsIgnoreCase(msgId[1])) {
            // Both values are null when the last app refresh status or its IoT security status is
            // missing.
            IoTSecurityStatus ioTSecurityStatus = AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() : null;
            // Advanced security state of that same IoT status, read only when the status exists.
            AdvancedSecurity advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null ?
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() : null;
            // The sheet opens when the IoT status is missing, not enabled, not installed, or
            // eligible for advance or combo, or when an advanced security status exists but is
            // none of "initializing", "destroying" or "up" (ignoring case). Example: enabled,
            // installed, not eligible, status "up" gives no sheet; the same with status "failed"
            // opens it.
            if (ioTSecurityStatus == null || ioTSecurityStatus != null && (!ioTSecurityStatus.isEnabled() || !ioTSecurityStatus.isInstalled() || ioTSecurityStatus.isEligibleForAdvance() || ioTSecurityStatus.isEligibleForCombo())
                    || advancedSecurity != null && !"initializing".equalsIgnoreCase(advancedSecurity.getStatus()) && !"destroying".equalsIgnoreCase(advancedSecurity.getStatus()) && !"up".equalsIgnoreCase(advancedSecurity.getStatus())) {
                // Arguments passed to the sheet's factory method: true and the "MessageCenter"
                // source label.
                IOTAdvancedActivationBottomSheetFragment iotAdvancedActivationBottomSheetFragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "MessageCenter");
                iotAdvancedActivationBottomSheetFragment.setShowsDialog(true);
                // Shown on the activity's fragment manager under the "ADVANCE_SECURITY" tag;
                // requireActivity throws if the fragment is detached.
                iotAdvancedActivationBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
            }
        }

        // Details found: full paint. Null details go to the not-found or still-loading branches at
        // the end of this method.
        if (messageDetails != null) {
            // The status banner and the grey border are exclusive: a status message shows the
            // banner and hides the border, and no status message does the reverse.
            vConstraint.setVisibility(messageDetails.getStatusMessage() == null ?
                    View.GONE : View.VISIBLE);
            vGreyBorder.setVisibility(messageDetails.getStatusMessage() == null ?
                    View.VISIBLE : View.GONE);
            // An order summary icon containing "DRILL_IN_SUMMARY" wins over the details icon;
            // contains is used so "DRILL_IN_SUMMARY_GATEWAY" matches here and then picks its exact
            // image in dynamicSummary.
            if (messageDetails.getOrderSummary() != null && messageDetails.getOrderSummary().getIcon() != null
                    && messageDetails.getOrderSummary().getIcon().contains("DRILL_IN_SUMMARY")) {
                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_check_circle_lt_blue));
                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                tvDelete.setTextColor(App.activity.getColor(R.color.colorTextHighEmphasis));
                // Summary block is shown only in this branch; the other icon branches leave its
                // visibility as the layout sets it.
                rlSummary.setVisibility(View.VISIBLE);
                tvSummaryCost.setText(messageDetails.getOrderSummary().getPrice());
                tvSummaryHeader.setText(messageDetails.getOrderSummary().getHeader());
                tvSummaryMessage.setText(messageDetails.getOrderSummary().getMessage());
                tvSummarySubHeader.setText(messageDetails.getOrderSummary().getSubHeader());
                // The icon is non-null here because the condition above checked it, which the
                // switch in dynamicSummary needs.
                dynamicSummary(messageDetails.getOrderSummary().getIcon(), tvSummarySubHeader, ivSummary);
            } else
                //Message Info
                if (messageDetails.getIcon() != null && "INFO".equalsIgnoreCase(messageDetails.getIcon())) {
                    // Each remaining branch compares the details icon case-insensitively and the
                    // first match wins; a null icon fails every test and falls through to the
                    // final else. INFO sets only the type icon, leaving the back arrow and delete
                    // color as they are.
                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_information_circle_lt_blue));
                } else
                    //Message Checkmark
                    if (messageDetails.getIcon() != null && "DRILL_IN_CHECKMARK".equalsIgnoreCase(messageDetails.getIcon())) {
                        // Checkmark on the light variant: dark chevron and unchanged delete color.
                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_check_circle_lt_blue));
                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                    } else
                        //Profiles
                        if (messageDetails.getIcon() != null && "DRILL_IN_PROFILE".equalsIgnoreCase(messageDetails.getIcon())) {
                            // Profile icon: like INFO, only the type icon changes.
                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_person_group_blue));
                        } else
                            //Profile Created
                            if (messageDetails.getIcon() != null && "DRILL_IN_PROFILE_CREATED".equalsIgnoreCase(messageDetails.getIcon())) {
                                // Branches that pick the white chevron also set the delete text to
                                // colorWhite, so the back arrow and delete label always switch to
                                // the white style together.
                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_person_plus_blue));
                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                            } else
                                //Profile Resumed
                                if (messageDetails.getIcon() != null && "DRILL_IN_PROFILE_RESUMED".equalsIgnoreCase(messageDetails.getIcon())) {
                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_play_circle_blue));
                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                } else
                                    //Profile Paused
                                    if (messageDetails.getIcon() != null && "DRILL_IN_PROFILE_PAUSED".equalsIgnoreCase(messageDetails.getIcon())) {
                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_pause_circle_blue));
                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                        tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                    } else
                                        //Profile Updated
                                        if (messageDetails.getIcon() != null && "DRILL_IN_PROFILE_UPDATED".equalsIgnoreCase(messageDetails.getIcon())) {
                                            // Profile updated uses the same white style as
                                            // created, resumed and paused, differing only in the
                                            // icon.
                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_person_check_blue));
                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                            tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                        } else
                                            //Alert Shield with DK Blue BG
                                            if (messageDetails.getIcon() != null && "DRILL_IN_SHIELD_ALERT".equalsIgnoreCase(messageDetails.getIcon())) {
                                                // Alert shield uses the dark-blue shield drawable
                                                // and the white style.
                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_exclaimation_shield_dk_blue));
                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                            } else
                                                //Settings
                                                if (messageDetails.getIcon() != null && "DRILL_IN_SETTINGS".equalsIgnoreCase(messageDetails.getIcon())) {
                                                    // Settings and the other light-blue icons pair with
                                                    // the dark chevron and leave the delete color alone.
                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_gear_lt_blue));
                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                } else
                                                    //Sync
                                                    if (messageDetails.getIcon() != null && "DRILL_IN_SYNC".equalsIgnoreCase(messageDetails.getIcon())) {
                                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_check_sync_lt_blue));
                                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                    } else
                                                        //Device Unblocked
                                                        if (messageDetails.getIcon() != null && "DRILL_IN_DEVICE_UNBLOCKED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_check_circle_blue));
                                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                            tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                        } else
                                                            //Device Blocked
                                                            if (messageDetails.getIcon() != null && "DRILL_IN_DEVICE_BLOCKED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_restricted_blue));
                                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                            } else
                                                                //Device Unpaused
                                                                if (messageDetails.getIcon() != null && "DRILL_IN_DEVICE_UNPAUSED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_play_circle_blue));
                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                } else
                                                                    //Device Paused
                                                                    if (messageDetails.getIcon() != null && "DRILL_IN_DEVICE_PAUSED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_pause_circle_blue));
                                                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                        tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                    } else
                                                                        //WiFi SSID or Password Changed
                                                                        if (messageDetails.getIcon() != null && ("DRILL_IN_WIFI_SSID_CHANGED".equalsIgnoreCase(messageDetails.getIcon()) || "DRILL_IN_WIFI_PASSWORD_CHANGED".equalsIgnoreCase(messageDetails.getIcon()))) {
                                                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_pencil_lt_blue));
                                                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                        } else
                                                                            //Guest Network Disabled
                                                                            if (messageDetails.getIcon() != null && "DRILL_IN_GUEST_NETWORK_DISABLED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_wifi_off_lt_blue));
                                                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                            } else
                                                                                //Guest Network Enabled or WiFi Scan
                                                                                if (messageDetails.getIcon() != null && ("DRILL_IN_GUEST_NETWORK_ENABLED".equalsIgnoreCase(messageDetails.getIcon()) || "DRILL_IN_WIFI_MANUALLY_SCAN_NOW".equalsIgnoreCase(messageDetails.getIcon()))) {
                                                                                    // Guest network enabled and manual Wi-Fi scan share
                                                                                    // the Wi-Fi icon.
                                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_wifi_lt_blue));
                                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                } else
                                                                                    //Arrived
                                                                                    if (messageDetails.getIcon() != null && "DRILL_IN_ARRIVED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_box_lt_blue));
                                                                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                    } else
                                                                                        //Shipped
                                                                                        if (messageDetails.getIcon() != null && "DRILL_IN_SHIPPED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_truck_lt_blue));
                                                                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                        } else
                                                                                            //Scheduled
                                                                                            if (messageDetails.getIcon() != null && "DRILL_IN_SCHEDULED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_calendar_2_lt_blue));
                                                                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                            } else
                                                                                                // Privacy Eye
                                                                                                if (messageDetails.getIcon() != null && "DRILL_IN_PRIVACY_EYE".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                    // Privacy eye, website, devices, Wi-Fi and shield
                                                                                                    // globe all use dark-blue drawables with the white
                                                                                                    // style.
                                                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_eye_dk_blue));
                                                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                } else
                                                                                                    //Website
                                                                                                    if (messageDetails.getIcon() != null && "DRILL_IN_WEBSITE".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_website_dk_blue));
                                                                                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                        tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                    } else
                                                                                                        //Devices Dk Blue BG
                                                                                                        if (messageDetails.getIcon() != null && "DRILL_IN_DEVICES".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_devices_2_dk_blue));
                                                                                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                            tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                        } else
                                                                                                            //WiFi Dk Blue BG
                                                                                                            if (messageDetails.getIcon() != null && "DRILL_IN_WIFI".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_wifi_dk_blue));
                                                                                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                                tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                            } else
                                                                                                                //Shield Globe Checkmark Dk Blue BG
                                                                                                                if (messageDetails.getIcon() != null && "DRILL_IN_SHIELD_GLOBE".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_check_shield_dk_blue));
                                                                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                                } else
                                                                                                                    //Global Internet Connection
                                                                                                                    if (messageDetails.getIcon() != null && "DRILL_IN_GLOBE_CONNECTED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                        ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_global_network_lt_blue));
                                                                                                                        ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                                                    } else
                                                                                                                        // Globe Lock
                                                                                                                        if (messageDetails.getIcon() != null && "DRILL_IN_GLOBE_LOCK".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                            // Globe lock is the only branch that resizes the
                                                                                                                            // back arrow.
                                                                                                                            ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_internet_lock_lt_blue));
                                                                                                                            ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                                                            // Scales the back arrow to half size on both axes;
                                                                                                                            // no branch in this method sets the scale back.
                                                                                                                            ivCardBack.setScaleY(0.5f);
                                                                                                                            ivCardBack.setScaleX(0.5f);
                                                                                                                        } else
                                                                                                                            //Global Internet Disconnection
                                                                                                                            if (messageDetails.getIcon() != null && "DRILL_IN_GLOBE_DISCONNECTED".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                                // Globe disconnected uses the blocked-internet
                                                                                                                                // drawable with the dark chevron.
                                                                                                                                ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_global_internet_blocked_lt_blue));
                                                                                                                                ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_1p));
                                                                                                                            } else
                                                                                                                                //Alert
                                                                                                                                if (messageDetails.getIcon() != null && "DRILL_IN_ALERT".equalsIgnoreCase(messageDetails.getIcon())) {
                                                                                                                                    // Alert is the last named code; anything after it is
                                                                                                                                    // the catch-all.
                                                                                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_exclaimation_circle_dk_blue));
                                                                                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                                                } else {
                                                                                                                                    // Catch-all for null or unrecognised icon codes:
                                                                                                                                    // offers drawable with the white style.
                                                                                                                                    ivNotificationType.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_ms_offers));
                                                                                                                                    ivCardBack.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_chevron_left_white_1p));
                                                                                                                                    tvDelete.setTextColor(App.activity.getColor(R.color.colorWhite));
                                                                                                                                }

            // Status Wrench
            if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_WRENCH".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                // Status icon chosen from the status message's own icon code, case-insensitively,
                // first match wins; a missing status message, null code or unknown code leaves
                // ivStatusIcon as the layout sets it.
                ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_wrench));
            } else
                // Generic Status
                if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_GENERIC".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                    // Generic status replaces the icon with the first letter of the status header;
                    // header "Kitchen" shows "K".
                    ivStatusIcon.setVisibility(View.GONE);

                    // Guard so substring(0, 1) never runs on an empty header; in that case the
                    // initial view is still shown with its existing text.
                    if (!StringUtils.isEmpty(getStatusHeader())) {
                        tvProfileInitial.setText(getStatusHeader().substring(0, 1));
                    }

                    // Shown even when no initial was set above.
                    tvProfileInitial.setVisibility(View.VISIBLE);
                } else
                    // Warning Status
                    if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_WARNING".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                        // Warning and the device and network codes below only swap the drawable;
                        // visibility and dividers stay as they are.
                        ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
                    } else
                        // Device Blocked
                        if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_DEVICE_BLOCKED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                            ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_block_outline_red));
                        } else
                            // Device Unblocked
                            if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_DEVICE_UNBLOCKED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_custom_unblock_32));
                            } else
                                // Device Paused
                                if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_DEVICE_PAUSED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                    ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_pause_circle_blue));
                                } else
                                    // Device Unpaused
                                    if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_DEVICE_UNPAUSED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                        ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_play_circle_blue));
                                    } else
                                        // Guest Network Disabled
                                        if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_GUEST_NETWORK_DISABLED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                            ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_wifi_disconnected));
                                        } else
                                            // Guest Network Enabled
                                            if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_GUEST_NETWORK_ENABLED".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                                ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_wifi));
                                            } else
                                                // Green Checkmark Completed
                                                if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_GREEN_CHECKMARK".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                                    // Green checkmark and clock also swap the short
                                                    // divider for the expanded one; other status codes
                                                    // leave the divider state unchanged.
                                                    ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_check_circle_filled_green));
                                                    dividerExpanded.setVisibility(View.VISIBLE);
                                                    divider.setVisibility(View.GONE);
                                                } else
                                                    // Clock
                                                    if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_CLOCK".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                                        // Clock gets the same divider swap as the green
                                                        // checkmark.
                                                        ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_clock));
                                                        dividerExpanded.setVisibility(View.VISIBLE);
                                                        divider.setVisibility(View.GONE);
                                                    } else
                                                        // Alert
                                                        if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getIcon() != null && "DRILL_IN_STATUS_ALERT".equalsIgnoreCase(messageDetails.getStatusMessage().getIcon())) {
                                                            // Red alert is the last status code checked; an
                                                            // unmatched code leaves the icon unchanged.
                                                            ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(App.getAppContext(), R.drawable.vector_alert_circle_filled_red));
                                                        }

            // Details exist, so the spinner gives way to the content container.
            lavSpinner.setVisibility(View.GONE);
            llMainContainer.setVisibility(View.VISIBLE);

            // Details header first, then the status message; when both are null the header text
            // keeps whatever it showed before.
            if (messageDetails.getHeader() != null) {
                tvNotificationHeader.setText(messageDetails.getHeader());
            } else if (messageDetails.getStatusMessage() != null && messageDetails.getStatusMessage().getMessage() != null) {
                tvNotificationHeader.setText(messageDetails.getStatusMessage().getMessage());
            }

            // Both placeholders of the format resource come from the same timestamp value: the
            // formatted date and month, then the formatted time.
            String timeStamp = String.format(getString(R.string.message_3849), DateUtils.getFormattedDateAndMonth(Long.valueOf(messageDetails.getTimeStamp()), true), DateUtils.getFormattedTime(Long.valueOf(messageDetails.getTimeStamp())));

            // The same string is used for the visible text and, with "m" appended, for the content
            // description.
            tvNotificationTimeStamp.setText(timeStamp);
            tvNotificationTimeStamp.setContentDescription(timeStamp + "m");

            // Status header line; see getStatusHeader for its fallback to the message.
            tvStatus.setText(getStatusHeader());

            // Empty whenever the status message lacks a header or message, which drives the swap
            // below.
            String subStatus = getStatusMessage();

            tvSubStatus.setText(subStatus);
            // Hidden when empty, but the check just below turns it visible again.
            tvSubStatus.setVisibility(subStatus.isEmpty() ?
                    View.GONE : View.VISIBLE);

            // With no separate sub-status the header text moves into the sub-status view and the
            // status view is hidden. Trace: header "Device paused" and message "Until 9 PM" keep
            // both lines; message "Paused" alone gives status "Paused" and sub "", so the
            // sub-status shows "Paused" and the status line hides.
            if (tvSubStatus.getVisibility() == View.GONE) {
                tvSubStatus.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                // getStatusHeader is read again, so the moved text equals what tvStatus held.
                tvSubStatus.setText(getStatusHeader());
            }

            // Metadata rows are rebuilt from scratch on each paint.
            if (messageDetails.getMetaData() != null) {

                // Cleared first because paintUI runs on every resume; without this the rows would
                // be added again each time.
                llMetaDataContainer.removeAllViews();

                for (AppRefreshNotificationListPojo.DetailsBean.MetaDataBean metaDataBean : messageDetails.getMetaData()) {

                    // One row layout per metadata entry, inflated with no parent and attached by
                    // addView below.
                    View metaDataRootView = getLayoutInflater().inflate(R.layout.fragment_notification_details_meta_data, null, false);
                    TextView textViewHeader = metaDataRootView.findViewById(R.id.tvMetaDataHeader);
                    TextView textViewBody = metaDataRootView.findViewById(R.id.tvMetaDataBody);

                    if (metaDataBean.getHeader() != null) {
                        // Headers are trimmed; a null header shows an empty string so a reused
                        // view never keeps old text.
                        textViewHeader.setText(metaDataBean.getHeader().trim());
                    } else {
                        textViewHeader.setText("");
                    }

                    if (metaDataBean.getBody() != null) {
                        // Body is trimmed, then each break token becomes a newline: "  Line
                        // A<br>Line B " shows as two lines "Line A" and "Line B".
                        textViewBody.setText(new SpannableStringBuilder(metaDataBean.getBody().trim().replace(BREAK, "\n")));
                    } else {
                        textViewBody.setText("");
                    }

                    // Rows keep the server's list order.
                    llMetaDataContainer.addView(metaDataRootView);
                }
            }

            // Offers use the same container and clear it again, so when both metadata and offers
            // exist only the offers rows remain.
            if (messageDetails.getOffers() != null) {

                llMetaDataContainer.removeAllViews();

                for (AppRefreshNotificationListPojo.DetailsBean.OffersBean offerBean : messageDetails.getOffers()) {

                    // Offer row layout with its own icon and message views.
                    View offerRootLayout = getLayoutInflater().inflate(R.layout.fragment_notification_details_offer_data, null, false);
                    ImageView imageViewIcon = offerRootLayout.findViewById(R.id.icon);
                    TextView textViewMessage = offerRootLayout.findViewById(R.id.message);

                    // The icon is only made visible; its image is whatever the row layout defines.
                    if (offerBean.getIcon() != null) {
                        imageViewIcon.setVisibility(View.VISIBLE);
                    }

                    if (offerBean.getMessage() != null) {
                        // Offer message is parsed as HTML with flag 0, the legacy parsing mode, so
                        // markup shows as styled text.
                        textViewMessage.setText(new SpannableStringBuilder(Html.fromHtml(offerBean.getMessage(), 0)));
                    } else {
                        textViewMessage.setText("");
                    }

                    llMetaDataContainer.addView(offerRootLayout);
                }

                // Defaults to empty so Html.fromHtml always receives a non-null string, clearing
                // the disclaimer when none is sent.
                String disclaimerMessage = "";

                if (messageDetails.getDisclaimer() != null) {
                    disclaimerMessage = messageDetails.getDisclaimer();
                }
                tvDisclaimerMessage.setText(new SpannableStringBuilder(Html.fromHtml(disclaimerMessage, 0)));

                // Offers use the primary button instead of btnCTA; this needs getCta() to be
                // non-null whenever offers are present.
                btnCTA.setVisibility(View.GONE);
                primaryCTA.setVisibility(View.VISIBLE);
                primaryCTA.setText(messageDetails.getCta().getLabel());
                // The primary button shares onClick's CTA branch with btnCTA, matched by its id.
                primaryCTA.setOnClickListener(this);
            }

            // CTA area state: excluded shows the conditional layout; otherwise an enabled CTA
            // shows the button, a disabled CTA shows its label as text, and no CTA hides all four
            // views. Runs after the offers block, so showCTAUI sees whether primaryCTA is visible.
            if (messageDetails.isExcluded()) {
                showConditionalUI();
            } else {
                if (messageDetails.getCta() != null) {

                    if (messageDetails.getCta().isEnabled()) {
                        showCTAUI();
                    } else {
                        // A disabled CTA is still described by its label, shown as plain text.
                        showNoCTAUI();
                    }
                } else {
                    // No CTA: hide the divider, the button, the conditional layout and the no-CTA
                    // text together.
                    dividerCTA.setVisibility(View.GONE);
                    btnCTA.setVisibility(View.GONE);
                    llConditionalCTA.setVisibility(View.GONE);
                    tvNoCTA.setVisibility(View.GONE);
                }
            }

            // Hands the header view, alone in a list, to the shared accessibility helper with a
            // 200L argument.
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvNotificationHeader),
                    null, 200L);
        } else if (AppSingleton.getInstance().notificationsListAsyncTask == null || (AppSingleton.getInstance().notificationsListAsyncTask != null && AppSingleton.getInstance().notificationsListAsyncTask.isFinished())) {

            // Reached when no details were found and no list load is pending (the shared task is
            // null or finished): show the spinner, then leave the screen after 1000 ms.
            llMainContainer.setVisibility(View.GONE);
            lavSpinner.setVisibility(View.VISIBLE);

            // The message was not found after loading finished; leave the details screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only a security install message with a live activation listener looks for an
                    // activation card; messageType is non-DEFAULT here only if the message was
                    // found without details or an earlier paint set it.
                    if (messageType == MessageType.RG_SECURITY_INSTALL && onActivateSecurityListener != null) {
                        // Scans the cached For You cards in order; the first card that Utility
                        // identifies as an IoT activation card ends the search.
                        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                                if (Utility.Companion.getInstance().isIotActivationCard(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                                    // Pops this fragment synchronously before opening the sheet,
                                    // so the sheet appears over the previous screen.
                                    requireActivity().getSupportFragmentManager().popBackStackImmediate();
                                    // Opens the activation sheet with flags true and false and the
                                    // "MessageCenter" source, then returns so the fallback
                                    // navigation below is skipped.
                                    onActivateSecurityListener.showIOTActivateSecuritySheet(true, false, "MessageCenter");
                                    return;
                                }
                            }
                        }
                        try {
                            // No activation card: remove fragments up to and including the details
                            // tag and navigate to the notification center; exceptions thrown by
                            // this call are caught here.
                            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_NOTIFICATION_DETAILS", 1, "FRAGMENT_TAG_NOTIFICATION_CENTER", null);
                        } catch (Exception e) {

                        }
                    } else {
                        try {
                            // Other message types go straight to the notification center the same
                            // way.
                            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("FRAGMENT_TAG_NOTIFICATION_DETAILS", 1, "FRAGMENT_TAG_NOTIFICATION_CENTER", null);
                        } catch (Exception e) {

                        }
                    }
                }
            }, 1000);
        } else {
            // A list load is still running: keep the spinner up; onNotificationsListPostExecute
            // repaints when that load reports back to this fragment.
            llMainContainer.setVisibility(View.GONE);
            lavSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the enabled CTA: btnCTA appears only when primaryCTA is not visible, then it gets the
     * CTA label and click listener while the conditional and no-CTA views hide and the divider
     * shows.
     */
    private void showCTAUI() {
        // Offers already put the label on primaryCTA, so showing btnCTA too would give two buttons
        // for one CTA.
        btnCTA.setVisibility(primaryCTA.getVisibility() == View.VISIBLE ?
                View.GONE : View.VISIBLE);
        btnCTA.setText(messageDetails.getCta().getLabel());
        // Re-enabled and re-wired on each paint; the exception flow in onClick removes this
        // listener while its request runs.
        btnCTA.setEnabled(true);
        btnCTA.setOnClickListener(this);
        llConditionalCTA.setVisibility(View.GONE);
        tvNoCTA.setVisibility(View.GONE);
        dividerCTA.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the summary image by exact icon code; an unlisted code that still contains
     * "DRILL_IN_SUMMARY" leaves ivSummary unchanged. The switch needs a non-null icon, which its
     * only caller checks first.
     */
    private void dynamicSummary(String icon, TextView tvSummarySubHeader, ImageView ivSummary) {
        switch (icon) {
            case "DRILL_IN_SUMMARY_GATEWAY":
                ivSummary.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_gateway));
                break;
            case "DRILL_IN_SUMMARY_EXTENDER_ONE":
                ivSummary.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_one));
                break;
            case "DRILL_IN_SUMMARY_EXTENDER_TWO":
                ivSummary.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_two));
                break;
            // Service and three share one image.
            case "DRILL_IN_SUMMARY_EXTENDER_SERVICE":
            case "DRILL_IN_SUMMARY_EXTENDER_THREE":
                ivSummary.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.mt_extender4971_medium_three));
                break;
        }

    }

    /**
     * Disabled CTA: hides the button and conditional layout and shows the CTA label as plain text
     * with the divider.
     */
    private void showNoCTAUI() {
        btnCTA.setVisibility(View.GONE);
        llConditionalCTA.setVisibility(View.GONE);
        tvNoCTA.setVisibility(View.VISIBLE);
        // Label comes from the same CTA object, so getCta() must be non-null when this runs.
        tvNoCTA.setText(messageDetails.getCta().getLabel());
        dividerCTA.setVisibility(View.VISIBLE);
    }

    /**
     * Excluded state: hides the divider, button and no-CTA text and shows only the conditional
     * layout, which holds the exception list button.
     */
    private void showConditionalUI() {
        dividerCTA.setVisibility(View.GONE);
        btnCTA.setVisibility(View.GONE);
        llConditionalCTA.setVisibility(View.VISIBLE);
        tvNoCTA.setVisibility(View.GONE);
    }

    /**
     * The parameter is the bookmark state itself: true draws the filled bookmark, false the
     * outline.
     */
    private void toggleBookmarkIcon(boolean shouldToggle) {
        if (shouldToggle) {
            ivBookmark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_bookmark_filled_32));
        } else {
            ivBookmark.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_bookmark));
        }
    }

    /**
     * Casts the host to both required listeners; a host that implements either one only fails
     * attachment with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        // Base attach first, as the framework expects.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Second listener checked separately, so its own error message names the missing
        // interface.
        if (context instanceof OnActivateSecurityListener) {
            onActivateSecurityListener = (OnActivateSecurityListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Interface");
        }
    }

    /**
     * Drops both host references so the detached fragment does not hold the activity; callbacks
     * arriving later must check mListener or isVisible.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared together with the activation listener below.
        mListener = null;
        onActivateSecurityListener = null;
    }

    /**
     * Dispatches by view id: the two CTA buttons, the exception list button, bookmark, back arrow
     * and delete.
     */
    @Override
    public void onClick(View view) {
        // Both CTA buttons share this routing, which reads the field messageDetails through this,
        // since the local below shadows it.
        if (view.getId() == R.id.btnCTA || view.getId() == R.id.btnPrimary) {
            // The notification stored on the bookmark tag, used only for its audit tag name; null
            // when paintUI never found the message.
            AppRefreshNotificationListPojo messageDetails = (AppRefreshNotificationListPojo) ivBookmark.getTag();
            // Audit tag is sent only when the notification has a non-empty tag name.
            if (messageDetails != null && !StringUtils.isEmpty(messageDetails.getTagName())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageDetails_CTA", "", messageDetails.getTagName(), "");
            }
            // Call to Activate RG SECURITY.
            if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && (this.messageDetails.getCta().getType().equals("FORYOU") || this.messageDetails.getCta().getType().equals("APPNAV"))
                    && messageType == MessageType.DEFAULT
                    && ("RG_SECURITY_OFFER".equalsIgnoreCase(this.messageDetails.getCta().getId()) || "RG_SECURITY_OFFER".equalsIgnoreCase(this.messageDetails.getCta().getUrl()))) {

                // First branch: a FORYOU or APPNAV CTA whose id or url is "RG_SECURITY_OFFER", on
                // a DEFAULT message. While the security service status is "initializing" only an
                // alert is shown.
                if ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                        && "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus()))) {
                    // Single-button alert over App.activity; the return below stops the activation
                    // flow.
                    Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getResources().getString(R.string.header_3685),
                            getResources().getString(R.string.message_4085), getResources().getString(R.string.cta_64),
                            false);
                    return;
                }

                // When the IoT status reports security already installed, a dialog is shown whose
                // button opens the app preferences screen instead of the activation flow.
                if (App.activity != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                    if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isInstalled()) {
                        // requireActivity is used for the dialog, so this branch needs the
                        // fragment attached.
                        DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_4517),
                                getString(R.string.message_4518), getString(R.string.cta_69),
                                true, new OnDialogInteractionListener() {
                                    @Override
                                    public void onPositiveButtonClicked(Dialog alertDialog) {
                                        alertDialog.dismiss();

                                        // mListener may have been cleared if the fragment detached
                                        // while the dialog was open.
                                        if (mListener != null) {
                                            mListener.navigateTo(4, "APP_PREFERENCES", "", null);
                                        }
                                    }
                                });
                        return;
                    }
                }

                // Status missing or not installed: navigate to the activation card; the listener
                // is non-null while attached because onAttach requires it.
                onActivateSecurityListener.navigateToIOTActivationCard(true);
            } else if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && this.messageDetails.getCta().getUrl() != null
                    && this.messageDetails.getCta().getType().equals("APPNAV") && (messageType == MessageType.DEFAULT || messageType == MessageType.PROFILE)
                    && this.messageDetails.getCta().getUrl().equals("profile")) {
                // Profile branch: APPNAV CTA with url "profile" on a DEFAULT or PROFILE message.
                // The CTA id must match a cached profile id, ignoring case, to navigate.
                if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {
                    for (AppRefreshProfilesPOJO profile : AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles()) {
                        // The first matching profile opens its management screen with the CTA id
                        // as the argument, then returns.
                        if (profile.getId().equalsIgnoreCase(this.messageDetails.getCta().getId())) {
                            mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", this.messageDetails.getCta().getId(), null);
                            return;
                        }
                    }
                }

                // No cached profiles or no match: show a single-button alert instead of
                // navigating.
                Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_4599),
                        getString(R.string.message_4600), getString(R.string.cta_64),
                        false);
            } else if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && this.messageDetails.getCta().getType().equals("APPNAV")
                    && this.messageDetails.getCta().getUrl() != null && NETWORKS.equalsIgnoreCase(this.messageDetails.getCta().getUrl())) {
                // Networks url opens the Wi-Fi network information screen, then sends its audit
                // tag.
                mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMyWiFi", "", "", "");
            } else if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && this.messageDetails.getCta().getType().equals("APPNAV")
                    && this.messageDetails.getCta().getUrl() != null && DEVICE.equalsIgnoreCase(this.messageDetails.getCta().getUrl())) {
                // Device url: the CTA id is looked up as a MAC in the cached devices; missing
                // devices data or an empty id makes the lookup result null.
                if ((AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null && !StringUtils.isEmpty(this.messageDetails.getCta().getId()) ?
                        Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), this.messageDetails.getCta().getId()) : null) != null) {
                    // Device found: open its settings screen with the same id.
                    mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", this.messageDetails.getCta().getId(), null);
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationViewConnectedDevice", "", "", "");
                } else {
                    // Unknown device: single-button alert instead of navigation.
                    Utility.Companion.getInstance().showSingleCTAAlertDialog(App.activity, getString(R.string.header_4601),
                            getString(R.string.message_4602), getString(R.string.cta_64),
                            false);
                }
            } else if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && this.messageDetails.getCta().getType().equals("APPNAV")
                    && this.messageDetails.getCta().getUrl() != null && CALL_CARE.equalsIgnoreCase(this.messageDetails.getCta().getUrl())) {
                // Care url starts the technical support call through Utility.
                Utility.Companion.getInstance().callTechnicalSupport(App.getAppContext());
            } else if (this.messageDetails.getCta() != null && this.messageDetails.getCta().getType() != null && this.messageDetails.getCta().getType().equals("EXTERNAL_URL")
                    && this.messageDetails.getCta().getUrl() != null) {
                // External URL CTAs open the url with an ACTION_VIEW intent, leaving the choice of
                // app to the system.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.messageDetails.getCta().getUrl())));
            } else {
                // Fallback for every other CTA, including a null one: a two-button confirmation
                // that, when accepted, adds a security exception for this message.
                if (App.activity != null) {
                    DialogSingleton.getInstance().showTwoButtonDialog(App.activity,
                            App.getAppContext().getString(R.string.header_3844),
                            App.getAppContext().getString(R.string.message_3900),
                            App.getAppContext().getString(R.string.cta_3856),
                            App.getAppContext().getString(R.string.cta_54), false, new OnDialogInteractionListener() {
                                @Override
                                public void onPositiveButtonClicked(Dialog alertDialog) {
                                    alertDialog.dismiss();

                                    // Removes btnCTA's listener while the request runs so repeated
                                    // taps cannot post it twice; onPostExecuteAddExceptionTask
                                    // puts it back on failure.
                                    btnCTA.setOnClickListener(null);
                                    // Any list load held on AppSingleton is cancelled before the
                                    // exception is posted.
                                    if (AppSingleton.getInstance().notificationsListAsyncTask != null) {
                                        AppSingleton.getInstance().notificationsListAsyncTask.cancel(true);
                                    }

                                    // This fragment is the callback, so the result arrives in
                                    // onPostExecuteAddExceptionTask.
                                    PostIotSecurityAddExceptionAsyncTask postIotSecurityAddExceptionAsyncTask = new PostIotSecurityAddExceptionAsyncTask(NotificationDetailsFragment.this);
                                    // The message id from the argument is the single task
                                    // parameter.
                                    new ExecutorTask().executeOnExecutor(postIotSecurityAddExceptionAsyncTask, msgId[0]);
                                }

                                @Override
                                public void onNegativeButtonClicked(Dialog alertDialog) {
                                    // Declining only closes the dialog.
                                    alertDialog.dismiss();
                                }
                            });
                }
            }
        } else if (view.getId() == R.id.btnViewExceptionList) {
            // Clears any snack bar before opening the exclusions screen.
            CustomSnackBarSingleton.getInstance().dismiss();

            // Opens the exclusions screen with null for the other navigation arguments, then sends
            // its audit tag.
            mListener.navigateTo(null, "FRAGMENT_TAG_EXCLUSIONS", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageViewSecurityException", "", "", "");
        } else if (view.getId() == R.id.ivBookmark) {
            // The tag exists only after paintUI found the message, which is also when this
            // listener was attached.
            AppRefreshNotificationListPojo notificationListPojo = (AppRefreshNotificationListPojo) ivBookmark.getTag();

            // Audit tag only when adding a bookmark, not when removing one, and only with a
            // non-empty tag name.
            if (!notificationListPojo.isBookmarked() && !StringUtils.isEmpty(notificationListPojo.getTagName())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationMessageDetails_Bookmarked", "", notificationListPojo.getTagName(), "");
            }

            // Passes the inverse of the current flag: a bookmarked message gets false and vice
            // versa.
            bookmarkNotification(notificationListPojo, notificationListPojo.isBookmarked() ? false : true);
            // Reads the flag bookmarkNotification already flipped, so the icon shows the new state
            // before the server replies.
            toggleBookmarkIcon(notificationListPojo.isBookmarked());

        } else if (view.getId() == R.id.ivCardBack && App.activity != null) {
            // The back arrow acts as the system back, and only while App.activity is set.
            App.activity.onBackPressed();
        } else if (view.getId() == R.id.tvDelete) {
            // Delete hands the message id back to the previous screen through the fragment result
            // API.
            deleteMessage();
        }
    }

    ///
    // Deletes the Message.
    ///

    private void deleteMessage() {
        // Any failure, such as a missing tag, skips the result and only goes back.
        try {
            AppRefreshNotificationListPojo appRefreshNotificationListPojo = (AppRefreshNotificationListPojo) tvDelete.getTag();
            Bundle result = new Bundle();
            // The result Bundle carries the message id under "messageId".
            result.putString("messageId", appRefreshNotificationListPojo.getMsgId());
            // Delivered to the listener registered for "deleteMessageRequestKey" on the parent
            // fragment manager, which performs the actual deletion.
            getParentFragmentManager().setFragmentResult("deleteMessageRequestKey", result);
            // Leaves this screen after the result is set, so the listener receives it when the
            // previous screen is shown.
            App.activity.onBackPressed();
        } catch (Exception e) {
            // Error path: go back without sending a result.
            App.activity.onBackPressed();
        }

    }

    /**
     * On returning from the back stack, report bar settings with no back button and this
     * fragment's tag to the host.
     */
    @Override
    public void onBackStackResume() {
        if (mListener != null) {
            mListener.onFragmentInteraction(new BarSettings.Builder()
                    .setHasBack(false)
                    .setTag("FRAGMENT_TAG_NOTIFICATION_DETAILS")
                    .build());
        }
    }


    /**
     * Result of the add-exception request started from the CTA fallback dialog.
     */
    @Override
    public void onPostExecuteAddExceptionTask(Integer resultCode) {
        // Only HTTP 200 counts as success; a null or any other code takes the error path.
        if (resultCode != null && resultCode == 200) {
            // Success clears the cached IoT exclusion list on AppSingleton.
            AppSingleton.getInstance().setAlIoTExclusions(null);

            // The view is updated only while visible; the request may finish after the user has
            // left.
            if (isVisible()) {
                // Marks the cached details excluded, so the next paint also shows the conditional
                // layout.
                messageDetails.setExcluded(true);
                showConditionalUI();
            }

            // The success audit tag is sent whether or not the screen is still visible.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "AllowSecurityException", "", "", "");
        } else {
            // Failure: when still visible, re-attach the CTA listener removed before the request
            // and show a single-button error dialog.
            if (App.activity != null && isVisible()) {
                // Lets the user retry the exception from the same button.
                btnCTA.setOnClickListener(this);
                DialogSingleton.getInstance().showOneButtonDialog(requireActivity(), getString(R.string.header_3914),
                        getString(R.string.message_3845), getString(R.string.cta_50),
                        false, new OnDialogInteractionListener() {
                            @Override
                            public void onPositiveButtonClicked(Dialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        });

            }
        }
    }

    /**
     * A finished notifications list load triggers a full repaint, which either shows the details
     * or takes the not-found path.
     */
    @Override
    public void onNotificationsListPostExecute(AppRefreshNotificationListWrapperPojo notificationsArrayList, boolean statusChanged) {
        paintUI();
    }

    /**
     * Bookmark request result: the cached flag and icon were already changed in onClick, so this
     * only sends the added or removed audit tag on a 200 while visible.
     */
    @Override
    public void onPostExecuteNotificationBookmarkTask(Integer resultCode, boolean didBookmark) {
        if (isVisible() && resultCode == 200) {
            // The didBookmark flag echoes the state sent by bookmarkNotification and picks which
            // audit tag is sent.
            if (didBookmark) {
                String submessage = getString(R.string.header_4388);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "messageCenterBookmarked", "", "", "");
            } else {
                String submessage = getString(R.string.header_4391);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "messageCenterBookmarkRemoved", "", "", "");
            }
        }
    }
}
