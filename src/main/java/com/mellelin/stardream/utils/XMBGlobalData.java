/*
 * Holds app-wide mutable state in public static fields: the login token and profile, the location,
 * and whatever record one screen stores before starting another that reads it. Nothing here
 * synchronizes or clears these fields, so a value stays until it is overwritten and lasts only as
 * long as the process. checkLogin is the only method.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.response.AnnunciateArtist;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistIntroBean;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.response.EnterpriseBean;
import com.mellelin.stardream.response.MyAdBean;
import com.mellelin.stardream.response.OrderBean;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.response.ProvideService;
import com.mellelin.stardream.response.TalentShow;
import com.mellelin.stardream.response.TelRecord;
import com.mellelin.stardream.response.Vcr;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.mellelin.stardream.response.XXEnterpriseBean;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局数据: what one screen hands to the next, and the signed-in member, for the whole app.
 */
public class XMBGlobalData {
    /**
     * 登录信息 and the member's own profile
     */
    public static TokenBean tokenBean;
    public static ProfileBean profileBean;
    /**
     * 绑定的客服
     */
    public static ProfileBean xmbCustServBean;
    public static XXEnterpriseBean xxEnterpriseBean;

    /**
     * 定位: the city and province, and the position as text
     */
    public static String city;
    public static String pname;
    public static String latitude;
    public static String longitude;
    /**
     * The address picked on the map for a notice or an organization
     */
    public static String xx_address;
    public static String xx_addressDetail;
    public static String xx_latitude;
    public static String xx_longitude;

    /**
     * The record that a list hands to its detail, comment or share screen
     */
    public static Artist artist;
    public static List<Artist> artists;
    public static int pageIndex;
    public static ArtistIntroBean artistIntroBean;
    public static DynamicPersonalBean dynamicPersonalBean;
    public static EnterpriseBean enterpriseBean;
    public static XXAnnunciateBean xXAnnunciateBean;
    public static MyAdBean myAdBean;
    public static OrderBean orderBean;
    public static ProvideService provideService;
    public static TalentShow talentShow;
    public static TelRecord telRecord;
    public static VedioBean vb;
    public static Vcr vcr;
    public static PersonalVedioBean personalVedioBean;
    /**
     * Starts as an empty list, unlike artists and adBeans, so callers can add to it without a null
     * check.
     */
    public static List<VedioBean> myBeanVideos = new ArrayList<>();
    /**
     * The notice's requirements (通告要求) while a notice is written
     */
    public static List<AnnunciateArtist> adBeans;

    /**
     * The id and the type of what is commented, liked or shared
     */
    public static String replyId;
    public static String type;
    public static String id;
    public static String keys;

    /**
     * 音乐: the track to play, the list's type, the page that opened the player, and the back
     * music picked for a poster
     */
    public static Music personalMusicBean;
    public static Music xxmusics;
    public static String musicType;
    public static int music_play_page;
    public static String music;
    public static String music_title;

    /**
     * 比赛: the match shown, and the votes counted here per player
     */
    public static Matchs matchs;
    /**
     * Created empty, so lookups work before anything is stored; a missing key gives null, not
     * zero.
     */
    public static Map<Long, Long> MatchAll = new HashMap<>();
    public static boolean uploadVideoing = true;

    /**
     * 未登录时打开登录页并返回 true，调用处随即停下
     */
    public static boolean checkLogin(Context context) {
        // A token without a member id counts as signed out, the same as no token.
        if (tokenBean != null && tokenBean.getMemberId() != null) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an activity, such as the application, can start an activity only
        // with FLAG_ACTIVITY_NEW_TASK, so the flag is added just in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
