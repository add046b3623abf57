package com.att.halox.common.core;

import com.att.halox.common.beans.EapAkaToken;
import com.att.halox.common.beans.EapAkaError;
public interface EapAkaTokenListener {

    void onFailed(EapAkaError eapAkaError);

    void onSuccess(EapAkaToken eapAkaToken);
}
