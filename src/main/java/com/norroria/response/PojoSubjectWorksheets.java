/*
 * Reads three lists, students, worksheets and quizzes, where each entry is an int id and a name.
 * Each nested type's toString returns only the name, so wherever an entry is turned into text only
 * its name appears, and the id has to be read through its getter.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PojoSubjectWorksheets {

    @SerializedName("students") @Expose private List<Students> students;
    @SerializedName("worksheetsList") @Expose private List<Worksheets> worksheetsList;
    @SerializedName("quizList") @Expose private List<Quiz> quizList;

    public List<Students> getStudents() { return students; }
    public List<Worksheets> getWorksheetsList() { return worksheetsList; }
    public List<Quiz> getQuizList() { return quizList; }

    public static class Worksheets {
        @SerializedName("worksheetId") @Expose private int worksheetId;
        @SerializedName("worksheetName") @Expose private String worksheetName;

        public int getWorksheetId() { return worksheetId; }

        /**
         * Returns the field itself, so a missing name gives null here, not the string null.
         */
        @Override
        public String toString() { return worksheetName; }
    }

    public static class Quiz {
        @SerializedName("quizId") @Expose private int quizId;
        @SerializedName("quizName") @Expose private String quizName;

        public int getQuizId() { return quizId; }

        @Override
        public String toString() { return quizName; }
    }

    /** Passed to ActivitySelectStudent as an extra. */
    public static class Students implements Serializable {
        /**
         * Both fields are int or String, so Java serialization of a Students needs no extra
         * handling for its fields.
         */
        @SerializedName("studentId") @Expose private int studentId;
        @SerializedName("studentName") @Expose private String studentName;

        public int getStudentId() { return studentId; }

        @Override
        public String toString() { return studentName; }
    }
}
