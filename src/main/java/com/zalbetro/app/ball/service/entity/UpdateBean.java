/*
 * Holder for an update's download url and hot patch version name; it has no setters, so values are
 * set directly on the fields.
 */
package com.zalbetro.app.ball.service.entity;

public class UpdateBean {
    private String url;
    private String hotVerName;

    public String getUrl() {
        return url;
    }

    public String getHotVerName() {
        return hotVerName;
    }
}
