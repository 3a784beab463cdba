/*
 * Wraps the Android runtime-permission flow for an Activity. The Boolean check methods test each
 * permission with ContextCompat and, when something is missing, call
 * ActivityCompat.requestPermissions with a code from PermissionCons and return false, so true
 * means everything was already granted and false means the answer arrives later. The Activity has
 * to forward its onRequestPermissionsResult to one of the two result handlers, which switch on
 * that code. For each denied entry the system will no longer prompt for, they show a dialog
 * leading to PermissionSetting. The code and the order of names in the requested array form the
 * contract, since handlers read grantResults by index.
 */
package com.melvorix.onebuy.rider.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.melvorix.onebuy.rider.R;

public class PermissionDialogUtils {

    //接收权限请求的回调
    public static void onRequestPermissionsResult(final Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the codes used by the phone-state, location and combined checks, plus camera,
        // storage and IMAGE_REQUEST; any other code matches no case and is ignored.
        switch (requestCode) {
            case PermissionCons.REQUEST_PHONE_STATE:
                // Every case checks the length before indexing, because an interrupted request
                // delivers empty arrays. After a denial, a false rationale flag means the system
                // will not prompt again, so only then is the settings dialog shown; an ordinary
                // denial shows nothing.
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.PHONE_STATE)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_phone_state);
                    }
                }
                break;
            case PermissionCons.REQUEST_FINE_LOCATION:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.FINE_LOCATION)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_fine_location);
                    }
                }
                break;
            case PermissionCons.REQUEST_FINE_AND_STATE:
                // Index 0 is PHONE_STATE and index 1 is FINE_LOCATION, matching the array
                // requested with this code in checkPhoneStatuAndLocationPermission. If both are
                // permanently denied, two dialogs are created, one per permission.
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.PHONE_STATE)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_phone_state);
                    }
                }
                if ((grantResults.length >= 2) && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.FINE_LOCATION)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_fine_location);
                    }
                }
                break;
            case PermissionCons.REQUEST_CAMERA:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perCamera)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_camerae);
                    }
                }
                break;
            case PermissionCons.REQUEST_STORAGE:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perStorageRead)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
            // Indices follow perImage, camera at 0 and write storage at 1, and each gets its own
            // message.
            case PermissionCons.IMAGE_REQUEST:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perImage[0])) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_camerae);
                    }
                }
                if ((grantResults.length >= 2) && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perImage[1])) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
        }
    }

    /**
     * Shows a dialog whose title is the string resource message. The negative button's empty
     * listener only lets the dialog close, and the positive button passes the activity to
     * PermissionSetting.execute.
     */
    public static void neverAskForSetting(final Activity activity, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message);
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.setPositiveButton("设置", (dialogInterface, i) -> {
            PermissionSetting.execute(activity);
        });
        builder.create().show();
    }

    /**
     * Asks for write storage under REQUEST_STORAGE_READ when it is missing and reports nothing
     * back. The caller learns the outcome only through onSdcardPermissionResult, which handles
     * that code.
     */
    public static void checkSDCardReadPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perStorageWrite},
                    PermissionCons.REQUEST_STORAGE_READ);
        }
    }

    /**
     * Returns false right after issuing a request, not after the user answers. A denial is then
     * handled in onRequestPermissionsResult under REQUEST_PHONE_STATE.
     */
    public static Boolean checkPhoneStatuPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.PHONE_STATE) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.PHONE_STATE},
                    PermissionCons.REQUEST_PHONE_STATE);
            return false;
        }
        return true;
    }

    public static Boolean checkPhoneStatuAndLocationPermission(Activity activity) {
        // The three branches cover each combination with something missing and ask only for what
        // is missing, using the code whose handler case reads the same indices. Example: with
        // phone state granted and location denied, the first two tests fail and the third requests
        // FINE_LOCATION alone under REQUEST_FINE_LOCATION. Each branch queries the permissions
        // again instead of reusing earlier results.
        if ((ContextCompat.checkSelfPermission(activity, PermissionCons.PHONE_STATE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(activity, PermissionCons.FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.PHONE_STATE, PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_AND_STATE);
            return false;
        }else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.PHONE_STATE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(activity, PermissionCons.FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.PHONE_STATE},
                    PermissionCons.REQUEST_PHONE_STATE);
            return false;
        }else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.PHONE_STATE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(activity, PermissionCons.FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_LOCATION);
            return false;
        }
        return true;
    }

    public static Boolean checkFineLocationPermission(Activity activity) {
        // Same pattern for fine location alone: false means a request under REQUEST_FINE_LOCATION
        // was just issued.
        if (ContextCompat.checkSelfPermission(activity, PermissionCons.FINE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_LOCATION);
            return false;
        }
        return true;
    }
    // 检测sd卡的权限
    public static boolean checkSdcardPermission(Activity activity) {

        // Whichever storage permission is missing, the full perSdcard pair is requested, and only
        // the code differs: both missing gives REQUEST_STORAGE, only read missing gives
        // REQUEST_STORAGE_WRITE, and only write missing gives REQUEST_STORAGE_READ. Results come
        // back with write at index 0 and read at 1.
        if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite) != PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead) != PackageManager
                .PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE);
            return false;
        } else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite) == PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead) != PackageManager
                .PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_WRITE);
            return false;
        } else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageWrite) != PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perStorageRead) == PackageManager
                .PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_READ);
            return false;
        } else {
            return true;
        }
    }

    //检测相机和sdcard的权限
    public static boolean checkImageStoragePermission(Activity activity) {
        // Checks camera (perImage[0]) and write storage (perImage[1]) and requests only the
        // missing one. If only camera is granted, it asks for storage under REQUEST_STORAGE; if
        // only storage is granted, it asks for camera under REQUEST_CAMERA.
        if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0]) == PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1]) == PackageManager
                .PERMISSION_GRANTED)) {
            return true;
        } else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0]) == PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1]) != PackageManager
                .PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[1]},
                    PermissionCons.REQUEST_STORAGE);
            return false;
        } else if ((ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[0]) != PackageManager
                .PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, PermissionCons.perImage[1]) == PackageManager
                .PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[0]},
                    PermissionCons.REQUEST_CAMERA);
            return false;
        }
        // Reached only when both are missing, since the branches above cover the other three
        // combinations. Both are requested together under REQUEST_CAMERA_SDCARD.
        ActivityCompat.requestPermissions(activity, PermissionCons.perImage,
                PermissionCons.REQUEST_CAMERA_SDCARD);
        return false;
    }

    //接收sd卡和相机权限请求的回调
    public static void onSdcardPermissionResult(final Activity activity, int requestCode,
                                                @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the codes issued by checkSdcardPermission, checkImageStoragePermission and
        // checkSDCardReadPermission. REQUEST_CAMERA and REQUEST_STORAGE also appear in
        // onRequestPermissionsResult, so passing one result to both handlers can show the same
        // dialog twice.
        switch (requestCode) {
            case PermissionCons.REQUEST_CAMERA:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perCamera)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_camera);
                    }
                }
                break;
            case PermissionCons.REQUEST_STORAGE:
                // Under REQUEST_STORAGE the array may hold one entry (from
                // checkImageStoragePermission) or the write/read pair (from
                // checkSdcardPermission), and the length test skips index 1 in the single-entry
                // case. If both are permanently denied, two dialogs with the same message appear.
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perStorageWrite)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                if ((grantResults.length >= 2) && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perStorageRead)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }

                break;
            // Only index 0 is examined, which is the write entry of perSdcard as requested by
            // checkSdcardPermission.
            case PermissionCons.REQUEST_STORAGE_WRITE:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perStorageWrite)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
            case PermissionCons.REQUEST_STORAGE_READ:
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perStorageRead)) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;

            case PermissionCons.REQUEST_CAMERA_SDCARD:
                // Indices follow perImage as requested at the end of checkImageStoragePermission:
                // camera at 0, write storage at 1.
                if ((grantResults.length >= 1) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    //用户勾选了不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perImage[0])) {
                        //提示用户去打开相关权限
                        neverAskForSetting(activity, R.string.permission_camera);
                    }
                }
                if ((grantResults.length >= 2) && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, PermissionCons.perImage[1])) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
        }
    }
}
