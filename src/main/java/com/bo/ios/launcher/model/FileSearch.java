/*
 * Pairs a found File with an optional MIME type and Uri; only the file is set by the constructor,
 * so getMimeType and getUri return null until their setters run.
 */
package com.bo.ios.launcher.model;

import android.net.Uri;

import java.io.File;

public class FileSearch {

    private File file;
    private String mimeType;
    private Uri uri;

    public FileSearch(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
