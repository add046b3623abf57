package com.att.halox.common.beans;

public class CertEapErrorResponseBean {
    private String result;
    private String error;
    private String errorDescription;

    // TODO setException ['CertificateException', 'Exception', 'IOException', 'JSONException', 'KeyManagementException', 'KeyStoreException', 'MalformedURLException', 'NoSuchAlgorithmException']

    public void setResult(String result) {
        this.result = result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
