// Part of the backend stand-in (see Backend): the notice lists, made on each read from what
// happened on the server. System notices (tabid 1): the user's spaces (published: code 14, opens
// the space; offline or unfinished: 12, my spaces), the user's orders (4) and the paid orders in
// the user's spaces (5), both opening the space, room ticket records (15), a profile without
// nickname or head image (16) and the real-name verification under review or passed (21).
// Application notices (tabid 10): the user's applications to stay (7) and those to the user's
// spaces, waiting (8) or moved on (9). relationId is the space id or the request number. A notice
// without a time of its own is dated when it was first listed.
package com.torritor.qlj.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Notices {
    private static final Map<String, String> ORDER_STATES = new HashMap<>();

    static {
        String[][] states = {{Orders.UNPAID, "待支付"}, {Orders.PAID, "已支付，等待房东确认"}, {Orders.CONFIRMED, "房东已确认"},
                {Orders.CHECKED_IN, "已入住"}, {Orders.LEFT, "已完成"}, {Orders.CANCELLED, "已取消"}};
        for (String[] state : states) {
            ORDER_STATES.put(state[0], state[1]);
        }
    }

    private final Backend backend;
    private final Map<String, String> firstListed = new HashMap<>();

    Notices(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/noticelist.php", this::list);
    }

    private Object list(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Map<String, Object>> list;
        if (r.get("tabid").equals("1")) {
            list = system(user);
        } else if (r.get("tabid").equals("10")) {
            list = applications(user);
        } else {
            return Backend.fail(1201, "参数错误");
        }
        Collections.sort(list, (a, b) -> String.valueOf(b.get("add_time")).compareTo(String.valueOf(a.get("add_time"))));
        return Backend.ok(Backend.map("list", list));
    }

    private synchronized Map<String, Object> notice(String typeid, Object relationId, String title, String subtitle, Object time) {
        String key = typeid + "/" + relationId + "/" + title + "/" + subtitle;
        if (time == null) {
            time = firstListed.get(key);
            if (time == null) {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                firstListed.put(key, (String) time);
            }
        }
        return Backend.map("typeid", typeid, "relationId", String.valueOf(relationId), "title", title, "subtitle", subtitle, "add_time", time);
    }

    private List<Map<String, Object>> system(Users.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (space.ownerId != user.id) {
                continue;
            }
            String name = space.get("spaceName");
            switch (space.get("status")) {
                case "1":
                    list.add(notice("14", space.id, "空间已发布", "您的空间「" + name + "」已发布", null));
                    break;
                case "-9":
                    list.add(notice("12", space.id, "空间已下线", "您的空间「" + name + "」已下线", null));
                    break;
                case "-1":
                    break;
                default:
                    list.add(notice("12", space.id, "空间未发布", "您的空间「" + name + "」还有未完成的步骤", null));
            }
        }
        for (Orders.Order order : backend.orders.orders) {
            Spaces.Space space = backend.spaces.byId(String.valueOf(order.spaceId));
            String status = backend.orders.status(order);
            String subtitle = space.get("spaceName") + " " + order.checkin + " 至 " + order.checkout;
            if (order.userId == user.id && !order.deleted) {
                list.add(notice("4", space.id, "订单" + ORDER_STATES.get(status), subtitle, order.updateTime));
            }
            if (space.ownerId == user.id && !order.payment.isEmpty()) {
                String guest = backend.users.byId(order.userId).nickname;
                list.add(notice("5", space.id, status.equals(Orders.PAID) ? guest + "预订了您的空间" : "订单" + ORDER_STATES.get(status), subtitle, order.updateTime));
            }
        }
        for (Map<String, Object> record : backend.profile.wallet(user).ticketRecords) {
            list.add(notice("15", "", "房票变动", record.get("type") + " " + record.get("amount") + "张房票", record.get("add_time")));
        }
        if (user.nickname.isEmpty() || user.headimg.isEmpty()) {
            list.add(notice("16", user.id, "完善个人资料", "设置昵称和头像，让房东更了解您", null));
        }
        if (user.isReal.equals("2")) {
            list.add(notice("21", user.id, "实名认证审核中", "您提交的实名认证正在审核", null));
        } else if (user.isReal.equals("1")) {
            list.add(notice("21", user.id, "实名认证已通过", "您已完成实名认证", null));
        }
        return list;
    }

    private static String state(Object status) {
        switch (String.valueOf(status)) {
            case "2":
                return "等待房东确认";
            case "4":
                return "房东已接受";
            case "-2":
                return "房东已拒绝";
            case "-1":
                return "房客已取消";
            default:
                return "房客已入住";
        }
    }

    private List<Map<String, Object>> applications(Users.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> stay : backend.stays.all()) {
            Spaces.Space space = backend.spaces.byId(String.valueOf(stay.get("spaceId")));
            String subtitle = space.get("spaceName") + " " + stay.get("liveComeDate") + " 至 " + stay.get("liveLeaveDate");
            if (stay.get("userId").equals(user.id)) {
                list.add(notice("7", stay.get("requestno"), "入住申请：" + state(stay.get("status")), subtitle, stay.get("updateTime")));
            }
            if (space.ownerId == user.id) {
                String guest = backend.users.byId((Integer) stay.get("userId")).nickname;
                boolean waiting = "2".equals(stay.get("status"));
                list.add(notice(waiting ? "8" : "9", stay.get("requestno"),
                        (waiting ? guest + "申请入住" : "入住申请：" + state(stay.get("status"))), subtitle, stay.get("updateTime")));
            }
        }
        return list;
    }
}
