// Part of the backend stand-in (see Backend): the accounts, by id, token, phone and WeChat id.
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {

    public static class User {
        public final int id;
        public String mobile;
        public String nickname = "";
        public String headimg = "";
        public String sex = "";
        public String personaldesc = "";
        public String inviteCode;
        /** Invite codes made later, besides inviteCode. */
        public final List<String> inviteCodes = new ArrayList<>();
        public String openid;
        public String unionid;
        /** Real-name status: "0" none, "2" under review, "1" verified. */
        public String isReal = "0";
        final String chatPassword = UUID.randomUUID().toString().substring(0, 8);

        User(int id) {
            this.id = id;
            inviteCode = String.format("QL%04d", id);
        }

        Map<String, Object> chatAccount() {
            return Backend.map("username", "torritor_" + id, "password", chatPassword);
        }
    }

    private final List<User> all = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** The highest id given out; an id is never given again, even after its account is removed. */
    private int lastId;

    Users(JsonArray seed) {
        for (JsonElement element : seed) {
            JsonObject o = element.getAsJsonObject();
            User user = create();
            user.mobile = o.get("mobile").getAsString();
            user.nickname = o.get("nickname").getAsString();
            user.sex = o.get("sex").getAsString();
            user.personaldesc = o.get("personaldesc").getAsString();
        }
    }

    User create() {
        User user = new User(++lastId);
        all.add(user);
        return user;
    }

    void remove(User user) {
        all.remove(user);
    }

    /** A new session token for the user. */
    public String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Hands every session of one user to another. */
    void moveSessions(User from, User to) {
        for (Map.Entry<String, User> session : tokens.entrySet()) {
            if (session.getValue() == from) {
                session.setValue(to);
            }
        }
    }

    public User byToken(String token) {
        return tokens.get(token);
    }

    public User byId(int id) {
        for (User user : all) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User byMobile(String mobile) {
        for (User user : all) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    User byOpenid(String openid) {
        for (User user : all) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    User byInviteCode(String code) {
        for (User user : all) {
            if (user.inviteCode.equalsIgnoreCase(code) || user.inviteCodes.contains(code.toUpperCase())) {
                return user;
            }
        }
        return null;
    }
}
