/*
 * Reads the device id and the subscriber id from the telephony service.
 */
package com.zalvolin.cdh.projectbase.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Without READ_PHONE_STATE these return null, which callers replace with a default.
 */
public class DeviceUtil {

    public static String getIMEI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
