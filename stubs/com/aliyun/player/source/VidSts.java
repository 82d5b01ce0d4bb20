/*
 * Stand-in for the Aliyun player's com.aliyun.player.source.VidSts, which no registry here serves: a
 * VOD source given by video id and STS token. The app only names the type; the stand-in player
 * plays UrlSource addresses.
 */
package com.aliyun.player.source;

public class VidSts {
}
