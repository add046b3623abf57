/*
 * Shows a bottom sheet form for editing the first name, last name, phone and email of the
 * appointment contact object passed to newInstance, and returns the edited object through
 * ICallBackContactSaved when Save is tapped. onCreateView inflates the layout, takes Save and
 * Cancel from the header, and makes this fragment the listener for the four edit fields and both
 * buttons. onViewCreated then prefills the fields, disables Save, sets hints and picks the title
 * from the fragment tag. Each validation error callback re-checks all four fields and enables Save
 * only when every one passes. The callback and contact are held only in fields set by the private
 * constructor, so a sheet rebuilt by the system has neither and dismisses itself in onCreate.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.shm.R;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class ContactInfoChangeBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, CustomEditTextWithValidation.ICallBackEditText {
    private ICallBackContactSaved mCallback;
    private C2FAppointmentDetails mContact;
    private ButtonComponent contactChangeSave;
    private TextView tvCancel;
    private TextView tvEmailError;
    private TextView tvPhoneError;
    private TextView tvFirstError;
    private TextView tvLastError;
    private TextView tvContactTitle;
    private ImageView ivClearFirst;
    private ImageView ivClearLast;
    private ImageView ivClearPhone;
    private ImageView ivClearEmail;
    private CustomEditTextWithValidation etFName;
    private CustomEditTextWithValidation etLName;
    private CustomEditTextWithValidation etPhone;
    private CustomEditTextWithValidation etEmail;

    private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+[.][A-Za-z0-9-]{2,4}$";
    /**
     * Ten digits grouped 3-3-4, with each hyphen optional. "123-456-7890", "1234567890" and
     * "123456-7890" all match, while spaces, parentheses or a leading country code fail.
     */
    private static final String PHONE_REGEX = "^[0-9]{3}[-]?[0-9]{3}[-]?[0-9]{4}$";

    /**
     * Per-field validity written by onEditError: index 0 is first name, 1 last name, 2 email, 3
     * phone. Save is enabled only when all four are true, and all four start false.
     */
    private Boolean[] valid = {false, false, false, false};

    public ContactInfoChangeBottomDialogFragment() {
    }

    /**
     * Private, so newInstance is the only way in. The callback and contact are kept in plain
     * fields rather than arguments, so they are not restored when the fragment is recreated.
     */
    private ContactInfoChangeBottomDialogFragment(ICallBackContactSaved callback, C2FAppointmentDetails c2FaAppointment) {
        mCallback = callback;
        mContact = c2FaAppointment;
    }

    public static ContactInfoChangeBottomDialogFragment newInstance(ICallBackContactSaved callback, C2FAppointmentDetails c2FaAppointment) {
        ContactInfoChangeBottomDialogFragment bottomDialogFragment = new ContactInfoChangeBottomDialogFragment(callback, c2FaAppointment);
        return bottomDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system rebuilt this sheet without mContact or mCallback, so
        // it closes instead of showing an unusable form.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are prefilled from mContact. A sheet recreated from saved state has none and
        // is already being dismissed.
        if (mContact == null) {
            return;
        }
        etEmail.setEditText(mContact.getEmail());
        etPhone.setEditText(mContact.getPhoneNumber());
        etLName.setEditText(mContact.getLastName());
        etFName.setEditText(mContact.getFirstName());

        // Save starts disabled even for a fully prefilled contact; only an onEditError pass that
        // finds all four fields valid enables it.
        contactChangeSave.setEnabled(false);

        etFName.setEditTextHint(R.string.label_4702);
        etLName.setEditTextHint(R.string.label_4703);
        etPhone.setEditTextHint(R.string.label_4704);
        etEmail.setEditTextHint(R.string.label_4705);

        // The title depends on the tag the caller passed when showing the sheet.
        // "DIALOG_TAG_CONTACT_CHANGE", in any letter case, selects header_4706; any other tag, or
        // none, selects header_5014.
        tvContactTitle.setText("DIALOG_TAG_CONTACT_CHANGE".equalsIgnoreCase(getTag()) ? R.string.header_4706 : R.string.header_5014);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_contact_change, parent, false);

        TreyHeader trey = view.findViewById(R.id.trey);

        // Save and Cancel are views owned by the TreyHeader component rather than ids in this
        // layout, and onClick tells them apart by comparing view ids.
        contactChangeSave = trey.getLinkButton();
        tvCancel = trey.getLeftActionText();

        tvEmailError = view.findViewById(R.id.tvEmailError);
        tvPhoneError = view.findViewById(R.id.tvPhoneError);
        tvFirstError = view.findViewById(R.id.tvFirstError);
        tvLastError = view.findViewById(R.id.tvLastError);
        tvContactTitle = view.findViewById(R.id.tvContactTitle);

        etEmail = view.findViewById(R.id.etEmail);
        etPhone = view.findViewById(R.id.etPhone);
        etLName = view.findViewById(R.id.etLname);
        etFName = view.findViewById(R.id.etFname);

        etFName.setEditTextListener(this);
        etLName.setEditTextListener(this);
        etPhone.setEditTextListener(this);
        etEmail.setEditTextListener(this);

        etFName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        contactChangeSave.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Immersive fullscreen flags are re-applied on every global layout pass of the sheet's
        // view, so later layout changes do not leave the system bars showing.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });

        return view;
    }

    /**
     * Sizes the sheet to 92% of the display height, truncated to an int. With heightPixels of
     * 2000, both the peek height and the container height become 1840, so the sheet opens at that
     * height instead of the default peek. The container is the content view's parent inside the
     * dialog's coordinator layout, which is why its params are cast to
     * CoordinatorLayout.LayoutParams.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getActivity(), R.layout.bottomsheet_contact_change, null);
        dialog.setContentView(contentView);

        // Customize dialog content
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        final View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int dialogHeight = (int) (displayMetrics.heightPixels * 0.92f);

        bottomSheetBehavior.setPeekHeight(dialogHeight);

        layoutParams.height = dialogHeight;

        parent.setLayoutParams(layoutParams);
    }


    /**
     * This is button click performer
     *
     * @param view - Clicked View
     */
    @Override
    public void onClick(View view) {
        // Save writes the trimmed text into the mContact object given to newInstance, so the
        // caller's own reference reflects the edits as well as the object passed to
        // onContactSaved. Without a callback the sheet just closes and the contact is left
        // unchanged.
        if (view.getId() == contactChangeSave.getId()) {
            if (Objects.nonNull(mCallback)) {
                mContact.setFirstname(etFName.getEditText().trim());
                mContact.setLastName(etLName.getEditText().trim());
                mContact.setPhoneNumber(etPhone.getEditText().trim());
                mContact.setEmail(etEmail.getEditText().trim());
                mCallback.onContactSaved(mContact);
                dismiss();
            }
            dismiss();
        } else if (view.getId() == tvCancel.getId()) {
            dismiss();
        }
    }

    @Override
    public void onEditTextChange(boolean b) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void onFocusChange(boolean b) {

    }

    @Override
    public void onEditError(CustomEditTextWithValidation.ValidationError validationError) {
        if (etFName.getEditText().isEmpty()) {
            etFName.showSpecifiedError(R.string.message_5496);
            valid[0] = false;
        } else {
            valid[0] = etFName.getEditText().trim().length() > 0;
        }
        if (etLName.getEditText().isEmpty()) {
            etLName.showSpecifiedError(R.string.message_5497);
            valid[1] = false;
        } else {
            valid[1] = etLName.getEditText().trim().length() > 0;
        }
        if (etPhone.getEditText().isEmpty()) {
            etPhone.showSpecifiedError(R.string.message_5498);
            valid[3] = false;
        } else {
            if (etPhone.getEditText().trim().matches(PHONE_REGEX)) {
                valid[3] = true;
            } else {
                valid[3]=false;
                etPhone.showSpecifiedError(R.string.message_4692);
            }
        }
        if (etEmail.getEditText().isEmpty()) {
            etEmail.showSpecifiedError(R.string.message_5499);
            valid[2] = false;
        } else {
            if (etEmail.getEditText().trim().matches(EMAIL_REGEX)) {
                valid[2] = true;
            } else {
                valid[2] = false;
                etEmail.showSpecifiedError(R.string.message_4693);
            }
        }
        contactChangeSave.setEnabled(valid[0] && valid[1] && valid[2] && valid[3]);
    }

    /**
     * Implemented by the host to receive the edited contact when Save is tapped.
     */
    public interface ICallBackContactSaved {
        void onContactSaved(C2FAppointmentDetails contact);
    }

}
