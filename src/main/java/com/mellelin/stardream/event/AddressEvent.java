package com.mellelin.stardream.event;

/**
 * Posted when an address was picked on the map (the address is in XMBGlobalData.xx_addressDetail).
 */
public class AddressEvent {
}
