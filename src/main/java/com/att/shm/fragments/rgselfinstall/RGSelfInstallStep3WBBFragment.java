/*
 * Shows a single step with an inline step-2 badge in the header, a help link and a video that
 * starts on every resume and stops on every pause. onCreateView sets the header and badge and
 * posts the same badge positioning used by the other step screen. onResume plays a remote URL for
 * swap flows or a bundled raw resource for new installs, chosen by model. A help-link click sends
 * an audit tag and opens WBBHelpDialogFragment. When that dialog closes, catoHeader moves
 * accessibility focus back to the header after a short delay if touch exploration is on. The host
 * must implement OnFragmentInteractionListener.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.WBBHelpDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public class RGSelfInstallStep3WBBFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {
    private TextView tvFiberJackHeader, tvNeedMoreHelpLink, tvStep;
    private OnFragmentInteractionListener mListener;
    /**
     * Remote videos used only in swap flows, one per model family; new installs use raw resources
     * instead.
     */
    private String URI_CGW_STEP3 = "https://media.example/videos/450_INSTALL_SWAP/4_Plug_in_power_supply_device.mp4";
    private String URI_530_SWAP_STEP3 = "https://media.example/videos/530_INSTALL_SWAP/3_plug_in_power_supply_to_new_530.mp4";
    private String URI_830_SWAP_STEP3 = "https://media.example/videos/830_INSTALL_SWAP/3_plug_in_power_supply_to_new_830.mp4";

    public static RGSelfInstallStep3WBBFragment newInstance() {
        return new RGSelfInstallStep3WBBFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_wbb_power_supply, container, false);
        tvFiberJackHeader = v.findViewById(R.id.tvHeader);
        // The header template is filled with the marker string and two spaces, which the posted
        // runnable finds and the content description removes.
        tvFiberJackHeader.setText(String.format(getString(R.string.header_5712), getString(R.string.unicode_a) + "  "));
        tvNeedMoreHelpLink = v.findViewById(R.id.tvNeedMoreHelpLink);
        tvNeedMoreHelpLink.setOnClickListener(this);
        vvInstallStep = v.findViewById(R.id.vvInstallStep3);
        vVideoPlaceHolder = v.findViewById(R.id.vVideoPlaceHolder);

        tvStep = v.findViewById(R.id.tvStep);
        // This screen always labels its badge step 2.
        tvStep.setText(R.string.rg_self_install_step_2);
        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_always_purple));
        // Same positioning as the other step screen (marker offset, a 3 or 5 dp left shift, the
        // line top) but without widening the badge.
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout l = tvFiberJackHeader.getLayout();
                int lineStart = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int lineNumber = l.getLineForOffset(lineStart);
                int alignPointX = (int) l.getPrimaryHorizontal(lineStart);
                int shiftX = alignPointX == 0 ? 3 : 5;
                alignPointX = alignPointX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), shiftX);
                int alignPointY = l.getLineTop(lineNumber);
                tvStep.setTranslationY(alignPointY);
                tvStep.setTranslationX(alignPointX);
            }
        });
        // Screen readers hear the header without the marker, followed by ",labeled " and the step
        // label.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video is chosen on every resume, not once in onViewCreated. Swap checks BGW530
        // before BGW830, while new install checks BGW830 first.
        if (isThisRGSwap()) {
            if (getRGModel().contains("BGW530")) {
                startPlayer(URI_530_SWAP_STEP3);
            } else if (getRGModel().contains("BGW830")) {
                startPlayer(URI_830_SWAP_STEP3);
            } else {
                startPlayer(URI_CGW_STEP3);
            }
        } else {
            if (getRGModel().contains("BGW830")) {
                // New-install videos are raw resources packaged with the app, passed to
                // startPlayer by resource ID rather than by URL.
                startPlayer(R.raw.allfi_gateway_to_power_bgw830);
            } else if (getRGModel().contains("BGW530")) {
                startPlayer(R.raw.allfi_gateway_to_power_bgw530);
            } else {
                startPlayer(R.raw.allfi_gateway_to_power);
            }
        }
        // Called after startPlayer on every resume, pairing with stopPlayer in onPause.
        showPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here ends playback when the screen leaves the foreground; onResume starts it
        // again.
        stopPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; nothing shown in this class reads mListener.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        // Only defers to the base class; unlike the other step screen it sends no bar settings.
        super.onBackStackResume();
    }

    /**
     * Runs only when App.activity is non-null and touch exploration is on. The timer's onTick does
     * nothing, so it acts as a 500 ms delay, after which the header gets accessibility focus
     * unless it already has it or the view is null.
     */
    private void catoHeader() {
        if (App.activity != null) {
            AccessibilityManager am = (AccessibilityManager) App.activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am.isTouchExplorationEnabled()) {
                new CountDownTimer(500, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (null != tvFiberJackHeader && !tvFiberJackHeader.isAccessibilityFocused()) {
                            tvFiberJackHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNeedMoreHelpLink:
                // The audit type argument comes from Utility's isThisRGSwap ("Swap" or ""), not
                // from getAuditTagType as on the other step screen.
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PlugThePowerSupply_INeedMoreHelp","", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_PlugThePowerSupply_INeedMoreHelp","", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
                }
                // The dialog gets the call-us tag from getTagName. Its public listener is set
                // before show, so closing the dialog runs catoHeader.
                WBBHelpDialogFragment helpDialogFragment = WBBHelpDialogFragment.newInstance(R.layout.dialog_wbb_help, getTagName());
                helpDialogFragment.setCancelable(true);
                helpDialogFragment.listener = new WBBHelpDialogFragment.iOnDismiss() {
                    @Override
                    public void dismissed() {
                        catoHeader();
                    }
                };
                helpDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                break;

        }
    }

    /**
     * Uses the same prefix rule as the help-link audit tag, with "_CallUs" added. For example,
     * with guest mode off and card ID "X", it returns
     * "foryou_X_PlugThePowerSupply_INeedMoreHelp_CallUs".
     */
    private String getTagName() {
        if (AppSingleton.getInstance().isGuestModeOn) {
            return "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PlugThePowerSupply_INeedMoreHelp_CallUs";
        } else {
            return "foryou_" + getRGInstallCardId() + "_PlugThePowerSupply_INeedMoreHelp_CallUs";
        }
    }
}
