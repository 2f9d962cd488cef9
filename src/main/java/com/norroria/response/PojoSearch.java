/*
 * Maps a search reply: a status code, a message, and one SearchData object under the search key.
 * SearchData splits the results into eight typed lists. Gson builds the tree from the JSON keys,
 * and a category absent from the reply leaves its list null rather than empty. Every type is read
 * through getters only, except SearchUser, whose two connection fields can also be set after
 * parsing.
 */
package com.norroria.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A missing statusCode reads as 0.
 */
public class PojoSearch {
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * If the search key is missing, getSearch returns null, so none of the result lists can be
     * reached without checking for null first.
     */
    @SerializedName("search")
    @Expose
    private SearchData search;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public SearchData getSearch() {
        return search;
    }

    /**
     * Holds the eight result lists by category. Within each list, entries keep the order of the
     * JSON array.
     */
    public static class SearchData {
        @SerializedName("explore")
        @Expose
        private List<SearchExplore> explore;
        @SerializedName("contests")
        @Expose
        private List<SearchContests> contests;
        @SerializedName("feeds")
        @Expose
        private List<SearchFeed> feeds;
        @SerializedName("gallery")
        @Expose
        private List<SearchGallery> gallery;
        /**
         * The keys user and event are singular in the JSON, yet each must hold an array. A JSON
         * object in their place makes Gson fail the whole parse.
         */
        @SerializedName("user")
        @Expose
        private List<SearchUser> user;
        @SerializedName("pages")
        @Expose
        private List<SearchPages> pages;
        @SerializedName("event")
        @Expose
        private List<SearchEvent> event;
        @SerializedName("groups")
        @Expose
        private List<SearchGroup> groups;

        public List<SearchExplore> getExplore() {
            return explore;
        }

        public List<SearchContests> getContests() {
            return contests;
        }

        public List<SearchFeed> getFeeds() {
            return feeds;
        }

        public List<SearchGallery> getGallery() {
            return gallery;
        }

        public List<SearchUser> getUser() {
            return user;
        }

        public List<SearchPages> getPages() {
            return pages;
        }

        public List<SearchEvent> getEvent() {
            return event;
        }

        public List<SearchGroup> getGroups() {
            return groups;
        }

        /**
         * Carries nearly the same fields as PojoCategoryFeeds.VFeeds, but the image arrives under
         * feedImage and the date under createdOn, and there is no author name. Copying one into
         * the other means mapping these fields by hand, for example feedImage into setCoverImage.
         */
        public static class SearchExplore {
            @SerializedName("feedId")
            @Expose
            private int feedId;
            @SerializedName("feedTitle")
            @Expose
            private String feedTitle;
            @SerializedName("feedDescription")
            @Expose
            private String feedDescription;
            @SerializedName("feedType")
            @Expose
            private String feedType;
            @SerializedName("feedImage")
            @Expose
            private String feedImage;
            @SerializedName("videoURL")
            @Expose
            private String videoURL;
            /**
             * createdOn is kept as unparsed text.
             */
            @SerializedName("createdOn")
            @Expose
            private String createdOn;
            /**
             * likeCount, commentCount and viewCount are ints. A count larger than
             * Integer.MAX_VALUE in the JSON makes Gson throw rather than wrap around.
             */
            @SerializedName("likeCount")
            @Expose
            private int likeCount;
            @SerializedName("commentCount")
            @Expose
            private int commentCount;
            @SerializedName("viewCount")
            @Expose
            private int viewCount;
            /**
             * mappingType is free text, and no set of allowed values is checked here.
             */
            @SerializedName("mappingType")
            @Expose
            private String mappingType;

            public int getFeedId() {
                return feedId;
            }

            public String getFeedTitle() {
                return feedTitle;
            }

            public String getFeedDescription() {
                return feedDescription;
            }

            public String getFeedType() {
                return feedType;
            }

            public String getFeedImage() {
                return feedImage;
            }

            public String getVideoURL() {
                return videoURL;
            }

            public String getCreatedOn() {
                return createdOn;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getViewCount() {
                return viewCount;
            }

            public String getMappingType() {
                return mappingType;
            }
        }

        /**
         * A contest hit: int id, title and image string.
         */
        public static class SearchContests {
            @SerializedName("contestId")
            @Expose
            private int contestId;
            @SerializedName("contestTitle")
            @Expose
            private String contestTitle;
            @SerializedName("contestImage")
            @Expose
            private String contestImage;

            public int getContestId() {
                return contestId;
            }

            public String getContestTitle() {
                return contestTitle;
            }

            public String getContestImage() {
                return contestImage;
            }
        }

        /**
         * A feed hit with only an id, title and image, a lighter record than SearchExplore even
         * though both carry feedId.
         */
        public static class SearchFeed {
            @SerializedName("feedId")
            @Expose
            private int feedId;
            @SerializedName("feedTitle")
            @Expose
            private String feedTitle;
            @SerializedName("feedImage")
            @Expose
            private String feedImage;

            public int getFeedId() {
                return feedId;
            }

            public String getFeedTitle() {
                return feedTitle;
            }

            public String getFeedImage() {
                return feedImage;
            }
        }

        /**
         * A gallery hit. Besides its own feedId it carries a pageId int, read under the same key
         * that SearchPages uses.
         */
        public static class SearchGallery {
            @SerializedName("feedId")
            @Expose
            private int feedId;
            @SerializedName("feedType")
            @Expose
            private String feedType;
            @SerializedName("pageId")
            @Expose
            private int pageId;
            @SerializedName("feedTitle")
            @Expose
            private String feedTitle;
            @SerializedName("feedImage")
            @Expose
            private String feedImage;

            public int getFeedId() {
                return feedId;
            }

            public String getFeedType() {
                return feedType;
            }

            public int getPageId() {
                return pageId;
            }

            public String getFeedTitle() {
                return feedTitle;
            }

            public String getFeedImage() {
                return feedImage;
            }
        }

        /**
         * A user hit. isConnected is an int and connectionStatus a string. Both come from the
         * reply, and this class does not keep them in step with each other.
         */
        public static class SearchUser {
            @SerializedName("profileId")
            @Expose
            private int profileId;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("profileImage")
            @Expose
            private String profileImage;
            @SerializedName("isConnected")
            @Expose
            private int isConnected;
            @SerializedName("connectionStatus")
            @Expose
            private String connectionStatus;

            public int getProfileId() {
                return profileId;
            }

            public String getName() {
                return name;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public int getIsConnected() {
                return isConnected;
            }

            /**
             * The parsed object is changed in place, so every holder of the same SearchUser
             * reference sees the new value.
             */
            public void setIsConnected(int isConnected) {
                this.isConnected = isConnected;
            }

            public String getConnectionStatus() {
                return connectionStatus;
            }

            /**
             * This sets the text independently of isConnected, so a caller changing one has to
             * change the other as well to keep the two consistent.
             */
            public void setConnectionStatus(String connectionStatus) {
                this.connectionStatus = connectionStatus;
            }
        }

        /**
         * A page hit: int id, name and image string.
         */
        public static class SearchPages {
            @SerializedName("pageId")
            @Expose
            private int pageId;
            @SerializedName("pageName")
            @Expose
            private String pageName;
            @SerializedName("pageImage")
            @Expose
            private String pageImage;

            public int getPageId() {
                return pageId;
            }

            public String getPageName() {
                return pageName;
            }

            public String getPageImage() {
                return pageImage;
            }
        }

        /**
         * An event hit: int id, name and image string.
         */
        public static class SearchEvent {
            @SerializedName("eventId")
            @Expose
            private int eventId;
            @SerializedName("eventName")
            @Expose
            private String eventName;
            @SerializedName("eventImage")
            @Expose
            private String eventImage;

            public int getEventId() {
                return eventId;
            }

            public String getEventName() {
                return eventName;
            }

            public String getEventImage() {
                return eventImage;
            }
        }

        /**
         * A group hit: int id, name and image string.
         */
        public static class SearchGroup {
            @SerializedName("groupId")
            @Expose
            private int groupId;
            @SerializedName("groupName")
            @Expose
            private String groupName;
            @SerializedName("groupImage")
            @Expose
            private String groupImage;

            public int getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupImage() {
                return groupImage;
            }
        }
    }
}
