package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;

public interface PushProcessListener {
    void onResponse(HaloCPushStatus p0, HaloCPushType p1, HaloCPushAction p2, SDKError p3);
}
