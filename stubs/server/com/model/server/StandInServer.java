/*
 * Every request passes through one synchronized handler, so calls never overlap. The handler
 * merges the query string and the raw body into one parameter map, then answers by path. Paths
 * under /img/ return resource files as they are. A pay order is kept under a random id; once a
 * test sets paid, the first pay/back for that order adds the plan's coins to the user and prepends
 * a record, and later calls add nothing.
 */
package com.model.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend: an HTTP server on this machine, in memory from seed.json. As the
 * billing stand-in it marks no order paid (only a test sets Order.paid). Errors: 4xx and a message.
 */
public class StandInServer {
    private static StandInServer running;
    private final Gson gson = new Gson();
    private final Seed data;
    public final Map<String, Order> orders = new HashMap<>();
    public final List<String> feedback = new ArrayList<>();

    static class Seed {
        String appId, partnerId;
        List<User> users;
        List<Map<String, Object>> plans, programs;
    }

    static class User {
        String id, phone, password, nickName, avatar;
        int pocketCounts;
        List<Map<String, String>> records;
    }

    public static class Order {
        public boolean paid;
        boolean credited;
        User user;
        Map<String, Object> plan;
    }

    private StandInServer(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        data = gson.fromJson(new String(read("seed.json"), UTF_8).replace("{server}", url), Seed.class);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("app.server", url);
    }

    /** Starts the server once, on a free port, and points the app at it. */
    public static synchronized StandInServer start() throws Exception {
        return running != null ? running : (running = new StandInServer(0));
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(8089);
    }

    private static byte[] read(String name) throws IOException {
        return StandInServer.class.getResourceAsStream("/" + name).readAllBytes();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
            }
        }
        int code = 200;
        byte[] answer;
        try {
            answer = path.startsWith("/img/") ? read(path.substring(1))
                    : gson.toJson(answer(path, params, body)).getBytes(UTF_8);
        } catch (Exception e) {
            code = e instanceof IllegalArgumentException ? 400 : 500;
            answer = String.valueOf(e.getMessage()).getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(code, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> params, String body) throws Exception {
        switch (path) {
            case "/user/login":
                for (User user : data.users) {
                    if (user.phone.equals(params.get("phone")) && user.password.equals(params.get("password"))) {
                        return account(user);
                    }
                }
                throw new IllegalArgumentException("手机号或密码错误");
            case "/user/info":
                return account(user(params.get("id")));
            case "/user/delete":
                data.users.remove(user(params.get("id")));
                return Map.of();
            case "/user/feedback":
                feedback.add(params.get("content"));
                return Map.of();
            case "/user/coins":
                return Map.of("records", user(params.get("userId")).records);
            case "/plan/list":
                int size = Integer.parseInt(params.get("size"));
                int from = Math.min((Integer.parseInt(params.get("page")) - 1) * size, data.plans.size());
                return Map.of("records", data.plans.subList(from, Math.min(from + size, data.plans.size())));
            case "/program/list":
                return Map.of("records", data.programs);
            case "/pay/order":
                return order(gson.fromJson(body, Map.class));
            case "/pay/back":
                Order order = orders.get(params.get("orderNo"));
                if (order == null) {
                    throw new IllegalArgumentException("订单不存在");
                }
                if (order.paid && !order.credited) {
                    order.credited = true;
                    int coins = ((Number) order.plan.get("coins")).intValue();
                    order.user.pocketCounts += coins;
                    order.user.records.add(0, Map.of("title", "充值 " + order.plan.get("name"), "coins", "+" + coins,
                            "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                }
                return Map.of("payType", order.paid ? "YES" : "NO");
            default:
                throw new IllegalArgumentException("没有这个接口");
        }
    }

    private User user(String id) {
        return data.users.stream().filter(u -> u.id.equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("用户不存在"));
    }

    private static Map<String, Object> account(User user) {
        return Map.of("user", Map.of("id", user.id, "nickName", user.nickName,
                "pocketCounts", user.pocketCounts, "avatar", user.avatar));
    }

    /** Checks the plan, the user and the amount (the plan's fee x 100), then issues a WeChat order. */
    private Map<String, String> order(Map<?, ?> body) {
        Order order = new Order();
        order.plan = data.plans.stream().filter(p -> p.get("id").equals(body.get("planId"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("套餐不存在"));
        order.user = user((String) body.get("userId"));
        if (((Number) order.plan.get("fee")).doubleValue() * 100 != ((Number) body.get("totalFee")).doubleValue()) {
            throw new IllegalArgumentException("金额与套餐不符");
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        orders.put(orderId, order);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = UUID.nameUUIDFromBytes((orderId + nonce + time).getBytes(UTF_8)).toString();
        return Map.of("orderId", orderId, "appId", data.appId, "partnerid", data.partnerId, "prepayId", "wx" + orderId,
                "packageStr", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", sign);
    }
}
