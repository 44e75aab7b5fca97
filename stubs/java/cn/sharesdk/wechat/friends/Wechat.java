// Stand-in for ShareSDK's Wechat platform (not served; needs the platform's app and server): its name only.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
