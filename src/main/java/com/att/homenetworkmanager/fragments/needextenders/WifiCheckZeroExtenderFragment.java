/*
 * Shows the result screen for a zero-extender recommendation. The user answers a yes/no radio
 * question, and the answer decides which explanation text and which action buttons appear. Each
 * button press, each newly checked radio and each onStop sends an audit tag through Utility. The
 * purchase button opens the "url" entry of the domain configuration's extender-ordering map. The
 * update button sets two AppSingleton flags and goes back to the measurements screen, and help
 * hands off to MainActivity.
 */
package com.att.homenetworkmanager.fragments.needextenders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

import java.util.Iterator;
import java.util.Map;

public class WifiCheckZeroExtenderFragment extends BaseFragment implements View.OnClickListener, RadioButton.OnCheckedChangeListener {
    private OnFragmentInteractionListener mListener;
    private Button zeroExtendersUpdateDimensionsButton;
    private Button zeroExtendersCallButton;
    private Button zeroExtendersHelpButton;
    private LinearLayout zeroExtendersYesRadioCheckedLinearLayout;
    private TextView tvSlowInternetGoToHelp;
    private RadioButton zeroExtendersYesRadio;
    private RadioButton zeroExtendersNoRadio;
    private LinearLayout llButtonsContainer;
    private View rootView;

    @Override
    public boolean onBackStackResume() {
        // When this screen is back on top of the stack, it tells the host to show the
        // zero-recommendation state with a cross icon. It returns false and stays, while the
        // getting-started screen pops itself and returns true.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_ZERO_RECOMMENDATION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
        return false;
    }

    public static WifiCheckZeroExtenderFragment newInstance() {
        WifiCheckZeroExtenderFragment fragment = new WifiCheckZeroExtenderFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because onBackStackResume calls it without a null
        // check. Any other context fails here with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wifi_check_zero_extender, container, false);
        rootView.setOnTouchListener(new View.OnTouchListener() {  // consume touches so they don't reach the views underneath
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        llButtonsContainer = rootView.findViewById(R.id.llButtonsContainer);
        // The button row and both answer-specific views start hidden, so only the question shows
        // until a radio is checked and onCheckedChanged reveals them.
        llButtonsContainer.setVisibility(View.GONE);
        zeroExtendersUpdateDimensionsButton = rootView.findViewById(R.id.zeroExtendersUpdateDimensionsButton);
        zeroExtendersUpdateDimensionsButton.setOnClickListener(this);
        // This field is bound to the purchase-button id, and onClick matches on that same id.
        zeroExtendersCallButton = rootView.findViewById(R.id.zeroExtendersPurchaseButton);
        zeroExtendersCallButton.setOnClickListener(this);
        zeroExtendersHelpButton = rootView.findViewById(R.id.zeroExtendersHelpButton);
        zeroExtendersHelpButton.setOnClickListener(this);
        zeroExtendersYesRadioCheckedLinearLayout = rootView.findViewById(R.id.zeroExtendersYesRadioCheckedLinearLayout);
        zeroExtendersYesRadioCheckedLinearLayout.setVisibility(View.GONE);
        tvSlowInternetGoToHelp = rootView.findViewById(R.id.tvSlowInternetGoToHelp);
        tvSlowInternetGoToHelp.setVisibility(View.GONE);
        zeroExtendersYesRadio = rootView.findViewById(R.id.zeroExtendersYesRadio);
        zeroExtendersYesRadio.setOnCheckedChangeListener(this);
        zeroExtendersNoRadio = rootView.findViewById(R.id.zeroExtendersNoRadio);
        zeroExtendersNoRadio.setOnCheckedChangeListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.zeroExtendersHelpButton:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_HELP, "" , "", "");
                ((MainActivity)getActivity()).navigateToHelp();
                break;

            case R.id.zeroExtendersPurchaseButton:
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_ESTORE, "" , "", "");
                // The empty default means that with no domain config, no ordering map or no "url"
                // key, nothing is opened; the isEmpty check below skips startActivity.
                String url = "";
                if (AppSingleton.getInstance().getDomainConfigPojo()!=null && AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering()!=null) {
                    Map<String, String> extenderOrdering = AppSingleton.getInstance().getDomainConfigPojo().getExtenderOrdering();
                    // The loop stops at the "url" key; every other entry in the ordering map is
                    // ignored.
                    for (Map.Entry<String, String> entry : extenderOrdering.entrySet()) {
                        if (entry.getKey().equals("url")) {
                            url = entry.getValue();
                            break;
                        }
                    }
                }
                if (!url.isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;

            case R.id.zeroExtendersUpdateDimensionsButton:
                // WifiScanHomeMeasurementsFragment.onBackStackResume reads both flags. Allow lets
                // it resume instead of popping itself, and retain stops it from calling
                // initialize, so the user's earlier answers are still checked after this back
                // press.
                AppSingleton.getInstance().setAllowBackStackResume(true);
                AppSingleton.getInstance().setRetainHomeDimensionState(true);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.zeroExtendersYesRadio:
                // The listener also fires when a radio is unchecked. Acting only on checked=true
                // means each answer sends one tag and applies one layout.
                if (checked) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_RADIO_YES, "" , "", "");
                    // Yes shows the explanation block and the purchase button, and hides help.
                    zeroExtendersYesRadioCheckedLinearLayout.setVisibility(View.VISIBLE);
                    tvSlowInternetGoToHelp.setVisibility(View.GONE);
                    zeroExtendersUpdateDimensionsButton.setVisibility(View.VISIBLE);
                    zeroExtendersCallButton.setVisibility(View.VISIBLE);
                    zeroExtendersHelpButton.setVisibility(View.GONE);
                    llButtonsContainer.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.zeroExtendersNoRadio:
                if (checked) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_RADIO_NO, "" , "", "");
                    // No shows the slow-internet help text and the help button, and hides
                    // purchase. The update button is visible for either answer.
                    zeroExtendersYesRadioCheckedLinearLayout.setVisibility(View.GONE);
                    tvSlowInternetGoToHelp.setVisibility(View.VISIBLE);
                    zeroExtendersUpdateDimensionsButton.setVisibility(View.VISIBLE);
                    zeroExtendersCallButton.setVisibility(View.GONE);
                    zeroExtendersHelpButton.setVisibility(View.VISIBLE);
                    llButtonsContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The close tag is sent on every stop, including when the app only goes to the background.
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_CLOSE, "" , "", "");
    }
}
