// Part of the backend stand-in (see Backend): writing stay stories. A guest writes one about a
// stay (named by its request number) once it has been stayed, or about a finished order (named by
// its order number): text, uploaded photo URLs, chosen tags and up to three new tag names. The
// story joins SpaceDetails' stories, so it shows under the space; the stay then counts as told.
// A space's tags are the seeded story tags plus the new tags its stories brought.
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stories {
    private final Backend backend;
    /** Space id → the new tags its stories brought. */
    private final Map<String, List<String>> newTags = new HashMap<>();
    /** Story id → the names of its chosen and new tags. */
    public final Map<Integer, List<String>> tagsOfStory = new HashMap<>();

    Stories(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6myAddStoryTag", this::tags);
        backend.route("v1.1.6myAddStory", this::add);
    }

    /** The names of the space's tags; a tag's id is its place in this list, from 1. */
    private List<String> tagNames(String spaceId) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("storyTags")) {
            names.add(e.getAsString());
        }
        for (String tag : newTags.getOrDefault(spaceId, new ArrayList<>())) {
            if (!names.contains(tag)) {
                names.add(tag);
            }
        }
        return names;
    }

    private Object tags(Backend.Request r) {
        if (backend.spaces.byId(r.get("spaceId")) == null) {
            return Backend.fail(3001, "空间不存在");
        }
        List<Object> list = new ArrayList<>();
        List<String> names = tagNames(r.get("spaceId"));
        for (int i = 0; i < names.size(); i++) {
            list.add(Backend.map("tagId", String.valueOf(i + 1), "tagName", names.get(i)));
        }
        return Backend.ok(list);
    }

    private static List<String> strings(String json) {
        List<String> list = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(json);
            if (e.isJsonArray()) {
                for (JsonElement item : (JsonArray) e) {
                    if (!item.isJsonNull() && !item.getAsString().trim().isEmpty()) {
                        list.add(item.getAsString().trim());
                    }
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            return list;
        }
        return list;
    }

    private Object add(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Map<String, Object> stay = backend.stays.byRequestNo(r.get("requestNo"));
        Orders.Order order = backend.orders.byNumber(r.get("requestNo"));
        boolean ordered = order != null && order.userId == user.id && !order.deleted && String.valueOf(order.spaceId).equals(r.get("spaceId"));
        if (!ordered && (stay == null || !stay.get("userId").equals(user.id) || !String.valueOf(stay.get("spaceId")).equals(r.get("spaceId")))) {
            return Backend.msg("4004", "入住申请不存在");
        }
        if (ordered ? !backend.orders.status(order).equals(Orders.LEFT) : !"5".equals(stay.get("status"))) {
            return Backend.msg("4005", "入住后才能写故事");
        }
        if (r.get("content").trim().isEmpty()) {
            return Backend.msg("4001", "请输入入住故事");
        }
        List<String> images = strings(r.get("image"));
        if (images.isEmpty()) {
            return Backend.msg("4002", "请添加故事图片");
        }
        List<String> added = strings(r.get("newTag"));
        if (added.size() > 3) {
            return Backend.msg("4003", "最多添加三个标签");
        }
        List<String> names = tagNames(r.get("spaceId"));
        List<String> tags = new ArrayList<>();
        for (String id : strings(r.get("tagId"))) {
            if (!id.matches("\\d+") || Integer.parseInt(id) < 1 || Integer.parseInt(id) > names.size()) {
                return Backend.msg("4006", "标签不存在");
            }
            tags.add(names.get(Integer.parseInt(id) - 1));
        }
        tags.addAll(added);
        newTags.computeIfAbsent(r.get("spaceId"), k -> new ArrayList<>()).addAll(added);
        List<SpaceDetails.Story> stories = backend.spaceDetails.stories;
        SpaceDetails.Story story = new SpaceDetails.Story(stories.size() + 1, Integer.parseInt(r.get("spaceId")), user.id,
                r.get("content").trim(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        story.pictures.addAll(images);
        stories.add(story);
        tagsOfStory.put(story.id, tags);
        if (!ordered) {
            stay.put("status", "6");
        }
        return Backend.msg("0", "成功");
    }
}
