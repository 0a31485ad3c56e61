/*
 * Stand-in for the platform part of the device and platform library (not available): answers
 * Inview4_SDK's natives that the app calls from the stand-in's data (StandInData) and the
 * arguments, and keeps what it is told (session, read flags, persons, groups, archives) until the
 * @Resetter reloads the data before the next test. Natives not shadowed here return 0/null.
 */
package standin;

import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@Implements(Inview4_SDK.class)
public class ShadowInview4_SDK {
    private static final int PAGE_SIZE = 10;

    @Resetter
    public static void reset() {
        StandInData.reset();
    }

    @Implementation
    public String Login(String ip, String user, String password) {
        JsonArray users = Records.where("users", u -> Records.text(u, "ip").equals(ip)
                && Records.text(u, "user").equals(user) && Records.text(u, "password").equals(password));
        if (users.size() == 0) {
            return "";
        }
        StandInData.get().addProperty("session", user);
        JsonObject reply = new JsonObject();
        reply.addProperty("user", user);
        JsonArray organisations = new JsonArray();
        for (JsonElement e : Records.array("organisations")) {
            JsonObject organisation = new JsonObject();
            organisation.add("ID", e.getAsJsonObject().get("ID"));
            organisation.add("Name", e.getAsJsonObject().get("Name"));
            organisations.add(organisation);
        }
        reply.add("organisations", organisations);
        return reply.toString();
    }

    /** Keeps the push token the app registers, as the platform would for its pushes. */
    @Implementation
    public void setAPNSClientID(int clientType, String token) {
        StandInData.get().addProperty("apnsClientID", clientType + ":" + token);
    }

    @Implementation
    public int LogOut() {
        return StandInData.get().remove("session") != null ? 0 : -1;
    }

    @Implementation
    public String getDeviceByOrgID(int orgID) {
        JsonObject organisation = Records.find("organisations", "ID", orgID);
        return organisation == null ? Records.reply(null, -1) : Records.reply(organisation.get("devices"), 0);
    }

    @Implementation
    public int getUnreadNumber() {
        return Records.where("alarms", a -> Records.number(a, "read") == 0).size();
    }

    @Implementation
    public int setUnreadToRead() {
        for (JsonElement e : Records.array("alarms")) {
            e.getAsJsonObject().addProperty("read", 1);
        }
        return 0;
    }

    @Implementation
    public int deleteAllAlarm() {
        StandInData.get().add("alarms", new JsonArray());
        return 0;
    }

    /** The search runs on the platform the user is logged in to. */
    @Implementation
    public int getAlarmSearchInview() {
        return StandInData.get().has("session") ? 0 : -1;
    }

    /** Alarms from the given time on, newest first, at most limit. */
    @Implementation
    public String getRecentAlarmFromDB(String filter, int limit) {
        return Records.reply(Records.newestFirst(Records.where("alarms", a -> Records.inTime(Records.text(a, "time"), filter, "")), "time", limit), 0);
    }

    @Implementation
    public String getAttendancePersonGroup() {
        JsonArray groups = new JsonArray();
        for (JsonElement e : Records.array("personGroups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            int id = Records.number(group, "ID");
            group.add("Persons", Records.where("persons", p -> Records.number(p, "GroupID") == id));
            groups.add(group);
        }
        return groups.toString();
    }

    @Implementation
    public String getAttendanceDetails(int orgId) {
        JsonObject record = Records.find("attendance", "ID", orgId);
        return record == null ? "" : record.toString();
    }

    @Implementation
    public String getAttendanceQuery(String arg) {
        return Records.query("attendance", arg).toString();
    }

    /** Person groups with how many of their persons have a health archive. */
    @Implementation
    public String getArchiveGroup(String imageDirectory) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : Records.array("personGroups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            int id = Records.number(group, "ID");
            group.addProperty("Archived", Records.where("archives", a -> Records.number(a, "GroupID") == id).size());
            groups.add(group);
        }
        return groups.toString();
    }

    @Implementation
    public String getArchiveStatistics(String json) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("Persons", Records.query("persons", json).size());
        statistics.addProperty("Archived", Records.query("archives", json).size());
        return statistics.toString();
    }

    /** Newest update first; personID -99999 takes every person, an empty time every update time. */
    @Implementation
    public String getHealthArchive(int[] groupIDs, int personID, int sort, int page, String name, int timeType, String time) {
        JsonArray archives = Records.where("archives", a -> (groupIDs.length == 0 || contains(groupIDs, Records.number(a, "GroupID")))
                && (personID == -99999 || Records.number(a, "PersonID") == personID)
                && Records.text(a, "Name").contains(name) && Records.text(a, "UpdateTime").startsWith(time));
        return Records.page(Records.newestFirst(archives, "UpdateTime", archives.size()), page, PAGE_SIZE, "Archives").toString();
    }

    @Implementation
    public String addHealthArchive(int personID, float height, float weight, float leftEyeVision, float rightEyeVision,
                                   String pastMedical, String familyMedical) {
        JsonObject person = Records.find("persons", "ID", personID);
        if (person == null) {
            return "";
        }
        JsonObject archive = Records.find("archives", "PersonID", personID);
        if (archive == null) {
            archive = new JsonObject();
            archive.addProperty("PersonID", personID);
            archive.add("GroupID", person.get("GroupID"));
            archive.add("Name", person.get("Name"));
            Records.array("archives").add(archive);
        }
        archive.addProperty("height", height);
        archive.addProperty("weight", weight);
        archive.addProperty("leftEyeVision", leftEyeVision);
        archive.addProperty("rightEyeVision", rightEyeVision);
        archive.addProperty("pastMedical", pastMedical);
        archive.addProperty("familyMedical", familyMedical);
        archive.addProperty("UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return archive.toString();
    }

    @Implementation
    public String getTemperatureFilterParam() {
        return StandInData.get().get("temperatureFilter").toString();
    }

    @Implementation
    public String getPersonTempTrend(int personID, int timeType, String startTime, String endTime) {
        return Records.where("temperatureRecords", r -> Records.number(r, "PersonID") == personID
                && Records.inTime(Records.text(r, "Time"), startTime, endTime)).toString();
    }

    /** The person's temperatures above the filter's range, a page at a time. */
    @Implementation
    public String getOverTempDiagnosis(int personID, int page) {
        return Records.page(Records.where("temperatureRecords", r -> Records.number(r, "PersonID") == personID
                && Records.temperatureType(r) == 2), page, PAGE_SIZE, "Records").toString();
    }

    @Implementation
    public String registerFaceDataBase() {
        JsonObject info = StandInData.get().getAsJsonObject("faceDataBase").deepCopy();
        info.addProperty("GroupCount", Records.array("personGroups").size());
        info.addProperty("PersonCount", Records.array("persons").size());
        return info.toString();
    }

    @Implementation
    public String getGroupDataBaseSelector() {
        return Records.array("personGroups").toString();
    }

    @Implementation
    public String getGroupDataBaseForGroupCode(String code) {
        JsonArray groups = Records.where("personGroups", g -> Records.text(g, "Code").equals(code));
        return groups.size() > 0 ? Records.reply(groups.get(0), 0) : Records.reply(null, -1);
    }

    /** A new group needs a name no other group has. */
    @Implementation
    public String addPersonGroupDataBase(String json) {
        JsonObject group = Records.parse(json);
        String name = Records.text(group, "Name");
        if (name.isEmpty() || Records.where("personGroups", g -> Records.text(g, "Name").equals(name)).size() > 0) {
            return Records.reply(null, -1);
        }
        group.addProperty("ID", Records.nextId("personGroups", "ID"));
        Records.array("personGroups").add(group);
        return Records.reply(group, 0);
    }

    @Implementation
    public String updatePersonGroupDataBase(String json) {
        JsonObject changes = Records.parse(json);
        JsonObject group = changes.has("ID") ? Records.find("personGroups", "ID", Records.number(changes, "ID")) : null;
        if (group == null) {
            return Records.reply(null, -1);
        }
        copy(changes, group);
        return Records.reply(group, 0);
    }

    @Implementation
    public String deletePersonGroupDataBase(String json) {
        JsonArray removed = Records.remove("personGroups", "ID", Records.ids(json));
        return removed.size() > 0 ? Records.reply(removed, 0) : Records.reply(null, -1);
    }

    /** Persons of the groups (none given: all) whose name holds the text, a page at a time. */
    @Implementation
    public String getPersonList(int[] groupIDs, int page, String name) {
        return Records.page(Records.where("persons", p -> (groupIDs.length == 0 || contains(groupIDs, Records.number(p, "GroupID")))
                && Records.text(p, "Name").contains(name)), page, PAGE_SIZE, "Persons").toString();
    }

    /** The face image goes to the platform under the remote path given. */
    @Implementation
    public String addPerson(String json, String remoteImagePath) {
        JsonObject person = Records.parse(json);
        person.addProperty("ID", Records.nextId("persons", "ID"));
        person.addProperty("FaceUrl", remoteImagePath);
        Records.array("persons").add(person);
        return Records.reply(person, 0);
    }

    /** modify 1: the face changed, its remote path comes in "romoteImgPath". */
    @Implementation
    public String updatePerson(String json, int modify) {
        JsonObject changes = Records.parse(json);
        JsonObject person = changes.has("ID") ? Records.find("persons", "ID", Records.number(changes, "ID")) : null;
        if (person == null) {
            return "";
        }
        copy(changes, person);
        if (modify == 1) {
            person.add("FaceUrl", changes.get("romoteImgPath"));
        }
        return person.toString();
    }

    @Implementation
    public String deletePerson(String ids) {
        JsonArray removed = Records.remove("persons", "ID", Records.ids(ids));
        return removed.size() > 0 ? Records.reply(removed, 0) : Records.reply(null, -1);
    }

    @Implementation
    public String getPersonTypeList() {
        return Records.reply(Records.array("personTypes"), 0);
    }

    @Implementation
    public String getAllFaceDevice() {
        return Records.array("faceDevices").toString();
    }

    /**
     * Snapped faces at least as similar as asked, in the time range, from the device (empty: any),
     * a page at a time; each one's image is downloaded into resultDirectory ("localPath"). The
     * searched face must be a readable local file.
     */
    @Implementation
    public String searchSnapFace(int similarity, String startTime, String endTime, String localImage, String remoteImage,
                                 String resultDirectory, String deviceUid, String deviceName, int page) {
        if (!new File(localImage).isFile()) {
            return Records.reply(null, -1);
        }
        JsonObject result = Records.page(Records.where("snapFaces", s -> Records.number(s, "Similarity") >= similarity
                && Records.inTime(Records.text(s, "Time"), startTime, endTime)
                && (deviceUid.isEmpty() || Records.text(s, "deviceUid").equals(deviceUid))).deepCopy(), page, PAGE_SIZE, "Faces");
        for (JsonElement e : result.getAsJsonArray("Faces")) {
            JsonObject face = e.getAsJsonObject();
            String[] parts = Records.text(face, "ImageUrl").split("/");
            String local = resultDirectory + "/" + parts[parts.length - 1];
            if (Records.download(Records.text(face, "ImageUrl"), local) == 0) {
                face.addProperty("localPath", local);
            }
        }
        return Records.reply(result, 0);
    }

    /** The snapped face of that image with the matched person. */
    @Implementation
    public String getFaceSearchResultImgDetail(String imageUrl) {
        String[] parts = imageUrl.split("/");
        JsonArray faces = Records.where("snapFaces", s -> Records.text(s, "ImageUrl").endsWith("/" + parts[parts.length - 1]));
        if (faces.size() == 0) {
            return Records.reply(null, -1);
        }
        JsonObject detail = faces.get(0).getAsJsonObject().deepCopy();
        detail.add("Person", Records.find("persons", "ID", Records.number(detail, "PersonID")));
        return Records.reply(detail, 0);
    }

    @Implementation
    public int downPersonFaceImage(String localPath, String remotePath, int serverType) {
        return Records.download(remotePath, localPath);
    }

    @Implementation
    public int downTemperatureImg(String serverUID, String localPath, String remoteUrl) {
        return Records.download(remoteUrl, localPath);
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            to.add(entry.getKey(), entry.getValue());
        }
    }
}
