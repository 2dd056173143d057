/*
 * Maps server status strings and type strings to fixed int constants through switch tables.
 * getStatusMessageRes and getErrorMessageRes group the status codes identically and differ only in
 * the constants they return. An empty input and any unlisted code each take a fallback. Matching
 * is exact string equality, so "0101" or " 101" falls to the default branch.
 */
package com.brimetor.ecooter.util;

import app.util.StringUtils;

public class ResourceIdMapper {
    /**
     * An empty status shares its result with "900", "901" and "999", not with the default branch.
     * Unlisted codes such as "100" or "505" return the default constant, which differs from that
     * one.
     */
    public static int getStatusMessageRes(String status) {
        if (StringUtils.isEmpty(status)) {
            return 2131624250;
        }

        switch (status) {
            case "101":
            case "102":
            case "103":
                return 2131624241;

            case "104":
                return 2131624267;

            case "200":
            case "201":
            case "202":
            case "203":
            case "204":
                return 2131624261;

            case "205":
            case "206":
            case "207":
            case "208":
                return 2131624239;

            case "209":
            case "210":
            case "211":
            case "212":
            case "213":
                return 2131624248;

            case "300":
            case "305":
            case "306":
                return 2131624262;

            // "301" belongs to this group with "307" to "313", not with its neighbours "300",
            // "305" and "306"; "302" to "304" form a separate group below.
            case "311":
            case "309":
            case "310":
            case "308":
            case "307":
            case "312":
            case "313":
            case "301":
                return 2131624240;

            case "302":
            case "303":
            case "304":
                return 2131624247;

            case "400":
            case "401":
            case "402":
            case "403":
            case "404":
            case "405":
            case "406":
            case "407":
                return 2131624263;

            case "500":
            case "501":
                return 2131624260;

            case "502":
                return 2131624249;

            case "503":
                return 2131624264;

            case "504":
                return 2131624242;

            case "507":
                return 2131624253;

            case "508":
                return 2131624251;

            case "900":
            case "901":
            case "999":
                return 2131624250;

            default:
                return 2131624252;
        }
    }


    /**
     * Uses exactly the same case groups as getStatusMessageRes with a different set of constants.
     * A status added to one table therefore falls to the default in the other unless it is added
     * there too.
     */
    public static int getErrorMessageRes(String status) {
        if (StringUtils.isEmpty(status)) {
            return 2131624150;
        }

        switch (status) {
            case "101":
            case "102":
            case "103":
                return 2131624145;

            case "104":
                return 2131624161;

            case "200":
            case "201":
            case "202":
            case "203":
            case "204":
                return 2131624155;

            case "205":
            case "206":
            case "207":
            case "208":
                return 2131624143;

            case "209":
            case "210":
            case "211":
            case "212":
            case "213":
                return 2131624148;

            case "300":
            case "305":
            case "306":
                return 2131624156;

            case "311":
            case "309":
            case "310":
            case "308":
            case "307":
            case "312":
            case "313":
            case "301":
                return 2131624144;

            case "302":
            case "303":
            case "304":
                return 2131624147;

            case "400":
            case "401":
            case "402":
            case "403":
            case "404":
            case "405":
            case "406":
            case "407":
                return 2131624157;

            case "500":
            case "501":
                return 2131624154;

            case "502":
                return 2131624149;

            case "503":
                return 2131624158;

            case "504":
                return 2131624146;

            case "507":
                return 2131624153;

            case "508":
                return 2131624151;

            case "900":
            case "901":
            case "999":
                return 2131624150;

            default:
                return 2131624152;
        }
    }

    /**
     * Types "1" to "28" each have their own constant, and an empty type shares the fallback with
     * unlisted values such as "0" or "29". The constants do not rise with the type number ("1",
     * "10" and "2" map to ascending values in that order), so no offset can replace the explicit
     * cases.
     */
    public static int getTypeNameRes(String type) {
        if (StringUtils.isEmpty(type)) {
            return 2131623964;
        }

        switch (type) {
            case "1":
                return 2131624201;

            case "2":
                return 2131624212;

            case "3":
                return 2131624222;

            case "4":
                return 2131624223;

            case "5":
                return 2131624224;

            case "6":
                return 2131624225;

            case "7":
                return 2131624226;

            case "8":
                return 2131624227;

            case "9":
                return 2131624228;

            case "10":
                return 2131624202;

            case "11":
                return 2131624203;

            case "12":
                return 2131624204;

            case "13":
                return 2131624205;

            case "14":
                return 2131624206;

            case "15":
                return 2131624207;

            case "16":
                return 2131624208;

            case "17":
                return 2131624209;

            case "18":
                return 2131624210;

            case "19":
                return 2131624211;

            case "20":
                return 2131624213;

            case "21":
                return 2131624214;

            case "22":
                return 2131624215;

            case "23":
                return 2131624216;

            case "24":
                return 2131624217;

            case "25":
                return 2131624218;

            case "26":
                return 2131624219;

            case "27":
                return 2131624220;

            case "28":
                return 2131624221;

            default:
                return 2131623964;
        }
    }
}
