package com.att.halox.plugin.rm;

import com.att.halox.plugin.rm.json.JsonObject;
import android.content.Context;

public interface INetRequest {

    void setType(int p0);

    void setUrl(String p0);

    void setData(JsonObject p0);

    void setResponse(INetResponse p0);

    void setContext(Context p0);

    void setIsAkaFirstCall(boolean p0);

    void setUseGzip(boolean p0);

    void usingBrackets(boolean p0);

    void setMyHeader(HeaderSupporter p0);

    void setIsAkaSecondCall(boolean p0);
}
