package com.att.halox.common.core;

import java.util.List;
import java.util.Map;

public interface ConsentPermissionResponseListener {
    void onSuccess(Map<String, List<String>> p0);

    void onSuccess(String p0);

    void onFailed(String p0);
}
