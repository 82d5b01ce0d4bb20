/*
 * Read-only service data. The id is a boxed Long that may be null, the price is a String, and
 * besides the main image there are three numbered extra images, any of which may be null.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * 服务: a service that an organization offers.
 */
public class ProvideService implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long provideServiceId;
    private String name;
    private String content;
    private String image;
    private String image1;
    private String image2;
    private String image3;
    private String price;

    public Long getProvideServiceId() {
        return provideServiceId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getPrice() {
        return price;
    }
}
