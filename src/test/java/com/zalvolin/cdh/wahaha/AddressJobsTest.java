/*
 * Drives the address and delivery screens end to end and checks screen texts, toasts and the
 * server's request log. The helpers here compose the inherited ones. addAddress opens the edit
 * form from the list, fills it, picks an area and saves it. pickNewAddress goes from the delivery
 * screen through the list and hands the chosen row back as an activity result. Each test logs in
 * with its own phone number.
 */
package com.zalvolin.cdh.wahaha;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.ui.AddrEditActivity;
import com.zalvolin.cdh.wahaha.ui.AddrSelectionActivity;
import com.zalvolin.cdh.wahaha.ui.MyDollsActivity;
import com.zalvolin.cdh.wahaha.ui.SubmitOrderActivity;
import com.zalvolin.cdh.wahaha.ui.fragment.DollSentFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses (list, add with the city picker, edit, default, delete) and requesting delivery of stored dolls. */
public class AddressJobsTest extends MineAreaBase {

    /**
     * Fills the three form fields; the mobile number is a parameter so tests can enter an invalid
     * one.
     */
    static void type(AddrEditActivity edit, String name, String mobile, String addr) {
        ((EditText) edit.findViewById(R.id.edUserName)).setText(name);
        ((EditText) edit.findViewById(R.id.edUserMobile)).setText(mobile);
        ((EditText) edit.findViewById(R.id.edAddr)).setText(addr);
    }

    /**
     * Opens the area picker and answers its three steps by index: province, then city, then
     * district, each identified by the step's title.
     */
    static void pickArea(AddrEditActivity edit, int province, int city, int area) {
        edit.findViewById(R.id.tvPickCity).performClick();
        choose("选择省份", province);
        choose("选择城市", city);
        choose("选择区县", area);
    }

    /**
     * Taps the top-right save action on the form.
     */
    static void ok(AddrEditActivity edit) {
        edit.findViewById(R.id.base_top_right).performClick();
        waitFor(() -> true);
    }

    /** "+" on the address list, the form filled in, saved, and back on the list. */
    static void addAddress(ActivityController<AddrSelectionActivity> list, String name, String addr, int city) {
        list.get().findViewById(R.id.base_top_right).performClick();
        AddrEditActivity edit = next(list.get());
        type(edit, name, "13800138000", addr);
        pickArea(edit, 0, city, 0);
        ok(edit);
        toast("保存成功");
        assertTrue(edit.isFinishing());
        comeBack(list);
    }

    /** On the delivery screen: "选择" opens the address list, a new address is added there and picked. */
    static void pickNewAddress(SubmitOrderActivity order) {
        order.findViewById(R.id.btnEdit).performClick();
        // The list is launched with the exact intent the delivery screen requested, so any extras
        // it set reach the list.
        ShadowActivity.IntentForResult req = shadowOf(order).getNextStartedActivityForResult();
        ActivityController<AddrSelectionActivity> list = launch(AddrSelectionActivity.class, req.intent);
        addAddress(list, "王五", "科技园1号", 0);
        // Tapping the new row picks it and finishes the list. Its result code and intent are then
        // fed back to the delivery screen by hand, since the two activities run under separate
        // controllers.
        row(rows(list.get(), R.id.rvData, 1), 0).performClick();
        assertTrue(list.get().isFinishing());
        shadowOf(order).receiveResult(req.intent, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
    }

    @Test
    public void addAddressWithTheCityPicker() {
        login("13900004301");
        ActivityController<AddrSelectionActivity> c = launch(AddrSelectionActivity.class, null);
        // A fresh user starts with an empty list.
        rows(c.get(), R.id.rvData, 0);
        c.get().findViewById(R.id.base_top_right).performClick();
        AddrEditActivity edit = next(c.get());
        type(edit, "王五", "13800138000", "天河路1号");
        pickArea(edit, 0, 1, 0);
        // Indexes 0, 1, 0 give this province, city and district text.
        assertEquals("广东省广州市天河区", ((TextView) edit.findViewById(R.id.tvPickCity)).getText().toString());
        ok(edit);
        toast("保存成功");
        assertTrue(edit.isFinishing());

        comeBack(c);
        RecyclerView list = rows(c.get(), R.id.rvData, 1);
        // Row texts in order: name, mobile, area plus street, default label, edit, delete; a
        // user's first address is shown as the default.
        assertEquals(Arrays.asList("王五", "13800138000", "广东省广州市天河区天河路1号", "默认地址", "编辑", "删除"), texts(row(list, 0)));
    }

    @Test
    public void addressFormRefusesMistakes() {
        int id = login("13900004302");
        AddrEditActivity edit = start(AddrEditActivity.class, null);
        // Each step corrects one more field, so each refusal names the first field still wrong. In
        // order these are an empty name, an empty mobile, a ten-digit mobile, a street of only a
        // space, and finally no area picked.
        String[][] steps = {{"", "", ""}, {"王五", "", ""}, {"王五", "1380013800", ""}, {"王五", "13800138000", " "},
                {"王五", "13800138000", "天河路1号"}};
        String[] refusals = {"请输入姓名", "请输入联系电话", "请输入正确的手机号", "请输入详细地址", "请选择区域"};
        for (int i = 0; i < steps.length; i++) {
            type(edit, steps[i][0], steps[i][1], steps[i][2]);
            ok(edit);
            // Only the latest toast is read, so each step must raise a new one.
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
        // Nothing reached the server's add-address endpoint for this user.
        assertFalse(server.log().contains("useraddress/addUserAddress user=" + id));
    }

    @Test
    public void editDefaultAndDeleteAddresses() {
        login("13900004303");
        ActivityController<AddrSelectionActivity> c = launch(AddrSelectionActivity.class, null);
        // The first address added becomes the default and stays in row 0; the second shows "设为默认".
        addAddress(c, "王五", "天河路1号", 1);
        addAddress(c, "赵六", "深南大道2号", 0);
        RecyclerView list = rows(c.get(), R.id.rvData, 2);
        assertEquals("默认地址", texts(row(list, 0)).get(3));
        assertEquals("设为默认", texts(row(list, 1)).get(3));

        // The default is moved to row 1. A newly started list then shows the same order, with the
        // default label now on row 1.
        row(list, 1).findViewById(R.id.btnAddrDefault).performClick();
        toast("设置成功");
        AddrSelectionActivity reopened = start(AddrSelectionActivity.class, null);
        RecyclerView fresh = rows(reopened, R.id.rvData, 2);
        assertEquals("设为默认", texts(row(fresh, 0)).get(3));
        assertEquals("默认地址", texts(row(fresh, 1)).get(3));

        // Editing row 0 reopens the form with its saved name and area.
        row(list, 0).findViewById(R.id.btnAddrEdit).performClick();
        AddrEditActivity edit = next(c.get());
        assertEquals("王五", ((EditText) edit.findViewById(R.id.edUserName)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) edit.findViewById(R.id.tvPickCity)).getText().toString());
        ((EditText) edit.findViewById(R.id.edUserName)).setText("王小五");
        ok(edit);
        toast("保存成功");
        comeBack(c);
        RecyclerView edited = rows(c.get(), R.id.rvData, 2);
        // waitFor, because the list refreshes after returning; the edited address keeps row 0 but
        // no longer carries the default label.
        waitFor(() -> texts(row(edited, 0)).equals(Arrays.asList("王小五", "13800138000", "广东省广州市天河区天河路1号", "设为默认", "编辑", "删除")));

        // Deleting row 1, the current default, leaves one address, which is then shown as the
        // default again.
        row(edited, 1).findViewById(R.id.btnAddrDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该地址吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        View left = row(rows(c.get(), R.id.rvData, 1), 0);
        assertEquals(Arrays.asList("王小五", "13800138000", "广东省广州市天河区天河路1号", "默认地址", "编辑", "删除"), texts(left));
        // Each action button must be at least as tall as its padding plus its laid-out text, so
        // the label is not clipped.
        for (int id : new int[]{R.id.btnAddrEdit, R.id.btnAddrDelete}) {
            TextView b = left.findViewById(id);
            assertTrue(b.getHeight() >= b.getPaddingTop() + b.getLayout().getHeight() + b.getPaddingBottom());
        }
    }

    @Test
    public void requestDeliveryOfAStoredDoll() {
        int id = login("13900004304");
        // With no stored dolls the delivery screen toasts and finishes at once.
        SubmitOrderActivity none = start(SubmitOrderActivity.class, null);
        toast("暂无待发货娃娃");
        assertTrue(none.isFinishing());

        // After play(1), exactly one doll waits for delivery, as the single row shows.
        play(1);
        SubmitOrderActivity order = start(SubmitOrderActivity.class, null);
        RecyclerView dolls = rows(order, R.id.rvData, 1);
        // The empty address panel stays visible until an address is picked.
        assertEquals(View.VISIBLE, order.findViewById(R.id.llEmptyPanel).getVisibility());
        // One doll costs 10.0 coins of freight, with the note that two dolls ship free.
        assertTrue(shown(order).containsAll(Arrays.asList("皮卡丘公仔", "x1", "满2个娃娃包邮", "10.0个娃娃币")));
        pickNewAddress(order);
        assertEquals(View.GONE, order.findViewById(R.id.llEmptyPanel).getVisibility());
        assertTrue(shown(order).containsAll(Arrays.asList("王五", "13800138000", "广东省深圳市南山区科技园1号")));

        // Tapping the row checks its box; with one doll selected the freight stays 10.0.
        row(dolls, 0).performClick();
        assertTrue(((CheckBox) row(dolls, 0).findViewById(R.id.cbItemSelection)).isChecked());
        assertTrue(shown(order).contains("10.0个娃娃币"));
        order.findViewById(R.id.btnSubmit).performClick();
        // With a doll and an address set, an empty remark is the remaining refusal.
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) order.findViewById(R.id.edRemarks)).setText("请尽快发货");
        order.findViewById(R.id.btnSubmit).performClick();
        toast("您的娃娃，我们将尽快打包发货，请耐心等待");
        assertTrue(order.isFinishing());
        // The order request carried the remark and a freight of 10.0.
        assertTrue(server.log().contains("remarks=请尽快发货, yun_fee=10.0} -> 0"));

        MyDollsActivity mine = start(MyDollsActivity.class, null);
        rows(mine, R.id.rvData, 0);
        mine.findViewById(R.id.rbDollSent).performClick();
        RecyclerView sent = rows(mine, R.id.base_recycler_view, 1);
        assertTrue(texts(row(sent, 0)).contains("商品：皮卡丘公仔"));
        ((DollSentFragment) mine.getSupportFragmentManager().findFragmentById(R.id.flContainer)).onLoadMore();
        toast("已无更多数据");
        assertEquals(1, sent.getAdapter().getItemCount());
    }

    @Test
    public void deliveryNeedsDollsAddressRemarkAndFreight() {
        login("13900004305");
        play(1);
        play(3);
        play(3);
        for (int i = 0; i < 4; i++) call(ApiInterface::startGame, "room_id", "5", "money_type", "1");
        call(ApiInterface::startGame, "room_id", "3", "money_type", "1");
        call(ApiInterface::notifyGameOver, "room_id", "5");
        call(ApiInterface::notifyGameOver, "room_id", "3");

        SubmitOrderActivity order = start(SubmitOrderActivity.class, null);
        RecyclerView dolls = rows(order, R.id.rvData, 2);
        // Two dolls are listed, and the test waits for the balance field to read 6 before
        // submitting.
        waitFor(() -> UserInfoManager.getUserInfo().money == 6);
        ((EditText) order.findViewById(R.id.edRemarks)).setText("周末送达");
        order.findViewById(R.id.btnSubmit).performClick();
        // The remark is filled, so the checks come out as dolls first, then address.
        assertEquals("请选择娃娃", ShadowToast.getTextOfLatestToast());
        settle();
        row(dolls, 0).performClick();
        order.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        settle();

        pickNewAddress(order);
        order.findViewById(R.id.btnSubmit).performClick();
        assertEquals("娃娃币不足，请充值", ShadowToast.getTextOfLatestToast());
        // The shortfall opens a popup listing a 60-coin option; closing it must not place an
        // order.
        waitFor(() -> popup().isShowing() && texts(popup().getContentView()).contains("60金币"));
        popup().getContentView().findViewById(R.id.btnClose).performClick();
        settle();
        assertFalse(server.log().contains("orderinfo/addOrderInfo user=" + UserInfoManager.getUserId()));

        // A second selected doll reaches the two-doll free-shipping rule, so freight drops from
        // 10.0 to 0.0 and the balance of 6 is enough.
        row(dolls, 1).performClick();
        assertTrue(shown(order).contains("0.0个娃娃币"));
        order.findViewById(R.id.btnSubmit).performClick();
        toast("您的娃娃，我们将尽快打包发货，请耐心等待");
        // The order went through with the remark and zero freight.
        assertTrue(server.log().contains("remarks=周末送达, yun_fee=0.0} -> 0"));
    }
}
