/*
 * Immutable chat entry whose four values are set once in the constructor and read through getters.
 * equals and hashCode both use only flag, message and image, so two entries that are equal also
 * produce the same hash and behave consistently as keys in hash-based collections.
 */
package com.talneno.ultimate.chat.modelclass;

public class ChatRootFake {
    private final int flag;
    private final String message;
    private final String image;
    private final String avatarImage;

    public ChatRootFake(int flag, String message, String image, String avatarImage) {
        this.flag = flag;
        this.message = message;
        this.image = image;
        this.avatarImage = avatarImage;
    }

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    @Override
    public String toString() {
        // The text shows flag, message and image only; avatarImage is left out here as it is in
        // equality.
        return "ChatRootFake{" +
                "flag=" + flag +
                ", message='" + message + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * Equality uses flag, message and image only. avatarImage is ignored, so two entries that
     * differ only by avatar are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChatRootFake)) return false;

        ChatRootFake other = (ChatRootFake) obj;
        // A null image matches only another null image, and a non-null image must be equal by
        // value.
        return this.flag == other.flag &&
                this.message.equals(other.message) &&
                ((this.image == null && other.image == null) ||
                        (this.image != null && this.image.equals(other.image)));
    }

    @Override
    public int hashCode() {
        // The three compared fields are folded together with multiplier 31, and a null image adds
        // 0, which matches the null handling in equals.
        int result = Integer.hashCode(flag);
        result = 31 * result + message.hashCode();
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

}
