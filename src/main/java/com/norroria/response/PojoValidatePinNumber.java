package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The PIN check answers with the same profile as the interests reply, plus the authorize code. */
public class PojoValidatePinNumber extends PojoSetMyInterest {
    @SerializedName("authorizeCode")
    @Expose
    private String authorizeCode;

    public String getAuthorizeCode() { return authorizeCode; }
}
