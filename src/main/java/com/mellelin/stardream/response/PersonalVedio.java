/*
 * Video work record with public boxed fields, so every counter and id is null until set; it also
 * carries the artist, a list of appraises and a nullable isLike flag.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class PersonalVedio implements Serializable {
    public Artist artist;
    public Integer personalVedioId;
    public Integer artistid;
    public Integer worktype;
    public String coverImage;
    public String vedio;
    public Integer popularity;
    public Integer likes;
    public Integer forwards;
    public Integer appraise;
    public Integer auditstate;
    public String aduitor;
    public Integer state;
    public String creationtime;

    public List<Appraise> appraises;
    public Boolean isLike;
}
