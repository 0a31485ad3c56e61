/*
 * Holds query parameters: a list of PersonGroupInfo entries, a start and an end time as strings,
 * and two int query-type codes, each kept as set with no checks.
 */
package com.briviren.IPXPROV4.bean.SunViewT5;

import java.util.List;

public class PersonGroupInfoList {

    private List<PersonGroupInfo> IDList;
    public void setIDList(List<PersonGroupInfo> IDList) {
        this.IDList = IDList;
    }
    public List<PersonGroupInfo> getIDList() {
        return this.IDList;
    }

    private String startTime;
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return this.startTime;
    }

    private String endTime;
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return this.endTime;
    }

    /**
     * Both type codes default to 0 when never set, so a 0 here can also mean unset.
     */
    private int QueryType;
    public void setQueryType(int QueryType) {
        this.QueryType = QueryType;
    }
    public int getQueryType() {
        return this.QueryType;
    }

    private int orgQueryType;
    public void setOrgQueryType(int orgQueryType) {
        this.orgQueryType = orgQueryType;
    }
    public int getOrgQueryType() {
        return this.orgQueryType;
    }

}
