/*
 * Holds one outgoing request (URL, JSON body, reply callback, context, priority, header hook and
 * flags) that the builder fills and the connection code reads. Its serializers turn the body into
 * bytes in one of three ways: raw bytes from the data key for type 2, a URL-encoded key=value
 * string or a message_body string through getParamsString, or JSON object text, optionally wrapped
 * in brackets, through serializeByJson and serializeByType(8). The setters keep the AKA first-call
 * and second-call flags from both being true.
 */
package com.att.halox.plugin.rm;

import android.content.Context;

import com.att.halox.plugin.rm.json.JsonObject;
import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.itool.SystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

@Deprecated
public class HttpRequestWrapper implements INetRequest {
    private int id;
    private long currentSession;
    private JsonObject data = null;
    private String url = null;
    private Context context;
    private INetResponse response = null;
    private int type = 0;
    /**
     * Defaults to 1 until setPriority is called.
     */
    private int mpriority = 1;
    private HeaderSupporter myHeader = null;
    private boolean needHttpRawData = false;
    /**
     * After either setter runs, at most one of these is true.
     */
    private boolean akaFirst, akaSecond;
    /**
     * Values longer than this are cut to this many characters in the key=value list built
     * alongside the parameter string.
     */
    private static final int COMPUTE_SIGANATURE_CHAR_COUNT = 50;
    private boolean useGzip;
    private boolean useBracket;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public long getCurrentSession() {
        return currentSession;
    }

    @Override
    public void setCurrentSession(long currentSession) {
        this.currentSession = currentSession;
    }

    @Override
    public int getPriority() {
        return mpriority;
    }

    @Override
    public void setPriority(int priority) {
        this.mpriority = priority;
    }

    @Override
    public JsonObject getData() {
        return data;
    }

    @Override
    public void setData(JsonObject data) {
        this.data = data;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public INetResponse getResponse() {
        return response;
    }

    @Override
    public HeaderSupporter getMyHeader() {
        return myHeader;
    }

    @Override
    public void setMyHeader(HeaderSupporter header) {
        myHeader = header;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setIsAkaFirstCall(boolean flag) {
        akaFirst = flag;
        akaSecond = false;
    }

    @Override
    public void setIsAkaSecondCall(boolean flag) {
        akaSecond = flag;
        akaFirst = false;
    }

    @Override
    public boolean IsAkaFirstCall() {
        return akaFirst;
    }

    @Override
    public boolean IsAkaSecondCall() {
        return akaSecond;
    }

    @Override
    public void setNeedHttpRawData(boolean raw) {
        needHttpRawData = raw;
    }

    @Override
    public boolean isHttpRawDataNeed() {
        return needHttpRawData;
    }

    @Override
    public void setResponse(INetResponse response) {
        this.response = response;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the method entry of the body, so setData must have been called first.
     */
    @Override
    public String getMethod() {
        return data.getString("method");
    }

    @Override
    public String getParamsString() {
        if (data == null) return "";

        final StringBuilder params = new StringBuilder();
        // Types 6 and 7 send the message_body entry as it is, with no key=value encoding.
        if (type == 6 || type == 7) {
            params.append(data.getString("message_body"));
        } else {
            final String[] keys = data.getKeys();
            if (keys == null || keys.length == 0) return "";

            Vector<String> vector = new Vector<String>();
            String value;
            for (String key : keys) {
                value = data.getJsonValue(key).toString();
                // Every pair ends with '&', the last one included; e.g. a=1 and b="x y" give
                // "a=1&b=x+y&". The one-argument URLEncoder.encode uses the platform default
                // charset.
                params.append(key).append('=').append(URLEncoder.encode(value)).append('&');
                if (value.length() > COMPUTE_SIGANATURE_CHAR_COUNT) {
                    value = value.substring(0, COMPUTE_SIGANATURE_CHAR_COUNT);
                }
                vector.add(key + "=" + value);
            }
            vector.copyInto(new String[vector.size()]);
        }
        final String strParams = params.toString();
        LogUtil.LogMe("request data is:" + strParams);
        LogUtil.LogMe("request url is:" + url);
        return strParams;
    }

    /**
     * Builds flat JSON object text from the body's keys; an empty or null body gives "".
     */
    private String getParamsStringByJsonFormat() {
        if (data == null) return "";

        final StringBuilder params = new StringBuilder();
        final String[] keys = data.getKeys();
        if (keys == null || keys.length == 0) return "";

        params.append("{");
        String value;
        for (String key : keys) {
            value = data.getJsonValue(key).toString();
            // Values that SystemUtil.isNumberString accepts stay unquoted; all others are quoted
            // after escapeJson, e.g. 1 stays 1 and abc becomes "abc".
            final String wrappedValue = SystemUtil.isNumberString(value) ?
                    new StringBuilder("").append(value).toString() : new StringBuilder("\"").append(escapeJson(value)).append("\"").toString();
            // Keys are quoted but not escaped.
            params.append("\"" + key + "\"").append(':').append(wrappedValue).append(',');
            if (value.length() > COMPUTE_SIGANATURE_CHAR_COUNT) {
                value = value.substring(0, COMPUTE_SIGANATURE_CHAR_COUNT);
            }
        }
        final String sourceParams = params.toString();
        // Drops the trailing comma and closes the object: {"a":1,"b":"x", becomes {"a":1,"b":"x"}.
        final String strParams = sourceParams.substring(0, sourceParams.length()-1) + "}";
        return strParams;
    }

    private static String escapeJson(String s) {
        final StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public byte[] serialize() {
        if (data == null) return null;

        try {
            // Type 2 sends the byte array stored under the data key; every other type goes through
            // getParamsString as UTF-8.
            if (2 == getType()) {
                return data.getBytes("data");
            }
            return getParamsString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] serializeByType(int type) {
        // Only type 8 produces a body (the JSON object text); any other type returns null.
        if (type == 8) {
            try {
                final String sourceParams = getParamsStringByJsonFormat();
                return sourceParams.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    
    @Override
    public byte[] serializeByJson(String codePage) {
        try {
            String jsonBody = getParamsStringByJsonFormat();
            // With brackets on, {"a":1} is sent as [{"a":1}].
            if(isUsingBrackets()) jsonBody = new StringBuilder("[").append(jsonBody).append("]").toString();
            LogUtil.LogMe("request data is:" + jsonBody);
            // A null or empty codePage falls back to UTF-8.
            final String encodingType = (codePage == null || "".equals(codePage)) ? "UTF-8" : codePage;
            return jsonBody.getBytes(encodingType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public boolean useGzip() {
        return useGzip;
    }

    @Override
    public void setUseGzip(boolean useGzip) {
        this.useGzip = useGzip;
    }

    @Override
    public boolean isUsingBrackets() {
        return useBracket;
    }

    @Override
    public void usingBrackets(boolean useBracket) {
        this.useBracket = useBracket;
    }
}
