/*
 * Request body Gson writes with userId, an interests array of PojoRequestUserInterestList entries,
 * and authorizeCode. The list is stored by reference, so changes made to it before serialization
 * show up in the JSON.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoRequestSetMyInterest {
    @SerializedName("userId")
    private int userId;
    @SerializedName("interests")
    private List<PojoRequestUserInterestList> interests;
    @SerializedName("authorizeCode")
    private String authorizeCode;

    public PojoRequestSetMyInterest(int userId, List<PojoRequestUserInterestList> interests, String authorizeCode) {
        this.userId = userId;
        this.interests = interests;
        this.authorizeCode = authorizeCode;
    }
}
