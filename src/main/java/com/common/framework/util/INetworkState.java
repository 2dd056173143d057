/*
 * Contract for querying GPS, Wi-Fi and network availability, and the connected Wi-Fi SSID.
 */
package com.common.framework.util;

public interface INetworkState {
        boolean isGPSAvailable();

        boolean isWifiAvailable();

        boolean isNetworkAvailable();

        String getConnectionWifiSSID();
    }
