// Compile-only shell (androidx is not served): it only satisfies the signatures of the served
// overscroll-decor-android 1.1.1 library, built against androidx, whose OverScrollDecoratorHelper has an overload
// setUpOverScroll(ViewPager) that javac looks at. Nothing makes one; the app uses the support library's ViewPager.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    /**
     * Unlike androidx, there is no public constructor.
     */
    private ViewPager(Context context) {
        super(context);
    }
}
