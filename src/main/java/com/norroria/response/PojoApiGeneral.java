/*
 * Generic response that Gson fills with statusCode, status and message; an absent statusCode reads
 * as 0 and absent strings as null.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoApiGeneral {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() { return statusCode; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
}
