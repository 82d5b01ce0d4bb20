/*
 * Stand-in for the Aliyun player's com.aliyun.player.source.UrlSource, which no registry here serves:
 * a media address to play.
 */
package com.aliyun.player.source;

public class UrlSource {

    private String uri;
    private String title;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
