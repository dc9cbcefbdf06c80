/*
 * Opens asset files for a caller and reports outcomes through a LoadCallback. The constructor
 * records the callback, executor, name and file, and picks a byte array by API level. openAsset
 * opens an asset as a stream, and enqueueLoad hands a result to the callback through the executor.
 */
package app.resources;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import app.resources.c_2;
import app.resources.e_2;

public final class AssetFileLoader {
    public final LoadCallback callback;
    public c_2[] entries;
    public byte[] data;
    public final Executor executor;
    public final File file;
    public final String name;
    public boolean closed = false;
    public final byte[] signature;

    public AssetFileLoader(AssetManager assetManager, Executor actionCallback, LoadCallback loadCallback, String str, File file) {
        this.executor = actionCallback;
        this.callback = loadCallback;
        this.name = str;
        this.file = file;
        int i = Build.VERSION.SDK_INT;
        byte[] bytes = null;
        // Pick the version bytes for the running API level
        if (i >= 24 && i <= 33) {
            switch (i) {
                case 24:
                case 25:
                    bytes = e_2.h;
                    break;
                case 26:
                    bytes = e_2.g;
                    break;
                case 27:
                    bytes = e_2.f;
                    break;
                case 28:
                case 29:
                case 30:
                    bytes = e_2.e;
                    break;
                case 31:
                case 32:
                case 33:
                    bytes = e_2.d;
                    break;
                default:
                    break;
            }
        }
        this.signature = bytes;
    }

    /**
     * Returns null instead of throwing when the asset is not found. A not-found message mentioning
     * compression also triggers onCompressedFile, while other IOExceptions still propagate.
     */
    public final FileInputStream openAsset(AssetManager assetManager, String str) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressedFile();
            }
        }
        return fileInputStream;
    }


    /**
     * onResult runs inside a kind 0 IconDownloadTask, on whatever thread the executor uses, not on
     * the caller's thread.
     */
    public final void enqueueLoad(int i, Serializable serializable) {
        IconDownloadTask task = new IconDownloadTask(this, i, serializable, 0);
        this.executor.execute(task);
    }

}
