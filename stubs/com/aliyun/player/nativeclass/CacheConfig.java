/*
 * Stand-in for the Aliyun player's com.aliyun.player.nativeclass.CacheConfig, which no registry here
 * serves: the settings of the player's local cache.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {

    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
