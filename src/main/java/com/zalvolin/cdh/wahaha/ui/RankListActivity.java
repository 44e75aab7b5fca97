/*
 * Switches between two ranking lists by replacing the fragment in flContainer. The catch ranking
 * is shown at creation, and checking a radio button swaps in a new instance of the matching
 * fragment.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.ui.fragment.RankCatchFragment;
import com.zalvolin.cdh.wahaha.ui.fragment.RankMoneyFragment;

public class RankListActivity extends BaseTopActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        initTopBar("排行榜");
        ((RadioGroup) findViewById(R.id.rgRankType)).setOnCheckedChangeListener(this);
        showRank(new RankCatchFragment());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbRankCatch:
                showRank(new RankCatchFragment());
                break;
            case R.id.rbRankMoney:
                showRank(new RankMoneyFragment());
                break;
        }
    }

    private void showRank(Fragment fragment) {
        // replace drops the current fragment, so each tab switch builds its ranking fresh rather
        // than reusing the previous one.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }
}
