package com.bo.ios.launcher.model.ios;

import java.io.Serializable;

/**
 * One built-in wallpaper of the wallpapers list. The list service sends groups, each with a
 * "name" and its "files"; each file is read into one WallpaperItem (fields named as the JSON keys:
 * wallpaper, thumb, width, height, size) and then given its group's name.
 */
public class WallpaperItem implements Serializable {

    private String name      = "";
    // URL of the full-size picture
    private String wallpaper = "";
    // URL of the small preview
    private String thumb     = "";
    private int    width     = 0;
    private int    height    = 0;
    // file size in bytes
    private long   size      = 0;

    @Override
    public String toString() {
        return "WallpaperItem{" +
               "name='" + name + '\'' +
               ", wallpaper='" + wallpaper + '\'' +
               ", thumb='" + thumb + '\'' +
               '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public String getThumb() {
        return thumb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }
}
