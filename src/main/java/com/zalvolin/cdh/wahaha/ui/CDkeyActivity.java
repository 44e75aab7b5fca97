/*
 * Redeems a code the user types and shows a rotating banner above the form. loadBannerData asks
 * once, from onCreate, for banners of type "1", maps them to image URLs and hands these to the
 * ConvenientBanner. onStart and onStop start and stop its automatic paging. Submit runs only for a
 * non-empty input, sends the code as card_password, and on a response opens a LotteryResultWindow
 * with the returned fee and clears the input.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.banner.BannerImageHolderView;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.BannerInfo;
import com.zalvolin.cdh.wahaha.network.response.LotteryResponse;
import com.zalvolin.cdh.wahaha.widget.dialog.LotteryResultWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDkeyActivity extends BaseTopActivity {

    @BindView(R.id.edInputCode)
    EditText edInputCode;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.bannerCDkey)
    ConvenientBanner bannerCDkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdkey);
        ButterKnife.bind(this);
        initTopBar("福利码");
        loadBannerData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pages turn every 3000 ms; stopTurning in onStop pairs with this so paging only runs
        // while the screen is visible.
        bannerCDkey.startTurning(3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerCDkey.stopTurning();
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // submit runs only when checkEditEmpty returns false, with the field's current text.
        if (!ViewUtil.checkEditEmpty(edInputCode, "请输入福利码")) {
            submit(edInputCode.getText().toString());
        }
    }

    public void submit(String key) {
        Map<String, String> req = new HashMap<>();
        req.put("card_password", key);
        HttpResultCallback<LotteryResponse> callback = new HttpResultCallback<LotteryResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(LotteryResponse resp) {
                (new LotteryResultWindow(CDkeyActivity.this, resp.get_fee)).show();

                // The field is cleared only on a response; after an error the typed code stays for
                // editing.
                edInputCode.setText("");
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "兑换中");
        ApiInterface.exchangeCard(req, s);
    }

    public void loadBannerData() {
        Map<String, String> req = new HashMap<>();
        req.put("type", "1");
        HttpResultCallback<List<BannerInfo>> callback = new HttpResultCallback<List<BannerInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<BannerInfo> bannerInfos) {
                handleBannerResp(bannerInfos);
            }
        };
        // Built from only the callback and request, unlike the submit call, which also passes the
        // activity, true and a message.
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getBannerList(s.req, s);
    }

    private void handleBannerResp(List<BannerInfo> resp) {
        // A null list skips setup; an empty list reaches setupBannerView and is dropped there by
        // its size check.
        if (resp != null) {
            List<String> banners = new ArrayList<>();
            for (BannerInfo item : resp) {
                banners.add(item.banner_imgurl);
            }
            setupBannerView(banners);
        }
    }

    /**
     * Pages are set only for a non-empty list; each page view comes from BannerImageHolderView,
     * and the two mipmaps serve as the page indicator images, centred horizontally.
     */
    public void setupBannerView(List<String> banners) {
        if (banners.size() > 0) {
            bannerCDkey.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolderView();
                }
            }, banners)
                    .setPageIndicator(new int[]{R.mipmap.syzww_34, R.mipmap.syzww_32})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }
}
