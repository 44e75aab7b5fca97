// Stand-in for the game's backend server (not served): dolls, rooms and the claw machine game loop, game records, ranks and banners.
package doll.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static doll.server.State.num;
import static doll.server.State.obj;
import static doll.server.State.str;

class GameApi {

    static Object call(String path, Req r) {
        State st = r.st;
        switch (path) {
            case "dollinfobybatch/list":
            case "dollinfo/list":
            case "roominfo/list": {
                JsonArray list = new JsonArray();
                for (JsonObject d : st.list("dolls")) {
                    if (r.i("batch_id") == 0 || num(d, "_batch_id") == r.i("batch_id")) list.add(st.doll(d));
                }
                return obj("list", list, "flag", "0");
            }
            case "dollinfobybatch/batchList":
                return st.db.get("batches");
            case "dollinfo/roomlist": {
                r.need(st.find("dolls", "id", r.s("doll_id")) != null, "娃娃不存在");
                JsonArray list = new JsonArray();
                for (JsonObject room : st.where("rooms", "doll_id", r.s("doll_id"))) list.add(st.room(room));
                return obj("token", st.cfg.get("ez_token"), "key", st.cfg.get("ez_key"), "room_list", list);
            }
            case "roominfo/join": {
                JsonObject u = r.user(), room = r.room();
                r.need(num(room, "room_status") != 0, "房间维护中");
                JsonArray spect = room.getAsJsonArray("_spect");
                if (!spect.contains(u.get("id"))) spect.add(u.get("id"));
                State.inc(room, "all_join_count", 1);
                State.inc(room, "today_join_count", 1);
                return st.room(room);
            }
            case "roominfo/leave": {
                JsonObject u = r.user(), room = r.room();
                room.getAsJsonArray("_spect").remove(u.get("id"));
                if (num(room, "_player") == r.uid()) room.addProperty("_player", 0);
                return Req.OK;
            }
            case "roominfo/update": {
                JsonObject room = r.room();
                r.need(!r.s("img_url").isEmpty(), "图片地址为空");
                room.addProperty("room_photo", r.s("img_url"));
                return Req.OK;
            }
            case "room/checkUser": {
                JsonObject room = r.room();
                int player = st.holder(room);
                JsonObject o = obj("type", player == 0 ? 6 : 3, "game_result", -1, "loopTime", 2, "room_model", room.get("room_model"),
                        "need_point", room.get("need_point"), "room_money", room.get("need_money"));
                if (player != 0) {
                    o.add("userInfo", State.player(st.user(player)));
                    if (r.s("room_game_log_id").equals(str(room, "_log")) && num(room, "_result") != -1) {
                        o.addProperty("game_result", num(room, "_result"));
                        room.addProperty("_player", 0);
                    }
                }
                return o;
            }
            case "machine/startGame":
            case "machine/restartGame": {
                JsonObject u = r.user(), room = r.room();
                r.need(num(room, "room_status") != 0, "机器维护中，请换个房间");
                int player = st.holder(room);
                r.need(player == 0 || player == r.uid(), "机器正在被使用，请稍后再试");
                boolean points = r.i("money_type") == 2;
                if (points) {
                    r.need(num(u, "point") >= num(room, "need_point"), "积分不足");
                    st.point(u, -num(room, "need_point"), "游戏消耗：" + str(room, "room_name"));
                } else {
                    r.need(num(u, "money") >= num(room, "need_money"), "娃娃币不足，请充值");
                    st.coin(u, -num(room, "need_money"), "游戏消耗：" + str(room, "room_name"));
                }
                State.inc(u, "play_count", 1);
                int id = st.nextId("records");
                st.add("records", obj("id", id, "user_id", u.get("id"), "room_id", room.get("id"), "room_name", room.get("room_name"),
                        "game_result", 0, "money", points ? 0 : num(room, "need_money"), "room_photo", room.get("room_photo"), "status", 0,
                        "nick_name", u.get("nick_name"), "exchange_point", room.get("_exchange_point"), "exchange_money", room.get("exchange_money"),
                        "video_url", "", "user_photo", u.get("user_photo"), "is_exchange", 0, "is_appeal", 0, "account", u.get("account"),
                        "create_time", State.now(), "_doll_id", room.get("doll_id")));
                State.put(room, "_player", r.uid(), "_log", "" + id, "_result", -1, "_since", System.currentTimeMillis() / 1000);
                st.log("game " + id + ": user " + r.uid() + " plays room " + str(room, "id") + (points ? " with points" : " with coins"));
                return obj("room_game_log_id", "" + id, "file_name", "game_" + id, "token", UUID.randomUUID().toString().replace("-", ""));
            }
            case "machine/catchPress": {
                JsonObject u = r.user(), room = r.room();
                r.need(st.holder(room) == r.uid() && num(room, "_result") == -1, "当前没有进行中的游戏");
                JsonObject rec = st.find("records", "id", str(room, "_log"));
                String pattern = str(st.cfg, "win_pattern");
                int n = num(u, "_catches");
                u.addProperty("_catches", n + 1);
                boolean win = pattern.charAt(n % pattern.length()) == '1';
                rec.addProperty("game_result", win ? 1 : 0);
                if (win) {
                    rec.addProperty("status", 1);
                    State.inc(u, "catch_count", 1);
                }
                room.addProperty("_result", win ? 1 : 0);
                st.log("game " + str(rec, "id") + ": catch " + (win ? "won" : "lost"));
                return Req.OK;
            }
            case "machine/startNext": {
                JsonObject room = r.room();
                if (num(room, "_player") == r.uid()) room.addProperty("_player", 0);
                return Req.OK;
            }
            case "machine/directionCtl":
            case "machine/longDirectionCtl": {
                JsonObject room = r.room();
                r.need(st.holder(room) == r.uid() && num(room, "_result") == -1, "当前没有进行中的游戏");
                st.log("claw in room " + str(room, "id") + ": direction " + r.s("direction") + (r.s("type").isEmpty() ? "" : " type " + r.s("type")));
                return Req.OK;
            }
            case "machine/updateGameLog": {
                List<JsonObject> recs = State.newest(st.where("records", "user_id", r.user().get("id")));
                r.need(!recs.isEmpty(), "记录不存在");
                recs.get(0).addProperty("video_url", r.s("video_url"));
                return Req.OK;
            }
            case "roominfo/homelist":
                return records(st, st.where("records", "game_result", 1), 20);
            case "roominfo/loglist": {
                List<JsonObject> wins = new ArrayList<>();
                for (JsonObject rec : st.where("records", "room_id", r.room().get("id"))) {
                    if (num(rec, "game_result") == 1) wins.add(rec);
                }
                return records(st, wins, 20);
            }
            case "userinfo/loglist":
                return r.page(records(st, st.where("records", "user_id", r.user().get("id")), 0));
            case "userinfo/userloglist":
                return r.page(records(st, st.where("records", "user_id", r.i("look_user_id")), 0));
            case "userinfo/logdetails": {
                JsonObject rec = st.find("records", "id", r.s("log_id"));
                r.need(rec != null, "记录不存在");
                return st.record(rec);
            }
            case "dollinfo/catchList":
            case "paihang/catchList": {
                Map<Integer, Integer> counts = new HashMap<>();
                for (JsonObject rec : st.where("records", "game_result", 1)) {
                    if (State.within(rec, r.i("type")) && (r.s("room_id").isEmpty() || str(rec, "room_id").equals(r.s("room_id")))) {
                        Integer n = counts.get(num(rec, "user_id"));
                        counts.put(num(rec, "user_id"), n == null ? 1 : n + 1);
                    }
                }
                return r.page(rank(st, counts));
            }
            case "paihang/payList": {
                Map<Integer, Integer> counts = new HashMap<>();
                for (JsonObject u : st.list("users")) counts.put(num(u, "id"), st.earned(u, "充值", r.i("type")));
                return r.page(rank(st, counts));
            }
            case "dollinfobybatch/bannerlist":
                return banners(st, 0);
            case "banner/list":
                return banners(st, r.i("type"));
            case "dollinfobybatch/tanchuBanner": {
                JsonElement ad = st.db.get("popup_banner");
                return ad.isJsonNull() ? null : banner(st, ad.getAsJsonObject());
            }
            case "dollinfo/updateDollInfo": {
                JsonObject u = r.user(), d = st.find("dolls", "id", r.s("doll_id"));
                r.need(d != null, "娃娃不存在");
                r.need(!State.has(u, "_suggest", str(d, "id")), "您已经提交过建议了");
                State.mark(u, "_suggest", str(d, "id"));
                State.inc(d, r.i("type") == 1 ? "like_count" : "unlike_count", 1);
                return Req.OK;
            }
            case "dollinfo/checkfeedBack": {
                return obj("status", State.has(r.user(), "_suggest", r.s("doll_id")) ? 1 : 0);
            }
            case "dollinfo/insertFeedback": {
                JsonObject u = r.user();
                String reason = r.s("reason").isEmpty() ? r.s("content") : r.s("reason");
                r.need(!reason.isEmpty(), "请填写反馈内容");
                st.add("feedbacks", obj("user_id", u.get("id"), "doll_id", r.s("doll_id"), "room_id", r.s("room_id"), "reason", reason,
                        "create_time", State.now()));
                st.log("feedback from user " + r.uid() + ": " + reason);
                return Req.OK;
            }
            case "usermedal/getlist": {
                JsonObject u = r.user();
                JsonArray list = new JsonArray();
                int caught = 0;
                for (JsonObject d : st.list("dolls")) {
                    int mine = 0;
                    for (JsonObject rec : st.where("records", "_doll_id", str(d, "id"))) {
                        if (num(rec, "user_id") == r.uid() && num(rec, "game_result") == 1) mine++;
                    }
                    list.add(State.put(st.doll(d), "get_count", mine));
                    caught += mine > 0 ? 1 : 0;
                }
                return obj("catch_count", caught, "all_count", list.size(), "list", list);
            }
            default:
                return Req.NONE;
        }
    }

    private static List<JsonObject> records(State st, List<JsonObject> recs, int max) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : State.newest(recs)) {
            if (max == 0 || list.size() < max) list.add(st.record(rec));
        }
        return list;
    }

    private static List<JsonObject> rank(State st, final Map<Integer, Integer> counts) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (e.getValue() > 0) ids.add(e.getKey());
        }
        Collections.sort(ids, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return counts.get(b) - counts.get(a);
            }
        });
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject u = st.user(id);
            list.add(obj("id", id, "nick_name", u.get("nick_name"), "user_photo", u.get("user_photo"), "getcount", "" + counts.get(id),
                    "row_num", list.size() + 1));
        }
        return list;
    }

    private static List<JsonObject> banners(State st, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.where("banners", "_type", type)) list.add(banner(st, b));
        return list;
    }

    private static JsonObject banner(State st, JsonObject b) {
        return b.has("_room_id") ? State.put(State.pub(b), "room_info", st.room(st.find("rooms", "id", str(b, "_room_id")))) : State.pub(b);
    }
}
