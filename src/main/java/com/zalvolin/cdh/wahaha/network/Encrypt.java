/*
 * Stamps a request map with the current time and user id, plus a signature derived from those same
 * two values, so the server can recompute and check it.
 */
package com.zalvolin.cdh.wahaha.network;

import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.MD5Utils;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.util.MD5Helper;

import java.util.Map;

public class Encrypt {

    public static void encrypt(Map<String, String> req) {

        // 产生签名: md5(md5(base64(key,timestamp,uid)))
        String timestamp = DateUtil.getCurrDateTime();
        String uid = "" + UserInfoManager.getUserId();
        try {
            String signSrc = "SIGN_KEY_PLACEHOLDER," + timestamp + "," + uid;

            signSrc = MD5Utils.BASE64Encode(signSrc.getBytes());
            // Removes CRLF pairs from the encoded text so that line breaks never reach the digest.
            signSrc = signSrc.replaceAll("\r\n", "");
            signSrc = MD5Helper.getMD5Str(signSrc);
            signSrc = MD5Helper.getMD5Str(signSrc);
            req.put("sign", signSrc);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These puts still run if signing threw, so timestamp and user_id are always set while
        // sign may be missing.
        req.put("timestamp", timestamp);
        req.put("user_id", uid);
    }
}
