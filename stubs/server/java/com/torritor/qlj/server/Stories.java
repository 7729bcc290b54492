// Part of the backend stand-in (see Backend): stay stories. A guest writes one about a stay
// (named by its request number): text, uploaded photo URLs, chosen tags and up to three new tag
// names. A space's tags are the seeded story tags plus the new tags its stories brought.
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Stories {

    public static class Story {
        public final int id;
        public final int userId;
        public final String spaceId;
        public final String requestNo;
        public final String content;
        public final List<String> images;
        /** The names of the chosen and the new tags. */
        public final List<String> tags;
        public final String time;

        Story(int id, int userId, String spaceId, String requestNo, String content, List<String> images, List<String> tags) {
            this.id = id;
            this.userId = userId;
            this.spaceId = spaceId;
            this.requestNo = requestNo;
            this.content = content;
            this.images = images;
            this.tags = tags;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    private final Backend backend;
    public final List<Story> all = new ArrayList<>();

    Stories(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6myAddStoryTag", this::tags);
        backend.route("v1.1.6myAddStory", this::add);
    }

    /** The stories written about the space, newest first. */
    public List<Story> forSpace(String spaceId) {
        List<Story> list = new ArrayList<>();
        for (Story story : all) {
            if (story.spaceId.equals(spaceId)) {
                list.add(0, story);
            }
        }
        return list;
    }

    /** The space's tags: id and name each. */
    private List<Map<String, Object>> tagList(String spaceId) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : backend.seed.getAsJsonArray("storyTags")) {
            names.add(e.getAsString());
        }
        for (Story story : all) {
            if (story.spaceId.equals(spaceId)) {
                for (String tag : story.tags) {
                    if (!names.contains(tag)) {
                        names.add(tag);
                    }
                }
            }
        }
        for (int i = 0; i < names.size(); i++) {
            list.add(Backend.map("tagId", String.valueOf(i + 1), "tagName", names.get(i)));
        }
        return list;
    }

    private Object tags(Backend.Request r) {
        if (backend.spaces.byId(r.get("spaceId")) == null) {
            return Backend.fail(3001, "空间不存在");
        }
        return Backend.ok(tagList(r.get("spaceId")));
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
        String spaceId = r.get("spaceId");
        if (backend.spaces.byId(spaceId) == null) {
            return Backend.msg("3001", "空间不存在");
        }
        if (r.get("content").trim().isEmpty()) {
            return Backend.msg("4001", "请输入入住故事");
        }
        List<String> images = strings(r.get("image"));
        if (images.isEmpty()) {
            return Backend.msg("4002", "请添加故事图片");
        }
        List<String> newTags = strings(r.get("newTag"));
        if (newTags.size() > 3) {
            return Backend.msg("4003", "最多添加三个标签");
        }
        List<Map<String, Object>> known = tagList(spaceId);
        List<String> tags = new ArrayList<>();
        for (String id : strings(r.get("tagId"))) {
            for (Map<String, Object> tag : known) {
                if (tag.get("tagId").equals(id) && !tags.contains(tag.get("tagName"))) {
                    tags.add((String) tag.get("tagName"));
                }
            }
        }
        for (String tag : newTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        all.add(new Story(all.size() + 1, user.id, spaceId, r.get("requestNo"), r.get("content").trim(), images, tags));
        return Backend.msg("0", "成功");
    }
}
