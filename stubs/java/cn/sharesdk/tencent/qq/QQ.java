// Stand-in for ShareSDK's QQ platform (not served; needs the platform's app and server): its name only.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
