package com.att.shm.asynctasks;

import static org.junit.Assert.assertTrue;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.helpers.AppSingleton;
import com.lanvotro.instrument.LanvoTro;

import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The app's backend sign-in, as App (from the manifest) and the task build it. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginHaloCAsyncTaskTest {

    /** The task builds the network service whose client sends the sign-in through LanvoTro's interceptor. */
    @Test
    public void backendSignInGoesThroughLanvoTrosInterceptor() throws Exception {
        StandInServer.ensureRunning();
        AppSingleton.getInstance().setNetworkService(null);

        AsyncTaskResult<AuthResponseInfo> result =
                new UserLoginHaloCAsyncTask("user1", StandInServer.accessToken(), null, "Android Phone/test", false).call();

        assertTrue("the stand-in backend answered the sign-in", result.getResult() instanceof AuthResponseInfo);
        AppNetworkServiceImpl service = AppSingleton.getInstance().getNetworkService();
        Field field = AppNetworkServiceImpl.class.getDeclaredField("client");
        field.setAccessible(true);
        boolean throughLanvoTro = false;
        for (Interceptor interceptor : ((OkHttpClient) field.get(service)).networkInterceptors()) {
            throughLanvoTro |= interceptor.getClass().getName().startsWith(LanvoTro.class.getName());
        }
        assertTrue("LanvoTro's interceptor is on the client that sent it", throughLanvoTro);
    }
}
