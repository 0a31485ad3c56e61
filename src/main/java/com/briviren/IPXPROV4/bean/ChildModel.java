package com.briviren.IPXPROV4.bean;

/**
 * A child row of the video-parameter list.
 */
public class ChildModel {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
