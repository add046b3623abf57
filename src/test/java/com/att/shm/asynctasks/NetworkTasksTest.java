package com.att.shm.asynctasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.shm.fragments.network.DeviceSettingsFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DevicePriorityUtility;
import com.att.shm.helpers.ExecutorTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import standin.StandInServer;

/**
 * The app's own async tasks as its screens start them (ExecutorTask, callbacks on the main looper),
 * signed in through the login task with a token from the login stand-in, against the backend
 * stand-in; what one task writes is read back through the task that the screens read with.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTasksTest {

    private static final String PHONE = "02:00:00:00:00:10";
    private static final String LAPTOP = "02:00:00:00:00:11";

    /** Runs the main looper until the supplier gives a value or about thirty seconds pass. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 3000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        T result = value.get();
        assertNotNull(result);
        return result;
    }

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    /** Signs in as the login screen does: the login task with a token that the login stand-in issued. */
    public static void signIn() throws Exception {
        String token = StandInServer.accessToken();
        AtomicReference<AsyncTaskResult<AuthResponseInfo>> login = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new UserLoginHaloCAsyncTask(StandInServer.USER, token,
                new UserLoginHaloCAsyncTask.ILoginAsyncTaskCallback() {
                    @Override
                    public void onCallbackPreExecute() {
                    }

                    @Override
                    public void onCallbackPostExecute(AsyncTaskResult<AuthResponseInfo> response) {
                        login.set(response);
                    }

                    @Override
                    public void onCallbackCancelledExecute() {
                    }
                }, "Android Phone/test", false));
        assertTrue(await(login::get).getResult() instanceof AuthResponseInfo);
        assertEquals(token, AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getHaloCToken());
    }

    /** The device list as GetAppRefreshDevicesCallAsyncTask leaves it in AppSingleton. */
    private static AppRefreshDevicesPojo refreshedDevice(String mac) throws InterruptedException {
        AtomicReference<Integer> status = new AtomicReference<>();
        // The task holds its callback weakly, as a screen holds it; the test keeps it reachable until the answer.
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack callback =
                new GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack() {
                    @Override
                    public void onAppRefreshDevicesAPIPreExecute() {
                    }

                    @Override
                    public void onAppRefreshDevicesAPIPostExecute(Integer statusCode) {
                        status.set(statusCode);
                    }
                };
        new ExecutorTask().executeOnExecutor(new GetAppRefreshDevicesCallAsyncTask(callback, true));
        assertEquals(Integer.valueOf(200), await(status::get));
        java.lang.ref.Reference.reachabilityFence(callback);
        for (AppRefreshDevicesPojo d : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
            if (mac.equalsIgnoreCase(d.getMacId())) {
                return d;
            }
        }
        throw new AssertionError("no device " + mac);
    }

    /** The gateway's state as GetRgStatusAsyncTask leaves it in AppSingleton. */
    private static AppRefreshStatusInfo refreshedStatus() throws InterruptedException {
        AppSingleton.getInstance().setLastAppRefreshStatusCall(null);
        new ExecutorTask().executeOnExecutor(new GetRgStatusAsyncTask());
        return await(AppSingleton.getInstance()::getLastAppRefreshStatusCall);
    }

    /**
     * Device settings: the rename task, the screen's pause task and the priority toggle each
     * change the device, and the device list task reads the changes back.
     */
    @Test
    public void deviceRenamePauseAndPriorityReadBackThroughTheDeviceList() throws Exception {
        String name = "Den " + UUID.randomUUID().toString().substring(0, 6);
        AtomicReference<DevicesAttributeInfo> renamed = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new ChangeDeviceAttributeAsyncTask(
                (response, attributeKey) -> renamed.set(response)), PHONE, "name", name);
        assertEquals(200, await(renamed::get).getStatus());
        assertEquals(name, refreshedDevice(PHONE).getDisplayName());

        DeviceSettingsFragment screen = new DeviceSettingsFragment();
        assertEquals(Integer.valueOf(200), screen.new PauseOrBlockDeviceAsyncTask().call(LAPTOP, "true", "30"));
        assertEquals("Paused", refreshedDevice(LAPTOP).getStatus());
        assertEquals(Integer.valueOf(200), screen.new PauseOrBlockDeviceAsyncTask().call(LAPTOP, "false", "0"));
        assertEquals("Active", refreshedDevice(LAPTOP).getStatus());

        AppRefreshDevicesPojo phone = refreshedDevice(PHONE);
        boolean wasPriority = phone.isPriority();
        DevicePriorityUtility.instance.startExecute(phone);
        await(() -> phone.isDevicePriorityInProgress() ? null : Boolean.TRUE);
        assertEquals(!wasPriority, phone.isPriority());
        assertEquals(!wasPriority, refreshedDevice(PHONE).isPriority());
    }

    /** Wi-Fi settings: a new name and password and the guest network switch read back from the gateway. */
    @Test
    public void wifiNameAndGuestNetworkReadBackThroughTheStatusTask() throws Exception {
        String guestId = refreshedStatus().getGuestNetworkInfo().getWifiId();
        String ssid = "Net-" + UUID.randomUUID().toString().substring(0, 6);

        AtomicReference<AsyncTaskResult<AuthErrorsBodyInfo>> saved = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new PostSSIDandPasswordAsyncTask(
                new PostSSIDandPasswordAsyncTask.IPostSSIDandPasswordCallBack() {
                    @Override
                    public void onCallbackPostSSIDandPasswordPreExecute() {
                    }

                    @Override
                    public void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> response) {
                        saved.set(response);
                    }
                }, "long-enough-pass", ssid, "1,5", false));
        assertEquals("200", await(saved::get).getResult().getCode());

        AtomicReference<Integer> toggled = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new EnableGuestNetworkAsyncTask(
                new EnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetworkAsyncTask() {
                    @Override
                    public void ICallBackOnPostExecuteEnableGuestNetwork(Integer response, String toggleValue) {
                        toggled.set(response);
                    }

                    @Override
                    public void ICallBackOnPreExecuteEnableGuestNetwork() {
                    }
                }), "true", guestId);
        assertEquals(Integer.valueOf(200), await(toggled::get));

        AppRefreshStatusInfo status = refreshedStatus();
        assertEquals(ssid, status.getNetworkInfoForId("1").getSsid());
        assertEquals("long-enough-pass", status.getNetworkInfoForId("5").getPassphrase());
        assertTrue(status.isGuestNetworkEnabled());
    }

    /** Profiles: the created profile joins the cached device data and the fetch-all task lists it. */
    @Test
    public void createdProfileIsListedByTheFetchAllTask() throws Exception {
        refreshedDevice(PHONE);
        AppRefreshProfilesPOJO profile = new AppRefreshProfilesPOJO();
        profile.setName("Kids " + UUID.randomUUID().toString().substring(0, 6));
        profile.setDevices(new ArrayList<>(Collections.singletonList(PHONE)));

        AtomicReference<AppRefreshProfilesPOJO> created = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new ProfileCreatePostAsyncTask(created::set), profile);
        String id = await(created::get).getId();
        assertTrue(AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().stream()
                .anyMatch(p -> id.equals(p.getId())));

        AtomicReference<ArrayList<AppRefreshProfilesPOJO>> all = new AtomicReference<>();
        new ExecutorTask().executeOnExecutor(new ProfileFetchAllGetAsyncTask(all::set));
        assertTrue(await(all::get).stream().anyMatch(p -> id.equals(p.getId()) && profile.getName().equals(p.getName())));
    }
}
