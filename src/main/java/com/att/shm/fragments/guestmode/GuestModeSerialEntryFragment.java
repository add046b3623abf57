/*
 * Runs the guest-mode step where the gateway serial is typed into a validating edit text. Next is
 * enabled only while the field has text. Either the Next button or the keyboard's Done action
 * sends the text to the inherited executeGuestModeAuthAPI, but only when no validation error is
 * shown. Cancel hides the keyboard and calls onBottomSheetNavigate with "false".
 */
package com.att.shm.fragments.guestmode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

/**
 * This class deals with the step of Guest Mode Where Router Gateway Serial is being manually entered.
 */
public class GuestModeSerialEntryFragment extends GuestModeBaseAuthFragment implements View.OnClickListener, CustomEditTextWithValidation.ICallBackEditText {


    private final String TAG = getClass().getSimpleName();

    private CustomEditTextWithValidation customEditTextWithValidation;
    private ButtonComponent btnNext;
    private TextView tvTitle;
    private GuestModeQrScanNewFragment.ICallBackBottomSheet iCallBackBottomSheet;


    public GuestModeSerialEntryFragment() {
        // Required empty public constructor
    }

    public static GuestModeSerialEntryFragment newInstance() {
        return new GuestModeSerialEntryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or a RuntimeException is thrown.
        // The unchecked cast below also requires it to implement ICallBackBottomSheet, or a
        // ClassCastException is thrown.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            iCallBackBottomSheet = (GuestModeQrScanNewFragment.ICallBackBottomSheet) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        AppSingleton.getInstance().isGuestModeOn = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        iCallBackBottomSheet = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tvTitle is assigned in onCreateView, which runs before onViewCreated, so the header
        // exists by the time accessibility is set up here.
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(tvTitle),
                null, 200L, true, true, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guest_mode_manual_serial_entry, container, false);

        customProgressBar = view.findViewById(R.id.customProgressBar);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tvHeaderSerialNumber);


        customEditTextWithValidation = view.findViewById(R.id.customEditTextWithValidation);
        customEditTextWithValidation.setEditTextListener(this);
        customEditTextWithValidation.setKeyboardIMEType(false);

        customEditTextWithValidation.setEditTextListener(this);
        customEditTextWithValidation.toggleEditTextClear(false);
        // With the minimum-length error turned off, submission is gated only by isErrorVisible and
        // by Next being enabled once text exists.
        customEditTextWithValidation.shouldShowMinLengthError(false);
        customEditTextWithValidation.popupSoftKeyboard();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == R.id.btnCancel) {

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeEnterSerialNumberCancel", "", "", "");
            customEditTextWithValidation.hideSoftKeyboard();
            // The keyboard is hidden before the host navigates, so it does not remain open over
            // the next view.
            iCallBackBottomSheet.onBottomSheetNavigate("false", null);

        } else if (clickId == R.id.btnNext) {

            // Submission is skipped while a validation error is visible; the field text goes to
            // executeGuestModeAuthAPI with both flags false.
            if (!customEditTextWithValidation.isErrorVisible()) {

                customEditTextWithValidation.hideSoftKeyboard();
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestModeEnterSerialNumberNext", "", "", "");
                executeGuestModeAuthAPI(customEditTextWithValidation.getEditText(), false, false);
            }


        }
    }

    @Override
    public void onBackStackResume() {

    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {

    }

    @Override
    public void onEditTextChange(boolean isText) {

        // Next stays enabled only while the field reports text, so an empty serial cannot be sent
        // through the button.
        btnNext.setEnabled(isText);

    }

    @Override
    public void onFocusChange(boolean isFocusChange) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits the same way Next does and also resets the deep-link install flag.
        // Returning true consumes the action. Returning false, for other actions or when an error
        // is visible, leaves the default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!customEditTextWithValidation.isErrorVisible()) {

                customEditTextWithValidation.hideSoftKeyboard();
                AppSingleton.getInstance().isGuestModeDeepLinkInstall = false;
                executeGuestModeAuthAPI(customEditTextWithValidation.getEditText(), false, false);
                return true;
            }

        }
        return false;
    }

}
