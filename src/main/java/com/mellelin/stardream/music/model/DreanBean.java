/*
 * Holds a single flag that maps to the one column of the DREAN_BEAN table.
 */
package com.mellelin.stardream.music.model;

/**
 * Entity mapped to table "DREAN_BEAN".
 */
public class DreanBean {

    private static final long serialVersionUID = 536871008L;
    private boolean isInsetDrean;

    public DreanBean() {
    }

    public DreanBean(boolean isInsetDrean) {
        this.isInsetDrean = isInsetDrean;
    }

    public boolean isInsetDrean() {
        return isInsetDrean;
    }

    public void setInsetDrean(boolean insetDrean) {
        this.isInsetDrean = insetDrean;
    }

    /**
     * Reads the same field as isInsetDrean; the DAO binds and reads through this getIs/setIs pair,
     * not the other one.
     */
    public boolean getIsInsetDrean() {
        return isInsetDrean;
    }

    public void setIsInsetDrean(boolean isInsetDrean) {
        this.isInsetDrean = isInsetDrean;
    }

}
