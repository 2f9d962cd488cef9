/*
 * Gson model of the virtual classroom reply for a package: purchase and assignment flags, display
 * labels, and four lists of offline tests, online tests, learning aids and package subjects. Gson
 * fills each field from the JSON key named in its @SerializedName and builds the nested static
 * classes for the list items. Nothing is set after parsing, and the getters hand back the parsed
 * objects directly, so a list is null rather than empty when its key is absent.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoVirtualClassRoom {

    @SerializedName("statusCode") @Expose private int statusCode;
    @SerializedName("message") @Expose private String message;
    /**
     * The flags arrive as ints rather than booleans, and an absent key leaves 0.
     */
    @SerializedName("isPurchased") @Expose private int isPurchased;
    @SerializedName("isAssigned") @Expose private int isAssigned;
    /**
     * Label strings are kept in the order the server sends them; the list is null when the key is
     * absent.
     */
    @SerializedName("labelOrder") @Expose private List<String> labelOrder;
    @SerializedName("labelOfflineTest") @Expose private String labelOfflineTest;
    @SerializedName("labelOnlineTest") @Expose private String labelOnlineTest;
    @SerializedName("labelLearningAids") @Expose private String labelLearningAids;
    /**
     * Gson reads each list's element type from the field's declared generic type, which is why
     * every element class is a concrete nested class.
     */
    @SerializedName("offlineTestList") @Expose private List<OfflineTest> offlineTestList;
    @SerializedName("onlineTestList") @Expose private List<OnlineTest> onlineTestList;
    @SerializedName("learningAidsList") @Expose private List<LearningAids> learningAidsList;
    @SerializedName("packageSubjectsList") @Expose private List<PackageSubjects> packageSubjectsList;

    public int getStatusCode() { return statusCode; }
    public int getIsPurchased() { return isPurchased; }
    public int getIsAssigned() { return isAssigned; }
    /**
     * Returns the parsed list itself, not a copy, so changes made through it show in this object.
     */
    public List<String> getLabelOrder() { return labelOrder; }
    public String getLabelOfflineTest() { return labelOfflineTest; }
    public String getLabelOnlineTest() { return labelOnlineTest; }
    public String getLabelLearningAids() { return labelLearningAids; }
    public List<OfflineTest> getOfflineTestList() { return offlineTestList; }
    public List<OnlineTest> getOnlineTestList() { return onlineTestList; }
    public List<LearningAids> getLearningAidsList() { return learningAidsList; }
    public List<PackageSubjects> getPackageSubjectsList() { return packageSubjectsList; }

    /** A feed of the package (a file or a video). */
    public static class OfflineTest {
        @SerializedName("feedId") @Expose private int feedId;
        /**
         * subjectId is a boxed Integer, so an absent or JSON null id stays null and is told apart
         * from subject 0; feedId, a plain int, falls back to 0.
         */
        @SerializedName("subjectId") @Expose private Integer subjectId;
        @SerializedName("feedTitle") @Expose private String feedTitle;
        @SerializedName("feedDescription") @Expose private String feedDescription;
        /**
         * feedType is kept as the raw server string, and nothing here checks its value.
         */
        @SerializedName("feedType") @Expose private String feedType;
        @SerializedName("coverImage") @Expose private String coverImage;
        @SerializedName("videoURL") @Expose private String videoURL;
        @SerializedName("authorName") @Expose private String authorName;
        @SerializedName("postedOn") @Expose private String postedOn;
        @SerializedName("likeCount") @Expose private int likeCount;
        @SerializedName("commentCount") @Expose private int commentCount;
        @SerializedName("viewCount") @Expose private int viewCount;
        @SerializedName("mappingType") @Expose private String mappingType;
        @SerializedName("isFree") @Expose private int isFree;

        public int getFeedId() { return feedId; }
        public Integer getSubjectId() { return subjectId; }
        public String getFeedTitle() { return feedTitle; }
        public String getFeedDescription() { return feedDescription; }
        public String getFeedType() { return feedType; }
        public String getCoverImage() { return coverImage; }
        public String getVideoURL() { return videoURL; }
        public String getAuthorName() { return authorName; }
        public String getPostedOn() { return postedOn; }
        public int getLikeCount() { return likeCount; }
        public int getCommentCount() { return commentCount; }
        public int getViewCount() { return viewCount; }
        public String getMappingType() { return mappingType; }
        public int getIsFree() { return isFree; }
    }

    /** Same members as an offline test. */
    public static class LearningAids extends OfflineTest {
    }

    /**
     * Item of onlineTestList, keyed by contestId; contestStatus is a raw int passed through
     * unchanged, like isFree.
     */
    public static class OnlineTest {
        @SerializedName("contestId") @Expose private int contestId;
        @SerializedName("subjectId") @Expose private Integer subjectId;
        @SerializedName("contestTitle") @Expose private String contestTitle;
        @SerializedName("contestImage") @Expose private String contestImage;
        @SerializedName("isFree") @Expose private int isFree;
        @SerializedName("contestStatus") @Expose private int contestStatus;

        public int getContestId() { return contestId; }
        public Integer getSubjectId() { return subjectId; }
        public String getContestTitle() { return contestTitle; }
        public String getContestImage() { return contestImage; }
        public int getIsFree() { return isFree; }
        public int getContestStatus() { return contestStatus; }
    }

    /**
     * Item of packageSubjectsList; its subjectId has the same boxed type as the subjectId on feed
     * and contest items, so null marks an absent id in all three.
     */
    public static class PackageSubjects {
        @SerializedName("subjectId") @Expose private Integer subjectId;
        @SerializedName("subjectName") @Expose private String subjectName;

        public Integer getSubjectId() { return subjectId; }
        public String getSubjectName() { return subjectName; }
    }
}
