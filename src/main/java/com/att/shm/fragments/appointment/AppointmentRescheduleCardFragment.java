/*
 * Shows a card where the user picks a new appointment slot for the For You card at a given list
 * index. The slots come from a scheduling inquiry for a chosen date. onCreateView reads the index,
 * builds the views and then loads data. Loading either starts an inquiry or, when a slot was
 * already picked and the schedule list is still held, refills the list without fetching. The
 * inquiry runs through ExecutorTask with one of two async tasks picked by card id, and its
 * callbacks store the parsed list, copy returned details into the shared card's extras and switch
 * between the progress, list and empty views. Failures show the shared loading view, whose CTA
 * decides between retrying, live chat and going home, while Continue hands the picked slot to the
 * confirmation fragment.
 */
package com.att.shm.fragments.appointment;

import android.app.AlertDialog;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.APILoadingScreenInfo;
import com.att.newco.core.pojo.AppointmentInquireC2FPojo;
import com.att.newco.core.pojo.AppointmentInquirePojo;
import com.att.newco.core.pojo.AppointmentScheduleC2FInfo;
import com.att.newco.core.pojo.AppointmentScheduleInfo;
import com.att.newco.core.pojo.AppointmentSchedulePojo;
import com.att.newco.core.pojo.AppointmentScheduleWrapperPojo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.AppointmentRecyclerViewAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AppointmentInquireAsyncTask;
import com.att.shm.asynctasks.AppointmentInquireC2FAsyncTask;
import com.att.shm.bottomsheets.DateChangeBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CalendarDialogSingleton;
import com.att.shm.helpers.DateUtils;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnChatFragmentInteractions;
import com.att.shm.userInterfaceElements.CustomLoadingSuccessFailureView;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click, row-selection, inquiry-callback and loading-screen listener, so every
 * async result and tap comes back into this one instance and its fields.
 */
public class AppointmentRescheduleCardFragment extends AppointmentBaseFragment implements View.OnClickListener, AppointmentRecyclerViewAdapter.OnItemSelectedListener, AppointmentInquireAsyncTask.IAppointmentInquireCallBack, AppointmentInquireC2FAsyncTask.IAppointmentInquireC2FCallBack, CustomLoadingSuccessFailureView.ICallBackLoadingScreen {
    /**
     * Bundle key under which newInstance stores the card's position in the shared For You card
     * list; initParams reads it back into mIndex.
     */
    private static final String ARG_INDEX = "index";
    private static final String ARG_CASE_ID = "paramCaseId";
    private static final String ARG_WORK_ORDER_ID = "paramWorkOrderID";
    /**
     * Suffix of the audit tag sent on Continue, e.g.
     * foryou_RR74_FIBER_LINE_ISSUE_SelectDateAndTime when no tag id was resolved for that card.
     */
    private static final String SELECT_DATE = "SelectDateAndTime";

    /**
     * Sentinel kept in selectedDate and shown as the date title; fetchData and the retry path swap
     * it for today's date before building a request.
     */
    private final String EARLIEST_AVAILABLE = "Earliest Available";
    /**
     * Fragment manager tag under which the date-change bottom sheet is shown.
     */
    private final String TAG = "DATE_CHANGE";
    /**
     * Position into the shared card list held by AppSingleton; every card lookup here uses
     * get(mIndex), so it must stay valid for that list.
     */
    private int mIndex;

    private TextView tvAppointmentTypeName, tvPageHeader, tvToolBarHeader, tvShowMe;
    private LinearLayout llProgress, llInfo, llAppointMent;

    private RecyclerView rvSchedules;
    private AppointmentRecyclerViewAdapter appointmentRecyclerViewAdapter;
    private RelativeLayout rlExpandable;
    private ButtonComponent btnContinue;
    private ImageView ivCardClose, ivBack;

    private OnChatFragmentInteractions mChatListener;
    /**
     * Parsed schedule rows from the last inquiry; kept on the fragment so a recreated view can
     * refill the adapter without a new request.
     */
    private List<AppointmentScheduleWrapperPojo> appointmentScheduleWrapperPojos;

    private CustomLoadingSuccessFailureView customLoadingScreen;
    private NestedScrollView svExpandedCardContainer;
    /**
     * Holds either EARLIEST_AVAILABLE or a DateUtils.getDateString value; selectDate compares
     * against it to skip refetching the same day.
     */
    private String selectedDate = EARLIEST_AVAILABLE;
    private String selectedDateTitle = EARLIEST_AVAILABLE;
    /**
     * -1 means no slot picked; a value of 0 or more is the adapter position restored by loadData
     * when the view is rebuilt.
     */
    private int selectedIndex = -1;
    /**
     * Stays empty unless onCreateView resolves a tag id for the card; the RR74 audit tag falls
     * back to the card id when it is empty.
     */
    private String tagId = "";


    public AppointmentRescheduleCardFragment() {
    }

    /**
     * Creates the fragment with the card index as its only argument, so the index survives
     * fragment re-creation through the arguments bundle.
     */
    public static AppointmentRescheduleCardFragment newInstance(int index) {
        AppointmentRescheduleCardFragment fragment = new AppointmentRescheduleCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement OnChatFragmentInteractions; any other host makes attachment fail at
     * once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChatFragmentInteractions) {
            mChatListener = (OnChatFragmentInteractions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops the host reference so the fragment does not hold the activity after it is detached.
     */
    @Override
    public void onDetach() {
        mChatListener = null;
        super.onDetach();
    }

    /**
     * Steps run in a fixed order: mIndex must be read before loadData looks up the card, and the
     * views must exist before loadData writes headers or starts a fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_for_you_reschedule_appointment, container, false);
        //Initializing all the params
        initParams();

        //Initializing all the views
        initViews(view);

        //Binds all the listeners
        initListeners();

        //This service is to fetch the appointment available dates & slots related certain appointment ID
        loadData();

        // Resolves the audit tag id after loading starts; it is only read later when Continue is
        // pressed.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex) != null) {
            ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            tagId = Utility.Companion.getInstance().getForYouCardTagId(selectedForYouCard.getCardId());
        }
        return view;
    }

    private void initParams() {
        if (getArguments() != null) {
            mIndex = getArguments().getInt(ARG_INDEX);
        }
    }

    /**
     * Finds all views, attaches the adapter with this fragment as its selection listener, and
     * prepares the loading view's three screens before any data arrives.
     */
    private void initViews(View view) {
        rlExpandable = view.findViewById(R.id.rlExpandable);
        llAppointMent = view.findViewById(R.id.llAppointmentTextBar);

        tvAppointmentTypeName = view.findViewById(R.id.tvAppointmentTypeName);

        tvToolBarHeader = view.findViewById(R.id.tvToolBarHeader);
        tvPageHeader = view.findViewById(R.id.tvPageHeader);
        rvSchedules = view.findViewById(R.id.rvSchedules);
        btnContinue = view.findViewById(R.id.btnContinue);
        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivBack = view.findViewById(R.id.ivBack);
        llProgress = view.findViewById(R.id.llProgress);
        llInfo = view.findViewById(R.id.llInfo);
        tvShowMe = view.findViewById(R.id.tvShowMe);

        //Added custom loading view into this fragment
        customLoadingScreen = view.findViewById(R.id.customLoadingScreen);
        customLoadingScreen.setVisibility(View.GONE);
        svExpandedCardContainer = view.findViewById(R.id.svExpandedCardContainer);
        rvSchedules.setLayoutManager(new LinearLayoutManager(getContext()));

        appointmentRecyclerViewAdapter = new AppointmentRecyclerViewAdapter(this);

        rvSchedules.setAdapter(appointmentRecyclerViewAdapter);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        rvSchedules.setNestedScrollingEnabled(false);

        // Without a held schedule list any earlier pick is meaningless, so the index is reset and
        // Continue starts disabled; with a held list the pick survives for loadData to re-check.
        if (appointmentScheduleWrapperPojos == null) {
            selectedIndex = -1;
        }
        btnContinue.setEnabled(selectedIndex >= 0);

        // Error, empty and max-retry screens for the loading view; only the max-retry screen
        // carries the TRY_AGAIN action that onLoadingScreenCTAClick matches to repeat the request.
        APILoadingScreenInfo errorInfo = new APILoadingScreenInfo(getString(R.string.header_3589), getString(R.string.message_3590), getString(R.string.cta_62), "");
        APILoadingScreenInfo emptyViewCtas = new APILoadingScreenInfo(getString(R.string.header_3591), "", getString(R.string.cta_63), "");
        APILoadingScreenInfo maxAPIRetryScreen = new APILoadingScreenInfo(getString(R.string.header_3592), getString(R.string.message_4648), getString(R.string.cta_53), "TRY_AGAIN");

        customLoadingScreen.initData(this, emptyViewCtas, errorInfo, maxAPIRetryScreen);

        //Schedules stay hidden until data has been loaded
        rvSchedules.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the date bar's space in the layout while its contents
        // are hidden.
        llAppointMent.setVisibility(View.INVISIBLE);
    }

    private void initListeners() {
        ivCardClose.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        tvAppointmentTypeName.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        svExpandedCardContainer.setOnScrollChangeListener(this);
    }

    /**
     * Sets the page header for the current card, then either fetches schedules or restores the
     * held list and selection.
     */
    private void loadData() {

        //Updating the card titles from the Model
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            // The two RR cards share one header and the C2F card gets another; any other card
            // keeps the layout's default header.
            if (selectedForYouCard != null && ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedForYouCard.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedForYouCard.getCardId()))) {
                tvPageHeader.setText(R.string.header_4663);
            } else {
                if (selectedForYouCard != null && "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedForYouCard.getCardId())) {
                    tvPageHeader.setText(R.string.header_4643);
                }
            }
        }


        // -1 means nothing is held to restore, so a fresh inquiry is made for selectedDate, which
        // starts as EARLIEST_AVAILABLE.
        if (selectedIndex == -1) {
            //Load this fragment with the data of the selected date
            fetchData(selectedDate);
        } else {
            //Date has been selected already & the data has been returned from the next fragment
            customLoadingScreen.setVisibility(View.GONE);
            tvAppointmentTypeName.setText(selectedDateTitle);
            appointmentRecyclerViewAdapter.setData(appointmentScheduleWrapperPojos);
            showContents();
            // Re-checks the row picked before the view was rebuilt so the user's choice stays
            // visible.
            if (selectedIndex >= 0) {
                appointmentRecyclerViewAdapter.setChecked(selectedIndex);
            }
        }
    }

    /**
     * Switches to the progress state, builds both request types for the date and starts the task
     * that matches the card id. If the account info, the card list or the card's config extras are
     * missing, it returns with the progress row still showing and no request sent.
     */
    private void fetchData(String selectedDate) {
        llProgress.setVisibility(View.VISIBLE);
        rvSchedules.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        llAppointMent.setVisibility(View.INVISIBLE);

        // Only the local parameter is replaced here, so the field and the title keep the
        // EARLIEST_AVAILABLE sentinel.
        if (selectedDate.equals(EARLIEST_AVAILABLE)) {
            selectedDate = DateUtils.getTodaysDate();
        }
        AppointmentInquirePojo inquirePojo = null;
        AppointmentInquireC2FPojo c2FPojo = null;
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo() != null) {
            // Both requests use the ban of the first rg entry; the timezone comes from the last
            // refresh status call, or US/Eastern when there is none.
            inquirePojo = new AppointmentInquirePojo(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getBan(), selectedDate, AppSingleton.getInstance().getLastAppRefreshStatusCall() != null ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getTimezone() : "US/Eastern");
            // The C2F request spans the whole chosen day in UTC: for a date string D it runs from
            // DT00:00:00Z to DT23:59:59Z.
            c2FPojo = new AppointmentInquireC2FPojo(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getBan(), selectedDate, selectedDate + "T00:00:00Z", selectedDate + "T23:59:59Z");
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() == null || AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() == null)
                return;

            ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            if (selectedForYouCard == null || selectedForYouCard.getConfig() == null || selectedForYouCard.getConfig().getExtras() == null)
                return;

            inquirePojo.setRrID(selectedForYouCard.getConfig().getExtras().getRrID());

            // APPOINTMENT also sets the toolbar header; the two RR cards add the card type; the
            // C2F card uses its own task and payload. Any other card id starts no task and leaves
            // the progress row up.
            switch (selectedForYouCard.getCardId()) {
                case "APPOINTMENT":
                    tvToolBarHeader.setText(R.string.header_5494);
                    // Install appointments send the order number as the uVerse order id, and other
                    // types send it as the case id together with the dispatch work id.
                    if ("install".equalsIgnoreCase(selectedForYouCard.getConfig().getExtras().getType())) {
                        inquirePojo.setuVerseOrderId(selectedForYouCard.getConfig().getExtras().getOrderNumber());
                    } else {
                        inquirePojo.setCaseId(selectedForYouCard.getConfig().getExtras().getOrderNumber());
                        inquirePojo.setWorkOrderId(selectedForYouCard.getConfig().getExtras().getDispatchWorkId());
                    }
                    new ExecutorTask().executeOnExecutor(new AppointmentInquireAsyncTask(this), inquirePojo);

                    break;
                case "RR74_FIBER_LINE_ISSUE":
                    inquirePojo.setType(selectedForYouCard.getConfig().getExtras().getType());
                    new ExecutorTask().executeOnExecutor(new AppointmentInquireAsyncTask(this), inquirePojo);
                    break;

                case "RR51_5_EXTENDERS":
                    inquirePojo.setType(selectedForYouCard.getConfig().getExtras().getType());
                    new ExecutorTask().executeOnExecutor(new AppointmentInquireAsyncTask(this), inquirePojo);
                    break;
                case "UPGRADE_TO_ATT_FIBER_FOR_FREE":
                    new ExecutorTask().executeOnExecutor(new AppointmentInquireC2FAsyncTask(this), c2FPojo);
                    break;
            }
        }
    }

    /**
     * Dispatches taps by view id: Continue, close, back and the date title, which opens the date
     * picker sheet.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnContinue) {
            loadConfirmScheduleFragment();
        } else if (id == R.id.ivCardClose) {
            confirmCancel();
        } else if (id == R.id.ivBack) {
            App.activity.onBackPressed();
        } else if (id == R.id.tvAppointmentTypeName) {
            // Both picker callbacks act first and then dismiss the sheet they came from.
            DateChangeBottomDialogFragment bottomDialogFragment = DateChangeBottomDialogFragment.newInstance();
            bottomDialogFragment.setListender(new CalendarDialogSingleton.OnCalendarDialogInteractionListener() {
                @Override
                public void onDateSelected(AlertDialog dialog, int year, int month, int day) {
                    selectDate(year, month, day);
                    bottomDialogFragment.dismiss();
                }

                @Override
                public void onEarliestAvailableClicked(AlertDialog dialog) {
                    // Unlike selectDate, this path always refetches, even when earliest available
                    // was already the current choice.
                    tvAppointmentTypeName.setText(EARLIEST_AVAILABLE);
                    selectedDateTitle = EARLIEST_AVAILABLE;
                    selectedDate = EARLIEST_AVAILABLE;
                    fetchData(selectedDate);
                    bottomDialogFragment.dismiss();
                }
            });
            // The sheet is shown on the current activity's fragment manager, so App.activity must
            // be a BaseActivity at this point.
            bottomDialogFragment.show(((BaseActivity) App.activity).getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Asks the user to confirm leaving; the two RR cards get their own header and button labels,
     * and the other cards share one set.
     */
    private void confirmCancel() {
        if (App.activity != null && AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            final ForYouCardInfo selectedCardInfo = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            DialogSingleton.getInstance().showTwoButtonDialog(this.requireActivity(), getString(selectedCardInfo != null && ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) ? R.string.header_4747 : R.string.header_3634), getString(R.string.message_3635), getString(selectedCardInfo != null && ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) ? R.string.cta_54 : R.string.cta_56), getString(selectedCardInfo != null && ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedCardInfo.getCardId()) || "RR51_5_EXTENDERS".equalsIgnoreCase(selectedCardInfo.getCardId())) ? R.string.cta_4748 : R.string.cta_111), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                    // An APPOINTMENT card steps back once; any other card clears the fragments
                    // down to and including the tagged info fragment.
                    if ("APPOINTMENT".equalsIgnoreCase(selectedCardInfo.getCardId())) {
                        App.activity.onBackPressed();
                    } else {
                        removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA");
                    }
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    alertDialog.dismiss();
                }
            });
        }


    }

    /**
     * Does nothing until a row is selected. RR74 and the C2F card send an audit tag, and
     * navigation to confirmation then happens for any card, even when the card list is missing.
     */
    private void loadConfirmScheduleFragment() {
        if (appointmentRecyclerViewAdapter.getSelectedItem() != null) {
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
                if (selectedForYouCard != null) {
                    if ("RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedForYouCard.getCardId())) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + (!StringUtils.isEmpty(tagId) ? tagId : selectedForYouCard.getCardId()) + "_" + SELECT_DATE, "", "", "");
                    } else {
                        if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedForYouCard.getCardId())) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + selectedForYouCard.getCardId() + "_" + SELECT_DATE, "", "", "");
                        }
                    }
                }
            }
            navigateTo("FRAGMENT_TAG_FOR_YOU_APPOINTMENT_CONFIRMATION", mIndex, appointmentRecyclerViewAdapter.getSelectedItem());
        }
    }


    /**
     * Shows the loading view in its error state, which offers the CTAs set up in initViews.
     */
    private void loadErrorScheduleFragment() {
        customLoadingScreen.setVisibility(View.VISIBLE);
        customLoadingScreen.showLoadingErrorUI(true);
    }

    /**
     * Picking the date already shown returns early, leaving the list and Continue as they are.
     * Otherwise Continue is disabled because the list is about to be replaced.
     */
    private void selectDate(int year, int month, int day) {
        if (DateUtils.getDateString(year, month, day).equalsIgnoreCase(selectedDate)) {
            return;
        }
        btnContinue.setEnabled(false);
        selectedDateTitle = DateUtils.getFormattedDate(year, month, day);
        selectedDate = DateUtils.getDateString(year, month, day);
        // The chosen date's title is written to tvAppointmentTypeName, as on the
        // earliest-available path.
        tvAppointmentTypeName.setText(selectedDateTitle);
        fetchData(selectedDate);
    }

    /**
     * Storing the position lets loadData re-check the same row if the view is rebuilt while the
     * list is still held.
     */
    @Override
    public void onItemSelected(int position, AppointmentSchedulePojo appointmentSchedulePojo) {
        btnContinue.setEnabled(true);
        selectedIndex = position;
    }

    /**
     * Handles the standard inquiry result by leaving the progress state, storing the work order id
     * for RR74, converting the response and refreshing the UI.
     */
    @Override
    public void onPostExecuteAppointmentResultTask(AppointmentScheduleInfo appointmentScheduleInfo) {
        llProgress.setVisibility(View.GONE);
        customLoadingScreen.setVisibility(View.GONE);
        rvSchedules.setVisibility(View.VISIBLE);
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            if (selectedForYouCard != null && "RR74_FIBER_LINE_ISSUE".equalsIgnoreCase(selectedForYouCard.getCardId())) {
                // Writes the returned work order id into the shared card's extras, where later
                // screens reading the same card find it.
                selectedForYouCard.getConfig().getExtras().setDispatchWorkId(appointmentScheduleInfo.getWorkOrderId());
            }
        }
        appointmentScheduleWrapperPojos = AppointmentScheduleWrapperPojo.getAppointmentList(appointmentScheduleInfo);
        updateUI();
    }

    /**
     * The adapter gets any non-null list, even an empty one, so stale rows are replaced. Null or
     * empty results show the empty info block instead of the list.
     */
    private void updateUI() {
        llProgress.setVisibility(View.GONE);
        if (appointmentScheduleWrapperPojos != null) {
            appointmentRecyclerViewAdapter.setData(appointmentScheduleWrapperPojos);
            if (!appointmentScheduleWrapperPojos.isEmpty()) {
                showContents();
            } else {
                showNoContent();
            }
        } else {
            showNoContent();
        }
    }

    @Override
    public void onPostExecuteAppointmentResultTask(AppointmentScheduleC2FInfo appointmentScheduleInfo) {
        llProgress.setVisibility(View.GONE);
        customLoadingScreen.setVisibility(View.GONE);
        rvSchedules.setVisibility(View.VISIBLE);
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
            if (selectedForYouCard != null && "UPGRADE_TO_ATT_FIBER_FOR_FREE".equalsIgnoreCase(selectedForYouCard.getCardId())) {
                selectedForYouCard.getConfig().getExtras().setDispatchWorkId(appointmentScheduleInfo.getWorkOrderId());
                selectedForYouCard.getConfig().getExtras().setEmailId(appointmentScheduleInfo.email);
                selectedForYouCard.getConfig().getExtras().firstName = appointmentScheduleInfo.firstName;
                selectedForYouCard.getConfig().getExtras().lastName = appointmentScheduleInfo.lastName;
                selectedForYouCard.getConfig().getExtras().phoneNumber = appointmentScheduleInfo.phoneNumber;
            }
        }
        appointmentScheduleWrapperPojos = AppointmentScheduleWrapperPojo.getAppointmentList(appointmentScheduleInfo);
        updateUI();
    }

    /**
     * The error code is not examined; every failure leads to the same error screen.
     */
    @Override
    public void onErrorResponse(Integer errorCode) {
        llProgress.setVisibility(View.GONE);
        loadErrorScheduleFragment();
    }

    /**
     * The date bar is hidden with the list, so an empty result shows only the info block.
     */
    private void showNoContent() {
        rvSchedules.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
        llAppointMent.setVisibility(View.INVISIBLE);

    }

    private void showContents() {
        llInfo.setVisibility(View.GONE);
        rvSchedules.setVisibility(View.VISIBLE);
        llAppointMent.setVisibility(View.VISIBLE);
    }

    /**
     * Acts on the action string of the loading view's current screen: CLOSE and any unmatched
     * action go home, LIVE_CHAT opens the assistant, and TRY_AGAIN repeats the inquiry.
     */
    @Override
    public void onLoadingScreenCTAClick() {
        if ("CLOSE".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            removeALLFragmentAndGoToHome();
        } else if ("LIVE_CHAT".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            mListener.navigateTo(1, "FRAGMENT_TAG_ASSISTANT", "genesysStartChat", null);
        } else if ("TRY_AGAIN".equalsIgnoreCase(customLoadingScreen.getCta_action())) {
            // The max-retry screen is swapped for one whose action is LIVE_CHAT, so a further
            // max-retry offers chat instead of another retry.
            APILoadingScreenInfo maxAPIRetryScreen = new APILoadingScreenInfo(getString(R.string.header_3592), getString(R.string.message_234), getString(R.string.cta_218), "LIVE_CHAT");
            customLoadingScreen.initData(this, null, null, maxAPIRetryScreen);
            AppointmentInquirePojo inquirePojo = null;
            AppointmentInquireC2FPojo c2FPojo = null;
            // Here the field itself is overwritten, so after a retry selectedDate holds today's
            // date rather than the sentinel, and later selectDate comparisons use that date.
            if (selectedDate.equals(EARLIEST_AVAILABLE)) {
                selectedDate = DateUtils.getTodaysDate();
            }
            if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo() != null) {
                inquirePojo = new AppointmentInquirePojo(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getBan(), selectedDate, AppSingleton.getInstance().getLastAppRefreshStatusCall() != null ? AppSingleton.getInstance().getLastAppRefreshStatusCall().getTimezone() : "US/Eastern");
                c2FPojo = new AppointmentInquireC2FPojo(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfo().get(0).getBan(), selectedDate, selectedDate + "T00:00:00Z", selectedDate + "T23:59:59Z");
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                    ForYouCardInfo selectedForYouCard = AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(mIndex);
                    // The retry starts only when the card's config extras exist; otherwise no
                    // request is sent.
                    if (selectedForYouCard != null && selectedForYouCard.getConfig() != null && selectedForYouCard.getConfig().getExtras() != null) {
                        inquirePojo.setRrID(selectedForYouCard.getConfig().getExtras().getRrID());
                        // As in fetchData, the C2F card uses its own task and install appointments
                        // send the order number as the uVerse order id. Other cards send the case
                        // and work order ids.
                        if ("UPGRADE_TO_ATT_FIBER_FOR_FREE".equals(selectedForYouCard.getCardId())) {
                            new ExecutorTask().executeOnExecutor(new AppointmentInquireC2FAsyncTask(this), c2FPojo);
                        } else {
                            if ("APPOINTMENT".equals(selectedForYouCard.getCardId()) && "install".equalsIgnoreCase(selectedForYouCard.getConfig().getExtras().getType())) {
                                inquirePojo.setuVerseOrderId(selectedForYouCard.getConfig().getExtras().getOrderNumber());
                            } else {
                                inquirePojo.setCaseId(selectedForYouCard.getConfig().getExtras().getOrderNumber());
                                inquirePojo.setWorkOrderId(selectedForYouCard.getConfig().getExtras().getDispatchWorkId());
                            }
                            new ExecutorTask().executeOnExecutor(new AppointmentInquireAsyncTask(this), inquirePojo);
                        }
                    }
                }
            }
        } else {
            removeALLFragmentAndGoToHome();
        }
    }

    /**
     * Back from the loading view always leaves the whole flow and returns home.
     */
    @Override
    public void onLoadingScreenBackBtnClick() {
        removeALLFragmentAndGoToHome();
    }

    /**
     * Hands the base class the loading view so it can drive it.
     */
    @Override
    public CustomLoadingSuccessFailureView getCustomLoadingView() {
        return customLoadingScreen;
    }

    /**
     * Gives the base class the page header view for its own handling.
     */
    @Override
    protected View getPageHeaderView() {
        return tvPageHeader;
    }

    /**
     * Gives the base class the toolbar header, whose text fetchData sets for APPOINTMENT cards.
     */
    @Override
    protected View getCustomToolBarHeaderView() {
        return tvToolBarHeader;
    }

}
