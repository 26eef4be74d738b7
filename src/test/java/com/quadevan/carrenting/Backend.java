package com.quadevan.carrenting;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import org.junit.rules.ExternalResource;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in (stubs/server) for tests: {@code @Rule public Backend backend = new Backend();}
 * starts it once per JVM on the port of {@code carrenting.server} and puts its state back to the
 * data file before each test.
 * <p>
 * The server is loaded by the JVM's system class loader, outside Robolectric's sandbox loaders, so
 * every sandbox talks to one server and sees the state the app talks to. Its records are plain
 * Maps of Strings; read and change them only inside {@code synchronized (Backend.lock())}.
 */
public class Backend extends ExternalResource {
    @Override
    protected void before() {
        start();
        call("stub.backend.State", "reset");
    }

    /** Starts the server unless it runs already. */
    public static void start() {
        int port = URI.create(System.getProperty("carrenting.server")).getPort();
        call("stub.backend.BackendServer", "start", port);
    }

    /** A table of the state: users, tokens, cars, orders, conversations, messages, ... */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(String name) {
        return ((Map<String, List<Map<String, Object>>>) lock()).get(name);
    }

    /** The object every reader and writer of the state holds. */
    public static Object lock() {
        try {
            return server("stub.backend.State").getField("tables").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, Object> find(String table, String id) {
        synchronized (lock()) {
            for (Map<String, Object> r : table(table)) {
                if (id.equals(r.get("id"))) {
                    return r;
                }
            }
            return null;
        }
    }

    /** Adds a record to a table, giving it an id (unless it has one) and a creation time; returns the id. */
    public static String insert(String table, Map<String, Object> record) {
        synchronized (lock()) {
            call("stub.backend.State", "insert", table, record);
            return (String) record.get("id");
        }
    }

    /**
     * Signs in as the app does after a login: makes the user if needed, gives it a live token and
     * keeps id, token and name in the app's preferences. Returns the user's id.
     */
    @SuppressWarnings("unchecked")
    public static String signIn(String account) {
        Map<String, Object> user;
        String token;
        synchronized (lock()) {
            user = (Map<String, Object>) call("stub.backend.State", "first", "users", "account", account);
            if (user == null) {
                user = new LinkedHashMap<>();
                user.put("account", account);
                user.put("password", "123456");
                user.put("nickname", account.split("@")[0]);
                user.put("mail", account);
                insert("users", user);
            }
            token = (String) call("stub.backend.State", "issueToken", user);
        }
        SharedPreferencesUtils.setParam("u_id", user.get("id"));
        SharedPreferencesUtils.setParam("u_token", token);
        SharedPreferencesUtils.setParam("u_name", user.get("nickname"));
        return (String) user.get("id");
    }

    /**
     * Marks an order's deposit paid, as the payment provider would tell the real backend; no app
     * path and no request to the stand-in can do this.
     */
    public static void markPaid(String orderId) {
        synchronized (lock()) {
            find("orders", orderId).put("state", "2");
        }
    }

    private static Class<?> server(String name) throws ClassNotFoundException {
        return Class.forName(name, true, ClassLoader.getSystemClassLoader());
    }

    private static Object call(String cls, String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : server(cls).getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(cls + "." + method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
