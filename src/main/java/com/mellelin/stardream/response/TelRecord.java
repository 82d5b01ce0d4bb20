/*
 * Carries one record as a serializable bean: tel* and receiver* details, timing and cost fields,
 * an orderId, and links to an Enterprise, an Artist and two ArtistB lists. Every accessor only
 * reads or writes its own field, with no checks and no derived values. Setters store the reference
 * they are given, so a list or object passed in is the same one later returned, and changes made
 * through either reference are shared. Fields are declared in several places among the methods, so
 * the full set is not only at the top.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class TelRecord implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer telRecordId;
    /**
     * The start and end times are strings, so setting them involves no parsing, format check or
     * check that the end comes after the start.
     */
    private String telstarttime;
    private String telendtime;
    private Integer telid;
    private String telname;
    private String telephone;
    private Integer telvip;
    private Integer receiverid;
    private String receivername;
    private String receivernum;
    private Integer receivervip;
    /**
     * time is kept apart from telstarttime and telendtime, and nothing here computes one from the
     * others, so the caller must keep them consistent.
     */
    private Integer time;
    private String telappraise;
    private Integer appraiseaudit;
    private String telsave;
    private Integer consume;
    private String creationtime;
    private String orderId;
    /**
     * Serializing a TelRecord also serializes the object held here; if it is non-null and its
     * class is not Serializable, writeObject throws NotSerializableException.
     */
    private Enterprise enterprise;

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this record; the
     * value is null until setArtistBList is called.
     */
    public List<ArtistB> getArtistBList() {
        return artistBList;
    }

    public void setArtistBList(List<ArtistB> artistBList) {
        this.artistBList = artistBList;
    }

    private List<ArtistB> artistBList;
    /**
     * artistB is a second, independent list of the same element type with its own accessors;
     * setting one list never fills the other.
     */
    private List<ArtistB> artistB;

    private Integer state;
    private String teltype;

    public String getTeltype() {
        return teltype;
    }

    public void setTeltype(String teltype) {
        this.teltype = teltype;
    }

    public String getReceivertype() {
        return receivertype;
    }

    public void setReceivertype(String receivertype) {
        this.receivertype = receivertype;
    }

    /**
     * teltype and receivertype are free text, and no set of allowed values is enforced when they
     * are assigned.
     */
    private String receivertype;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Enterprise getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(Enterprise enterprise) {
        this.enterprise = enterprise;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ArtistB> getArtistB() {
        return artistB;
    }

    public void setArtistB(List<ArtistB> artistB) {
        this.artistB = artistB;
    }

    /**
     * This field is declared between methods rather than with the others; its position does not
     * change how its accessors behave.
     */
    private Artist artist;

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTelRecordId(Integer telRecordId){
        this.telRecordId = telRecordId;
    }

    public Integer getTelRecordId(){
        return this.telRecordId;
    }

    public void setTelstarttime(String telstarttime){
        this.telstarttime = telstarttime;
    }

    public String getTelstarttime(){
        return this.telstarttime;
    }

    public void setTelendtime(String telendtime){
        this.telendtime = telendtime;
    }

    public String getTelendtime(){
        return this.telendtime;
    }

    public void setTelid(Integer telid){
        this.telid = telid;
    }

    public Integer getTelid(){
        return this.telid;
    }

    public void setTelname(String telname){
        this.telname = telname;
    }

    public String getTelname(){
        return this.telname;
    }

    public void setTelephone(String telephone){
        this.telephone = telephone;
    }

    public String getTelephone(){
        return this.telephone;
    }

    public void setTelvip(Integer telvip){
        this.telvip = telvip;
    }

    public Integer getTelvip(){
        return this.telvip;
    }

    public void setReceiverid(Integer receiverid){
        this.receiverid = receiverid;
    }

    public Integer getReceiverid(){
        return this.receiverid;
    }

    public void setReceivername(String receivername){
        this.receivername = receivername;
    }

    public String getReceivername(){
        return this.receivername;
    }

    public void setReceivernum(String receivernum){
        this.receivernum = receivernum;
    }

    public String getReceivernum(){
        return this.receivernum;
    }

    public void setReceivervip(Integer receivervip){
        this.receivervip = receivervip;
    }

    public Integer getReceivervip(){
        return this.receivervip;
    }

    public void setTime(Integer time){
        this.time = time;
    }

    public Integer getTime(){
        return this.time;
    }

    public void setTelappraise(String telappraise){
        this.telappraise = telappraise;
    }

    public String getTelappraise(){
        return this.telappraise;
    }

    public void setAppraiseaudit(Integer appraiseaudit){
        this.appraiseaudit = appraiseaudit;
    }

    public Integer getAppraiseaudit(){
        return this.appraiseaudit;
    }

    public void setTelsave(String telsave){
        this.telsave = telsave;
    }

    public String getTelsave(){
        return this.telsave;
    }

    public void setConsume(Integer consume){
        this.consume = consume;
    }

    public Integer getConsume(){
        return this.consume;
    }

    public void setCreationtime(String creationtime){
        this.creationtime = creationtime;
    }

    public String getCreationtime(){
        return this.creationtime;
    }

}
