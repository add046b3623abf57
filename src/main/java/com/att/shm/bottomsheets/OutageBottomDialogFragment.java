/*
 * Shows an outage bottom sheet: the description from the arguments followed by a call-to-action
 * text coloured blue. Tapping the description sends an audit tag that includes the card id, then
 * opens the system settings screen. The description and card id arrive as ARG1 and ARG2 through
 * newInstance.
 */
package com.att.shm.bottomsheets;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.apache.commons.lang.StringUtils;

public class OutageBottomDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG1 = "ARG1";
    private static final String ARG2 = "ARG2";
    /**
     * Outage text from ARG1 and card id from ARG2; both stay null unless both keys are present.
     */
    private String mDescribe;
    private String mCardId;

    public OutageBottomDialogFragment() {
        // Required empty public constructor
    }

    public static OutageBottomDialogFragment newInstance(String param1, String param2) {
        OutageBottomDialogFragment fragment = new OutageBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG1, param1);
        args.putString(ARG2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both keys must be present; with either missing, the layout's own text stays and the
            // audit tag is built with "null" as the card id.
            if (getArguments().containsKey(ARG1) && getArguments().containsKey(ARG2)) {
                try {
                    mDescribe = getArguments().getString(ARG1);
                    mCardId = getArguments().getString(ARG2);
                } catch (Exception e) {
                    dismissAllowingStateLoss();
                }
            }
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottomsheet_outage_info, container, false);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        TextView description = view.findViewById(R.id.outageDescription);

        // The span runs from where the call-to-action text starts in the combined string to its
        // end. For example, "No service" plus a space puts the start at index 11.
        if (!StringUtils.isEmpty(mDescribe)) {
            String outageString = mDescribe + " " + getString(R.string.cta_5264);
            Spannable outageDescription = new SpannableString(outageString);
            outageDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBlue)),
                    outageString.indexOf(getString(R.string.cta_5264)),
                    outageString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            description.setText(outageDescription);
        }

        // The listener is attached even when the description is empty, so the layout's default
        // text still opens settings.
        description.setOnClickListener(source -> {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + mCardId + "_MobileDataGoToSettings", "", "", "");
            final Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // Opens the general system settings screen with request code 0.
            startActivityForResult(intent, 0);
        });

        return view;
    }
}
