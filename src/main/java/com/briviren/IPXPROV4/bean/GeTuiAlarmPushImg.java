/*
 * Holds the details of a pushed alarm image: the source device id, channel, time, main and sub
 * alarm type, and the image URL. Strings start as "" and ints as -1, so a partly filled instance
 * never returns null from its string getters unless null is set on purpose.
 */
package com.briviren.IPXPROV4.bean;

public class GeTuiAlarmPushImg {
    private String src_id="";
    private int chn=-1;
    private String time="";
    private int main_type=-1;
    private int sub_type=-1;
    /*
    * @src_id:设备16 进制字符串形式
    @chn:推送报警的通道
    @time:报警时间
    @main_type:报警大类
    @sub_type:报警子类
    * */
    private String img_url="";

    /**
     * Stored as given, with no check that it is a valid URL.
     */
    public void setImg_url(String url) {
        this.img_url = url;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setChn(int chn) {
        this.chn = chn;
    }
    public int getChn() {
        return chn;
    }
    public void setSrc_id(String id) {
        this.src_id = id;
    }
    public String getSrc_id() {
        return src_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }
    public void setMain_type(int type) {
        this.main_type = type;
    }
    public int getMain_type() {
        return main_type;
    }
    /**
     * Like main_type, it stays -1 until set, which lets callers tell it apart from a real sub type
     * of 0.
     */
    public void setSub_type(int type) {
        this.sub_type = type;
    }
    public int getSub_type() {
        return sub_type;
    }

}
