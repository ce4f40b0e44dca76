// Stand-in for the outside servers, in memory on 127.0.0.1: the app's API (/api/...), the Aliyun OSS
// object store (PUT/GET of /<bucket>/<key>, or of the //<key> the OSS SDK sends for an IP endpoint)
// and the install tracking endpoint (POST /v1/guide/sdkcpi and sdkcpa).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final int DEFAULT_PORT = 80;
    /** Request bean names that the customer service info reply names otherwise, in pairs. */
    private static final List<String> RENAMED = List.of(("homeStatus home_marital homePersons home_persons"
            + " homeAddress home_addr workSalary work_salary workTime work_time workLevel work_level"
            + " companyName cmp_name companyPhone cmp_phone companyWeb cmp_website companyAddress cmp_addr"
            + " nameBeforeMarried name_before_married quesAmount question_amount quesRepay question_repay"
            + " quesUsage question_usage").split(" "));
    /** Tracking posts per path that carried both keys. */
    private static final Map<String, Integer> tracked = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final HttpServer server;
    // Requests are handled one at a time on the server's own thread, so these need no lock.
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private int nextCustId = 1001;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Port 0 picks a free one (see getPort). */
    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static int acceptedTrackingPostCount(String path) {
        return tracked.getOrDefault(path, 0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server on http://127.0.0.1:" + standIn.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Read from the raw target: getPath() would take the "cdn" of "//cdn/a.jpg" for a host.
            String path = URI.create("http://s" + exchange.getRequestURI().toString().split("\\?")[0]).getPath();
            String route = exchange.getRequestMethod() + " " + path;
            if (route.matches("POST /v1/guide/sdkcp[ia]")) {
                track(exchange, path);
            } else if (path.startsWith("/api/")) {
                api(exchange, route);
            } else {
                oss(exchange, path.replaceFirst("^/+", ""));
            }
        } catch (Exception e) {
            send(exchange, 500, json("success", false, "message", "Stand-in error: " + e));
        } finally {
            exchange.close();
        }
    }

    /** A refusal (IllegalStateException) is a reply with success false and its message. */
    private void api(HttpExchange exchange, String route) throws Exception {
        try {
            JsonObject data = switch (route) {
                case "POST /api/login" -> login(body(exchange));
                case "POST /api/admin/account" -> seed(body(exchange));
                case "POST /api/user/avatar" -> avatar(exchange, account(exchange));
                case "GET /api/points" -> points(account(exchange), query(exchange, "page"), query(exchange, "size"));
                case "POST /api/points/exchange" -> exchangePoints(account(exchange));
                case "POST /api/customer-service/submit", "POST /api/customer-service/resubmit" ->
                        submit(account(exchange), body(exchange));
                case "GET /api/customer-service/info" -> info(account(exchange));
                default -> throw new IllegalStateException("No such route: " + route);
            };
            send(exchange, 200, json("success", true, "message", "", "data", data));
        } catch (IllegalStateException refused) {
            send(exchange, 200, json("success", false, "message", refused.getMessage()));
        }
    }

    private JsonObject login(JsonObject body) {
        String password = body.get("password").getAsString();
        Account account = accounts.computeIfAbsent(body.get("phone").getAsString(), phone -> {
            Account created = new Account();
            created.custId = nextCustId++;
            created.phoneNo = phone;
            created.password = password;
            return created;
        });
        if (!account.password.equals(password)) {
            throw new IllegalStateException("Wrong phone number or password");
        }
        return gson.toJsonTree(account).getAsJsonObject();
    }

    /** For tests: sets points, custName, certificationStatus, status, cardBindStatus or backReason. */
    private JsonObject seed(JsonObject body) throws ReflectiveOperationException {
        Account account = accounts.get(body.remove("phone").getAsString());
        for (String name : body.keySet()) {
            Field field = Account.class.getDeclaredField(name);
            field.set(account, gson.fromJson(body.get(name), field.getType()));
        }
        return gson.toJsonTree(account).getAsJsonObject();
    }

    /** The body is the image itself; GET of the url serves it back. */
    private JsonObject avatar(HttpExchange exchange, Account account) throws IOException {
        String key = "avatar/" + account.custId + "-" + System.nanoTime() + ".jpg";
        objects.put(key, read(exchange));
        account.headimgUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + key;
        return json("url", account.headimgUrl);
    }

    private JsonObject points(Account account, int page, int size) {
        List<JsonObject> list = account.exchanges;
        int from = Math.min((page - 1) * size, list.size());
        return json("point", account.points, "can_money", account.points * 100L,
                "exchange_list", list.subList(from, Math.min(from + size, list.size())));
    }

    /** Exchanges the balance's whole hundreds at 100 rupiah a point; the newest record comes first. */
    private JsonObject exchangePoints(Account account) {
        int points = account.points / 100 * 100;
        if (points < 100) {
            throw new IllegalStateException("At least 100 points are needed for an exchange");
        }
        account.points -= points;
        account.exchanges.add(0, json("time", System.currentTimeMillis(), "points", points,
                "money", points * 100L, "downStatus", 1));
        return json("points", points, "money", points * 100L, "point", account.points);
    }

    /** Keeps the submission under the info reply's names; a new one has no back reason yet. */
    private JsonObject submit(Account account, JsonObject body) {
        account.info = new JsonObject();
        body.entrySet().forEach(field -> {
            int at = RENAMED.indexOf(field.getKey());
            account.info.add(at >= 0 ? RENAMED.get(at + 1) : field.getKey().replaceFirst("^img", "img_"), field.getValue());
        });
        account.backReason = "";
        account.verifyNum++;
        return json("verifyNum", account.verifyNum);
    }

    private JsonObject info(Account account) {
        if (account.info == null) {
            throw new IllegalStateException("There is no earlier verification");
        }
        JsonObject data = account.info.deepCopy();
        data.addProperty("back_reason", account.backReason);
        return data;
    }

    /** The account named by the "custId" header that login hands out. */
    private Account account(HttpExchange exchange) {
        String custId = exchange.getRequestHeaders().getFirst("custId");
        return accounts.values().stream().filter(a -> String.valueOf(a.custId).equals(custId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("Please log in again"));
    }

    /**
     * Objects are stored and served with no check of the request signature, unlike Aliyun OSS,
     * which refuses a request whose signature does not match.
     */
    private void oss(HttpExchange exchange, String key) throws IOException {
        if (exchange.getRequestMethod().equals("PUT")) {
            objects.put(key, read(exchange));
            // The empty reply carries no ETag header, which OSS returns for a stored object.
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (objects.containsKey(key)) {
            send(exchange, 200, "application/octet-stream", objects.get(key));
        } else {
            // The error body holds only a Code, where OSS also sends elements such as Message and
            // RequestId.
            send(exchange, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes());
        }
    }

    private void track(HttpExchange exchange, String path) throws IOException {
        read(exchange);
        if ((exchange.getRequestHeaders().getFirst("app-key") + "").matches("null|")
                || (exchange.getRequestHeaders().getFirst("app-secret-key") + "").matches("null|")) {
            send(exchange, 200, json("success", false, "message", "The app-key and app-secret-key headers are required"));
        } else {
            tracked.merge(path, 1, Integer::sum);
            send(exchange, 200, json("success", true));
        }
    }

    /** An object from name, value pairs. */
    private JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(read(exchange), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static int query(HttpExchange exchange, String name) {
        return Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*\\b" + name + "=(\\d+).*", "$1"));
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The fields but the transient ones are the profile that login gives back. */
    private static final class Account {
        int custId, certificationStatus, status, verifyNum, cardBindStatus;
        String phoneNo, custName = "", headimgUrl = "";
        transient String password, backReason = "";
        transient int points;
        transient List<JsonObject> exchanges = new ArrayList<>();
        transient JsonObject info;
    }

}
