/*
 * Video work view with public fields, mostly primitives, so unset counters read 0 and unset flags
 * read false, while nested appraises and strings stay null.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class PersonalVedioBean implements Serializable {

    /**
     * workType and state are int codes with no values defined in this class.
     */
    public int workType;
    public long artistId;
    public String artistImage;
    public String artistName;
    public String coverImage;//封面
    public int forwardsNum;
    public String forwardsTitle;
    public String forwardsDescription;
    public long matchId;//赛事Id
    public long personalVedioId;
    public String title;
    public String vedio;
    public String details;
    /**
     * Only stored here; nothing in this class computes the rank.
     */
    public int rank;//用于作品排名
    public int popularity;
    public int appraise;//评论数量
    public long personalMusicCount;
    public String creationTime;
    public int likes;
    public int forwards;
    public long posterCount;
    public long num;
    public int state;
    public boolean attention;//是否关注
    public boolean like;//赞
    public List<Appraise> appraises;
    public int auditState;
    public int ticketNum;//门票数量
    public String  aduitor;
}
