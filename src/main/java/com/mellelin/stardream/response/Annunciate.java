/*
 * Read-only from the app's side: no constructor or setter here assigns the thumbnail.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 通告 as an order carries it.
 */
public class Annunciate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
