/*
 * Shows the confirmation step for a chosen appointment slot on a For You card and sends the
 * booking to the backend. The card is looked up by index in the card list held by AppSingleton,
 * and the slot comes from the fragment arguments; initParams copies both into a
 * C2FAppointmentDetails before any view is built. updateUI fills the card's texts according to the
 * card id, and its last step, loadErrorScheduleFragment, prepares the progress, success and error
 * screens of the shared loading view. Pressing the confirm button either opens the contact sheet
 * for missing data or starts one of two async update tasks. Their callbacks switch the loading
 * view, whose CTA and back callbacks then end the flow, retry or open chat.
 */
package com.att.shm.fragments.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppointmentSchedulePojo;
import com.att.newco.core.pojo.AppointmentUpdatePojo;
import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AppointmentUpdateAsyncTask;
import com.att.shm.asynctasks.AppointmentUpdateC2FAsyncTask;
import com.att.shm.bottomsheets.ContactInfoChangeBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.DateUtils;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

/**
 * The fragment is itself the click listener, the listener for both update tasks, the loading-view
 * callback and the contact-saved callback, so every event of the confirm flow lands here and works
 * on the same selectedCardInfo and appointmentDetails.
 */
public class AppointmentConfirmCardFragment extends AppointmentBaseFragment implements
        View.OnClickListener,
        AppointmentUpdateAsyncTask.IAppointmentConfirmCallBack,
        AppointmentUpdateC2FAsyncTask.IAppointmentConfirmCallBack,
        CustomLoadingSuccessFailureView.ICallBackLoadingScreen,
        ContactInfoChangeBottomDialogFragment.ICallBackContactSaved {

    /**
     * newInstance writes ARG_INDEX and ARG_APPOINTMENT_SCHEDULE and initParams reads the same two
     * keys, so any rename has to change both places.
     */
    private static final String ARG_INDEX = "index";
    private static final String ARG_UVERSE_ORDER_ID = "orderNumber";
    private static final String ARG_CASE_ID = "caseId";
    private static final String ARG_APPOINTMENT_SCHEDULE = "appointmentSchedule";
    /**
     * Position of the card in the For You list; it is an Integer rather than an int so that
     * cleanUpOrderLineFlow can set it to null once the card has been removed.
     */
    private Integer mIndex = 0;
    private TextView tvTechnicianLabel, tvHeader, tvCalDate, tvCalTime, tvContact, tvOrderNumber, tvServiceLocation, tvTechnician, tvMoreInfo;
    private ImageView ivCardClose, ivBack;
    private NestedScrollView svExpandedCardContainer;
    private View vTopSep, div;
    private TextView tvHeaderCollapsed, tvHeaderExpanded, tvType, tvOrderNumberLabel, tvTypeLabel, tvServiceLocationLabel, tvEdit;
    private ButtonComponent btnReschedule, btnCancelSchedule;
    private CustomLoadingSuccessFailureView customLoadingScreen;
    private ForYouCardInfo selectedCardInfo;
    private AppointmentSchedulePojo appointmentSchedulePojo;
    private LinearLayout llDateTime;
    private RelativeLayout rlExpandedOverview;
    private OnChatFragmentInteractions mChatListener;
    private int mRetryCount = 0;
    /**
     * Holds the contact and slot data that the C2F task sends. initParams fills it, onContactSaved
     * changes it and fillContact shows it. It is created up front, so those methods never meet a
     * null object, even when the card has no extras.
     */
    private C2FAppointmentDetails appointmentDetails = new C2FAppointmentDetails();
    /**
     * Audit tag id for the card; while it is empty, every audit tag name falls back to the raw
     * card id.
     */
    private String tagId = "";

    /**
     * Only the index and the schedule travel in the arguments. initParams looks the card up again
     * by that index, so the singleton list must still hold it at that position when the view is
     * created.
     */
    public static AppointmentConfirmCardFragment newInstance(int index, AppointmentSchedulePojo appointmentSchedulePojo) {
        AppointmentConfirmCardFragment fragment = new AppointmentConfirmCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putParcelable(ARG_APPOINTMENT_SCHEDULE, appointmentSchedulePojo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at once when the host does not implement OnChatFragmentInteractions, instead of
        // failing later when the listener is used.
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnChatFragmentInteractions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment keeps no reference to an activity it has been detached
        // from.
        mChatListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: initParams must set appointmentSchedulePojo and selectedCardInfo, and
        // initViews and initListeners must bind the views, before updateUI reads and writes them.
        initParams();
        View view = inflater.inflate(R.layout.confirm_appointment, container, false);
        initViews(view);
        initListeners();
        updateUI();
        // tagId is computed after updateUI, so it is still empty during that first pass; only the
        // audit tags sent later from clicks and callbacks use it.
        if (selectedCardInfo != null) {
            tagId = Utility.Companion.getInstance().getForYouCardTagId(selectedCardInfo.getCardId());
        }
        return view;
    }

    private void initParams() {
        // With no arguments every field keeps its default, and selectedCardInfo stays null.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_INDEX);
            // The card is null when the singleton has no card list; get(mIndex) throws
            // IndexOutOfBoundsException when the index lies past the end of the list.
            selectedCardInfo =
                    AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                            && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null
                            ? AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex)
                            : null;
            appointmentSchedulePojo = getArguments().getParcelable(ARG_APPOINTMENT_SCHEDULE);
            // The contact fields and the dispatch work id come only from the card's extras. A card
            // without extras leaves them blank, and onClick treats blank fields as missing contact
            // data for the upgrade card.
            if (selectedCardInfo != null
                    && selectedCardInfo.getConfig() != null
                    && selectedCardInfo.getConfig().getExtras() != null) {
                appointmentDetails.setWorkOrderId(selectedCardInfo.getConfig().getExtras().getDispatchWorkId());
                appointmentDetails.setPhoneNumber(selectedCardInfo.getConfig().getExtras().phoneNumber);
                appointmentDetails.setEmail(selectedCardInfo.getConfig().getExtras().getEmail());
                appointmentDetails.setLastName(selectedCardInfo.getConfig().getExtras().lastName);
                appointmentDetails.setFirstname(selectedCardInfo.getConfig().getExtras().firstName);
            }
            if (BackendDataUtility.getLoggedInRGInfo() != null) {
                appointmentDetails.setBan(BackendDataUtility.getLoggedInRGInfo().getBan());
            }
            if (appointmentSchedulePojo != null) {
                appointmentDetails.setDate(appointmentSchedulePojo.getDate());
                // Start and end are built as date + "T" + time + "Z". For example, a start time of
                // 08:00:00 gives "<date>T08:00:00Z". The string is joined as it stands, and no
                // time-zone conversion is done here.
                appointmentDetails.setStartDate(appointmentSchedulePojo.getDate() + "T" + appointmentSchedulePojo.getStartTime() + "Z");
                appointmentDetails.setEndDate(appointmentSchedulePojo.getDate() + "T" + appointmentSchedulePojo.getEndTime() + "Z");
            }
        }

    }

    private void initViews(View view) {
        CardView cardView = view.findViewById(R.id.cardView);
        tvHeader = view.findViewById(R.id.tvHeader);
        btnReschedule = view.findViewById(R.id.appointmentReschedule);
        btnCancelSchedule = view.findViewById(R.id.btnCancelSchedule);
        ivCardClose = view.findViewById(R.id.appointmentCardClose);
        ivBack = view.findViewById(R.id.appointmentBack);
        tvHeaderCollapsed = view.findViewById(R.id.tvHeaderCollapsed);
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);

        tvCalDate = view.findViewById(R.id.tvCalDate);
        tvCalTime = view.findViewById(R.id.tvCalTime);
        tvContact = view.findViewById(R.id.tvContact);
        tvEdit = view.findViewById(R.id.appointmentEdit);
        tvOrderNumber = view.findViewById(R.id.tvOrderNumber);
        tvOrderNumberLabel = view.findViewById(R.id.tvOrderNumberLabel);
        tvType = view.findViewById(R.id.tvType);
        tvTypeLabel = view.findViewById(R.id.tvTypeLabel);
        tvServiceLocation = view.findViewById(R.id.tvServiceLocation);
        tvTechnician = view.findViewById(R.id.tvTechnician);
        tvTechnicianLabel = view.findViewById(R.id.tvTechnicianLabel);
        tvMoreInfo = view.findViewById(R.id.tvMoreInfo);
        svExpandedCardContainer = view.findViewById(R.id.svScrollContents);
        tvHeaderExpanded = view.findViewById(R.id.tvHeaderExpanded);
        llDateTime = view.findViewById(R.id.llDateTime);
        tvServiceLocationLabel = view.findViewById(R.id.tvServiceLocationLabel);
        rlExpandedOverview = view.findViewById(R.id.rlExpandedOverview);
        vTopSep = view.findViewById(R.id.vTopSep);
        div = view.findViewById(R.id.div);


        view.findViewById(R.id.tvETALabel);
        view.findViewById(R.id.tvETA);
        // disable card view shadow
        cardView.setUseCompatPadding(false);
        // Radius and elevation are also set to zero, so the card is drawn flat with square
        // corners.
        cardView.setRadius(0f);
        cardView.setElevation(0);
    }

    /**
     * The cancel button gets no listener here, and updateUI hides it.
     */
    private void initListeners() {
        btnReschedule.setOnClickListener(this);
        ivCardClose.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        svExpandedCardContainer.setOnScrollChangeListener(this);
    }

    private void updateUI() {

        // Default layout first: the technician row and the cancel button are hidden. The branches
        // below then change the texts according to the card id.
        tvTechnician.setVisibility(View.GONE);
        tvTechnicianLabel.setVisibility(View.GONE);
        btnCancelSchedule.setVisibility(View.GONE);
        btnReschedule.setText(R.string.cta_3630);

        tvHeader.setText(R.string.header_3601);
        tvCalDate.setText(DateUtils.getFormattedDate(appointmentSchedulePojo.getDate()));
        tvCalTime.setText(DateUtils.getFromTimeAndToTimeFromDate(appointmentSchedulePojo.getStartTime(), appointmentSchedulePojo.getEndTime()));
        // The contact block is only filled when the auth response has RG info for the logged-in
        // BAN; otherwise tvContact keeps its layout text.
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
            // APPOINTMENT and the two RR card ids build their contact text from the auth response.
            // The upgrade card builds it from appointmentDetails instead, so that edits made in
            // the contact sheet show up.
            if (selectedCardInfo != null &&
                    ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId()) ||
                            "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) ||
                            "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()))) {
                // For APPOINTMENT the date and the time window are joined into tvCalDate and
                // tvCalTime is emptied. The order-number row is hidden and the type and location
                // labels are replaced.
                if ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                    tvCalDate.setText(DateUtils.getFormattedDate(appointmentSchedulePojo.getDate())
                            + ", " +
                            DateUtils.getFromTimeAndToTimeFromDate(appointmentSchedulePojo.getStartTime(), appointmentSchedulePojo.getEndTime()));
                    tvCalTime.setText("");
                    tvHeaderExpanded.setText(R.string.header_4644);
                    tvOrderNumberLabel.setVisibility(View.GONE);
                    tvOrderNumber.setVisibility(View.GONE);
                    tvTypeLabel.setText(R.string.label_1816);
                    tvServiceLocationLabel.setText(R.string.label_1814);
                    vTopSep.setVisibility(View.GONE);
                    div.setVisibility(View.VISIBLE);
                } else if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                    // For the RR cards the time stays in tvCalTime, and ", " is appended to the
                    // date text that was set above.
                    tvCalDate.setText(tvCalDate.getText() + ", ");
                    tvHeader.setText(R.string.header_4644);
                }
                // The contact text is the first name and last name, a newline, then the phone plus
                // a newline only when it is not blank, then the card's email. For example, name A
                // B, a blank phone and email e give "A B\ne".
                String contactText = AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFirstName() + " " + AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getLastName() + "\n";
                contactText += "" + (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber() != null && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber().trim().isEmpty()
                        ? AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber() + "\n" : "");
                // The email line is added only when the card has config extras.
                if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null)
                    contactText += selectedCardInfo.getConfig().getExtras().getEmail();
                tvContact.setText(contactText);
            } else if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                // For the upgrade card, fillContact reads appointmentDetails. The edit link is
                // made visible only in this branch, so only this card lets the user change those
                // values.
                tvCalDate.setText(tvCalDate.getText() + ", ");
                tvHeader.setText(R.string.header_4644);
                fillContact();
                tvEdit.setVisibility(View.VISIBLE);

            } else if (AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber() != null && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber().trim()
                    .isEmpty()) {
                tvContact.setText(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getPhoneNumber());
            }

        }
        if (selectedCardInfo != null) {
            boolean hasExtras = selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null;
            // The order-number row is hidden whenever the extras are missing or have an empty
            // order number. This can re-hide the row that the APPOINTMENT branch already hid.
            if (hasExtras && !StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getOrderNumber())) {
                tvOrderNumberLabel.setText(R.string.label_1810);
                tvOrderNumber.setText(selectedCardInfo.getConfig().getExtras().getOrderNumber());
            } else {
                tvOrderNumberLabel.setVisibility(View.GONE);
                tvOrderNumber.setVisibility(View.GONE);
            }

            // For APPOINTMENT the type goes into tvServiceLocation and the address into tvType.
            // This is the reverse of the other cards, and it comes together with the label changes
            // made earlier for that card id.
            if (hasExtras && "APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                tvServiceLocation.setText(selectedCardInfo.getConfig().getExtras().getType());
            } else if (hasExtras) {
                tvType.setText(selectedCardInfo.getConfig().getExtras().getType());
            }

            if (hasExtras && !StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getAddress())) {
                if ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                    tvType.setText(Utility.Companion.getInstance().getAlignedAddress(selectedCardInfo.getConfig().getExtras().getAddress()));
                } else {
                    tvServiceLocation.setText(Utility.Companion.getInstance().getAlignedAddress(selectedCardInfo.getConfig().getExtras().getAddress()));
                }
            }

            // The repair message is chosen when the type equals Repair, ignoring case, and the
            // general message otherwise. An empty age is replaced by 18 as the format argument.
            // With no extras, tvMoreInfo is made INVISIBLE rather than GONE, so it still takes up
            // its space.
            if (selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null) {
                if ("Repair".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getType()))
                    tvMoreInfo.setText(String.format(getString(R.string.message_4664),
                            StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getAge()) ? 18 : selectedCardInfo.getConfig().getExtras().getAge()));
                else
                    tvMoreInfo.setText(String.format(getString(R.string.message_4645),
                            StringUtils.isEmpty(selectedCardInfo.getConfig().getExtras().getAge()) ? 18 : selectedCardInfo.getConfig().getExtras().getAge()));
            } else tvMoreInfo.setVisibility(View.INVISIBLE);
        }

        // Sets up the loading view for a first attempt, whose error screen offers a retry; the
        // retry setup happens only from the retry CTA.
        loadErrorScheduleFragment(false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.appointmentReschedule) {
            // For the upgrade card, any blank phone, email, first name or last name opens the
            // contact sheet instead of sending, because the C2F task sends appointmentDetails.
            // Once onContactSaved has filled the fields, the next tap goes through.
            if (selectedCardInfo != null
                    && "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                    && (StringUtils.isEmpty(appointmentDetails.getPhoneNumber())
                    || StringUtils.isEmpty(appointmentDetails.getEmail())
                    || StringUtils.isEmpty(appointmentDetails.getFirstName())
                    || StringUtils.isEmpty(appointmentDetails.getLastName()))) {
                ContactInfoChangeBottomDialogFragment bottomDialogFragment = ContactInfoChangeBottomDialogFragment.newInstance(this, appointmentDetails);
                bottomDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_CONTACT_CHANGE_FORCE");
            } else {
                if (selectedCardInfo != null) {
                    // The tag name is "foryou_", then tagId (or the card id when tagId is empty),
                    // then "_Reschedule" when the card id contains APPOINTMENT, then
                    // "_ConfirmAppointment". For example, card id APPOINTMENT with an empty tagId
                    // gives "foryou_APPOINTMENT_Reschedule_ConfirmAppointment".
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (!StringUtils.isEmpty(tagId) ? tagId : selectedCardInfo.getCardId()) + (selectedCardInfo.getCardId().contains("APPOINTMENT") ? "_Reschedule" : "") + "_ConfirmAppointment", "",
                            Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo), Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
                }
                updateAppointment();
            }
        } else if (id == R.id.appointmentBack) {
            App.activity.onBackPressed();
        } else if (id == R.id.appointmentCardClose) {
            confirmCancel();
        } else if (id == R.id.appointmentEdit) {
            // The edit sheet uses a different dialog tag from the forced sheet above; both are
            // given this fragment as their contact-saved callback.
            ContactInfoChangeBottomDialogFragment bottomDialogFragment = ContactInfoChangeBottomDialogFragment.newInstance(this, appointmentDetails);
            bottomDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_CONTACT_CHANGE");
        }
    }

    private void confirmCancel() {
        if (App.activity != null) {
            // The RR cards get their own header and button texts, while the message is the same
            // for every card. Nothing is shown when App.activity is null.
            DialogSingleton.getInstance().showTwoButtonDialog(requireActivity(), getString("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.header_4747 : R.string.header_3634), getString(R.string.message_3635)
                    , getString("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.cta_54 : R.string.cta_56), getString("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.cta_4748 : R.string.cta_111), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    // Confirming unwinds the back stack: the RR and upgrade cards go up to and
                    // including the info-and-single-CTA fragment, and all other cards go up to the
                    // appointment fragment.
                    if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                            || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                            || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA");
                    } else {
                        removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_APPOINTMENT");
                    }
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    private void updateAppointment() {
        // The progress screen is shown before the request is built. The task callbacks later
        // switch it to success or error.
        customLoadingScreen.setVisibility(View.VISIBLE);
        customLoadingScreen.showLoadingProgressUI(true);
        // The BAN comes from the first RG entry of the auth response, not from the logged-in RG
        // info that initParams uses for appointmentDetails.
        AppointmentUpdatePojo appointmentUpdatePojo = new AppointmentUpdatePojo(((RGInfo) AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0)).getBan(), appointmentSchedulePojo.getDate(), appointmentSchedulePojo.getStartTime(), appointmentSchedulePojo.getEndTime());
        // Without card extras no task is started, and the loading view stays on progress.
        if (selectedCardInfo != null && selectedCardInfo.getConfig() != null && selectedCardInfo.getConfig().getExtras() != null) {
            appointmentUpdatePojo.setRrID(selectedCardInfo.getConfig().getExtras().getRrID());
            // A String switch matches card ids exactly, including case, unlike the
            // equalsIgnoreCase checks elsewhere. Any other id reaches default and sends nothing.
            switch (selectedCardInfo.getCardId()) {
                case "APPOINTMENT":
                    // An install type sends the order number as the uVerse order id; any other
                    // type sends it as the case id, together with the dispatch work id.
                    if ("install".equalsIgnoreCase(selectedCardInfo.getConfig().getExtras().getType())) {
                        appointmentUpdatePojo.setuVerseOrderId(selectedCardInfo.getConfig().getExtras().getOrderNumber());
                    } else {
                        appointmentUpdatePojo.setCaseId(selectedCardInfo.getConfig().getExtras().getOrderNumber());
                        appointmentUpdatePojo.setWorkOrderId(selectedCardInfo.getConfig().getExtras().getDispatchWorkId());
                    }
                    new ExecutorTask().executeOnExecutor(new AppointmentUpdateAsyncTask(this), appointmentUpdatePojo);
                    break;
                case "RR74_FIBER_LINE_ISSUE":
                case "RR51_5_EXTENDERS":
                    appointmentUpdatePojo.setWorkOrderId(selectedCardInfo.getConfig().getExtras().getDispatchWorkId());
                    appointmentUpdatePojo.setType(selectedCardInfo.getConfig().getExtras().getType());
                    new ExecutorTask().executeOnExecutor(new AppointmentUpdateAsyncTask(this), appointmentUpdatePojo);
                    break;
                case "UPGRADE_TO_ATT_FIBER_FOR_FREE":
                    // The upgrade card sends appointmentDetails, with its contact fields, through
                    // the C2F task instead of appointmentUpdatePojo.
                    new ExecutorTask().executeOnExecutor(new AppointmentUpdateC2FAsyncTask(this), appointmentDetails);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPostExecuteAppointmentConfirmTask() {
        customLoadingScreen.setVisibility(View.VISIBLE);
        // Shows the success screen that loadErrorScheduleFragment prepared, with the new slot in
        // its message, and then records the new slot on the card.
        customLoadingScreen.showLoadingSuccessUI(false);
        updateSchedulePojo();
    }

    private void updateSchedulePojo() {
        if (selectedCardInfo != null) {
            // Tag name pattern: "foryou_" + tagId or card id + "_AppointmentScheduleSuccess".
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (!StringUtils.isEmpty(tagId) ? tagId : selectedCardInfo.getCardId()) + "_AppointmentScheduleSuccess", "", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));

            // For APPOINTMENT the card object in the singleton list is edited in place. It gets
            // the new raw date, the formatted service date, the time window and a message built
            // from the day and month.
            if ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                selectedCardInfo.getConfig().getExtras().setDate(appointmentSchedulePojo.getDate());
                selectedCardInfo.getConfig().getExtras().setServiceDate(DateUtils.getFormattedDate(appointmentSchedulePojo.getDate()));
                selectedCardInfo.getConfig().getExtras().setServiceWindow(DateUtils.getFromTimeAndToTimeFromDate(appointmentSchedulePojo.getStartTime(), appointmentSchedulePojo.getEndTime()));
                selectedCardInfo.setMessage(String.format(getString(R.string.message_244), DateUtils.getFormattedDateAndMonth(appointmentSchedulePojo.getDate())));
            }
        }
    }

    @Override
    public void onErrorResponse(Integer errorCode) {
        // Every error code leads to the same error screen. Its CTA is ACTION_RETRY after the first
        // setup and LIVE_CHAT after a retry has rebuilt the screens.
        customLoadingScreen.showLoadingErrorUI(false);
        if (selectedCardInfo != null) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (!StringUtils.isEmpty(tagId) ? tagId : selectedCardInfo.getCardId()) + "_AppointmentScheduleFailure", "", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
        }
    }

    /**
     * Ends the RR and upgrade flows. It sends the done tag, shows a snack bar on rlRootView,
     * removes the card and then unwinds up to the info-and-single-CTA fragment.
     */
    private void cleanUpOrderLineFlow() {
        if (selectedCardInfo != null) {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (!StringUtils.isEmpty(tagId) ? tagId : selectedCardInfo.getCardId()) + "_AppointmentFlowDone", "", Utility.Companion.getInstance().getJepCodeValue(selectedCardInfo),
                    Utility.Companion.getInstance().getJepCodeType(selectedCardInfo));
        }
        CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder().setMessage(getString(R.string.message_4613))
                .setView(requireActivity().findViewById(R.id.rlRootView)).build());
        if (mIndex != null) {
            // The card is removed through the adapter when one exists, and otherwise directly from
            // the singleton list.
            if (AppSingleton.getInstance().getCardFragmentAdapter() != null) {
                AppSingleton.getInstance().getCardFragmentAdapter().removeForYouCard(mIndex);
            } else
                AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().remove(mIndex.intValue());
        }

        // Cleared so that a second call skips the removal instead of removing another card that
        // has moved into the same position.
        mIndex = null;
        removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA");
    }

    @Override
    public void onLoadingScreenCTAClick() {
        customLoadingScreen.setVisibility(View.GONE);
        // Branches on the action of the screen that was shown. The success screen's action is the
        // empty string, so its button falls through to the final else branch, which ends the flow
        // the same way as CLOSE.
        if ("CLOSE".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                    || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                    || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                cleanUpOrderLineFlow();
            } else {
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_APPOINTMENT");
            }
        } else if ("ACTION_RETRY".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            // The screens are rebuilt with aIsRetry true before resending, so a second failure
            // offers live chat instead of another retry.
            loadErrorScheduleFragment(true);
            updateAppointment();
        } else if ("LIVE_CHAT".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            // Uses the inherited mListener, not mChatListener, to open the assistant fragment with
            // the genesysStartChat action.
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
        } else {
            if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                    || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                    || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                cleanUpOrderLineFlow();
            } else {
                removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_APPOINTMENT");
            }
        }

    }

    @Override
    public void onLoadingScreenBackBtnClick() {
        // The back button ends the flow exactly as CLOSE does: cleanup for the RR and upgrade
        // cards, and unwinding to the appointment fragment for the others.
        if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {
            cleanUpOrderLineFlow();
        } else {
            removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_APPOINTMENT");
        }
    }

    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }


    private void loadErrorScheduleFragment(Boolean aIsRetry) {
        // APPOINTMENT, the upgrade card and both RR cards share one progress header; any other
        // card id gets header_3602.
        String loadHeader = getString("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.header_4646 : R.string.header_3602);
        APILoadingScreenInfo apiLoadingScreenInfoLoadingProgress = new APILoadingScreenInfo(loadHeader, "", "", "");
        // The retry variant has a live-chat error screen. The first-attempt variant has a retry
        // error screen whose header and message differ for the upgrade card.
        APILoadingScreenInfo apiLoadingScreenInfoLoad = aIsRetry ?
                new APILoadingScreenInfo(getString(R.string.header_3511), getString(R.string.message_3512)
                        , getString(R.string.cta_3513), "LIVE_CHAT")
                :
                new APILoadingScreenInfo(getString("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.header_3592 : R.string.header_3605), getString("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId()) ? R.string.message_4648 : R.string.message_3331)
                        , getString(R.string.cta_53), "ACTION_RETRY");


        // The success message gets the day and month wrapped in <b> tags as its first argument and
        // the time window as its second.
        String message = getResources().getString(R.string.message_3604, "<b>" + DateUtils.getFormattedDateDayMonth(appointmentSchedulePojo.getDate()) + "</b>", DateUtils.getFromTimeAndToTimeFromDate(appointmentSchedulePojo.getStartTime(), appointmentSchedulePojo.getEndTime()));
        if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId())
                || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) {

        } else if ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {

        }
        APILoadingScreenInfo apiLoadingScreenInfoSuccess = new APILoadingScreenInfo(getString(R.string.header_4647),
                message,
                getString(R.string.cta_64), "");

        // Called from updateUI and again on each retry. The progress and success screens are built
        // the same way both times, and only the error screen changes.
        customLoadingScreen.initData(this, apiLoadingScreenInfoLoadingProgress, apiLoadingScreenInfoSuccess, apiLoadingScreenInfoLoad);

    }

    private void fillContact() {
        // The same layout as the contact text in updateUI, but read from appointmentDetails so
        // that saved edits show. For example, first name A, last name B, an empty phone and email
        // e give "A B\ne".
        String contactText = appointmentDetails.getFirstName() + " "
                + appointmentDetails.getLastName() + "\n";
        contactText += (!StringUtils.isEmpty(appointmentDetails.getPhoneNumber())
                ? appointmentDetails.getPhoneNumber() + "\n"
                : "");
        contactText += appointmentDetails.getEmail();
        tvContact.setText(contactText);
    }


    @Override
    public void onContactSaved(C2FAppointmentDetails response) {
        // Only the four contact fields are copied; the work order id, BAN and slot keep the values
        // from initParams. The contact text is then redrawn.
        appointmentDetails.setPhoneNumber(response.getPhoneNumber());
        appointmentDetails.setEmail(response.getEmail());
        appointmentDetails.setLastName(response.getLastName());
        appointmentDetails.setFirstname(response.getFirstName());
        fillContact();

    }




    @Override
    public void onBackStackResume() {
    }

    @Override
    protected View getPageHeaderView() {
        // Gives the base class the expanded header view; it is null until initViews has run.
        return tvHeader;
    }

    @Override
    protected View getCustomToolBarHeaderView() {
        // Gives the base class the collapsed toolbar header view, which is also bound in
        // initViews.
        return tvHeaderCollapsed;
    }

}
