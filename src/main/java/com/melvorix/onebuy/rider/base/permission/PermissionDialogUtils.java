/*
 * Runs Android runtime permission checks for camera and storage, and handles the results that come
 * back. The check methods test each permission with ContextCompat.checkSelfPermission; when one is
 * missing, they call ActivityCompat.requestPermissions with a request code from PermissionCons.
 * The activity later passes that code and the grant results to onImageRequestPermissionsResult or
 * onSdcardPermissionResult. Those handlers switch on the code, and for each denied permission that
 * can no longer be asked for they open neverAskForSetting, a dialog that can send the user to the
 * settings screen. Nothing is stored between calls: the request code is the only link between a
 * check and its result.
 */
package com.melvorix.onebuy.rider.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.permission.PermissionSetting;
import com.valnono.utils.LogUtil;

/**
 * 动态权限管理工具
 */
public class PermissionDialogUtils {

    /**
     * 多个权限的回调。包括调用拍照，读写。
     */
    public static void onImageRequestPermissionsResult(Activity mContext, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes not listed here, such as REQUEST_STORAGE_READ and REQUEST_STORAGE_WRITE, match no
        // case and are ignored by this handler.
        switch (requestCode) {
            case PermissionCons.IMAGE_REQUEST: {
                // grantResults is read by position in the requested array: index 0 is perImage[0]
                // (camera) and index 1 is perImage[1] (storage write). The length checks guard
                // against an empty array, which Android delivers when the request is cancelled.
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // 用户选择了不再询问，引导去设置页
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perImage[0])) {
                            neverAskForSetting(mContext, R.string.permission_camerae);
                        }
                    }
                }
                // This is checked independently of the camera result, so if both are permanently
                // denied, two settings dialogs are shown.
                if (grantResults.length >= 2) {
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perImage[1])) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                break;
            }
            // Only index 0 is examined here, and the rationale check is made against
            // perStorageRead.
            case PermissionCons.REQUEST_STORAGE: {
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perStorageRead)) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                break;
            }
            // Sent by checkImageStoragePermission when the camera alone is missing.
            case PermissionCons.REQUEST_CAMERA: {
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perCamera)) {
                            neverAskForSetting(mContext, R.string.permission_camerae);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds and shows a new dialog on every call, titled with the given string resource. Cancel
     * only closes it, and the positive button hands mContext to PermissionSetting.execute.
     */
    public static void neverAskForSetting(final Activity mContext, int permsResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(permsResId);

        builder.setNegativeButton(R.string.dialog_cancel,
                (dialog, which) -> {
                }
        );

        builder.setPositiveButton(R.string.menu_setting,
                (dialog, which) -> PermissionSetting.execute(mContext)
        );

        builder.create().show();

    }

    /**
     * 检查sd卡写权限，如果没有，申请写权限
     */
    public static void checkSDCardReadPermission(Activity activity) {

        // 检查SD卡权限
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns nothing, so the caller learns the outcome only when a result handler
            // receives REQUEST_STORAGE_READ.
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perStorageWrite},
                    PermissionCons.REQUEST_STORAGE_READ);
        }
    }

    /**
     * Returns true only when both write and read are granted. Otherwise it requests the whole
     * perSdcard pair (write first, read second) and returns false, with a code chosen by which are
     * missing: both missing gives REQUEST_STORAGE, only read missing gives REQUEST_STORAGE_WRITE,
     * and only write missing gives REQUEST_STORAGE_READ.
     */
    public static boolean checkSdcardPermission(Activity activity) {
        boolean granted = false;

        // The first three branches cover every combination with at least one denial, so the else
        // branch is reached only when both are granted.
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.i("iiiiiiiiifsdaf", "00000000000");
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE);
            LogUtil.i("iiiiiiiiifsdaf", "11111111111");
        } else if (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.i("iiiiiiiiifsdaf", "2222222");
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_WRITE);
            LogUtil.i("iiiiiiiiifsdaf", "3333333333");
        } else if (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead)
                == PackageManager.PERMISSION_GRANTED) {
            LogUtil.i("iiiiiiiiifsdaf", "444444444");
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_READ);
            LogUtil.i("iiiiiiiiifsdaf", "555555555555");
        } else {
            granted = true;
        }

        return granted;
    }

    //录像
    public static boolean checkImageStoragePermission(Activity activity) {
        // Returns true only when camera and storage are both granted; every other path requests
        // what is missing and returns false.
        boolean granted = true;
        // 检查摄像头\SD卡权限
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0])
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1])
                != PackageManager.PERMISSION_GRANTED) {
            // A single missing permission is requested alone; when both are missing the else
            // branch asks for both under IMAGE_REQUEST.
            if (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0])
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1])
                    != PackageManager.PERMISSION_GRANTED) {
                // The storage-only request goes out under REQUEST_STORAGE, a code that both result
                // handlers accept.
                ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[1]},
                        PermissionCons.REQUEST_STORAGE);
                granted = false;
            } else if (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0])
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1])
                    == PackageManager.PERMISSION_GRANTED) {
                // The camera-only request uses REQUEST_CAMERA, which both handlers accept; they
                // differ only in the dialog title string.
                ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[0]},
                        PermissionCons.REQUEST_CAMERA);
                granted = false;
            } else {
                // The handler for IMAGE_REQUEST reads grantResults[0] as the camera and [1] as
                // storage, following this array's order.
                ActivityCompat.requestPermissions(activity, PermissionCons.perImage,
                        PermissionCons.IMAGE_REQUEST);
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Sdcard读写权限申请结果的回调
     */
    public static void onSdcardPermissionResult(Activity mContext, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the codes that checkSdcardPermission and checkSDCardReadPermission send, plus
        // REQUEST_CAMERA; IMAGE_REQUEST matches no case here and is ignored.
        switch (requestCode) {
            case PermissionCons.REQUEST_STORAGE: {
                LogUtil.i("iiiiiiiiifsdaf", "8888888888");
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perStorageWrite)) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                // Following perSdcard order, index 1 is read. If write and read are both
                // permanently denied, the same sdcard dialog is shown twice.
                if (grantResults.length >= 2) {
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perStorageRead)) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                break;
            }
            // Same check as the camera case in onImageRequestPermissionsResult, but titled with
            // permission_camera instead of permission_camerae.
            case PermissionCons.REQUEST_CAMERA: {
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perCamera)) {
                            neverAskForSetting(mContext, R.string.permission_camera);
                        }
                    }
                }
                break;
            }
            // Reached with one permission from checkSDCardReadPermission or with the perSdcard
            // pair from checkSdcardPermission; either way only index 0 is examined.
            case PermissionCons.REQUEST_STORAGE_READ: {
                LogUtil.i("iiiiiiiiifsdaf", "777777777");
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perStorageRead)) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                break;
            }
            // Only index 0 is examined, which is write in perSdcard order.
            case PermissionCons.REQUEST_STORAGE_WRITE: {
                LogUtil.i("iiiiiiiiifsdaf", "6666666666");
                if (grantResults.length >= 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, PermissionCons.perStorageWrite)) {
                            neverAskForSetting(mContext, R.string.permission_sdcard);
                        }
                    }
                }
                break;
            }
        }

    }
}
