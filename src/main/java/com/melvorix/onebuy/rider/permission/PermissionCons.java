/*
 * Collects the request codes and permission name groups shared by the permission helpers. A check
 * method passes a code and an array to requestPermissions, and the matching result handler
 * receives the same code back.
 */
package com.melvorix.onebuy.rider.permission;

import android.Manifest;

public class PermissionCons {
    /**
     * Codes must stay distinct, since the result handlers switch on them to decide which
     * permissions were asked for.
     */
    public static final int REQUEST_CAMERA = 1003;
    public static final int REQUEST_CONTACT = 1001;
    public static final int REQUEST_STORAGE_UPDATA = 1102;
    public static final int REQUEST_STORAGE = 1002;
    public static final int REQUEST_PHONE = 1004;
    public static final int REQUEST_CAMERA_SDCARD = 1013;
    public static final int REQUEST_STORAGE_READ = 1022;
    public static final int REQUEST_STORAGE_WRITE = 1023;
    public static final int REQUEST_PHONE_STATE = 1213;
    public static final int REQUEST_FINE_LOCATION = 1214;
    public static final int REQUEST_FINE_AND_STATE = 1215;
    public final static int IMAGE_REQUEST = 301;
    public final static int CONTACTCARD_REQUEST = 302;
    public final static int PERARRAY_REQUEST = 300;

    public static String perCall = Manifest.permission.CALL_PHONE;
    public static String perCamera = Manifest.permission.CAMERA;
    public static String perContact = Manifest.permission.READ_CONTACTS;
    public static String perStorageRead = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String perStorageWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Order within each array matters because result handlers read grantResults by index. perImage
     * yields camera at 0 and write storage at 1; perSdcard yields write at 0 and read at 1.
     */
    public static String[] perArray = {perCamera, perContact, perCall, perStorageWrite};
    public static String[] perImage = {perCamera, perStorageWrite};
    public static String[] perContactCard = {perContact, perStorageWrite};
    public static String[] perSdcard = {perStorageWrite, perStorageRead};
    public static String[] arrCamera = {perCamera};

    public static String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
