/*
 * Holds an artist's profile as public String fields; even numeric values such as age, likes and
 * grade are kept as text. Three boolean flags carry the follow, like and certification state, and
 * nested lists carry the skills, cover images and ratings. The only values with setters are image,
 * backimg and the follow and like flags.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/**
 * 艺人: the artist record that lists, the detail screens and the poster pages read;
 * the backend sends it nested in notices, posts, orders and music entries.
 */
public class Artist implements Serializable {

    private static final long serialVersionUID = 1L;
    public String artistid;
    public String memberId;
    public String nickname;
    public String image;
    public String poster;
    public String backimg;
    public String sex;
    public String age;
    public String high;
    public String weight;
    public String bodysize;
    public String language;
    public String area;
    public String detail;
    public String money;
    public String distance;
    public String likes;
    public String forwards;
    public String appraises;
    public String grade;
    /**
     * Primitive booleans, so a flag that is never set reads as false rather than null.
     */
    public boolean isAttention;
    public boolean isLike;
    public boolean isCertify;
    public String music;
    /**
     * artistBList and lable hold the same ArtistB type; each may be null, and both have getters
     * only.
     */
    public List<ArtistB> artistBList;
    public List<ArtistB> lable;
    public List<CoverImagesBean> coverImages;
    /**
     * Has no getter and is read directly as a field.
     */
    public List<Appraise> appraiseList;

    public String getArtistid() {
        return artistid;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPoster() {
        return poster;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHigh() {
        return high;
    }

    public String getWeight() {
        return weight;
    }

    public String getBodysize() {
        return bodysize;
    }

    public String getLanguage() {
        return language;
    }

    public String getArea() {
        return area;
    }

    public String getDetail() {
        return detail;
    }

    public String getMoney() {
        return money;
    }

    public String getDistance() {
        return distance;
    }

    public String getLikes() {
        return likes;
    }

    public String getForwards() {
        return forwards;
    }

    public String getAppraises() {
        return appraises;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Writes the isLike field, which isLike() reads back.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public List<ArtistB> getArtistBList() {
        return artistBList;
    }

    public List<ArtistB> getLable() {
        return lable;
    }

    public List<CoverImagesBean> getCoverImages() {
        return coverImages;
    }
}
