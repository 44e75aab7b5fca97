// Stand-in for the game's backend server (not served): a small HTTP server on this machine answering the app's 78 POST
// endpoints in the {"code","msg","data"} envelope, the two WAP pages, the seed's images and uploaded files. JDK HttpServer + Gson only.
package doll.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class GameServer {

    /** fields every app request carries (MySubcriber / Encrypt); left out of the log */
    private static final List<String> GLOBALS = Arrays.asList("imsi", "imei", "app_tab", "system_type", "client_version",
            "channel_type", "model", "system_version", "timestamp", "sign", "user_id");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final State st;
    private final File files;

    private GameServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        st = new State("http://localhost:" + http.getAddress().getPort() + "/");
        files = Files.createTempDirectory("doll-upload").toFile();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
        http.start();
        st.log("game server listening on " + st.host);
    }

    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String log() {
        return st.log();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = State.read(ex.getRequestBody());
        if (ex.getRequestMethod().equals("GET")) {
            get(ex, path);
            return;
        }
        Map<String, String> f = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), f);
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject env = new JsonObject();
        try {
            Req r = new Req(st, f);
            Object data = UserApi.call(path, r);
            if (data == Req.NONE) data = GameApi.call(path, r);
            if (data == Req.NONE) data = ShopApi.call(path, r);
            if (data == Req.NONE) throw new Req.Fail("接口不存在");
            env.addProperty("code", 0);
            env.addProperty("msg", "操作成功");
            env.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : State.GSON.toJsonTree(data));
        } catch (Req.Fail e) {
            env.addProperty("code", 1);
            env.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "服务器繁忙，请稍后再试");
        }
        Map<String, String> shown = new TreeMap<>(f);
        shown.keySet().removeAll(GLOBALS);
        st.log("POST " + path + " user=" + f.get("user_id") + " " + shown + " -> " + env.get("code") + (env.has("data") ? "" : " " + env.get("msg").getAsString()));
        send(ex, 200, "application/json;charset=utf-8", env.toString().getBytes(UTF_8));
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String name = new File(path).getName();
        JsonObject pages = st.db.getAsJsonObject("pages");
        File file = new File(files, name);
        int code = 200;
        if (path.startsWith("dollMachine-wap/views/module/") && pages.has(name)) {
            send(ex, code, "text/html;charset=utf-8", pages.get(name).getAsString().getBytes(UTF_8));
        } else if (path.startsWith("upload/") && file.isFile()) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, code, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else if (path.startsWith("img/")) {
            send(ex, code, "image/png", picture(name));
        } else {
            code = 404;
            send(ex, code, "text/plain;charset=utf-8", "404 页面不存在".getBytes(UTF_8));
        }
        st.log("GET " + path + " -> " + code);
    }

    /** The seed's images: one solid square each, its colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void multipart(byte[] body, String boundary, Map<String, String> f) throws IOException {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILE_NAME.matcher(headers);
            if (file.find()) {
                String saved = System.currentTimeMillis() + "_" + new File(file.group(1)).getName().replaceAll("[^\\w.-]", "_");
                Files.write(new File(files, saved).toPath(), value.getBytes(ISO_8859_1));
                f.put(name.group(1), saved);
                f.put("_file", st.host + "upload/" + saved);
            } else {
                String v = new String(value.getBytes(ISO_8859_1), UTF_8);
                f.put(name.group(1), headers.toLowerCase().contains("json") ? State.GSON.fromJson(v, String.class) : v);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
