/*
 * Stand-in for the Aliyun player's com.aliyun.player.nativeclass.PlayerConfig, which no registry here
 * serves: the player's settings.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    public boolean mClearFrameWhenStop;
}
