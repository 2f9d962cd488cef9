/*
 * Reads an int status code and a message string from a reply. A missing status code reads as 0.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoUserInfo {
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
}
