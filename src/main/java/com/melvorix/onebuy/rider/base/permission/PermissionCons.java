/*
 * Holds the request codes and permission-name arrays shared by the permission helpers and by the
 * activities that receive their results. A check call passes one of these codes to
 * requestPermissions, and the result handler switches on the same code, so every code here must
 * stay distinct. Array order matters because handlers read grantResults by index: in perImage,
 * index 0 is the camera and index 1 is storage write.
 */
package com.melvorix.onebuy.rider.base.permission;

import android.Manifest;

public class PermissionCons {

    /**
     * 数组和单个，用于申请权限请求身份标识
     */
    public static final int PERARRAY_REQUEST = 300;
    /**
     * 上传图片，多个申请请求身份标识
     */
    public static final int IMAGE_REQUEST = 301;
    public static final int CONTACTCARD_REQUEST = 302;


    public static final int REQUEST_CONTACT = 1001;
    public static final int REQUEST_STORAGE = 1002;
    public static final int REQUEST_CAMERA = 1003;
    public static final int REQUEST_PHONE = 1004;
    public static final int REQUEST_STORAGE_READ = 1022;
    public static final int REQUEST_STORAGE_WRITE = 1023;
    public static final int REQUEST_STORAGE_UPDATA = 1102;

    /**
     * 联系人
     */
    public static String perContact = Manifest.permission.READ_CONTACTS;
    /**
     * 获取sdcard写的权限
     */
    public static String perStorageWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 获取sdcard读的权限
     */
    public static String perStorageRead = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * 打开摄像头
     */
    public static String perCamera = Manifest.permission.CAMERA;
    public static String perCall = Manifest.permission.CALL_PHONE;


    /**
     * Asks for camera, contacts, phone calls and storage write in one request.
     */
    public static String[] perArray = {perCamera, perContact, perCall ,perStorageWrite};
    /**
     * 录像/缓存。包括调用摄像头和读写
     */
    public static String[] perImage = {perCamera, perStorageWrite};
    /**
     * 选择联系人，并读写缓存
     */
    public static String[] perContactCard = {perContact, perStorageWrite};

    /**
     * 读写数据
     */
    public static String[] perSdcard = {perStorageWrite, perStorageRead};




}
