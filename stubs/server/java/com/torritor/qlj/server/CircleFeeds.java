// Part of the backend stand-in (see Backend): what goes on inside circles and on profiles. A circle's
// home and its members, joining, pinning and quitting, finding circles, posts in circles (pictures
// or a video, drafts, edits) with hiding, the "expect" lists of the questions and team tabs, and a
// user's profile with their posts, circles and spaces. Posts are Circles' articles; follows are
// SpaceDetails' one follow state.
package com.torritor.qlj.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CircleFeeds {
    private static final int PAGE = 10;
    /** The likes on a user's posts that earn the medal (userLevel "2"). */
    private static final int MEDAL_LIKES = 10;

    /** Per user: the posts and the authors whose posts they hid. */
    public final Map<Integer, Set<Integer>> hiddenPosts = new HashMap<>();
    public final Map<Integer, Set<Integer>> hiddenAuthors = new HashMap<>();
    /** Per tab ("1" questions, "2" team): who is waiting for it, in order. */
    public final Map<String, Set<Integer>> expects = new HashMap<>();
    /** The users who closed the "people you may like" strip. */
    public final Set<Integer> interestClosed = new HashSet<>();
    /** When each member joined each circle ("circle:user"), counted in joins; the owner joins on creation. */
    private final Map<String, Integer> joinedAt = new HashMap<>();
    private int joins;
    private final Backend backend;
    private final Circles circles;

    CircleFeeds(Backend backend) {
        this.backend = backend;
        this.circles = backend.circles;
        expects.put("1", new LinkedHashSet<Integer>());
        expects.put("2", new LinkedHashSet<Integer>());
        for (JsonElement e : backend.seed.getAsJsonArray("circles")) {
            JsonObject o = e.getAsJsonObject();
            Circles.Circle circle = new Circles.Circle(circles.circles.size() + 1, userId(o.get("ownerMobile").getAsString()),
                    o.get("name").getAsString(), o.get("introduce").getAsString(), "", o.get("classId").getAsString());
            circles.circles.add(circle);
            created(circle);
            for (JsonElement m : o.getAsJsonArray("members")) {
                circle.members.add(userId(m.getAsString()));
                joinedAt.put(circle.id + ":" + userId(m.getAsString()), ++joins);
            }
            for (JsonElement p : o.getAsJsonArray("posts")) {
                JsonObject po = p.getAsJsonObject();
                Circles.Article post = new Circles.Article(circles.articles.size() + 1, userId(po.get("authorMobile").getAsString()),
                        "", "", po.get("updateTime").getAsString());
                post.content = po.get("content").getAsString();
                post.coterieId = String.valueOf(circle.id);
                circles.articles.add(post);
                for (JsonElement c : po.has("comments") ? po.getAsJsonArray("comments") : new JsonArray()) {
                    JsonObject co = c.getAsJsonObject();
                    circles.comments.add(new Circles.Comment(circles.comments.size() + 1, post.id, userId(co.get("mobile").getAsString()),
                            null, co.get("content").getAsString(), co.get("updateTime").getAsString(),
                            co.has("featured") && co.get("featured").getAsBoolean()));
                }
            }
        }
        backend.route("v1.1.6/coteriedetail.php", this::circleDetail);
        backend.route("v1.1.6/joincoterie.php", r -> join(r, r.get("isJoin")));
        backend.route("v1.1.6/coteriestate.php", r -> join(r, r.get("state")));
        backend.route("v1.1.6/coteriedynamic.php", this::circlePosts);
        backend.route("v1.1.6/hidearticle.php", this::hidePost);
        backend.route("v1.1.6/hideuserarticle.php", this::hideAuthor);
        backend.route("v1.1.6/expect.php", this::expect);
        backend.route("v1.1.6/addexpect.php", this::addExpect);
        backend.route("v1.1.6/coteriemember.php", this::members);
        backend.route("v1.1.6/findcoterie.php", this::findCircles);
        backend.route("v1.1.6/mycoterie.php", this::myCircles);
        backend.route("v1.1.6/coterietop.php", this::pin);
        backend.route("v1.1.6/uploadtoken.php", this::uploadToken);
        backend.route("v1.1.6/releasedynamic.php", this::release);
        backend.route("v1.1.6/dynamicshow.php", this::postForEdit);
        backend.route("v1.1.6/personal.php", this::personal);
        backend.route("v1.1.6/interested.php", this::interested);
        backend.route("v1.1.6/interestedclose.php", this::closeInterested);
        backend.route("v1.1.6/userdynamic.php", this::userPosts);
        backend.route("v1.1.6/usercoterie.php", this::userCircles);
        backend.route("v1.1.6/usershop.php", this::userSpaces);
    }

    private int userId(String mobile) {
        return backend.users.byMobile(mobile).id;
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    private static int viewerId(Users.User viewer) {
        return viewer == null ? 0 : viewer.id;
    }

    private Users.User viewer(Backend.Request r) {
        return backend.users.byToken(r.get("token"));
    }

    public Circles.Circle circle(String id) {
        for (Circles.Circle circle : circles.circles) {
            if (String.valueOf(circle.id).equals(id)) {
                return circle;
            }
        }
        return null;
    }

    /** Page "1" is the first ten; a page past the end is empty. */
    private static <T> List<T> page(List<T> all, String page) {
        int n;
        try {
            n = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.max(0, (n - 1) * PAGE);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** The fields of a post that travel-note articles have not: also served by articledetail.php. */
    Map<String, Object> postFields(Circles.Article post) {
        int comments = 0;
        for (Circles.Comment c : circles.comments) {
            comments += c.articleId == post.id ? 1 : 0;
        }
        Circles.Circle circle = circle(post.coterieId);
        return Backend.map("articleId", String.valueOf(post.id), "content", post.content, "typeId", post.typeId,
                "image", post.images, "video", post.video, "address", post.address, "userCommentNum", String.valueOf(comments),
                "coterieId", circle == null ? "" : String.valueOf(circle.id), "coterieImage", circle == null ? "" : circle.cover,
                "coterieName", circle == null ? "" : circle.name,
                "coteriePeopleNum", circle == null ? "" : String.valueOf(circle.members.size()),
                "articleTypeId", post.content.isEmpty() ? "2" : "1");
    }

    private Map<String, Object> postRow(Circles.Article post, int viewerId) {
        Users.User author = backend.users.byId(post.userId);
        Map<String, Object> row = Backend.map("userId", String.valueOf(author.id), "nickname", author.nickname,
                "headimg", author.headimg, "updateTime", post.updateTime, "cover", post.cover,
                "isFollower", flag(backend.spaceDetails.isFollowing(viewerId, author.id)),
                "isUserLike", flag(post.likes.contains(viewerId)), "userLikeNum", String.valueOf(post.likes.size()),
                "isUserFavorite", flag(post.favorites.contains(viewerId)), "userFavoriteNum", String.valueOf(post.favorites.size()));
        row.putAll(postFields(post));
        return row;
    }

    /** Published posts, newest first, without those the viewer hid. */
    public List<Object> posts(int viewerId, String coterieId, int authorId) {
        Set<Integer> hidden = hiddenPosts.getOrDefault(viewerId, Collections.<Integer>emptySet());
        Set<Integer> hiddenUsers = hiddenAuthors.getOrDefault(viewerId, Collections.<Integer>emptySet());
        List<Circles.Article> newest = new ArrayList<>(circles.articles);
        Collections.reverse(newest);
        Collections.sort(newest, (a, b) -> b.updateTime.compareTo(a.updateTime));
        List<Object> list = new ArrayList<>();
        for (Circles.Article post : newest) {
            if (!post.published || post.content.isEmpty() || hidden.contains(post.id) || hiddenUsers.contains(post.userId)
                    || (coterieId != null && !coterieId.equals(post.coterieId)) || (authorId != 0 && post.userId != authorId)) {
                continue;
            }
            list.add(postRow(post, viewerId));
        }
        return list;
    }

    private Map<String, Object> circleRow(Circles.Circle circle, int viewerId) {
        Map<String, Object> latest = Backend.map("articleId", "", "headimg", "", "nickname", "", "updateTime", "", "content", "");
        List<Object> posts = posts(viewerId, String.valueOf(circle.id), 0);
        if (!posts.isEmpty()) {
            Map<?, ?> post = (Map<?, ?>) posts.get(0);
            for (String key : latest.keySet()) {
                latest.put(key, post.get(key));
            }
        }
        return Backend.map("coterieId", String.valueOf(circle.id), "coterieName", circle.name, "coterieImage", circle.cover,
                "coterieDesc", circle.introduce, "coteriePeopleNum", String.valueOf(circle.members.size()),
                "isJoin", flag(circle.members.contains(viewerId)), "isTop", flag(circle.pinnedBy.contains(viewerId)),
                "dynamic", latest);
    }

    private Circles.Circle requireCircle(Backend.Request r) {
        Circles.Circle circle = circle(r.get("coterieId"));
        if (circle == null) {
            throw new Backend.Reply(Backend.msg("3013", "圈子不存在"));
        }
        return circle;
    }

    private Object circleDetail(Backend.Request r) {
        Circles.Circle circle = circle(r.get("coterieId"));
        if (circle == null) {
            return Backend.fail(3013, "圈子不存在");
        }
        int viewerId = viewerId(viewer(r));
        return Backend.ok(Backend.map("coterieId", String.valueOf(circle.id), "coterieImage", circle.cover,
                "coterieName", circle.name, "coterieDesc", circle.introduce, "coteriePeopleNum", String.valueOf(circle.members.size()),
                "isJoin", flag(circle.members.contains(viewerId)), "isTop", flag(circle.pinnedBy.contains(viewerId)),
                "isCreat", flag(circle.ownerId == viewerId)));
    }

    private Object join(Backend.Request r, String join) {
        Users.User user = backend.requireUser(r);
        Circles.Circle circle = requireCircle(r);
        if (join.equals("1")) {
            if (circle.members.add(user.id)) {
                joinedAt.put(circle.id + ":" + user.id, ++joins);
            }
            return Backend.msg("0", "加入成功");
        }
        if (circle.ownerId == user.id) {
            return Backend.msg("3014", "圈主不能退出圈子");
        }
        circle.members.remove(user.id);
        circle.pinnedBy.remove(user.id);
        return Backend.msg("0", "已退出圈子");
    }

    private Object circlePosts(Backend.Request r) {
        Circles.Circle circle = circle(r.get("coterieId"));
        if (circle == null) {
            return Backend.fail(3013, "圈子不存在");
        }
        return Backend.ok(page(posts(viewerId(viewer(r)), String.valueOf(circle.id), 0), r.get("page")));
    }

    private Object hidePost(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Circles.Article post = circles.article(r.get("articleId"));
        if (post == null) {
            return Backend.msg("3001", "动态不存在");
        }
        Set<Integer> hidden = hiddenPosts.computeIfAbsent(user.id, k -> new HashSet<>());
        if (r.get("isHide").equals("1")) {
            hidden.add(post.id);
        } else {
            hidden.remove(post.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object hideAuthor(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Users.User author = backend.users.byId(number(r.get("toId")));
        if (author == null || author == user) {
            return Backend.msg("3024", "不能屏蔽该用户");
        }
        hiddenAuthors.computeIfAbsent(user.id, k -> new HashSet<>()).add(author.id);
        return Backend.msg("0", "成功");
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Set<Integer> requireTab(Backend.Request r) {
        Set<Integer> waiting = expects.get(r.get("typeId"));
        if (waiting == null) {
            throw new Backend.Reply(Backend.fail(3015, "类型错误"));
        }
        return waiting;
    }

    private Object expect(Backend.Request r) {
        Set<Integer> waiting = requireTab(r);
        List<Object> avatars = new ArrayList<>();
        for (int id : waiting) {
            avatars.add(Backend.map("headimg", backend.users.byId(id).headimg));
        }
        return Backend.ok(Backend.map("count", String.valueOf(waiting.size()), "isJoin", flag(waiting.contains(viewerId(viewer(r)))),
                "expect", avatars));
    }

    private Object addExpect(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        requireTab(r).add(user.id);
        return Backend.msg("0", "成功");
    }

    private Object members(Backend.Request r) {
        Circles.Circle circle = circle(r.get("coterieId"));
        if (circle == null) {
            return Backend.fail(3013, "圈子不存在");
        }
        int viewerId = viewerId(viewer(r));
        List<Object> members = new ArrayList<>();
        for (int id : circle.members) {
            Users.User member = backend.users.byId(id);
            members.add(Backend.map("userId", String.valueOf(id), "nickname", member.nickname, "headimg", member.headimg,
                    "isFollower", flag(backend.spaceDetails.isFollowing(viewerId, id))));
        }
        return Backend.ok(Backend.map("coterieTotalNum", "圈子成员(" + members.size() + ")",
                "coterieMember", page(members, r.get("page"))));
    }

    private Object findCircles(Backend.Request r) {
        int viewerId = viewerId(viewer(r));
        List<Object> list = new ArrayList<>();
        for (Circles.Circle circle : circles.circles) {
            if (circle.name.contains(r.get("keyword").trim())) {
                list.add(circleRow(circle, viewerId));
            }
        }
        return Backend.ok(r.get("page").equals("0") ? list : page(list, r.get("page")));
    }

    private Object myCircles(Backend.Request r) {
        final Users.User user = backend.requireUser(r);
        List<Circles.Circle> mine = new ArrayList<>();
        for (Circles.Circle circle : circles.circles) {
            if (circle.members.contains(user.id)) {
                mine.add(circle);
            }
        }
        if (mine.isEmpty()) {
            return Backend.fail(3016, "还没有加入圈子");
        }
        if (r.get("sortType").equals("1")) {
            // by the time the user joined, latest first
            Collections.sort(mine, (a, b) -> Integer.compare(joinOrder(b, user.id), joinOrder(a, user.id)));
        } else {
            Collections.sort(mine, (a, b) -> a.name.compareTo(b.name));
        }
        Collections.sort(mine, (a, b) -> Boolean.compare(b.pinnedBy.contains(user.id), a.pinnedBy.contains(user.id)));
        List<Object> list = new ArrayList<>();
        for (Circles.Circle circle : mine) {
            list.add(circleRow(circle, user.id));
        }
        return Backend.ok(page(list, r.get("page")));
    }

    void created(Circles.Circle circle) {
        joinedAt.put(circle.id + ":" + circle.ownerId, ++joins);
    }

    private int joinOrder(Circles.Circle circle, int userId) {
        return joinedAt.getOrDefault(circle.id + ":" + userId, 0);
    }

    private Object pin(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Circles.Circle circle = requireCircle(r);
        if (!circle.members.contains(user.id)) {
            return Backend.msg("3017", "请先加入圈子");
        }
        if (r.get("isTop").equals("1")) {
            circle.pinnedBy.add(user.id);
        } else {
            circle.pinnedBy.remove(user.id);
        }
        return Backend.msg("0", "成功");
    }

    private Object uploadToken(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        return Backend.ok(Backend.map("uploadToken", user.id + ":" + UUID.randomUUID()));
    }

    private Object release(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        if (r.get("content").trim().isEmpty()) {
            return Backend.msg("3018", "内容不能为空");
        }
        Circles.Circle circle = null;
        if (!r.get("coterieId").isEmpty()) {
            circle = requireCircle(r);
            if (!circle.members.contains(user.id)) {
                return Backend.msg("3017", "请先加入圈子");
            }
        }
        List<String> images = new ArrayList<>();
        if (r.get("typeId").equals("2")) {
            if (r.get("video").isEmpty() || r.get("videoImg").isEmpty()) {
                return Backend.msg("3021", "视频上传未完成");
            }
        } else {
            try {
                JsonArray array = new Gson().fromJson(r.get("imgList").isEmpty() ? "[]" : r.get("imgList"), JsonArray.class);
                for (JsonElement e : array) {
                    images.add(e.getAsString());
                }
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
                return Backend.msg("3020", "图片列表有误");
            }
        }
        Circles.Article post;
        if (r.get("articleId").isEmpty()) {
            post = new Circles.Article(circles.articles.size() + 1, user.id, "", "", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            circles.articles.add(post);
        } else {
            post = circles.article(r.get("articleId"));
            if (post == null || post.userId != user.id) {
                return Backend.msg("3022", "只能编辑自己的动态");
            }
        }
        post.content = r.get("content");
        post.typeId = r.get("typeId").equals("2") ? "2" : "1";
        post.images.clear();
        post.images.addAll(images);
        post.video = post.typeId.equals("2") ? r.get("video") : "";
        post.cover = post.typeId.equals("2") ? r.get("videoImg") : "";
        post.address = r.get("location");
        post.coterieId = circle == null ? "" : String.valueOf(circle.id);
        post.published = r.get("publishType").equals("1");
        return Backend.msg("0", post.published ? "发布成功" : "已保存到草稿");
    }

    private Object postForEdit(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Circles.Article post = circles.article(r.get("articleId"));
        if (post == null || post.userId != user.id) {
            return Backend.fail(3022, "只能编辑自己的动态");
        }
        return Backend.ok(Backend.map("content", post.content, "typeId", post.typeId, "image", post.images,
                "video", post.video, "cover", post.cover));
    }

    private Users.User requireTarget(Backend.Request r) {
        Users.User target = backend.users.byId(number(r.get("userId")));
        if (target == null) {
            throw new Backend.Reply(Backend.fail(3023, "用户不存在"));
        }
        return target;
    }

    private Object personal(Backend.Request r) {
        Users.User target = requireTarget(r);
        int fans = backend.social.fansOf(target.id).size();
        int likes = 0;
        for (Circles.Article article : circles.articles) {
            likes += article.userId == target.id ? article.likes.size() : 0;
        }
        return Backend.ok(Backend.map("headimg", target.headimg, "nickname", target.nickname, "personal_desc", target.personaldesc,
                "fans_number", String.valueOf(fans), "userLikeNum", String.valueOf(likes),
                "isFollower", flag(backend.spaceDetails.isFollowing(viewerId(viewer(r)), target.id)),
                "is_business", flag(backend.spaceDetails.businesses.contains(target.id)), "userLevel", likes >= MEDAL_LIKES ? "2" : "1"));
    }

    private Object interested(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (int id = 1; !interestClosed.contains(user.id) && backend.users.byId(id) != null && list.size() < PAGE; id++) {
            Users.User other = backend.users.byId(id);
            if (other != user && !backend.spaceDetails.isFollowing(user.id, id)) {
                list.add(Backend.map("userId", String.valueOf(id), "nickname", other.nickname, "headimg", other.headimg));
            }
        }
        return Backend.ok(list);
    }

    private Object closeInterested(Backend.Request r) {
        interestClosed.add(backend.requireUser(r).id);
        return Backend.msg("0", "成功");
    }

    private Object userPosts(Backend.Request r) {
        Users.User target = requireTarget(r);
        return Backend.ok(page(posts(viewerId(viewer(r)), null, target.id), r.get("page")));
    }

    private Object userCircles(Backend.Request r) {
        Users.User target = requireTarget(r);
        int viewerId = viewerId(viewer(r));
        List<Object> list = new ArrayList<>();
        for (Circles.Circle circle : circles.circles) {
            if (circle.members.contains(target.id)) {
                list.add(circleRow(circle, viewerId));
            }
        }
        return Backend.ok(page(list, r.get("page")));
    }

    /** Type "2": the spaces the signed-in user collected (CircleTab). */
    private Object userSpaces(Backend.Request r) {
        if (r.get("type").equals("2")) {
            return backend.circleTab.collectedSpaces(r);
        }
        Users.User target = requireTarget(r);
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (space.ownerId == target.id && "1".equals(space.get("status"))) {
                List<String> pictures = SpaceDetails.pictures(space);
                String price = space.get("price").isEmpty() ? "0" : space.get("price");
                list.add(Backend.map("spaceId", String.valueOf(space.id), "spaceName", space.get("spaceName"),
                        "spaceInfo", space.get("spaceDesc"), "tod", price, "price", price,
                        "thumbSrc", pictures.isEmpty() ? "" : pictures.get(0), "tags", tags(space.get("feature"))));
            }
        }
        return Backend.ok(page(list, r.get("page")));
    }

    /** A space's features as the publish screens store them: a JSON array or a comma list. */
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
}
