/*
 * Carries the token set returned by the authentication service, filled from JSON through
 * @JSONField and stored in the "authsvcresponse" table through @MyColumn, with myid as the row
 * key. The two token constructors turn the relative lifetime into an absolute expiry time; the
 * no-argument one leaves it at zero. loadIdToken base64-decodes the header and payload segments of
 * id_token, parses each as JSON and reads both into a single IdTokenBean, logging progress and
 * failures through an optional log supporter.
 */
package com.att.halox.common.beans;

import com.att.halox.common.utils.LogUtils;
import com.hadoopz.MyDroidLib.util.json.DroidJsonHandler;
import com.dalvarel.IProtocol.json.JSONClass;
import com.dalvarel.IProtocol.json.JSONField;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;
import com.dalvarel.IProtocol.sql.annotation.MyColumn;
import com.dalvarel.IProtocol.sql.annotation.MyId;
import com.dalvarel.IProtocol.sql.annotation.MyTable;
import com.dalvarel.itool.SystemUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// ****************************************************************************
//
//	 Authentication service response; can also decode its id token.
//
// ****************************************************************************
@MyTable(tableName = "authsvcresponse")
@JSONClass
public class AuthsvcResponse {
    /**
     * Row id for the table; only the constructor taking an id and setMyid set it, so other
     * instances keep 0.
     */
    @MyId
    private long myid;
	@JSONField
    private String appName;
    @JSONField
    @MyColumn
    private String access_token;
    @JSONField
    @MyColumn
    private String state;
    /**
     * Lifetime in seconds as sent by the service; setExpires_in does not recompute expires_in_ms.
     */
    @JSONField
    @MyColumn
    private long expires_in;
    /**
     * Absolute expiry in epoch milliseconds; neither JSON nor a column, so it stays 0 unless a
     * token constructor or setExpires_in_ms sets it.
     */
    private long expires_in_ms;
    @JSONField
    @MyColumn
    private String token_type;
    @JSONField
    @MyColumn
    private String code;
    @JSONField
    @MyColumn
    private String id_token;
    @JSONField
    @MyColumn
    private String scope;
    @JSONField
    @MyColumn
    private String refresh_token;
    /**
     * Headers and raw body live in memory only, with no JSON or column annotations.
     */
    private Map<String,String> httpResponseHeader;
    private String fullSuccessResponse;

    public AuthsvcResponse(){

    }

    public AuthsvcResponse(String code,
                           String id_token,
                           String state,
                           String access_token,
                           String token_type,
                           long expires_in,
                           String refresh_token)
    {
        this.state = state;
        this.code = code;
        this.id_token = id_token;
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_in = expires_in; // In Seconds
        // Example: expires_in 3600 at time T gives T + 3,600,000 ms; the product is computed in
        // long arithmetic because expires_in is a long.
        expires_in_ms = System.currentTimeMillis() + // In Millisecond
                (expires_in * 1000);
        this.refresh_token = refresh_token;
    }
    public AuthsvcResponse(long id,
            String code,
                           String id_token,
                           String state,
                           String access_token,
                           String token_type,
                           long expires_in,
                           String refresh_token)
    {
        // Same as the constructor above, with the stored row id added.
        myid = id;
        this.state = state;
        this.code = code;
        this.id_token = id_token;
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_in = expires_in; // In Seconds
        expires_in_ms = System.currentTimeMillis() + // In Millisecond
                (expires_in * 1000);
        this.refresh_token = refresh_token;
    }
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getExpires_in_ms() {
        return expires_in_ms;
    }

    public void setExpires_in_ms(long expires_in_ms) {
        this.expires_in_ms = expires_in_ms;
    }

    public long getMyid() {
        return myid;
    }

    public void setMyid(long myid) {
        this.myid = myid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Map<String, String> getHttpResponseHeader() {
        return httpResponseHeader;
    }

    public void setHttpResponseHeader(Map<String, String> httpResponseHeader) {
        this.httpResponseHeader = httpResponseHeader;
    }

    public String getFullSuccessResponse() {
        return fullSuccessResponse;
    }

    public void setFullSuccessResponse(String fullSuccessResponse) {
        this.fullSuccessResponse = fullSuccessResponse;
    }

    public IdTokenBean loadIdToken() {
        // Delegates with a supporter that forwards each level and tag unchanged to LogUtils.
        return loadIdToken(new UniversalLogSupporter() {
            @Override
            public void w(String tag, String loginfo) {
                LogUtils.w(tag,loginfo);
            }

            @Override
            public void e(String tag, String loginfo) {
                LogUtils.e(tag,loginfo);
            }

            @Override
            public void d(String tag, String loginfo) {
                LogUtils.d(tag,loginfo);
            }

            @Override
            public void i(String tag, String loginfo) {
                LogUtils.i(tag,loginfo);
            }

            @Override
            public void v(String tag, String loginfo) {
                LogUtils.v(tag,loginfo);
            }
        });
    }
    public IdTokenBean loadIdToken(UniversalLogSupporter logSupporter){
        // Returns null without logging when SystemUtil.isTxtEmpty reports the token empty.
        if(SystemUtil.isTxtEmpty(id_token)) return null;

        try {
            // Splits on a literal '.', giving header, payload and signature; the signature part is
            // never read. At least two parts are needed; with fewer, spliter[1] throws
            // ArrayIndexOutOfBoundsException out to the caller.
            String[] spliter = id_token.split("\\.");
            if(logSupporter!=null){
                logSupporter.d(this.getClass().getSimpleName(),"the length of idtoken:"+spliter.length);
            }
            String header = getJson(spliter[0]);
            String body = getJson(spliter[1]);
            if(logSupporter!=null){
                logSupporter.d(this.getClass().getSimpleName(),"header:"+header+"\n body:"+body);
            }
            // A segment that does not decode to a JSON object raises JSONException, which is
            // logged and turns into a null result.
            JSONObject headerObject = new JSONObject(header);
            JSONObject bodyObject = new JSONObject(body);
            IdTokenBean value = new IdTokenBean();
            // Header claims are read first and payload claims second into the same bean; the null
            // third argument is passed straight to DroidJsonHandler.
            DroidJsonHandler.ReadJson(value, headerObject, null);
            DroidJsonHandler.ReadJson(value, bodyObject, null);
            return value;
        } catch (UnsupportedEncodingException e) {
            // Each caught failure is logged at debug level only and falls through to return null,
            // so callers get null both for an empty token and an unreadable one.
            if(null!=logSupporter)logSupporter.d(this.getClass().getSimpleName(),"UnsupportedEncodingException:"+e.getMessage());
        } catch (JSONException e) {
            if(null!=logSupporter)logSupporter.d(this.getClass().getSimpleName(),"JSONException:"+e.getMessage());
        } catch (IllegalArgumentException e) {
            if(null!=logSupporter)logSupporter.d(this.getClass().getSimpleName(),"IllegalArgumentException:"+e.getMessage());
        } catch (IllegalAccessException e) {
            if(null!=logSupporter)logSupporter.d(this.getClass().getSimpleName(),"IllegalAccessException:"+e.getMessage());
        }
        return null;
    }

    /**
     * Decoding is delegated wholly to SystemUtil.decodeFromBase64, which may throw
     * UnsupportedEncodingException.
     */
    private String getJson(String strEncoded) throws UnsupportedEncodingException
    {
        return SystemUtil.decodeFromBase64(strEncoded);
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Prints the access, id and refresh tokens as they are; headers and raw body are omitted.
     */
    @Override
    public String toString() {
        return "AuthsvcResponse{" +
                "myid=" + myid +
                ", appName=" + appName +
                ", access_token=" + access_token +
                ", state=" + state +
                ", expires_in=" + expires_in +
                ", token_type=" + token_type +
                ", code=" + code +
                ", id_token=" + id_token +
                ", scope=" + scope +
                ", refresh_token=" + refresh_token+
                ", expires_in_ms="+expires_in_ms+
                '}';
    }
}
