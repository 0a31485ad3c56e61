/*
 * Groups one day's album entries under a date, with a selection flag for the group and for each
 * ImgUrl entry. PhotoActivity reads only the entries' paths.
 */
package com.briviren.IPXPROV4.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's photos and videos of one day ("yyyy-MM-dd"), as the page shows them.
 */
public class Imagevideo {
    private String date;
    private boolean isAllSelect;
    private boolean isDown;
    /**
     * Starts empty rather than null, so callers such as PhotoActivity can iterate it without a
     * check.
     */
    private List<ImgUrl> list = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    public List<ImgUrl> getList() {
        return list;
    }

    public class ImgUrl {
        private String imgUrl;
        private boolean isSelect;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
