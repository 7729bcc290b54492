// Part of the backend stand-in (see Backend): what becomes of the applications to stay that
// SpaceDetails takes. Each gets a request number and a status the first time it is read:
// "2" waits for the host, who accepts it ("4", to check in) or refuses it with a reason ("-2");
// the guest may cancel it before the stay ("-1") and, once accepted, confirms the check-in ("5",
// stayed: a story may be written; the story makes it "6"). The guest's and the host's lists and
// the letter (the application with its state) are read from here.
package com.torritor.qlj.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Stays {
    private final Backend backend;
    private int lastNumber;

    Stays(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/mycheckorder.php", r -> list(r, false));
        backend.route("v1.1.6/spacecheckorder.php", r -> list(r, true));
        backend.route("v1.1.6/letter.php", this::letter);
        backend.route("v1.1.6/letter_accept.php", this::accept);
        backend.route("v1.1.6/letter_cancel.php", this::cancel);
        backend.route("v1.1.6/letter_refuse.php", this::refuse);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The applications, newest first, each with its request number and status. */
    public synchronized List<Map<String, Object>> all() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> stay : backend.spaceDetails.applications) {
            if (!stay.containsKey("requestno")) {
                stay.put("requestno", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++lastNumber));
                stay.put("status", "2");
                stay.put("updateTime", now());
            }
            list.add(0, stay);
        }
        return list;
    }

    public Map<String, Object> byRequestNo(String requestNo) {
        for (Map<String, Object> stay : all()) {
            if (stay.get("requestno").equals(requestNo)) {
                return stay;
            }
        }
        return null;
    }

    private Spaces.Space space(Map<String, Object> stay) {
        return backend.spaces.byId(String.valueOf(stay.get("spaceId")));
    }

    private boolean hosts(Users.User user, Map<String, Object> stay) {
        return space(stay).ownerId == user.id;
    }

    private Map<String, Object> row(Map<String, Object> stay) {
        Spaces.Space space = space(stay);
        List<String> cover = space.images.get("cover");
        return Backend.map("requestno", stay.get("requestno"), "status", stay.get("status"), "updateTime", stay.get("updateTime"),
                "spaceId", String.valueOf(space.id), "spaceName", space.get("spaceName"), "spaceTitle", space.get("spaceTitle"),
                "image_src", cover == null || cover.isEmpty() ? "" : cover.get(0),
                "checkin", stay.get("liveComeDate"), "checkout", stay.get("liveLeaveDate"),
                "guest_name", backend.users.byId((Integer) stay.get("userId")).nickname,
                "people_number", String.valueOf(stay.get("livePeople")), "tod", String.valueOf(stay.get("price")));
    }

    private Object list(Backend.Request r, boolean asHost) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> stay : all()) {
            if (asHost ? hosts(user, stay) : stay.get("userId").equals(user.id)) {
                list.add(row(stay));
            }
        }
        return Backend.ok(list);
    }

    /** The signed-in guest's or host's application named by requestno; else answered with 4010. */
    private Map<String, Object> own(Backend.Request r, Users.User user) {
        Map<String, Object> stay = byRequestNo(r.get("requestno"));
        if (stay == null || !(stay.get("userId").equals(user.id) || hosts(user, stay))) {
            throw new Backend.Reply(Backend.fail(4010, "入住申请不存在"));
        }
        return stay;
    }

    private Object letter(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Map<String, Object> stay = own(r, user);
        Spaces.Space space = space(stay);
        Users.User host = backend.users.byId(space.ownerId);
        boolean accepted = "4".equals(stay.get("status")) || "5".equals(stay.get("status")) || "6".equals(stay.get("status"));
        Map<String, Object> letter = row(stay);
        letter.put("room_number", String.valueOf(stay.get("roomNum")));
        letter.put("nights", String.valueOf(stay.get("nights")));
        letter.put("content", stay.get("liveDesc"));
        letter.put("host_name", host.nickname);
        letter.put("address", accepted ? space.get("address") + space.get("door") : "");
        letter.put("mobile", accepted ? (space.get("mobile").isEmpty() ? host.mobile : space.get("mobile")) : "");
        letter.put("reason", stay.containsKey("reason") ? stay.get("reason") : "");
        return Backend.ok(letter);
    }

    private static void move(Map<String, Object> stay, String status) {
        stay.put("status", status);
        stay.put("updateTime", now());
    }

    private Object accept(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Map<String, Object> stay = own(r, user);
        if (hosts(user, stay) && "2".equals(stay.get("status"))) {
            move(stay, "4");
        } else if (stay.get("userId").equals(user.id) && "4".equals(stay.get("status"))) {
            move(stay, "5");
        } else {
            return Backend.msg("4011", "当前状态不能确认");
        }
        return Backend.msg("0", "成功");
    }

    private Object cancel(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Map<String, Object> stay = own(r, user);
        if (!stay.get("userId").equals(user.id) || !("2".equals(stay.get("status")) || "4".equals(stay.get("status")))) {
            return Backend.msg("4012", "当前状态不能取消");
        }
        move(stay, "-1");
        return Backend.msg("0", "成功");
    }

    private Object refuse(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Map<String, Object> stay = own(r, user);
        if (!hosts(user, stay) || !"2".equals(stay.get("status"))) {
            return Backend.msg("4013", "当前状态不能拒绝");
        }
        if (!r.get("reasonid").equals("1") && !r.get("reasonid").equals("2") || r.get("reason").isEmpty()) {
            return Backend.msg("4014", "请选择拒绝原因");
        }
        stay.put("reason", r.get("reason"));
        move(stay, "-2");
        return Backend.msg("0", "成功");
    }
}
