/*
 * Stand-in for the favourites-group part of the device and platform library (not available):
 * GroupManager keeps the groups of the stand-in's data ("favouriteGroups") and lists them as
 * JSON, each with "id", "name" and its "devices".
 */
package standin;

import com.briviren.IPXPROV4.manager.GroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GroupManager.class)
public class ShadowGroupManager {

    @Implementation
    public String getGroupList() {
        return Records.array("favouriteGroups").toString();
    }

    /** The new group's id; empty when the name is empty or taken. */
    @Implementation
    public String addGroup(String groupName) {
        if (groupName.isEmpty() || Records.where("favouriteGroups", g -> Records.text(g, "name").equals(groupName)).size() > 0) {
            return "";
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", String.valueOf(Records.nextId("favouriteGroups", "id")));
        group.addProperty("name", groupName);
        group.add("devices", new JsonArray());
        Records.array("favouriteGroups").add(group);
        return group.get("id").getAsString();
    }

    @Implementation
    public int addDeviceToGroup(String groupID, String deviceUrl, int type) {
        JsonArray groups = Records.where("favouriteGroups", g -> Records.text(g, "id").equals(groupID));
        if (groups.size() == 0) {
            return -1;
        }
        JsonObject device = new JsonObject();
        device.addProperty("url", deviceUrl);
        device.addProperty("type", type);
        groups.get(0).getAsJsonObject().getAsJsonArray("devices").add(device);
        return 0;
    }
}
