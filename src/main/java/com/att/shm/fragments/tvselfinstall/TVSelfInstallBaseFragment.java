/*
 * Shared base for the TV self-install screens. It binds the host activity as both the bar-settings
 * listener and the account switcher, swaps step screens into the activity's container by tag, and
 * offers an exit dialog. navigateTo reuses a fragment already registered under the tag or builds
 * the matching step, sends that step's bar settings to the listener, then replaces the container
 * content and records the change on the back stack. Confirming the exit dialog ends in
 * refreshAppData, which hands off to the account switcher. Every method here depends on the fields
 * that onAttach sets.
 */
package com.att.shm.fragments.tvselfinstall;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;

public abstract class TVSelfInstallBaseFragment extends BaseFragment {
    /**
     * Host activity acting as the listener; set in onAttach and cleared in onDetach, so it is null
     * once the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Host activity cast to BaseActivity and used only for its support fragment manager; unlike
     * the two interface fields, it is not cleared in onDetach.
     */
    private BaseActivity activity;
    private ISwitchAccount iSwitchAccount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both interfaces; the first one missing stops attachment with a
        // RuntimeException, after super.onAttach has already run.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            // getActivity() returns the host here because super.onAttach has run; a host that is
            // not a BaseActivity fails this cast with a ClassCastException.
            activity = (BaseActivity) getActivity();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ISwitchAccount");
        }
    }

    @Override
    public void onDetach() {
        // After this, mListener and iSwitchAccount are null, so navigateTo, onBackStackResume and
        // refreshAppData need the fragment to be attached.
        mListener = null;
        iSwitchAccount = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        // Steps coming back from the back stack hide the status bar again; subclasses call super
        // before sending their own bar settings.
        mListener.hideStatusBar();
    }

    protected void navigateTo(String fragmentTag, String bundleJsonString) {
        // An instance already known to the fragment manager under this tag is reused, so going to
        // a step that is still on the back stack does not build a second copy.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Every step case passes this unchanged, so each step asks for a dark status bar.
        Boolean isDarkStatusBar = true;
        // Each known tag builds the same bar settings (no back, no help, dark status bar) tagged
        // with its own tag. For example, STEP_3 creates TVSelfInstallStep3Fragment when none is
        // found and reports the STEP_3 bar to the listener before the swap below.
        switch (fragmentTag) {
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_0":
                if (fragment == null) {
                    fragment = TVSelfInstallStep0Fragment.newInstance();
                }
                BarSettings outBarSettings = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_0").build();
                mListener.onFragmentInteraction(outBarSettings);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_1":
                if (fragment == null) {
                    fragment = TVSelfInstallStep1Fragment.newInstance();
                }
                BarSettings outBarSettings1 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_1").build();
                mListener.onFragmentInteraction(outBarSettings1);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_2":
                if (fragment == null) {
                    fragment = TVSelfInstallStep2Fragment.newInstance();
                }
                BarSettings outBarSettings2 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_2").build();
                mListener.onFragmentInteraction(outBarSettings2);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_3":
                if (fragment == null) {
                    fragment = TVSelfInstallStep3Fragment.newInstance();
                }
                BarSettings outBarSettings3 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_3").build();
                mListener.onFragmentInteraction(outBarSettings3);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_4":
                if (fragment == null) {
                    fragment = TVSelfInstallStep4Fragment.newInstance();
                }
                BarSettings outBarSettings4 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_4").build();
                mListener.onFragmentInteraction(outBarSettings4);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_5":
                if (fragment == null) {
                    fragment = TVSelfInstallStep5Fragment.newInstance();
                }
                BarSettings outBarSettings5 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_5").build();
                mListener.onFragmentInteraction(outBarSettings5);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_6":
                if (fragment == null) {
                    fragment = TVSelfInstallStep6Fragment.newInstance();
                }
                BarSettings outBarSettings6 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_6").build();
                mListener.onFragmentInteraction(outBarSettings6);
                break;
            case "FRAGMENT_TAG_TV_SELF_INSTALL_STEP_7":
                if (fragment == null) {
                    fragment = TVSelfInstallStep7Fragment.newInstance();
                }
                BarSettings outBarSettings7 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(isDarkStatusBar)
                        .setTag("FRAGMENT_TAG_TV_SELF_INSTALL_STEP_7").build();
                mListener.onFragmentInteraction(outBarSettings7);
                break;
            // An unknown tag sends no bar settings; if the manager already holds a fragment under
            // that tag it is still placed below, otherwise nothing happens.
            default:
                break;
        }
        // The step replaces whatever is in the container and is pushed on the back stack under its
        // tag, so Back returns to the previous screen. commitAllowingStateLoss lets the swap go
        // through even after the activity has saved its state, but such a change is not kept if
        // that state is restored.
        if (fragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.containerFrameLayout, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commitAllowingStateLoss();
        }
    }

    /*
  handleInstallFlowExit: shows a dialog asking the user whether to exit the
  self install flow. Confirming refreshes the app data.
  */
    public void handleInstallFlowExit() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the dialog supplies its own container.
        View view = inflater.inflate(R.layout.dialog_rg_self_install_exit, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        final Button btnNegative = view.findViewById(R.id.btnDialogNegative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Button btnDialogPositive = view.findViewById(R.id.btnDialogPositive);
        btnDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                refreshAppData();
            }
        });

        // Zero spacing lets the custom layout fill the dialog. Because the dialog cannot be
        // cancelled with Back or by an outside tap, it closes only through one of its two buttons.
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Hands off to the host's ISwitchAccount, which is available only while the fragment is
     * attached.
     */
    void refreshAppData() {
        iSwitchAccount.switchAccountForDifferentBan();
    }

}
