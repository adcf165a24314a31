/*
 * Stand-in for the app's server (see README): answers GET ?service=NAME&key=value… with
 * {"code":…,"msg":…,"info":[…]} from videos.tsv beside it; the videos' files are not served. JDK only.
 * From the project's root: java stubs/server/stub/AppServer.java [port]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    static final int PAGE_SIZE = 6;
    static final String[] REQUIRED = {"name", "tel", "code", "province", "city", "district", "address", "idcard", "shopname", "intro", "mobile"};
    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> videos = new ArrayList<>();
    /** The last code texted to each phone. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/stub/videos.tsv"))) {
            String[] fields = line.split("\t");
            if (!line.startsWith("#")) {
                (fields.length == 2 ? categories : videos).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8700);
        System.out.println("App server stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The code as the phone shows it. */
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        byte[] body = answer(query).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(Map<String, String> q) {
        StringBuilder info = new StringBuilder();
        switch (q.getOrDefault("service", "")) {
            case "getBindCode":
                String mobile = q.getOrDefault("mobile", "");
                if (!mobile.matches("1[0-9]{10}")) {
                    return json(1001, "手机号格式错误", info);
                }
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                System.out.println("SMS to " + mobile + ": " + codes.get(mobile));
                return json(0, "验证码已发送", info);
            case "tenants":
                for (String key : REQUIRED) {
                    if (q.getOrDefault(key, "").isEmpty()) {
                        return json(1002, "请填写完整的入驻信息", info);
                    }
                }
                if (!q.get("code").equals(codes.get(q.get("mobile")))) {
                    return json(1003, "验证码错误", info);
                }
                System.out.println("Store application: " + q);
                return json(0, "申请已提交，请等待审核", info);
            case "getHometypeFlList":
                for (String[] c : categories) {
                    info.append(",{\"id\":").append(c[0]).append(",\"name\":\"").append(c[1]).append("\"}");
                }
                return json(0, "", info);
            case "getHometypeFlVideoList":
            case "getHomeVideoList":
                List<String[]> found = new ArrayList<>();
                for (String[] v : videos) {
                    if (matches(q.get("province"), v[2]) && matches(q.get("city"), v[3]) && matches(q.get("district"), v[4])
                            && matches(q.get("typeid"), v[5]) && matches(q.get("type"), v[6])) {
                        found.add(v);
                    }
                }
                int p = Integer.parseInt(q.getOrDefault("p", "1"));
                for (String[] v : found.subList(Math.min(found.size(), (p - 1) * PAGE_SIZE), Math.min(found.size(), p * PAGE_SIZE))) {
                    info.append(",{\"id\":\"").append(v[0]).append("\",\"title\":\"").append(v[1]).append("\",\"href\":\"https://media.example/").append(v[0]).append(".mp4\"}");
                }
                return json(0, "", info);
            default:
                return json(1000, "未知的服务", info);
        }
    }

    /** A filter that is missing, empty or 0 matches all. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("0") || filter.equals(value);
    }

    /** info holds the objects, each after a comma. The data and messages hold no quotes. */
    private static String json(int code, String msg, StringBuilder info) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"info\":[" + info.substring(Math.min(1, info.length())) + "]}";
    }
}
