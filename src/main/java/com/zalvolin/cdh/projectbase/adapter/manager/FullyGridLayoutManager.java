package com.zalvolin.cdh.projectbase.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Auto-measure lays out every row when the grid is measured without a bound (wrap_content inside a
 * ScrollView), so the grid takes the height of its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Set in the constructor so it is in force before the first measure.
        setAutoMeasureEnabled(true);
    }
}
