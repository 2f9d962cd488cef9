/*
 * Gson request body that sends one user id under the JSON name "userId".
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestUserInterest {
    @SerializedName("userId")
    private int userId;

    public PojoRequestUserInterest(int userId) {
        this.userId = userId;
    }
}
