// Part of the backend stand-in (see Backend): the circle tab and circle search. Recommended circles,
// the feed of posts and travel notes (with a "people you may like" row), search with hot words and
// each user's history, hints while typing, search results for circles, posts and users, and the
// posts a user liked. Posts, circles and hidden authors are those of Circles and CircleFeeds;
// follows are SpaceDetails' one follow state.
package com.torritor.qlj.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CircleTab {
    private static final int PAGE = 10;

    /** Per user: the keywords searched, latest first. */
    public final Map<Integer, List<String>> history = new HashMap<>();
    /** Keyword → how often it was searched, by anyone. */
    public final Map<String, Integer> searches = new LinkedHashMap<>();
    private final Backend backend;
    private final Circles circles;

    CircleTab(Backend backend) {
        this.backend = backend;
        this.circles = backend.circles;
        backend.route("v1.1.6/homecoterie.php", this::recommended);
        backend.route("v1.1.6/articlelist.php", this::feed);
        backend.route("v1.1.6/searchhome.php", this::searchHome);
        backend.route("v1.1.6/searchclear.php", this::clearHistory);
        backend.route("v1.1.6/searchhint.php", this::hints);
        backend.route("v1.1.6/searchall.php", this::searchAll);
        backend.route("v1.1.6/searchcoterie.php", r -> Backend.ok(page(circleRows(r.get("keyword"), viewerId(r)), r.get("page"))));
        backend.route("v1.1.6/searchdynamic.php", r -> Backend.ok(page(postRows(viewerId(r), r.get("keyword"), 0), r.get("page"))));
        backend.route("v1.1.6/searchuser.php", r -> Backend.ok(page(userRows(r.get("keyword"), viewerId(r)), r.get("page"))));
        backend.route("v1.1.6/mylikedynamic.php", this::likedPosts);
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    private int viewerId(Backend.Request r) {
        Users.User viewer = backend.users.byToken(r.get("token"));
        return viewer == null ? 0 : viewer.id;
    }

    private static <T> List<T> page(List<T> all, String page) {
        int n;
        try {
            n = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.max(0, (n - 1) * PAGE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private Map<String, Object> circleRow(Circles.Circle circle, int viewerId) {
        Map<String, Object> latest = Backend.map("articleId", "", "headimg", "", "nickname", "", "updateTime", "", "content", "");
        for (int i = circles.articles.size() - 1; i >= 0; i--) {
            Circles.Article post = circles.articles.get(i);
            if (post.published && post.coterieId.equals(String.valueOf(circle.id))) {
                Users.User author = backend.users.byId(post.userId);
                latest = Backend.map("articleId", String.valueOf(post.id), "headimg", author.headimg, "nickname", author.nickname,
                        "updateTime", post.updateTime, "content", post.content);
                break;
            }
        }
        return Backend.map("coterieId", String.valueOf(circle.id), "coterieName", circle.name, "coterieImage", circle.cover,
                "coterieDesc", circle.introduce, "coteriePeopleNum", String.valueOf(circle.members.size()),
                "isJoin", flag(circle.members.contains(viewerId)), "dynamic", latest);
    }

    private List<Map<String, Object>> circleRows(String keyword, int viewerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Circles.Circle circle : circles.circles) {
            if (circle.name.contains(keyword.trim())) {
                list.add(circleRow(circle, viewerId));
            }
        }
        return list;
    }

    /** Most members first. */
    private Object recommended(Backend.Request r) {
        List<Circles.Circle> sorted = new ArrayList<>(circles.circles);
        Collections.sort(sorted, (a, b) -> Integer.compare(b.members.size(), a.members.size()));
        int viewerId = viewerId(r);
        List<Object> list = new ArrayList<>();
        for (Circles.Circle circle : sorted.subList(0, Math.min(PAGE, sorted.size()))) {
            list.add(circleRow(circle, viewerId));
        }
        return Backend.ok(list);
    }

    /** A post ("1") or a travel note ("2", its title as the text), as the feed and search rows read it. */
    private Map<String, Object> postRow(Circles.Article post, int viewerId) {
        Users.User author = backend.users.byId(post.userId);
        Map<String, Object> row = Backend.map("userId", String.valueOf(author.id), "nickname", author.nickname,
                "headimg", author.headimg, "updateTime", post.updateTime, "cover", post.cover, "title", post.title,
                "isFollower", flag(backend.spaceDetails.isFollowing(viewerId, author.id)),
                "isUserLike", flag(post.likes.contains(viewerId)), "userLikeNum", String.valueOf(post.likes.size()),
                "isUserFavorite", flag(post.favorites.contains(viewerId)), "userFavoriteNum", String.valueOf(post.favorites.size()));
        row.putAll(backend.circleFeeds.postFields(post));
        if (post.content.isEmpty()) {
            row.put("content", post.title);
            row.put("image", post.cover.isEmpty() ? new ArrayList<String>() : Collections.singletonList(post.cover));
        }
        return row;
    }

    /** Published posts and travel notes, newest first, without hidden ones; keyword and author filter where given. */
    private List<Object> postRows(int viewerId, String keyword, int authorId) {
        Set<Integer> hidden = backend.circleFeeds.hiddenPosts.getOrDefault(viewerId, Collections.<Integer>emptySet());
        Set<Integer> hiddenUsers = backend.circleFeeds.hiddenAuthors.getOrDefault(viewerId, Collections.<Integer>emptySet());
        List<Object> list = new ArrayList<>();
        for (int i = circles.articles.size() - 1; i >= 0; i--) {
            Circles.Article post = circles.articles.get(i);
            String text = post.content.isEmpty() ? post.title : post.content;
            if (!post.published || hidden.contains(post.id) || hiddenUsers.contains(post.userId)
                    || !text.contains(keyword.trim()) || (authorId != 0 && post.userId != authorId)) {
                continue;
            }
            list.add(postRow(post, viewerId));
        }
        return list;
    }

    /** Users the viewer may like: those they don't follow, after the second post of page 1. */
    private Object feed(Backend.Request r) {
        int viewerId = viewerId(r);
        List<Object> list = new ArrayList<>(page(postRows(viewerId, r.get("keyword"), 0), r.get("page")));
        if (viewerId != 0 && (r.get("page").equals("1") || r.get("page").isEmpty())
                && !backend.circleFeeds.interestClosed.contains(viewerId) && list.size() >= 2) {
            List<Object> interested = new ArrayList<>();
            for (int id = 1; backend.users.byId(id) != null && interested.size() < PAGE; id++) {
                Users.User other = backend.users.byId(id);
                if (id != viewerId && !backend.spaceDetails.isFollowing(viewerId, id)) {
                    interested.add(Backend.map("userId", String.valueOf(id), "nickname", other.nickname,
                            "headimg", other.headimg, "isFollower", "0"));
                }
            }
            if (!interested.isEmpty()) {
                list.add(2, Backend.map("typeId", "3", "articleId", "", "userId", "", "interested", interested));
            }
        }
        return Backend.ok(list);
    }

    private Object searchHome(Backend.Request r) {
        List<String> hot = new ArrayList<>(searches.keySet());
        Collections.sort(hot, (a, b) -> Integer.compare(searches.get(b), searches.get(a)));
        for (Circles.Circle circle : circles.circles) {
            if (hot.size() < PAGE && !hot.contains(circle.name)) {
                hot.add(circle.name);
            }
        }
        List<String> mine = history.getOrDefault(viewerId(r), new ArrayList<String>());
        return Backend.ok(Backend.map("hotSearch", hot.subList(0, Math.min(PAGE, hot.size())), "historyRecord", mine));
    }

    private Object clearHistory(Backend.Request r) {
        history.remove(backend.requireUser(r).id);
        return Backend.msg("0", "已清空");
    }

    /** Circles and users whose names hold the keyword, then the keywords searched that hold it. */
    private Object hints(Backend.Request r) {
        String keyword = r.get("keyword").trim();
        List<Object> list = new ArrayList<>();
        if (keyword.isEmpty()) {
            return Backend.ok(list);
        }
        for (Circles.Circle circle : circles.circles) {
            if (circle.name.contains(keyword)) {
                list.add(Backend.map("id", String.valueOf(circle.id), "title", circle.name, "userId", "", "type", "1"));
            }
        }
        for (int id = 1; backend.users.byId(id) != null; id++) {
            Users.User user = backend.users.byId(id);
            if (user.nickname.contains(keyword)) {
                list.add(Backend.map("id", String.valueOf(id), "title", user.nickname, "userId", String.valueOf(id), "type", "2"));
            }
        }
        for (String word : searches.keySet()) {
            if (word.contains(keyword)) {
                list.add(Backend.map("id", "", "title", word, "userId", "", "type", "3"));
            }
        }
        return Backend.ok(list);
    }

    /** "1" the viewer follows them, "2" both follow each other, else "0". */
    private List<Object> userRows(String keyword, int viewerId) {
        List<Object> list = new ArrayList<>();
        for (int id = 1; backend.users.byId(id) != null; id++) {
            Users.User user = backend.users.byId(id);
            if (!user.nickname.contains(keyword.trim()) || user.nickname.isEmpty()) {
                continue;
            }
            boolean follows = backend.spaceDetails.isFollowing(viewerId, id);
            String state = follows && backend.spaceDetails.isFollowing(id, viewerId) ? "2" : flag(follows);
            int likes = 0;
            for (Circles.Article article : circles.articles) {
                likes += article.userId == id ? article.likes.size() : 0;
            }
            list.add(Backend.map("userId", String.valueOf(id), "nickname", user.nickname, "headimg", user.headimg,
                    "isFollower", state, "userLevelName", likes >= PAGE ? "达人" : "新人"));
        }
        return list;
    }

    /** The first circles and users of a search; the keyword goes into the searcher's history. */
    private Object searchAll(Backend.Request r) {
        String keyword = r.get("keyword").trim();
        int viewerId = viewerId(r);
        if (!keyword.isEmpty()) {
            searches.put(keyword, searches.getOrDefault(keyword, 0) + 1);
            if (viewerId != 0) {
                List<String> mine = history.computeIfAbsent(viewerId, k -> new ArrayList<>());
                mine.remove(keyword);
                mine.add(0, keyword);
            }
        }
        List<Map<String, Object>> found = circleRows(keyword, viewerId);
        List<Object> users = userRows(keyword, viewerId);
        return Backend.ok(Backend.map("coterie", found.subList(0, Math.min(3, found.size())),
                "user", users.subList(0, Math.min(PAGE, users.size()))));
    }

    private Object likedPosts(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Object row : postRows(user.id, "", 0)) {
            if ("1".equals(((Map<?, ?>) row).get("isUserLike"))) {
                list.add(row);
            }
        }
        return Backend.ok(page(list, r.get("page")));
    }

    /** The spaces the user collected, as the personal shop rows read them. */
    Object collectedSpaces(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (backend.spaceDetails.isCollected(space.id, user.id)) {
                List<String> pictures = SpaceDetails.pictures(space);
                String price = space.get("price").isEmpty() ? "0" : space.get("price");
                list.add(Backend.map("spaceId", String.valueOf(space.id), "spaceName", space.get("spaceTitle"),
                        "spaceInfo", space.get("spaceDesc"), "tod", price, "price", price,
                        "thumbSrc", pictures.isEmpty() ? "" : pictures.get(0)));
            }
        }
        return Backend.ok(page(list, r.get("page")));
    }
}
