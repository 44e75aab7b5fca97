// Stand-in for DanmakuFlameMaster's DanmakuTimer (not served): only the type the Callback names.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
