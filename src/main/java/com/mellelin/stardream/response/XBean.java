/*
 * Holds a Name and goKey string pair; the accessors only store and return the values unchanged.
 */
package com.mellelin.stardream.response;

public  class XBean {
    /**
     * name : 影视
     * goKey : 1
     */

    private String Name;
    private String goKey;

    public String getGoKey() {
        return goKey;
    }

    public void setGoKey(String goKey) {
        this.goKey = goKey;
    }
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
