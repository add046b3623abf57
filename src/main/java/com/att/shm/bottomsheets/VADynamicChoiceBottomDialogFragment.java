/*
 * Presents a bottom sheet of choices taken from an assistant adaptive card and reports the user's
 * pick through a TextView supplied by the caller. newInstance puts the card and optional answer
 * text in the arguments. onCreateView reads them and builds the views, and onViewCreated picks a
 * date, device or profile list adapter based on the card's style. Both the adapters and onClick
 * are handed that TextView, so setCallback must be called before the view is created. Dismissal
 * clicks the cancel control, so closing without choosing still sends the cancel answer if none was
 * sent before.
 */
package com.att.shm.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.att.newco.core.pojo.AssistantBotAdaptiveCardsBody;
import com.att.shm.R;
import com.att.shm.adapters.VADateSelectionAdapter;
import com.att.shm.adapters.VADeviceSelectionAdapter;
import com.att.shm.adapters.VAProfileSelectionAdapter;
import com.att.shm.application.App;
import com.att.shm.userInterfaceElements.TreyHeader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

public class VADynamicChoiceBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView tvCancel, tvText, tvCallback;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AssistantBotAdaptiveCardsBody jForm;
    private String answerText;
    private View vAnswerPanel;
    private RecyclerView lvChoices;
    private static final String PROFILE_LIST = "profileList";
    private static final String DATE_LIST = "dateList";
    /**
     * Shared prefix of the cancel answers: NO_WORKY reads "None of these times" and NO_PROFILE
     * reads "None of these profiles".
     */
    private static final String NONE = "None of these ";
    private static final String NO_WORKY = NONE + "times";
    private static final String NO_PROFILE = NONE + "profiles";


    public static VADynamicChoiceBottomDialogFragment newInstance(AssistantBotAdaptiveCardsBody adaptiveForm, String answerText) {
        VADynamicChoiceBottomDialogFragment fragment = new VADynamicChoiceBottomDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, adaptiveForm);
        args.putString(ARG_PARAM2, answerText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The TextView that receives the chosen text and tag and is then clicked. The adapters and
     * onClick both use it, so it must be set before the view is created.
     */
    public void setCallback(TextView tvCallback) {
        this.tvCallback = tvCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_va_choice, container, false);
        initParams();
        TreyHeader trey = view.findViewById(R.id.trey);
        // The cancel control is the header's left action text; onClick removes this listener after
        // the first answer is sent.
        tvCancel = trey.getLeftActionText(R.string.generic_cancel_small);
        tvCancel.setOnClickListener(this);
        tvText = view.findViewById(R.id.tvAssistantErrorMessage);
        vAnswerPanel = view.findViewById(R.id.llAssistantAnswersWrapper);
        lvChoices=view.findViewById(R.id.lvChoices);
        // The layout manager uses App.activity as its context.
        lvChoices.setLayoutManager(new LinearLayoutManager(App.activity));


        return view;
    }

    /**
     * Called from onCreateView; when there are no arguments, jForm and answerText stay null.
     */
    private void initParams() {
        if (getArguments() != null) {
            jForm = (AssistantBotAdaptiveCardsBody) getArguments().getSerializable(ARG_PARAM1);
            answerText = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // reset DialogFragment's internal show flags, then add the fragment allowing state loss
            try {
                Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.setBoolean(this, false);
            } catch (Exception ex) {
            }
            try {
                Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.setBoolean(this, true);
            } catch (Exception ex) {
            }

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty answer text hides the answer panel but keeps its space, because
        // INVISIBLE is used.
        if (!StringUtils.isEmpty(answerText)) {
            tvText.setText(answerText);
        } else {
            vAnswerPanel.setVisibility(View.INVISIBLE);
        }
        // The cancel tag joins "userinput", the unicode_a string resource and the control's own
        // label; onClick copies it onto the callback view.
        tvCancel.setTag("userinput" + getString(R.string.unicode_a) + tvCancel.getText());
        // The style picks the adapter: an exact dateList match, ignoring case, gives dates; a
        // style containing the device_type string gives devices; anything else gives profiles. For
        // example, "DateList" picks dates. A null style attaches no adapter.
        if(jForm.getStyle()!=null) {
            if (DATE_LIST.equalsIgnoreCase(jForm.getStyle())) {
                VADateSelectionAdapter dateSelectionAdapter = new VADateSelectionAdapter(jForm.getActions(), tvCallback);
                lvChoices.setAdapter(dateSelectionAdapter);
            }
            else if (jForm.getStyle().contains(getString(R.string.device_type))) {
                VADeviceSelectionAdapter adapter = new VADeviceSelectionAdapter(jForm.getActions(), tvCallback);
                lvChoices.setAdapter(adapter);
            } else {
                VAProfileSelectionAdapter adapter = new VAProfileSelectionAdapter(jForm.getActions(), tvCallback);
                lvChoices.setAdapter(adapter);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // The peek height is 80% of the screen height, so a 2,000 px screen gives 1,600.
                // Fit-to-contents lets shorter content keep a smaller sheet.
                double resizeValue = (float) App.getAppContext().getResources().getDisplayMetrics().heightPixels * 0.8;
                int nextHeight = (int) resizeValue;
                behavior.setPeekHeight(nextHeight);
                behavior.setFitToContents(true); // To support dynamic height
                behavior.setDraggable(true);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clicking cancel before the super call sends the cancel answer when the sheet closes by
        // dragging or any other route. Once an answer has been sent, the listener is gone and this
        // click does nothing.
        tvCancel.callOnClick();
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // A disabled callback view means no answer is accepted, and the cancel listener stays in
        // place.
        if(!tvCallback.isEnabled()){
            return;
        }
        // Copies the clicked view's tag, so a cancel passes on the tag set in onViewCreated.
        tvCallback.setTag(v.getTag());
        // Cancel sends NO_WORKY for a date list and NO_PROFILE for a profileList style. Any other
        // click, including cancel for other styles, sends the clicked view's own text.
        if(v.getId() == tvCancel.getId()&&DATE_LIST.equalsIgnoreCase(jForm.getStyle())){
            tvCallback.setText(NO_WORKY);
        }
        else if(v.getId() == tvCancel.getId()&&PROFILE_LIST.equalsIgnoreCase(jForm.getStyle())){
            tvCallback.setText(NO_PROFILE);
        }
        else tvCallback.setText(((TextView)v).getText());
        // Clicking the callback view hands the answer to the caller. Removing the cancel listener
        // afterwards stops later dismissals from sending another answer.
        tvCallback.callOnClick();
        tvCancel.setOnClickListener(null);
    }
}
