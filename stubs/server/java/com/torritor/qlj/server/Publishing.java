// Part of the backend stand-in (see Backend): the host's wizard that publishes or edits a space,
// step by step: address (which creates the space), class, name, description, photos and share
// time. Each step writes the space's fields under the names Spaces lists; the "show" reads give a
// step's fields back to prefill the form. Photos are kept by group (GROUPS, in typeId order);
// share months and weekdays as numbers joined by commas ("1,2,12"). A space whose steps are all
// done is published (status "1") and shows in the home feed, search and details.
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Publishing {
    /** The photo groups, by typeId 1 to 7. */
    public static final List<String> GROUPS = Arrays.asList("cover", "facade", "room", "livingRoom", "kitchen", "balcony", "other");
    static final List<String> MONTHS = Arrays.asList("一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月");
    static final List<String> WEEKDAYS = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

    private final Backend backend;

    Publishing(Backend backend) {
        this.backend = backend;
        backend.route("spaceCity", this::regions);
        backend.route("v1.1.6spaceClassList", r -> Backend.ok(Backend.map("servicePrice", backend.seed.get("servicePrice").getAsString(),
                "classList", backend.seed.get("spaceClasses"), "bedType", backend.seed.get("bedTypes"))));
        backend.route("v1.1.6spaceAddress", this::address);
        backend.route("v1.1.6spaceClass", this::spaceClass);
        backend.route("v1.1.6spaceName", this::name);
        backend.route("v1.1.6spaceRequire", this::requires);
        backend.route("v1.1.6spaceDesc", this::description);
        backend.route("v1.1.6spaceImage", this::images);
        backend.route("v1.1.6spaceShow", this::show);
        backend.route("v1.1.6spaceTimeShow", this::shareTime);
        backend.route("v1.1.6spaceTime", this::saveShareTime);
    }

    private JsonObject find(String seedList, String key, String value) {
        for (JsonElement e : backend.seed.getAsJsonArray(seedList)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** The signed-in user's space named by spaceId; else the request is answered with 3001. */
    private Spaces.Space ownSpace(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null || space.ownerId != user.id) {
            throw new Backend.Reply(Backend.fail(3001, "空间不存在"));
        }
        return space;
    }

    private static Object saved(Spaces.Space space) {
        return Backend.ok(Backend.map("spaceId", String.valueOf(space.id)));
    }

    private Object regions(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject();
            if (region.get("parent").getAsString().equals(r.get("id"))) {
                list.add(Backend.map("id", region.get("id").getAsString(), "city", region.get("city").getAsString()));
            }
        }
        return Backend.ok(list);
    }

    private Object address(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        JsonObject city = find("regions", "id", r.get("cityId"));
        if (city == null || !city.get("parent").getAsString().equals(r.get("regionId"))) {
            return Backend.fail(3002, "请选择城市");
        }
        if (r.get("address").isEmpty() || r.get("door").isEmpty()) {
            return Backend.fail(3003, "请输入详细地址和门牌号");
        }
        Spaces.Space space;
        if (r.get("spaceId").isEmpty()) {
            space = backend.spaces.create(user.id);
            space.fields.put("status", "0");
        } else {
            space = ownSpace(r);
        }
        for (String field : new String[]{"regionId", "cityId", "address", "lat", "lng", "door"}) {
            space.fields.put(field, r.get(field));
        }
        return saved(space);
    }

    private Object spaceClass(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        if (childClass(r.get("classId")) == null) {
            return Backend.fail(3004, "请选择空间类型");
        }
        JsonArray beds = parseArray(r.get("bedType"));
        if (beds == null || beds.size() == 0) {
            return Backend.fail(3005, "请选择床型");
        }
        for (String field : new String[]{"peopleNumber", "classId", "bedType", "isWhole", "roomNumber", "deposit"}) {
            space.fields.put(field, r.get(field));
        }
        return saved(space);
    }

    /** The parent class and the child class with this id, or null. */
    private JsonObject[] childClass(String id) {
        for (JsonElement e : backend.seed.getAsJsonArray("spaceClasses")) {
            for (JsonElement child : e.getAsJsonObject().getAsJsonArray("childlist")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[]{e.getAsJsonObject(), child.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private Object name(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        if (r.get("spaceName").isEmpty() || r.get("spaceTitle").isEmpty()) {
            return Backend.fail(3006, "请输入名称和副标题");
        }
        space.fields.put("spaceName", r.get("spaceName"));
        space.fields.put("spaceTitle", r.get("spaceTitle"));
        return saved(space);
    }

    private static List<String> strings(String json) {
        List<String> list = new ArrayList<>();
        JsonArray array = parseArray(json);
        if (array != null) {
            for (JsonElement e : array) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    private Object requires(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        List<String> features = strings(space.get("feature"));
        List<String> chosen = strings(space.get("requireId"));
        List<Object> list = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("requires")) {
            JsonObject require = e.getAsJsonObject();
            list.add(Backend.map("id", require.get("id").getAsInt(), "name", require.get("name").getAsString(),
                    "isselector", chosen.contains(require.get("id").getAsString())));
        }
        return Backend.ok(Backend.map("feature", features.isEmpty() ? "" : features.get(0), "require", list));
    }

    private Object description(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        if (r.get("spaceDesc").isEmpty() || r.get("mobile").isEmpty()) {
            return Backend.fail(3007, "请输入空间故事和客服电话");
        }
        space.fields.put("spaceDesc", r.get("spaceDesc"));
        JsonArray features = new JsonArray();
        for (String feature : strings(r.get("feature"))) {
            features.add(feature);
        }
        space.fields.put("feature", features.toString());
        JsonArray requires = new JsonArray();
        for (String id : strings(r.get("requireId"))) {
            if (find("requires", "id", id) != null) {
                requires.add(id);
            }
        }
        space.fields.put("requireId", requires.toString());
        space.fields.put("requireMore", r.get("requireMore"));
        space.fields.put("mobile", r.get("mobile"));
        return saved(space);
    }

    private Object images(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        JsonArray groups = parseArray(r.get("spaceImage"));
        if (groups == null) {
            return Backend.fail(3008, "图片格式不正确");
        }
        Map<String, List<String>> images = new LinkedHashMap<>();
        for (JsonElement e : groups) {
            JsonObject group = e.getAsJsonObject();
            int typeId = group.has("typeId") ? Integer.parseInt(group.get("typeId").getAsString()) : 0;
            if (typeId >= 1 && typeId <= GROUPS.size() && group.has("image")) {
                images.put(GROUPS.get(typeId - 1), strings(group.get("image").toString()));
            }
        }
        if (images.get("cover") == null || images.get("cover").isEmpty()) {
            return Backend.fail(3009, "封面照片为空");
        }
        space.images.clear();
        space.images.putAll(images);
        return saved(space);
    }

    private Object show(Backend.Request r) {
        Spaces.Space space = ownSpace(r);
        if (r.get("status").equals("5")) {
            List<Object> groups = new ArrayList<>();
            for (int i = 0; i < GROUPS.size(); i++) {
                List<String> urls = space.images.get(GROUPS.get(i));
                groups.add(Backend.map("typeId", String.valueOf(i + 1), "image", urls == null ? new ArrayList<String>() : urls));
            }
            return Backend.ok(groups);
        }
        Map<String, Object> data = Backend.map("spaceId", String.valueOf(space.id));
        for (Map.Entry<String, String> field : space.fields.entrySet()) {
            data.put(field.getKey(), field.getValue());
        }
        JsonObject region = find("regions", "id", space.get("regionId"));
        JsonObject city = find("regions", "id", space.get("cityId"));
        data.put("regionName", space.get("regionId"));
        data.put("cityName", space.get("cityId"));
        data.put("cityStr", (region == null ? "" : region.get("city").getAsString()) + (city == null ? "" : city.get("city").getAsString()));
        JsonObject[] classes = childClass(space.get("classId"));
        data.put("classSid", space.get("classId"));
        data.put("classPname", classes == null ? "" : classes[0].get("className").getAsString());
        data.put("classSname", classes == null ? "" : classes[1].get("className").getAsString());
        data.put("bedType", beds(space.get("bedType")));
        data.put("feature", strings(space.get("feature")));
        List<String> chosen = strings(space.get("requireId"));
        List<Object> requires = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("requires")) {
            JsonObject require = e.getAsJsonObject();
            requires.add(Backend.map("id", require.get("id").getAsInt(), "name", require.get("name").getAsString(),
                    "flag", chosen.contains(require.get("id").getAsString()) ? "1" : "0"));
        }
        data.put("requireId", requires);
        return Backend.ok(data);
    }

    /** The beds as the app sent them; a seeded space names one bed type by its id. */
    private List<Object> beds(String bedType) {
        List<Object> list = new ArrayList<>();
        JsonArray beds = parseArray(bedType);
        if (beds != null) {
            for (JsonElement e : beds) {
                JsonObject bed = e.getAsJsonObject();
                list.add(Backend.map("bed", bed.get("bed").getAsString(), "amount", bed.get("amount").getAsString(),
                        "typeId", bed.get("typeId").getAsString()));
            }
        } else if (find("bedTypes", "id", bedType) != null) {
            JsonObject type = find("bedTypes", "id", bedType);
            list.add(Backend.map("bed", type.get("bedClass").getAsString() + type.get("titleName").getAsString() + "1张",
                    "amount", "1", "typeId", bedType));
        }
        return list;
    }

    private static List<String> names(String numbers, List<String> names) {
        List<String> list = new ArrayList<>();
        for (String n : numbers.split(",")) {
            if (n.matches("\\d+") && Integer.parseInt(n) >= 1 && Integer.parseInt(n) <= names.size()) {
                list.add(names.get(Integer.parseInt(n) - 1));
            }
        }
        return list;
    }

    private static String numbers(String json, List<String> names) {
        StringBuilder numbers = new StringBuilder();
        for (String name : strings(json)) {
            if (names.contains(name)) {
                numbers.append(numbers.length() == 0 ? "" : ",").append(names.indexOf(name) + 1);
            }
        }
        return numbers.toString();
    }

    private Object shareTime(Backend.Request r) {
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null) {
            return Backend.fail(3001, "空间不存在");
        }
        return Backend.ok(Backend.map("shareMonth", names(space.get("shareMonth"), MONTHS),
                "shareWeek", names(space.get("shareWeek"), WEEKDAYS)));
    }

    private Object saveShareTime(Backend.Request r) {
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null) {
            return Backend.msg("3001", "空间不存在");
        }
        String months = numbers(r.get("shareMonth"), MONTHS);
        String weekdays = numbers(r.get("shareWeek"), WEEKDAYS);
        if (months.isEmpty() || weekdays.isEmpty()) {
            return Backend.msg("3010", "请选择月份和星期");
        }
        space.fields.put("shareMonth", months);
        space.fields.put("shareWeek", weekdays);
        if (complete(space)) {
            space.fields.put("status", "1");
        }
        return Backend.msg("0", "成功");
    }

    /** Whether every step of the wizard has been saved. */
    private static boolean complete(Spaces.Space space) {
        for (String field : new String[]{"cityId", "address", "classId", "bedType", "spaceName", "spaceDesc", "shareMonth", "shareWeek"}) {
            if (space.get(field).isEmpty()) {
                return false;
            }
        }
        return !space.images.isEmpty();
    }
}
