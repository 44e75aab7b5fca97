/*
 * Builds a tab strip from title maps and binds a pager of the given fragments. Tapping a tab
 * selects its page, and each page change marks and colors the matching tab. The tab views come
 * from base_tab_item and must be TextViews. Titles and fragments are matched by index.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

import java.util.List;
import java.util.Map;

/**
 * A row of tabs over a pager of fragments. Each title map holds one entry: the tab text and its icon
 * (null for none).
 */
public class MyTabView extends LinearLayout {

    private LinearLayout tabStrip;
    private ViewPager pager;

    public MyTabView(Context context) {
        this(context, null);
    }

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating into this view attaches the layout's children, which must include the strip
        // and pager ids looked up next.
        LayoutInflater.from(context).inflate(R.layout.base_tab_view, this);
        tabStrip = (LinearLayout) findViewById(R.id.base_tab_strip);
        pager = (ViewPager) findViewById(R.id.base_tab_pager);
    }

    public void createView(List<Map<String, Integer>> titles, final List<Fragment> fragments, FragmentManager fm) {
        // Old tabs are removed so that a second call starts from an empty strip.
        tabStrip.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Only the first entry of each map is read, and an empty map throws
            // NoSuchElementException.
            Map.Entry<String, Integer> entry = titles.get(i).entrySet().iterator().next();
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.base_tab_item, tabStrip, false);
            tab.setText(entry.getKey());
            if (entry.getValue() != null) {
                // The icon goes to the left of the text.
                tab.setCompoundDrawablesWithIntrinsicBounds(entry.getValue(), 0, 0, 0);
            }
            // The listener needs a final copy of i to capture.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabStrip.addView(tab);
        }
        // FragmentPagerAdapter keeps created fragments in the manager and reuses them instead of
        // calling getItem again.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the starting tab, since no page change fires for the page already shown.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#FF5A8C") : Color.parseColor("#666666"));
        }
    }
}
