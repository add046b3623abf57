package com.att.astb.lib.comm.util.handler;

import android.widget.EditText;

public interface AttLoginListener {

    void attlogin(EditText editText, EditText editText2, boolean flag);
}
