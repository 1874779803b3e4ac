/*
 * Parses one page of posts or videos into a status flag and a list of items. Each item carries the
 * post's id, caption, image reference and the author's name, which the feed adapter binds.
 */
package com.talneno.ultimate.post.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of posts (or of videos, which come in the same form). */
public class PostRoot {

    @SerializedName("status")
    private boolean status;

    /**
     * Null when the answer has no "post" key.
     */
    @SerializedName("post")
    private List<PostItem> post;

    public boolean isStatus() {
        return status;
    }

    public List<PostItem> getPost() {
        return post;
    }

    public static class PostItem {

        @SerializedName("_id")
        private String id;

        @SerializedName("caption")
        private String caption;

        @SerializedName("image")
        private String image;

        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getCaption() {
            return caption;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
