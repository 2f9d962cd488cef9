package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestRecentSearch {
    // The most keywords the reply may hold.
    @SerializedName("limit")
    private int limit;

    public PojoRequestRecentSearch(int limit) {
        this.limit = limit;
    }
}
