/*
 * Request body Gson writes as userId, keyword and appId; the keyword is sent as given, with no
 * trimming or empty check here.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestSearch {
    @SerializedName("userId")
    private int userId;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("appId")
    private int appId;

    public PojoRequestSearch(int userId, String keyword, int appId) {
        this.userId = userId;
        this.keyword = keyword;
        this.appId = appId;
    }
}
