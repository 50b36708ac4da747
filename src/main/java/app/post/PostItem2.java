/*
 * Models one feed post: server and local ids, author details, body text, attached content and
 * documents, tags, likes, comments, reaction and comment counts, plus upload, offline and device
 * state. The nested builder gathers values and copies them into a new object in build.
 * Package-private static setters assign single fields on an existing object. Only a few getters
 * and toString expose the state, and the upload progress field is transient, so Java serialization
 * skips it.
 */
package app.post;

import de.elridor.networking.models.post.CommentCounts;
import de.elridor.networking.models.post.ReactionCounts;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.feed2.UploadProgress;

public class PostItem2 {
    /**
     * Boxed, so it is null when never set, unlike the primitive localStoryId, which defaults to 0.
     */
    private Long storyId;
    private int localStoryId;
    private String type;
    private Long userId;
    private String profileImage;
    private String profileName;
    private LocalDateTime postTime;
    private boolean internal;
    private String post;
    /**
     * Content and documents start as empty lists, but the builder and setters can replace them
     * with any list, including null.
     */
    private List content = new ArrayList();
    private List documents = new ArrayList();
    /**
     * Tagged users, likes and comments have no default and stay null unless set.
     */
    private List taggedUsers;
    private List likes;
    private List comments;
    private CommentCounts commentCounts;
    private ReactionCounts reactionCounts;
    private String location;
    /**
     * inProgress and uploadProgress are separate fields, and nothing in this class keeps them in
     * step.
     */
    private boolean inProgress;
    /**
     * Transient, so this field is left out of Java serialization and is null after
     * deserialization.
     */
    private transient UploadProgress uploadProgress;

    private boolean offline;
    private boolean favorite;
    private String deviceId;
    /**
     * Kept as a String as given; it is not parsed into a date here.
     */
    private String deviceCreatedOn;

    /**
     * Holds mirror fields with the same defaults, and build copies each one into a new PostItem2.
     * A builder can be reused: each build call returns a separate item, but all items built from
     * it share the same list references.
     */
    public static final class PostItemBuilder {
        private Long storyId;
        private int localStoryId;
        private String type;
        private Long userId;
        private String profileImage;
        private String profileName;
        private LocalDateTime postTime;
        private boolean internal;
        private String post;
        private List content = new ArrayList();
        private List documents = new ArrayList();
        private List taggedUsers;
        private List likes;
        private List comments;
        private CommentCounts commentCounts;
        private ReactionCounts reactionCounts;
        private String location;
        private boolean inProgress;
        private UploadProgress uploadProgress;
        private boolean offline;
        private boolean favorite;
        private String deviceId;
        private String deviceCreatedOn;

        /**
         * Private, so builders are obtained only through the static factory below.
         */
        private PostItemBuilder() {
        }

        /**
         * Each call returns a fresh builder with every field at its default.
         */
        public static PostItemBuilder  PostItemBuilder() {
            return new PostItemBuilder();
        }

        /**
         * Each with-method stores its argument unchanged, with no null check or copy, and returns
         * this for chaining.
         */
        public PostItemBuilder withComments(List comments) {
            this.comments = comments;
            return this;
        }

        public PostItemBuilder withCommentCounts(CommentCounts commentCounts) {
            this.commentCounts = commentCounts;
            return this;
        }

        public PostItemBuilder withFavorite(boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        /**
         * Passing null replaces the default empty list, so the built item's content is null.
         */
        public PostItemBuilder withContent(List content) {
            this.content = content;
            return this;
        }

        public PostItemBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PostItemBuilder withDeviceCreatedOn(String deviceCreatedOn) {
            this.deviceCreatedOn = deviceCreatedOn;
            return this;
        }

        public PostItemBuilder withDocuments(List documents) {
            this.documents = documents;
            return this;
        }

        public PostItemBuilder withInProgress(boolean inProgress) {
            this.inProgress = inProgress;
            return this;
        }

        public PostItemBuilder withInternal(boolean internal) {
            this.internal = internal;
            return this;
        }

        public PostItemBuilder withOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        /**
         * Sets the primitive local id; if this is never called, the built item has 0.
         */
        public PostItemBuilder withLocalStoryId(int localStoryId) {
            this.localStoryId = localStoryId;
            return this;
        }

        public PostItemBuilder withLikes(List likes) {
            this.likes = likes;
            return this;
        }

        public PostItemBuilder withPost(String post) {
            this.post = post;
            return this;
        }

        public PostItemBuilder withPostTime(LocalDateTime postTime) {
            this.postTime = postTime;
            return this;
        }

        public PostItemBuilder withUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public PostItemBuilder withProfileImage(String profileImage) {
            this.profileImage = profileImage;
            return this;
        }

        public PostItemBuilder withProfileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public PostItemBuilder withReactionCounts(ReactionCounts reactionCounts) {
            this.reactionCounts = reactionCounts;
            return this;
        }

        public PostItemBuilder withLocation(String location) {
            this.location = location;
            return this;
        }

        public PostItemBuilder withStoryId(Long storyId) {
            this.storyId = storyId;
            return this;
        }

        public PostItemBuilder withTaggedUsers(List taggedUsers) {
            this.taggedUsers = taggedUsers;
            return this;
        }

        public PostItemBuilder withType(String type) {
            this.type = type;
            return this;
        }

        /**
         * The progress is copied into the item like any other field, even though the item's field
         * is transient.
         */
        public PostItemBuilder withUploadProgress(UploadProgress uploadProgress) {
            this.uploadProgress = uploadProgress;
            return this;
        }

        /**
         * Copies all 23 builder fields one by one. A field added to both classes must also be
         * copied here, or every built item leaves it at its default.
         */
        public PostItem2 build() {
            // The new item's own empty-list defaults are overwritten by the builder's values, so
            // its lists are the builder's lists, not copies.
            PostItem2 postItem = new PostItem2();
            postItem.userId = this.userId;
            postItem.profileName = this.profileName;
            postItem.storyId = this.storyId;
            postItem.type = this.type;
            postItem.post = this.post;
            postItem.internal = this.internal;
            postItem.profileImage = this.profileImage;
            postItem.postTime = this.postTime;
            postItem.content = this.content;
            postItem.documents = this.documents;
            postItem.taggedUsers = this.taggedUsers;
            postItem.likes = this.likes;
            postItem.comments = this.comments;
            postItem.location = this.location;
            postItem.inProgress = this.inProgress;
            postItem.uploadProgress = this.uploadProgress;
            postItem.localStoryId = this.localStoryId;
            postItem.offline = this.offline;
            postItem.deviceCreatedOn = this.deviceCreatedOn;
            postItem.reactionCounts = this.reactionCounts;
            postItem.favorite = this.favorite;
            postItem.commentCounts = this.commentCounts;
            postItem.deviceId = this.deviceId;
            return postItem;
        }
    }

    /**
     * Returns null when the server id was never set.
     */
    public Long getStoryId() {
        return storyId;
    }

    public String getType() {
        return type;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Override
    public String toString() {
        // Omits userId, likes, comments, commentCounts, location, favorite and deviceId. Strings
        // are quoted, so a null type prints as type='null', and lists print through their own
        // toString.
        return "PostItem{" +
                "storyId=" + storyId +
                ", localStoryId=" + localStoryId +
                ", type='" + type + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", profileName='" + profileName + '\'' +
                ", postTime=" + postTime +
                ", isInternal=" + internal +
                ", post='" + post + '\'' +
                ", content=" + content +
                ", documents=" + documents +
                ", taggedUsers=" + taggedUsers +
                ", isInProgress=" + inProgress +
                ", uploadProgress=" + uploadProgress +
                ", isOffline=" + offline +
                ", reactionCounts=" + reactionCounts +
                ", deviceCreatedOn=" + deviceCreatedOn +
                '}';
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the item.
     */
    public List getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns 0 when no local id was set.
     */
    public int getLocalStoryId() {
        return localStoryId;
    }

    /**
     * Package-private static setters each assign one field on an existing item, with no checks, so
     * code in this package can change an item after build.
     */
    static void setLocalStoryId(PostItem2 instance, int localStoryId) {instance.localStoryId = localStoryId;}

    static void setPost(PostItem2 instance, String post) {instance.post = post;}

    static void setPostTime(PostItem2 instance, LocalDateTime postTime) {instance.postTime = postTime;}

    static void setUserId(PostItem2 instance, Long userId) {instance.userId = userId;}

    static void setProfileImage(PostItem2 instance, String profileImage) {instance.profileImage = profileImage;}

    static void setProfileName(PostItem2 instance, String profileName) {instance.profileName = profileName;}

    static void setStoryId(PostItem2 instance, Long storyId) {instance.storyId = storyId;}

    static void setInternal(PostItem2 instance, boolean internal) {instance.internal = internal;}

    static void setType(PostItem2 instance, String type) {instance.type = type;}

    /**
     * Replaces the list reference; passing null makes getContent return null.
     */
    static void setContent(PostItem2 instance, List content) {instance.content = content;}

    static void setDocuments(PostItem2 instance, List documents) {instance.documents = documents;}

    static void setTaggedUsers(PostItem2 instance, List taggedUsers) {instance.taggedUsers = taggedUsers;}

    static void setLikes(PostItem2 instance, List likes) {instance.likes = likes;}

    static void setComments(PostItem2 instance, List comments) {instance.comments = comments;}

    static void setReactionCounts(PostItem2 instance, ReactionCounts reactionCounts ) {instance.reactionCounts = reactionCounts;}

    static void setCommentCounts(PostItem2 instance, CommentCounts commentCounts) {instance.commentCounts = commentCounts;}

    static void setFavorite(PostItem2 instance, boolean favorite) {instance.favorite = favorite;}

    static void setLocation(PostItem2 instance, String location) {instance.location = location;}

    static void setInProgress(PostItem2 instance, boolean inProgress) {instance.inProgress = inProgress;}

    /**
     * Changes progress on a built item; the value is not serialized because the field is
     * transient.
     */
    static void setUploadProgress(PostItem2 instance, UploadProgress uploadProgress) {instance.uploadProgress = uploadProgress;}

    static void setOffline(PostItem2 instance, boolean offline) {instance.offline = offline;}

    /**
     * Device fields are plain strings, stored as given.
     */
    static void setDeviceId(PostItem2 instance, String deviceId) {instance.deviceId = deviceId;}

    static void setDeviceCreatedOn(PostItem2 instance, String deviceCreatedOn) {instance.deviceCreatedOn = deviceCreatedOn;}
}
