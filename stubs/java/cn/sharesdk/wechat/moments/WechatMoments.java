// Stand-in for ShareSDK's WechatMoments platform (not served; needs the platform's app and server): its name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
