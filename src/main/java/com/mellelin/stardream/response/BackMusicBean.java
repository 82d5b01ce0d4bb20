/*
 * Five public fields and no methods; isCheck defaults to false and backMusicId to zero until set.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BackMusicBean implements Serializable {
    public boolean isCheck;
    public long backMusicId;
    public String author;
    public String music;
    public String file;
}
