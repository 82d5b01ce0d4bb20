/*
 * Stand-in for the Aliyun player's com.aliyun.player.AliPlayerFactory, which no registry here serves:
 * makes players.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer(context);
    }
}
