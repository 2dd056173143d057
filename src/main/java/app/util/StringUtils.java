package app.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.common.framework.R;
import com.common.framework.app.ApplicationBase;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * BigDecimal.valueOf starts from the double's shortest decimal string, so 2.345 with n=2
     * rounds half-up to 2.35; a result like 1.50 is trimmed to 1.5.
     */
    public static String roundToString(double number, int n) {

        BigDecimal bd = BigDecimal.valueOf(number);
        bd = bd.setScale(n, BigDecimal.ROUND_HALF_UP);
        return stripTrailingZeros(bd.toString());
    }

    /**
     * Null or empty input is returned unchanged; other non-numeric text makes the BigDecimal
     * constructor throw NumberFormatException. Example: "3.14159" with n=3 gives 3.142.
     */
    public static String roundString(String numStr, int n) {
        if (TextUtils.isEmpty(numStr))
            return numStr;

        BigDecimal bd = new BigDecimal(numStr);
        bd = bd.setScale(n, BigDecimal.ROUND_HALF_UP);
        return stripTrailingZeros(bd.toString());
    }

    /**
     * DecimalFormat rounds half-even by default, so 2.5 becomes 2 and 3.5 becomes 4; values
     * outside the int range make parseInt throw.
     */
    public static int doubleToInt(Double temp) {
        // round the value, and remove any decimals
        DecimalFormat df1 = new DecimalFormat("0");
        return Integer.parseInt(df1.format(temp));
    }

    /**
     * Any parse failure, null included, prints the stack trace and yields 0.0f.
     */
    public static Float toFloat(String string) {
        try {
            return Float.valueOf(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    /**
     * Null or empty gives 0 quietly; text such as "12.5" fails parseInt and also gives 0, after
     * printing the trace.
     */
    public static int toInt(String s) {
        try {
            if (TextUtils.isEmpty(s))
                return 0;
            return Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts strictly above 1000 are shown in thousands with one decimal: 1500 gives 1.5K, and
     * 2000 gives 2.0, trimmed to 2K. 1000 and below keep their own text minus trailing zeros.
     * Empty or non-numeric input gives an empty string.
     */
    public static String formatCount(String number) {
        if (isEmpty(number))
            return "";

        try {
            Double count = Double.valueOf(number);
            BigDecimal tmp = new BigDecimal(count);
            if (tmp.compareTo(new BigDecimal(1000)) == 1) {
                DecimalFormat df1 = new DecimalFormat("###.0");
                return stripTrailingZeros(df1.format(count / 1000)) + "K";
            } else {
                return stripTrailingZeros(number);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps at most two decimals, rounding half-even, so 3.456f shows 3.46 and 2.0f shows 2; "0"
     * is returned only if formatting throws.
     */
    public static String formatFloat(float temp) {
        String ret = "0";
        try {
            DecimalFormat df1 = new DecimalFormat("#.##");
            ret = df1.format(temp);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Away the decimal zero
     */
    public static String stripTrailingZeros(String value) {
        // Values with no point, or a point at index 0, are left alone, which stops integers such
        // as 100 losing their zeros. The first regex drops every trailing zero and the second a
        // point left bare: 2.500 becomes 2.5 and 2.00 becomes 2.
        if (!isEmpty(value) && (value.indexOf(".") > 0)) {
            value = value.replaceAll("0+?$", "");// 去掉多余的0
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    /**
     * Builds a pattern of optional fraction digits, e.g. count 3 gives #.### and 1.23456 formats
     * as 1.235.
     */
    public static String formatDecimal(double temp, int count) {
        String format = "#.";
        for (int i = 0; i < count; i ++) {
            format += "#";
        }



        String ret = "0";
        try {
            DecimalFormat df1 = new DecimalFormat(format);
            ret = df1.format(temp);
        } catch (Exception e) {
        }

        return ret;
    }

    public static boolean isEmail(String email) {
        if (isEmpty(email))
            return false;

        return Pattern.matches("^[A-Za-z0-9\\u4e00-\\u9fa5\\_\\-\\+\\%\\.]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", email);
    }

    /**
     * Accepts exactly 11 digits starting with 1, e.g. 13812345678, with no spaces, signs or
     * country code.
     */
    public static boolean isPhone(String phone) {
        if (isEmpty(phone))
            return false;

        return phone.matches("^1[0-9]{1}[0-9]{9}$");
    }

    public static boolean isPhoneOrEmail(String str) {
        return isPhone(str) || isEmail(str);
    }

    public static boolean isEqual(String a, String b) {
        return a == b || (a == null ? b == null : a.equals(b));
    }

    /**
     * Only null and the zero-length string count as empty; whitespace does not.
     */
    public static boolean isEmpty(String a) {
        return a == null || "".equals(a);
    }

    /**
     * Less than ten minutes ago, or any future time, gives the now string. A time since today's
     * midnight gives the today string plus HH:mm, and one since yesterday's midnight gives the
     * yesterday string plus HH:mm. Anything older gets the full yyyy/MM/dd HH:mm:ss form.
     */
    public static String formatRelativeTime(Date date) {
        if (date == null)
            return "";

        long interval = date.getTime();
        long current = System.currentTimeMillis();
        // Both times are cut to whole seconds before subtracting, and 600 seconds is the
        // ten-minute window.
        if (current / 1000 - interval / 1000 < 60 * 10) {
            return ApplicationBase.getInstance().getString(R.string.flag_now);
        }

        Calendar c1 = Calendar.getInstance();

        Calendar todayDate = Calendar.getInstance();
        {
            todayDate.set(Calendar.YEAR, c1.get(Calendar.YEAR));
            todayDate.set(Calendar.MONTH, c1.get(Calendar.MONTH));
            todayDate.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));
            todayDate.set(Calendar.HOUR_OF_DAY, 0);
            todayDate.set(Calendar.MINUTE, 0);
            todayDate.set(Calendar.SECOND, 0);
        }

        Calendar yesterdayDate = Calendar.getInstance();
        {
            yesterdayDate.set(Calendar.YEAR, c1.get(Calendar.YEAR));
            yesterdayDate.set(Calendar.MONTH, c1.get(Calendar.MONTH));
            // On the first of a month, the lenient Calendar rolls day 0 to the last day of the
            // previous month.
            yesterdayDate.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH) - 1);
            yesterdayDate.set(Calendar.HOUR_OF_DAY, 0);
            yesterdayDate.set(Calendar.MINUTE, 0);
            yesterdayDate.set(Calendar.SECOND, 0);
        }

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);

        String time = DateUtils.formatDate(date, "HH:mm");
        String day = DateUtils.formatDate(date, "yyyy-MM-dd");

        if (c2.after(todayDate)) {
            return ApplicationBase.getInstance().getString(R.string.today) + time;
        } else if (c2.before(todayDate) && c2.after(yesterdayDate)) {
            return ApplicationBase.getInstance().getString(R.string.yesterday) + time;
        } else {
            return DateUtils.formatDate(date, "yyyy/MM/dd HH:mm:ss");
        }
    }

    /**
     * Alpha is dropped: 0xFF336699 gives 51,102,153.
     */
    public static String colorToRgb(int color) {
        int red    = Color.red(color);
        int green  = Color.green(color);
        int blue   = Color.blue(color);

        return Integer.toString(red) + ","
                + Integer.toString(green) + ","
                + Integer.toString(blue);
    }

    /**
     * Each byte becomes two lowercase hex digits and a space, the trailing one included, so {0x0A,
     * 0xFF} gives "0a ff ".
     */
    public static String toHexString(byte[] data) {
        String hex = "";
        if (data == null)
            return hex;

        for (int i = 0; i < data.length; i ++) {
            hex += String.format("%02x ", data[i]);
        }

        return hex;
    }

    /**
     * Big-endian order: 0x01020304 becomes {1, 2, 3, 4}.
     */
    public static byte[] intToBytes(int number) {
        byte[] b = new byte[4];
        b[0] = (byte) ((number >> 24) & 0xFF);
        b[1] = (byte) ((number >> 16) & 0xFF);
        b[2] = (byte) ((number >> 8) & 0xFF);
        b[3] = (byte) (number & 0xFF);
        return b;
    }

    /**
     * Reads the binary digits back as a decimal number so %08d can left-pad them: "5" gives 101
     * and then 00000101. Unparseable input counts as 0.
     */
    public static String toBinary8(String number) {
        return String.format("%08d", Integer.parseInt(Integer.toBinaryString(toInt(number))));
    }

    /**
     * Left-pads with zeros to bit digits, e.g. ("7", 3) gives 007; non-numeric text throws
     * NumberFormatException.
     */
    public static String padZero(String number, int bit) {
        return String.format("%0" + bit + "d", Integer.parseInt(number));
    }

    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns Double.toString text, so 0.25 gives 25.0.
     */
    public static String fractionToPercent(double value) {
        return String.valueOf(value * 100);
    }

    public static String percentToFraction(double value) {
        return String.valueOf(value / 100);
    }

    public static String celsiusToFahrenheit(double value) {
        return String.valueOf(value * 9 / 5 + 32);
    }

    public static String fahrenheitToCelsius(double value) {
        return String.valueOf((value - 32) * (5.0 / 9));
    }

    /**
     * Uses 0.145 psi per kPa and 14.5 psi per bar, so each pair inverts the other up to
     * floating-point error.
     */
    public static String kpaToPsi(double value) {
        return String.valueOf(value * 0.145);
    }

    public static String psiToKpa(double value) {
        return String.valueOf(value / 0.145);
    }

    public static String psiToBar(double value) {
        return String.valueOf(value / 14.5);
    }

    public static String barToPsi(double value) {
        return String.valueOf(value * 14.5);
    }

    /**
     * Null or empty input passes through, and other unparseable text converts as 0. Example: "10"
     * with n=2 is 6.2137, rounded half-up to 6.21.
     */
    public static String kmToMiles(String value, int n) {
        if (TextUtils.isEmpty(value))
            return value;

        return roundString(String.valueOf(toDouble(value) * 0.62137), n);
    }

    /**
     * Replaces the last length characters with asterisks, e.g. ("13812345678", 4) gives
     * 1381234****. A shorter string is returned unmasked, and one of exactly length becomes all
     * asterisks.
     */
    public static String maskEnd(String string, int length) {
        String ret = "";
        if (string == null)
            return ret;

        int len = string.length();
        if (len < length) {
            return string;
        }

        ret = string.substring(0, len - length);

        for (int i = 0; i < length; i ++) {
            ret += "*";
        }
        return ret;
    }

    /**
     * Gives null, not an empty list, for null or empty input. Otherwise it gives a fixed-size list
     * backed by the split array, so add and remove throw.
     */
    public static List<String> splitToList(String string, String regex) {
        if (TextUtils.isEmpty(string))
            return null;

        String[] splits = string.split(regex);
        if (splits == null)
            return null;

        return Arrays.asList(splits);
    }

    /**
     * Splits on & and then on =, with no URL decoding, so "a=1&b&c=3" gives {a=1, b=null, c=3}. A
     * repeated key keeps its last value.
     */
    public static Map parseQuery(String query) {
        Map map = new HashMap();
        StringTokenizer allParams = new StringTokenizer(query, "&");
        while (allParams.hasMoreTokens()) {
            StringTokenizer onePair = new StringTokenizer(allParams.nextToken(), "=");
            map.put(onePair.nextToken(), onePair.hasMoreTokens() ? onePair.nextToken() : null);
        }
        return map;
    }

    /**
     * The order is reversed, so the result is positive when n2 is larger: ("1", "2") gives 1.
     * Unparseable or null input gives 0, the same as equal values.
     */
    public static int compareNumbers(String n1, String n2) {
        String number1 = n1;
        String number2 = n2;

        try {
            BigDecimal numberBig1 = new BigDecimal(Double.valueOf(number1));
            BigDecimal numberBig2 = new BigDecimal(Double.valueOf(number2));
            return numberBig2.compareTo(numberBig1);
        } catch (Exception e) {
        }

        return 0;
    }
}
