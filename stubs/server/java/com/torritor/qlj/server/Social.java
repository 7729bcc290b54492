// Part of the backend stand-in (see Backend): friend lists and friend requests, matching phone
// contacts, follow and fan lists. The friends and follows themselves are SpaceDetails' state.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Social {
    /** Friends come from requests sent by phone search or contacts: "my friend". */
    private static final String TYPE_FRIEND = "1";

    private final Backend backend;
    /** Pending friend requests: id of the user asked → ids of the ones asking, in order. */
    public final Map<Integer, Set<Integer>> requests = new LinkedHashMap<>();
    /** The fans each user had when last opening the fans list. */
    private final Map<Integer, Set<Integer>> fansSeen = new HashMap<>();

    Social(Backend backend) {
        this.backend = backend;
        if (backend.seed.has("friendRequests")) {
            for (JsonElement element : backend.seed.getAsJsonArray("friendRequests")) {
                JsonArray pair = element.getAsJsonArray();
                requestsTo(id(pair.get(1))).add(id(pair.get(0)));
            }
        }
        backend.route("v1.1.6/friend.php", this::friend);
        backend.route("v1.1.6/friendsearch.php", this::search);
        backend.route("v1.1.6/friendapply.php", this::apply);
        backend.route("v1.1.6mailList", this::mailList);
        backend.route("v1.1.6/follow.php", this::followList);
        backend.route("v1.1.6/fans.php", this::fansList);
    }

    private int id(JsonElement mobile) {
        return backend.users.byMobile(mobile.getAsString()).id;
    }

    public Set<Integer> requestsTo(int id) {
        return requests.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    private Set<Integer> friendsOf(int id) {
        return backend.spaceDetails.friends.getOrDefault(id, Collections.emptySet());
    }

    private Set<Integer> followedBy(int id) {
        return backend.spaceDetails.follows.getOrDefault(id, Collections.emptySet());
    }

    /** A user as the friend lists show one. */
    private Map<String, Object> person(Users.User user) {
        return Backend.map("userid", String.valueOf(user.id), "nickname", user.nickname,
                "headimg", user.headimg, "username", user.chatAccount().get("username"), "typeid", TYPE_FRIEND);
    }

    /** The same path lists (token) and answers a request (friendid, typeid, at: "" accepts). */
    private synchronized Object friend(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (!r.get("friendid").isEmpty()) {
            return answer(user, r);
        }
        List<Object> pending = new ArrayList<>();
        for (int id : requestsTo(user.id)) {
            pending.add(person(backend.users.byId(id)));
        }
        List<Object> current = new ArrayList<>();
        for (int id : friendsOf(user.id)) {
            current.add(person(backend.users.byId(id)));
        }
        List<Object> lists = new ArrayList<>();
        lists.add(Backend.map("friend_number", pending.size(), "friend_list", pending));
        lists.add(Backend.map("friend_number", current.size(), "friend_list", current));
        return Backend.ok(lists);
    }

    private Object answer(Users.User user, Backend.Request r) {
        int from = parseId(r.get("friendid"));
        if (!requestsTo(user.id).remove(from)) {
            return Backend.msg("1", "没有这条好友申请");
        }
        if (r.get("at").isEmpty()) {
            backend.spaceDetails.befriend(user.id, from);
            return Backend.msg("0", "已添加好友");
        }
        return Backend.msg("0", "已拒绝");
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object search(Backend.Request r) {
        backend.requireUser(r);
        Users.User found = backend.users.byMobile(r.get("mobile"));
        if (found == null) {
            return Backend.fail(3001, "该手机号还没有注册");
        }
        return Backend.ok(person(found));
    }

    private synchronized Object apply(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User friend = backend.users.byId(parseId(r.get("friendid")));
        if (friend == null) {
            return Backend.msg("1", "用户不存在");
        }
        if (friend.id == user.id) {
            return Backend.msg("1", "不能添加自己为好友");
        }
        if (friendsOf(user.id).contains(friend.id)) {
            return Backend.msg("1", "你们已经是好友了");
        }
        if (!requestsTo(friend.id).add(user.id)) {
            return Backend.msg("1", "已经申请过了，请等待对方回应");
        }
        return Backend.msg("0", "申请已发送");
    }

    /** Matches the phone contacts (mobile: a JSON list of {nickname, phone}) with the users. */
    private synchronized Object mailList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        JsonArray contacts;
        try {
            contacts = new Gson().fromJson(r.get("mobile"), JsonArray.class);
        } catch (RuntimeException e) {
            contacts = null;
        }
        if (contacts == null) {
            return Backend.fail(3002, "通讯录格式不正确");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonElement element : contacts) {
            JsonObject contact = element.getAsJsonObject();
            String phone = contact.has("phone") ? contact.get("phone").getAsString() : "";
            String name = contact.has("nickname") ? contact.get("nickname").getAsString() : phone;
            Users.User found = backend.users.byMobile(phone);
            Map<String, Object> row = Backend.map("name", name, "mobile", phone);
            if (found == null) {
                row.put("isCheckin", "0");
                row.put("isFriend", "0");
            } else {
                row.put("userId", String.valueOf(found.id));
                row.put("headImg", found.headimg);
                row.put("isCheckin", "1");
                row.put("isFriend", friendsOf(user.id).contains(found.id) ? "1"
                        : requestsTo(found.id).contains(user.id) ? "2" : "0");
            }
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    /** eachother: "1" where the follow goes both ways, else "0". */
    private Map<String, Object> followRow(Users.User user, boolean eachOther) {
        return Backend.map("userid", String.valueOf(user.id), "nickname", user.nickname,
                "headimg", user.headimg, "eachother", eachOther ? "1" : "0");
    }

    private Object followList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> rows = new ArrayList<>();
        for (int id : followedBy(user.id)) {
            rows.add(followRow(backend.users.byId(id), followedBy(id).contains(user.id)));
        }
        return Backend.ok(rows);
    }

    /** The users who follow this one, in the order of the follow map. */
    public Set<Integer> fansOf(int id) {
        Set<Integer> fans = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<Integer>> follower : backend.spaceDetails.follows.entrySet()) {
            if (follower.getValue().contains(id)) {
                fans.add(follower.getKey());
            }
        }
        return fans;
    }

    /** The fans who followed the user since they last opened the fans list. */
    public int newFans(int id) {
        Set<Integer> fans = fansOf(id);
        fans.removeAll(fansSeen.getOrDefault(id, Collections.emptySet()));
        return fans.size();
    }

    private Object fansList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> rows = new ArrayList<>();
        Set<Integer> fans = fansOf(user.id);
        fansSeen.put(user.id, fans);
        for (int id : fans) {
            rows.add(followRow(backend.users.byId(id), followedBy(user.id).contains(id)));
        }
        return Backend.ok(rows);
    }
}
