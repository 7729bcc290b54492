// Part of the backend stand-in (see Backend): image uploads, and the personal and company
// verification a host submits; a submission puts the user's real-name status under review ("2").
package com.torritor.qlj.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class Verification {
    private static final String ID_NUMBER = "^\\d{17}[\\dXx]$";

    private final Backend backend;
    /** The submissions, each with the user's id and the fields as sent. */
    public final List<Map<String, Object>> submissions = new ArrayList<>();

    Verification(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6/uploadimg.php", this::uploadImage);
        backend.route("v1.1.6/realname.php", r -> submit(r, false));
        backend.route("v1.1.6/realname_company.php", r -> submit(r, true));
    }

    private Object uploadImage(Backend.Request r) {
        backend.requireUser(r);
        String img = r.get("img");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) {
            return Backend.fail(1005, "图片上传失败");
        }
        return Backend.ok(Backend.map("imgurl", backend.saveUpload(r, data, img.startsWith("data:image/png") ? "png" : "jpg")));
    }

    private Object submit(Backend.Request r, boolean company) {
        Users.User user = backend.requireUser(r);
        if (user.isReal.equals("1")) {
            return Backend.msg("1101", "身份已认证");
        }
        if (user.isReal.equals("2")) {
            return Backend.msg("1102", "身份认证审核中");
        }
        if (r.get("realname").isEmpty()) {
            return Backend.msg("1103", "请输入姓名");
        }
        if (!r.get("cardno").matches(ID_NUMBER)) {
            return Backend.msg("1104", "身份证号格式不正确");
        }
        if (r.get("cardFaceUrl").isEmpty() && r.get("cardBackUrl").isEmpty()) {
            return Backend.msg("1105", "请上传身份证照片");
        }
        if (company && (r.get("companyName").isEmpty() || r.get("companyNo").isEmpty() || r.get("duty").isEmpty())) {
            return Backend.msg("1106", "请完整填写企业信息");
        }
        Map<String, Object> submission = Backend.map("userId", user.id, "company", company, "realname", r.get("realname"),
                "cardno", r.get("cardno"), "cardFaceUrl", r.get("cardFaceUrl"), "cardBackUrl", r.get("cardBackUrl"));
        if (company) {
            submission.put("companyName", r.get("companyName"));
            submission.put("companyNo", r.get("companyNo"));
            submission.put("companyNoUrl", r.get("companyNoUrl"));
            submission.put("duty", r.get("duty"));
        }
        submissions.add(submission);
        user.isReal = "2";
        return Backend.msg("0", "提交成功");
    }
}
