package com.att.shm.fragments.virtualassistant;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.att.newco.core.pojo.AdvancedSecurity;
import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.AssistantBotSilentInputPojo;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;
import com.att.shm.adapters.foryou.FlexboxAdapter;
import com.att.shm.application.App;
import com.att.shm.asynctasks.Native2WebTokenFetchAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.bottomsheets.IOTAdvancedActivationBottomSheetFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

/**
 * Assistant chat fragment. performAppNavigate maps app-navigation strings to in-app screens
 * through mListener.
 */
@SuppressWarnings({"ALL", "StringBufferReplaceableByString", "SpellCheckingInspection"})
public class VirtualAssistant2Fragment extends BaseVirtualAssistantFragment implements View.OnClickListener, Native2WebTokenFetchAsyncTask.INative2WebFetchTaskCallBack, PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, FlexboxAdapter.onActionButtonListener {
    private EditText etChatBox;
    private IPermissionsListener iPermissionsListener;
    private OnFragmentInteractionListener mListener;
    // Prefix of app URLs that start the pending action; a matching URL marks the action initiated.
    private String pendingActionKey;
    private AssistantBotSilentInputPojo pendingActionValues;
    private boolean pendingActionInitiated;
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener;

    // Routes one app-navigation string to a screen. appUrl must not be null, because it is
    // dereferenced without a check below. Branches are tested in order and several use startsWith,
    // so a new route must not be caught by an earlier prefix. preDelay is in seconds. Strings that
    // match no branch are opened in a browser.
    private void performAppNavigate(String appUrl, boolean autoNavigate, final int preDelay, final int postDelay) {
        // Clears the previous flow result and silent-input state before dispatch. The
        // installExtenders branch writes its own silent input later, and that value survives only
        // because this reset runs first.
        AppSingleton.getInstance().setAssistantFlowResult("");
        AppSingleton.getInstance().setAssistantIFlowKeyLaunch(false);
        AppSingleton.getInstance().setAssistantSilentInputManualAppNav("");
        // The pending key is matched as a prefix, so a key of "foryou" also matches
        // "foryou#SPLIT_SSID". This sets the default return-to-assistant flag for every route.
        // Later branches that set it again override it: restore, split SSID, the advanced-security
        // sheet, install and manage extenders, device pages and help. This step must therefore
        // stay ahead of the dispatch.
        if (!StringUtils.isEmpty(pendingActionKey) && !StringUtils.isEmpty(appUrl) && appUrl.startsWith(pendingActionKey)) {
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            pendingActionInitiated = true;
        } else {
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            pendingActionInitiated = false;
        }
        // The form is "invite#<networkId>". A network found in the last refresh status is shared
        // directly. Without an id or a match, the network information screen opens, and only that
        // path sends the audit tag.
        if (appUrl.startsWith("invite")) {
            String[] parts = appUrl.split("#");
            AppRefreshNetworkInfo slideWifiNetwork = null;
            if (parts != null && parts.length > 1 && parts[1] != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                slideWifiNetwork = AppSingleton.getInstance().getLastAppRefreshStatusCall().getNetworkInfoForId(parts[1]);
            }
            if (slideWifiNetwork != null) {
                Utility.Companion.getInstance().shareMyWifi(slideWifiNetwork, true, false);
            } else {
                minimizeAssistant();
                mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavInviteGuest", "", "", "");
            }
        } else if ("cancelAdvancedSecurity".equalsIgnoreCase(appUrl)) {
            AdvancedSecurity advancedSecurity = null;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
            }
            minimizeAssistant();
            if (advancedSecurity != null && "up".equalsIgnoreCase(advancedSecurity.getStatus())) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "VA", "VA", "Advanced");
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            } else {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationCancelActiveArmorSecuritySubscription", "VA", "VA", "Basic");
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_SECURITY", null, null);
            }
        } else if ("buyAdvancedSecurity".equalsIgnoreCase(appUrl)) {
            AdvancedSecurity advancedSecurity = null;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null) {
                advancedSecurity = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity();
            }
            // Subscribers go to app security. Others get the activation sheet on top of the
            // assistant, which stays open and is returned to. requireActivity() throws
            // IllegalStateException if the fragment is not attached.
            if (advancedSecurity != null && advancedSecurity.isSubscribed()) {
                minimizeAssistant();
                mListener.navigateTo(4, "APP_SECURITY", "", null);
            } else {
                AppSingleton.getInstance().setShouldReturnToAssistant(true);
                IOTAdvancedActivationBottomSheetFragment iotAdvancedActivationBottomSheetFragment = IOTAdvancedActivationBottomSheetFragment.newInstance(true, "VA");
                iotAdvancedActivationBottomSheetFragment.setShowsDialog(true);
                iotAdvancedActivationBottomSheetFragment.show(requireActivity().getSupportFragmentManager(), "ADVANCE_SECURITY");
            }
        } else if ("network".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
        } else if ("devices".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
        } else if ("deviceUsage".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "NETWORK_FRAGMENT", null, null);
        } else if ("monthlyUsage".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(4, "ACCOUNT_SETTINGS", null, null);
        } else if ("liveChat".equalsIgnoreCase(appUrl)) {
            // Live chat sends a silent i_flowkey instead of navigating, and leaves the assistant
            // open.
            sendUserResponse("i_flowkey", "genesysStartChat", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavLiveChat", "", "", "");
        } else if ("wifiTest".equalsIgnoreCase(appUrl)) {
            // A true result starts the test now. Otherwise the listener is registered under
            // WIFI_TEST to handle the permission result later.
            if (iPermissionsListener.requestLocationPermissions()) {
                redirectToWifiTest();
            } else {
                AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
            }
        } else if (appUrl.startsWith("updateLocation")) {
            minimizeAssistant();
            String[] parts = appUrl.split("#");
            if (parts.length > 1 && parts[1] != null) {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_LOCATION", parts[1], null);
            }
        } else if ("restartRouter".equalsIgnoreCase(appUrl) && AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {
            hideSoftKeyboard(etChatBox);
            mListener.navigateTo(null, "restart_hardware", null, null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavReboot", "", "", "");
        } else if (appUrl.startsWith("restartExtender")) {
            hideSoftKeyboard(etChatBox);
            String[] parts = appUrl.split("#");
            String IMEIorMAC = parts.length > 1 ? parts[1] : null;
            if (IMEIorMAC != null) {
                if (IMEIorMAC.contains(":"))//has MAC, look up the device's serial number
                {
                    AppRefreshDevicesWrapper appRefreshDevicesInfo = AppSingleton.getInstance().getAppRefreshDevicesInfo();
                    AppRefreshDevicesPojo foundExtenderDevice = null;
                    if (appRefreshDevicesInfo != null && appRefreshDevicesInfo.getDevices() != null && !appRefreshDevicesInfo.getDevices().isEmpty()) {
                        foundExtenderDevice = Utility.Companion.getInstance().getDeviceWithMAC(appRefreshDevicesInfo.getDevices(), parts[1]);
                    }
                    parts[1] = foundExtenderDevice != null && !StringUtils.isEmpty(foundExtenderDevice.getSerialNo()) ? foundExtenderDevice.getSerialNo() : parts[1];
                }
                mListener.navigateTo(null, "restart_hardware", parts[1], null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavRebootExtender", "", "", "");
            }
        } else if ("speedTest".equalsIgnoreCase(appUrl)) {
            // preDelay counts seconds, so 3 waits 3000 ms before the speed test. The no-argument
            // Handler binds to the calling thread's Looper, so this must run on a Looper thread
            // such as the main thread.
            if (preDelay > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchSpeedTest(postDelay);
                    }
                }, preDelay * 1000);
            } else {
                launchSpeedTest(postDelay);
            }
        } else if ("restoreSettings".equalsIgnoreCase(appUrl) || "settingsRestore".equalsIgnoreCase(appUrl)) {

            // Restore overrides the return flag set above with autoNavigate.
            AppSingleton.getInstance().setShouldAutoStartFeature(true);
            AppSingleton.getInstance().setShouldReturnToAssistant(autoNavigate);

            minimizeAssistant();

            mListener.navigateTo(1, "FRAGMENT_TAG_FOR_YOU_RESTORE_SETTING_CARD", String.valueOf(-99), null);

        } else if (appUrl.toLowerCase().startsWith("foryou") || appUrl.equalsIgnoreCase("home")) {


            String[] foryouParts = appUrl.split("#");


            // Only "foryou#<cardId>" with exactly one '#' opens a card. Bare "foryou", "home" or a
            // string with extra '#' parts opens the For You list.
            if (foryouParts != null && foryouParts.length == 2) {

                String cardId = foryouParts[1];

                // Handled the same way as the "wifiTest" route, and returns before the assistant
                // is minimized.
                if ("WIFI_TEST".equalsIgnoreCase(cardId)) {
                    if (iPermissionsListener.requestLocationPermissions()) {
                        redirectToWifiTest();
                    } else {
                        AppSingleton.getInstance().getLocationPermissionHandler().addListener(iLocationPermissionChangeListener, LocationPermissionHandler.FeatureRequestingPermissionEnum.WIFI_TEST);
                    }

                    return;
                }


                boolean isCardClicked = false;

                int cardIndex = -1;
                String targetTag = "FRAGMENT_TAG_FOR_YOU_INFO_AND_SINGLE_CTA";
                if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

                    // Card ids are matched case-insensitively, and the first match wins because of
                    // the break after the switch. cardIndex stays -1 when no card matches.
                    for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                        if (cardId.equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                            cardIndex = i;

                            // A null card type makes this String switch throw
                            // NullPointerException. Types other than those listed keep the default
                            // info/single-CTA target.
                            switch (AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getType()) {
                                case "INFO":
                                case "SINGLE_CTA": {
                                    // Splitting SSIDs stores good, failed and noop silent inputs
                                    // as the pending action values. It also marks the action
                                    // pending so the app returns to the assistant.
                                    if ("SPLIT_SSID".equalsIgnoreCase(cardId)) {
                                        AssistantBotSilentInputPojo input = new AssistantBotSilentInputPojo();
                                        input.setGood("ssidcombined");
                                        input.setFailed("ssidcombinefailed");
                                        input.setNoop("ssidcombinenoop");
                                        pendingActionValues = input;
                                        pendingActionInitiated = true;
                                        AppSingleton.getInstance().setShouldReturnToAssistant(true);
                                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavCombine", "", "", "");
                                    }
                                    break;
                                }
                                case "OTHER":
                                    //do further for other type card
                                    if (Utility.Companion.getInstance().isRGInstallCard(cardId)) {
                                        // The card's extras become the shipment delivery info. A
                                        // flow type containing "NEW_BOX" starts at install step 0;
                                        // any other flow type goes to the install landing.
                                        AppSingleton.getInstance().setShipmentDeliveryInfo(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getConfig().getExtras());
                                        if (AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains("NEW_BOX")) {
                                            targetTag = "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0";
                                        } else {
                                            targetTag = "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING";
                                        }
                                    } else if (Utility.Companion.getInstance().isWifiCoverageCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE";
                                    } else if (Utility.Companion.getInstance().isWelcomeCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_WELCOME_ON_BOARDING";
                                    } else if (Utility.Companion.getInstance().isAppointmentCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_APPOINTMENT";
                                    } else if (Utility.Companion.getInstance().isIotActivationCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_IOT_ACTIVATION";
                                    } else if (Utility.Companion.getInstance().isDynamicCustomCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_FOR_YOU_DYNAMIC_CUSTOM_CARD";
                                    } else if ("4981_INSTALL".equalsIgnoreCase(cardId)) {
                                        targetTag = "FRAGMENT_TAG_EXTENDER_SETUP_LANDING";
                                    } else if (Utility.Companion.getInstance().isExtenderInstallCard(cardId)) {
                                        targetTag = "FRAGMENT_TAG_EXTENDER_INSTALL_LANDING";
                                    }

                                    break;
                            }
                            break;
                        }
                    }


                }
                minimizeAssistant();
                // -1 means no card matched. In that case the For You list opens instead and no
                // card audit tag is sent.
                if (!StringUtils.isEmpty(cardId) && cardIndex != -1) {
                    if (pendingActionInitiated) {
                        // Any pending action auto-starts its feature, except the split-SSID card,
                        // which gets false.
                        AppSingleton.getInstance().setShouldAutoStartFeature(!"SPLIT_SSID".equalsIgnoreCase(cardId));
                    }
                    // The extender setup landing receives the card id. Every other target receives
                    // the list index as a string, e.g. "2".
                    mListener.navigateTo(0, targetTag, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING".equalsIgnoreCase(targetTag) ? cardId : String.valueOf(cardIndex), null);
                    isCardClicked = true;

                    sendAssistantNavAuditTags(cardId);
                }

                if (!isCardClicked) {
                    mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);
                }
            } else {
                minimizeAssistant();
                mListener.navigateTo(0, "FOR_YOU_FRAGMENT", "", null);

                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavForYou", "", "", "");
            }


        } else if ("installExtenders".equalsIgnoreCase(appUrl)) {

            // Written after the reset at the top, so this silent input survives into the extender
            // flow.
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            AppSingleton.getInstance().setAssistantSilentInputManualAppNav("networkhardware");
            minimizeAssistant();
            RGInfo selectedRG = BackendDataUtility.getLoggedInRGInfo();
            if (Utility.Companion.getInstance().is4971_4981ExtenderSetup() || BackendDataUtility.isAIAUser() || (selectedRG != null && selectedRG.getModel() != null && (selectedRG.getModel().contains("BGW620") || selectedRG.getModel().contains("BGW320") || selectedRG.getModel().contains("CGW450")))) {
                AppSingleton.getInstance().setAddExtenderInstallFlow(true);
                mListener.navigateTo(1, "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", null, null);
            } else {
                mListener.navigateTo(1, "EXTENDER_SETUP_FRAGMENT", null, null);
            }

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantAppNavInstallExtender", "", "", "");
        } else if ("manageExtenders".equalsIgnoreCase(appUrl)) {
            AppSingleton.getInstance().setShouldAutoStartFeature(false);
            AppSingleton.getInstance().setShouldReturnToAssistant(false);
            //1. check for a RETURN_EXTENDER card from the for you api
            //2. if there is one, send to the internet plan page
            //3. if not, but extenders are owned, send to the cancel 4971 page
            //4. otherwise, send to account settings

            boolean hasInstalledDate = false;
            // Despite its name, hasInstalledDate only records whether a RETURN_EXTENDER card
            // exists.
            if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
                for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                    if ("RETURN_EXTENDER".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {
                        hasInstalledDate = true;
                        break;
                    }
                }
            }
            if (hasInstalledDate) {
                minimizeAssistant();
                mListener.navigateTo(1, "FRAGMENT_TAG_INTERNET_PLAN", null, null);
            } else {
                if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders() > 0) {
                    minimizeAssistant();
                    // The argument is the extender count followed by ':', e.g. 2 gives "2:".
                    mListener.navigateTo(4, "FRAGMENT_TAG_CANCEL_4971", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getMrcExtenders() + ":", null);
                } else {
                    minimizeAssistant();
                    mListener.navigateTo(4, "ACCOUNT_SETTINGS", null, null);
                }
            }
        } else if ("MyWifi".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(0, "FRAGMENT_TAG_SSID_NETWORK_INFORMATION", "", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantNavigationMyWiFi", "", "", "");
        } else if (appUrl.startsWith("deviceDetails")) {

            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            // Everything after the first '#' is passed on, so "deviceDetails#a#b" sends "a#b".
            // Without '#', the device list opens.
            if (appUrl.contains("#")) {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_SETTINGS", appUrl.substring(appUrl.indexOf("#") + 1), null);
            } else {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            }
        } else if (appUrl.startsWith("deviceProfiles")) {
            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            if (appUrl.contains("#")) {
                mListener.navigateTo(1, "FRAGMENT_TAG_PROFILES_MANAGEMENT", appUrl.substring(appUrl.indexOf("#") + 1), null);
            } else {
                mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", null, null);
            }
        } else if (appUrl.startsWith("helpCenter")) {
            minimizeAssistant();
            AppSingleton.getInstance().setShouldReturnToAssistant(true);
            mListener.navigateTo(3, "VIDEO_CONTENT_FRAGMENT", null, null);
        } else if ("account".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(4, "SETTINGS_FRAGMENT", null, null);
        } else if ("mobilityDeviceList".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            mListener.navigateTo(1, "FRAGMENT_TAG_DEVICE_STATUS", "1", null);
        } else if ("toggleIB".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            // Internet backup opens only when a backup phone device exists whose CTNs do not
            // include the current CTN plus "_myATT". Otherwise a toast is shown.
            if (mListener != null && (AppSingleton.getInstance().backupPhoneDevice != null) && !AppSingleton.getInstance().backupPhoneDevice.getCtns().contains((AppSingleton.getInstance().getNetworkService().getCTN() + "_myATT"))) {
                mListener.navigateTo(4, "FRAGMENT_TAG_INTERNET_BACKUP", null, null);
            } else {
                Utility.Companion.getInstance().showToastComponent(null, getString(R.string.header_6602), getString(R.string.cta_204), null, false);
            }
        } else if ("enableIB".equalsIgnoreCase(appUrl)) {
            minimizeAssistant();
            if (mListener != null) {
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "VA_RG_HYBRID_OFFER_Enable", "", "", "");
                mListener.navigateTo(0, "RG_HYBRID_OFFER", null, null);
            }
        } else {
            // Fallback for any unmatched string. Text before the first "~@" is opened as a URL,
            // and the next part, if any, is logged as its description. Any further parts are
            // dropped.
            String[] parts = appUrl.split("~@");
            String url = parts[0];
            String urlDescription = "";
            if (parts.length > 1) {
                urlDescription = parts[1];
            }

            openUrlInBrowser(url);

            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "assistantExternalLink", "", url, urlDescription);
        }
    }

}
