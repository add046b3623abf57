/*
 * Groups three link wrappers from a search response, under the JSON keys tsnr, articles and
 * appNav. Any absent key makes its getter return null.
 */
package com.att.newco.core.pojo;

import com.google.gson.annotations.SerializedName;

public class AssistantBotSearchResponse {

    @SerializedName("tsnr")
    private AssistantBotSearchLinksWrapper tsnr;

    @SerializedName("articles")
    private AssistantBotSearchLinksWrapper articles;

    @SerializedName("appNav")
    private AssistantBotSearchLinksWrapper appNav;

    public AssistantBotSearchLinksWrapper getAppNav() {
        return appNav;
    }

    public AssistantBotSearchLinksWrapper getTsnr() {
        return tsnr;
    }

    public AssistantBotSearchLinksWrapper getArticles() {
        return articles;
    }
}
