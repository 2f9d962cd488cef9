/*
 * Response listing classes as Gson reads it, each class with its ids, a className and its own
 * subjects list. toString on both nested types returns the display name, so the objects can go
 * straight into a list-backed adapter such as ArrayAdapter, which labels items by toString.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoAssignmentClass {

    @SerializedName("status") @Expose private String status;
    @SerializedName("message") @Expose private String message;
    @SerializedName("classResponse") @Expose private List<PojoClassResponse> classResponse;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<PojoClassResponse> getClassResponse() { return classResponse; }

    public static class PojoClassResponse {
        @SerializedName("divisionID") @Expose private int divisionID;
        @SerializedName("standardID") @Expose private int standardID;
        @SerializedName("mediumId") @Expose private int mediumId;
        @SerializedName("className") @Expose private String className;
        @SerializedName("subjects") @Expose private List<PojoSubjectResponse> subjects;

        public int getDivisionID() { return divisionID; }
        public int getStandardID() { return standardID; }
        public int getMediumId() { return mediumId; }
        /**
         * className has no getter, so toString below is the only way to read it.
         */
        public List<PojoSubjectResponse> getSubjects() { return subjects; }

        /** The spinner's label. */
        @Override
        public String toString() { return className; }

        /**
         * One subject of a class; only its id has a getter, and its name is read through toString.
         */
        public static class PojoSubjectResponse {
            @SerializedName("subjectID") @Expose private int subjectID;
            @SerializedName("subjectName") @Expose private String subjectName;

            public int getSubjectID() { return subjectID; }

            @Override
            public String toString() { return subjectName; }
        }
    }
}
