/*
 * An immutable pair set once in the constructor, the line's text and the writer's image, read
 * through getters.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * One line of the comment barrage: the text and the avatar of its writer.
 */
public class Barrage implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;
    private String image;

    public Barrage(String content, String image) {
        this.content = content;
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
