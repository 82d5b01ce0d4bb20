/*
 * Adapts an entry for the indexable list. The list reads its index text from nick through
 * getFieldIndexBy, can write nick back through setFieldIndexBy, and hands the computed pinyin to
 * setFieldPinyinIndexBy.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One city of the city picker list.
 */
public class UserEntity implements Serializable, IndexableEntity {

    private static final long serialVersionUID = 1L;
    private String nick;
    private String mobile;
    private String pinyin;

    public UserEntity(String nick, String mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites nick, so getNick afterwards returns whatever the indexing side passed in.
        nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
