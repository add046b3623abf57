package com.att.halox.common.conf;

import com.att.halox.common.beans.HaloEuserInfor;

public interface API4HaloE {
    void isCertificateInstalled(boolean flag);

    void isCertificateValid(boolean flag);

    void loadUserInforFromCert(HaloEuserInfor haloEuserInfor);
}
