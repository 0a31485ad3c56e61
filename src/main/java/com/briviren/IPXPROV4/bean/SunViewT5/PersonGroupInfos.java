/*
 * Bundles a version, a command name, an int code and a Data payload. The group list sits one level
 * down and is reached through getData().getGroupList(), which throws a NullPointerException if
 * Data was never set.
 */
package com.briviren.IPXPROV4.bean.SunViewT5;

public class PersonGroupInfos {

    private String Version;
    public void setVersion(String Version) {
        this.Version = Version;
    }
    public String getVersion() {
        return this.Version;
    }

    private String Cmd;
    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }
    public String getCmd() {
        return this.Cmd;
    }

    private int Code;
    public void setCode(int Code) {
        this.Code = Code;
    }
    public int getCode() {
        return this.Code;
    }

    private Data Data;
    public void setData(Data Data) {
        this.Data = Data;
    }
    public Data getData() {
        return this.Data;
    }


}
