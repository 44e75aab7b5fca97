// Stand-in for the game's backend server (not served): one request's form fields and the checks that answer a readable error.
package doll.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class Req {

    static final Object NONE = new Object();
    static final JsonObject OK = new JsonObject();

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    final State st;
    final Map<String, String> f;

    Req(State st, Map<String, String> f) {
        this.st = st;
        this.f = f;
    }

    String s(String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    int i(String key) {
        try {
            return (int) Double.parseDouble(s(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int uid() {
        return i("user_id");
    }

    void need(boolean ok, String msg) {
        if (!ok) throw new Fail(msg);
    }

    JsonObject user() {
        JsonObject u = st.find("users", "id", uid());
        need(u != null, "请先登录");
        return u;
    }

    JsonObject room() {
        JsonObject room = st.find("rooms", "id", s("room_id"));
        need(room != null, "房间不存在");
        return room;
    }

    <T> List<T> page(List<T> list) {
        int no = i("page_no"), size = i("page_size");
        if (no < 1 || size < 1) return list;
        int from = Math.min((no - 1) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }
}
