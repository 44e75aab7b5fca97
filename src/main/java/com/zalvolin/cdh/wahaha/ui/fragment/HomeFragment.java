/*
 * Builds the home screen: a banner carousel sized from the screen width, a horizontal row of batch
 * tabs, a grid of doll rooms and a rolling notice strip, all filled when HomePresenter calls the
 * public setup methods. init sizes the views and asks the presenter for banner, tab and doll data,
 * and pull-to-refresh reruns those same three loads. onLoadComplete is the hook that ends the
 * refresh spinner. onStart and onStop pair up around the two arrow animations, banner turning and
 * presenter polling, so these run only while the fragment is started; onStart also asks for the
 * caught log.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.HomeBatchAdapter;
import com.zalvolin.cdh.wahaha.adapter.HomeDollGridAdapter;
import com.zalvolin.cdh.wahaha.adapter.banner.BannerImageHolderView;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.BatchInfo;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.HomeDollInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.presenter.HomePresenter;
import com.zalvolin.cdh.wahaha.ui.MsgCenterActivity;
import com.zalvolin.cdh.wahaha.ui.RoomCateActivity;
import com.zalvolin.cdh.wahaha.widget.HomeNoticeMarquee;

import java.util.List;

/**
 * The presenter type parameter ties this view to HomePresenter, which drives every setup method
 * below.
 */
public class HomeFragment extends BaseFragment<HomeFragment, HomePresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ivMsgCenter)
    ImageView ivMsgCenter;
    @BindView(R.id.bannerHome)
    ConvenientBanner bannerHome;
    @BindView(R.id.rvTabType)
    RecyclerView rvTabType;
    @BindView(R.id.rvRoom)
    MyGridView rvRoom;
    @BindView(R.id.ivNoticeAvatar)
    RoundedImageView ivNoticeAvatar;
    @BindView(R.id.tvNoticeContent)
    TextView tvNoticeContent;
    @BindView(R.id.marqueeHome)
    HomeNoticeMarquee marqueeHome;
    @BindView(R.id.llHomeMarquee)
    LinearLayout llHomeMarquee;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The drawables of both arrow images are cast to AnimationDrawable in onStart and onStop, so
     * the layout must give them animation lists or those casts throw.
     */
    @BindView(R.id.ivMarqueeLeft)
    ImageView ivMarqueeLeft;
    @BindView(R.id.ivMarqueeRight)
    ImageView ivMarqueeRight;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void init(View rootView) {
        // Views are set up before data is requested, so the tab list already has its horizontal
        // layout manager and the refresh listener is in place when results arrive.
        initView();
        initData();
        // The ad check runs only here, not on pull-to-refresh.
        presenter.checkNewAD();
    }

    private void initView() {
        // The banner keeps a fixed aspect: at 1080 px wide the height is (int)(1080 * 0.42) = 453
        // px.
        int w = BitmapTool.getScreenWidthPX(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, (int) (w * 0.42f));
        bannerHome.setLayoutParams(lp);
        rvTabType.setLayoutManager(new FullyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Shared by init and onRefresh.
     */
    private void initData() {
        presenter.loadBannerData();
        presenter.loadTabData();
        presenter.loadDollData();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).start();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).start();
        // Asks for fresh user info on each start so the message icon reflects the current unread
        // count; selected state marks one or more unread messages.
        UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
            @Override
            public void refreshUser(LoginResponse loginInfo) {
                ivMsgCenter.setSelected(loginInfo.unread_count>0);
            }
        });
        // The banner advances every 3000 ms while the fragment is started.
        bannerHome.startTurning(3000);
        presenter.startPollingUpdate();
        presenter.loadCaughtLog();
    }

    @Override
    public void onStop() {
        // Each resource started in onStart is stopped here, and the notice marquee is stopped as
        // well.
        super.onStop();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).stop();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).stop();
        bannerHome.stopTurning();
        presenter.stopPollingUpdate();
        marqueeHome.stopRolling();
    }

    //更新捕获公告信息
    public void setupNoticeMarquee(List<GameRecordInfo> data) {
        // A non-empty list shows the strip and starts rolling it; an empty list hides the whole
        // strip.
        if (data.size() > 0) {
            llHomeMarquee.setVisibility(View.VISIBLE);
            marqueeHome.setDataArray(data);
            marqueeHome.orientation = 1;
            marqueeHome.startRolling();
        } else {
            llHomeMarquee.setVisibility(View.GONE);
        }
    }

    //设置广告轮播图
    public void setupBannerView(List<String> banners) {
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        if (banners.size() > 0) {
            bannerHome.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, banners).setPageIndicator(new int[]{R.mipmap.syzww_34, R.mipmap.syzww_32})//设置两个点作为指示器，这两个点也是自定义的View
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器位置（左、中、右）
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            presenter.clickBanner(position);
                        }
                    });
        }
    }

    //设置娃娃类型Tab
    public void setupBatchTab(List<BatchInfo> data) {
        // A new adapter is created on each call, so refreshing replaces the tab list.
        final HomeBatchAdapter batchAdapter = new HomeBatchAdapter(activity, data);
        rvTabType.setAdapter(batchAdapter);
        batchAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClicked(BaseRecyclerAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's own data at the tapped position and
                // its name and id are passed to RoomCateActivity as "title" and "id".
                BatchInfo item = batchAdapter.getmData().get(position);
                Intent it = new Intent(activity, RoomCateActivity.class);
                it.putExtra("title", item.batch_name);
                it.putExtra("id", item.id);
                startActivity(it);
            }
        });
    }

    //设置娃娃房列表
    public void setupRoomGrid(List<HomeDollInfo> data) {
        // On the first call the grid has no adapter and one is created; later calls, such as from
        // a refresh, swap the data into the existing adapter and notify it.
        HomeDollGridAdapter adapter = (HomeDollGridAdapter) rvRoom.getAdapter();
        if (adapter != null) {
            adapter.setmData(data);
            adapter.notifyDataSetChanged();
        } else {
            rvRoom.setAdapter(new HomeDollGridAdapter(activity, data));

        }
    }

    @OnClick({R.id.ivMsgCenter, R.id.ivCloseMarquee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMsgCenter:
                startActivity(new Intent(activity,MsgCenterActivity.class));
                break;
            // Hiding the strip only changes its visibility; the marquee is stopped in onStop.
            case R.id.ivCloseMarquee:
                llHomeMarquee.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Called when loading finishes to hide the refresh spinner started by the swipe.
     */
    public void onLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
