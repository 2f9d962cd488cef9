/*
 * Request body naming a sender and a receiver by int id, plus an action string, written by Gson
 * under the field names.
 */
package com.norroria.request;

import com.google.gson.annotations.SerializedName;

public class PojoRequestSendConnection {
    @SerializedName("senderId")
    private int senderId;
    @SerializedName("receiverId")
    private int receiverId;
    @SerializedName("action")
    private String action;

    public PojoRequestSendConnection(int senderId, int receiverId, String action) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.action = action;
    }
}
