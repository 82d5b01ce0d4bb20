/*
 * Plain data holder that keeps the player's track fields and an artist's profile fields in one
 * object. It has a no-arg constructor and an all-fields constructor whose parameters follow the
 * order in which the fields are declared. Every field has a getter and a setter, and the two
 * booleans use getIsAttention and getIsLike. Nothing is checked or derived: each value is stored
 * and returned exactly as given.
 */
package com.mellelin.stardream.music.model;

/**
 * Entity mapped to table "SystemMessage".
 * One track of the player: a song of the backend (type 1, with its artist's fields) or a
 * local file (type 0, with songId, album, duration, fileName and fileSize from the media store).
 * MusicDao reads and writes it column by column, in this order.
 */
public class Music {

    /**
     * Boxed Long, so it can be null before the row has a key.
     */
    private Long id;
    /**
     * Also boxed and nullable, unlike the primitive songId and albumId, which always hold a
     * number.
     */
    private Long personalMusicId;
    private String lyrics;
    private String mv;
    /**
     * An int defaults to 0, so a Music built with the no-arg constructor counts as a local file
     * until setType changes it.
     */
    private int type;
    /**
     * 0 when never set; the primitive type cannot tell that apart from a real id of 0.
     */
    private long songId;
    private String title;
    private String creationtime;
    /**
     * Kept as a String, like price, age, money, likes and forwards. Parse it before doing
     * arithmetic or a numeric sort, because string order puts "10" before "9".
     */
    private String playNum;
    private String artist;
    private String album;
    private long albumId;
    private String coverPath;
    /**
     * A long. When it comes from the media store's DURATION column, the value is in milliseconds.
     */
    private long duration;
    private String path;
    private String fileName;
    /**
     * In bytes when it comes from the media store's SIZE column. It is 0 for a track that never
     * had a file.
     */
    private long fileSize;
    private String artistid;
    private String memberId;
    private String easemobName;
    private String music;
    private String nickname;
    private String sex;
    private String phonenum;
    private String price;
    private String high;
    private String phone;
    /**
     * Primitive booleans are false after new Music() and can never be null, unlike the String
     * fields around them.
     */
    private boolean isAttention;
    private String language;
    private String birthday;
    private String bodysize;
    private String state;
    private String label;
    private String age;
    private boolean isLike;
    private String weight;
    private String detail;
    private String image;
    private String poster;
    private String backimg;
    private String userid;
    private String area;
    private String money;
    private String likes;
    private String forwards;

    /**
     * Leaves every field at its default: null for objects, 0 for numbers, false for booleans.
     */
    public Music() {
    }

    /**
     * Takes all 45 fields in declaration order. Swapping two neighbours of the same type, such as
     * artist and album or duration and fileSize, still compiles but stores values in the wrong
     * fields, so callers must follow the order exactly.
     */
    public Music(Long id, Long personalMusicId, String lyrics, String mv, int type, long songId, String title, String creationtime, String playNum, String artist, String album, long albumId, String coverPath, long duration, String path, String fileName, long fileSize, String artistid, String memberId, String easemobName, String music, String nickname, String sex, String phonenum, String price, String high, String phone, boolean isAttention, String language, String birthday, String bodysize, String state, String label, String age, boolean isLike, String weight, String detail, String image, String poster, String backimg, String userid, String area, String money, String likes, String forwards) {
        this.id = id;
        this.personalMusicId = personalMusicId;
        this.lyrics = lyrics;
        this.mv = mv;
        this.type = type;
        this.songId = songId;
        this.title = title;
        this.creationtime = creationtime;
        this.playNum = playNum;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.coverPath = coverPath;
        this.duration = duration;
        this.path = path;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.artistid = artistid;
        this.memberId = memberId;
        this.easemobName = easemobName;
        this.music = music;
        this.nickname = nickname;
        this.sex = sex;
        this.phonenum = phonenum;
        this.price = price;
        this.high = high;
        this.phone = phone;
        this.isAttention = isAttention;
        this.language = language;
        this.birthday = birthday;
        this.bodysize = bodysize;
        this.state = state;
        this.label = label;
        this.age = age;
        this.isLike = isLike;
        this.weight = weight;
        this.detail = detail;
        this.image = image;
        this.poster = poster;
        this.backimg = backimg;
        this.userid = userid;
        this.area = area;
        this.money = money;
        this.likes = likes;
        this.forwards = forwards;
    }

    /**
     * Returns null until a key is set. Unboxing the result into a long at that point throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonalMusicId() {
        return personalMusicId;
    }

    public void setPersonalMusicId(Long personalMusicId) {
        this.personalMusicId = personalMusicId;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; only 0 and 1 have a meaning under the class comment.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * A primitive, so it always returns a number, 0 when unset.
     */
    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Returns the stored value unchanged; it is not re-read from the file.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getArtistid() {
        return artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEasemobName() {
        return easemobName;
    }

    public void setEasemobName(String easemobName) {
        this.easemobName = easemobName;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Because the field is named isAttention, the get prefix makes the bean property name
     * isAttention.
     */
    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBodysize() {
        return bodysize;
    }

    public void setBodysize(String bodysize) {
        this.bodysize = bodysize;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Follows the same naming as getIsAttention: the bean property is isLike.
     */
    public boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getForwards() {
        return forwards;
    }

    public void setForwards(String forwards) {
        this.forwards = forwards;
    }
}
