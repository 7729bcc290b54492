// Part of the backend stand-in (see Backend): the circles area. Travel notes (articles) with their
// likes and favorites, comments and reply threads with their likes, follows between users, report
// types and reports, circle categories with suggestions for new ones, and the circles users create.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Circles {

    public static class Article {
        public final int id;
        public final int userId;
        public final String title;
        public String cover;
        public final String updateTime;
        public final Set<Integer> likes = new HashSet<>();
        public final Set<Integer> favorites = new HashSet<>();
        /** A travel note's body, HTML. */
        public String body = "";
        /** A post in a circle (see CircleFeeds): its text, "1" pictures or "2" a video, place and circle. */
        public String content = "";
        public String typeId = "1";
        public final List<String> images = new ArrayList<>();
        public String video = "";
        public String address = "";
        public String coterieId = "";
        /** False for a draft. */
        public boolean published = true;

        Article(int id, int userId, String title, String cover, String updateTime) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.cover = cover;
            this.updateTime = updateTime;
        }
    }

    public static class Comment {
        public final int id;
        public final int articleId;
        public final int userId;
        /** The comment answered, null for a comment on the article. */
        public final Comment replyTo;
        public final String content;
        public final String updateTime;
        public final boolean featured;
        public final Set<Integer> likes = new HashSet<>();

        Comment(int id, int articleId, int userId, Comment replyTo, String content, String updateTime, boolean featured) {
            this.id = id;
            this.articleId = articleId;
            this.userId = userId;
            this.replyTo = replyTo;
            this.content = content;
            this.updateTime = updateTime;
            this.featured = featured;
        }

        /** The comment on the article that this one's thread hangs from. */
        public Comment root() {
            return replyTo == null ? this : replyTo.root();
        }
    }

    public static class Circle {
        public final int id;
        public final int ownerId;
        public final String name;
        public final String introduce;
        public final String cover;
        public final String coterieClassId;
        /** The members in the order they joined; the owner is the first. */
        public final Set<Integer> members = new LinkedHashSet<>();
        /** The members who pinned the circle to the top of their list. */
        public final Set<Integer> pinnedBy = new HashSet<>();

        Circle(int id, int ownerId, String name, String introduce, String cover, String coterieClassId) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
            this.introduce = introduce;
            this.cover = cover;
            this.coterieClassId = coterieClassId;
            members.add(ownerId);
        }
    }

    public final List<Article> articles = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Map<String, Object>> reportTypes = new ArrayList<>();
    /** Each report: the user, the article and the ids of the report types. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> classes = new ArrayList<>();
    public final List<String> classSuggestions = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    private final Backend backend;

    Circles(Backend backend) {
        this.backend = backend;
        for (JsonElement e : backend.seed.getAsJsonArray("reportTypes")) {
            reportTypes.add(Backend.map("reportTypeId", String.valueOf(reportTypes.size() + 1), "typeName", e.getAsString()));
        }
        for (JsonElement e : backend.seed.getAsJsonArray("circleClasses")) {
            classes.add(Backend.map("coterieClassId", String.valueOf(classes.size() + 1), "className", e.getAsString(), "classImage", ""));
        }
        for (JsonElement e : backend.seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article article = new Article(articles.size() + 1, backend.users.byMobile(o.get("authorMobile").getAsString()).id,
                    o.get("title").getAsString(), "", o.get("updateTime").getAsString());
            article.body = o.get("body").getAsString();
            articles.add(article);
            int first = comments.size();
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                // replyTo counts the article's comments from 1
                Comment replyTo = co.has("replyTo") ? comments.get(first + co.get("replyTo").getAsInt() - 1) : null;
                comments.add(new Comment(comments.size() + 1, article.id, backend.users.byMobile(co.get("mobile").getAsString()).id,
                        replyTo, co.get("content").getAsString(), co.get("updateTime").getAsString(),
                        co.has("featured") && co.get("featured").getAsBoolean()));
            }
        }
        backend.route("v1.1.6/articledetail.php", this::articleDetail);
        backend.route("v1.1.6/commentlist.php", this::commentList);
        backend.route("v1.1.6/addcomment.php", this::addComment);
        backend.route("v1.1.6/commentdetail.php", this::commentDetail);
        backend.route("v1.1.6/like.php", this::like);
        backend.route("v1.1.6/userfollow.php", this::follow);
        backend.route("v1.1.6/favorite.php", this::favorite);
        backend.route("v1.1.6/reporttype.php", r -> Backend.ok(reportTypes));
        backend.route("v1.1.6/report.php", this::report);
        backend.route("v1.1.6/coterieclass.php", r -> Backend.ok(classes));
        backend.route("v1.1.6/coterieclassfeedback.php", this::suggestClass);
        backend.route("v1.1.6/coterieuploadimg.php", this::uploadImage);
        backend.route("v1.1.6/createcoterie.php", this::createCircle);
    }

    public Article article(String id) {
        for (Article article : articles) {
            if (String.valueOf(article.id).equals(id)) {
                return article;
            }
        }
        return null;
    }

    public Comment comment(String id) {
        for (Comment comment : comments) {
            if (String.valueOf(comment.id).equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** The user the token names, or null where there is none. */
    private Users.User viewer(Backend.Request r) {
        return backend.users.byToken(r.get("token"));
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private Object articleDetail(Backend.Request r) {
        Article article = article(r.get("articleId"));
        if (article == null) {
            return Backend.fail(3001, "稿件不存在");
        }
        Users.User viewer = viewer(r);
        int viewerId = viewer == null ? 0 : viewer.id;
        Users.User author = backend.users.byId(article.userId);
        List<Object> list = new ArrayList<>();
        list.add(Backend.map("userId", String.valueOf(author.id), "nickname", author.nickname, "headimg", author.headimg,
                "title", article.title, "cover", article.cover, "updateTime", article.updateTime,
                "isUserLike", flag(article.likes.contains(viewerId)), "userLikeNum", String.valueOf(article.likes.size()),
                "isUserFavorite", flag(article.favorites.contains(viewerId)), "userFavoriteNum", String.valueOf(article.favorites.size()),
                "isFollower", flag(backend.spaceDetails.isFollowing(viewerId, author.id))));
        ((Map<String, Object>) list.get(0)).putAll(backend.circleFeeds.postFields(article));
        if (article.content.isEmpty()) {
            ((Map<String, Object>) list.get(0)).put("content", article.body);
        }
        return Backend.ok(list);
    }

    private Map<String, Object> commentRow(Comment comment, int viewerId) {
        Users.User user = backend.users.byId(comment.userId);
        int replies = 0;
        for (Comment c : comments) {
            if (c != comment && c.root() == comment) {
                replies++;
            }
        }
        return Backend.map("articleId", String.valueOf(comment.articleId), "commentId", String.valueOf(comment.id), "userId", String.valueOf(user.id),
                "nickname", user.nickname, "headimg", user.headimg, "content", comment.content, "updateTime", comment.updateTime,
                "isUserLike", flag(comment.likes.contains(viewerId)), "userLikeNum", String.valueOf(comment.likes.size()),
                "replyNum", String.valueOf(replies));
    }

    private Object commentList(Backend.Request r) {
        Article article = article(r.get("articleId"));
        if (article == null) {
            return Backend.fail(3001, "稿件不存在");
        }
        Users.User viewer = viewer(r);
        int viewerId = viewer == null ? 0 : viewer.id;
        List<Object> wonderful = new ArrayList<>();
        List<Object> ordinary = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.articleId == article.id && comment.replyTo == null) {
                (comment.featured ? wonderful : ordinary).add(commentRow(comment, viewerId));
            }
        }
        return Backend.ok(Backend.map("wonderful", wonderful, "comment", ordinary));
    }

    private Object addComment(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Article article = article(r.get("articleId"));
        if (article == null) {
            return Backend.msg("3001", "稿件不存在");
        }
        if (r.get("content").trim().isEmpty()) {
            return Backend.msg("3002", "评论内容不能为空");
        }
        Comment replyTo = null;
        if (!r.get("replyId").isEmpty()) {
            replyTo = comment(r.get("replyId"));
            if (replyTo == null || replyTo.articleId != article.id) {
                return Backend.msg("3003", "回复的评论不存在");
            }
        }
        comments.add(new Comment(comments.size() + 1, article.id, user.id, replyTo, r.get("content"), now(), false));
        return Backend.msg("0", "评论成功");
    }

    private Object commentDetail(Backend.Request r) {
        Comment comment = comment(r.get("commentId"));
        if (comment == null) {
            return Backend.fail(3003, "评论不存在");
        }
        Users.User viewer = viewer(r);
        int viewerId = viewer == null ? 0 : viewer.id;
        List<Object> replies = new ArrayList<>();
        for (Comment c : comments) {
            if (c != comment && c.root() == comment) {
                Map<String, Object> row = commentRow(c, viewerId);
                row.put("replyNickname", c.replyTo == comment ? "" : backend.users.byId(c.replyTo.userId).nickname);
                replies.add(row);
            }
        }
        Map<String, Object> head = commentRow(comment, viewerId);
        head.put("commentReply", replies);
        List<Object> list = new ArrayList<>();
        list.add(head);
        return Backend.ok(list);
    }

    private Object like(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Set<Integer> likes;
        if (r.get("type").equals("1")) {
            Article article = article(r.get("id"));
            likes = article == null ? null : article.likes;
        } else {
            Comment comment = comment(r.get("id"));
            likes = comment == null ? null : comment.likes;
        }
        if (likes == null) {
            return Backend.msg("3004", "点赞的内容不存在");
        }
        if (r.get("status").equals("1")) {
            likes.add(user.id);
        } else {
            likes.remove(user.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object follow(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User to = backend.users.byId(Integer.parseInt(r.get("toId").isEmpty() ? "0" : r.get("toId")));
        if (to == null || to == user) {
            return Backend.msg("3005", "不能关注该用户");
        }
        Set<Integer> followed = backend.spaceDetails.follows.computeIfAbsent(user.id, k -> new HashSet<>());
        if (r.get("status").equals("1")) {
            followed.add(to.id);
        } else {
            followed.remove(to.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object favorite(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Article article = article(r.get("articleId"));
        if (article == null) {
            return Backend.msg("3001", "稿件不存在");
        }
        if (r.get("status").equals("1")) {
            article.favorites.add(user.id);
        } else {
            article.favorites.remove(user.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object report(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (article(r.get("articleId")) == null) {
            return Backend.msg("3001", "稿件不存在");
        }
        List<String> types = new ArrayList<>();
        try {
            JsonArray array = new Gson().fromJson(r.get("types"), JsonArray.class);
            for (int i = 0; array != null && i < array.size(); i++) {
                types.add(array.get(i).getAsString());
            }
        } catch (JsonParseException | IllegalStateException e) {
            types.clear();
        }
        for (String type : types) {
            if (Integer.parseInt(type) < 1 || Integer.parseInt(type) > reportTypes.size()) {
                types.clear();
                break;
            }
        }
        if (types.isEmpty()) {
            return Backend.msg("3006", "请选择举报类型");
        }
        reports.add(Backend.map("userId", user.id, "articleId", r.get("articleId"), "types", types));
        return Backend.msg("0", "举报成功");
    }

    private Object suggestClass(Backend.Request r) {
        backend.requireUser(r);
        if (r.get("content").trim().isEmpty()) {
            return Backend.msg("3007", "请输入您想要的圈子分类");
        }
        classSuggestions.add(r.get("content").trim());
        return Backend.msg("0", "提交成功");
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
        if (!img.startsWith("data:image/") || data.length == 0) {
            return Backend.fail(1005, "图片上传失败");
        }
        String extension = img.startsWith("data:image/png") ? "png" : "jpg";
        return Backend.ok(Backend.map("url", backend.saveUpload(r, data, extension)));
    }

    private Object createCircle(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        String name = r.get("name").trim();
        if (name.isEmpty() || name.length() > 10) {
            return Backend.msg("3008", "圈子名称须为1到10个字");
        }
        if (r.get("introduce").trim().isEmpty() || r.get("introduce").length() > 200) {
            return Backend.msg("3009", "圈子介绍须为1到200个字");
        }
        if (r.get("cover").isEmpty()) {
            return Backend.msg("3010", "请上传圈子封面");
        }
        boolean known = false;
        for (Map<String, Object> c : classes) {
            known |= c.get("coterieClassId").equals(r.get("coterieClassId"));
        }
        if (!known) {
            return Backend.msg("3011", "请选择圈子分类");
        }
        for (Circle circle : circles) {
            if (circle.name.equals(name)) {
                return Backend.msg("3012", "圈子名称已存在");
            }
        }
        circles.add(new Circle(circles.size() + 1, user.id, name, r.get("introduce"), r.get("cover"), r.get("coterieClassId")));
        backend.circleFeeds.created(circles.get(circles.size() - 1));
        return Backend.msg("0", "创建成功");
    }
}
