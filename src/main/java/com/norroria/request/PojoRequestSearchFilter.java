/*
 * Request body with the keys userId, keyword, pageIndex and searchType; pageIndex and searchType
 * are sent as given, with no range or value check in this class.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestSearchFilter {
    @SerializedName("userId")
    private int userId;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("pageIndex")
    private int pageIndex;
    @SerializedName("searchType")
    private String searchType;

    public PojoRequestSearchFilter(int userId, String keyword, int pageIndex, String searchType) {
        this.userId = userId;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.searchType = searchType;
    }
}
