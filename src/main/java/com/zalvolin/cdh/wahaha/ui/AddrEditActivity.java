/*
 * Lets the user add a new shipping address or edit one passed in under the "data" extra. A null
 * extra means add mode; otherwise the form is filled from the AddrInfo, and its region ids are
 * copied into the presenter. The confirm button in the top bar checks the fields in order and
 * stops at the first problem. It then calls presenter.addAddr or updateAddr. The region is picked
 * through presenter.showCityPicker, and the result is shown with updateCityView.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;
import com.zalvolin.cdh.wahaha.presenter.AddrEditPresenter;

public class AddrEditActivity extends BasePActivity<AddrEditActivity, AddrEditPresenter> {


    @BindView(R.id.edUserName)
    EditText edUserName;
    @BindView(R.id.edUserMobile)
    EditText edUserMobile;
    @BindView(R.id.tvPickCity)
    TextView tvPickCity;
    @BindView(R.id.edAddr)
    EditText edAddr;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    /**
     * Null in add mode; in edit mode its id picks which address updateAddr changes.
     */
    private AddrInfo addrInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_edit);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected AddrEditPresenter createPresenter() {
        return new AddrEditPresenter();
    }

    public void init() {
        // getSerializableExtra returns null when no extra was sent, which selects add mode.
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("data");
        initTopBar("收货地址");
        setRightImageButton(R.mipmap.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkEditEmpty returns true when the field is empty, which ends the check here
                // with the given message.
                if (ViewUtil.checkEditEmpty(edUserName, "请输入姓名"))
                    return;
                if (ViewUtil.checkEditEmpty(edUserMobile, "请输入联系电话"))
                    return;
                // Only the length is checked, so a 10-digit number is rejected while any 11
                // characters pass.
                if (edUserMobile.getText().length() != 11) {
                    T.showShort("请输入正确的手机号");
                    return;
                }
                if (ViewUtil.checkEditEmpty(edAddr, "请输入详细地址"))
                    return;
                // The region is checked through the shown text, which is set by setupView or
                // updateCityView.
                if (TextUtils.isEmpty(tvPickCity.getText().toString())) {
                    T.showShort("请选择区域");
                    return;
                }
                // Region ids are not passed here; the presenter keeps them itself, filled by
                // setupView or its city picker.
                if (addrInfo == null) {
                    presenter.addAddr(edUserName.getText().toString(), edUserMobile.getText().toString(), edAddr.getText().toString(), cbDefault.isChecked());
                } else {
                    presenter.updateAddr(addrInfo.id, edUserName.getText().toString(), edUserMobile.getText().toString(), edAddr.getText().toString(), cbDefault.isChecked());
                }
            }
        });
        // Runs after the top bar is set up; it does nothing in add mode.
        setupView(addrInfo);
    }

    public void setupView(AddrInfo data) {
        if (data != null) {
            edUserName.setText(data.user_name);
            edUserMobile.setText(data.mobile);
            tvPickCity.setText(data.area_name);
            edAddr.setText(data.address);
            // Only is_default == 1 ticks the box; any other value leaves it unchecked.
            cbDefault.setChecked(data.is_default == 1 ? true : false);
            // Copying the stored region into the presenter lets an edit with an unchanged region
            // submit the same ids.
            presenter.provinceId = data.province_id;
            presenter.cityId = data.city_id;
            presenter.areaId = data.area_id;
            presenter.areaName = data.area_name;
        }
    }

    public void updateCityView(String province, String city, String area) {
        // Joined with no separator: province "A", city "B" and area "C" display as "ABC".
        tvPickCity.setText(province + city + area);
    }


    @OnClick(R.id.tvPickCity)
    public void onViewClicked() {
        presenter.showCityPicker();
    }
}
