// Stand-in for the delivery backend, for tests and the start command: the data it starts from.
package backend;

import backend.DeliveryBackend.Rider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvorix.onebuy.rider.bean.AddressDetailBean;
import com.melvorix.onebuy.rider.response.EvaluateResponseData;
import com.melvorix.onebuy.rider.response.MsgResponseData;
import com.melvorix.onebuy.rider.response.OrderListDetailBean;
import com.melvorix.onebuy.rider.response.OrderResponseData;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Starting data of the backend, all here. Times are relative to the moment it starts, written as
 * "yyyy-MM-dd HH:mm:ss" (gmtCreate, and the deadline in extra8); "today" entries never fall before
 * midnight, earlier ones are at noon minus the given minutes.
 *
 * Riders, both with password 123456:
 *   1001  13800000001  Li Wei     on duty (jobStatus "1")
 *   1002  13800000002  Zhang Min  off duty (jobStatus "0")
 * Orders (ids 20001..20031) by stage:
 *   5   waiting, open to every rider: 13 (9 created today, 4 yesterday)
 *   7   taken, going to the shop: Li Wei 2 (one deadline ahead, one overdue), Zhang Min 1
 *   8   picked up, on the way: Li Wei 2, Zhang Min 1 (deadlines ahead)
 *   9   delivered: Li Wei 7 (3 today; 1, 3, 10 and 20 days ago), Zhang Min 1 (2 days ago)
 *   12  abnormal: Li Wei 2 (today, 3 days ago), reason in extra5
 *   99  cancelled: Li Wei 2 (today, 5 days ago), reason in extra5
 *   11  unused
 * Reviews (one per reviewed delivered order): Li Wei 4 good ("1": 3 within the last seven days,
 * 1 ten days ago) and 2 bad ("2": 1 yesterday, 1 twenty days ago); Zhang Min 1 good.
 * Messages: 1 for everyone, 2 for Li Wei, 1 for Zhang Min.
 */
final class Seed {
    private static final Gson GSON = new Gson();

    // name, phone (extra6), address (extra7), latitude, longitude
    private static final String[][] SHOPS = {
            {"Golden Wok", "0755-88000101", "12 Shennan Road, Futian", "22.543100", "114.057900"},
            {"Fresh Bowl", "0755-88000102", "88 Fuhua Road, Futian", "22.538200", "114.061500"},
            {"Noodle House", "0755-88000103", "5 Huaqiang North Road", "22.547600", "114.084200"},
    };
    // name, sex (1 man, 2 woman), phone, detailAddress, extra1 (door), latitude, longitude
    private static final String[][] CUSTOMERS = {
            {"Chen Jing", "2", "13900000011", "Lianhua Garden, Futian", "Building 3, Room 502", "22.552300", "114.060100"},
            {"Wang Lei", "1", "13900000012", "Xiangmi Lake Estate", "Block B, Room 1201", "22.545900", "114.033800"},
            {"Liu Yang", "1", "13900000013", "Shangsha Village", "No. 17, 2nd floor", "22.527400", "114.045600"},
            {"Zhao Min", "2", "13900000014", "Coco Park Apartments", "Tower 1, Room 2306", "22.534100", "114.055700"},
    };
    // name, unit price
    private static final String[][] GOODS = {
            {"Fried rice", "18.00"}, {"Beef noodles", "22.00"}, {"Milk tea", "12.00"}, {"Dumplings", "16.00"}, {"Green salad", "25.00"},
    };
    // stage, rider phone ("" none), days ago (0 today), minutes before now (or noon), deadline in
    // minutes from now ("" an hour after it was placed), reason (extra5), review ("1" good, "2" bad, "" none)
    private static final String[][] ORDERS = {
            {"7", "13800000001", "0", "20", "30", "", ""},
            {"7", "13800000001", "0", "75", "-5", "", ""},
            {"7", "13800000002", "0", "25", "35", "", ""},
            {"8", "13800000001", "0", "40", "15", "", ""},
            {"8", "13800000001", "0", "50", "25", "", ""},
            {"8", "13800000002", "0", "45", "20", "", ""},
            {"9", "13800000001", "0", "90", "", "", "1"},
            {"9", "13800000001", "0", "150", "", "", "1"},
            {"9", "13800000001", "0", "210", "", "", ""},
            {"9", "13800000001", "1", "0", "", "", "2"},
            {"9", "13800000001", "3", "60", "", "", "1"},
            {"9", "13800000001", "10", "0", "", "", "1"},
            {"9", "13800000001", "20", "30", "", "", "2"},
            {"9", "13800000002", "2", "0", "", "", "1"},
            {"12", "13800000001", "0", "120", "", "Customer could not be reached", ""},
            {"12", "13800000001", "3", "0", "", "Shop was closed", ""},
            {"99", "13800000001", "0", "180", "", "Customer cancelled the order", ""},
            {"99", "13800000001", "5", "0", "", "Goods out of stock", ""},
    };
    // rider phone ("" everyone), days ago, title, content
    private static final String[][] MESSAGES = {
            {"", "0", "Rain bonus", "Every delivery between 18:00 and 21:00 today earns 2.00 extra."},
            {"13800000001", "1", "Weekly summary", "You delivered 42 orders last week with no complaints."},
            {"13800000001", "10", "Account verified", "Your rider account is verified; you can now take orders."},
            {"13800000002", "3", "Welcome", "Welcome aboard! Go on duty to start taking orders."},
    };

    static void load(DeliveryBackend b) {
        b.riders.add(new Rider("1001", "13800000001", "123456", "Li Wei", "head1001", "1"));
        b.riders.add(new Rider("1002", "13800000002", "123456", "Zhang Min", "head1002", "0"));
        for (int i = 0; i < 13; i++) {
            order(b, new String[]{"5", "", i < 9 ? "0" : "1", String.valueOf(5 + 12 * i), "", "", ""});
        }
        for (String[] row : ORDERS) {
            order(b, row);
        }
        for (String[] row : MESSAGES) {
            MsgResponseData m = new MsgResponseData();
            Rider r = b.rider(row[0]);
            m.id = String.valueOf(50001 + b.messages.size());
            m.msgType = "1";
            m.horsemanId = r == null ? null : r.id;
            m.horsemanName = r == null ? null : r.name;
            m.gmtCreate = time(Integer.parseInt(row[1]), 60).format(DeliveryBackend.TIME);
            m.title = row[2];
            m.msgContent = row[3];
            b.messages.add(m);
        }
    }

    private static void order(DeliveryBackend b, String[] row) {
        int n = b.orders.size();
        String[] shop = SHOPS[n % SHOPS.length], c = CUSTOMERS[n % CUSTOMERS.length];
        Rider r = b.rider(row[1]);
        LocalDateTime created = time(Integer.parseInt(row[2]), Integer.parseInt(row[3]));
        OrderResponseData o = new OrderResponseData();
        o.id = String.valueOf(20001 + n);
        o.orderNo = "DD" + created.format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.orderStatus = row[0];
        o.gmtCreate = o.gmtModified = created.format(DeliveryBackend.TIME);
        o.userId = String.valueOf(3001 + n % CUSTOMERS.length);
        o.nickName = c[0];
        o.extra3 = c[2];
        o.deliverAddress = c[3] + ", " + c[4];
        o.latitude = c[5];
        o.longitude = c[6];
        o.merchantId = String.valueOf(4001 + n % SHOPS.length);
        o.merchantName = shop[0];
        o.extra6 = shop[1];
        o.extra7 = shop[2];
        o.mlatitude = shop[3];
        o.mlongitude = shop[4];
        // Every order has a deadline: the one given, else an hour after it was placed.
        o.extra8 = (row[4].isEmpty() ? created.plusHours(1)
                : LocalDateTime.now().plusMinutes(Integer.parseInt(row[4]))).format(DeliveryBackend.TIME);
        o.extra5 = row[5].isEmpty() ? null : row[5];
        if (r != null) {
            o.horsemanId = r.id;
            o.horsemanName = r.name;
            o.horsemanPhone = r.phone;
        }
        // One or two goods lines; amounts as "0.00" text.
        o.listDetail = new ArrayList<>();
        double sum = goods(o, n % GOODS.length, n % 3 + 1);
        if (n % 2 == 0) sum += goods(o, (n + 2) % GOODS.length, 1);
        o.orderAmount = money(sum);
        o.packAmount = "1.00";
        o.deliverAmount = "5.00";
        o.discountAmount = "0.00";
        o.realAmount = money(sum + 6);
        o.payType = "1";
        o.deliverType = "1";
        JsonObject a = new JsonObject();
        a.addProperty("sex", Integer.parseInt(c[1]));
        a.addProperty("linkMan", c[0]);
        a.addProperty("linkPhone", c[2]);
        a.addProperty("detailAddress", c[3]);
        a.addProperty("extra1", c[4]);
        o.setAddressDetail(new ArrayList<>());
        o.getAddressDetail().add(GSON.fromJson(a, AddressDetailBean.class));
        b.orders.put(o.id, o);
        if (!row[6].isEmpty()) {
            EvaluateResponseData e = new EvaluateResponseData();
            e.id = String.valueOf(60001 + b.reviews.size());
            e.orderId = o.id;
            e.orderNo = o.orderNo;
            e.userId = o.userId;
            e.nickName = o.nickName;
            e.mobileNo = o.extra3;
            e.horsemanId = r.id;
            e.horsemanName = r.name;
            e.horsemanPhone = r.phone;
            e.gmtCreate = o.gmtCreate;
            e.evaluateType = row[6];
            e.evaluateContent = "1".equals(row[6]) ? "Fast and friendly, thanks!" : "The food arrived cold.";
            b.reviews.add(e);
        }
    }

    private static double goods(OrderResponseData o, int index, int count) {
        OrderListDetailBean g = new OrderListDetailBean();
        String[] goods = GOODS[index];
        double price = Double.parseDouble(goods[1]);
        g.id = o.id + "-" + (o.listDetail.size() + 1);
        g.orderId = o.id;
        g.orderNo = o.orderNo;
        g.goodsId = String.valueOf(701 + index);
        g.goodsName = goods[0];
        g.buyNum = String.valueOf(count);
        g.unitPrice = goods[1];
        g.toalAmount = money(price * count);
        g.merchantId = o.merchantId;
        o.listDetail.add(g);
        return price * count;
    }

    /** Today: `minutes` before now but not before midnight; earlier days: noon minus `minutes`. */
    private static LocalDateTime time(int days, int minutes) {
        LocalDate today = LocalDate.now();
        if (days == 0) {
            LocalDateTime t = LocalDateTime.now().minusMinutes(minutes).withNano(0);
            return t.isBefore(today.atStartOfDay()) ? today.atStartOfDay() : t;
        }
        return today.minusDays(days).atTime(12, 0).minusMinutes(minutes);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
