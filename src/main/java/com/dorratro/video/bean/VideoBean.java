/*
 * Holds one video's title and the address the player streams, filled by fastjson from the server's
 * JSON.
 */
package com.dorratro.video.bean;

public class VideoBean {

    private String title;
    private String href;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
