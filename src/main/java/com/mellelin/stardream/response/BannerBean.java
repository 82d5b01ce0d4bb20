/*
 * Two public String fields, type and src, with no methods or validation.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public String type;
    public String src;//url地址
}
