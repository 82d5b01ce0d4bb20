/*
 * Holds a name and two ints with getters only; none of this class's own code ever assigns them.
 */
package com.mellelin.stardream.response;

/**
 * One entry of the home grid: its name, its icon and its view type.
 */
public class MyBean {

    private String name;
    private int src;
    private int type;

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }

    public int getType() {
        return type;
    }
}
