/*
 * Gson model of the OTP check reply, holding the status, a message, the numeric user id and the
 * authorize code; absent int fields stay 0 and absent strings stay null.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoValidateOTP {
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("authorizeCode")
    @Expose
    private String authorizeCode;

    public int getStatusCode() { return statusCode; }
    public String getMessage() { return message; }
    public int getUserId() { return userId; }
    public String getAuthorizeCode() { return authorizeCode; }
}
