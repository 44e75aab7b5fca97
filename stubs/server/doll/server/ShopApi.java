// Stand-in for the game's backend server (not served): stored dolls and their exchange, delivery orders, addresses, recharge, CD keys, boxes, appeals and uploads.
package doll.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static doll.server.State.num;
import static doll.server.State.obj;
import static doll.server.State.str;

class ShopApi {

    private static final String[] ADDR_FIELDS = {"user_name", "mobile", "province_id", "city_id", "area_id", "area_name", "address", "is_default"};

    static Object call(String path, Req r) {
        State st = r.st;
        switch (path) {
            case "userinfo/wawalist":
                return dolls(st, r.user(), "1");
            case "userinfo/exchangelist":
                return dolls(st, r.user(), "34567");
            case "orderinfo/exchangeMoney":
            case "dollinfobybatch/exchangePoint": {
                JsonObject u = r.user(), rec = stored(r, r.s("game_log_id"));
                boolean coins = path.startsWith("orderinfo");
                State.put(rec, "status", coins ? 3 : 5, "is_exchange", 1);
                if (coins) st.coin(u, num(rec, "exchange_money"), "娃娃兑换娃娃币：" + str(rec, "room_name"));
                else st.point(u, num(rec, "exchange_point"), "娃娃兑换积分：" + str(rec, "room_name"));
                return Req.OK;
            }
            case "dollinfobybatch/dollBo": {
                JsonObject u = r.user(), rec = stored(r, r.s("game_log_id"));
                JsonArray fees = st.cfg.getAsJsonArray("luck_fees");
                int fee = fees.get(st.random.nextInt(fees.size())).getAsInt();
                rec.addProperty("status", fee > 0 ? 7 : 6);
                if (fee == 0) return "很遗憾，这次没有抽中大礼，再接再厉！";
                st.coin(u, fee, "拼手气奖励");
                return "恭喜您抽中" + fee + "娃娃币！";
            }
            case "orderinfo/orderDetails": {
                JsonObject u = r.user();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject d : dolls(st, u, "1")) {
                    if (r.i("log_id") == 0 || str(d, "id").equals(r.s("log_id"))) list.add(d);
                }
                return obj("yun_fee_type", st.cfg.get("yun_fee_type"), "yun_fee", st.cfg.get("yun_fee"), "count_limit", st.cfg.get("count_limit"),
                        "user_money", u.get("money"), "doll_list", list);
            }
            case "orderinfo/addOrderInfo": {
                JsonObject u = r.user();
                List<JsonObject> recs = new ArrayList<>();
                for (String id : r.s("game_log_id").split(",")) {
                    if (!id.trim().isEmpty()) recs.add(stored(r, id.trim()));
                }
                r.need(!recs.isEmpty(), "请选择娃娃");
                JsonObject addr = st.find("addresses", "id", r.s("address_id"));
                r.need(addr != null && num(addr, "user_id") == r.uid(), "请选择收货地址");
                int limit = num(st.cfg, "count_limit");
                int fee = num(st.cfg, "yun_fee");
                if (num(st.cfg, "yun_fee_type") == 1) r.need(recs.size() >= limit, "至少选择" + limit + "个娃娃才能发货");
                else if (recs.size() >= limit) fee = 0;
                r.need(num(u, "money") >= fee, "娃娃币不足，请充值");
                if (fee > 0) st.coin(u, -fee, "发货运费");
                StringBuilder names = new StringBuilder();
                for (JsonObject rec : recs) {
                    rec.addProperty("status", 2);
                    names.append(names.length() > 0 ? "、" : "").append(str(rec, "room_name"));
                }
                int id = st.nextId("orders");
                JsonObject o = st.add("orders", obj("id", "" + id, "order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                        "user_name", addr.get("user_name"), "mobile", addr.get("mobile"), "province_id", str(addr, "province_id"),
                        "address", str(addr, "area_name") + str(addr, "address"), "remarks", r.s("remarks"), "yun_fee", fee,
                        "express_company", "", "express_no", "", "express_remarks", "待发货", "order_goodsname", names.toString(),
                        "game_log_id", r.s("game_log_id"), "create_time", State.now(), "status", 1, "room_photo", recs.get(0).get("room_photo"),
                        "room_name", recs.get(0).get("room_name"), "all_count", recs.size(), "user_id", r.uid()));
                st.notice(u, "发货申请已提交", "订单" + str(o, "order_no") + "（" + names + "）将尽快为您发货。");
                return Req.OK;
            }
            case "orderinfo/list":
                return r.page(State.newest(st.where("orders", "user_id", r.user().get("id"))));
            case "useraddress/list":
                return r.page(st.where("addresses", "user_id", r.user().get("id")));
            case "useraddress/defaultAddress": {
                for (JsonObject a : st.where("addresses", "user_id", r.user().get("id"))) {
                    if (num(a, "is_default") == 1) return a;
                }
                return null;
            }
            case "useraddress/addUserAddress": {
                JsonObject u = r.user();
                r.need(!r.s("user_name").isEmpty(), "请输入姓名");
                r.need(r.s("mobile").length() == 11, "请输入正确的手机号");
                r.need(!r.s("area_name").isEmpty(), "请选择区域");
                r.need(!r.s("address").isEmpty(), "请输入详细地址");
                JsonObject a = st.add("addresses", obj("id", st.nextId("addresses"), "user_id", u.get("id"), "create_time", State.now()));
                edit(r, a);
                if (st.where("addresses", "user_id", r.uid()).size() == 1) makeDefault(st, a);
                return Req.OK;
            }
            case "useraddress/updateUserAddress": {
                JsonObject a = address(r);
                r.need(!r.f.containsKey("mobile") || r.s("mobile").length() == 11, "请输入正确的手机号");
                edit(r, a);
                return Req.OK;
            }
            case "useraddress/delete": {
                JsonObject a = address(r);
                st.db.getAsJsonArray("addresses").remove(a);
                List<JsonObject> left = st.where("addresses", "user_id", r.uid());
                if (num(a, "is_default") == 1 && !left.isEmpty()) makeDefault(st, left.get(0));
                return Req.OK;
            }
            case "provinceinfo/alllist":
                return st.db.get("provinces");
            case "roominfo/chargelist":
                return st.db.get("recharge_packages");
            case "dollinfobybatch/chargelist": {
                return obj("card_list", st.db.get("vip_cards"), "recharge_list", st.db.get("recharge_packages"),
                        "is_get_vip", st.vip(r.user()).get("is_get_vip"));
            }
            case "pay/getPayCertify": {
                JsonObject u = r.user();
                boolean vip = r.i("order_type") == 2;
                JsonObject pkg = st.find(vip ? "vip_cards" : "recharge_packages", "id", r.s("recharge_package_id"));
                r.need(pkg != null, "充值套餐不存在");
                String tradeNo = "PAY" + System.currentTimeMillis() + str(u, "id");
                String fee = str(pkg, vip ? "sale_fee" : "need_money");
                st.log("pay order " + tradeNo + " for user " + str(u, "id") + ": " + fee + " yuan, waiting for payment");
                String nonce = UUID.randomUUID().toString().replace("-", "");
                return obj("ali_charge", "app_id=doll-stand-in&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + fee
                                + "&subject=" + str(pkg, vip ? "vip_name" : "package_name"), "timeStamp", "" + System.currentTimeMillis() / 1000,
                        "packageValue", "Sign=WXPay", "partnerId", "doll-stand-in", "appId", "doll-stand-in", "nonceStr", nonce, "prepayId", tradeNo,
                        "sign", nonce.substring(0, 16));
            }
            case "rechargecard/addRechargeCard": {
                JsonObject u = r.user();
                r.need(!r.s("card_password").isEmpty(), "请输入福利码");
                JsonObject card = st.find("cdkeys", "code", r.s("card_password").toUpperCase());
                r.need(card != null, "福利码无效，请检查后重新输入");
                r.need(!State.has(card, "_used_by", r.uid()), "您已经使用过该福利码");
                State.mark(card, "_used_by", r.uid());
                st.coin(u, num(card, "fee"), "福利码兑换");
                return obj("get_fee", card.get("fee"));
            }
            case "boxinfo/list": {
                JsonObject u = r.user();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : st.list("boxes")) list.add(State.put(State.pub(b), "open_count", opened(st, u, b)));
                return obj("all_count", list.size(), "list", r.page(list));
            }
            case "boxinfo/addBoxInfo": {
                JsonObject u = r.user(), b = st.find("boxes", "id", r.s("box_id"));
                r.need(b != null, "宝箱不存在");
                r.need(opened(st, u, b) < num(b, "day_count"), "今日开启次数已用完");
                r.need(num(u, "point") >= num(b, "need_point"), "积分不足");
                st.point(u, -num(b, "need_point"), "开启" + str(b, "box_name"));
                JsonArray fees = b.getAsJsonArray("_fees");
                int fee = fees.get(st.random.nextInt(fees.size())).getAsInt();
                if (fee > 0) st.coin(u, fee, "开箱奖励：" + str(b, "box_name"));
                return obj("get_fee", fee);
            }
            case "dollappeal/list":
                return st.db.get("appeal_reasons");
            case "dollappeal/machineReasonList":
                return st.db.get("fault_reasons");
            case "dollappeal/addDollAppeal": {
                JsonObject rec = st.find("records", "id", r.s("game_log_id"));
                r.need(rec != null && num(rec, "user_id") == num(r.user(), "id"), "记录不存在");
                r.need(num(rec, "game_result") != 1, "抓中的记录无需申诉");
                r.need(num(rec, "is_appeal") == 0, "该记录已申诉，请耐心等待");
                r.need(!r.s("appeal_content").isEmpty(), "请选择申诉理由");
                rec.addProperty("is_appeal", 1);
                rec.addProperty("_appeal", r.s("appeal_content"));
                st.log("appeal for game " + str(rec, "id") + ": " + r.s("appeal_content"));
                return Req.OK;
            }
            case "file/upload":
                r.need(!r.s("_file").isEmpty(), "请选择上传的文件");
                return r.s("_file");
            default:
                return Req.NONE;
        }
    }

    private static List<JsonObject> dolls(State st, JsonObject u, String statuses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : State.newest(st.where("records", "user_id", str(u, "id")))) {
            if (num(rec, "game_result") == 1 && statuses.contains(str(rec, "status"))) list.add(st.dollInfo(rec));
        }
        return list;
    }

    private static JsonObject stored(Req r, String id) {
        JsonObject rec = r.st.find("records", "id", id);
        r.need(rec != null && num(rec, "user_id") == num(r.user(), "id") && num(rec, "game_result") == 1, "娃娃不存在");
        r.need(num(rec, "status") == 1, "该娃娃已兑换或发货");
        return rec;
    }

    private static JsonObject address(Req r) {
        String id = r.s("id").isEmpty() ? r.s("address_id") : r.s("id");
        JsonObject a = r.st.find("addresses", "id", id);
        r.need(a != null && num(a, "user_id") == num(r.user(), "id"), "地址不存在");
        return a;
    }

    private static void edit(Req r, JsonObject a) {
        for (String k : ADDR_FIELDS) {
            if (!r.f.containsKey(k)) continue;
            if (k.endsWith("_id") || k.equals("is_default")) a.addProperty(k, r.i(k));
            else a.addProperty(k, r.s(k));
        }
        if (num(a, "is_default") == 1) makeDefault(r.st, a);
    }

    private static void makeDefault(State st, JsonObject a) {
        for (JsonObject o : st.where("addresses", "user_id", str(a, "user_id"))) o.addProperty("is_default", o == a ? 1 : 0);
    }

    private static int opened(State st, JsonObject u, JsonObject b) {
        int n = 0;
        for (JsonObject o : st.where("point_logs", "user_id", str(u, "id"))) {
            if (str(o, "description").equals("开启" + str(b, "box_name")) && State.within(o, 1)) n++;
        }
        return n;
    }
}
