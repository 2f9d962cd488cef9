/*
 * Models one feed item that Gson can fill from JSON keys and that can be passed along in
 * serialized form. VFeeds carries twelve values. Gson can fill it, or code can build it through
 * its twelve setters. Only the video URL, plus the text built by toString, can be read back out.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outer class holds no state of its own and only groups the nested VFeeds type.
 */
public class PojoCategoryFeeds {

    /** A feed handed to the PDF screen and the players under "CategoryFeeds". */
    public static class VFeeds implements Serializable {
        /**
         * Each JSON key matches its field name. A key missing from the JSON leaves an int at 0 and
         * a String at null, because Gson only writes the keys it finds. All fields are int or
         * String, so Java serialization of a VFeeds needs nothing extra.
         */
        @SerializedName("feedId") @Expose private int feedId;
        @SerializedName("feedTitle") @Expose private String feedTitle;
        @SerializedName("feedDescription") @Expose private String feedDescription;
        @SerializedName("feedType") @Expose private String feedType;
        @SerializedName("coverImage") @Expose private String coverImage;
        @SerializedName("videoURL") @Expose private String videoURL;
        @SerializedName("authorName") @Expose private String authorName;
        @SerializedName("postedOn") @Expose private String postedOn;
        @SerializedName("likeCount") @Expose private int likeCount;
        @SerializedName("commentCount") @Expose private int commentCount;
        @SerializedName("viewCount") @Expose private int viewCount;
        @SerializedName("mappingType") @Expose private String mappingType;

        /**
         * This is the one getter. Of the other fields, only feedTitle appears again, inside
         * toString. That method joins title and URL with one space, so a null title prints as the
         * word null before the URL.
         */
        public String getVideoURL() { return videoURL; }
        /**
         * The setters do no checks: null strings and negative counts are stored as given.
         */
        public void setFeedId(int feedId) { this.feedId = feedId; }
        public void setFeedTitle(String feedTitle) { this.feedTitle = feedTitle; }
        public void setFeedDescription(String feedDescription) { this.feedDescription = feedDescription; }
        public void setFeedType(String feedType) { this.feedType = feedType; }
        public void setCoverImage(String coverImage) { this.coverImage = coverImage; }
        public void setVideoURL(String videoURL) { this.videoURL = videoURL; }
        public void setAuthorName(String authorName) { this.authorName = authorName; }
        public void setPostedOn(String postedOn) { this.postedOn = postedOn; }
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
        public void setViewCount(int viewCount) { this.viewCount = viewCount; }
        public void setMappingType(String mappingType) { this.mappingType = mappingType; }

        /** What the target screens show of the feed. */
        @Override
        public String toString() { return feedTitle + " " + videoURL; }
    }
}
