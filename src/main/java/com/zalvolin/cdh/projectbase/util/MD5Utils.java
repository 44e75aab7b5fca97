/*
 * Encodes bytes as Base64 on a single line, with no line breaks.
 */
package com.zalvolin.cdh.projectbase.util;

import android.util.Base64;

public class MD5Utils {

    public static String BASE64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
