package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.HaloCTNInfo;
import java.util.ArrayList;

public interface SimInfoCallback {

    void onSuccess(ArrayList<HaloCTNInfo> arrayList);

    void onFailed(Object result);
}
