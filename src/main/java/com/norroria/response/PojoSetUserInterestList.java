/*
 * Reads a status string, a message and a list of interest entries, each holding only an int id.
 * Here status is a String, not an int code as in PojoSetMyInterest.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoSetUserInterestList {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("myInterest")
    @Expose
    private List<MyInterest> myInterest;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<MyInterest> getMyInterest() { return myInterest; }

    public static class MyInterest {
        @SerializedName("interestId")
        @Expose
        private int interestId;

        /**
         * Returns 0 when an entry lacks the interestId key.
         */
        public int getInterestId() { return interestId; }
    }
}
