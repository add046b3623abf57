package com.att.astb.lib.ui;

import android.content.Context;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushType;

public class QRSignInErrorActivity {

    // TODO startQRSignInErrorActivity ['Context,PushDataBean,PushProcessListener,HaloCPushType,HaloCPushAction,String,String']
}
