package com.att.astb.lib.util;

import android.widget.TextView;

public class AccessibilityHelper {

    // TODO announce ['BaseActivity,TextView,String']
}
