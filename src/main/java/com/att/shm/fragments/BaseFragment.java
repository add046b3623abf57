/*
 * Abstract base for the app's fragments; it checks session state when a view is created and offers
 * helpers that unwind the back stack. onViewCreated sends the user home when guest mode is off and
 * no auth info exists, and otherwise replays shortcut navigation after a short delay. The removal
 * helpers pop the support fragment manager's stack, then call onBackStackResume on the host's
 * current fragment, which each subclass must implement. The host is reached through App.activity
 * and may be MainActivity or GuestModeActivity. onResume logs the class's simple name to
 * Crashlytics as a breadcrumb.
 */
package com.att.shm.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.installextender.InstallExtenderBaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class BaseFragment extends Fragment {
    /**
     * Key for a boolean flag that onSaveInstanceState writes into each saved state bundle.
     */
    private static final String FRAGMENT_SAVED_INSTANCE_CALLED = "WhenRestoringStartFromForYou";
    /**
     * Set per instance from the runtime class, so each subclass logs its own simple name in
     * onResume.
     */
    public String TAG = getClass().getSimpleName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With guest mode off, a missing network service or missing auth info means there is no
        // session, so the stack is cleared. Guest mode skips this check entirely.
        if (!AppSingleton.getInstance().isGuestModeOn && (AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null)) {
            removeALLFragmentAndGoToHome();
        } else if (AppSingleton.getInstance().shouldNavigateFromShortcut()) {
            // Runs on the current thread's looper after 265 ms and re-checks the activity at that
            // time, because App.activity may have changed during the delay.
            new Handler().postDelayed(() -> {
                if (App.activity != null && App.activity instanceof MainActivity && ((MainActivity) App.activity).barSettings != null) {
                    ((OnFragmentInteractionListener) App.activity).onFragmentInteraction(((MainActivity) App.activity).barSettings);
                }
            }, 265);
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(FRAGMENT_SAVED_INSTANCE_CALLED, true);
    }

    /**
     * Each subclass implements this hook; the removal helpers call it on whichever fragment is
     * current after the pop.
     */
    public abstract void onBackStackResume();

    @Override
    public void onResume() {
        super.onResume();
        // Adding a firebase crashlytics log
        FirebaseCrashlytics.getInstance().log("Currently on: " + TAG);
    }

    /**
     * Remove all Fragments includes the fragment tagged
     */
    protected void removeALLFragmentsIncludingFragmentTagged(String FragmentTag) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (App.activity != null && !App.activity.isFinishing()) {
            // The inclusive pop removes the tagged entry and everything above it, and returns
            // false when nothing was popped, for example when the tag is not on the stack. In that
            // case a back press is used instead.
            boolean poped = manager.popBackStackImmediate(FragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (App.activity instanceof MainActivity) {
                if (!poped) {
                    App.activity.onBackPressed();
                }
                if (App.activity instanceof MainActivity) {
                    // After the immediate pop, the current fragment is the newly exposed one, so
                    // it receives the resume hook.
                    BaseFragment currentFragment = ((MainActivity) App.activity).getCurrentFragment();
                    if (currentFragment != null)
                        currentFragment.onBackStackResume();
                }
            } else if (App.activity instanceof GuestModeActivity) {
                if (!poped) {
                    App.activity.onBackPressed();
                }
                if (App.activity instanceof GuestModeActivity) {
                    BaseFragment currentFragment = ((GuestModeActivity) App.activity).getCurrentFragment();
                    if (currentFragment != null)
                        currentFragment.onBackStackResume();
                }
            }

        }
    }

    /**
     * Remove all Fragments includes the fragment tagged and navigateTo the fragment defined
     */
    protected void removeALLFragmentsIncludingFragmentTaggedAndNavigateTo(String FragmentTagBackTo,
                                                                          Integer bottomNavigationtabSelected,
                                                                          String fragmentTagToNavigateTo,
                                                                          String fragmentTitle) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        if (App.activity != null && !App.activity.isFinishing()) {
            // The pop result is ignored here, so navigation happens even when the tag was not
            // found.
            manager.popBackStackImmediate(FragmentTagBackTo, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            if (App.activity instanceof MainActivity) {
                // The exposed fragment is notified before navigateTo replaces it.
                BaseFragment currentFragment = ((MainActivity) App.activity).getCurrentFragment();
                if (currentFragment != null)
                    currentFragment.onBackStackResume();
                ((MainActivity) App.activity).navigateTo(bottomNavigationtabSelected, fragmentTagToNavigateTo, fragmentTitle, null);
            } else if (App.activity instanceof GuestModeActivity) {
                BaseFragment currentFragment = ((GuestModeActivity) App.activity).getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.onBackStackResume();
                }
                ((GuestModeActivity) App.activity).navigateTo(bottomNavigationtabSelected, fragmentTagToNavigateTo, fragmentTitle, null);

            }
        }
    }

    protected void removeALLFragmentAndGoToHome() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // With an empty back stack this method does nothing.
        int index = manager.getBackStackEntryCount();
        if (index > 0) {
            String fragmentTagName;
            // Inside extender setup the pop targets the extender tag. Otherwise it targets the
            // first entry, and the inclusive pop then empties the whole stack.
            if ((MainActivity) getActivity() != null && ((MainActivity) getActivity()).getCurrentFragment() instanceof InstallExtenderBaseFragment) {
                fragmentTagName = "EXTENDER_SETUP_FRAGMENT";
            } else {
                FragmentManager.BackStackEntry backEntry = manager.getBackStackEntryAt(0);
                fragmentTagName = backEntry.getName();
            }
            // popBackStack is queued, not immediate, so the checks below still see the fragment
            // manager before the pop.
            manager.popBackStack(fragmentTagName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (getActivity() instanceof MainActivity) {
                // With a network service and auth info, go home or step back in the extender flow.
                // Without either, switchAccountForDifferentBan is called.
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
                    // inside the extender setup flow go back a step instead of going home
                    boolean shouldRecallAppRefreshInExtenderFlow = ((MainActivity) getActivity()).getCurrentFragment() instanceof InstallExtenderBaseFragment;
                    // In the extender flow, a back press steps back one screen instead of going
                    // home.
                    if (shouldRecallAppRefreshInExtenderFlow) {
                        getActivity().onBackPressed();

                    } else {
                        ((MainActivity) getActivity()).navigateHome();
                    }
                } else if (AppSingleton.getInstance().getNetworkService() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null) {
                    // no network service or auth info: run the sign-in flow again
                    ((MainActivity) getActivity()).switchAccountForDifferentBan();
                }
            }
        }
    }
}
