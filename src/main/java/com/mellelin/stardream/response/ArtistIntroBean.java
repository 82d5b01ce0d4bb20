/*
 * Holds an artist intro both as fixed numbered slots (three images, three experience texts and
 * three experience dates side by side) and as the lists artistExperiences and artistAwards of any
 * length. artistBs carries the artist's skills.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * 艺人简介: the intro text, the experiences and the awards of an artist.
 */
public class ArtistIntroBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String artistIntroId;
    public String artistid;
    public String type;
    public String content;
    public String intro;
    public String image1;
    public String image2;
    public String image3;
    public String experience1;
    public String experience2;
    public String experience3;
    public String expDate1;
    public String expDate2;
    public String expDate3;
    public List<ArtistB> artistBs;
    public List<ArtistExperiencesBean> artistExperiences;
    public List<ArtistAwardsBean> artistAwards;
}
