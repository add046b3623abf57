package com.att.halox.common.core;

import com.att.halox.common.beans.EapAkaToken;
import com.att.halox.common.beans.EapAkaError;
public interface EapAkaTokenListener {

    void onFailed(EapAkaError p0);

    void onSuccess(EapAkaToken p0);
}
