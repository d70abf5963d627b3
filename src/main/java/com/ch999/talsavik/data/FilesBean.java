package com.ch999.talsavik.data;

import java.io.Serializable;

/** An image (type 1) or video (type 2, duration in seconds) of a comment. */
public class FilesBean implements Serializable {
    private String image;
    /**
     * 1 is an image and 2 is a video, as the class comment says; duration applies only to 2.
     */
    private int type;
    private double duration;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public double getDuration() { return duration; }
    public void setDuration(double duration) { this.duration = duration; }
}
