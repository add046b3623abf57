/*
 * Builds the ordered pages of a ViewPager2 install walkthrough, picking which step fragments to
 * show from the shipment delivery info held in the app singleton. The constructor reads the swap
 * flag, flow type, model string and serial list. It then walks a tree of model and flow-type
 * substring tests and appends each chosen fragment through addCardFragment, which also bumps the
 * page counter. ViewPager2 asks getItemCount for that counter and createFragment for the instance
 * stored at each position, so page order is exactly the order of the appends.
 */
package com.att.shm.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.att.shm.fragments.BaseFragment;
import com.att.shm.fragments.rgselfinstall.GuestModeWbbSuccessFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallActivationFragmentOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallDSLMigratorFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallHardwareSideBySideFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallLandingFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallPhoneConnectionFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallPlacementIntro;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallPlacementSteps1;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallPlacementSteps2;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallPlacementSteps3;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallQRCodeScanFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallSignalCheckWBBFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep1Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep1OOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep2ExtraOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep2FinalOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep2Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep2OOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep3Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep3OOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep3WBBFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep4CheckOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep4Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep4OOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep5Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStep6Fragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStepGenericOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStepTransferOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStepUnplugOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallStepWaitOOBE;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallTransferAllCablesFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallWBBPlaceNewAllFiHubFragment;
import com.att.shm.fragments.rgselfinstall.RGSelfInstallWBBUnplugPowerFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose whole page list is built in the constructor from singleton state at the moment of
 * construction. Later changes to that state do not alter pages already appended.
 */
public class RgSelfInstallAdapter extends FragmentStateAdapter
{
    /**
     * Page count reported to ViewPager2. It stays equal to mFragments.size() because
     * addCardFragment is the only code that changes either, and it changes both together.
     */
    private int noOfSteps = 0;
    /**
     * Defaults to false, so missing shipment info always sends construction down the non-swap
     * branch.
     */
    private boolean isThisSwap = false;
    /**
     * Defaults to an empty string so the contains and equalsIgnoreCase tests below still run when
     * no shipment info exists. An empty string matches none of the tokens.
     */
    private String flowType = "";
    /**
     * Empty by default and reset to empty when the info returns null. Because of this, every later
     * contains check can run without a null test.
     */
    private String rgModel = "";
    /**
     * Stays null when no shipment info exists. The QR-scan checks treat null and an empty list the
     * same way.
     */
    private ArrayList<String> rgSerial;
    /**
     * Pages in display order. The index here is the ViewPager2 position passed to createFragment.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Appends one page and keeps the counter in step with the list. Call order decides page order,
     * so inserting a call anywhere below shifts every later position by one.
     */
    public void addCardFragment(BaseFragment fragment) {
        mFragments.add(fragment);
        noOfSteps++;
    }

    /**
     * Chooses the page sequence once, from the swap flag, model and flow type. For example, with
     * no shipment info the swap flag stays false and the model and flow type stay empty. If the
     * ethernet card check is false, no model or NEW_BOX test matches, so only the final fallback
     * runs: four numbered steps, no phone page (the info is null), then steps five and six, for
     * six pages.
     */
    public RgSelfInstallAdapter(@NonNull Fragment fm) {
        super(fm);
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null)
        {
            isThisSwap = AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder();
            flowType = AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
            rgModel = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
            // The model is normalised to empty here because the branches below call contains on it
            // directly.
            if (rgModel == null) {
                rgModel = "";
            }
            rgSerial = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
        }

        // The swap path is entered only when shipment info existed, since the flag otherwise keeps
        // its false default.
        if(isThisSwap){
            // First swap case: the model contains the first tested code. Example with the card
            // check false and a kit string lacking "NO_VOIP": landing, step 1, unplug, generic,
            // step 2 extra, step 3, wait, activation, the step 4 check and the success page, for
            // ten pages.
            if(rgModel != null && rgModel.contains("BGW620")) {
                addCardFragment(RGSelfInstallLandingFragment.newInstance(null));
                addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                addCardFragment(RGSelfInstallStepUnplugOOBE.newInstance());
                addCardFragment(RGSelfInstallStepGenericOOBE.newInstance());
                // The plain step 2 page is inserted only when the Utility singleton reports that
                // card type. It always comes before step 2 extra.
                if (Utility.Companion.getInstance().is620iONTCard()) {
                    addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                }
                addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                // The voice check page is added only when a kit string exists and lacks "NO_VOIP".
                // A null kit string skips it, the same as an opted-out kit.
                if(AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                        && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit()!= null) {
                    if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                        addCardFragment(RGSelfInstallStep4CheckOOBE.newInstance());
                    }
                }
                addCardFragment(GuestModeWbbSuccessFragment.newInstance());
            }else if(!rgModel.contains("CGW450") && !rgModel.contains("BGW530") && !rgModel.contains("BGW830")) {
                // The guided sequence needs one of the two model codes and a flow type containing
                // "NEW_BOX". This contains test is case-sensitive, while the variant tests below
                // ignore case.
                if((rgModel.contains("BGW320") || rgModel.contains("BGW210")) && flowType.contains("NEW_BOX")) {
                    addCardFragment(RGSelfInstallLandingFragment.newInstance(null));
                    if (rgSerial == null || rgSerial.size() == 0) { // no serial on record, let the user scan it
                        addCardFragment(RGSelfInstallQRCodeScanFragment.newInstance());
                    }
                    addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                    addCardFragment(RGSelfInstallStepUnplugOOBE.newInstance());
                    // The three fiber-jack flow types ending in _5, _6 and _8 skip the generic
                    // page here. They also skip the transfer page further down.
                    if(!flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")
                            && !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")
                            && !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                        addCardFragment(RGSelfInstallStepGenericOOBE.newInstance());
                    }
                    // Within this branch, the plain step 2 page appears only for the second of the
                    // two model codes.
                    if(!rgModel.contains("BGW320")) {
                        addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                    }
                    // For the first model code outside the three variants, the order is: step 2
                    // extra (unless the SFP is installed), step 2 final, then step 3. Example with
                    // the SFP not installed, a serial on record and a kit string lacking
                    // "NO_VOIP": landing, step 1, unplug, generic, extra, final, step 3, transfer,
                    // wait, activation, check, success, for twelve pages.
                    if(rgModel.contains("BGW320")
                            && !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")
                            && !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")
                            && !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                        if(AppSingleton.getInstance().getShipmentDeliveryInfo() == null ||
                                !AppSingleton.getInstance().getShipmentDeliveryInfo().isSfpInstalled()){ // skipped when the SFP is already installed
                            addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                        }
                        addCardFragment(RGSelfInstallStep2FinalOOBE.newInstance());
                        addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                    } else if (flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") ||
                            flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") ||
                            flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                        addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                        addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                    }
                    if(!flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") &&
                            !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") &&
                            !flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                        addCardFragment(RGSelfInstallStepTransferOOBE.newInstance());
                    }
                    // The wait page is limited to the first model code. The second code goes
                    // straight from transfer to activation.
                    if(rgModel.contains("BGW320")) {
                        addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                    }
                    addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                    if(AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                            && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null) {
                        if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                            addCardFragment(RGSelfInstallStep4CheckOOBE.newInstance());
                        }
                    }
                    addCardFragment(GuestModeWbbSuccessFragment.newInstance());
                }
                else {
                    addCardFragment(RGSelfInstallHardwareSideBySideFragment.newInstance());
                    addCardFragment(RGSelfInstallStep1Fragment.newInstance());
                    addCardFragment(RGSelfInstallStep2Fragment.newInstance());
                    addCardFragment(RGSelfInstallTransferAllCablesFragment.newInstance());
                    addCardFragment(RGSelfInstallStep5Fragment.newInstance());
                }
            }else {
                addCardFragment(RGSelfInstallWBBPlaceNewAllFiHubFragment.newInstance());
                addCardFragment(RGSelfInstallWBBUnplugPowerFragment.newInstance());
                addCardFragment(RGSelfInstallStep3WBBFragment.newInstance());
                addCardFragment(RGSelfInstallSignalCheckWBBFragment.newInstance());
                    addCardFragment(GuestModeWbbSuccessFragment.newInstance());
            }
        }else {
            // Non-swap branches are tested in order, and the first match wins. This card check
            // comes before any model test, so it overrides the model and flow type entirely.
            if(Utility.Companion.getInstance().is320_9_ETHERNET_Card())
            {
                addCardFragment(RGSelfInstallLandingFragment.newInstance(null));
                addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                addCardFragment(RGSelfInstallStepUnplugOOBE.newInstance());
                addCardFragment(RGSelfInstallStepGenericOOBE.newInstance());
                addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                if(AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                        && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit()!= null) {
                    if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                        addCardFragment(RGSelfInstallStep4CheckOOBE.newInstance());
                    }
                }
                addCardFragment(GuestModeWbbSuccessFragment.newInstance());

            }
            else if(rgModel.contains("CGW450") || rgModel.contains("BGW530") || rgModel.contains("BGW830")) {
                addCardFragment(RGSelfInstallPlacementIntro.newInstance());
                addCardFragment(RGSelfInstallPlacementSteps1.newInstance());
                addCardFragment(RGSelfInstallPlacementSteps2.newInstance());
                addCardFragment(RGSelfInstallPlacementSteps3.newInstance());
                addCardFragment(RGSelfInstallStep3WBBFragment.newInstance());
                addCardFragment(RGSelfInstallSignalCheckWBBFragment.newInstance());
                    if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                            && AppSingleton.getInstance().getShipmentDeliveryInfo().isDSLMigrator()) {
                        addCardFragment(RGSelfInstallDSLMigratorFragment.newInstance());
                    }
                addCardFragment(GuestModeWbbSuccessFragment.newInstance());
            }else if(rgModel.contains("BGW210") || rgModel.contains("5268AC")) {
                    if(flowType.contains("FTTN")){
                        addCardFragment(RGSelfInstallStep1Fragment.newInstance());
                        addCardFragment(RGSelfInstallStep2Fragment.newInstance());
                        addCardFragment(RGSelfInstallStep3Fragment.newInstance());
                        // Here the voice page is the phone connection step rather than the OOBE
                        // check. It sits just before step 6.
                        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                                && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null) {
                            if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                                addCardFragment(RGSelfInstallPhoneConnectionFragment.newInstance());
                            }
                        }
                        addCardFragment(RGSelfInstallStep6Fragment.newInstance());
                    }else if(flowType.contains("FTTP") && !flowType.contains("NEW_BOX")){
                        addCardFragment(RGSelfInstallStep1Fragment.newInstance());
                        addCardFragment(RGSelfInstallStep2Fragment.newInstance());
                        addCardFragment(RGSelfInstallStep3Fragment.newInstance());
                        addCardFragment(RGSelfInstallStep4Fragment.newInstance());
                        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                                && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null) {
                            if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                                addCardFragment(RGSelfInstallPhoneConnectionFragment.newInstance());
                            }
                        }
                        addCardFragment(RGSelfInstallStep6Fragment.newInstance());
                    }else if(flowType.contains("FTTP")){
                        addCardFragment(RGSelfInstallLandingFragment.newInstance(null));
                        if (rgSerial == null || rgSerial.size() == 0) { // no serial on record, let the user scan it
                            addCardFragment(RGSelfInstallQRCodeScanFragment.newInstance());
                        }
                        addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                        addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                        addCardFragment(RGSelfInstallStepGenericOOBE.newInstance());
                        addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                        addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                        addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                        if(AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                                && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit()!= null) {
                            // Two voice pages are possible here. Step 4 is added for any kit
                            // string lacking "NO_VOIP", and the check page follows only when the
                            // network service reports a registered user. A null service or auth
                            // info skips just the check.
                            if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                                addCardFragment(RGSelfInstallStep4OOBE.newInstance());
                                if (AppSingleton.getInstance().getNetworkService() != null
                                        && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                                        && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserRegistered()) {
                                    addCardFragment(RGSelfInstallStep4CheckOOBE.newInstance());
                                }
                            }
                        }
                        addCardFragment(GuestModeWbbSuccessFragment.newInstance());
                    }
            }else if(flowType.contains("NEW_BOX") && rgModel.contains("BGW320")) {
                addCardFragment(RGSelfInstallLandingFragment.newInstance(null));
                if (rgSerial == null || rgSerial.size() == 0) {
                    addCardFragment(RGSelfInstallQRCodeScanFragment.newInstance());
                }
                // Variant _4 has no step 2 extra and no step 3. Example with a serial on record, a
                // kit string lacking "NO_VOIP" and a registered user: landing, step 1, step 2,
                // final, wait, activation, step 4, check, success, for nine pages.
                if (flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4")) {
                    addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2FinalOOBE.newInstance());
                    addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                    addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                } else if (flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")
                        || flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
                    addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2FinalOOBE.newInstance());
                    addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                    addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                } else if(flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") ||
                        flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") ||
                        flowType.equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                    addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                    addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                    addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                    addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                    addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                }else{
                addCardFragment(RGSelfInstallStep1OOBE.newInstance());
                addCardFragment(RGSelfInstallStep2OOBE.newInstance());
                    if(AppSingleton.getInstance().getShipmentDeliveryInfo() == null ||
                            !AppSingleton.getInstance().getShipmentDeliveryInfo().isSfpInstalled()) { // skipped when the SFP is already installed
                        addCardFragment(RGSelfInstallStep2ExtraOOBE.newInstance());
                    }
                addCardFragment(RGSelfInstallStep2FinalOOBE.newInstance());
                addCardFragment(RGSelfInstallStep3OOBE.newInstance());
                if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                        && AppSingleton.getInstance().getShipmentDeliveryInfo().isiONTActivationRequired()) {
                    addCardFragment(RGSelfInstallStepWaitOOBE.newInstance());
                }
                addCardFragment(RGSelfInstallActivationFragmentOOBE.newInstance(null));
                }
                // These voice pages follow every flow variant above. They need non-null shipment
                // info and a kit string lacking "NO_VOIP", and the check page additionally needs a
                // registered user.
                if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {

                    if (AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null
                            && !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                        addCardFragment(RGSelfInstallStep4OOBE.newInstance());
                        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo()
                                .isUserRegistered()) {
                            addCardFragment(RGSelfInstallStep4CheckOOBE.newInstance());
                        }
                    }
                }
                addCardFragment(GuestModeWbbSuccessFragment.newInstance());
            }else {
                addCardFragment(RGSelfInstallStep1Fragment.newInstance());
                addCardFragment(RGSelfInstallStep2Fragment.newInstance());
                addCardFragment(RGSelfInstallStep3Fragment.newInstance());
                addCardFragment(RGSelfInstallStep4Fragment.newInstance());
                if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null
                        && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null) {
                    if (!AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP")) {
                        addCardFragment(RGSelfInstallPhoneConnectionFragment.newInstance());
                    }
                }
                addCardFragment(RGSelfInstallStep5Fragment.newInstance());
                addCardFragment(RGSelfInstallStep6Fragment.newInstance());
            }
        }
    }

    /**
     * Returns the instance built during construction for this position rather than creating a new
     * one. Positions run from 0 to getItemCount() - 1.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        return mFragments.get(position);
    }
    /**
     * Reports the counter kept by addCardFragment, which always equals the list size.
     */
    @Override
    public int getItemCount()
    {
        return noOfSteps;
    }
}
