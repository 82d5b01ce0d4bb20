/*
 * Four public String fields with no methods; parentid is text, not a number.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class CityBean implements Serializable {
    public String type;
    public String cityId;
    public String parentid;
    public String city;
}
