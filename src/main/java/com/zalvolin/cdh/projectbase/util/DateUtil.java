/*
 * Formats the current time as a 14-digit timestamp running from year down to seconds.
 */
package com.zalvolin.cdh.projectbase.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getCurrDateTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
