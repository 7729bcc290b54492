// Part of the backend stand-in (see Backend): friends and friend requests, matching phone
// contacts, follows and fans.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Social {
    private final Backend backend;
    /**
     * Friends, both ways: user id → friend's id → how they became friends (typeid: "1" my friend,
     * "2" invited friend, "3" space friend).
     */
    public final Map<Integer, Map<Integer, String>> friends = new LinkedHashMap<>();
    /** Pending friend requests: id of the user asked → id of the one asking → typeid. */
    public final Map<Integer, Map<Integer, String>> requests = new LinkedHashMap<>();
    /** Follows: follower's id → ids of the users followed, in order. */
    public final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();

    Social(Backend backend) {
        this.backend = backend;
        JsonObject seed = backend.seed;
        if (seed.has("friends")) {
            for (JsonElement element : seed.getAsJsonArray("friends")) {
                JsonArray pair = element.getAsJsonArray();
                befriend(id(pair.get(0)), id(pair.get(1)), "1");
            }
        }
        if (seed.has("friendRequests")) {
            for (JsonElement element : seed.getAsJsonArray("friendRequests")) {
                JsonArray pair = element.getAsJsonArray();
                of(requests, id(pair.get(1))).put(id(pair.get(0)), "1");
            }
        }
        backend.route("v1.1.6/friend.php", this::friend);
        backend.route("v1.1.6/friendsearch.php", this::search);
        backend.route("v1.1.6/friendapply.php", this::apply);
        backend.route("v1.1.6mailList", this::mailList);
        backend.route("v1.1.6/follow.php", this::followList);
        backend.route("v1.1.6/fans.php", this::fansList);
        backend.route("v1.1.6homeFollow", this::follow);
    }

    private int id(JsonElement mobile) {
        return backend.users.byMobile(mobile.getAsString()).id;
    }

    private static <T> Map<Integer, T> of(Map<Integer, Map<Integer, T>> links, int id) {
        return links.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private Set<Integer> followed(int id) {
        return follows.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    public synchronized void befriend(int a, int b, String typeid) {
        of(friends, a).put(b, typeid);
        of(friends, b).put(a, typeid);
    }

    public synchronized boolean areFriends(int a, int b) {
        return of(friends, a).containsKey(b);
    }

    /** A user as the friend lists show one. */
    private Map<String, Object> person(Users.User user) {
        return Backend.map("userid", String.valueOf(user.id), "nickname", user.nickname,
                "headimg", user.headimg, "username", user.chatAccount().get("username"));
    }

    /** The same path lists (token) and answers a request (friendid, typeid, at: "" accepts). */
    private synchronized Object friend(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (!r.get("friendid").isEmpty()) {
            return answer(user, r);
        }
        List<Object> pending = new ArrayList<>();
        for (Map.Entry<Integer, String> request : of(requests, user.id).entrySet()) {
            Map<String, Object> row = person(backend.users.byId(request.getKey()));
            row.put("typeid", request.getValue());
            pending.add(row);
        }
        List<Object> current = new ArrayList<>();
        for (Map.Entry<Integer, String> friend : of(friends, user.id).entrySet()) {
            Map<String, Object> row = person(backend.users.byId(friend.getKey()));
            row.put("typeid", friend.getValue());
            current.add(row);
        }
        List<Object> lists = new ArrayList<>();
        lists.add(Backend.map("friend_number", pending.size(), "friend_list", pending));
        lists.add(Backend.map("friend_number", current.size(), "friend_list", current));
        return Backend.ok(lists);
    }

    private Object answer(Users.User user, Backend.Request r) {
        int from = parseId(r.get("friendid"));
        String typeid = of(requests, user.id).remove(from);
        if (typeid == null) {
            return Backend.msg("1", "没有这条好友申请");
        }
        if (r.get("at").isEmpty()) {
            befriend(user.id, from, typeid);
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
        if (areFriends(user.id, friend.id)) {
            return Backend.msg("1", "你们已经是好友了");
        }
        if (of(requests, friend.id).containsKey(user.id)) {
            return Backend.msg("1", "已经申请过了，请等待对方回应");
        }
        of(requests, friend.id).put(user.id, "1");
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
                row.put("isFriend", areFriends(user.id, found.id) ? "1"
                        : of(requests, found.id).containsKey(user.id) ? "2" : "0");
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

    private synchronized Object followList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> rows = new ArrayList<>();
        for (int id : followed(user.id)) {
            rows.add(followRow(backend.users.byId(id), followed(id).contains(user.id)));
        }
        return Backend.ok(rows);
    }

    private synchronized Object fansList(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> follower : follows.entrySet()) {
            if (follower.getValue().contains(user.id)) {
                rows.add(followRow(backend.users.byId(follower.getKey()), followed(user.id).contains(follower.getKey())));
            }
        }
        return Backend.ok(rows);
    }

    /** isFollow "1" follows userId, "0" stops following. */
    private synchronized Object follow(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User other = backend.users.byId(parseId(r.get("userId")));
        if (other == null) {
            return Backend.msg("1", "用户不存在");
        }
        if (other.id == user.id) {
            return Backend.msg("1", "不能关注自己");
        }
        if (r.get("isFollow").equals("1")) {
            followed(user.id).add(other.id);
            return Backend.msg("0", "关注成功");
        }
        followed(user.id).remove(other.id);
        return Backend.msg("0", "已取消关注");
    }
}
