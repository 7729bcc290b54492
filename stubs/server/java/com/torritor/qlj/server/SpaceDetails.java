// Part of the backend stand-in (see Backend): a space's details, collecting spaces, following
// hosts, personal pages with their spaces and stories, liking stories, room-ticket totals, the
// friend chain and applications to stay. Spaces are read through the field names of Spaces.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SpaceDetails {
    private static final List<String> MONTHS = Arrays.asList("一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月");
    private static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
    private static final List<String> BEDS = Arrays.asList("双人床", "单人床", "上下铺", "沙发床");
    private static final List<String> RULES = Arrays.asList("禁止吸烟", "禁止携带宠物", "禁止聚会", "请保持安静");

    /** A stay story a guest wrote about a space. */
    public static class Story {
        public final int id;
        public final int spaceId;
        public final int userId;
        public final String desc;
        public final String date;
        public final List<String> pictures = new ArrayList<>();
        public final Set<Integer> likes = new HashSet<>();

        Story(int id, int spaceId, int userId, String desc, String date) {
            this.id = id;
            this.spaceId = spaceId;
            this.userId = userId;
            this.desc = desc;
            this.date = date;
        }
    }

    private final Backend backend;
    public final List<Story> stories = new ArrayList<>();
    /** Space id → users who collected it. */
    public final Map<Integer, Set<Integer>> collections = new HashMap<>();
    /** User id → users they follow. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** User id → friends (both ways). */
    public final Map<Integer, Set<Integer>> friends = new HashMap<>();
    final Set<Integer> businesses = new HashSet<>();
    /** Applications to stay: user, space, people, dates, nights, rooms, reason and the price in room tickets. */
    public final List<Map<String, Object>> applications = new ArrayList<>();

    SpaceDetails(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("isBusiness") && "1".equals(o.get("isBusiness").getAsString())) {
                businesses.add(userId(o.get("mobile").getAsString()));
            }
        }
        for (JsonElement e : backend.seed.getAsJsonArray("friends")) {
            JsonArray pair = e.getAsJsonArray();
            befriend(userId(pair.get(0).getAsString()), userId(pair.get(1).getAsString()));
        }
        for (JsonElement e : backend.seed.getAsJsonArray("stories")) {
            JsonObject o = e.getAsJsonObject();
            Story story = new Story(stories.size() + 1, o.get("spaceId").getAsInt(), userId(o.get("authorMobile").getAsString()),
                    o.get("storyDesc").getAsString(), o.get("storyDate").getAsString());
            for (JsonElement url : o.getAsJsonArray("pictures")) {
                story.pictures.add(url.getAsString());
            }
            stories.add(story);
        }
        backend.route("v1.1.6homeDetails", this::details);
        backend.route("v1.1.6homeCollection", this::collect);
        backend.route("v1.1.6homeFollow", this::follow);
        backend.route("v1.1.6personalPage", this::personalPage);
        backend.route("v1.1.6personalPageSpace", this::personalSpaces);
        backend.route("v1.1.6personalPageStory", this::personalStories);
        backend.route("v1.1.6storyFabulous", this::like);
        backend.route("v1.1.6/todcount.php", this::ticketCount);
        backend.route("v1.1.6/friendchain.php", this::friendChain);
        backend.route("v1.1.6homeApply", this::apply);
        backend.route("v1.1.6/spacestory.php", this::spaceStories);
    }

    private int userId(String mobile) {
        return backend.users.byMobile(mobile).id;
    }

    void befriend(int a, int b) {
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }

    public boolean isFollowing(int userId, int targetId) {
        return follows.getOrDefault(userId, Collections.emptySet()).contains(targetId);
    }

    public boolean isBusiness(int userId) {
        return businesses.contains(userId);
    }

    public boolean isCollected(int spaceId, int userId) {
        return collections.getOrDefault(spaceId, Collections.emptySet()).contains(userId);
    }

    /** The signed-in viewer, or null where the request has no valid token. */
    private Users.User viewer(Backend.Request r) {
        return backend.users.byToken(r.get("token"));
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /** A list field: a JSON array of names, or numbers (1-based) separated by commas. */
    private static List<String> names(String value, List<String> byNumber) {
        List<String> out = new ArrayList<>();
        if (value.startsWith("[")) {
            for (JsonElement e : new Gson().fromJson(value, JsonArray.class)) {
                out.add(e.getAsString());
            }
            return out;
        }
        for (String part : value.split(",")) {
            part = part.trim();
            if (part.matches("\\d+") && Integer.parseInt(part) >= 1 && Integer.parseInt(part) <= byNumber.size()) {
                out.add(byNumber.get(Integer.parseInt(part) - 1));
            } else if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    static List<String> pictures(Spaces.Space space) {
        List<String> urls = new ArrayList<>();
        for (List<String> group : space.images.values()) {
            urls.addAll(group);
        }
        return urls;
    }

    private static int number(String value, int fallback) {
        return value.matches("\\d+") ? Integer.parseInt(value) : fallback;
    }

    private Spaces.Space requireSpace(Backend.Request r) {
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null) {
            throw new Backend.Reply(Backend.fail(1101, "空间不存在"));
        }
        return space;
    }

    private Users.User requireTarget(String userId) {
        Users.User user = userId.matches("\\d+") ? backend.users.byId(Integer.parseInt(userId)) : null;
        if (user == null) {
            throw new Backend.Reply(Backend.fail(1102, "用户不存在"));
        }
        return user;
    }

    private Object details(Backend.Request r) {
        Spaces.Space space = requireSpace(r);
        Users.User viewer = viewer(r);
        Users.User owner = backend.users.byId(space.ownerId);
        Map<String, Object> d = new LinkedHashMap<>();
        List<Object> pictureSet = new ArrayList<>();
        for (String url : pictures(space)) {
            pictureSet.add(Backend.map("pictureUrl", url));
        }
        d.put("pictureSet", pictureSet);
        d.put("mobile", space.get("mobile").isEmpty() ? owner.mobile : space.get("mobile"));
        d.put("isFollow", flag(viewer != null && isFollowing(viewer.id, owner.id)));
        d.put("tokenPrice", space.get("price").isEmpty() ? "0" : space.get("price"));
        d.put("spaceTitle", space.get("spaceTitle"));
        d.put("spaceDesc", space.get("spaceDesc"));
        d.put("userNickname", owner.nickname);
        d.put("userIcon", owner.headimg);
        d.put("spaceLocation", space.get("spaceName"));
        d.put("cName", "1".equals(space.get("isWhole")) ? "整套出租" : "独立房间");
        d.put("lat", space.get("lat").isEmpty() ? "0" : space.get("lat"));
        d.put("lng", space.get("lng").isEmpty() ? "0" : space.get("lng"));
        d.put("liveNotesMore", space.get("requireMore"));
        d.put("roomNumber", space.get("roomNumber"));
        List<String> beds = names(space.get("bedType"), BEDS);
        d.put("bedNumber", String.valueOf(beds.size()));
        d.put("peopleNumber", space.get("peopleNumber"));
        d.put("deposit", space.get("deposit"));
        d.put("hygieneCost", space.get("hygieneCost").isEmpty() ? "0" : space.get("hygieneCost"));
        d.put("collectionNum", String.valueOf(collections.getOrDefault(space.id, Collections.emptySet()).size()));
        d.put("userId", String.valueOf(owner.id));
        d.put("isCollection", flag(viewer != null && isCollected(space.id, viewer.id)));
        d.put("spaceAddress", space.get("address") + space.get("door"));
        d.put("isReal", owner.isReal);
        d.put("isBusiness", flag(businesses.contains(owner.id)));
        List<Object> bedType = new ArrayList<>();
        for (String bed : beds) {
            bedType.add(Backend.map("bedTypeName", bed, "bedNumber", "1"));
        }
        d.put("bedType", bedType);
        List<Object> liveNotes = new ArrayList<>();
        for (String rule : names(space.get("requireId"), RULES)) {
            liveNotes.add(Backend.map("notesName", rule));
        }
        d.put("liveNotes", liveNotes);
        List<Object> recommend = new ArrayList<>();
        for (Spaces.Space other : backend.spaces.all) {
            if (other != space && "1".equals(other.get("status"))) {
                List<String> urls = pictures(other);
                recommend.add(Backend.map("spaceId", String.valueOf(other.id), "spaceTitle", other.get("spaceTitle"),
                        "recommendSpaceDesc", other.get("spaceDesc"), "tokenPrice", other.get("price"),
                        "imageSrc", urls.isEmpty() ? "" : urls.get(0),
                        "isCollection", flag(viewer != null && isCollected(other.id, viewer.id))));
            }
        }
        d.put("recommendSpace", recommend);
        d.put("shareMonth", names(space.get("shareMonth"), MONTHS));
        d.put("shareWeek", names(space.get("shareWeek"), WEEK));
        List<Object> storyArr = new ArrayList<>();
        for (Story story : stories) {
            if (story.spaceId == space.id) {
                Users.User author = backend.users.byId(story.userId);
                List<Object> set = new ArrayList<>();
                for (String url : story.pictures) {
                    set.add(Backend.map("pictureUrl", url));
                }
                storyArr.add(Backend.map("storyUserId", String.valueOf(author.id), "storyNickname", author.nickname,
                        "storyUsericon", author.headimg, "storyDate", story.date, "storyDesc", story.desc,
                        "isLike", flag(viewer != null && isFollowing(viewer.id, author.id)), "storyPictureSet", set));
            }
        }
        d.put("spaceStoryArr", storyArr);
        d.put("shareNum", String.valueOf(storyArr.size()));
        return Backend.ok(d);
    }

    private Object collect(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Spaces.Space space = requireSpace(r);
        Set<Integer> users = collections.computeIfAbsent(space.id, k -> new HashSet<>());
        if ("1".equals(r.get("isCollection"))) {
            users.add(user.id);
        } else {
            users.remove(user.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object follow(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User target = requireTarget(r.get("userId"));
        if (target == user) {
            return Backend.msg("1103", "不能关注自己");
        }
        Set<Integer> followed = follows.computeIfAbsent(user.id, k -> new HashSet<>());
        if ("1".equals(r.get("isFollow"))) {
            followed.add(target.id);
        } else {
            followed.remove(target.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object personalPage(Backend.Request r) {
        Users.User target = requireTarget(r.get("userId"));
        Users.User viewer = viewer(r);
        return Backend.ok(Backend.map("userId", String.valueOf(target.id), "nickname", target.nickname,
                "headimg", target.headimg, "personaldesc", target.personaldesc,
                "isFollow", flag(viewer != null && isFollowing(viewer.id, target.id))));
    }

    private Object personalSpaces(Backend.Request r) {
        Users.User target = requireTarget(r.get("userId"));
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (space.ownerId == target.id && "1".equals(space.get("status"))) {
                List<String> urls = pictures(space);
                list.add(Backend.map("spaceId", String.valueOf(space.id), "spaceTitle", space.get("spaceTitle"),
                        "spaceDesc", space.get("spaceDesc"), "imageSrc", urls.isEmpty() ? "" : urls.get(0),
                        "tokenPrice", space.get("price")));
            }
        }
        return Backend.ok(list);
    }

    private Object personalStories(Backend.Request r) {
        Users.User target = requireTarget(r.get("userId"));
        Users.User viewer = viewer(r);
        List<Object> list = new ArrayList<>();
        for (Story story : stories) {
            if (story.userId == target.id) {
                Spaces.Space space = backend.spaces.byId(String.valueOf(story.spaceId));
                list.add(Backend.map("storyId", String.valueOf(story.id), "storyDesc", story.desc, "storyDate", story.date,
                        "spaceTitle", space == null ? "" : space.get("spaceTitle"),
                        "imageSrc", story.pictures.isEmpty() ? "" : story.pictures.get(0), "isLike", flag(viewer != null && story.likes.contains(viewer.id))));
            }
        }
        return Backend.ok(list);
    }

    private Object like(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Story story = null;
        for (Story s : stories) {
            if (String.valueOf(s.id).equals(r.get("storyId"))) {
                story = s;
            }
        }
        if (story == null) {
            return Backend.msg("1105", "故事不存在");
        }
        if ("1".equals(r.get("isFabulous"))) {
            story.likes.add(user.id);
        } else {
            story.likes.remove(user.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object ticketCount(Backend.Request r) {
        Users.User target = requireTarget(r.get("userid"));
        return Backend.ok(Backend.map("total", String.valueOf(backend.profile.wallet(target).tickets())));
    }

    private Map<String, Object> person(Users.User user) {
        return Backend.map("nickname", user.nickname, "headimg", user.headimg);
    }

    /** The shortest chain of friends from the signed-in user to friendid (breadth first). */
    private Object friendChain(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User friend = requireTarget(r.get("friendid"));
        Map<Integer, Integer> previous = new HashMap<>();
        Deque<Integer> queue = new ArrayDeque<>();
        previous.put(user.id, user.id);
        queue.add(user.id);
        while (!queue.isEmpty() && !previous.containsKey(friend.id)) {
            int at = queue.poll();
            for (int next : friends.getOrDefault(at, Collections.emptySet())) {
                if (!previous.containsKey(next)) {
                    previous.put(next, at);
                    queue.add(next);
                }
            }
        }
        List<Object> chain = new ArrayList<>();
        int typeid = 0;
        if (previous.containsKey(friend.id) && friend != user) {
            for (int at = previous.get(friend.id); at != user.id; at = previous.get(at)) {
                chain.add(0, person(backend.users.byId(at)));
            }
            typeid = Math.min(chain.size() + 1, 3);
        }
        return Backend.ok(Backend.map("typeid", typeid, "user", person(user), "friend", person(friend), "chain", chain));
    }

    private Object apply(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Spaces.Space space = requireSpace(r);
        if (space.ownerId == user.id) {
            return Backend.msg("1104", "不能申请入住自己的空间");
        }
        int rooms = number(r.get("roomNum"), 0);
        int people = number(r.get("livePeople"), 0);
        if (rooms < 1 || people < 1) {
            return Backend.msg("1106", "请填写房间数量和入住人数");
        }
        if (rooms > number(space.get("roomNumber"), 1)) {
            return Backend.msg("1107", "房间数量超出可住房间");
        }
        long nights;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            nights = TimeUnit.MILLISECONDS.toDays(format.parse(r.get("liveLeaveDate")).getTime() - format.parse(r.get("liveComeDate")).getTime());
        } catch (ParseException e) {
            return Backend.msg("1108", "入住时间不正确");
        }
        if (nights < 1) {
            return Backend.msg("1108", "入住时间不正确");
        }
        Map<String, Object> application = Backend.map("userId", user.id, "spaceId", space.id, "livePeople", people,
                "liveComeDate", r.get("liveComeDate"), "liveLeaveDate", r.get("liveLeaveDate"), "nights", nights,
                "roomNum", rooms, "liveDesc", r.get("liveDesc"),
                "price", nights * rooms * number(space.get("price"), 0),
                "hygieneCost", nights * rooms * number(space.get("hygieneCost"), 0));
        applications.add(application);
        Backend.log("stay application: " + application);
        return Backend.msg("0", "申请成功");
    }

    private Object spaceStories(Backend.Request r) {
        Spaces.Space space = requireSpace(r);
        List<Object> list = new ArrayList<>();
        for (Story story : stories) {
            if (story.spaceId == space.id) {
                Users.User author = backend.users.byId(story.userId);
                List<Object> set = new ArrayList<>();
                for (String url : story.pictures) {
                    set.add(Backend.map("pictureUrl", url));
                }
                list.add(Backend.map("storyNickname", author.nickname, "storyUsericon", author.headimg,
                        "storyDate", story.date, "storyDesc", story.desc, "storyPictureSet", set));
            }
        }
        return Backend.ok(list);
    }
}
