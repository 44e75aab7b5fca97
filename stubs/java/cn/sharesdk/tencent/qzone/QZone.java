// Stand-in for ShareSDK's QZone platform (not served; needs the platform's app and server): its name only.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
