// Stand-in for DanmakuFlameMaster's DanmakuView (not served): draws each added text from its time on, scrolling
// from the right edge to the left in 3.8 s, in lines from the top; pause stops the play time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private int added;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long base;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns on the View's own drawing cache; the library's flag caches the rendered danmaku
     * bitmaps instead.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BaseDanmaku item : parser.getDanmakus().getCollection()) addDanmaku(item);
                prepared = true;
                if (callback != null) callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        base = SystemClock.uptimeMillis();
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            base += SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void release() {
        started = false;
        items.clear();
        lines.clear();
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - base;
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        // Rows follow the order of adding and wrap by the line count in onDraw; the library picks
        // a free row, so texts can overlap here.
        lines.add(added++);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        Iterator<BaseDanmaku> it = items.iterator();
        Iterator<Integer> lineIt = lines.iterator();
        while (it.hasNext()) {
            BaseDanmaku item = it.next();
            int line = lineIt.next();
            if (!started || item.getTime() > now) continue;
            paint.setTextSize(item.textSize);
            paint.setColor(item.textColor);
            paint.setShadowLayer(2, 1, 1, item.textShadowColor);
            String text = item.text.toString();
            float width = paint.measureText(text) + 2 * item.padding;
            float x = getWidth() - (getWidth() + width) * (now - item.getTime()) / DURATION;
            if (x + width < 0) {
                it.remove();
                lineIt.remove();
                continue;
            }
            float lineHeight = item.textSize + 2 * item.padding;
            int lineCount = Math.max(1, (int) (getHeight() / lineHeight));
            canvas.drawText(text, x + item.padding, (line % lineCount) * lineHeight + item.padding - paint.ascent(), paint);
        }
        if (started && !paused && !items.isEmpty()) postInvalidateOnAnimation();
    }
}
