/*
 * Reads a list of recent search keywords from JSON, with each entry holding only its keyword
 * string. A missing list key leaves getRecentSearchList returning null.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoRecentSearch {
    @SerializedName("recentSearchList")
    @Expose
    private List<RecentSearch> recentSearchList;

    public List<RecentSearch> getRecentSearchList() {
        return recentSearchList;
    }

    public static class RecentSearch {
        @SerializedName("keyword")
        @Expose
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
