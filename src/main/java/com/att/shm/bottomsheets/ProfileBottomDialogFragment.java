/*
 * Shows a bottom sheet with two choices for a profile and sends the pick back to the target
 * fragment as a boolean extra. Its two option texts depend on the tab number passed in and on
 * whether the logged-in account reports itself as a small-business account. Either tap sets
 * updateOthers, calls sendResult and then dismisses.
 */
package com.att.shm.bottomsheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.att.shm.R;
import com.att.shm.helpers.AppSingleton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProfileBottomDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG1 = "ARG1";
    private static final String ARG2 = "ARG2";

    /**
     * Defaults to 0 when no arguments are set, which selects the non-tab-1 texts.
     */
    private int mTab;
    private String mCategory;
    /**
     * Passed to onActivityResult as the result code, not as the request code.
     */
    public static int REQUEST_CODE = 1;
    /**
     * Sent in the result: true from the usingKid choice and false from the filter choice.
     */
    private boolean updateOthers;

    public static ProfileBottomDialogFragment newInstance(int tab, String category) {
        ProfileBottomDialogFragment fragment = new ProfileBottomDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG1, tab);
        args.putString(ARG2, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ARG1 must be present for either value to be read; otherwise mTab stays 0 and mCategory
        // stays null.
        if (getArguments() != null && getArguments().containsKey(ARG1)) {
            try {
                mTab = getArguments().getInt(ARG1);
                mCategory = getArguments().getString(ARG2);
            } catch (Exception ex) {
                dismissAllowingStateLoss();
            }
        }
        setStyle(STYLE_NORMAL, R.style.BottomSheetPauseDurationRoundDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_profile_filter, container, false);
        TextView filter = view.findViewById(R.id.profileFilter);
        TextView usingKid = view.findViewById(R.id.profileUsingKid);
        // Tab 1 uses cta_5763 or cta_5394 and any other tab uses cta_5764 or cta_5391, with the
        // first of each pair picked only when every step of the account chain is non-null and
        // reports a small-business account.
        if (mTab == 1) {
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService()
                            .getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
                            .getRgInfoForLoggedInBan().isSmallBusinessAccount())
                usingKid.setText(getString(R.string.cta_5763));
            else
                usingKid.setText(getString(R.string.cta_5394));
        } else {
            if (AppSingleton.getInstance().getNetworkService() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                    AppSingleton.getInstance().getNetworkService()
                            .getAuthResponseInfo().getRgInfoForLoggedInBan() != null &&
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
                            .getRgInfoForLoggedInBan().isSmallBusinessAccount())
                usingKid.setText(getString(R.string.cta_5764));
            else
                usingKid.setText(getString(R.string.cta_5391));
        }
        // mCategory from the arguments is placed into the cta_5390 template.
        filter.setText(String.format(getString(R.string.cta_5390), mCategory));

        usingKid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before sendResult, which reads the field when building the
                // intent.
                updateOthers = true;
                sendResult(REQUEST_CODE);
                dismiss();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateOthers = false;
                sendResult(REQUEST_CODE);
                dismiss();
            }
        });
        return view;
    }

    // Sends the selection back to the target fragment
    private void sendResult(int REQUEST_CODE) {
        Intent intent = new Intent();
        intent.putExtra("Bundle boolean key", updateOthers);
        // Needs a target fragment set by the caller, since getTargetFragment returns null without
        // one. The parameter shadows the static field and is passed as the result code, while the
        // request code is the one given with the target.
        getTargetFragment().onActivityResult(getTargetRequestCode(), REQUEST_CODE, intent);
    }
}
