/*
 * Maps a reply made of a status code and six lists, each bound by Gson to its own nested type
 * through the JSON keys. Explore groups ExploreCats under a type string. Each ExploreCats can in
 * turn carry its own ClassesList and FacultyList arrays, which gives a three-level tree under the
 * explore key. No type here has setters, so values arrive only through Gson's field mapping and
 * are read through getters.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list whose key is missing from the JSON is null rather than empty. Iterating it without a
 * check throws NullPointerException.
 */
public class PojoExplorePackage {

    /**
     * A missing statusCode reads as 0, which cannot be told apart from a 0 the server actually
     * sent.
     */
    @SerializedName("statusCode") @Expose private int statusCode;
    /**
     * Each Explore entry is one section, and its categories come nested inside it rather than in a
     * separate top-level list.
     */
    @SerializedName("explore") @Expose private List<Explore> explore;
    @SerializedName("exploreSliders") @Expose private List<ExploreSliders> exploreSliders;
    @SerializedName("topFeeds") @Expose private List<TopFeeds> topFeeds;
    @SerializedName("recentAssignmentsList") @Expose private List<RecentAssignments> recentAssignmentsList;
    @SerializedName("upcomingAssignmentsList") @Expose private List<UpcomingAssignments> upcomingAssignmentsList;
    @SerializedName("liveLectures") @Expose private List<LiveLectures> liveLectures;

    public int getStatusCode() { return statusCode; }
    public List<Explore> getExplore() { return explore; }
    public List<ExploreSliders> getExploreSliders() { return exploreSliders; }
    public List<TopFeeds> getTopFeeds() { return topFeeds; }
    public List<RecentAssignments> getRecentAssignmentsList() { return recentAssignmentsList; }
    public List<UpcomingAssignments> getUpcomingAssignmentsList() { return upcomingAssignmentsList; }
    public List<LiveLectures> getLiveLectures() { return liveLectures; }

    /**
     * One section: its type string and the categories in it. Each ExploreCats also has its own
     * exploreType key, so the section's type and a category's type are read separately and can
     * differ if the server sends different values.
     */
    public static class Explore {
        @SerializedName("exploreType") @Expose private String exploreType;
        @SerializedName("exploreCats") @Expose private List<ExploreCats> exploreCats;

        public String getExploreType() { return exploreType; }
        public List<ExploreCats> getExploreCats() { return exploreCats; }
    }

    /**
     * One category entry. Besides its scalar fields it holds two nested arrays, and either may be
     * absent, in which case its getter returns null.
     */
    public static class ExploreCats {
        @SerializedName("eCatId") @Expose private int eCatId;
        /**
         * isCourse, hasSubCategory and visibilityFlag are ints, so the JSON must send numbers
         * here. A boolean or non-numeric string makes Gson throw, and the whole reply fails to
         * parse.
         */
        @SerializedName("isCourse") @Expose private int isCourse;
        @SerializedName("registeredDevice") @Expose private String registeredDevice;
        @SerializedName("categoryTitle") @Expose private String categoryTitle;
        @SerializedName("categoryImage") @Expose private String categoryImage;
        @SerializedName("hasSubCategory") @Expose private int hasSubCategory;
        @SerializedName("exploreType") @Expose private String exploreType;
        @SerializedName("visibilityFlag") @Expose private int visibilityFlag;
        @SerializedName("userType") @Expose private String userType;
        @SerializedName("classesList") @Expose private List<ClassesList> classesList;
        @SerializedName("facultyList") @Expose private List<FacultyList> facultyList;

        /**
         * Getter names follow the field names as written, so eCatId gives geteCatId.
         * PojoExplorePackageVirtual.ExploreCat pairs it with seteCatId.
         */
        public int geteCatId() { return eCatId; }
        public int getIsCourse() { return isCourse; }
        public String getRegisteredDevice() { return registeredDevice; }
        public String getCategoryTitle() { return categoryTitle; }
        public String getCategoryImage() { return categoryImage; }
        public int getHasSubCategory() { return hasSubCategory; }
        public String getExploreType() { return exploreType; }
        public int getVisibilityFlag() { return visibilityFlag; }
        public String getUserType() { return userType; }
        public List<ClassesList> getClassesList() { return classesList; }
        public List<FacultyList> getFacultyList() { return facultyList; }
    }

    /**
     * A class listed under a category, with an int id, a name and an image string. The classs and
     * studentName values are read as plain strings under exactly the key spelling shown.
     */
    public static class ClassesList {
        @SerializedName("classID") @Expose private int classID;
        @SerializedName("className") @Expose private String className;
        @SerializedName("classImage") @Expose private String classImage;
        @SerializedName("isInstitute") @Expose private int isInstitute;
        @SerializedName("classs") @Expose private String classs;
        @SerializedName("studentName") @Expose private String studentName;

        public int getClassID() { return classID; }
        public String getClassName() { return className; }
        public String getClassImage() { return classImage; }
        public int getIsInstitute() { return isInstitute; }
        public String getClasss() { return classs; }
        public String getStudentName() { return studentName; }
    }

    /**
     * A faculty entry of a category: an int id and a name.
     */
    public static class FacultyList {
        @SerializedName("facultyId") @Expose private int facultyId;
        @SerializedName("facultyName") @Expose private String facultyName;

        public int getFacultyId() { return facultyId; }
        public String getFacultyName() { return facultyName; }
    }

    /**
     * One slider item. isCombined and sliderId are ints and read as 0 when their keys are absent.
     */
    public static class ExploreSliders {
        @SerializedName("sliderTitle") @Expose private String sliderTitle;
        @SerializedName("sliderType") @Expose private String sliderType;
        @SerializedName("sliderImage") @Expose private String sliderImage;
        @SerializedName("isCombined") @Expose private int isCombined;
        @SerializedName("sliderId") @Expose private int sliderId;

        public String getSliderTitle() { return sliderTitle; }
        public String getSliderType() { return sliderType; }
        public String getSliderImage() { return sliderImage; }
        public int getIsCombined() { return isCombined; }
        public int getSliderId() { return sliderId; }
    }

    /**
     * A top feed summary: title, like and comment counts, image, and an id read from the key UFID.
     */
    public static class TopFeeds {
        @SerializedName("feedTitle") @Expose private String feedTitle;
        @SerializedName("likeCount") @Expose private int likeCount;
        @SerializedName("commentCount") @Expose private int commentCount;
        @SerializedName("feedImage") @Expose private String feedImage;
        /**
         * Gson matches keys case-sensitively, so a reply sending ufid instead of UFID would leave
         * this field at 0.
         */
        @SerializedName("UFID") @Expose private int UFID;

        public String getFeedTitle() { return feedTitle; }
        public int getLikeCount() { return likeCount; }
        public int getCommentCount() { return commentCount; }
        public String getFeedImage() { return feedImage; }
        public int getUFID() { return UFID; }
    }

    /**
     * A recent assignment row. status stays as the server's text and is not mapped to any fixed
     * set of values here.
     */
    public static class RecentAssignments {
        @SerializedName("studentName") @Expose private String studentName;
        @SerializedName("subjectName") @Expose private String subjectName;
        @SerializedName("academyId") @Expose private int academyId;
        @SerializedName("assignmentsubjectId") @Expose private int assignmentsubjectId;
        @SerializedName("status") @Expose private String status;

        public String getStudentName() { return studentName; }
        public String getSubjectName() { return subjectName; }
        public int getAcademyId() { return academyId; }
        public int getAssignmentsubjectId() { return assignmentsubjectId; }
        public String getStatus() { return status; }
    }

    /**
     * An upcoming assignment. dueDate is kept as the raw JSON string, with no parsing or format
     * check.
     */
    public static class UpcomingAssignments {
        @SerializedName("subjectName") @Expose private String subjectName;
        @SerializedName("dueDate") @Expose private String dueDate;
        @SerializedName("subjectId") @Expose private int subjectId;

        public String getSubjectName() { return subjectName; }
        public String getDueDate() { return dueDate; }
        public int getSubjectId() { return subjectId; }
    }

    /**
     * A live lecture. startTime and endTime are unparsed strings, and lectureLink is kept as text
     * without any validation.
     */
    public static class LiveLectures {
        @SerializedName("startTime") @Expose private String startTime;
        @SerializedName("endTime") @Expose private String endTime;
        @SerializedName("subjectName") @Expose private String subjectName;
        @SerializedName("academyName") @Expose private String academyName;
        @SerializedName("lectureDetail") @Expose private String lectureDetail;
        @SerializedName("lectureLink") @Expose private String lectureLink;
        @SerializedName("lectureId") @Expose private int lectureId;

        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public String getSubjectName() { return subjectName; }
        public String getAcademyName() { return academyName; }
        public String getLectureDetail() { return lectureDetail; }
        public String getLectureLink() { return lectureLink; }
        public int getLectureId() { return lectureId; }
    }
}
