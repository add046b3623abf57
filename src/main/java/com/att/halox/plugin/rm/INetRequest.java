package com.att.halox.plugin.rm;

import android.content.Context;
import com.att.halox.plugin.rm.json.JsonObject;
import com.att.halox.plugin.utils.LogUtil;
import com.dalvarel.itool.SystemUtil;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

/** One request to the operator's entitlement server, with its data, headers and where its answer goes. */
public interface INetRequest {

    int getId();

    void setId(int id);

    long getCurrentSession();

    void setCurrentSession(long currentSession);

    int getPriority();

    void setPriority(int priority);

    JsonObject getData();

    void setData(JsonObject data);

    void setUrl(String url);

    String getUrl();

    INetResponse getResponse();

    HeaderSupporter getMyHeader();

    void setMyHeader(HeaderSupporter header);

    Context getContext();

    void setContext(Context context);

    void setIsAkaFirstCall(boolean flag);

    void setIsAkaSecondCall(boolean flag);

    boolean IsAkaFirstCall();

    boolean IsAkaSecondCall();

    void setNeedHttpRawData(boolean raw);

    boolean isHttpRawDataNeed();

    void setResponse(INetResponse response);

    int getType();

    void setType(int type);

    String getMethod();

    String getParamsString();

    byte[] serialize();

    byte[] serializeByType(int type);

    byte[] serializeByJson(String codePage);

    boolean useGzip();

    void setUseGzip(boolean useGzip);

    boolean isUsingBrackets();

    void usingBrackets(boolean useBracket);
}
