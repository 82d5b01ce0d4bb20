/*
 * Holds Name and goKey strings plus an int index, each with plain accessors and no checks.
 */
package com.mellelin.stardream.response;

public  class XBeanX {
    /**
     * name : 影视
     * goKey : 1
     * index : 2
     */

    private String Name;
    private String goKey;
    /**
     * index is a primitive int, so it reads 0 until set and can never be null.
     */
    private int index;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
