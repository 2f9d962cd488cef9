/*
 * Gson body for one interest choice: its id and isSelected, which Gson writes as a JSON number,
 * not a boolean.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestUserInterestList {
    @SerializedName("interestId")
    private int interestId;
    @SerializedName("isSelected")
    private int isSelected;

    public PojoRequestUserInterestList(int interestId, int isSelected) {
        this.interestId = interestId;
        this.isSelected = isSelected;
    }
}
