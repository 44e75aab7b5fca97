/*
 * Checks two rules of the app's network layer against the server that AppTestBase runs: how
 * Encrypt signs a request map, and how MySubcriber hands a refusal or an empty list to its
 * callback. The expected signature is rebuilt from the key constant read out of Encrypt's compiled
 * class with ASM, so the test holds no copy of the key. Got records each callback in call order,
 * so a test can compare whole sequences. Each test first works logged out, then logs in with its
 * own mobile number and waits until UserInfoManager reports the new user id.
 */
package com.zalvolin.cdh.wahaha;

import com.zalvolin.cdh.projectbase.network.ApiException;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.Encrypt;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkRulesTest extends AppTestBase {

    /**
     * Records onCompleted as the string "completed" and each error or value as itself, in call
     * order; onStart records nothing.
     */
    private static class Got<V> implements HttpResultCallback<V> {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }

        @Override
        public void onError(Throwable e) {
            calls.add(e);
        }

        @Override
        public void onNext(V v) {
            calls.add(v);
        }
    }

    /** The text Encrypt's code starts the signed string with (the key and its comma), read from its class file. */
    private static String keyAndComma() throws Exception {
        List<String> texts = new ArrayList<>();
        try (InputStream in = Encrypt.class.getResourceAsStream("Encrypt.class")) {
            // Visits every method of Encrypt and collects each String loaded by an ldc instruction
            // that is longer than one character and ends in a comma.
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitLdcInsn(Object value) {
                            if (value instanceof String && ((String) value).length() > 1 && ((String) value).endsWith(",")) {
                                texts.add((String) value);
                            }
                        }
                    };
                }
            }, 0);
        }
        // Exactly one such constant must exist, so a second comma-ending string in Encrypt fails
        // here instead of silently giving the wrong prefix.
        assertEquals(1, texts.size());
        return texts.get(0);
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as non-negative, and %032x restores leading
        // zeros it would drop; for example, a digest starting 0x0a still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Expects user_id to have been overwritten with userId, and sign to be the lowercase hex md5
     * of the hex md5 of Base64(key, timestamp, ",", userId).
     */
    private static void assertSigned(Map<String, String> req, String userId) throws Exception {
        assertEquals(userId, req.get("user_id"));
        String base64 = Base64.getEncoder().encodeToString(
                (keyAndComma() + req.get("timestamp") + "," + userId).getBytes(StandardCharsets.UTF_8));
        assertEquals(md5(md5(base64)), req.get("sign"));
    }

    @Test
    public void signIsDoubleMd5OfBase64OfKeyTimestampAndStoredUser() throws Exception {
        Map<String, String> req = new HashMap<>();
        req.put("user_id", "7");
        Encrypt.encrypt(req);
        // The caller's user_id "7" is not kept: logged out, Encrypt writes "0", and the timestamp
        // is 14 digits.
        assertTrue(req.get("timestamp").matches("\\d{14}"));
        assertSigned(req, "0");

        login("13900007104");
        int id = UserInfoManager.getUserInfo().id;
        // Signing before the stored id has changed would still use the old id, so the test waits
        // for it.
        waitFor(() -> UserInfoManager.getUserId() == id);
        Encrypt.encrypt(req);
        assertSigned(req, "" + id);
    }

    @Test
    public void refusalReachesOnErrorWithServerMessageAndEmptyArrayReachesOnNext() {
        Map<String, String> req = new HashMap<>();
        Got<List<Object>> coins = new Got<>();
        ApiInterface.getCoinLog(req, new MySubcriber<>(coins, req));
        waitFor(() -> !coins.calls.isEmpty());
        ApiException e = (ApiException) coins.calls.get(0);
        // A refusal reaches onError as an ApiException that carries the server's code and message.
        assertEquals("请先登录", e.getMessage());
        assertEquals(1, e.code);
        // The server log confirms that the request went out as user 0 with an empty body.
        waitFor(() -> server.log().contains("POST userinfo/moneylist user=0 {} -> 1 请先登录"));
        // Still one call once the request is logged, so no onCompleted follows onError.
        assertEquals(1, coins.calls.size());

        login("13900007105");
        int id = UserInfoManager.getUserInfo().id;
        waitFor(() -> UserInfoManager.getUserId() == id);
        Map<String, String> req2 = new HashMap<>();
        Got<List<Object>> addresses = new Got<>();
        ApiInterface.getAddrList(req2, new MySubcriber<>(addresses, req2));
        waitFor(() -> addresses.calls.contains("completed"));
        // An empty array arrives as one onNext with an empty list, then onCompleted.
        assertEquals(Arrays.asList(Collections.emptyList(), "completed"), addresses.calls);
    }
}
