// Part of the backend stand-in (see Backend): the host's own spaces ("my spaces"), listed with
// the state the app shows, and taken offline, put online again or deleted. A space's "status"
// field is "0" while the wizard is under way, "1" when published, "-9" when taken offline and
// "-1" when deleted (a deleted space is kept, so ids stay unique, but shows nowhere). The list
// names these states as the app does: "1" to publish, "9" published, "-9" offline.
package com.torritor.qlj.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MySpaces {
    /** The fields each wizard step writes, in step order. */
    private static final String[] STEPS = {"cityId", "classId", "spaceName", "spaceDesc", "images", "shareMonth"};

    private final Backend backend;

    MySpaces(Backend backend) {
        this.backend = backend;
        backend.route("v1.1.6spaceList", this::list);
        backend.route("v1.1.6spaceEditStatus", this::editStatus);
    }

    /** How many wizard steps, from the first, the space has done. */
    static int step(Spaces.Space space) {
        int step = 0;
        for (String field : STEPS) {
            boolean done = field.equals("images") ? space.images.containsKey("cover") && !space.images.get("cover").isEmpty()
                    : !space.get(field).isEmpty();
            if (!done) {
                break;
            }
            step++;
        }
        return step;
    }

    private static String shownStatus(Spaces.Space space) {
        switch (space.get("status")) {
            case "1":
                return "9";
            case "-9":
                return "-9";
            default:
                return "1";
        }
    }

    private Object list(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        List<Object> list = new ArrayList<>();
        for (Spaces.Space space : backend.spaces.all) {
            if (space.ownerId != user.id || space.get("status").equals("-1")) {
                continue;
            }
            List<String> cover = space.images.get("cover");
            list.add(Backend.map("spaceId", String.valueOf(space.id), "spaceTitle", space.get("spaceTitle"),
                    "image", cover == null || cover.isEmpty() ? "" : cover.get(0),
                    "status", shownStatus(space), "step", String.valueOf(step(space)), "failDesc", "",
                    "liveNum", String.valueOf(stayed(space)), "commentNum", String.valueOf(stories(space)),
                    "collectionNum", String.valueOf(backend.spaceDetails.collections.getOrDefault(space.id, new HashSet<>()).size())));
        }
        return Backend.ok(list);
    }

    /** How many guests have stayed in the space. */
    private int stayed(Spaces.Space space) {
        int count = 0;
        for (Map<String, Object> stay : backend.stays.all()) {
            if (stay.get("spaceId").equals(space.id) && ("5".equals(stay.get("status")) || "6".equals(stay.get("status")))) {
                count++;
            }
        }
        return count;
    }

    private int stories(Spaces.Space space) {
        int count = 0;
        for (SpaceDetails.Story story : backend.spaceDetails.stories) {
            if (story.spaceId == space.id) {
                count++;
            }
        }
        return count;
    }

    private Object editStatus(Backend.Request r) {
        Users.User user = backend.requireUser(r);
        Spaces.Space space = backend.spaces.byId(r.get("spaceId"));
        if (space == null || space.ownerId != user.id || space.get("status").equals("-1")) {
            return Backend.fail(3001, "空间不存在");
        }
        switch (r.get("status")) {
            case "9":
                if (step(space) < STEPS.length) {
                    return Backend.fail(3011, "请先完善空间信息");
                }
                space.fields.put("status", "1");
                break;
            case "-9":
                if (!space.get("status").equals("1")) {
                    return Backend.fail(3012, "空间未发布");
                }
                space.fields.put("status", "-9");
                break;
            case "-1":
                space.fields.put("status", "-1");
                break;
            default:
                return Backend.fail(3013, "状态不正确");
        }
        return Backend.ok(Backend.map("spaceId", String.valueOf(space.id), "status", shownStatus(space)));
    }
}
