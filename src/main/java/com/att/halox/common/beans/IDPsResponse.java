package com.att.halox.common.beans;

import com.att.halox.common.utils.MyError;
import java.util.List;

public interface IDPsResponse {
    void onIDPsError(List<MyError> items);

    void onIDPsResponse(List<FN_IDPsItem> items);
}
