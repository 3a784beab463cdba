// Stand-in for the delivery backend, for tests and the start command: a small HTTP server on
// loopback that answers the app's ApiDefine calls from in-memory state (seeded by Seed).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.bean.OrderReceiverInfoBean;
import com.melvorix.onebuy.rider.response.EvaluateCountResponseData;
import com.melvorix.onebuy.rider.response.EvaluateResponseData;
import com.melvorix.onebuy.rider.response.LoginResponseData;
import com.melvorix.onebuy.rider.response.MsgResponseData;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;
import com.melvorix.onebuy.rider.response.OrderDetailResponseDataInfo;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * One instance per JVM: start() binds 127.0.0.1 on a free port and points the app's ApiDefine.IP
 * at it through the onebuy.api property. Every answer is computed from the state below.
 */
public class DeliveryBackend {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A rider account and what the app has reported about it. */
    public static class Rider {
        public final String id, phone, password, name, headImg;
        /** "1" on duty, "0" off duty. */
        public String jobStatus;
        /** Current session token; null when logged out or expired. */
        public String token;
        public String latitude, longitude;
        public final List<Feedback> feedback = new ArrayList<>();

        Rider(String id, String phone, String password, String name, String headImg, String jobStatus) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.name = name;
            this.headImg = headImg;
            this.jobStatus = jobStatus;
        }
    }

    public static class Feedback {
        public final String content, contact;

        Feedback(String content, String contact) {
            this.content = content;
            this.contact = contact;
        }
    }

    private static DeliveryBackend instance;

    private final Gson gson = new Gson();
    private final HttpServer server;
    final List<Rider> riders = new ArrayList<>();
    final Map<String, OrderResponseData> orders = new LinkedHashMap<>();
    final List<MsgResponseData> messages = new ArrayList<>();
    final List<EvaluateResponseData> reviews = new ArrayList<>();
    /** Calls (e.g. "h/queryEvaluateCount") answered with a refusal, for the app's error paths. */
    public final Set<String> refusing = ConcurrentHashMap.newKeySet();

    private DeliveryBackend() throws IOException {
        Seed.load(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service/", this::handle);
        server.start();
    }

    /** Starts the backend once per JVM (later calls return the same one) and sets onebuy.api. */
    public static synchronized DeliveryBackend start() {
        if (instance == null) {
            try {
                instance = new DeliveryBackend();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("onebuy.api", instance.url());
        }
        return instance;
    }

    /** Base URL with the trailing slash Retrofit needs, e.g. http://127.0.0.1:PORT/service/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
    }

    public synchronized OrderResponseData order(String id) {
        return orders.get(id);
    }

    public synchronized Rider rider(String phone) {
        return riders.stream().filter(r -> r.phone.equals(phone)).findFirst().orElse(null);
    }

    /** Back to the seed, for a test that starts afresh. */
    public synchronized DeliveryBackend reset() {
        riders.clear();
        orders.clear();
        messages.clear();
        reviews.clear();
        refusing.clear();
        Seed.load(this);
        return this;
    }

    /** Drops every session, so the next "h/" call answers "005". */
    public synchronized void expireTokens() {
        riders.forEach(r -> r.token = null);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/service/".length());
        JsonObject in = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (in == null) in = new JsonObject();
        Result<Object> out;
        if (call.equals("n/horseman/login")) {
            out = login(in);
        } else {
            String token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            Rider r = riders.stream().filter(x -> x.token != null && x.token.equals(token)).findFirst().orElse(null);
            out = r == null ? reply("005", "Your session has expired, please log in again", null, null)
                    : refusing.contains(call) ? refuse("Refused: " + call) : answer(call, r, in);
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Result<Object> login(JsonObject in) {
        Rider r = rider(str(in, "mobileNo"));
        if (r == null) return refuse("No rider account is registered with this phone number");
        if (!r.password.equals(str(in, "password"))) return refuse("Wrong password");
        r.token = UUID.randomUUID().toString();
        LoginResponseData d = new LoginResponseData();
        d.horsemanId = r.id;
        d.mobileNo = r.phone;
        d.horseName = r.name;
        d.jobStatus = r.jobStatus;
        d.headimgId = r.headImg;
        return ok(r, d);
    }

    private Result<Object> answer(String call, Rider r, JsonObject in) {
        switch (call) {
            case "h/queryOrderList": {
                List<String> statuses = Arrays.asList(String.valueOf(str(in, "queryStatus")).split(","));
                return ok(r, page(in, orders.values(), o -> ("5".equals(o.orderStatus) || r.id.equals(o.horsemanId))
                        && statuses.contains(o.orderStatus) && inDates(in, o.gmtCreate), o -> o.gmtCreate));
            }
            case "h/queryOrderDetail": {
                OrderResponseData o = orders.get(str(in, "orderId"));
                if (o == null) return refuse("Order not found");
                if (o.horsemanId != null && !o.horsemanId.equals(r.id)) return refuse("This order belongs to another rider");
                OrderDetailResponseData d = new OrderDetailResponseData();
                // Gson reads the text coordinates into the info's Double fields.
                d.info = gson.fromJson(gson.toJsonTree(o), OrderDetailResponseDataInfo.class);
                d.goodsList = o.listDetail;
                d.setOrderReceiverInfo(gson.fromJson(gson.toJsonTree(o.getAddressDetail()),
                        new TypeToken<List<OrderReceiverInfoBean>>() {}.getType()));
                return ok(r, d);
            }
            case "h/confirmObtainOrder":
                return step(r, in, "7", "5");
            case "h/alreadyObtainGoods":
                return step(r, in, "8", "7", "11");
            case "h/confirmOrderReach":
                return step(r, in, "9", "8");
            case "h/updateOrderStatus": {
                String status = str(in, "orderStatus");
                if (!"12".equals(status) && !"99".equals(status)) return refuse("Unsupported order status " + status);
                Result<Object> res = step(r, in, status, "7", "8", "11");
                if ("0".equals(res.status)) orders.get(str(in, "orderId")).extra5 = str(in, "reason");
                return res;
            }
            case "h/setJobStatus":
                r.jobStatus = str(in, "jobStatus");
                return ok(r, r.jobStatus);
            case "h/updatePosition":
                r.latitude = str(in, "latitude");
                r.longitude = str(in, "longitude");
                return ok(r, null);
            case "h/feedBack":
                r.feedback.add(new Feedback(str(in, "backContent"), str(in, "contactWay")));
                return ok(r, null);
            case "h/queryHorsemanMsg":
                return ok(r, page(in, messages, m -> m.horsemanId == null || m.horsemanId.equals(r.id), m -> m.gmtCreate));
            case "h/queryMyEvaluate": {
                String type = str(in, "evaluateType");
                return ok(r, page(in, reviews, e -> mine(r, in, e) && (type == null || type.equals(e.evaluateType)), e -> e.gmtCreate));
            }
            case "h/queryEvaluateCount": {
                EvaluateCountResponseData d = new EvaluateCountResponseData();
                d.data1 = String.valueOf(reviews.stream().filter(e -> mine(r, in, e) && "1".equals(e.evaluateType)).count());
                d.data2 = String.valueOf(reviews.stream().filter(e -> mine(r, in, e) && !"1".equals(e.evaluateType)).count());
                return ok(r, d);
            }
            default:
                return refuse("Unknown call " + call);
        }
    }

    /** Moves the order to stage `to` if it is in one of `from` and open or this rider's. */
    private Result<Object> step(Rider r, JsonObject in, String to, String... from) {
        OrderResponseData o = orders.get(str(in, "orderId"));
        if (o == null) return refuse("Order not found");
        if (o.horsemanId != null && !o.horsemanId.equals(r.id)) return refuse("This order belongs to another rider");
        if (!Arrays.asList(from).contains(o.orderStatus))
            return refuse("Order " + o.orderNo + " is in stage " + o.orderStatus + ", this step needs stage " + String.join(" or ", from));
        o.orderStatus = to;
        o.gmtModified = LocalDateTime.now().format(TIME);
        o.horsemanId = r.id;
        o.horsemanName = r.name;
        o.horsemanPhone = r.phone;
        return ok(r, null);
    }

    private static boolean mine(Rider r, JsonObject in, EvaluateResponseData e) {
        return r.id.equals(e.horsemanId) && inDates(in, e.gmtCreate);
    }

    /** startDate/endDate ("yyyy-MM-dd", both inclusive) compared with the day of gmtCreate. */
    private static boolean inDates(JsonObject in, String gmtCreate) {
        String day = gmtCreate.substring(0, 10), start = str(in, "startDate"), end = str(in, "endDate");
        return (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0);
    }

    /** Newest first, one page of `limit` from `page` (first page 1), as {totalPage, totalRow, list}. */
    private static <T> Map<String, Object> page(JsonObject in, Iterable<T> all, Predicate<T> keep, Function<T, String> time) {
        List<T> found = new ArrayList<>();
        all.forEach(t -> { if (keep.test(t)) found.add(t); });
        found.sort(Comparator.comparing(time).reversed());
        int limit = in.has("limit") ? in.get("limit").getAsInt() : 10;
        int from = ((in.has("page") ? in.get("page").getAsInt() : 1) - 1) * limit;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalPage", (found.size() + limit - 1) / limit);
        m.put("totalRow", found.size());
        m.put("list", found.stream().skip(Math.max(from, 0)).limit(limit).collect(Collectors.toList()));
        return m;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static Result<Object> ok(Rider r, Object data) {
        return reply("0", "success", r.token, data);
    }

    private static Result<Object> refuse(String msg) {
        return reply("1", msg, null, null);
    }

    private static Result<Object> reply(String status, String msg, String token, Object data) {
        Result<Object> res = new Result<>();
        res.status = status;
        res.msg = msg;
        res.token = token;
        res.data = data;
        return res;
    }
}
