package com.att.halox.common.utils;

import android.content.Context;

public class CorePINHelper {

    // TODO getInstance ['Context,String']
}
