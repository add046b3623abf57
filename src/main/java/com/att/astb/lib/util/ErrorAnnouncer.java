package com.att.astb.lib.util;

import android.widget.TextView;

public class ErrorAnnouncer {

    // TODO announce ['BaseActivity,TextView,String']
}
