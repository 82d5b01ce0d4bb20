/*
 * Stand-in for Baidu location's com.baidu.location.Address, which no registry here serves: the
 * address parts of a location fix.
 */
package com.baidu.location;

public class Address {

    public String city;
    public String district;
    public String street;
    public String streetNumber;
}
