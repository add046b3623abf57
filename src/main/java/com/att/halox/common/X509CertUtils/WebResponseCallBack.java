/*
 * Callback for a certificate-auth web call: success delivers a core response bean, failure an EAP
 * error bean.
 */
package com.att.halox.common.X509CertUtils;

import com.att.halox.common.beans.CertAuthCoreResponseBean;
import com.att.halox.common.beans.CertEapErrorResponseBean;

public interface WebResponseCallBack {
        void onSuccess(CertAuthCoreResponseBean coreResponse);
        void onFailure(CertEapErrorResponseBean coreError);
    }
