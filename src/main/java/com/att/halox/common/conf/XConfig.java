package com.att.halox.common.conf;

import android.content.Context;

import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.HaloAppInfor;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.core.XLogger;

/** What a product hands the HaloX core when it builds its OAuthContext. */
public interface XConfig {
    void RcvHaloXCommonAPIVersion(APIVersion v);

    Context ConfigContext();

    ProjectId ConfigProjectId();

    XEnv ConfigXEnv();

    XLogger ConfigXLogger();

    HaloAppInfor appInformation();
}
