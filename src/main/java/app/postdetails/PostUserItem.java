/*
 * Holds a post author's id, profile name and profile image. The nested builder stages these values
 * and copies them into a fresh item through package-private static setters, and no getters are
 * exposed.
 */
package app.postdetails;

public class PostUserItem {
    private Long id;

    private String profileName;
    private String profileImage;

    /**
     * The static setters take their target explicitly. Build calls them, and so can other classes
     * in this package.
     */
    static void setId(PostUserItem instance, Long id) {
        instance.id=id;
    }
    static void setProfileName(PostUserItem instance, String profileName) {
        instance.profileName=profileName;
    }
    static void setProfileImage(PostUserItem instance, String profileImage) {
        instance.profileImage=profileImage;
    }

    @Override
    public String toString() {
        return "PostUserItem{" +
                "id=" + id +
                ", profileName='" + profileName + '\'' +
                ", profileimage='" + profileImage + '\'' +
                '}';
    }

    public static final class PostUserItemBuilder {
        private Long id;
        private String profileName;
        private String profileImage;

        /**
         * The private constructor means builders come only from newBuilder.
         */
        private PostUserItemBuilder() {
        }

        public static PostUserItemBuilder newBuilder() {
            return new PostUserItemBuilder();
        }

        /**
         * Each call makes a new item from the values staged so far, so one builder can yield
         * several items, and unset fields stay null.
         */
        public PostUserItem build() {
            PostUserItem value = new PostUserItem();
            PostUserItem.setProfileName(value, this.profileName);
            PostUserItem.setProfileImage(value, this.profileImage);
            PostUserItem.setId(value, this.id);
            return value;
        }

        /**
         * The setters return the builder itself, so calls can chain, as in
         * newBuilder().setId(7L).setProfileName("x").build().
         */
        public PostUserItemBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        public PostUserItemBuilder setProfileImage(String profileImage) {
            this.profileImage = profileImage;
            return this;
        }

        public PostUserItemBuilder setProfileName(String profileName) {
            this.profileName = profileName;
            return this;
        }
    }
}
