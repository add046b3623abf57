package com.att.astb.lib.comm.util.handler;

import android.widget.EditText;

public interface AttLoginListener {

    void attlogin(EditText p0, EditText p1, boolean p2);
}
