/*
 * Shows a bottom-sheet dialog where the user types an identity value (email, phone, passport,
 * driver's license or medical ID) into two fields, with a third field sent alongside it, and
 * submits it to the ID monitoring service. setupDialog inflates the layout, wires the two text
 * fields so that Save is enabled only when they match and are valid, and adds a "+1 " or "US "
 * prefix to phone and passport entries. onClick strips that prefix and sends the request through
 * IdMonitor. On success it hands the new profile to the fragment tagged "BOTTOMID" and dismisses;
 * on failure it shows a toast and closes both sheets. setType must be called before the dialog is
 * set up, because every per-type branch reads mModel.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.IdMonitor;
import com.att.shm.helpers.Utility;
import com.att.shm.userInterfaceElements.CustomEditTextWithValidation;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;

/**
 * The fragment listens for clicks itself; onClick tells Save from Cancel by comparing view ids.
 */
public class IDMonitorBottomCreateFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int mLayoutResId;
    /**
     * Assigned only by setType; setupDialog and onClick dereference it, so a null value there
     * throws.
     */
    private SdkIdProSecurityUserInformationType mModel;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private BottomSheetDialog alertDialogView;
    private TextView tvCancel;

    /**
     * Holds the value that is actually sent. Its content must equal firstEdit before Save is
     * enabled.
     */
    private CustomEditTextWithValidation confirmEdit;
    private CustomEditTextWithValidation firstEdit;
    /**
     * Its text is passed as the third argument of the add request. It has no length minimum and no
     * inline errors.
     */
    private CustomEditTextWithValidation customEditTextWithValidation;
    private ButtonComponent btnSave;
    private TextView tvTitle;
    private static final String DRIVER = "driver's license";
    private static final String MEDICAL = "medical insurance";

    /**
     * Stores the layout id and the type's ordinal in the arguments. onCreate reads back only the
     * layout id, so callers also use setType to give the fragment its type.
     */
    public static IDMonitorBottomCreateFragment newInstance(int layoutResId, SdkIdProSecurityUserInformationType enumModel) {
        IDMonitorBottomCreateFragment frag = new IDMonitorBottomCreateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, layoutResId);
        args.putInt(ARG_PARAM2, enumModel.ordinal());
        frag.setArguments(args);
        return frag;
    }

    /**
     * refreshUI is skipped until the dialog window exists, so the title is only announced once the
     * sheet is on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            refreshUI();
        }
    }

    /**
     * Must run before setupDialog, whose title, hint, filter and prefix choices all branch on this
     * value.
     */
    public void setType(SdkIdProSecurityUserInformationType enumModel) {
        mModel = enumModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dismiss when restored from saved state
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        if (getArguments() != null) {
            mLayoutResId = getArguments().getInt(ARG_PARAM1);
        }

        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the
        // reference is kept for the findViewById calls below.
        alertDialogView = (BottomSheetDialog) dialog;
        alertDialogView.setContentView(mLayoutResId);
        alertDialogView.setCanceledOnTouchOutside(false);

        TreyHeader treyHeader = (TreyHeader)alertDialogView.findViewById(R.id.trey);
        tvTitle = (TextView) alertDialogView.findViewById(R.id.tvGenericDialogTitle);
        tvCancel = treyHeader.getLeftActionText();
        tvCancel.setOnClickListener(this);
        btnSave = treyHeader.getLinkButton();
        // Save starts disabled and is re-enabled only by the text-change listeners once both
        // fields are valid and equal.
        btnSave.setEnabled(false);
        btnSave.setOnClickListener(this);

        customEditTextWithValidation = (CustomEditTextWithValidation)alertDialogView.findViewById(R.id.customEditTextWithValidation);

        // These three settings turn off every length check on this field, so an empty value can
        // still be submitted.
        customEditTextWithValidation.shouldShowMinLengthError(false);
        customEditTextWithValidation.setShowInlineErrors(false);
        customEditTextWithValidation.setMinCharLength(0);
        customEditTextWithValidation.setEditTextTitle(R.string.label_5409);
        customEditTextWithValidation.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean valid) {

            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError errorType) {

            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

            @Override
            public void onFocusChange(boolean isFocus) {

            }
        });

        firstEdit = (CustomEditTextWithValidation)alertDialogView.findViewById(R.id.customEditText);
        firstEdit.setShowInlineErrors(false);
        confirmEdit = (CustomEditTextWithValidation)alertDialogView.findViewById(R.id.customEditTextDetail);
        confirmEdit.setShowInlineErrors(true);

        confirmEdit.setEditTextTitle(R.string.cta_5412);
        customEditTextWithValidation.setKeyboardIMEType(true);
        firstEdit.setKeyboardIMEType(true);
        confirmEdit.setKeyboardIMEType(true);

        // Listener for the confirmation field. It enables Save on a match and shows the mismatch
        // message only once the first field has text.
        confirmEdit.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean valid) {
                btnSave.setEnabled(valid && confirmEdit.getEditText().equals(firstEdit.getEditText()));
                if (valid && firstEdit.getEditText().length() > 0
                        && !confirmEdit.getEditText().equals(firstEdit.getEditText()))
                    confirmEdit.showSpecifiedError(R.string.message_5415);
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError errorType) {
                // A LENGTH error on a phone or passport field means the prefix was deleted. Once
                // fewer than 3 characters remain it is put back, so the text always starts with
                // "+1 " or "US ".
                if (errorType == CustomEditTextWithValidation.ValidationError.LENGTH) {
                    // values()[ordinal] resolves to the same constant as mModel, so this is a
                    // plain type check.
                    if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PHONE) {
                        if(confirmEdit.getEditText().length() < 3) {
                            confirmEdit.setEditTextWithoutTextWatcher("+1 ");
                            confirmEdit.setSelection(confirmEdit.getEditText().length() + 1);
                        }
                    } else if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PASSPORT) {
                            if(confirmEdit.getEditText().length() < 3) {
                                confirmEdit.setEditTextWithoutTextWatcher("US ");
                                confirmEdit.setSelection(confirmEdit.getEditText().length() + 1);
                            }
                    }
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

            @Override
            public void onFocusChange(boolean isFocus) {
                // On gaining focus an empty or too-short field is seeded with the prefix, so the
                // user types only the digits or passport number.
                if(isFocus) {

                if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PHONE) {
                    if(confirmEdit.getEditText().length() < 3) {
                        confirmEdit.setEditTextWithoutTextWatcher("+1 ");
                        confirmEdit.setSelection(confirmEdit.getEditText().length() + 1);
                    }
                } else if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PASSPORT) {

                        if(confirmEdit.getEditText().length() < 3) {
                            confirmEdit.setEditTextWithoutTextWatcher("US ");
                            confirmEdit.setSelection(confirmEdit.getEditText().length() + 1);
                        }

                }
                }
            }
        });

        firstEdit.setEditTextListener(new CustomEditTextWithValidation.ICallBackEditText() {
            @Override
            public void onEditTextChange(boolean valid) {
                // Mirrors the confirm listener, but it also clears the confirm field's error once
                // the two values match again or the confirm field is empty.
                btnSave.setEnabled(valid && confirmEdit.getEditText().equals(firstEdit.getEditText()));
                if (valid && confirmEdit.getEditText().length() > 0
                        && !confirmEdit.getEditText().equals(firstEdit.getEditText()))
                    confirmEdit.showSpecifiedError(R.string.message_5415);
                else
                    confirmEdit.clearErrors();
            }

            @Override
            public void onEditError(CustomEditTextWithValidation.ValidationError errorType) {
                if (errorType == CustomEditTextWithValidation.ValidationError.LENGTH) {
                    if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PHONE) {
                        if (firstEdit.getEditText().length() < 3) {
                            // Unlike the confirm field, this field is refilled with setEditText
                            // rather than setEditTextWithoutTextWatcher.
                            firstEdit.setEditText("+1 ");
                            firstEdit.setSelection(firstEdit.getEditText().length() + 1);
                        }
                    } else if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PASSPORT) {
                        if (firstEdit.getEditText().length() < 3) {
                            firstEdit.setEditText("US ");
                            firstEdit.setSelection(firstEdit.getEditText().length() + 1);
                        }
                    }
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }

            @Override
            public void onFocusChange(boolean isFocus) {

                // Focus gain seeds the prefix, as in the confirm field. In the passport branch the
                // method returns right after seeding.
                if (isFocus) {
                    if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PHONE) {
                        if (firstEdit.getEditText().length() < 3) {
                            firstEdit.setEditText("+1 ");
                            firstEdit.setSelection(firstEdit.getEditText().length() + 1);
                        }
                    } else if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PASSPORT) {
                            if (firstEdit.getEditText().length() < 3) {
                                firstEdit.setEditText("US ");
                                firstEdit.setSelection(firstEdit.getEditText().length() + 1);
                                return;
                            }
                    }
                }
                else if (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()] == SdkIdProSecurityUserInformationType.PHONE) {
                    if (firstEdit.getEditText().length() < 13) {
                        firstEdit.showSpecifiedError(R.string.message_5488);
                    }
                }
            }
        });

        // Sets the title and field labels for each type. The %s placeholder in header_5398 is
        // filled with a lowercase noun or one of the fixed strings above; any other type keeps the
        // layout's defaults.
        switch (SdkIdProSecurityUserInformationType.values()[mModel.ordinal()]) {
            case EMAIL:
                tvTitle.setText(String.format(getString(R.string.header_5398), getString(R.string.label_4705).toLowerCase()));
                confirmEdit.setEditTextTitle(R.string.cta_5413);
                firstEdit.setEditTextTitle(R.string.label_4705);
                break;
            case MEDICAL_ID:
                tvTitle.setText(String.format(getString(R.string.header_5398), MEDICAL));
                firstEdit.setEditTextHint(R.string.label_5418);
                break;
            case DRIVERS_LICENSE:
                tvTitle.setText(String.format(getString(R.string.header_5398), DRIVER));
                firstEdit.setEditTextHint(R.string.label_5411);
                break;
            case PASSPORT:
                // Only the first word of label_5420 is used, lowercased, as the noun in the title.
                tvTitle.setText(String.format(getString(R.string.header_5398),getString(R.string.label_5420).split(" ")[0].toLowerCase()));
                firstEdit.setEditTextTitle(R.string.label_5420);
                // The minimum of 3 matches the prefix length, so a field holding only "US " is at
                // the limit, and deleting into the prefix raises the LENGTH error that restores
                // it.
                confirmEdit.setMinCharLength(3);
                firstEdit.setMinCharLength(3);
                // 15 characters allows the 3-character "US " prefix plus 12 characters of passport
                // number.
                firstEdit.setFilter(new InputFilter[] { new InputFilter.LengthFilter(15) });
                confirmEdit.setFilter(new InputFilter[] { new InputFilter.LengthFilter(15) });
                break;
            case PHONE:
                tvTitle.setText(String.format(getString(R.string.header_5398),getString(R.string.label_4704).toLowerCase()));
                firstEdit.setEditTextTitle(R.string.label_4704);
                // The raw input type brings up a numeric keyboard without changing how the text is
                // filtered, so the "+1 " prefix can still be set in code.
                firstEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                confirmEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                confirmEdit.setMinCharLength(3);
                firstEdit.setMinCharLength(3);
                firstEdit.setFilter(new InputFilter[] { new InputFilter.LengthFilter(13) });
                confirmEdit.setFilter(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
        }

        // Sizing is deferred to onShow because the design_bottom_sheet container exists only after
        // the dialog is shown.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The sheet is fixed at 90% of the screen height, for example round(2000 * 0.9) =
                // 1800 px, and then forced expanded so it does not open at the peek height.
                layoutParams.height = Math.round(Utility.Companion.getInstance().getScreenHeight(requireContext()) * 0.9f);
                bottomSheet.setLayoutParams(layoutParams);

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Reads the accessibility service through App.activity, so a current activity must exist
     * whenever the fragment resumes.
     */
    private void refreshUI() {
        // announce the dialog title when touch exploration is on
        AccessibilityManager accessManager = (AccessibilityManager)App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessManager.isTouchExplorationEnabled()) {
            // A 600 ms timer that ticks every 300 ms. The first tick swaps in a dedicated
            // description and moves accessibility focus to the title; onFinish puts the title's
            // own text back as its description.
            CountDownTimer t = new CountDownTimer(600, 300) {
                private int tickCount = 0;

                public void onTick(long millisUntilFinished) {
                    tickCount++;
                    // The counter limits the focus request to the first tick; later ticks do
                    // nothing.
                    if (tickCount == 1 && tvTitle != null) {
                        tvTitle.setContentDescription(App.activity.getResources().getString(R.string.cd_infodialog_title_change));
                        tvTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    }

                }

                // Restoring the description afterwards means later focus on the title reads the
                // visible title rather than the announcement text.
                public void onFinish() {
                    if (tvTitle != null)
                        tvTitle.setContentDescription(tvTitle.getText());
                }
            };
            t.start();
        }

    }

    @Override
    public void onClick(View v) {
        final int nID = v.getId();
        if (nID == btnSave.getId()) {
            // Every control is disabled before the request, so no second submit or cancel can
            // happen while it is pending. Nothing here re-enables them, because both callbacks
            // dismiss the sheet.
            tvCancel.setEnabled(false);
            btnSave.setEnabled(false);
            confirmEdit.setEnabled(false);
            firstEdit.setEnabled(false);
            customEditTextWithValidation.setEnabled(false);

            // Save is only enabled when both fields match, so the confirm field's text stands for
            // the value.
            String number = confirmEdit.getEditText();
            String intCode = "";
            if(mModel.ordinal() == SdkIdProSecurityUserInformationType.PHONE.ordinal()) {
                // Drops the two-character prefix and the space after it: "+1 5551234567" becomes
                // "5551234567" and is sent with country code "1". Likewise, "US X1234567" becomes
                // "X1234567" with code "US".
                number = confirmEdit.getEditText().substring(2).trim();
                intCode = "1";
            }else if(mModel.ordinal() == SdkIdProSecurityUserInformationType.PASSPORT.ordinal()){
                number = confirmEdit.getEditText().substring(2).trim();
                intCode = "US";
            }
            // Sends the type, the value without its prefix, the third field's text and the code;
            // any other type sends an empty code.
            IdMonitor.Companion.getInstance().sendAddUserInfoRequest(mModel, number, customEditTextWithValidation.getEditText(),intCode, new SdkIdProSecurityModifyUserInfoListener() {
                @Override
                public void onUserInfoModified(SdkIdProSecurityUserInformationType sdkIdProSecurityUserInformationType, SdkIdProSecurityPersonalProfile sdkIdProSecurityPersonalProfile) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"advancedSecurityIDMonitoringData_Add","",sdkIdProSecurityUserInformationType.toString(),"");

                    // The profile list sheet must be registered under the tag "BOTTOMID" in the
                    // activity's fragment manager. The cast and changeModel call assume it is
                    // present.
                    IDMonitorBottomDialogFragment fragment = (IDMonitorBottomDialogFragment) ((BaseActivity)App.activity).getSupportFragmentManager().findFragmentByTag("BOTTOMID");
                    fragment.changeModel(sdkIdProSecurityPersonalProfile);
                    dismiss();
                }

                @Override
                public void onUserInfoModifyFailure(SdkIdProException e) {
                    // In the fake environment just dismiss the Add Identity dialog
                    if(AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")){
                        dismiss();
                    } else {
                        // A DUPLICATE_ENTRY error gets the blue information icon and any other
                        // error the red alert icon. Both show the same message_3331 text, and both
                        // sheets are then dismissed.
                        Utility.Companion.getInstance().showToastComponent(e.getErrorType() == SdkIdProException.ErrorType.DUPLICATE_ENTRY ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_information_filled_att_blue) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_red), App.activity.getString(R.string.message_3331), null, null, true);
                        IDMonitorBottomDialogFragment fragment = (IDMonitorBottomDialogFragment) ((BaseActivity)App.activity).getSupportFragmentManager().findFragmentByTag("BOTTOMID");
                        fragment.dismiss();
                        dismiss();
                    }
                }
            });
        } else if (nID == tvCancel.getId()) {
            dismiss();
        }
    }

    /**
     * Overrides the theme given to setStyle in onCreate, so the dialog is built with
     * Theme_NoNavigationBar.
     */
    @Override
    public int getTheme() {
        return R.style.Theme_NoNavigationBar;
    }


}
