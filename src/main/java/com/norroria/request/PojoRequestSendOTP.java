/*
 * Request body holding only the mobile number string, sent as given.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestSendOTP {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public PojoRequestSendOTP(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
