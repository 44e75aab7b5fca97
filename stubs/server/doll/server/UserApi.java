// Stand-in for the game's backend server (not served): accounts (SMS and third-party login), profile, logs, sign-in, tasks, VIP, medals, invite codes, notices and app settings.
package doll.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static doll.server.State.num;
import static doll.server.State.obj;
import static doll.server.State.str;

class UserApi {

    private static final String[] MEDAL_KINDS = {"", "play", "recharge", "catch"};

    static Object call(String path, Req r) {
        State st = r.st;
        switch (path) {
            case "userinfo/sendsms": {
                String mobile = r.s("mobile");
                r.need(mobile.matches("1\\d{10}"), "请输入正确的手机号");
                String id = "" + ++st.smsSent;
                String code = String.format("%06d", st.random.nextInt(1000000));
                st.sms.put(id, new String[]{mobile, code});
                st.log("SMS to " + mobile + ": code " + code + " (msg_id " + id + ")");
                return id;
            }
            case "userinfo/login": {
                String mobile = r.s("mobile");
                r.need(mobile.matches("1\\d{10}"), "请输入正确的手机号");
                String[] sent = st.sms.get(r.s("msg_id"));
                r.need(sent != null && sent[0].equals(mobile), "请先获取验证码");
                r.need(sent[1].equals(r.s("msg_code")), "验证码错误，请重新输入");
                st.sms.remove(r.s("msg_id"));
                JsonObject u = st.find("users", "mobile", mobile);
                int first = u == null ? 1 : 0;
                if (u == null) u = st.newUser(mobile, "玩家" + mobile.substring(7), "", 1, "", 0);
                u.addProperty("login_time", State.now());
                return st.login(u, first);
            }
            case "userinfo/login3rd": {
                r.need(!r.s("band_id").isEmpty() && r.i("band_type") > 0, "登录信息不完整，请重试");
                JsonObject u = null;
                for (JsonObject o : st.where("users", "band_id", r.s("band_id"))) {
                    if (num(o, "band_type") == r.i("band_type")) u = o;
                }
                int first = u == null ? 1 : 0;
                if (u == null) u = st.newUser("", r.s("nick_name"), r.s("user_photo"), r.i("band_type"), r.s("band_id"), r.i("sex"));
                u.addProperty("login_time", State.now());
                return st.login(u, first);
            }
            case "userinfo/details":
                return st.login(r.user(), 0);
            case "userinfo/updateUserInfo": {
                JsonObject u = r.user();
                if (!r.s("nick_name").isEmpty()) u.addProperty("nick_name", r.s("nick_name"));
                if (!r.s("user_photo").isEmpty()) u.addProperty("user_photo", r.s("user_photo"));
                if (!r.s("sex").isEmpty()) u.addProperty("sex", r.i("sex"));
                return Req.OK;
            }
            case "userinfo/moneylist":
                return r.page(State.newest(st.where("coin_logs", "user_id", r.user().get("id"))));
            case "userpointlog/list": {
                JsonObject u = r.user();
                return obj("list", r.page(State.newest(st.where("point_logs", "user_id", str(u, "id")))), "point", u.get("point"));
            }
            case "userinfo/usersign":
            case "dollinfobybatch/usersign":
                return sign(st, r.user());
            case "userinfo/getsign":
            case "dollinfobybatch/getsign": {
                JsonObject u = r.user();
                int last = num(u, "_last_sign");
                r.need(last != State.today(), "今天已经签到过了");
                int count = last == State.today() - 1 ? num(u, "_sign_count") + 1 : 1;
                u.addProperty("_last_sign", State.today());
                u.addProperty("_sign_count", count);
                st.coin(u, st.cfg.getAsJsonArray("sign_rewards").get((count - 1) % 7).getAsInt(), "签到奖励");
                return Req.OK;
            }
            case "dollinfobybatch/renwulist": {
                JsonObject u = r.user();
                JsonArray list = new JsonArray();
                for (JsonObject t : st.list("tasks")) list.add(task(st, u, t));
                return list;
            }
            case "dollinfobybatch/getRenwu": {
                JsonObject u = r.user();
                JsonObject t = st.find("tasks", "id", r.s("renwu_id"));
                r.need(t != null, "任务不存在");
                int status = num(task(st, u, t), "status");
                r.need(status != 1, "该任务奖励已领取");
                r.need(status == 2, "任务尚未完成");
                State.mark(u, "_tasks", State.today() + "-" + str(t, "id"));
                st.coin(u, num(t, "money"), "任务奖励：" + str(t, "content"));
                return Req.OK;
            }
            case "dollinfobybatch/vipCheck":
                return st.vip(r.user());
            case "dollinfobybatch/getVip": {
                JsonObject u = r.user();
                JsonObject vip = st.vip(u);
                r.need(num(vip, "is_get_vip") != 0, "您还不是VIP会员");
                r.need(num(vip, "is_get_vip") == 1, "您的VIP已过期");
                r.need(num(vip, "is_get") == 0, "今日VIP奖励已领取");
                u.addProperty("_vip_got", State.today());
                st.coin(u, num(vip, "vip_money"), "VIP每日奖励");
                return Req.OK;
            }
            case "usermedal/list": {
                JsonObject u = r.user();
                JsonObject o = new JsonObject();
                for (int type = 1; type <= 3; type++) {
                    JsonArray list = new JsonArray();
                    JsonObject best = null, next = null;
                    for (JsonObject m : st.where("medals", "type", type)) {
                        JsonObject medal = medal(st, u, m);
                        list.add(medal);
                        if (num(medal, "status") == 2) best = medal;
                        if (num(medal, "status") == 0 && next == null) next = medal;
                    }
                    State.put(o, MEDAL_KINDS[type] + "_list", list, MEDAL_KINDS[type] + "_medal", obj("medal_name", best == null ? "" : str(best, "medal_name"),
                            "icon", best == null ? "" : str(best, "icon"), "next_level_count", next == null ? 0 : num(next, "min_count") - count(st, u, type)));
                }
                return o;
            }
            case "usermedal/getMedal": {
                JsonObject u = r.user();
                JsonObject m = st.find("medals", "id", r.s("medal_id"));
                r.need(m != null, "勋章不存在");
                int status = num(medal(st, u, m), "status");
                r.need(status != 2, "该勋章已领取");
                r.need(status == 1, "尚未达到领取条件");
                State.mark(u, "_medals", str(m, "id"));
                st.coin(u, num(m, "get_fee"), "勋章奖励：" + str(m, "medal_name"));
                return Req.OK;
            }
            case "usermedal/userDetails": {
                JsonObject u = st.user(r.i("look_user_id"));
                r.need(u != null, "用户不存在");
                JsonObject o = obj("user_info", State.pub(u));
                for (int type = 1; type <= 3; type++) {
                    JsonObject best = null;
                    for (JsonObject m : st.where("medals", "type", type)) {
                        if (State.has(u, "_medals", str(m, "id"))) best = medal(st, u, m);
                    }
                    o.add(MEDAL_KINDS[type] + "_medal", best);
                }
                return o;
            }
            case "userinfo/shareCode": {
                JsonObject u = r.user();
                String code = r.s("share_code").toUpperCase();
                r.need(!code.isEmpty(), "请输入邀请码");
                JsonObject p = st.find("users", "share_code", code);
                r.need(p != null, "邀请码不存在");
                r.need(p != u, "不能填写自己的邀请码");
                r.need(num(u, "parent_id") == 0, "您已经填写过邀请码");
                u.addProperty("parent_id", num(p, "id"));
                int money = num(st.cfg, "share_money");
                st.coin(u, money, "填写邀请码奖励");
                if (st.earned(p, "邀请好友奖励", 3) + money <= num(st.cfg, "max_get_money")) st.coin(p, money, "邀请好友奖励");
                return Req.OK;
            }
            case "noticeinfo/list": {
                List<JsonObject> all = st.notices(r.uid());
                JsonObject u = st.user(r.uid());
                if (u != null) u.addProperty("_read", all.size());
                return r.page(State.newest(all));
            }
            case "versioninfo/list":
                return st.db.get("version");
            case "usermedal/configlist":
                return st.db.get("configs");
            case "dollinfobybatch/getWapContent": {
                String content = str(st.db.getAsJsonObject("wap_content"), r.s("key"));
                r.need(!content.isEmpty(), "内容不存在");
                return obj("content", content);
            }
            default:
                return Req.NONE;
        }
    }

    private static JsonObject sign(State st, JsonObject u) {
        int last = num(u, "_last_sign");
        int count = last >= State.today() - 1 ? num(u, "_sign_count") : 0;
        int done = last == State.today() ? (count - 1) % 7 + 1 : count % 7;
        JsonArray list = new JsonArray();
        JsonArray rewards = st.cfg.getAsJsonArray("sign_rewards");
        for (int i = 0; i < rewards.size(); i++) {
            list.add(obj("id", i + 1, "dayCount", i + 1, "money", rewards.get(i).getAsString(), "status", i < done ? 1 : 0));
        }
        return obj("is_sign", last == State.today() ? 1 : 0, "money", str(u, "money"), "sign_count", count, "sign_list", list);
    }

    /** status 0 unfinished, 2 claimable, 1 claimed today; count = progress today */
    private static JsonObject task(State st, JsonObject u, JsonObject t) {
        int done = 0;
        String kind = str(t, "_kind");
        if (kind.equals("sign")) {
            done = num(u, "_last_sign") == State.today() ? 1 : 0;
        } else {
            for (JsonObject rec : st.where("records", "user_id", str(u, "id"))) {
                if (State.within(rec, 1) && (kind.equals("play") || num(rec, "game_result") == 1)) done++;
            }
        }
        return State.put(State.pub(t), "count", done,
                "status", State.has(u, "_tasks", State.today() + "-" + str(t, "id")) ? 1 : done >= num(t, "_need") ? 2 : 0);
    }

    private static int count(State st, JsonObject u, int type) {
        return type == 1 ? num(u, "play_count") : type == 3 ? num(u, "catch_count") : st.earned(u, "充值", 3);
    }

    /** status 0 unreached, 1 claimable, 2 claimed */
    private static JsonObject medal(State st, JsonObject u, JsonObject m) {
        return State.put(State.pub(m), "status",
                State.has(u, "_medals", str(m, "id")) ? 2 : count(st, u, num(m, "type")) >= num(m, "min_count") ? 1 : 0);
    }
}
