/*
 * Stand-in for the Aliyun player's com.aliyun.player.AliListPlayer, which no registry here serves: a
 * player that also keeps the list of sources of a scrolling video list, by id. It plays what
 * setDataSource gives it, as AliPlayer does; it preloads nothing.
 */
package com.aliyun.player;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {

    private final Map<String, String> urls = new LinkedHashMap<>();

    AliListPlayer(Context context) {
        super(context);
    }

    /**
     * Only stored; nothing here plays from this list, unlike the Aliyun list player, which plays
     * its sources by uid.
     */
    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void clear() {
        urls.clear();
    }

    /** Nothing is loaded ahead: the list player plays one source at a time. */
    public void setPreloadCount(int count) {
    }
}
