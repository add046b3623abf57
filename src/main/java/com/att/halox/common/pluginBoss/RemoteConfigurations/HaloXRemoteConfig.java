package com.att.halox.common.pluginBoss.RemoteConfigurations;

import android.content.Context;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;
import com.hadoopz.OpenCarrierDetector.MobileCarrierID;
import com.dalvarel.itool.SystemUtil;

/** The remote configuration as the HaloX core reads it. */
public interface HaloXRemoteConfig {

    String[] getCarriersMCC_MNCArrays(MobileCarrierID carrierID);

    MobileCarrierID[] getSupportedCarriers();

    String getErrorTitleByErrorNumber(String errorNumber);

    String getErrorMsgByErrorNumber(String errorNumber);

    int getMinimumApiLevel();

    String getMinimumAppVersion();

    String getErrorContentJsonString(String errorNumber);

    String getFullResponse();
}
