// Part of the backend stand-in (see Backend): the landlord's side. A space's calendar shows, from
// today to day 31 of the month MONTHS months on (counted on past a shorter month's end, as the app's
// range is), each day's price (the space's "price" field unless set for the day), amount of units
// (the space's room number, else 1, unless set for the day) and status ("1"
// open, "0" closed); the owner sets any of the three for a list of days. The orders of the
// landlord's spaces (see Orders), once paid: the landlord confirms them, checks the guest in and
// out, and deletes cancelled or finished ones from the list. An order left is a bill of the month
// the guest was checked out in (its check-out day where the date did it); income totals count
// bills, and paid orders not left yet as income to come.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Landlord {
    /** Months shown after the current one. */
    static final int MONTHS = 2;
    /** Order state → the app's landlord status, its name and description. */
    private static final String[][] STATES = {{Orders.PAID, "2", "待确认", "请尽快确认订单"},
            {Orders.CONFIRMED, "4", "待入住", "等待房客入住"}, {Orders.CHECKED_IN, "5", "已入住", "房客入住中"},
            {Orders.LEFT, "6", "已离店", "房客已离店，收入已结算"}, {Orders.CANCELLED, "-3", "已取消", "订单已取消"}};
    private static final int PAGE = 10;

    private final Backend backend;
    private final Backend.Handler lodgerDelete;
    /** Space id → day (yyyy-MM-dd) → field ("price", "amount", "status") → value. */
    public final Map<Integer, Map<String, Map<String, String>>> days = new HashMap<>();
    /** Orders the landlord deleted from the list. */
    public final Set<String> deletedOrders = new HashSet<>();
    /** Order number → when the landlord checked the guest out. */
    public final Map<String, String> checkOutTimes = new HashMap<>();

    Landlord(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/spacecalendar.php", this::calendar);
        backend.route("v1.1.6/spacestatus.php", this::setStatus);
        backend.route("v1.1.6/landlordorderlist.php", this::orderList);
        backend.route("v1.1.6/landlordorderdetails.php", this::details);
        backend.route("v1.1.6/orderconfirm.php", r -> move(r, Orders.PAID, Orders.CONFIRMED, "确认成功"));
        backend.route("v1.1.6/ordercheckin.php", r -> move(r, Orders.CONFIRMED, Orders.CHECKED_IN, "入住成功"));
        backend.route("v1.1.6/ordercheckout.php", r -> move(r, Orders.CHECKED_IN, Orders.LEFT, "离店成功"));
        lodgerDelete = backend.route("v1.1.6/orderdelete.php", this::delete);
        backend.route("v1.1.6/landlordincome.php", this::income);
        backend.route("v1.1.6/landlordbillmonth.php", this::billMonths);
        backend.route("v1.1.6/landlordbilllist.php", this::billList);
    }

    private Spaces.Space ownSpace(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null || space.ownerId != user.id || space.get("status").equals("-1")) {
            throw new Backend.Reply(Backend.fail(3001, "空间不存在"));
        }
        return space;
    }

    /** The day's value of field: the one set for it, else the space's. */
    String day(Spaces.Space space, String date, String field) {
        Map<String, Map<String, String>> set = days.get(space.id);
        if (set != null && set.containsKey(date) && set.get(date).containsKey(field)) {
            return set.get(date).get(field);
        }
        switch (field) {
            case "price":
                return space.get("price").isEmpty() ? "0" : space.get("price");
            case "amount":
                return amount(space);
            default:
                return "1";
        }
    }

    private static String amount(Spaces.Space space) {
        return space.get("roomNumber").isEmpty() ? "1" : space.get("roomNumber");
    }

    private Object calendar(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, MONTHS);
        end.set(Calendar.DAY_OF_MONTH, 31);
        List<Object> list = new ArrayList<>();
        while (!day.after(end)) {
            String date = format.format(day.getTime());
            list.add(Backend.map("date", date, "price", day(space, date, "price"), "amount", day(space, date, "amount"),
                    "status", Integer.parseInt(day(space, date, "status")),
                    "holiday", day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "1" : "0"));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> cover = space.images.get("cover");
        return Backend.ok(Backend.map("spaceImage", cover == null || cover.isEmpty() ? "" : cover.get(0),
                "spaceName", space.get("spaceName"), "spaceAmount", amount(space),
                "spaceStatus", Backend.map("monthAmount", MONTHS, "list", list)));
    }

    private Object setStatus(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        String type = r.get("type");
        String value = r.get("value");
        boolean valid;
        switch (type) {
            case "price":
                valid = value.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(value) > 0;
                break;
            case "amount":
                valid = value.matches("\\d+");
                break;
            case "status":
                valid = value.equals("0") || value.equals("1");
                break;
            default:
                return Backend.msg("3021", "类型不正确");
        }
        if (!valid) {
            return Backend.msg("3022", "请输入正确的数值");
        }
        String[] dates;
        try {
            dates = new Gson().fromJson(r.get("date"), String[].class);
        } catch (JsonParseException e) {
            dates = null;
        }
        if (dates == null || dates.length == 0) {
            return Backend.msg("3023", "未选中日期");
        }
        for (String date : dates) {
            if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Backend.msg("3023", "日期不正确");
            }
        }
        Map<String, Map<String, String>> set = days.computeIfAbsent(space.id, k -> new HashMap<>());
        for (String date : dates) {
            set.computeIfAbsent(date, k -> new HashMap<>()).put(type, value);
        }
        return Backend.msg("0", "修改成功");
    }

    private static String[] state(String status) {
        for (String[] state : STATES) {
            if (state[0].equals(status)) {
                return state;
            }
        }
        return null;
    }

    private boolean owns(Users.User user, Orders.Order order) {
        return backend.spaces.byId(String.valueOf(order.spaceId)).ownerId == user.id;
    }

    /** The paid orders of the user's spaces, newest first, with their state now. */
    private List<Orders.Order> ordersOf(Users.User user) {
        List<Orders.Order> list = new ArrayList<>();
        for (int i = backend.orders.orders.size() - 1; i >= 0; i--) {
            Orders.Order order = backend.orders.orders.get(i);
            if (owns(user, order) && state(backend.orders.status(order)) != null) {
                list.add(order);
            }
        }
        return list;
    }

    private Orders.Order requireOrder(Backend.Request r, Users.User user) {
        Orders.Order order = backend.orders.byNumber(r.get("requestNo"));
        if (order == null || !owns(user, order) || state(backend.orders.status(order)) == null
                || deletedOrders.contains(order.requestNo)) {
            throw new Backend.Reply(Backend.fail(1201, "订单不存在"));
        }
        return order;
    }

    private Map<String, Object> summary(Orders.Order order) {
        Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
        List<String> cover = space.images.get("cover");
        List<Object> guests = new ArrayList<>();
        for (Orders.Guest guest : order.guests) {
            guests.add(Backend.map("fullname", guest.fullname, "phone", guest.phone, "cardno", guest.cardno));
        }
        boolean story = false;
        for (SpaceDetails.Story s : backend.spaceDetails.stories) {
            story |= s.spaceId == order.spaceId && s.userId == order.userId;
        }
        return Backend.map("requestNo", order.requestNo, "spaceId", String.valueOf(order.spaceId),
                "spaceTitle", space.get("spaceTitle"), "imageSrc", cover == null || cover.isEmpty() ? "" : cover.get(0),
                "checkin", order.checkin, "checkout", order.checkout, "nightNum", "共" + order.nights + "晚",
                "roomNumber", order.rooms + "套", "totalPrice", "¥" + order.totalRmb, "totalGuests", String.valueOf(order.people),
                "status", state(order.status)[1], "isStory", story ? "1" : "0", "updateTime", order.updateTime,
                "expireTime", order.expireTime(), "guests", guests);
    }

    private Object orderList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Orders.Order order : ordersOf(user)) {
            if (state(order.status)[1].equals(r.get("status")) && !deletedOrders.contains(order.requestNo)) {
                list.add(summary(order));
            }
        }
        int page = r.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("page"))) : 1;
        return Backend.ok(list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE)));
    }

    private Object details(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Orders.Order order = requireOrder(r, user);
        Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
        Users.User lodger = backend.users.byId(order.userId);
        Map<String, Object> d = summary(order);
        d.put("statusName", state(order.status)[2]);
        d.put("statusDesc", state(order.status)[3]);
        d.put("deposit", "¥" + (space.get("deposit").isEmpty() ? "0" : space.get("deposit")));
        d.put("depositDesc", "押金由房客入住时交付，离店后退还");
        d.put("incomeDesc", "房客离店后收入结算到账");
        d.put("message", "");
        d.put("lodgerUid", String.valueOf(lodger.id));
        d.put("lodgerName", lodger.nickname);
        d.put("linkPhone", order.telephone);
        d.put("userContactMobile", space.get("mobile"));
        return Backend.ok(d);
    }

    /** Moves the landlord's order from one state to the next. */
    private Object move(Backend.Request r, String from, String to, String done) {
        Users.User user = backend.requireUser(r);
        Orders.Order order = requireOrder(r, user);
        if (!order.status.equals(from)) {
            return Backend.msg("1301", "订单状态已改变");
        }
        order.status = to;
        order.updateTime = Orders.time(new Date());
        if (to.equals(Orders.LEFT)) {
            checkOutTimes.put(order.requestNo, order.updateTime);
        }
        return Backend.msg("0", done);
    }

    /** The landlord deletes a cancelled or finished order from the list; the lodger's own deletes go on as before. */
    private Object delete(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Orders.Order order = backend.orders.byNumber(r.get("requestNo"));
        if (order == null || order.userId == user.id || !owns(user, order)) {
            return lodgerDelete.handle(r);
        }
        requireOrder(r, user);
        if (!order.status.equals(Orders.CANCELLED) && !order.status.equals(Orders.LEFT)) {
            return Backend.msg("1211", "当前订单不可删除");
        }
        deletedOrders.add(order.requestNo);
        return Backend.msg("0", "删除成功");
    }

    /** When a left order was settled: the landlord's check-out, else noon of its check-out day. */
    private String billTime(Orders.Order order) {
        String time = checkOutTimes.get(order.requestNo);
        return time != null ? time : order.checkout + " 12:00:00";
    }

    private static String thisMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    private Object income(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        long totalMoney = 0, monthMoney = 0, stayMoney = 0;
        int totalTod = 0, monthTod = 0, stayTod = 0, monthNight = 0, totalNight = 0;
        for (Orders.Order order : ordersOf(user)) {
            if (order.status.equals(Orders.LEFT)) {
                totalMoney += order.totalRmb;
                totalTod += order.tod;
                totalNight += order.nights * order.rooms;
                if (billTime(order).startsWith(thisMonth())) {
                    monthMoney += order.totalRmb;
                    monthTod += order.tod;
                    monthNight += order.nights * order.rooms;
                }
            } else if (!order.status.equals(Orders.CANCELLED)) {
                stayMoney += order.totalRmb;
                stayTod += order.tod;
            }
        }
        return Backend.ok(Backend.map("nickname", user.nickname, "headimg", user.headimg, "isReal", user.isReal,
                "isBusiness", backend.spaceDetails.isBusiness(user.id) ? "1" : "0",
                "totalMoney", String.valueOf(totalMoney), "totalTod", String.valueOf(totalTod),
                "monthMoney", String.valueOf(monthMoney), "monthTod", String.valueOf(monthTod),
                "monthNight", String.valueOf(monthNight), "stayMoney", String.valueOf(stayMoney),
                "stayTod", String.valueOf(stayTod), "stayNight", String.valueOf(totalNight)));
    }

    private Object billMonths(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        TreeSet<String> months = new TreeSet<>();
        for (Orders.Order order : ordersOf(user)) {
            if (order.status.equals(Orders.LEFT)) {
                months.add(billTime(order).substring(0, 7));
            }
        }
        return Backend.ok(new ArrayList<>(months.descendingSet()));
    }

    private Object billList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String month = r.get("month").isEmpty() ? thisMonth() : r.get("month");
        List<Object> list = new ArrayList<>();
        for (Orders.Order order : ordersOf(user)) {
            if (order.status.equals(Orders.LEFT) && billTime(order).startsWith(month)) {
                list.add(Backend.map("requestNo", order.requestNo,
                        "spaceTitle", backend.spaces.byId(String.valueOf(order.spaceId)).get("spaceTitle"),
                        "balanceTime", billTime(order), "totalPrice", "+¥" + order.totalRmb));
            }
        }
        return Backend.ok(list);
    }
}
