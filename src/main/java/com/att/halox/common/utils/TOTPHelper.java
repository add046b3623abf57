package com.att.halox.common.utils;

import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.rsa.Base32;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** RFC 6238 time-based one-time passwords (HMAC-SHA1). */
class TOTPHelper {

    static String generateOTP(TotpBean bean) throws Base32.DecodingException, NoSuchAlgorithmException, InvalidKeyException {
        return generateOTP(bean, System.currentTimeMillis());
    }

    static String generateOTP(TotpBean bean, long nowMillis) throws Base32.DecodingException, NoSuchAlgorithmException, InvalidKeyException {
        if (bean == null || bean.getSecret() == null) {
            throw new Base32.DecodingException("no secret");
        }
        byte[] key = Base32.decode(bean.getSecret());
        long counter = nowMillis / 1000L / bean.getTimeStepSeconds();
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        int modulo = (int) Math.pow(10, bean.getDigits());
        return String.format("%0" + bean.getDigits() + "d", binary % modulo);
    }
}
