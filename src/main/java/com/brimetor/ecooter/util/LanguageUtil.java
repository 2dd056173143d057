/*
 * Turns the language number stored through PrefsUtil into a Locale and a server language code, and
 * applies the choice to the app's resources and the OkGo common "locale" header. The value -1
 * means follow the system language; 1, 3, 4, 5, 6, 7 and 8 pick fixed locales, and any other value
 * falls back to English. setLanguageType only stores the number, so applyLanguage must run
 * afterwards for resources and requests to change.
 */
package com.brimetor.ecooter.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.lzy.okgo.OkGo;

import java.util.Locale;

import app.util.Logger;

/**
 * 语言切换工具类
 */
public class LanguageUtil {

    public static int getLanguageType(@NonNull Context mContext) {
        return PrefsUtil.getLanguageKey(mContext);
    }

    public static void setLanguageType(@NonNull Context mContext, int languageType) {
        PrefsUtil.setLanguageKey(mContext, languageType);
    }

    /**
     * A null context returns English. For -1 the first system locale from Resources.getSystem() is
     * used, or English if that list is empty.
     */
    public static Locale getLocale(@NonNull Context context) {
        if (context == null) return Locale.ENGLISH;

        final int languageType = getLanguageType(context);
        if (-1 == languageType) {
            //获取设置里的语言
            final LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem()
                    .getConfiguration());
            return (locales == null || locales.isEmpty()) ? Locale.ENGLISH : locales.get(0);
        }
        switch (languageType) {
            case 1:
                return Locale.CHINESE;
            case 5:
                return Locale.TRADITIONAL_CHINESE;
            case 3:
                return Locale.FRANCE;
            case 6:
                return Locale.GERMAN;
            case 4:
                return new Locale("es", "");
            case 7:
                return Locale.KOREA;
            case 8:
                return new Locale("tr");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Matches by substring of the locale's language, Chinese first. Locale.TRADITIONAL_CHINESE
     * (country TW) gives "zh-tw", while Locale.CHINESE has an empty country and gives "zh-cn". Any
     * unlisted language, such as a Portuguese system locale, gives "en-us".
     */
    public static String getLanguageCode(@NonNull Context context) {
        final Locale locale = getLocale(context);
        final String language = locale.getLanguage();
        if (language.contains("zh")) {
            String country = locale.getCountry();
            if (country.equals("TW") || country.equals("HK")) {
                return "zh-tw";
            }
            return "zh-cn";
        }

        if (language.contains("fr")) {
            return "fr";
        }

        if (language.contains("es")) {
            return "es";
        }

        if (language.contains("de")) {
            return "de";
        }

        if (language.contains("ko")) {
            return "ko";
        }

        if (language.contains("tr")) {
            return "tr";
        }

        return "en-us";
    }

    /**
     * 设置应用语言
     *
     * @param context context
     */
    public static void applyLanguage(@NonNull Context context) {
        if (context == null) return;
        //获取资源对象
        final Resources resources = context.getResources();
        //获取配置信息
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();
        final Locale locale = getLocale(context);
        configuration.setLocale(locale);
        //更新
        resources.updateConfiguration(configuration, metrics);
        Logger.debug("LanguageUtil", "setLanguageConfig  locale:" + locale.getLanguage());
        // clear() removes every common header, including those added by
        // HttpRequestUtil.postRequest, and leaves only "locale"; postRequest adds its headers back
        // before each post. Nothing is set when OkGo has no common headers object.
        if(OkGo.getInstance().getCommonHeaders()!=null) {
            OkGo.getInstance().getCommonHeaders().clear();
            OkGo.getInstance().getCommonHeaders().put("locale", getLanguageCode(context));
        }
    }

    /**
     * For -1 this checks Locale.getDefault(), not the Resources.getSystem() locale that getLocale
     * uses. For a stored value only 1 counts, so type 5 (traditional Chinese) returns false.
     */
    public static boolean isChinese(Context mContext) {
        final int languageType = getLanguageType(mContext);
        if (-1 == languageType) {
            return Locale.getDefault().getLanguage().contains("zh") ||
                    Locale.getDefault().getLanguage().contains("ZH");
        } else {
            return 1 == languageType;
        }
    }
}
