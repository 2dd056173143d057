package app.bluetooth;

import java.nio.ByteBuffer;

/**
 * BLE指令字节流构建工具类
 * <p>
 * 每条指令写入 20 字节缓冲区，未使用的部分为 0
 *
 * 指令帧格式：[指令字节, 第二字节, 数据...]
 */
public class BleCommandBuilder {

    /**
     * 构建写入指定地址的一块数据
     * 格式：[0x80, 0x10, 地址/4 低8位, 地址/4 高8位, 数据...]
     * 每块最多 16 字节数据
     */
    public static byte[] buildWriteChunk(int addr, byte[] data, int offset) {
        // Every frame is 20 bytes. allocate zero-fills, so a short payload leaves trailing zeros.
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put((byte) 0x80);
        buf.put((byte) 0x10);

        // 地址除以 4 后按低位在前写入
        buf.put((byte) (addr / 4 & 0xFF));
        // Example: addr 0x1234 / 4 = 0x48D, written as 0x8D then 0x04. Addresses that are not a
        // multiple of 4 lose their low two bits.
        buf.put((byte) ((addr / 4 >> 8) & 0xFF));

        // 计算本块需要写入的字节数
        int count = Math.min(16, data.length - offset);
        // The 4 header bytes leave room for 16 data bytes. If offset is past the array end, count
        // is negative and put throws.
        buf.put(data, offset, count);

        return buf.array();
    }

    /**
     * 构建读取指定地址的指令，附带一块数据
     * 格式：[0x82, 0x10, 地址/4 低8位, 地址/4 高8位, 数据...]
     */
    public static byte[] buildReadChunk(int addr, byte[] expectedData, int offset) {
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put((byte) 0x82);
        buf.put((byte) 0x10);

        // 地址除以 4 后按低位在前写入
        buf.put((byte) (addr / 4 & 0xFF));
        // Same address encoding as buildWriteChunk.
        buf.put((byte) ((addr / 4 >> 8) & 0xFF));

        // 计算本块附带的字节数
        int count = Math.min(16, expectedData.length - offset);
        buf.put(expectedData, offset, count);

        return buf.array();
    }

    /**
     * 格式：[0x84, 0x12]
     */
    public static byte[] buildQueryVersion() {
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put((byte) 0x84);
        buf.put((byte) 0x12);
        return buf.array();
    }

    /**
     * 格式：[0x81, 0x00, 参数1/4 低8位, 参数1/4 高8位, 参数2低8位, 参数2高8位]
     * 只有参数1在方法内部除以4
     */
    public static byte[] buildSetParamsCommand(int p1, int p2) {
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put((byte) 0x81);
        buf.put((byte) 0x00);

        // Only p1 is divided by 4. Both values are written low byte first, and only their low 16
        // bits are kept.
        int v1 = p1 / 4;
        buf.put((byte) (v1 & 0xFF));
        buf.put((byte) ((v1 >> 8) & 0xFF));
        buf.put((byte) (p2 & 0xFF));
        buf.put((byte) ((p2 >> 8) & 0xFF));

        return buf.array();
    }

    /**
     * 格式：[0x83, 0x12]
     */
    public static byte[] buildQueryStatus() {
        ByteBuffer buf = ByteBuffer.allocate(20);
        buf.put((byte) 0x83);
        buf.put((byte) 0x12);
        return buf.array();
    }
}
