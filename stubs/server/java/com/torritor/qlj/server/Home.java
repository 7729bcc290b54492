// Part of the backend stand-in (see Backend): the home feed (banners, trends, popular spaces of a
// city by page, landlord stories), the home cities with their districts and business areas, hot
// search words, suggestions, and the space search with its filters (dates, area, sort, host).
// Only published spaces (status "1") show. A home city holds the spaces whose regionId or cityId
// is one of its regions; collect and follow state is SpaceDetails'.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Home {
    /** Popular spaces on one page of the home feed. */
    public static final int PAGE_SIZE = 5;
    /** How far (km) from a business area a space counts as in it. */
    private static final double AREA_KM = 5;

    private final Backend backend;
    private final JsonArray cities;
    private final JsonArray banners;
    /** Hot search word → times searched. */
    public final Map<String, Integer> hotWords = new LinkedHashMap<>();
    private final Map<String, double[]> hotPoints = new LinkedHashMap<>();

    Home(Backend backend) {
        this.backend = backend;
        cities = backend.seed.getAsJsonArray("homeCities");
        banners = backend.seed.getAsJsonArray("banners");
        for (JsonElement e : backend.seed.getAsJsonArray("hotWords")) {
            JsonObject o = e.getAsJsonObject();
            hotWords.put(o.get("title").getAsString(), o.get("amount").getAsInt());
            hotPoints.put(o.get("title").getAsString(), new double[]{o.get("lat").getAsDouble(), o.get("lng").getAsDouble()});
        }
        backend.route("v1.1.6/home.php", this::home);
        backend.route("homeCity", this::cities);
        backend.route("v1.1.6/homecity.php", this::cities);
        backend.route("v1.1.6/citydistrict.php", this::districts);
        backend.route("v1.1.6/search.php", this::hot);
        backend.route("v1.1.6/suggestion.php", r -> suggest(r.get("keyword"), cityByName(r.get("region"))));
        backend.route("v1.1.6/searchsuggest.php", r -> suggest(r.get("keyword"), cityById(r.get("cityId"))));
        backend.route("v1.1.6/spacelist.php", this::spaceList);
        backend.route("v1.1.6/searchspace.php", this::searchSpace);
    }

    private JsonObject cityByName(String name) {
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject cityById(String id) {
        for (JsonElement e : cities) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home city a space lies in, or null. */
    private JsonObject cityOf(Spaces.Space space) {
        for (JsonElement e : cities) {
            for (JsonElement region : e.getAsJsonObject().getAsJsonArray("regions")) {
                if (region.getAsString().equals(space.get("regionId")) || region.getAsString().equals(space.get("cityId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Published spaces, newest first; in the city where one is given. */
    private List<Spaces.Space> published(JsonObject city) {
        List<Spaces.Space> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if ("1".equals(space.get("status")) && (city == null || city == cityOf(space))) {
                list.add(0, space);
            }
        }
        return list;
    }

    private static String cityName(JsonObject city) {
        return city == null ? "" : city.get("name").getAsString();
    }

    private static String firstPicture(Spaces.Space space) {
        for (List<String> group : space.images.values()) {
            if (!group.isEmpty()) {
                return group.get(0);
            }
        }
        return "";
    }

    private static String price(Spaces.Space space) {
        return space.get("price").isEmpty() ? "0" : space.get("price");
    }

    private static List<String> tags(String feature) {
        List<String> tags = new ArrayList<>();
        if (feature.startsWith("[")) {
            for (JsonElement e : new Gson().fromJson(feature, JsonArray.class)) {
                tags.add(e.getAsString());
            }
        } else if (!feature.isEmpty()) {
            tags.addAll(Arrays.asList(feature.split(",")));
        }
        return tags;
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /** The viewer of a request: null without a token; a token that is no session answers 2007. */
    private Users.User viewer(Backend.Request r) {
        return r.get("token").isEmpty() ? null : backend.requireUser(r);
    }

    private Object home(Backend.Request r) {
        Users.User viewer = viewer(r);
        JsonObject city = cityByName(r.get("region"));
        List<Spaces.Space> spaces = published(city);
        int page = r.get("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.get("page"))) : 1;
        SpaceDetails details = backend.spaceDetails;

        List<Object> banner = new ArrayList<>();
        for (JsonElement e : banners) {
            JsonObject o = e.getAsJsonObject();
            Spaces.Space space = backend.spaces.byId(o.get("spaceId").getAsString());
            if (space != null && "1".equals(space.get("status"))) {
                banner.add(Backend.map("imageSrc", firstPicture(space), "vcName", o.get("vcName").getAsString(),
                        "params", Backend.map("regionId", String.valueOf(space.id), "url", "")));
            }
        }

        List<Object> hotSpace = new ArrayList<>();
        for (Spaces.Space space : spaces.subList(Math.min(spaces.size(), (page - 1) * PAGE_SIZE), Math.min(spaces.size(), page * PAGE_SIZE))) {
            Users.User owner = backend.users.byId(space.ownerId);
            hotSpace.add(Backend.map("spaceId", String.valueOf(space.id), "spaceName", space.get("spaceTitle"),
                    "spaceInfo", space.get("spaceDesc"), "tod", price(space), "userId", String.valueOf(owner.id),
                    "userName", owner.nickname, "headImg", owner.headimg, "thumbSrc", firstPicture(space),
                    "isLike", flag(viewer != null && details.isCollected(space.id, viewer.id)),
                    "isFollow", flag(viewer != null && details.isFollowing(viewer.id, owner.id)),
                    "city", Backend.map("name", cityName(cityOf(space))), "tags", tags(space.get("feature"))));
        }

        Set<Integer> hosts = new LinkedHashSet<>();
        List<Object> moments = new ArrayList<>();
        for (Spaces.Space space : spaces) {
            hosts.add(space.ownerId);
            for (int userId : details.collections.getOrDefault(space.id, Collections.emptySet())) {
                moments.add(moment(userId, "收藏了", space));
            }
            for (SpaceDetails.Story story : details.stories) {
                if (story.spaceId == space.id) {
                    moments.add(moment(story.userId, "入住了", space));
                }
            }
        }
        List<Object> userStory = new ArrayList<>();
        for (int hostId : hosts) {
            Users.User host = backend.users.byId(hostId);
            Spaces.Space first = null;
            int stays = 0;
            for (Spaces.Space space : spaces) {
                if (space.ownerId == hostId) {
                    first = first == null ? space : first;
                    for (SpaceDetails.Story story : details.stories) {
                        stays += story.spaceId == space.id ? 1 : 0;
                    }
                }
            }
            userStory.add(Backend.map("userId", String.valueOf(host.id), "nickname", host.nickname, "headimg", host.headimg,
                    "city", cityName(cityOf(first)), "shareNum", String.valueOf(stays), "title", host.personaldesc,
                    "thumbSrc", firstPicture(first)));
        }
        return Backend.ok(Backend.map("banner", banner, "hotSpace", hotSpace, "userStory", userStory, "moments", moments));
    }

    /** A trend line; the app colours the two parts in tags. */
    private Map<String, Object> moment(int userId, String verb, Spaces.Space space) {
        Users.User user = backend.users.byId(userId);
        return Backend.map("title", "<b>" + user.nickname + "</b>" + verb + "<b>" + space.get("spaceTitle") + "</b>",
                "headImg", user.headimg, "userId", String.valueOf(user.id), "relationId", String.valueOf(space.id));
    }

    private Object cities(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : cities) {
            list.add(Backend.map("id", e.getAsJsonObject().get("id").getAsString(), "name", e.getAsJsonObject().get("name").getAsString()));
        }
        return Backend.ok(list);
    }

    private Object districts(Backend.Request r) {
        JsonObject city = cityById(r.get("cityId"));
        if (city == null) {
            return Backend.fail(1201, "城市不存在");
        }
        return Backend.ok(city.getAsJsonArray("districts"));
    }

    private Object hot(Backend.Request r) {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(hotWords.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> word : words.subList(0, Math.min(10, words.size()))) {
            double[] point = hotPoints.get(word.getKey());
            list.add(Backend.map("title", word.getKey(), "amount", String.valueOf(word.getValue()),
                    "lat", point == null ? "" : String.valueOf(point[0]), "lng", point == null ? "" : String.valueOf(point[1])));
        }
        return Backend.ok(list);
    }

    private static boolean contains(String text, String keyword) {
        return !keyword.isEmpty() && text.contains(keyword);
    }

    private Object suggest(String keyword, JsonObject city) {
        List<Object> list = new ArrayList<>();
        Set<Integer> hosts = new LinkedHashSet<>();
        for (Spaces.Space space : published(city)) {
            if (contains(space.get("spaceTitle"), keyword) || contains(space.get("spaceName"), keyword)) {
                list.add(Backend.map("id", String.valueOf(space.id), "title", space.get("spaceTitle"),
                        "subtitle", cityName(cityOf(space)), "type", "1"));
            }
            if (contains(backend.users.byId(space.ownerId).nickname, keyword)) {
                hosts.add(space.ownerId);
            }
        }
        for (JsonElement c : cities) {
            if (city != null && c != city) {
                continue;
            }
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                for (JsonElement a : d.getAsJsonObject().getAsJsonArray("list")) {
                    if (contains(a.getAsJsonObject().get("name").getAsString(), keyword)) {
                        list.add(Backend.map("id", a.getAsJsonObject().get("id").getAsString(), "title", a.getAsJsonObject().get("name").getAsString(),
                                "subtitle", d.getAsJsonObject().get("name").getAsString(), "type", "2"));
                    }
                }
            }
        }
        for (int hostId : hosts) {
            list.add(Backend.map("id", String.valueOf(hostId), "title", backend.users.byId(hostId).nickname, "subtitle", "房东", "type", "5"));
        }
        return Backend.ok(list);
    }

    private boolean matches(Spaces.Space space, String keyword) {
        return keyword.isEmpty() || space.get("spaceTitle").contains(keyword) || space.get("spaceName").contains(keyword)
                || space.get("spaceDesc").contains(keyword) || space.get("address").contains(keyword);
    }

    private void countSearch(String keyword) {
        if (!keyword.isEmpty()) {
            hotWords.merge(keyword, 1, Integer::sum);
        }
    }

    private static Map<String, Object> item(Spaces.Space space) {
        return Backend.map("spaceId", String.valueOf(space.id), "space_name", space.get("spaceTitle"),
                "subtitle", price(space) + "房票/晚", "thumb_src", firstPicture(space), "tod", price(space));
    }

    private Object spaceList(Backend.Request r) {
        String keyword = r.get("keyword").trim();
        if (keyword.isEmpty()) {
            return Backend.fail(1202, "请输入关键字");
        }
        countSearch(keyword);
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : published(cityByName(r.get("region")))) {
            if (matches(space, keyword)) {
                list.add(item(space));
            }
        }
        return Backend.ok(Backend.map("keyword", keyword, "list", list));
    }

    /** Whether the space is shared on every night from start up to end. */
    private static boolean sharedOn(Spaces.Space space, LocalDate start, LocalDate end) {
        List<String> months = Arrays.asList(space.get("shareMonth").split(","));
        List<String> weekdays = Arrays.asList(space.get("shareWeek").split(","));
        for (LocalDate night = start; night.isBefore(end); night = night.plusDays(1)) {
            if (!months.contains(String.valueOf(night.getMonthValue())) || !weekdays.contains(String.valueOf(night.getDayOfWeek().getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object searchSpace(Backend.Request r) {
        String keyword = r.get("keyword").trim();
        JsonObject city = cityById(r.get("cityId"));
        if (city == null) {
            return Backend.fail(1201, "城市不存在");
        }
        LocalDate start = null;
        LocalDate end = null;
        if (!r.get("startDate").isEmpty() || !r.get("endDate").isEmpty()) {
            try {
                start = LocalDate.parse(r.get("startDate"));
                end = LocalDate.parse(r.get("endDate"));
            } catch (DateTimeParseException e) {
                return Backend.fail(1203, "日期不正确");
            }
            if (!end.isAfter(start)) {
                return Backend.fail(1203, "日期不正确");
            }
        }
        double lat = Double.NaN;
        double lng = Double.NaN;
        try {
            JsonObject point = new Gson().fromJson(r.get("location").isEmpty() ? "{}" : r.get("location"), JsonObject.class);
            if (point != null && point.has("lat") && point.has("lng")) {
                lat = number(point.get("lat").getAsString());
                lng = number(point.get("lng").getAsString());
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            return Backend.fail(1204, "位置不正确");
        }
        final double fromLat = lat;
        final double fromLng = lng;
        boolean inArea = !r.get("categoryId").isEmpty() && !Double.isNaN(lat) && !Double.isNaN(lng);
        String hostId = r.get("userId");
        if (hostId.isEmpty()) {
            countSearch(keyword);
        }
        List<Spaces.Space> found = new ArrayList<>();
        for (Spaces.Space space : published(city)) {
            if ((hostId.isEmpty() ? matches(space, keyword) : hostId.equals(String.valueOf(space.ownerId)))
                    && (start == null || sharedOn(space, start, end))
                    && (!inArea || km(lat, lng, number(space.get("lat")), number(space.get("lng"))) <= AREA_KM)) {
                found.add(space);
            }
        }
        if ("1".equals(r.get("sortType")) && !Double.isNaN(lat) && !Double.isNaN(lng)) {
            found.sort(Comparator.comparingDouble(s -> {
                double d = km(fromLat, fromLng, number(s.get("lat")), number(s.get("lng")));
                return Double.isNaN(d) ? Double.MAX_VALUE : d;
            }));
        }
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : found) {
            list.add(item(space));
        }
        return Backend.ok(Backend.map("keyword", keyword, "list", list));
    }
}
