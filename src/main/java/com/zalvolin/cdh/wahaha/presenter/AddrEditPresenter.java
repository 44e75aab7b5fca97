/*
 * Backs AddrEditActivity. It holds the chosen province, city and area ids and the joined area
 * name, and builds the address form for a create or an update. showCityPicker leads into
 * pickProvince, pickCity and pickArea, and each step shows a list built from the level above and
 * passes the picked entry down. Only the last pick writes the public fields and updates the
 * activity's labels, so cancelling midway keeps the previous selection. Both save paths share
 * saveCallback.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.AreaInfo;
import com.zalvolin.cdh.wahaha.network.bean.CityInfo;
import com.zalvolin.cdh.wahaha.network.bean.ProvinceInfo;
import com.zalvolin.cdh.wahaha.ui.AddrEditActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves a new or edited address, and picks the area in three steps: province, city, area. The
 * region tree is loaded once and kept.
 */
public class AddrEditPresenter extends BasePresenter<AddrEditActivity> {
    /**
     * These stay 0 and null until pickArea or a caller sets them. createRequest sends them as they
     * are, so a save before any pick sends ids of "0" and a null area name.
     */
    public int provinceId;
    public int cityId;
    public int areaId;
    public String areaName;
    private List<ProvinceInfo> provinces;

    /**
     * One callback object serves both add and update. On success it finishes the screen only if
     * the presenter is still attached.
     */
    private HttpResultCallback<Object> saveCallback = new HttpResultCallback<Object>() {
        @Override
        public void onStart() {}

        @Override
        public void onCompleted() {
            T.showShort("保存成功");
            if (isAttached()) {
                getContext().finish();
            }
        }

        @Override
        public void onError(Throwable e) {
            T.showShort(e.getMessage());
        }

        @Override
        public void onNext(Object o) {}
    };

    public void addAddr(String name, String mobile, String address, boolean isDefault) {
        Map<String, String> req = createRequest(name, mobile, address, isDefault);
        MySubcriber s = new MySubcriber<>(getContext(), saveCallback, req, true, "保存中");
        ApiInterface.createAddr(req, s);
    }

    public void updateAddr(int id, String name, String mobile, String address, boolean isDefault) {
        Map<String, String> req = createRequest(name, mobile, address, isDefault);
        // An update is the add request plus the record id.
        req.put("id", "" + id);
        MySubcriber s = new MySubcriber<>(getContext(), saveCallback, req, true, "保存中");
        ApiInterface.updateAddr(req, s);
    }

    private Map<String, String> createRequest(String name, String mobile, String address, boolean isDefault) {
        Map<String, String> req = new HashMap<>();
        req.put("user_name", name);
        req.put("mobile", mobile);
        req.put("address", address);
        req.put("province_id", "" + provinceId);
        req.put("city_id", "" + cityId);
        req.put("area_id", "" + areaId);
        req.put("area_name", areaName);
        // The flag is sent as "1" or "0".
        req.put("is_default", isDefault ? "1" : "0");
        return req;
    }

    public void showCityPicker() {
        // When the provinces are cached, the picker opens at once and no request is sent.
        if (provinces != null) {
            pickProvince();
            return;
        }
        HttpResultCallback<List<ProvinceInfo>> callback = new HttpResultCallback<List<ProvinceInfo>>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(List<ProvinceInfo> data) {
                // The list is stored even when the view has gone, so the next showCityPicker skips
                // the fetch.
                provinces = data;
                if (isAttached()) {
                    pickProvince();
                }
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, new HashMap<String, String>(), true, "加载中");
        ApiInterface.getAllAddr(s.req, s);
    }

    private void pickProvince() {
        // Dialog items are built in list order, so the index which from the dialog selects the
        // same entry in provinces.
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).province_name;
        }
        showList("选择省份", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickCity(provinces.get(which));
            }
        });
    }

    private void pickCity(final ProvinceInfo province) {
        // The same index mapping holds for cities, taken from the chosen province's city_list.
        String[] names = new String[province.city_list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = province.city_list.get(i).city_name;
        }
        showList("选择城市", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pickArea(province, province.city_list.get(which));
            }
        });
    }

    private void pickArea(final ProvinceInfo province, final CityInfo city) {
        String[] names = new String[city.area_list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = city.area_list.get(i).area_name;
        }
        showList("选择区县", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AreaInfo area = city.area_list.get(which);
                provinceId = province.id;
                cityId = city.id;
                areaId = area.id;
                // areaName joins the three names with no separator; for example, province A, city
                // B and area C give "ABC".
                areaName = province.province_name + city.city_name + area.area_name;
                // The view receives the three names separately rather than the joined areaName.
                getContext().updateCityView(province.province_name, city.city_name, area.area_name);
            }
        });
    }

    /**
     * A dialog built with setItems closes after a pick, so each step replaces the previous dialog
     * with the next one.
     */
    private void showList(String title, String[] names, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setItems(names, listener)
                .show();
    }
}
