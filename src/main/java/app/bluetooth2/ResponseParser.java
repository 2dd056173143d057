/*
 * Parses text chunks arriving from the device and hands complete replies to
 * IResultCallback.onSuccess. The singleton is created lazily under a class lock. parseResponse
 * first matches known replies in the single chunk. Anything unrecognised is appended to the
 * caller's StringBuffer, and the buffer is delivered and cleared once it equals a known reply, the
 * chunk ended with a carriage return, or the chunk contains "$". The check order matters: an
 * earlier branch returns before later ones can see the chunk.
 */
package app.bluetooth2;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.brimetor.ecooter.bluetooth.IResultCallback;

/**
 * 响应解析，单例
 */

public class ResponseParser {

    /**
     * Set once by getInstance.
     */
    public static ResponseParser instance;

    public static ResponseParser getInstance() {
        // The outer check skips locking after creation; the inner one stops two threads that both
        // passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (ResponseParser.class) {
                if (instance == null) {
                    instance = new ResponseParser();
                }
            }
        }
        return instance;
    }

    /**
     * stringBuffer carries partial replies across calls, so the same buffer must be passed for
     * every chunk of one stream.
     */
    public void parseResponse(String response, @NonNull StringBuffer stringBuffer, IResultCallback callback) {
        if (response == null) {
            return;
        }
        // trim strips leading and trailing \r and \n, so the later \r and \n checks on result only
        // see interior ones.
        boolean endsWithCr = response.endsWith("\r");
        // The trailing carriage return is recorded before trim removes it; the flag later decides
        // whether the accumulated buffer is a finished reply.
        response = response.trim();

        // U+FFFD replacement characters from undecodable bytes are removed before any matching.
        String result = response.replaceAll("\ufffd", "");
        if (result == null) return;
        Logger.debug("bluetooth_log", "---->result:" + result);

        //判断是否是开机回复
        if (result.contains("OPEN:OK")) {
            Logger.debug("bluetooth_log", "---收到开机回复");
            callback.onSuccess(result);
            return;
        }

        //判断是否是密码校验失败的回复
        if (result.contains("FAILED")) {
            Logger.debug("bluetooth_log", "---收到密码校验失败回复");
            callback.onSuccess(result);
            return;
        }

        //判断是否是其他AT的响应
        if (result.startsWith("AT+")) {
            Logger.debug("bluetooth_log", "---收到AT其他回复");
            // A new AT+ reply discards any partial text still buffered from earlier chunks.
            stringBuffer.setLength(0);
            callback.onSuccess(result);
            return;
        }
        //判断是否是其他AT的结束响应，丢弃
        if (result.contains("\n")) {
            Logger.debug("bluetooth_log", "---收到AT其他结束回复，抛弃");
            return;
        }

        //判断是否是AT的响应或者心跳的响应（\r换行符）
        if (result.contains("\r")) {
            Logger.debug("bluetooth_log", "---收到AT操作回复/心跳回复");
            callback.onSuccess(result);
            return;
        }

        //收到心跳回复
        if ("KeepLive".equals(result) || ("KeepLive\r").equals(result)) {
            Logger.debug("bluetooth_log", "---收到心跳回复");
            callback.onSuccess(result);
            return;
        }

        if ("OK".equals(result)
                || ("CAR:0").equals(result)
                || ("CAR:1").equals(result)
                || ("CAR:0OK").equals(result)
                || ("CAR:1OK").equals(result)) {
            Logger.debug("bluetooth_log", "---收到初始化回复");
            callback.onSuccess(result);
            return;
        }

        // Fragments accumulate here, e.g. "Keep" then "Live" gives "KeepLive", which the next
        // check delivers and clears.
        stringBuffer.append(result);

        //判断是否心跳回复
        if ("KeepLive".equals(stringBuffer.toString())) {
            Logger.debug("bluetooth_log", "---收到拼接心跳回复");
            callback.onSuccess(stringBuffer.toString());
            stringBuffer.setLength(0);
            return;
        }
        //判断是否是开机回复
        if ("OPEN:OK".equals(stringBuffer.toString())) {
            Logger.debug("bluetooth_log", "---收到拼接开机回复");
            callback.onSuccess(stringBuffer.toString());
            stringBuffer.setLength(0);
            return;
        }

        //判断是否是密码校验失败的回复
        if ("FAILED".equals(stringBuffer.toString())) {
            Logger.debug("bluetooth_log", "---收到拼接密码校验失败回复");
            callback.onSuccess(stringBuffer.toString());
            stringBuffer.setLength(0);
            return;
        }

        if ("OK".equals(stringBuffer.toString())
                || ("CAR:0").equals(stringBuffer.toString())
                || ("CAR:1").equals(stringBuffer.toString())
                || ("CAR:0OK").equals(stringBuffer.toString())
                || ("CAR:1OK").equals(stringBuffer.toString())) {
            Logger.debug("bluetooth_log", "---收到拼接初始化回复");
            callback.onSuccess(stringBuffer.toString());
            stringBuffer.setLength(0);
            return;
        }

        // Example: chunk "A" is buffered, then chunk "B\r" makes the buffer "AB", which is
        // delivered as one reply.
        if (endsWithCr) {
            callback.onSuccess(stringBuffer.toString());
            Logger.debug("bluetooth_log", "---收到拼接AT回复");
            stringBuffer.setLength(0);
            return;
        }

        // "$" is looked for in the current chunk, not the buffer; without it the text stays
        // buffered for the next call.
        if (result.contains("$")) {
            callback.onSuccess(stringBuffer.toString());
            stringBuffer.setLength(0);
            return;
        }

    }


}
