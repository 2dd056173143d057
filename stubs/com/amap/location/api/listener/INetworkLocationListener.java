// Stand-in for the AMap location SDK's interface com.amap.location.api.listener.INetworkLocationListener: referenced by name only.
package com.amap.location.api.listener;

public interface INetworkLocationListener {
}
