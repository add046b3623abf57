package com.att.halox.common.conf;

import com.att.halox.common.beans.HaloEuserInfor;

public interface API4HaloE {
    void isCertificateInstalled(boolean p0);

    void isCertificateValid(boolean p0);

    void loadUserInforFromCert(HaloEuserInfor p0);
}
