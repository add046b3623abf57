/*
 * Performs a certificate-authenticated OAuth request over HTTPS and reports the outcome through a
 * WebResponseCallBack. The constructor stores the URL, KeyChain alias, POST body, activity and
 * mode. doCertOAuthLogin then builds the connection, has X509Impl attach a client-certificate
 * SSLContext, posts the body and branches on AUTH_TYPE. TOKEN mode parses a JSON body into a token
 * bean or an error bean. LOGIN mode parses the Location fragment of a non-200 reply into an
 * authorization-code bean once its state matches the request URL, and treats a 200 body as a JSON
 * error. The fields sb, isError and isException carry the outcome from inside the try block to the
 * check after it, and the helpers set them as well.
 */
package com.att.halox.common.X509CertUtils;

import android.app.Activity;
import android.security.KeyChain;
import android.text.TextUtils;

import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertOAuthResponseBean;
import com.att.halox.common.beans.CertOAuthTokenResponseBean;
import com.att.halox.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the settings for one request; the outcome fields below live on the instance,
 * so a second call on the same object starts with whatever the first call left in them.
 */
public class WebServiceTask {
    public static final String TAG = "WebServiceTask";
    private static final String USER_AGENT = "User-Agent";
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;
    private final String userAgentValue;
    private final String postDataToPrint;
    /**
     * Holds either the raw response body or the redirect Location value; it is read after the try
     * block, which is why it is a field rather than a local.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Set true by every catch block, by handleJsonErrorResponse and by an "error" part in the
     * Location value; the final check after the try block reads it together with isException.
     */
    private boolean isError = false;
    /**
     * Marks that a failure callback has already been sent (exceptions and JSON error handling), so
     * the closing check after the try block skips its own callback.
     */
    private boolean isException = false;
    String alias;

    private String mUrl;
    private String mBody;
    private HttpsURLConnection urlConn;
    private WebResponseCallBack mResponseCallBack;
    private Activity mContext;
    private AUTH_TYPE auth_type;

    /**
     * postDataToPrint is used only for logging in place of the body when it is non-null, so the
     * logged text can differ from what is actually sent.
     */
    public WebServiceTask(String url, String alias, String body, Activity context, WebResponseCallBack responseCallBack, AUTH_TYPE auth_type, String userAgentHeader, String postDataToPrint) {
        this.mUrl = url;
        this.mBody = body;
        this.mResponseCallBack = responseCallBack;
        this.mContext = context;
        this.alias = alias;
        this.auth_type = auth_type;
        this.userAgentValue = userAgentHeader;
        this.postDataToPrint = postDataToPrint;
    }

    /**
     * headerMap may be null or empty; its entries are applied after User-Agent and Accept, so a
     * map key with either name replaces that value because setRequestProperty overwrites.
     */
    public void doCertOAuthLogin(Map<String, String> headerMap) {
        BufferedReader br = null;
        OutputStreamWriter out = null;
        String line = "";
        CertEapErrorResponseBean responseBean = new CertEapErrorResponseBean();
        try {
            LogUtils.i(TAG, "Alias is : " + alias);
            // Only the first certificate of the chain stored under alias is used; a chain of
            // [leaf, intermediate, root] yields the leaf.
            X509Certificate signerCert = ((X509Certificate[]) KeyChain.getCertificateChain(mContext, alias))[0];
            LogUtils.i(TAG, "Request URL : " + this.mUrl);
            LogUtils.i(TAG, "signerCert.getSubjectX500Principal().getName() " + signerCert);

            if (null != postDataToPrint) {
                LogUtils.i(TAG, "mBody: " + postDataToPrint);
            } else {
                LogUtils.i(TAG, "mBody: " + this.mBody);
            }

            String keyStoreType = KeyStore.getDefaultType();
            LogUtils.i(TAG, "Accessed keystore type");

            KeyStore ks = KeyStore.getInstance(keyStoreType);
            // Loading with null stream and password creates an empty in-memory keystore that then
            // holds just this single certificate.
            ks.load(null, null);
            ks.setCertificateEntry(this.alias, signerCert);
            LogUtils.i(TAG, "Got certificate entry");

            // The factory is initialised from the one-entry keystore built above.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);

            URL url = new URL(this.mUrl);
            this.urlConn = (HttpsURLConnection) url.openConnection();
            this.urlConn.setRequestMethod("POST");

            this.urlConn.setDoInput(true);
            this.urlConn.setDoOutput(true);
            this.urlConn.setUseCaches(false);
            // Redirects are not followed so that in LOGIN mode the 3xx response itself stays
            // visible and its Location header can be read for the fragment parameters.
            this.urlConn.setInstanceFollowRedirects(false);
            // Connect timeout is 30 s and read timeout 60 s, both in milliseconds.
            this.urlConn.setConnectTimeout(CONNECT_TIMEOUT);
            this.urlConn.setReadTimeout(READ_TIMEOUT);

            this.urlConn.setRequestProperty(USER_AGENT, userAgentValue);

            this.urlConn.setRequestProperty("Accept", "application/json");

            // Each key/value pair becomes a request header; nothing is added when the map is null
            // or empty.
            if ((headerMap != null) && (!headerMap.isEmpty())) {
                Set<String> headerKeys = headerMap.keySet();
                if (!headerKeys.isEmpty()) {
                    for (String k : headerKeys) {
                        String v = headerMap.get(k);
                        this.urlConn.setRequestProperty(k, v);
                    }
                }
            }
            // X509Impl builds the SSLContext for this alias; any failure it reports goes through
            // the handler, which fills the shared responseBean and calls onFailure straight away.
            SSLContext sslContext = X509Impl.setForConnection(this.urlConn, mContext, this.alias, new ExceptionHandler() {
                public void onFailure(Exception exception) {
                    responseBean.setException(exception);
                    mResponseCallBack.onFailure(responseBean);

                }
            });

            // The socket factory must be set before connect, since the TLS handshake that presents
            // the client certificate happens when the connection opens.
            this.urlConn.setSSLSocketFactory(sslContext.getSocketFactory());
            this.urlConn.connect();

            // getOutputStream sends the POST; the body goes out in the platform default charset,
            // since no charset is given to the writer.
            out = new OutputStreamWriter(urlConn.getOutputStream());

            out.write(this.mBody);

            out.close();
            int responseCode;
            String result;
            String location;
            String poststr;
            // TOKEN mode reads the body without checking the status code, so a 4xx/5xx reply makes
            // getInputStream throw and is handled by the IOException catch.
            if (this.auth_type == AUTH_TYPE.TOKEN) {
                br = new BufferedReader(new InputStreamReader(this.urlConn.getInputStream()));
                this.sb = new StringBuilder();
                while ((result = br.readLine()) != null) {
                    this.sb.append(result);
                }
                LogUtils.i(TAG, "Response from Input Stream received");

                // A plain substring test chooses the branch: a body such as
                // {"error":"invalid_grant",...} goes to handleJsonErrorResponse, and any body
                // without "error" is parsed as a token response.
                if (!this.sb.toString().contains("error"))
                    handleAuthTokenJsonSuccessResponse(this.sb.toString(), responseBean);
                else {
                    handleJsonErrorResponse(this.sb.toString(), responseBean);
                }
                // the token response is fully handled above
                return;
            } else {
                // LOGIN mode looks at the status code; because redirects are not followed, a 302
                // lands here with its Location header intact.
                responseCode = this.urlConn.getResponseCode();
                LogUtils.i(TAG, "URL Response Code : " + responseCode);

                if (responseCode != 200) {
                    location = this.urlConn.getHeaderField("location");
                    this.sb = new StringBuilder();
                    LogUtils.i(TAG, "Value at Location received");
                    // Only a Location with a '#' fragment is examined further; any other non-200
                    // result fails with the empty sb set just above.
                    if (location.contains("#")) {
                        poststr = location;
                        String[] postResp = poststr.split("&");
                        if (postResp.length > 0) {
                            for (String s : postResp) {
                                if (s.contains("error")) {
                                    this.isError = true;
                                    LogUtils.i("handleCertIDPwdOauth :", "===== Error: " + s);
                                    LogUtils.i("handleCertIDPwdOauth :", "===== on Failure Called ");
                                    this.sb = new StringBuilder(location);
                                    responseBean.setResult(this.sb.toString());
                                    this.mResponseCallBack.onFailure(responseBean);
                                    break;
                                }
                                // When no part contains "error", isError ends false and sb holds
                                // the whole Location value, so execution falls through the finally
                                // block to the check that calls handleHeaderSuccessData.
                                this.isError = false;
                                this.sb = new StringBuilder(location);
                            }
                        }

                        if (this.isError) {
                            if (this.urlConn != null) {
                                this.urlConn.disconnect();
                            }
                            return;
                        }
                    } else {
                        // The empty sb is sent as the result, so the callback receives an empty
                        // string with no exception set.
                        this.isError = true;
                        responseBean.setResult(this.sb.toString());
                        this.mResponseCallBack.onFailure(responseBean);
                        if (this.urlConn != null) {
                            this.urlConn.disconnect();
                        }
                        return;
                    }
                } else {
                    // A 200 reply in LOGIN mode is not treated as success: a non-empty body is
                    // parsed as a JSON error, and an empty one fails with an empty result.
                    if (responseCode == 200) {

                        br = new BufferedReader(new InputStreamReader(this.urlConn.getInputStream()));
                        this.sb = new StringBuilder();
                        while ((line = br.readLine()) != null) {
                            this.sb.append(line);
                        }
                        LogUtils.i(TAG, "Response from input Stream : " + this.sb.toString());


                        LogUtils.i(TAG, "URL Response : " + this.urlConn.getResponseMessage());
                        LogUtils.i(TAG, "URL Response Code : " + responseCode);

                        if (!TextUtils.isEmpty(this.sb.toString())) {
                            String resutltStr = this.sb.toString();
                            handleJsonErrorResponse(resutltStr, responseBean);
                        } else {
                            responseBean.setResult(this.sb.toString());
                            this.mResponseCallBack.onFailure(responseBean);
                        }
                        return;
                    }
                }
            }
        } catch (MalformedURLException e) {
            // MalformedURLException has to be caught before IOException because it is a subclass;
            // in this order it gets its own handler.
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure from server is: " + this.sb.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (IOException e) {
            // The stack trace is captured into a string so the log line carries the full trace
            // instead of just the message.
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace));
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure IOException from server is: " + stackTrace.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (CertificateException e) {
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure CertificateException from server is: " + this.sb.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);

            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure NoSuchAlgorithmException from server is: " + this.sb.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (KeyStoreException e) {
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure KeyStoreException from server is: " + this.sb.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (KeyManagementException e) {
            this.isError = true;
            e.printStackTrace();
            this.isException = true;
            LogUtils.i(TAG, "failure KeyManagementException from server is: " + this.sb.toString());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } catch (Exception e) {
            // Catches anything not listed above, including exceptions from
            // KeyChain.getCertificateChain and runtime errors.
            this.isError = true;
            this.isException = true;
            LogUtils.i(TAG, "failure from server is: " + e.getLocalizedMessage());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        } finally {
            // Runs after every path, including the early returns, so the connection is always
            // disconnected; closing streams that a catch already closed has no further effect on
            // these writer and reader types.
            if (this.urlConn != null) {
                this.urlConn.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        // Reached only when the try block completed without a return or exception; with isError
        // false and no exception the Location value in sb is parsed as a success.
        if ((this.isError) && (!this.isException)) {
            responseBean.setResult(this.sb.toString());
            this.mResponseCallBack.onFailure(responseBean);
        } else if (!this.isException) {
            LogUtils.i(TAG, "Returning success response");
            handleHeaderSuccessData(this.sb.toString(), responseBean);
        }
    }

    /**
     * Requires all four keys; if any one is missing getString throws JSONException and the caller
     * gets onFailure with that exception instead of a partial token bean.
     */
    private void handleAuthTokenJsonSuccessResponse(String result, CertEapErrorResponseBean responseBean) {
        LogUtils.i(TAG, "handleAuthTokenJsonSuccessResponse : result received");
        try {
            JSONObject jObject = new JSONObject(result);

            LogUtils.i(TAG, "jObject parsed");
            String accessToken = jObject.getString("access_token");
            String refreshToken = jObject.getString("refresh_token");
            // getString converts a numeric value to text, so "expires_in":3600 becomes "3600".
            String expiresIn = jObject.getString("expires_in");
            String idToken = jObject.getString("id_token");

            CertOAuthTokenResponseBean certoAuthResponseBean = new CertOAuthTokenResponseBean(accessToken, expiresIn, refreshToken, idToken);
            this.mResponseCallBack.onSuccess(certoAuthResponseBean);
        } catch (JSONException e) {
            LogUtils.e(TAG, "Caught JSONException in handleAuthTokenJsonSuccessResponse onSuccess with message : " + e.getMessage());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
        } catch (Exception e) {
            LogUtils.e(TAG, "Caught Exception in handleAuthTokenJsonSuccessResponse onSuccess with message : " + e.getMessage());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
        }
    }


    /**
     * Both flags are set first so that the check after the try block in doCertOAuthLogin does not
     * send a second callback for the same response.
     */
    private void handleJsonErrorResponse(String result, CertEapErrorResponseBean responseBean) {
        this.isException = true;
        this.isError = true;
        LogUtils.i(TAG, "handleJsonErrorResponse : OnFailure : " + result);
        try {
            JSONObject jObject = new JSONObject(result);
            LogUtils.e(TAG, "jObject: " + jObject);

            // error_description is read before error, so a body lacking error_description fails
            // with a JSONException and neither error field is set on the bean.
            String errorDescription = jObject.getString("error_description");
            String error = jObject.getString("error");
            LogUtils.e(TAG, "errorDescription: " + errorDescription + ", error: " + error);

            responseBean.setError(error);
            responseBean.setErrorDescription(errorDescription);

            this.mResponseCallBack.onFailure(responseBean);
        } catch (JSONException e) {
            LogUtils.e(TAG, "Caught JSONException in handleJsonErrorResponse onFailure with message : " + e.getMessage());

            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
        } catch (Exception e) {
            LogUtils.e(TAG, "Caught Exception in handleJsonErrorResponse onFailure with message : " + e.getMessage());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
        }
    }

    /**
     * result is the full Location value; only the part after the first '#' is parsed, and a value
     * without '#' makes the [1] index throw, which is reported through the catch below.
     */
    private void handleHeaderSuccessData(String result, CertEapErrorResponseBean responseBean) {
        LogUtils.i(TAG, "The response is received");
        try {
            String token_final = result.split("#")[1];

            String[] tokenArray = token_final.split("&");
            String accessToken = "";
            String code = "";
            String expiresIn = "";
            String state = "";
            String token_type = "";
            String scope = "";
            String idToken = "";
            int length = tokenArray.length;
            // Each name=value pair is matched by substring in the order shown, and the first match
            // wins; for example "expires_in=3600" sets expiresIn to "3600".
            for (int i = 0; i < length; i++) {
                String value = tokenArray[i];

                if (value.contains("access_token")) {
                    // split("=")[1] takes the text after the first '=' up to any following '='; a
                    // pair with nothing after '=' throws and ends in the catch below.
                    accessToken = value.split("=")[1];
                } else if (value.contains("code")) {
                    code = value.split("=")[1];
                } else if (value.contains("expires_in")) {
                    expiresIn = value.split("=")[1];
                } else if (value.contains("id_token")) {
                    LogUtils.i(TAG, "doLoginUsingIdPwdCert idToken");
                    idToken = value.split("=")[1];
                    LogUtils.i(TAG, "encoded id token received");
                } else if (value.contains("state")) {
                    LogUtils.i(TAG, "doLoginUsingIdPwdCert state");
                    state = value.split("=")[1];
                } else if (value.contains("token_type")) {
                    LogUtils.i(TAG, "doLoginUsingIdPwdCert token_type");
                    token_type = value.split("=")[1];
                } else if (value.contains("scope")) {
                    LogUtils.i(TAG, "doLoginUsingIdPwdCert token_type");
                    scope = value.split("=")[1];
                }
            }
            LogUtils.i(TAG, "handleHeaderSuccessData : Result : accessToken present : " + !accessToken.isEmpty() + ", code : " + code + ", expiresIn : " + expiresIn + ", state : " + state + ", token_type : " + token_type + ", scope : " + scope);

            // A code is required for success; without one the whole Location value is returned as
            // the failure result.
            if ((code != null) && (!TextUtils.isEmpty(code))) {
                // The returned state must appear as a parameter value in the request URL,
                // otherwise the response fails with a fixed mismatch message.
                if (containsParameterValue(this.mUrl, state)) {
                    CertOAuthResponseBean certoAuthResponseBean = new CertOAuthResponseBean(code, state, token_type, scope, idToken, accessToken, expiresIn);
                    this.mResponseCallBack.onSuccess(certoAuthResponseBean);
                } else {
                    responseBean.setResult("Nonce and State doesn't match");
                    CertEapErrorResponseBean WebResponseBean = responseBean;

                    this.mResponseCallBack.onFailure(WebResponseBean);
                }
            } else {
                responseBean.setResult(result);
                CertEapErrorResponseBean WebResponseBean = responseBean;

                this.mResponseCallBack.onFailure(WebResponseBean);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception getting data from success response: " + e.getMessage());
            responseBean.setException(e);
            this.mResponseCallBack.onFailure(responseBean);
        }
    }


    private static boolean containsParameterValue(String url, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(value)) {
            return false;
        }
        String token = "=" + value;
        int index = url.indexOf(token);
        while (index >= 0) {
            int end = index + token.length();
            // The boundary check rejects a longer value with the same prefix; with "state=xyz1"
            // the character after "=xyz" is '1', so the search goes on.
            if (end == url.length() || url.charAt(end) == '&' || url.charAt(end) == '#') {
                return true;
            }
            // Searching again from index + 1 finds later or overlapping occurrences of the token.
            index = url.indexOf(token, index + 1);
        }
        return false;
    }


    /**
     * Authentication type of the request: LOGIN or TOKEN.
     */
    public static enum AUTH_TYPE {
        /**
         * LOGIN reads the redirect Location for an authorization code; TOKEN reads a JSON token
         * body.
         */
        LOGIN,
        TOKEN;

    }

    /**
     * Passed to X509Impl.setForConnection; doCertOAuthLogin's implementation turns a reported
     * exception into an onFailure callback that carries the shared responseBean.
     */
    public static abstract interface ExceptionHandler {
        public abstract void onFailure(Exception paramException);
    }
}
