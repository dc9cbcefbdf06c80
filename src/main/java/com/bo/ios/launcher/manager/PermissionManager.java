/*
 * Checks and requests runtime permissions for contacts, media files and coarse location. The check
 * methods only query the current grant state. The request methods open the system dialog when a
 * permission is missing, and the answer arrives later in the activity's onRequestPermissionsResult
 * with the given request code. The media permission set depends on the API level: Android 13
 * (TIRAMISU) and later use READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, while earlier versions use
 * external storage read and write.
 */
package com.bo.ios.launcher.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import logging.Logger2;

public class PermissionManager {
    public static boolean contactsCheck(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when the permission is already granted. False means a request was started
     * and its answer has not yet arrived.
     */
    public static boolean contactsRequest(Activity activity, int request) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);

        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, request);
            return false;
        }

        return true;
    }

    public static boolean filesAndMediaCheck(Context context) {
        // Both permissions of the set must be granted. If only one is granted, the result is
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int resultReadImages = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            int resultReadVideo = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);

            return resultReadImages == PackageManager.PERMISSION_GRANTED
                    && resultReadVideo == PackageManager.PERMISSION_GRANTED;
        } else {
            int resultRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int resultWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            return resultWrite == PackageManager.PERMISSION_GRANTED
                    && resultRead == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns nothing, so callers check again later. It requests both permissions of the set even
     * when one is already granted. Exceptions are logged.
     */
    public static void filesAndMediaRequest(Activity activity, int request) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int resultReadImages = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
                int resultReadVideo = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO);

                if (resultReadImages != PackageManager.PERMISSION_GRANTED || resultReadVideo != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, request);
                }
            } else {
                int resultRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                int resultWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (resultRead != PackageManager.PERMISSION_GRANTED || resultWrite != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Only coarse location is checked, not fine location.
     */
    public static boolean locationWeatherCheck(Context context) {
        int resultRead = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        return resultRead == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same contract as contactsRequest, applied to ACCESS_COARSE_LOCATION.
     */
    public static boolean locationWeatherRequest(Activity activity, int request) {
        int resultRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (resultRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request);
            return false;
        }

        return true;
    }
}
