/*
 * Gives response-code handlers a check that accepts only the redirect codes 301 and 302, plus a
 * debug helper that logs each entry of a string list through the shared HaloX logger.
 */
package com.att.halox.common.base;

import com.dalvarel.YesHttp.core.ResponseCodeHandler;

import java.util.List;

/******************************************************************************
 *
 *	Responsible for processing the response code.
 *
 * ****************************************************************************/
public abstract class BaseResponseCodeHandler implements ResponseCodeHandler {

    private final String[] codes = new String[]{
            "301"
            , "302"
    };

    /**
     * Null or empty codes return false; the match is an exact string compare, so " 302" with a
     * space is rejected.
     */
    protected boolean allowedCode(String code) {
        if ("".equals(code) || code == null) return false;
        for (String s : codes) {
            if (s.equals(code)) return true;
        }

        return false;
    }

    protected void printList(String tag, List<String> src) {
        if (src != null) {
            for (String contentType : src) {
                HaloXCommonCore.yeslog.d(tag + ":" + contentType);
            }
        }
    }
}
