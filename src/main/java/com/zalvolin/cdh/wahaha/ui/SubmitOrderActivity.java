/*
 * Screen for requesting delivery of won dolls. init asks the presenter for the default address and
 * for the delivery details of the intent's dollId. The presenter answers through updateAddrView
 * and updateDetailsView. Item taps toggle doll picks and apply the presenter's shipping-fee rule,
 * based on yunFeeType, yunFeeCount and yunFee. Submitting checks that an adapter exists, that at
 * least one doll is picked and that the remarks are filled in, then hands the ids to the
 * presenter. A picked address from AddrSelectionActivity is stored on the presenter. An EventBus
 * subscription, open from onCreate to onDestroy, refreshes the coin balance.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.divider.DividerItemDecoration;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.PickDollsAdapter;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.presenter.SubmitOrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BasePActivity<SubmitOrderActivity, SubmitOrderPresenter> implements BaseRecyclerAdapter.OnRecyclerItemClickListener {

    @BindView(R.id.rvData)
    RecyclerView rvData;
    @BindView(R.id.llEmptyPanel)
    LinearLayout llEmptyPanel;
    @BindView(R.id.rlAddrPanel)
    RelativeLayout rlAddrPanel;
    @BindView(R.id.tvCurCoin)
    TextView tvCurCoin;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.edRemarks)
    EditText edRemarks;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserMobile)
    TextView tvUserMobile;
    @BindView(R.id.tvUserAddr)
    TextView tvUserAddr;
    @BindView(R.id.tvYunFeeDesc)
    TextView tvYunFeeDesc;
    @BindView(R.id.tvYunFee)
    TextView tvYunFee;
    @BindView(R.id.btnEdit)
    Button btnEdit;

    private PickDollsAdapter adapter;
    /**
     * Request code 0x100 (256) marks the address-picker launch so that onActivityResult can
     * recognise its result.
     */
    private static final int REQ_PICK_ADDR = 0x100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so event 13 can update the balance for
        // the screen's whole life.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter();
    }

    public void init(){
        initTopBar("请求发货");
        rvData.setLayoutManager(new FullyLinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The cached balance is shown at once; it is redrawn when event 13 arrives.
        tvCurCoin.setText(getString(R.string.cur_my_coin, UserInfoManager.getUserInfo().money + ""));
        ViewUtil.setEditWithClearButton(edRemarks, R.mipmap.btn_close_gray);

        //刷新个人信息
        UserInfoManager.updateUserInfo(null);
        //加载默认地址
        presenter.loadDefaultAddr();
        //请求发货详情
        presenter.loadDeliverDetails(getIntent().getIntExtra("dollId", 0));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        //事件13时刷新金币余额
        if (event.type == 13) {
            // The user is fetched again before redrawing, so the label shows the updated money
            // value rather than the cached one.
            UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                @Override
                public void refreshUser(LoginResponse response) {
                    tvCurCoin.setText(getString(R.string.cur_my_coin, UserInfoManager.getUserInfo().money + ""));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 更新发货详情列表信息
     *
     * @param yunFee
     * @param dollList
     */
    public void updateDetailsView(double yunFee, List<DollInfo> dollList) {
        // A null or empty list means there is nothing to ship: a toast is shown and the screen
        // closes.
        if (dollList != null && dollList.size() > 0) {
            // Type 1 starts with submit disabled, since no doll is picked yet; any other type
            // starts enabled. Both description texts use yunFeeCount as the threshold.
            if (presenter.yunFeeType == 1) {
                btnSubmit.setEnabled(false);
                tvYunFeeDesc.setText(getString(R.string.yunfee_desc_1, presenter.yunFeeCount));
            } else {
                btnSubmit.setEnabled(true);
                tvYunFeeDesc.setText(getString(R.string.yunfee_desc_2, presenter.yunFeeCount));
            }
            // Shows the full fee passed in; item taps under type 2 can later replace it with
            // realYunFee.
            tvYunFee.setText(yunFee + "个娃娃币");
            // A new adapter is created for each details update; item taps and submit read the
            // picks from this field.
            adapter = new PickDollsAdapter(this, dollList);
            adapter.setOnRecyclerItemClickListener(this);
            rvData.setAdapter(adapter);
        } else {
            T.showShort("暂无待发货娃娃");
            finish();
        }
    }

    /**
     * 更新默认地址信息
     *
     * @param data
     */
    public void updateAddrView(AddrInfo data) {
        // Null shows the empty panel and an add icon; an address fills the panel and shows an edit
        // icon. The same button opens the picker in both cases.
        if (data == null) { //没有默认地址,需要新的
            llEmptyPanel.setVisibility(View.VISIBLE);
            rlAddrPanel.setVisibility(View.GONE);
            btnEdit.setBackgroundResource(R.mipmap.btn_add);
        } else {
            llEmptyPanel.setVisibility(View.GONE);
            rlAddrPanel.setVisibility(View.VISIBLE);
            btnEdit.setBackgroundResource(R.mipmap.btn_edit);
            tvUserName.setText(data.user_name);
            tvUserMobile.setText(data.mobile);
            // Area name and street address are joined with no separator.
            tvUserAddr.setText(data.area_name + data.address);
        }
    }

    @OnClick({R.id.btnSubmit, R.id.btnEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // A null adapter means the details never delivered a list.
                if (adapter == null) {
                    T.showShort("暂无娃娃");
                    return;
                }
                // The picked ids come back as one string; an empty string means nothing is
                // checked.
                String ids = adapter.getPickDoll();
                if (TextUtils.isEmpty(ids)) {
                    T.showShort("请选择娃娃");
                    return;
                }
                // Returns early when checkEditEmpty reports that the remarks box is empty.
                if (ViewUtil.checkEditEmpty(edRemarks, "请填写备注"))
                    return;
                presenter.submti(ids, edRemarks.getText().toString());
                break;
            case R.id.btnEdit:
                // The picker's answer comes back through onActivityResult under REQ_PICK_ADDR.
                startActivityForResult(new Intent(this, AddrSelectionActivity.class), REQ_PICK_ADDR);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other request code, leaves the current address unchanged.
        if (requestCode == REQ_PICK_ADDR && resultCode == RESULT_OK) {
            AddrInfo addr = (AddrInfo) data.getSerializableExtra("addr");
            // The address is stored on the presenter as well as shown, so the presenter holds the
            // picked address instead of the default one.
            presenter.shipAddr = addr;
            updateAddrView(addr);
        }
    }

    @Override
    public void onRecyclerItemClicked(BaseRecyclerAdapter parent, View view, int position) {
        // Flips the tapped doll's check, redraws the whole list, then counts the picks again.
        DollInfo item = adapter.getmData().get(position);
        item.isChecked = !item.isChecked;
        adapter.notifyDataSetChanged();
        int count = adapter.getPickedCount();
        // Example with yunFeeCount 3 under type 2: picking 3 dolls sets realYunFee to 0, and going
        // back to 2 restores yunFee. Under any other type the count is a minimum: 2 of 3 keeps
        // submit disabled, and 3 enables it.
        if (presenter.yunFeeType == 2) { //超过数量免运费
            if (count >= presenter.yunFeeCount) { //免运费
                presenter.realYunFee = 0;
            } else { //收费运费
                presenter.realYunFee = presenter.yunFee;
            }
            tvYunFee.setText(presenter.realYunFee + "个娃娃币");
        } else {
            if (count >= presenter.yunFeeCount) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }
}
