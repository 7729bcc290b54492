// Part of the backend stand-in (see Backend): SMS codes, login by phone or WeChat, binding a
// phone, invite codes and the profile a new user fills in.
package com.torritor.qlj.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Accounts {
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Invite-code applications: mobile, whether the applicant has idle space, reason. */
    public final List<Map<String, Object>> applications = new ArrayList<>();

    Accounts(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/sendsms.php", this::sendSms);
        backend.route("v1.1.6/login.php", this::login);
        backend.route("v1.1.6/wx_login.php", this::loginWeChat);
        backend.route("v1.1.6/bind.php", this::bind);
        backend.route("v1.1.6aboutInviteCode", r -> Backend.ok(backend.seed.get("aboutInviteCode").getAsString()));
        backend.route("v1.1.6applyInviteCode", this::applyInviteCode);
        backend.route("v1.1.6/uploadheadimg.php", this::uploadHeadImage);
        backend.route("v1.1.6infoEdit", this::editInfo);
        backend.route("v1.1.6infoEdits", this::editDesc);
    }

    /** The last SMS code sent to the phone, as the server's log shows it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private Object sendSms(Backend.Request r) {
        String mobile = r.get("mobile");
        if (!mobile.matches(MOBILE)) {
            return Backend.fail(1001, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        Backend.log("SMS code for " + mobile + ": " + code);
        return Backend.ok(Backend.map("need_invite_code", backend.users.byMobile(mobile) == null ? 1 : 0));
    }

    /** Checks and uses up the phone's SMS code; answers with an error where it is wrong. */
    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Backend.Reply(Backend.fail(1002, "验证码错误"));
        }
        smsCodes.remove(mobile);
    }

    /** A phone that has no account yet needs a valid invite code. */
    private void checkInvite(String mobile, String invite) {
        if (backend.users.byMobile(mobile) == null && backend.users.byInviteCode(invite) == null) {
            throw new Backend.Reply(Backend.fail(1003, "邀请码无效"));
        }
    }

    private Object session(Users.User user, String token) {
        return Backend.ok(Backend.map("userid", user.id, "token", token,
                "is_bind", user.mobile == null ? "0" : "1", "hxuser", user.chatAccount()));
    }

    private Object login(Backend.Request r) {
        String mobile = r.get("mobile");
        checkCode(mobile, r.get("code"));
        checkInvite(mobile, r.get("invite"));
        Users.User user = backend.users.byMobile(mobile);
        if (user == null) {
            user = backend.users.create();
            user.mobile = mobile;
        }
        return session(user, backend.users.login(user));
    }

    private Object loginWeChat(Backend.Request r) {
        String openid = r.get("openId");
        if (openid.isEmpty()) {
            return Backend.fail(1004, "微信授权失败");
        }
        Users.User user = backend.users.byOpenid(openid);
        if (user == null) {
            user = backend.users.create();
            user.openid = openid;
            user.unionid = r.get("unionid");
            user.nickname = r.get("nickName");
            user.headimg = r.get("headimgurl");
        }
        return session(user, backend.users.login(user));
    }

    /**
     * Binds the phone to the signed-in account. Where the phone has an account already, the
     * WeChat identity joins that account and the session moves to it.
     */
    private Object bind(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String mobile = r.get("mobile");
        checkCode(mobile, r.get("code"));
        checkInvite(mobile, r.get("invite"));
        Users.User owner = backend.users.byMobile(mobile);
        if (owner == null) {
            user.mobile = mobile;
        } else if (owner != user) {
            owner.openid = user.openid;
            owner.unionid = user.unionid;
            backend.users.moveSessions(user, owner);
            backend.users.remove(user);
            user = owner;
        }
        return Backend.ok(Backend.map("userid", user.id, "is_bind", "1", "hxuser", user.chatAccount()));
    }

    private Object applyInviteCode(Backend.Request r) {
        String mobile = r.get("mobile");
        if (!mobile.matches(MOBILE)) {
            return Backend.msg("1001", "手机号格式不正确");
        }
        applications.add(Backend.map("mobile", mobile, "isShare", r.get("isShare"), "applyReason", r.get("applyReason")));
        return Backend.msg("0", "申请已提交");
    }

    private Object uploadHeadImage(Backend.Request r) {
        backend.requireUser(r);
        String img = r.get("img");
        int comma = img.indexOf(',');
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(img.substring(comma + 1));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) {
            return Backend.fail(1005, "图片上传失败");
        }
        String extension = img.startsWith("data:image/png") ? "png" : "jpg";
        return Backend.ok(Backend.map("imgurl", backend.saveUpload(r, data, extension)));
    }

    private Object editInfo(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (!r.get("nickname").isEmpty()) {
            user.nickname = r.get("nickname");
        }
        if (!r.get("headimg").isEmpty()) {
            user.headimg = r.get("headimg");
        }
        if (!r.get("sex").isEmpty()) {
            user.sex = r.get("sex");
        }
        if (!r.get("personaldesc").isEmpty()) {
            user.personaldesc = r.get("personaldesc");
        }
        return Backend.msg("0", "成功");
    }

    private Object editDesc(Backend.Request r) {
        backend.requireUser(r).personaldesc = r.get("personaldesc");
        return Backend.msg("0", "成功");
    }
}
