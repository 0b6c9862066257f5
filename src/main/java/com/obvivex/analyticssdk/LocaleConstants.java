/*
 * Named Locale values for BaseSdk.setServerLocale. All but one alias the java.util.Locale constant
 * of the same name. SINGAPORE_ENGLISH is built from language "en" and country "SG", because Locale
 * has no such constant.
 */
package com.obvivex.analyticssdk;

import java.util.Locale;

/**
 * 定义一些常用地区值
 */
public class LocaleConstants {

    public final static Locale CANADA = Locale.CANADA;
    public final static Locale CANADA_FRENCH = Locale.CANADA_FRENCH;
    /**
     * CHINA is the default value of BaseSdk.serviceLocale.
     */
    public final static Locale CHINA = Locale.CHINA;
    public final static Locale CHINESE = Locale.CHINESE;
    public final static Locale ENGLISH = Locale.ENGLISH;
    public final static Locale FRANCE = Locale.FRANCE;
    public final static Locale FRENCH = Locale.FRENCH;
    public final static Locale GERMAN = Locale.GERMAN;
    public final static Locale GERMANY = Locale.GERMANY;
    public final static Locale ITALIAN = Locale.ITALIAN;
    public final static Locale ITALY = Locale.ITALY;
    public final static Locale JAPAN = Locale.JAPAN;
    public final static Locale JAPANESE = Locale.JAPANESE;
    public final static Locale KOREA = Locale.KOREA;
    public final static Locale KOREAN = Locale.KOREAN;

    public final static Locale PRC = Locale.PRC;
    public final static Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
    public final static Locale TAIWAN = Locale.TAIWAN;
    public final static Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
    public final static Locale UK = Locale.UK;
    public final static Locale US = Locale.US;
    public final static Locale SINGAPORE_ENGLISH = new Locale("en", "SG");
}
