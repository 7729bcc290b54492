// Part of the backend stand-in (see Backend): my profile edits and phone rebinding, feedback,
// room tickets and shells (share value), the invite codes a user makes, my info and the spaces I
// collected (kept by SpaceDetails).
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Profile {
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    /** A user's shells and the records of shells and room tickets, newest first. */
    public static class Wallet {
        public int shells;
        public final List<Map<String, Object>> shellRecords = new ArrayList<>();
        public final List<Map<String, Object>> ticketRecords = new ArrayList<>();

        public int tickets() {
            int sum = 0;
            for (Map<String, Object> record : ticketRecords) {
                sum += (Integer) record.get("value");
            }
            return sum;
        }

        int ticketsReceived() {
            int sum = 0;
            for (Map<String, Object> record : ticketRecords) {
                sum += Math.max(0, (Integer) record.get("value"));
            }
            return sum;
        }
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Wallet> wallets = new HashMap<>();
    private final Map<String, String> codeTimes = new HashMap<>();
    /** Feedback as sent: user id, contact, content. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();

    Profile(Backend backend) {
        this.backend = backend;
        JsonArray seed = backend.seed.getAsJsonArray("wallets");
        for (JsonElement element : seed) {
            JsonObject o = element.getAsJsonObject();
            Wallet wallet = wallet(backend.users.byMobile(o.get("mobile").getAsString()));
            wallet.shells = o.get("shells").getAsInt();
            wallet.shellRecords.add(record(o.get("shellType").getAsString(), wallet.shells, o.get("time").getAsString()));
            wallet.ticketRecords.add(record(o.get("ticketType").getAsString(), o.get("tickets").getAsInt(), o.get("time").getAsString()));
        }
        backend.route("v1.1.6/updateinfo.php", this::updateInfo);
        backend.route("v1.1.6/changemobile.php", this::changeMobile);
        backend.route("v1.1.6feedback", this::feedback);
        backend.route("v1.1.6/todlist.php", this::roomTickets);
        backend.route("v1.1.6/invitecode.php", this::newInviteCode);
        backend.route("v1.1.6/invitecodelist.php", this::inviteCodes);
        backend.route("v1.1.6/beikelist.php", this::shells);
        backend.route("v1.1.6/exchange.php", this::exchange);
        backend.route("v1.1.6myInfo", this::myInfo);
        backend.route("v1.1.6/my.php", this::my);
    }

    public Wallet wallet(Users.User user) {
        Wallet wallet = wallets.get(user.id);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(user.id, wallet);
        }
        return wallet;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static Map<String, Object> record(String type, int value, String time) {
        return Backend.map("type", type, "amount", (value > 0 ? "+" : "") + value, "add_time", time, "value", value);
    }

    private Object updateInfo(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String content = r.get("content");
        if (content.isEmpty()) {
            return Backend.msg("1006", "内容不能为空");
        }
        if (r.get("key").equals("1")) {
            user.nickname = content;
        } else if (r.get("key").equals("2")) {
            user.personaldesc = content;
        } else {
            return Backend.msg("1006", "参数错误");
        }
        return Backend.msg("0", "修改成功");
    }

    private Object changeMobile(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String mobile = r.get("mobile");
        if (!mobile.matches(MOBILE)) {
            return Backend.msg("1001", "手机号格式不正确");
        }
        backend.accounts.checkCode(mobile, r.get("code"));
        Users.User owner = backend.users.byMobile(mobile);
        if (owner != null && owner != user) {
            return Backend.msg("1008", "该手机号已绑定其他账号");
        }
        user.mobile = mobile;
        return Backend.msg("0", "绑定成功");
    }

    private Object feedback(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (r.get("content").isEmpty()) {
            return Backend.msg("1006", "内容不能为空");
        }
        feedback.add(Backend.map("userId", user.id, "mobile", r.get("mobile"), "content", r.get("content")));
        return Backend.msg("0", "感谢您的反馈");
    }

    private Object roomTickets(Backend.Request r) {
        Wallet wallet = wallet(backend.requireUser(r));
        return Backend.ok(Backend.map("total", String.valueOf(wallet.ticketsReceived()),
                "balance", String.valueOf(wallet.tickets()), "list", wallet.ticketRecords));
    }

    private Object newInviteCode(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        String code;
        do {
            StringBuilder made = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                made.append(letters.charAt(random.nextInt(letters.length())));
            }
            code = made.toString();
        } while (backend.users.byInviteCode(code) != null);
        user.inviteCodes.add(code);
        codeTimes.put(code, now());
        return Backend.msg("0", "邀请码已生成");
    }

    private Object inviteCodes(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = user.inviteCodes.size() - 1; i >= 0; i--) {
            String code = user.inviteCodes.get(i);
            list.add(Backend.map("code", code, "add_time", codeTimes.get(code)));
        }
        list.add(Backend.map("code", user.inviteCode, "add_time", ""));
        return Backend.ok(Backend.map("user", Backend.map("balance", String.valueOf(wallet(user).shells)), "list", list));
    }

    private Object shells(Backend.Request r) {
        Wallet wallet = wallet(backend.requireUser(r));
        return Backend.ok(Backend.map("balance", String.valueOf(wallet.shells), "list", wallet.shellRecords));
    }

    /** Exchanges shells for room tickets, 100 shells a ticket. */
    private Object exchange(Backend.Request r) {
        Wallet wallet = wallet(backend.requireUser(r));
        int tickets;
        try {
            tickets = Integer.parseInt(r.get("amount"));
        } catch (NumberFormatException e) {
            tickets = 0;
        }
        if (tickets <= 0) {
            return Backend.msg("1006", "请输入正确的数量");
        }
        if (tickets * 100 > wallet.shells) {
            return Backend.msg("1009", "分享值不足");
        }
        String time = now();
        wallet.shells -= tickets * 100;
        wallet.shellRecords.add(0, record("兑换房票", -tickets * 100, time));
        wallet.ticketRecords.add(0, record("分享值兑换", tickets, time));
        return Backend.msg("0", "兑换成功");
    }

    private Object myInfo(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        return Backend.ok(Backend.map("nickname", user.nickname, "headimg", user.headimg, "sex", user.sex,
                "personaldesc", user.personaldesc, "mobile", user.mobile, "isReal", user.isReal));
    }

    /** My page: who I am and the spaces I collected. */
    private Object my(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Map<String, Object>> favorite = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (backend.spaceDetails.isCollected(space.id, user.id)) {
                String image = "";
                for (List<String> group : space.images.values()) {
                    if (image.isEmpty() && !group.isEmpty()) {
                        image = group.get(0);
                    }
                }
                favorite.add(Backend.map("spaceId", String.valueOf(space.id), "spaceTitle", space.get("spaceTitle"),
                        "imageSrc", image, "tokenPrice", space.get("price")));
            }
        }
        int fans = backend.social.fansOf(user.id).size();
        return Backend.ok(Backend.map("nickname", user.nickname, "headimg", user.headimg, "mobile", user.mobile,
                "favorite", favorite, "is_real", user.isReal, "is_business", backend.spaceDetails.isBusiness(user.id) ? "1" : "0",
                "total_tod", String.valueOf(wallet(user).tickets()), "total_beike", String.valueOf(wallet(user).shells),
                "friend_number", String.valueOf(backend.spaceDetails.friends.getOrDefault(user.id, new HashSet<>()).size()),
                "friend_new", String.valueOf(backend.social.requestsTo(user.id).size()),
                "follower_number", String.valueOf(backend.spaceDetails.follows.getOrDefault(user.id, new HashSet<>()).size()),
                "fans_number", String.valueOf(fans), "fans_new", String.valueOf(backend.social.newFans(user.id))));
    }
}
