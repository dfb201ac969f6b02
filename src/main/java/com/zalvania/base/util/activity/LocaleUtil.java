/*
 * Chooses and applies the app's display language, which in practice ends up as English or
 * simplified Chinese. The saved choice lives in AppPreferences under "SP_CURRENT_LANG" as a
 * Locale.toString() value such as "zh_CN". resolveLocale turns it into a Locale, and initLocale or
 * applySavedLocale pass the result to setLocale, which narrows it to English or Chinese and writes
 * it into the Context's Resources configuration. isNonChineseLanguage reads the same preference
 * and stores a value taken from the current locale when none is saved yet.
 */
package com.zalvania.base.util.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zalvania.base.util.AppPreferences;

import java.util.Locale;

/**
 * 多语言设置
 * 注意此方法强制内地版本应用为中文
 */
public class LocaleUtil {

    /**
     * 获取当前的locale
     *
     * @param context context
     * @return current locale
     */
    public static Locale getCurrentLocale(Context context) {

        if (context == null) {
            return null;
        }
        Locale locale = null;
        // Before API 24 the configuration exposes a single locale field; from API 24 the first
        // entry of the locale list is the primary one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().locale;
        } else {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }

        return locale;
    }

    /**
     * 设置locale, 英文之外一律设为简体中文
     *
     * @param context   context
     * @param toLocale 设置的locale,如果当前locale已经是{@param toLocale}则不设置
     *
     * @return true如果已更新配置, 其它false
     */
    public static boolean setLocale(@NonNull Context context, Locale toLocale) {

        if (context == null) {
            return false;
        }

        Locale curLocale = getCurrentLocale(context);
        // Compares against the requested locale, not the mapped one: with the current locale zh_CN
        // and toLocale French the check fails, Chinese is written again and true is returned.
        if (curLocale.equals(toLocale)) {
            return false;
        }

        Locale targetLocale;
        // Locale.ENGLISH has no country, so only a bare "en" locale matches; Locale.US or new
        // Locale("fr") both become SIMPLIFIED_CHINESE.
        if (Locale.ENGLISH.equals(toLocale)) {
            targetLocale = Locale.ENGLISH;
        } else {
            targetLocale = Locale.SIMPLIFIED_CHINESE;
        }

        Configuration config = context.getResources().getConfiguration();
        //设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the default LocaleList and the JVM default Locale are changed as well,
            // so code reading Locale.getDefault() sees the new language.
            LocaleList localeList = new LocaleList(targetLocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context.getApplicationContext().createConfigurationContext(config);

            Locale.setDefault(targetLocale);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(targetLocale);
        } else {
            config.locale = targetLocale;
        }

        Log.e("ch_language", "--- set current locale == " + toLocale.getCountry());

        //更新配置
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Writes the edited configuration back into this context's Resources together with its
        // current display metrics.
        context.getResources().updateConfiguration(config, dm);
        return true;
    }

    public static void applySavedLocale(Activity activity) {
        String nowLang = AppPreferences.getString(activity, "SP_CURRENT_LANG");
        // A saved value containing "zh" (for example "zh_CN" or "zh_TW") selects simplified
        // Chinese and any other saved value English; with nothing saved the fixed default branch
        // decides.
        Locale locale = TextUtils.isEmpty(nowLang) ? ("india".equals("") ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE) :
                ((nowLang.contains("zh")) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        LocaleUtil.setLocale(activity, locale);
    }

    /**
     * 初始化当前语言
     */
    public static Locale resolveLocale(Context context) {


        Locale setLocale;

        if ("india".equals("")) {
            setLocale = Locale.ENGLISH;
            Log.e("ch_language", "--- initLocale == " + setLocale.getCountry());
            return setLocale;
        }
        String nowLang = AppPreferences.getString(context, "SP_CURRENT_LANG");
        Locale displayLocale = getCurrentLocale(context.getApplicationContext());

        // When the locale already shown matches the saved string exactly, for example both
        // "zh_CN", it is returned unchanged and no mapping happens.
        if (displayLocale.toString().equals(nowLang)) {

            Log.e("ch_language", "--- initLocale displayLocale == " + displayLocale.getCountry());
            return displayLocale;
        }
        if (TextUtils.isEmpty(nowLang) || "zh_CN".equals(nowLang)) {
            //默认中文
            setLocale = Locale.SIMPLIFIED_CHINESE;
        } else {
            // Only the language part is kept: "en_US" becomes new Locale("en"), which equals
            // Locale.ENGLISH and so stays English in setLocale, while "fr_FR" becomes "fr" and
            // setLocale turns it into Chinese.
            setLocale = new Locale(nowLang.split("_")[0]);
        }
        Log.e("ch_language", "--- initLocale == " + setLocale.getCountry());
        return setLocale;

    }

    public static void initLocale(@NonNull Context context) {
        // resolveLocale compares against the application context's locale, while setLocale updates
        // the Resources of the context passed here.
        setLocale(context, resolveLocale(context));
    }


    /**
     * 判断当前语言是否是非中文
     * @return true if language is not chinese
     */
    public static boolean isNonChineseLanguage(Context context,String staffType) {
        boolean isNonChurch = false;


        // A staffType of "india" short-circuits to true without reading or writing the preference.
        if ("india".equals(staffType)) {
            isNonChurch = true;
        } else {
            String nowLang = AppPreferences.getString(context, "SP_CURRENT_LANG");
            // On first use the preference is seeded from the current locale, or "zh_CN" when no
            // locale is available, and persisted so later calls read the same value.
            if (TextUtils.isEmpty(nowLang)) {
                Log.e("ch_server", "--- nowLang is null---");
                Locale locale = getCurrentLocale(context);
                if (locale == null) {
                    nowLang = "zh_CN";
                } else {
                    nowLang = locale.toString();
                }
                AppPreferences.putString(context, "SP_CURRENT_LANG", nowLang);
            }

            Log.e("ch_server", "--- nowLang == " + nowLang);
            // Any value not starting with "zh" counts as non-Chinese: "en_US" gives true, "zh_TW"
            // gives false.
            isNonChurch = !nowLang.startsWith("zh");
        }
        return isNonChurch;

    }
}
