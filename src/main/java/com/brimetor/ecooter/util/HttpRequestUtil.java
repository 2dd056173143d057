/*
 * Builds OkGo POST requests after refreshing the shared common headers, and writes long text to
 * the debug log in fixed-size chunks.
 */
package com.brimetor.ecooter.util;

import com.brimetor.ecooter.app.EApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import app.util.Logger;

//统一网络请求
public class HttpRequestUtil {

    public static PostRequest postRequest(String url) {
        // Headers from EApplication.createHeaders are added to the OkGo singleton on every call,
        // so they apply to this request and any later one.
        OkGo.getInstance().addCommonHeaders(EApplication.createHeaders());
        return OkGo.post(url);
    }

    /**
     * Returns at once unless verbose logging is on. Example: 9000 characters give 2 full segments
     * plus a remnant of 1000, so 3 chunks are logged (0-4000, 4000-8000, 8000-9000). Exactly 4000
     * characters give one chunk, and an empty string logs only the header line.
     */
    public static void logLongString(String content, String tag) {
        if(!Logger.verboseEnabled) return;
        final int SEGMENT_SIZE = 4000;
        int realStringSize = content.length();
        int segmentSize = realStringSize/SEGMENT_SIZE;
        int remnant = realStringSize%SEGMENT_SIZE;
        if(remnant==0)
            Logger.debug("httpUtil", tag + ": " + segmentSize + "  "+ content.length());
        else
            Logger.debug("httpUtil", tag + ": " + (segmentSize+1) + "  "+ content.length());

        for (int index = 0; index < (remnant == 0 ? segmentSize : segmentSize + 1); index++) {
            int start = index*SEGMENT_SIZE;
            int end = (index+1)*SEGMENT_SIZE;
            if(end> content.length()){
                end = content.length(); // set the remnant length
            }
            Logger.debug("httpUtil", content.substring(start, end));
        }
    }
}
