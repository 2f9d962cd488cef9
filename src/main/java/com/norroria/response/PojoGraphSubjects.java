/*
 * Reads a reply made of a status string, a message and a list of subjects. Each subject is a name
 * with a float percentage, filled by Gson from the matching keys.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoGraphSubjects {

    @SerializedName("status") @Expose private String status;
    @SerializedName("message") @Expose private String message;
    @SerializedName("graphSubjects") @Expose private List<GraphSubjects> graphSubjects;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<GraphSubjects> getGraphSubjects() { return graphSubjects; }

    public static class GraphSubjects {
        @SerializedName("subjectName") @Expose private String subjectName;
        /**
         * totalPercent is a float, so a JSON number such as 87.5 is kept as 87.5f. A missing key
         * gives 0.0.
         */
        @SerializedName("totalPercent") @Expose private float totalPercent;

        public String getSubjectName() { return subjectName; }
        public float getTotalPercent() { return totalPercent; }
    }
}
