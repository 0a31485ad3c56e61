/*
 * Stand-in for the temperature-statistics part of the device and platform library (not
 * available): answers SunViewT5JNI's natives that the app calls from the stand-in's data
 * (temperature records and alarms, person groups and persons) and the arguments. Statistics take
 * the records in the time range; the query and data modes are not told apart.
 */
package standin;

import com.briviren.IPXPROV4.nativeFuntion.SunViewT5JNI;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SunViewT5JNI.class)
public class ShadowSunViewT5JNI {

    @Implementation
    public void setTiem(String startDate, String endDate) {
        StandInData.get().addProperty("sunViewT5Start", startDate);
        StandInData.get().addProperty("sunViewT5End", endDate);
    }

    /** Opens the alarm store at the path: tells the path, the time set and how many alarms it holds. */
    @Implementation
    public String init(String configPath) {
        JsonObject info = new JsonObject();
        info.addProperty("path", configPath);
        info.add("startTime", StandInData.get().get("sunViewT5Start"));
        info.add("endTime", StandInData.get().get("sunViewT5End"));
        info.addProperty("alarms", Records.array("temperatureAlarms").size());
        return info.toString();
    }

    @Implementation
    public String get_person_group() {
        return Records.reply(Records.array("personGroups"), 0);
    }

    @Implementation
    public String getPersonGroupName(int groupID) {
        return groupName(groupID);
    }

    @Implementation
    public String getTemperatureStatisticsOfGroup(int queryType, String startTime, String endTime, int groupID, int orgQueryType) {
        return Records.reply(groupStatistics(groupID, startTime, endTime), 0);
    }

    @Implementation
    public String getTemperatureStatisticsOfGroups(int queryType, String startTime, String endTime, int[] groupIDs, int orgQueryType) {
        JsonArray statistics = new JsonArray();
        for (int id : groupIDs) {
            statistics.add(groupStatistics(id, startTime, endTime));
        }
        return Records.reply(statistics, 0);
    }

    /** Every group's statistics in the query's startTime..endTime. */
    @Implementation
    public String getTemperatureStatisticsDistributionOfGroups(String json) {
        JsonObject q = Records.parse(json);
        JsonArray statistics = new JsonArray();
        for (JsonElement e : Records.array("personGroups")) {
            statistics.add(groupStatistics(Records.number(e.getAsJsonObject(), "ID"), Records.text(q, "startTime"), Records.text(q, "endTime")));
        }
        return statistics.toString();
    }

    /** Statistics of each person of the group, a page (pageNum from 1) of pageSize persons. */
    @Implementation
    public String getTemperatureStatisticsOfPersons(int queryType, String startTime, String endTime, int groupID, int pageSize, int pageNum) {
        JsonArray persons = new JsonArray();
        for (JsonElement e : Records.where("persons", p -> Records.number(p, "GroupID") == groupID)) {
            JsonObject person = e.getAsJsonObject();
            int id = Records.number(person, "ID");
            JsonObject statistics = Records.temperatureStatistics(Records.where("temperatureRecords",
                    r -> Records.number(r, "PersonID") == id && Records.inTime(Records.text(r, "Time"), startTime, endTime)));
            statistics.add("PersonID", person.get("ID"));
            statistics.add("Name", person.get("Name"));
            persons.add(statistics);
        }
        return Records.reply(Records.page(persons, pageNum, pageSize, "Persons"), 0);
    }

    @Implementation
    public String getTemperatureStatisticsOfPerson(int queryType, int personID, String startTime, String endTime) {
        return Records.reply(Records.where("temperatureRecords", r -> Records.number(r, "PersonID") == personID
                && Records.inTime(Records.text(r, "Time"), startTime, endTime)), 0);
    }

    /**
     * Temperature records with the person's face: group and person type 0 or less take any,
     * temperature type 1 normal / 2 over / 3 low (else any), an empty certificate number any.
     */
    @Implementation
    public String get_snap_compare_result(int groupID, int personType, int temperatureType, String certificateNo,
                                          String startTime, String endTime, int pageNum, int pageSize) {
        JsonArray records = new JsonArray();
        for (JsonElement e : Records.where("temperatureRecords", r -> (groupID <= 0 || Records.number(r, "GroupID") == groupID)
                && (personType <= 0 || Records.number(r, "PersonType") == personType)
                && (temperatureType < 1 || temperatureType > 3 || Records.temperatureType(r) == temperatureType)
                && (certificateNo.isEmpty() || Records.text(r, "CertificateNo").equals(certificateNo))
                && Records.inTime(Records.text(r, "Time"), startTime, endTime))) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            JsonObject person = Records.find("persons", "ID", Records.number(record, "PersonID"));
            record.addProperty("FaceURL", person == null ? "" : Records.text(person, "FaceUrl"));
            records.add(record);
        }
        return Records.reply(Records.page(records, pageNum, pageSize, "Records"), 0);
    }

    @Implementation
    public String OverTemperatureAlarmQuery(String json) {
        return Records.query("temperatureAlarms", json).toString();
    }

    /** Confirms the alarm named by AlarmMessageId with the message's fields: 0, or -1 when unknown. */
    @Implementation
    public int SetOverTemperatureAlarmMessage(String json) {
        JsonObject message = Records.parse(json);
        JsonObject alarm = message.has("AlarmMessageId")
                ? Records.find("temperatureAlarms", "AlarmMessageId", Records.number(message, "AlarmMessageId")) : null;
        if (alarm == null) {
            return -1;
        }
        for (String key : message.keySet()) {
            alarm.add(key, message.get(key));
        }
        return 0;
    }

    @Implementation
    public void deleteAllAlarm() {
        StandInData.get().add("temperatureAlarms", new JsonArray());
    }

    /** Temperature alarms from the given time on, newest first, at most limit. */
    @Implementation
    public String getRecentAlarmFromDB(String filter, int limit) {
        return Records.reply(Records.newestFirst(Records.where("temperatureAlarms",
                a -> Records.inTime(Records.text(a, "Time"), filter, "")), "Time", limit), 0);
    }

    @Implementation
    public int downloadFileOpen(String localPath, String remotePath) {
        return Records.download(remotePath, localPath);
    }

    private static JsonObject groupStatistics(int groupID, String startTime, String endTime) {
        JsonObject statistics = Records.temperatureStatistics(Records.where("temperatureRecords",
                r -> Records.number(r, "GroupID") == groupID && Records.inTime(Records.text(r, "Time"), startTime, endTime)));
        statistics.addProperty("GroupID", groupID);
        statistics.addProperty("Name", groupName(groupID));
        return statistics;
    }

    private static String groupName(int groupID) {
        JsonObject group = Records.find("personGroups", "ID", groupID);
        return group == null ? "" : Records.text(group, "Name");
    }
}
