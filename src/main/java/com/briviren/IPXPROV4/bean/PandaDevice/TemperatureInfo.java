/*
 * Carries one temperature alarm record: who accepted it and when, alarm ids, status and reason
 * codes, face and detail image URLs, the matched person and group, a score, the measured
 * temperature, a read marker, and server and device UIDs. It is a flat holder with one getter and
 * setter per field and no logic, so values are kept exactly as given with no range or format
 * checks. Int and double fields read 0 until set, which callers cannot tell apart from a real
 * zero, and String fields read null.
 */
package com.briviren.IPXPROV4.bean.PandaDevice;

public class TemperatureInfo {

    private String AcceptTime;
    public void setAcceptTime(String AcceptTime) {
        this.AcceptTime = AcceptTime;
    }
    public String getAcceptTime() {
        return this.AcceptTime;
    }

    private String Accepter;
    public void setAccepter(String Accepter) {
        this.Accepter = Accepter;
    }
    public String getAccepter() {
        return this.Accepter;
    }

    private int AlarmConfirm;
    /**
     * Assigns through the bare field name; the parameter is lower-case, so it does not shadow the
     * upper-case field and no this is needed.
     */
    public void setAlarmConfirm(int alarmConfirm) {
        AlarmConfirm = alarmConfirm;
    }
    public int getAlarmConfirm() {
        return AlarmConfirm;
    }

    private int AlarmMessageId;
    public void setAlarmMessageId(int AlarmMessageId) {
        this.AlarmMessageId = AlarmMessageId;
    }
    public int getAlarmMessageId() {
        return this.AlarmMessageId;
    }

    private String AlarmNote;
    public void setAlarmNote(String AlarmNote) {
        this.AlarmNote = AlarmNote;
    }
    public String getAlarmNote() {
        return this.AlarmNote;
    }

    private int AlarmReason;
    public void setAlarmReason(int AlarmReason) {
        this.AlarmReason = AlarmReason;
    }
    public int getAlarmReason() {
        return this.AlarmReason;
    }

    private int AlarmStatus;
    public void setAlarmStatus(int AlarmStatus) {
        this.AlarmStatus = AlarmStatus;
    }
    public int getAlarmStatus() {
        return this.AlarmStatus;
    }

    private String DetailImageURL;
    public void setDetailImageURL(String DetailImageURL) {
        this.DetailImageURL = DetailImageURL;
    }
    public String getDetailImageURL() {
        return this.DetailImageURL;
    }

    private String FaceURL;
    public void setFaceURL(String FaceURL) {
        this.FaceURL = FaceURL;
    }
    public String getFaceURL() {
        return this.FaceURL;
    }


    private int GroupID;
    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }
    public int getGroupID() {
        return this.GroupID;
    }

    private String Name;
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName() {
        return this.Name;
    }

    private int Overed;
    public void setOvered(int Overed) {
        this.Overed = Overed;
    }
    public int getOvered() {
        return this.Overed;
    }

    private String PersonGoupName;
    public void setPersonGoupName(String PersonGoupName) {
        this.PersonGoupName = PersonGoupName;
    }
    public String getPersonGoupName() {
        return this.PersonGoupName;
    }

    private int PersonID;
    public void setPersonID(int PersonID) {
        this.PersonID = PersonID;
    }
    public int getPersonID() {
        return this.PersonID;
    }

    /**
     * Stored as a double with no bound enforced; a record whose score was never set reports 0.0.
     */
    private double Scores;
    public void setScores(double Scores) {
        this.Scores = Scores;
    }
    public double getScores() {
        return this.Scores;
    }

    private int Support;
    public void setSupport(int Support) {
        this.Support = Support;
    }
    public int getSupport() {
        return this.Support;
    }

    /**
     * This class has no unit field, so the scale of this value comes only from whoever sets it.
     */
    private double Temperature;
    public void setTemperature(double Temperature) {
        this.Temperature = Temperature;
    }
    public double getTemperature() {
        return this.Temperature;
    }

    private String Time;
    public void setTime(String Time) {
        this.Time = Time;
    }
    public String getTime() {
        return this.Time;
    }

    /**
     * The only lower-case field here; its int stays 0 until setRead is called.
     */
    private int read;
    public void setRead(int read) {
        this.read = read;
    }
    public int getRead() {
        return this.read;
    }

    private String ServerUID;

    /**
     * Like setAlarmConfirm, this writes the upper-case field directly because the lower-case
     * parameter does not hide it.
     */
    public void setServerUID(String serverUID) {
        ServerUID = serverUID;
    }

    public String getServerUID() {
        return ServerUID;
    }

    private String UID;
    public String getUID() {
        return UID;
    }
    public void setUID(String UID) {
        this.UID = UID;
    }


    /**
     * Kept apart from FaceURL and DetailImageURL; it holds a path string that is set independently
     * of those two URL fields.
     */
    private String TemperatureImgLocalPath;
    public void setTemperatureImgLocalPath(String temperatureImgLocalPath) {
        TemperatureImgLocalPath = temperatureImgLocalPath;
    }

    public String getTemperatureImgLocalPath() {
        return TemperatureImgLocalPath;
    }
}
