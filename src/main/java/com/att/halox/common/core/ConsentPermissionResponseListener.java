package com.att.halox.common.core;

import java.util.List;
import java.util.Map;

public interface ConsentPermissionResponseListener {
    void onSuccess(Map<String, List<String>> data);

    void onSuccess(String text);

    void onFailed(String text);
}
