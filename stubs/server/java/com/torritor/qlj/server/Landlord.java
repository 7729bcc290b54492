// Part of the backend stand-in (see Backend): the landlord's side. A space's calendar shows, from
// today to the end of the month MONTHS months on, each day's price (the space's "price" field
// unless set for the day), amount of units (the space's "amount" field, else 1) and status ("1"
// open, "0" closed); the owner sets any of the three for a list of days.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Landlord {
    /** Months shown after the current one. */
    static final int MONTHS = 2;

    private final Backend backend;
    /** Space id → day (yyyy-MM-dd) → field ("price", "amount", "status") → value. */
    public final Map<Integer, Map<String, Map<String, String>>> days = new HashMap<>();

    Landlord(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/spacecalendar.php", this::calendar);
        backend.route("v1.1.6/spacestatus.php", this::setStatus);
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
        return space.get("amount").isEmpty() ? "1" : space.get("amount");
    }

    private Object calendar(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, MONTHS);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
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
}
