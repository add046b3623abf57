package com.att.halox.plugin.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.att.halox.plugin.core.Action;
import com.att.halox.plugin.core.EapAkaParameter;
import com.att.halox.plugin.core.EapAkaSecondResponse;
import com.att.halox.plugin.core.Env;
import com.dalvarel.IProtocol.bridge.PluginCallBack;
import com.dalvarel.IProtocol.bridge.ResponseListener;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The EAP-AKA plugin as the login library runs it, with the ids of the SIM handed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EapAkaHotPluginTest {

    private static final String IMSI = "310410123456789";
    private static final String DEVICE_ID = "358240051111110";

    /** The token that the second call delivered is kept for its SIM and answers the next run within a minute, with no request. */
    @Test
    public void tokenOfTheSecondCallAnswersTheNextRunForTheSameSim() {
        final Context context = RuntimeEnvironment.getApplication();
        final List<Object> answers = new ArrayList<>();
        PluginCallBack callBack = new PluginCallBack() {
            @Override
            public ResponseListener loadListener() {
                return answers::add;
            }

            @Override
            public UniversalLogSupporter logProvider() {
                return null;
            }

            @Override
            public String parameter1() {
                return IMSI;
            }

            @Override
            public String parameter2() {
                return DEVICE_ID;
            }

            @Override
            public String parameter3() {
                return context.getPackageName();
            }

            @Override
            public String parameter4() {
                return "0";
            }
        };
        EapAkaParameter earlierRun = new EapAkaParameter(Env.PROD, Action.DELIVERY_EAP_AKA_TOKEN, callBack,
                IMSI, DEVICE_ID, 0, context.getPackageName(), context);
        new EapAkaSecondResponse(earlierRun, (parameter, token) -> parameter.getPluginCallBack().loadListener().onResponse(token))
                .onResponse("[{\"response-code\":1000,\"message-id\":2,\"aka-token\":\"aka-token-1\"}]", null);

        assertEquals("EapAkaHotPluginOK", new EapAkaHotPlugin().runPlugin("PROD", context, callBack));
        assertEquals(Arrays.asList("aka-token-1", "aka-token-1"), answers);
    }
}
