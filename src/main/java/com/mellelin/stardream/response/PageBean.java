/*
 * One page of VedioBean records with int paging counters that default to 0.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class PageBean implements Serializable {

    public List<VedioBean> records;
    public int total;
    public int size;
    public int current;
    public int pages;
}
