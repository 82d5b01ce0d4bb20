/*
 * Finds this device's IPv4 address as text. It uses Wi-Fi's own report while on Wi-Fi, and
 * otherwise scans every network interface.
 */
package com.mellelin.stardream.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机 IP: the Wi-Fi address when on Wi-Fi, else the first IPv4 address of the other networks;
 * null when there is none.
 */
public class IpUtils {

    public static String getIPAddress(Context context) {
        if (NetUtis.isWifiConnected(context)) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            int ip = info.getIpAddress();
            return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address wins, in the order the interfaces are
                    // listed; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException ends the scan and leads to null, the same as finding no address.
            e.printStackTrace();
        }
        return null;
    }
}
