// Stand-in for the AMap location SDK's com.amap.location.support.uptunnel.IUpTunnel (not served by Maven Central).
package com.amap.location.support.uptunnel;

public interface IUpTunnel {
    void reportBlockData(int blockId, byte[] data);
}
