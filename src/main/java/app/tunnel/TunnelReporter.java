/*
 * Forwards block data to a globally set upload tunnel and drops reports while none is set.
 */
package app.tunnel;

import com.amap.location.support.uptunnel.IUpTunnel;

public class TunnelReporter {

    public static volatile IUpTunnel tunnel;

    public static void reportBlock(int blockId, byte data[]) {
        if (tunnel != null) {
            tunnel.reportBlockData(blockId, data);
        }
    }
}
