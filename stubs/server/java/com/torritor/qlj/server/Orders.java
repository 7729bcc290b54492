// Part of the backend stand-in (see Backend): stay guests, booking a space (prices by night from the
// landlord's calendar, where a closed day has no free rooms; room tickets, taken from the wallet when
// the order is paid), paying, the lodger's orders, cancelling with its fee, deleting, and privacy numbers.
// An order is unpaid until the payment provider reports it paid (Alipay to the notify URL given
// in the order string, WeChat for the prepay id it was given); a paid order waits for the landlord (confirm); a confirmed order is checked
// in from its check-in day and left after its check-out day; an unpaid order past its expire time
// is cancelled.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Orders {
    static final String UNPAID = "0", PAID = "1", CONFIRMED = "2", CHECKED_IN = "3", LEFT = "4", CANCELLED = "5";
    private static final Map<String, String> STATUS_NAMES = new HashMap<>();
    private static final Map<String, String> STATUS_DESCS = new HashMap<>();

    static {
        String[][] names = {{UNPAID, "待支付", "请在15分钟内完成支付"}, {PAID, "已支付", "等待房东确认"},
                {CONFIRMED, "待入住", "房东已确认"}, {CHECKED_IN, "已入住", "入住中"},
                {LEFT, "已完成", "已离店"}, {CANCELLED, "已取消", "订单已取消"}};
        for (String[] n : names) {
            STATUS_NAMES.put(n[0], n[1]);
            STATUS_DESCS.put(n[0], n[2]);
        }
    }

    private static final List<String> REASONS = Arrays.asList("行程有变", "订错日期", "找到更合适的房源", "其他原因");
    private static final long PAY_MINUTES = 15;

    public static class Guest {
        final String id;
        final int userId;
        final String fullname, phone, cardno;

        Guest(String id, int userId, String fullname, String phone, String cardno) {
            this.id = id;
            this.userId = userId;
            this.fullname = fullname;
            this.phone = phone;
            this.cardno = cardno;
        }
    }

    public static class Order {
        public final String requestNo;
        final int userId;
        final int spaceId;
        public final String checkin, checkout;
        final int nights, rooms, people, tod;
        final long roomFee, cleaningFee, totalRmb;
        final List<Guest> guests;
        final String telephone;
        final Date created;
        String status = UNPAID;
        String updateTime;
        String payment = "";
        boolean deleted;
        String cancelReason = "";
        long refund, penalty;
        List<Object> daily;

        Order(String requestNo, int userId, int spaceId, String checkin, String checkout, int nights, int rooms, int people,
              int tod, long roomFee, long cleaningFee, List<Guest> guests, String telephone, Date created) {
            this.requestNo = requestNo;
            this.userId = userId;
            this.spaceId = spaceId;
            this.checkin = checkin;
            this.checkout = checkout;
            this.nights = nights;
            this.rooms = rooms;
            this.people = people;
            this.tod = tod;
            this.roomFee = roomFee;
            this.cleaningFee = cleaningFee;
            this.totalRmb = roomFee + cleaningFee;
            this.guests = guests;
            this.telephone = telephone;
            this.created = created;
            this.updateTime = time(created);
        }

        String expireTime() {
            return time(new Date(created.getTime() + TimeUnit.MINUTES.toMillis(PAY_MINUTES)));
        }
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[16];
    public final List<Guest> guests = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** WeChat prepay id → order number. */
    private final Map<String, String> prepays = new HashMap<>();
    /** "landlord phone|caller phone" → privacy number. */
    private final Map<String, String> privacyNumbers = new HashMap<>();

    Orders(Backend backend) {
        this.backend = backend;
        random.nextBytes(secret);
        for (JsonElement e : backend.seed.getAsJsonArray("guests")) {
            JsonObject o = e.getAsJsonObject();
            guests.add(new Guest(String.valueOf(guests.size() + 1), backend.users.byMobile(o.get("mobile").getAsString()).id,
                    o.get("fullname").getAsString(), o.get("phone").getAsString(), o.get("cardno").getAsString()));
        }
        backend.route("v1.1.6/guestlist.php", this::guestList);
        backend.route("v1.1.6/addguest.php", this::addGuest);
        backend.route("v1.1.6/orderfill.php", this::orderFill);
        backend.route("v1.1.6/ordersubmit.php", this::submit);
        backend.route("v1.1.6/alipayorder.php", this::alipayOrder);
        backend.route("v1.1.6/alipaynotify.php", this::alipayNotify);
        backend.route("v1.1.6/wxpayorder.php", this::wxpayOrder);
        backend.route("v1.1.6/wxpaynotify.php", this::wxpayNotify);
        backend.route("v1.1.6/lodgerorderlist.php", this::orderList);
        backend.route("v1.1.6/lodgerorderdetails.php", this::details);
        backend.route("v1.1.6/ordercancelfee.php", this::cancelFee);
        backend.route("v1.1.6/ordercancel.php", this::cancel);
        backend.route("v1.1.6/orderdelete.php", this::delete);
        backend.route("v1.1.6/axbbind.php", this::bindPrivacyNumber);
    }

    static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static int number(String value, int fallback) {
        return value.matches("\\d+") ? Integer.parseInt(value) : fallback;
    }

    private static Date day(String value) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            return format.parse(value);
        } catch (ParseException e) {
            throw new Backend.Reply(Backend.fail(1108, "入住时间不正确"));
        }
    }

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The order's state now: unpaid orders expire, confirmed ones are checked in and left by date. */
    String status(Order order) {
        if (order.status.equals(UNPAID) && new Date().after(new Date(order.created.getTime() + TimeUnit.MINUTES.toMillis(PAY_MINUTES)))) {
            order.status = CANCELLED;
            order.cancelReason = "超时未支付";
        }
        if (order.status.equals(CONFIRMED) && !today().before(day(order.checkin))) {
            order.status = CHECKED_IN;
        }
        if (order.status.equals(CHECKED_IN) && today().after(day(order.checkout))) {
            order.status = LEFT;
        }
        return order.status;
    }

    /** The landlord accepts a paid order. */
    public void confirm(Order order) {
        if (status(order).equals(PAID)) {
            order.status = CONFIRMED;
            order.updateTime = time(new Date());
        }
    }

    public Order byNumber(String requestNo) {
        for (Order order : orders) {
            if (order.requestNo.equals(requestNo)) {
                return order;
            }
        }
        return null;
    }

    private Order requireOrder(Backend.Request r, Users.User user) {
        Order order = byNumber(r.get("requestNo"));
        if (order == null || order.userId != user.id || order.deleted) {
            throw new Backend.Reply(Backend.fail(1201, "订单不存在"));
        }
        status(order);
        return order;
    }

    private List<Guest> guestsOf(Users.User user) {
        List<Guest> list = new ArrayList<>();
        for (Guest guest : guests) {
            if (guest.userId == user.id) {
                list.add(guest);
            }
        }
        return list;
    }

    private Object guestList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Guest guest : guestsOf(user)) {
            list.add(Backend.map("guestId", guest.id, "fullname", guest.fullname, "phone", guest.phone, "cardno", guest.cardno));
        }
        return Backend.ok(list);
    }

    private Object addGuest(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String fullname = r.get("fullname").trim();
        String phone = r.get("phone").trim();
        String cardno = r.get("cardno").trim().toUpperCase();
        if (fullname.isEmpty()) {
            return Backend.msg("1301", "请输入姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return Backend.msg("1302", "手机号格式不正确");
        }
        if (!cardno.matches("\\d{17}[\\dX]")) {
            return Backend.msg("1303", "身份证号格式不正确");
        }
        for (Guest guest : guestsOf(user)) {
            if (guest.cardno.equals(cardno)) {
                return Backend.msg("1304", "该入住人已存在");
            }
        }
        guests.add(new Guest(String.valueOf(guests.size() + 1), user.id, fullname, phone, cardno));
        return Backend.msg("0", "添加成功");
    }

    /** The prices of a stay as asked: nights, rooms free on those nights, room tickets. */
    private class Quote {
        final Spaces.Space space;
        final Date checkin, checkout;
        final int nights, freeRooms, rooms, maxTod, tod, price, cleaning, wallet;
        final int[] prices;

        Quote(Users.User user, String spaceId, String checkinDay, String checkoutDay, String roomNumber, String asked) {
            space = backend.spaces.byId(spaceId);
            if (space == null) {
                throw new Backend.Reply(Backend.fail(1101, "空间不存在"));
            }
            if (space.ownerId == user.id) {
                throw new Backend.Reply(Backend.fail(1202, "不能预订自己的空间"));
            }
            checkin = day(checkinDay);
            checkout = day(checkoutDay);
            nights = (int) TimeUnit.MILLISECONDS.toDays(checkout.getTime() - checkin.getTime() + TimeUnit.HOURS.toMillis(12));
            if (nights < 1 || checkin.before(today())) {
                throw new Backend.Reply(Backend.fail(1108, "入住时间不正确"));
            }
            int taken = 0;
            for (Order order : orders) {
                String status = status(order);
                if (order.spaceId == space.id && !status.equals(CANCELLED) && !status.equals(LEFT)
                        && day(order.checkin).before(checkout) && checkin.before(day(order.checkout))) {
                    taken += order.rooms;
                }
            }
            prices = new int[nights];
            boolean closed = false;
            Calendar c = Calendar.getInstance();
            c.setTime(checkin);
            for (int i = 0; i < nights; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                prices[i] = (int) Math.round(Double.parseDouble(backend.landlord.day(space, date, "price")));
                closed |= backend.landlord.day(space, date, "status").equals("0");
            }
            freeRooms = closed ? 0 : Math.max(0, number(space.get("roomNumber"), 1) - taken);
            rooms = Math.min(Math.max(1, number(roomNumber, 1)), Math.max(1, freeRooms));
            price = number(space.get("price"), 0);
            cleaning = number(space.get("hygieneCost"), 0);
            wallet = Math.max(0, backend.profile.wallet(user).tickets());
            maxTod = Math.min(wallet, nights * rooms);
            tod = asked.equals("-1") || asked.isEmpty() ? maxTod : Math.min(Math.max(0, number(asked, 0)), maxTod);
        }

        /** One room ticket stands for one room-night; the first nights take them. */
        int tickets(int night) {
            return Math.min(rooms, Math.max(0, tod - night * rooms));
        }

        long roomFee() {
            long fee = 0;
            for (int i = 0; i < nights; i++) {
                fee += (long) prices[i] * (rooms - tickets(i));
            }
            return fee;
        }

        long cleaningFee() {
            return (long) cleaning * nights * rooms;
        }

        List<Object> daily() {
            List<Object> list = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTime(checkin);
            for (int i = 0; i < nights; i++) {
                list.add(Backend.map("date", new SimpleDateFormat("MM-dd").format(c.getTime()),
                        "price", String.valueOf(prices[i] * (rooms - tickets(i))), "tod", String.valueOf(tickets(i))));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return list;
        }
    }

    private Quote quote(Backend.Request r, Users.User user) {
        return new Quote(user, r.get("spaceId"), r.get("checkin"), r.get("checkout"), r.get("roomNumber"), r.get("tod"));
    }

    private static String image(Spaces.Space space) {
        for (List<String> group : space.images.values()) {
            if (!group.isEmpty()) {
                return group.get(0);
            }
        }
        return "";
    }

    private Object orderFill(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Quote q = quote(r, user);
        List<Object> select = new ArrayList<>();
        select.add(Backend.map("title", "不使用房票", "value", "0"));
        for (int i = 1; i <= q.maxTod; i++) {
            select.add(Backend.map("title", i + "张房票", "value", String.valueOf(i)));
        }
        return Backend.ok(Backend.map(
                "spaceImage", image(q.space), "spaceName", q.space.get("spaceName"), "spaceSubtitle", q.space.get("spaceTitle"),
                "price", String.valueOf(q.price), "priceTod", "1",
                "maxRoomNumber", String.valueOf(q.freeRooms),
                "maxPeopleNumber", String.valueOf(number(q.space.get("peopleNumber"), 1) * q.rooms),
                "costDetail", Backend.map("deposit", "¥" + number(q.space.get("deposit"), 0), "cleaningFee", "¥" + q.cleaningFee(), "dailyFeeList", q.daily()),
                "totalRmb", String.valueOf(q.roomFee() + q.cleaningFee()), "totalTod", String.valueOf(q.tod),
                "todInfoString", "本单最多可用<em>" + q.maxTod + "</em>张房票，您共有<em>" + q.wallet + "</em>张房票",
                "citime", "14:00后入住", "cotime", "12:00前离店",
                "selectTodList", select));
    }

    private Object submit(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Quote q = quote(r, user);
        if (q.freeRooms < number(r.get("roomNumber"), 1)) {
            return Backend.fail(1203, "当前时间无房可订");
        }
        List<String> ids;
        try {
            ids = Arrays.asList(new Gson().fromJson(r.get("guestIds"), String[].class));
        } catch (JsonSyntaxException | NullPointerException e) {
            ids = new ArrayList<>();
        }
        List<Guest> mine = guestsOf(user);
        List<Guest> chosen = new ArrayList<>();
        for (String id : ids) {
            for (Guest guest : mine) {
                if (guest.id.equals(id) && !chosen.contains(guest)) {
                    chosen.add(guest);
                }
            }
        }
        if (chosen.size() != q.rooms || ids.size() != q.rooms) {
            return Backend.fail(1204, "请填写入住人信息");
        }
        if (!r.get("telephone").matches("1\\d{10}")) {
            return Backend.fail(1205, "手机号格式不正确");
        }
        int people = number(r.get("renterNumber"), 1);
        if (people < 1 || people > number(q.space.get("peopleNumber"), 1) * q.rooms) {
            return Backend.fail(1206, "入住人数超出可住人数");
        }
        if (!String.valueOf(q.roomFee() + q.cleaningFee()).equals(r.get("accountAmount"))) {
            return Backend.fail(1207, "订单金额已变化，请重新确认");
        }
        Order order = book(user, q, people, chosen, r.get("telephone"));
        return Backend.ok(Backend.map("requetNo", order.requestNo));
    }

    private Order book(Users.User user, Quote q, int people, List<Guest> chosen, String telephone) {
        Date now = new Date();
        String requestNo = new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", orders.size() + 1);
        Order order = new Order(requestNo, user.id, q.space.id, new SimpleDateFormat("yyyy-MM-dd").format(q.checkin),
                new SimpleDateFormat("yyyy-MM-dd").format(q.checkout), q.nights, q.rooms,
                people, q.tod, q.roomFee(), q.cleaningFee(), chosen, telephone, now);
        order.daily = q.daily();
        orders.add(order);
        return order;
    }

    /** Books as the app's submit does (dates yyyy-MM-dd, all rooms free, the user's first guests, no room tickets); for tests. */
    public Order book(Users.User user, String spaceId, String checkin, String checkout, int rooms) {
        Quote q = new Quote(user, spaceId, checkin, checkout, String.valueOf(rooms), "0");
        return book(user, q, 1, guestsOf(user).subList(0, rooms), user.mobile);
    }

    /** The payment provider reported the order paid. */
    public void pay(Order order, String payment) {
        if (status(order).equals(UNPAID)) {
            order.status = PAID;
            order.payment = payment;
            order.updateTime = time(new Date());
            if (order.tod > 0) {
                backend.profile.wallet(backend.users.byId(order.userId)).ticketRecords.add(0, Profile.record("预订使用", -order.tod, Profile.now()));
            }
            Backend.log("order " + order.requestNo + " paid");
        }
    }

    private Order requireUnpaid(Backend.Request r, Users.User user) {
        Order order = requireOrder(r, user);
        if (!order.status.equals(UNPAID)) {
            throw new Backend.Reply(Backend.fail(1208, order.status.equals(CANCELLED) ? "订单已取消" : "订单已支付"));
        }
        return order;
    }

    /**
     * Signs with a SHA-256 digest of the 16 random bytes drawn at start-up followed by the text,
     * so only this object can check a sign, and signs made before a restart no longer match.
     * Alipay's app payment instead signs its order string and notifications with RSA keys, and
     * WeChat Pay signs with keys the merchant holds, so these signs are not in either provider's
     * form.
     */
    private String sign(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(secret);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An order string in Alipay's form; the provider reports the payment to notify_url. */
    private Object alipayOrder(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireUnpaid(r, user);
        String amount = String.valueOf(order.totalRmb);
        String orderString = "app_id=qlj&method=alipay.trade.app.pay&charset=utf-8"
                + "&biz_content={\"out_trade_no\":\"" + order.requestNo + "\",\"total_amount\":\"" + amount + "\"}"
                + "&notify_url=" + r.baseUrl() + "v1.1.6/alipaynotify.php"
                + "&sign=" + sign(order.requestNo + "|" + amount);
        return Backend.ok(Backend.map("requesttring", orderString));
    }

    /** The payment provider's report: the order is paid when the report carries the sign of its order string. */
    private Object alipayNotify(Backend.Request r) {
        // Alipay checks a notification against its own RSA signature over all the notification's
        // fields. Here the notification passes only when it carries this class's sign of the order
        // number and amount, the same sign that alipayOrder put into the order string.
        Order order = byNumber(r.get("out_trade_no"));
        if (order == null || !"TRADE_SUCCESS".equals(r.get("trade_status"))
                || !sign(order.requestNo + "|" + r.get("total_amount")).equals(r.get("sign"))
                || !String.valueOf(order.totalRmb).equals(r.get("total_amount"))) {
            return "failure";
        }
        pay(order, "支付宝");
        return "success";
    }

    private Object wxpayOrder(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireUnpaid(r, user);
        // The prepay id is made here from random bits, while WeChat Pay issues it from its own
        // order API. Here it is known only through the prepays map, so wxpayNotify finds an order
        // only for ids given out by this object.
        String prepayId = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        prepays.put(prepayId, order.requestNo);
        String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return Backend.ok(Backend.map("appid", "wxqlj", "noncestr", nonce, "package", "Sign=WXPay", "prepayid", prepayId,
                "partnerid", "qlj", "timestamp", timestamp, "sign", sign(prepayId + nonce + timestamp), "requestNo", order.requestNo));
    }

    /** WeChat's report: the order of the prepay id is paid when the report carries the sign given with it. */
    private Object wxpayNotify(Backend.Request r) {
        Order order = byNumber(String.valueOf(prepays.get(r.get("prepayid"))));
        if (order == null || !"SUCCESS".equals(r.get("result_code"))
                || !sign(r.get("prepayid") + r.get("noncestr") + r.get("timestamp")).equals(r.get("sign"))) {
            return "FAIL";
        }
        pay(order, "微信");
        return "SUCCESS";
    }

    private Map<String, Object> summary(Order order) {
        Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
        Users.User landlord = backend.users.byId(space.ownerId);
        return Backend.map("requestNo", order.requestNo, "spaceId", String.valueOf(order.spaceId),
                "spaceName", space.get("spaceName"), "spaceTitle", space.get("spaceTitle"), "imageSrc", image(space),
                "checkin", order.checkin, "checkout", order.checkout, "nightNum", "共" + order.nights + "晚",
                "roomNumber", order.rooms + "套", "totalPrice", "¥" + order.totalRmb, "totalRmb", String.valueOf(order.totalRmb),
                "totalTod", String.valueOf(order.tod), "status", status(order), "statusName", STATUS_NAMES.get(order.status),
                "updateTime", order.updateTime, "expireTime", order.expireTime(),
                "landlordUid", String.valueOf(landlord.id), "landlordName", landlord.nickname,
                "storyStatus", wroteStory(order) ? "1" : "0");
    }

    private boolean wroteStory(Order order) {
        for (SpaceDetails.Story story : backend.spaceDetails.stories) {
            if (story.spaceId == order.spaceId && story.userId == order.userId) {
                return true;
            }
        }
        return false;
    }

    private Object orderList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId == user.id && !order.deleted) {
                list.add(summary(order));
            }
        }
        return Backend.ok(list);
    }

    private Object details(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireOrder(r, user);
        Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
        Map<String, Object> d = summary(order);
        List<Object> guestList = new ArrayList<>();
        for (Guest guest : order.guests) {
            guestList.add(Backend.map("fullname", guest.fullname, "phone", guest.phone, "cardno", guest.cardno));
        }
        d.put("guests", guestList);
        d.put("requestCostDetail", order.daily);
        d.put("deposit", "¥" + number(space.get("deposit"), 0));
        d.put("totalCleaningFee", "¥" + order.cleaningFee);
        d.put("message", "");
        d.put("spaceAddress", space.get("address") + space.get("door"));
        d.put("lat", space.get("lat").isEmpty() ? "0" : space.get("lat"));
        d.put("lng", space.get("lng").isEmpty() ? "0" : space.get("lng"));
        d.put("refund_day", String.valueOf(refundDay(space)));
        d.put("refund_per", String.valueOf(refundPer(space)));
        d.put("statusDesc", STATUS_DESCS.get(order.status));
        d.put("lodgerMobile", order.telephone);
        d.put("userContactMobile", space.get("mobile"));
        return Backend.ok(d);
    }

    private static int refundDay(Spaces.Space space) {
        return number(space.get("refundDay"), 1);
    }

    private static int refundPer(Spaces.Space space) {
        return number(space.get("refundPer"), 50);
    }

    private static boolean cancellable(Order order) {
        return order.status.equals(UNPAID) || order.status.equals(PAID) || order.status.equals(CONFIRMED);
    }

    /** Refund and penalty of cancelling now: in full before noon refund_day days ahead, else refund_per % of the room fee and all cleaning fees are kept. */
    private long[] refund(Order order) {
        if (order.status.equals(UNPAID)) {
            return new long[]{0, 0};
        }
        Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
        Calendar deadline = Calendar.getInstance();
        deadline.setTime(day(order.checkin));
        deadline.add(Calendar.DAY_OF_MONTH, -refundDay(space));
        deadline.set(Calendar.HOUR_OF_DAY, 12);
        if (new Date().before(deadline.getTime())) {
            return new long[]{order.totalRmb, 0};
        }
        long penalty = order.roomFee * refundPer(space) / 100 + order.cleaningFee;
        return new long[]{order.totalRmb - penalty, penalty};
    }

    private Object cancelFee(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireOrder(r, user);
        if (!cancellable(order)) {
            return Backend.fail(1209, "当前订单不可取消");
        }
        long[] fee = refund(order);
        List<Object> reasons = new ArrayList<>();
        for (int i = 0; i < REASONS.size(); i++) {
            reasons.add(Backend.map("id", String.valueOf(i + 1), "reason", REASONS.get(i)));
        }
        return Backend.ok(Backend.map("refundReason", reasons,
                "refundCost", Backend.map("refundString", "¥" + fee[0], "penaltyAmount", "¥" + fee[1])));
    }

    private Object cancel(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireOrder(r, user);
        if (!cancellable(order)) {
            return Backend.msg("1209", "当前订单不可取消");
        }
        int reason = number(r.get("reasonId"), 0);
        if (reason < 1 || reason > REASONS.size()) {
            return Backend.msg("1210", "请选择取消原因");
        }
        long[] fee = refund(order);
        order.refund = fee[0];
        order.penalty = fee[1];
        order.cancelReason = REASONS.get(reason - 1);
        order.status = CANCELLED;
        order.updateTime = time(new Date());
        return Backend.msg("0", "取消成功");
    }

    private Object delete(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Order order = requireOrder(r, user);
        if (!order.status.equals(CANCELLED) && !order.status.equals(LEFT)) {
            return Backend.msg("1211", "当前订单不可删除");
        }
        order.deleted = true;
        return Backend.msg("0", "删除成功");
    }

    /** A privacy number that connects the caller's phone with the landlord's, the same for the same pair. */
    private Object bindPrivacyNumber(Backend.Request r) {
        backend.requireUser(r);
        String phone = r.get("phone").trim();
        String mobile = r.get("mobile").trim();
        if (!phone.matches("1\\d{10}") || !mobile.matches("1\\d{10}")) {
            return Backend.fail(1212, "手机号格式不正确");
        }
        String key = phone + "|" + mobile;
        String number = privacyNumbers.get(key);
        if (number == null) {
            number = "170" + String.format("%08d", random.nextInt(100000000));
            privacyNumbers.put(key, number);
        }
        return Backend.ok(Backend.map("mobile", number));
    }
}
