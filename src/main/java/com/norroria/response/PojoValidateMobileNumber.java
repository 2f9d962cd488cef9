/*
 * Gson model of the mobile-number check reply; statusCode and isForceUpdate are ints, so a reply
 * that omits them leaves 0, and a missing message leaves null.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoValidateMobileNumber {
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("isForceUpdate")
    @Expose
    private int isForceUpdate;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public int getIsForceUpdate() { return isForceUpdate; }
}
