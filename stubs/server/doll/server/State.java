// Stand-in for the game's backend server (not served): the in-memory data of every user, room and list, seeded from seed.json.
package doll.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class State {

    static final Gson GSON = new Gson();
    static final long DAY = 24 * 3600 * 1000L;

    final String host;
    final JsonObject db;
    final JsonObject cfg;
    final Random random = new Random();
    final Map<String, String[]> sms = new HashMap<>();
    int smsSent;
    private final StringBuffer log = new StringBuffer();

    State(String host) throws IOException {
        this.host = host;
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            db = GSON.fromJson(new String(read(in), StandardCharsets.UTF_8).replace("{host}", host), JsonObject.class);
        }
        cfg = db.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : db.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement el : e.getValue().getAsJsonArray()) {
                JsonObject o = el.getAsJsonObject();
                if (o.has("_ago")) o.addProperty("create_time", time(System.currentTimeMillis() - o.remove("_ago").getAsLong() * DAY));
            }
        }
        for (JsonObject u : list("users")) {
            if (u.has("_vip_used")) u.addProperty("_vip_start", today() - num(u, "_vip_used"));
        }
        for (JsonObject room : list("rooms")) room.add("_spect", new JsonArray());
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    void log(String line) {
        System.out.println("[doll-server] " + line);
        log.append(line).append('\n');
    }

    String log() {
        return log.toString();
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    static void inc(JsonObject o, String key, int delta) {
        o.addProperty(key, num(o, key) + delta);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static int today() {
        return (int) LocalDate.now().toEpochDay();
    }

    static int day(JsonObject o) {
        return (int) LocalDate.parse(str(o, "create_time").substring(0, 10)).toEpochDay();
    }

    /** 1 today, 2 this week (7 days), anything else all time */
    static boolean within(JsonObject o, int type) {
        int age = today() - day(o);
        return type == 1 ? age == 0 : type != 2 || age < 7;
    }

    List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(name)) if (str(o, key).equals(String.valueOf(value))) l.add(o);
        return l;
    }

    JsonObject find(String name, String key, Object value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    int nextId(String name) {
        int max = 0;
        for (JsonObject o : list(name)) max = Math.max(max, num(o, "id"));
        return max + 1;
    }

    JsonObject add(String name, JsonObject o) {
        if (!db.has(name)) db.add(name, new JsonArray());
        db.getAsJsonArray(name).add(o);
        return o;
    }

    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    static boolean has(JsonObject o, String key, Object value) {
        return o.has(key) && o.getAsJsonArray(key).toString().contains("\"" + value + "\"");
    }

    static void mark(JsonObject o, String key, Object value) {
        if (!o.has(key)) o.add(key, new JsonArray());
        o.getAsJsonArray(key).add("" + value);
    }

    JsonObject user(int id) {
        return find("users", "id", id);
    }

    static JsonObject player(JsonObject u) {
        return obj("id", str(u, "id"), "nick_name", u.get("nick_name"), "user_photo", u.get("user_photo"));
    }

    JsonObject newUser(String mobile, String nick, String photo, int bandType, String bandId, int sex) {
        int id = nextId("users");
        JsonObject u = add("users", obj("id", id, "account", mobile.isEmpty() ? "wx" + (100000 + id) : mobile, "mobile", mobile,
                "nick_name", nick, "user_photo", photo.isEmpty() ? str(cfg, "default_photo") : photo, "sex", sex, "create_time", now(),
                "login_time", now(), "band_type", bandType, "band_id", bandId, "point", 0, "money", 0, "play_count", 0, "catch_count", 0,
                "parent_id", 0, "status", 1, "create_ip", "127.0.0.1", "share_code", String.format("DOLL%02d", id)));
        coin(u, num(cfg, "new_user_money"), "新用户注册奖励");
        return u;
    }

    void coin(JsonObject u, int delta, String desc) {
        inc(u, "money", delta);
        add("coin_logs", obj("user_id", num(u, "id"), "get_money", delta, "create_time", now(), "description", desc));
    }

    void point(JsonObject u, int delta, String desc) {
        inc(u, "point", delta);
        add("point_logs", obj("id", nextId("point_logs"), "user_id", str(u, "id"), "type", delta >= 0 ? 1 : 2, "description", desc,
                "get_point", delta, "create_time", now()));
    }

    /** sum of the user's coin log entries whose description starts with prefix, within the period type */
    int earned(JsonObject u, String prefix, int type) {
        int sum = 0;
        for (JsonObject o : where("coin_logs", "user_id", str(u, "id"))) {
            if (str(o, "description").startsWith(prefix) && within(o, type)) sum += num(o, "get_money");
        }
        return sum;
    }

    List<JsonObject> notices(int uid) {
        List<JsonObject> l = where("notices", "user_id", 0);
        if (uid != 0) l.addAll(where("notices", "user_id", uid));
        return l;
    }

    void notice(JsonObject u, String title, String content) {
        add("notices", obj("id", nextId("notices"), "user_id", num(u, "id"), "notice_type", 2, "title", title, "content", content,
                "status", 0, "create_time", now()));
    }

    JsonObject vip(JsonObject u) {
        int type = num(u, "_vip_type");
        JsonObject card = find("vip_cards", "vip_type", type);
        int used = today() - num(u, "_vip_start");
        return obj("vip_type", type, "vip_money", card == null ? 0 : num(card, "day_money"), "day_count", type == 0 ? 0 : used,
                "is_get_vip", type == 0 ? 0 : used < (type == 1 ? 7 : 30) ? 1 : 2, "is_get", num(u, "_vip_got") == today() ? 1 : 0);
    }

    JsonObject login(JsonObject u, int first) {
        JsonObject vip = vip(u);
        JsonObject o = obj("unread_count", notices(num(u, "id")).size() - num(u, "_read"), "is_sign", num(u, "_last_sign") == today() ? 1 : 0,
                "is_first_login", first, "vip_type", vip.get("vip_type"), "vip_money", vip.get("vip_money"), "is_get_vip", vip.get("is_get_vip"),
                "share_url", str(cfg, "share_url") + "?share_code=" + str(u, "share_code"), "user_info", pub(u));
        for (String k : new String[]{"max_get_money", "share_money", "share_title", "share_content", "qr_code", "catch_share_title",
                "catch_share_content", "catch_share_url"}) {
            o.add(k, cfg.get(k));
        }
        return o;
    }

    JsonObject room(JsonObject r) {
        int player = holder(r);
        JsonArray users = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("_spect")) users.add(player(user(id.getAsInt())));
        return put(pub(r), "game_status", num(r, "room_status") == 0 ? 0 : player != 0 ? 1 : 2, "user_list", users,
                "cur_user", player == 0 ? null : player(user(player)), "token", cfg.get("ez_token"), "key", cfg.get("ez_key"));
    }

    /** the player holding the machine; a hold ends by itself after 90 s (the claw drops and the game is over) */
    int holder(JsonObject room) {
        if (System.currentTimeMillis() / 1000 - num(room, "_since") > 90) room.addProperty("_player", 0);
        return num(room, "_player");
    }

    JsonObject doll(JsonObject d) {
        JsonObject o = pub(d);
        List<JsonObject> rooms = where("rooms", "doll_id", str(d, "id"));
        int free = 0, maint = 0, games = 0, wins = 0;
        StringBuilder ids = new StringBuilder(), states = new StringBuilder();
        for (JsonObject r : rooms) {
            int status = room(r).get("game_status").getAsInt();
            if (status == 0) maint++;
            if (status == 2) free++;
            if (status == 1) games++;
            ids.append(ids.length() > 0 ? "," : "").append(str(r, "id"));
            states.append(states.length() > 0 ? "," : "").append(status);
            for (JsonObject rec : where("records", "room_id", str(r, "id"))) {
                wins += num(rec, "game_result") == 1 ? 1 : 0;
            }
        }
        JsonObject first = rooms.get(0);
        for (String k : new String[]{"need_point", "need_money", "exchange_money", "room_model"}) o.add(k, first.get(k));
        o.addProperty("status", maint == rooms.size() ? 0 : free > 0 ? 1 : 2);
        return put(o, "free_count", free, "weihu_count", maint, "room_count", rooms.size(), "is_single", rooms.size() == 1 ? 1 : 0,
                "room_id_list", ids.toString(), "room_status_list", states.toString(), "game_count", games, "get_count", wins,
                "room_info", room(first));
    }

    JsonObject record(JsonObject rec) {
        return put(pub(rec), "day_count", today() - day(rec));
    }

    /** a won record as a stored / exchanged doll */
    JsonObject dollInfo(JsonObject rec) {
        return put(record(rec), "room_game_log_id", str(rec, "id"), "doll_type", 1, "count", 1,
                "exchange_type", num(rec, "status") == 5 ? 2 : 1);
    }
}
