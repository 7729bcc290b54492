// Part of the backend stand-in (see Backend): the spaces hosts publish. A space's fields are
// named as ApiService's query parameters that write them (spaceName, spaceTitle, spaceDesc,
// regionId, cityId, address, lat, lng, door, classId, peopleNumber, bedType, isWhole,
// roomNumber, deposit, feature, requireId, requireMore, mobile, shareMonth, shareWeek, status,
// ...); its photos are kept by group.
package com.torritor.qlj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Spaces {

    public static class Space {
        public final int id;
        public final int ownerId;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, List<String>> images = new LinkedHashMap<>();

        Space(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }

        /** The field's value, "" where it is not set. */
        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    public final List<Space> all = new ArrayList<>();

    Spaces(Users users, JsonArray seed) {
        for (JsonElement element : seed) {
            JsonObject o = element.getAsJsonObject();
            Space space = create(users.byMobile(o.get("ownerMobile").getAsString()).id);
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                if (field.getValue().isJsonPrimitive() && !field.getKey().equals("ownerMobile")) {
                    space.fields.put(field.getKey(), field.getValue().getAsString());
                } else if (field.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> group : field.getValue().getAsJsonObject().entrySet()) {
                        List<String> urls = new ArrayList<>();
                        for (JsonElement url : group.getValue().getAsJsonArray()) {
                            urls.add(url.getAsString());
                        }
                        space.images.put(group.getKey(), urls);
                    }
                }
            }
        }
    }

    public Space create(int ownerId) {
        Space space = new Space(all.size() + 1, ownerId);
        all.add(space);
        return space;
    }

    public Space byId(String id) {
        for (Space space : all) {
            if (String.valueOf(space.id).equals(id)) {
                return space;
            }
        }
        return null;
    }
}
