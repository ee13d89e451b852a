/*
 * Holds one track's id, name, path, play status and isLast flag with plain getters and setters,
 * next to two icons and an asset file descriptor that exist only at runtime. A new instance has
 * status 1, empty name and path, id 0 and isLast false.
 */
package com.melrirex.project6263.bean;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;

/**
 * One sleep-music track. status: 0 not downloaded, 1 ready or paused, 2 playing; the built-in
 * tracks are files of the app, so they start ready.
 */
public class MusicResponse {
    private int id;
    private String name = "";
    private String path = "";
    /**
     * These three are transient, so Java serialization and Gson by default skip them; an instance
     * rebuilt that way has them null until they are set again.
     */
    private transient Drawable playIcon;
    private transient Drawable notPlayIcon;
    private transient AssetFileDescriptor assetFileDescriptor;
    private int status = 1;
    private boolean isLast;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Drawable getPlayIcon() { return playIcon; }
    public void setPlayIcon(Drawable playIcon) { this.playIcon = playIcon; }
    public Drawable getNotPlayIcon() { return notPlayIcon; }
    public void setNotPlayIcon(Drawable notPlayIcon) { this.notPlayIcon = notPlayIcon; }
    public AssetFileDescriptor getAssetFileDescriptor() { return assetFileDescriptor; }
    public void setAssetFileDescriptor(AssetFileDescriptor afd) { this.assetFileDescriptor = afd; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isLast() { return isLast; }
    public void setLast(boolean last) { isLast = last; }
}
