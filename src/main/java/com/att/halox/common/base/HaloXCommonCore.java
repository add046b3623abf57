/*
 * Builds the process-wide HaloX setup: the constructor validates and defaults its arguments,
 * publishes them in static fields, records the environment and client id, then starts a
 * MyTListener lifecycle with this object and installs the shared log supporter. The lifecycle
 * callbacks supply a fixed list of initializers, no cleaners or scanners, and a LogUtils-backed
 * logger. Because the settings are static, each new instance replaces the values written by the
 * one before. onCleanApp ends the lifecycle with the context captured at construction.
 */
package com.att.halox.common.base;

import android.content.Context;

import com.att.halox.common.beans.HaloAppInfor;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.FireBaseNotificationListener;
import com.att.halox.common.core.XLogger;
import com.att.halox.common.utils.DebugEndPointPluginInitializer;
import com.att.halox.common.utils.DefaultPluginRunner;
import com.att.halox.common.utils.LogUtils;
import com.att.halox.common.utils.PluginManagerInitializer;
import com.att.halox.common.utils.XEnvManager;
import com.att.halox.common.utils.inits.AppCrashLogColloector;
import com.att.halox.common.utils.inits.DeviceStatistic;
import com.att.halox.common.utils.inits.HaloXRSAInitializer;
import com.att.halox.common.utils.inits.HaloXRemoteConfigInitializer;
import com.dalvarel.IProtocol.log.UniversalLogHolder;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;
import com.dalvarel.YesHttp.core.Request;
import com.dalvarel.itool.listener.T.MyLifeCycle;
import com.dalvarel.itool.listener.T.MyTListener;
import com.dalvarel.itool.listener.T.TCleaner;
import com.dalvarel.itool.listener.T.TInitializer;
import com.dalvarel.itool.listener.T.TScanner;
import com.dalvarel.itool.logs.TheLogger;

import java.util.List;

/******************************************************************************
 *
 *	Sets up the environment, configuration and lifecycle initializers.
 *
 * ****************************************************************************/
public abstract class HaloXCommonCore implements MyLifeCycle<Context> {
    /**
     * Held so onCleanApp can pass the same context to TDestroyed.
     */
    protected Context mContext;
    public static HaloAppInfor haloAppInfor;
    public static CCLanguage mLanguage;
    public static XEnv xEnv;
    public static ProjectId mProjectId;
    public static XLogger xLogger;
    public static XConfig myXconfig;
    private MyTListener<Context> myTListener;

    public static FireBaseNotificationListener fireBaseNotificationListener;


    /**
     * Routes every level to LogUtils under the single tag "HaloX"; other classes log through this
     * static field directly.
     */
    public static Request.YesLog yeslog = new Request.YesLog() {
        @Override
        public void w(String loginfo) {
            LogUtils.w("HaloX", loginfo);
        }

        @Override
        public void e(String loginfo) {
            LogUtils.e("HaloX", loginfo);
        }

        @Override
        public void d(String loginfo) {
            LogUtils.d("HaloX", loginfo);
        }

        @Override
        public void i(String loginfo) {
            LogUtils.i("HaloX", loginfo);
        }

        @Override
        public void v(String loginfo) {
            LogUtils.v("HaloX", loginfo);
        }
    };

    /**
     * Adapts yeslog to the UniversalLogSupporter interface; the tag argument is dropped, so every
     * message ends up under "HaloX".
     */
    public static UniversalLogSupporter logProvider = new UniversalLogSupporter() {
        @Override
        public void w(String tag, String loginfo) {
            yeslog.w(loginfo);
        }

        @Override
        public void e(String tag, String loginfo) {
            yeslog.e(loginfo);
        }

        @Override
        public void d(String tag, String loginfo) {
            yeslog.d(loginfo);
        }

        @Override
        public void i(String tag, String loginfo) {
            yeslog.i(loginfo);
        }

        @Override
        public void v(String tag, String loginfo) {
            yeslog.v(loginfo);
        }
    };

    public HaloXCommonCore(final Context context
            , ProjectId projectId
            , final XEnv xEnv
            , XLogger xlogger
            , CCLanguage language
            , final XConfig xConfig) {

        // Only projectId is checked here; language and xEnv get defaults below, while the other
        // arguments are stored as passed.
        if (projectId == null) throw new IllegalArgumentException("invalid ProjectId!");
        HaloXCommonCore.xLogger = xlogger;
        HaloXCommonCore.mProjectId = projectId;
        this.mContext = context;
        if (language == null) {
            HaloXCommonCore.mLanguage = CCLanguage.EN;
        } else {
            HaloXCommonCore.mLanguage = language;
        }
        // The xEnv parameter shadows the static field, hence the class-qualified name; a null
        // environment falls back to XEnv.CT before it is saved.
        HaloXCommonCore.xEnv = xEnv;
        if (xEnv == null) HaloXCommonCore.xEnv = XEnv.CT;
        myXconfig = xConfig;
        XEnvManager.SaveUpdateCurrentXEnv(context, HaloXCommonCore.xEnv);
        // The client id is stored under "current_clientID" in the private "ParameterConfig"
        // preferences only when the config, its app information and the context are all present;
        // apply() writes asynchronously.
        if (xConfig != null && xConfig.appInformation() != null
                && context != null) {
            context.getSharedPreferences("ParameterConfig"
                    , Context.MODE_PRIVATE).edit().putString("current_clientID"
                    , myXconfig.appInformation()
                            .getClient_id()).apply();
        }
        // All static settings are assigned before TCreated runs, so they are already in place
        // during that call; the log supporter is installed only after it returns.
        this.myTListener = new MyTListener<>(this);
        myTListener.TCreated(context);
        UniversalLogHolder.setLogSupporter(logProvider);
    }

    /**
     * Appends the seven initializers in a fixed order to the caller's list, after whatever it
     * already holds.
     */
    @Override
    public void LoadInitializers(List<TInitializer<Context>> initializers) {
        initializers.add(new AppCrashLogColloector());
        initializers.add(new PluginManagerInitializer());
        initializers.add(new DebugEndPointPluginInitializer());
        initializers.add(new DefaultPluginRunner());
        initializers.add(new HaloXRemoteConfigInitializer());
        initializers.add(new HaloXRSAInitializer());
        initializers.add(new DeviceStatistic());
    }

    @Override
    public void LoadCleaners(List<TCleaner<Context>> cleaners) {

    }

    /**
     * Backs loadLogger; info, debug and error map to LogUtils.i, d and e, tagged with the simple
     * name of this anonymous class.
     */
    private final TheLogger logger = new TheLogger() {
        @Override
        public void info(String logs) {
            LogUtils.i(getClass().getSimpleName(), logs);
        }

        @Override
        public void debug(String logs) {
            LogUtils.d(getClass().getSimpleName(), logs);
        }

        @Override
        public void error(String logs) {
            LogUtils.e(getClass().getSimpleName(), logs);
        }
    };

    @Override
    public TheLogger loadLogger() {
        return logger;
    }


    /**
     * Registers no scanners, and getScannerPeriod reports a period of 0.
     */
    @Override
    public void LoadScanner(List<TScanner<Context>> scanners) {

    }

    @Override
    public long getScannerPeriod() {
        return 0;
    }

    /**
     * Reuses the listener and context from the constructor to signal TDestroyed; the static
     * settings are left in place.
     */
    protected void onCleanApp() {
        this.myTListener.TDestroyed(mContext);
    }
}
