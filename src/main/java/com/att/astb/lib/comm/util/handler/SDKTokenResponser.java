package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;

public interface SDKTokenResponser {
    void OnResponse(SDKDeliveryBean sdkDeliveryBean);
}
