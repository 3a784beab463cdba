/*
 * Static helpers that check runtime permissions, request the missing ones, and react to the
 * result. Each check method compares the current grants and calls requestPermissions with a
 * request code from PermissionCons that encodes which permissions were missing. The activity's
 * result callback must pass that code and the grant array to onRequestPermissionsResult or
 * onSdcardPermissionResult. Each handler switches on the code, and the two handlers cover
 * different sets of codes. Where a permission is still denied and the system will not show a
 * rationale, neverAskForSetting opens a dialog whose positive button hands the activity to
 * PermissionSetting.execute.
 */
package com.melvorix.onebuy.rider.googlemap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.permission.PermissionSetting;
import com.melvorix.onebuy.rider.permission.PermissionCons;

public class PermissionDialogUtils {
    /**
     * Reads grantResults by position, so each index must match the order in which the permissions
     * were requested under that code. Each index is read only when the array is long enough, so an
     * empty array changes nothing. Example: REQUEST_FINE_AND_STATE with results [GRANTED, DENIED]
     * skips the phone-state check and runs only the location check at index 1. Codes not listed
     * here, such as REQUEST_CAMERA_SDCARD or REQUEST_STORAGE_READ, fall through the switch with no
     * effect.
     */
    public static void onRequestPermissionsResult(@NonNull final Activity activity,
            int requestCode,
            @NonNull String[] per,
            @NonNull int[] grantResults) {

        switch (requestCode) {
            // Index 0 is checked against perImage[0] and index 1 against perImage[1], matching the
            // array order of a request made with perImage.
            case PermissionCons.IMAGE_REQUEST:
                // camera
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial, a false rationale result means the system will no longer
                    // show the prompt, for example after the user picked "don't ask again". Only
                    // then is the settings dialog offered. A true result leaves the next attempt
                    // to the normal request path.
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perImage[0]);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_camerae);
                    }
                }

                // sdcard
                if (grantResults.length >= 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    // This check runs independently of the one above, so two denials can stack two
                    // dialogs.
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perImage[1]);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;

            // Only index 0 is examined, and its rationale is looked up for the read-storage
            // permission.
            case PermissionCons.REQUEST_STORAGE:
                if (grantResults.length >= 1
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perStorageRead);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;

            // Single-permission request, so only index 0 exists.
            case PermissionCons.REQUEST_CAMERA:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perCamera);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_camerae);
                    }
                }
                break;
            // Reached from checkPhoneStatuPermission, or from checkPhoneStatuAndLocationPermission
            // when only phone state was missing.
            case PermissionCons.REQUEST_PHONE_STATE:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.PHONE_STATE);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_phone_state);
                    }
                }
                break;

            // Reached from checkFineLocationPermission, or from the combined check when only
            // location was missing.
            case PermissionCons.REQUEST_FINE_LOCATION:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.FINE_LOCATION);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_fine_location);
                    }
                }
                break;

            // The combined request puts phone state at index 0 and fine location at index 1, and
            // this case reads them in that order.
            case PermissionCons.REQUEST_FINE_AND_STATE:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.PHONE_STATE);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_phone_state);
                    }
                }
                // Each denied entry gets its own dialog, so denying both permissions shows two
                // dialogs.
                if (grantResults.length >= 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.FINE_LOCATION);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_fine_location);
                    }
                }
                break;
        }

    }

    /**
     * 下次不再询问的时候弹对话框告诉用户需要去设置权限
     */
    public static void neverAskForSetting(Activity activity, int resourceId) {
        // The title comes from a string resource, while the button labels are fixed literals.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(resourceId);
        // The negative button has an empty listener, so pressing it only closes the dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The activity captured from the method argument is what gets sent to the settings
                // screen.
                PermissionSetting.execute(activity);
            }
        });
        builder.create().show();
    }

    /**
     * Checks and requests only the write-storage permission, under code REQUEST_STORAGE_READ. Its
     * answer is therefore handled by that case in onSdcardPermissionResult, which reads index 0.
     * Nothing is returned, so callers cannot tell whether a request was launched.
     */
    public static void checkSDCardReadPermission(Activity activity){

        if (ContextCompat.checkSelfPermission(activity,
                PermissionCons.perStorageWrite) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perStorageWrite},
                    PermissionCons.REQUEST_STORAGE_READ);

        }
    }

    /**
     * 检测读取phontstate权限
     *
     * @param activity
     * @return true if permission was granted, false otherwise
     */
    public static Boolean checkPhoneStatuPermission(Activity activity) {
        // Returns true when the permission is already held and false when a request was just
        // launched. In the false case the outcome arrives later through the REQUEST_PHONE_STATE
        // case of onRequestPermissionsResult.
        Boolean state = true;
        int hasPhoneStatePermission = ContextCompat.checkSelfPermission(activity,
                PermissionCons.PHONE_STATE);
        if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{PermissionCons.PHONE_STATE},
                    PermissionCons.REQUEST_PHONE_STATE);
            state = false;
        }
        return state;


    }
    /**
     * 检测读取phontstate和fine_location权限
     *
     * @param activity
     * @return true if permission was granted, false otherwise
     */
    public static Boolean checkPhoneStatuAndLocationPermission(Activity activity) {
        // Both grants are read once up front, and the branches below cover each combination where
        // at least one is missing.
        Boolean state = true;
        int hasPhoneStatePermission = ContextCompat.checkSelfPermission(activity,
                PermissionCons.PHONE_STATE);
        int hasLocationPermission = ContextCompat.checkSelfPermission(activity,
                PermissionCons.FINE_LOCATION);
        // When both are missing, one combined request asks for phone state then location, in the
        // index order expected by the REQUEST_FINE_AND_STATE case. If both are granted, no branch
        // matches and state stays true.
        if ((hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) && hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{PermissionCons.PHONE_STATE, PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_AND_STATE);
            state = false;
        } else if ((hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) && hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
            // Only phone state is missing, so the single-permission code is used and the result
            // lands in the REQUEST_PHONE_STATE case.
            ActivityCompat.requestPermissions(activity,
                    new String[]{PermissionCons.PHONE_STATE},
                    PermissionCons.REQUEST_PHONE_STATE);
            state = false;
        } else if ((hasPhoneStatePermission == PackageManager.PERMISSION_GRANTED) && hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // Only location is missing, so the result lands in the REQUEST_FINE_LOCATION case.
            ActivityCompat.requestPermissions(activity,
                    new String[]{PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_LOCATION);
            state = false;
        }
        return state;


    }


    /**
     * Same pattern for fine location alone: returns true if already held, otherwise launches a
     * request and returns false.
     */
    public static Boolean checkFineLocationPermission(Activity activity) {
        Boolean state = true;
        int hasFineLocationPermission = ContextCompat.checkSelfPermission(activity,
                PermissionCons.FINE_LOCATION);
        if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{PermissionCons.FINE_LOCATION},
                    PermissionCons.REQUEST_FINE_LOCATION);
            state = false;
        }

        return state;
    }


    /**
     * 检测读取SD卡权限
     *
     * @param activity
     * @return true if permission was granted, false otherwise
     */
    public static boolean checkSdcardPermission(Activity activity) {

        // Every branch requests the whole perSdcard array, and only the request code differs with
        // the combination missing. Both missing gives REQUEST_STORAGE, only read missing gives
        // REQUEST_STORAGE_WRITE, and only write missing gives REQUEST_STORAGE_READ. These codes
        // are handled by onSdcardPermissionResult. The grants are re-queried in each condition
        // instead of cached.
        if ((ContextCompat.checkSelfPermission(activity,
                PermissionCons.perStorageWrite) != PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(activity,
                        PermissionCons.perStorageRead) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE);

        } else if (ContextCompat.checkSelfPermission(activity,
                PermissionCons.perStorageWrite) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        PermissionCons.perStorageRead) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_WRITE);

        } else if (ContextCompat.checkSelfPermission(activity,
                PermissionCons.perStorageWrite) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity,
                        PermissionCons.perStorageRead) == PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PermissionCons.perSdcard,
                    PermissionCons.REQUEST_STORAGE_READ);

        } else {
            // Reached only when neither denied combination matched, meaning both are granted.
            // Every path that launched a request falls through to return false.
            return true; //两个都拿到
        }
        return false;
    }

    /**
     * 检测相机权限
     *
     * @param activity
     * @return true if permission was granted, false otherwise
     */
    public static boolean checkImageStoragePermission(Activity activity) {

        // The outer test fires when either entry of perImage is missing. The inner branches then
        // pick the subset and code to request.
        if (ContextCompat.checkSelfPermission(activity,
                PermissionCons.perImage[0]) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity,
                        PermissionCons.perImage[1]) != PackageManager.PERMISSION_GRANTED) {

            if (ContextCompat.checkSelfPermission(activity,
                    PermissionCons.perImage[0]) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,
                            PermissionCons.perImage[1]) != PackageManager.PERMISSION_GRANTED) {

                // Only perImage[1] is requested, under REQUEST_STORAGE. onSdcardPermissionResult
                // looks up that code's index 0 rationale for perStorageWrite.
                ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[1]},
                        PermissionCons.REQUEST_STORAGE);

            } else if (ContextCompat.checkSelfPermission(activity,
                    PermissionCons.perImage[0]) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,
                            PermissionCons.perImage[1]) == PackageManager.PERMISSION_GRANTED) {

                // Only perImage[0] is requested, under REQUEST_CAMERA, whose handlers look up the
                // rationale for perCamera.
                ActivityCompat.requestPermissions(activity, new String[]{PermissionCons.perImage[0]},
                        PermissionCons.REQUEST_CAMERA);

            } else {
                // Both are missing, so both are requested in perImage order, matching the index
                // reading in the REQUEST_CAMERA_SDCARD case.
                ActivityCompat.requestPermissions(activity, PermissionCons.perImage,
                        PermissionCons.REQUEST_CAMERA_SDCARD);
            }
        } else {
            return true; //两个都拿到
        }
        return false;
    }

    /**
     * Handler for the codes produced by checkSdcardPermission, checkImageStoragePermission and
     * checkSDCardReadPermission. Like the other handler, it reads grantResults by position and
     * ignores codes it does not list.
     */
    public static void onSdcardPermissionResult(final Activity activity,
                                                int requestCode,
                                                @NonNull String[] per,
                                                @NonNull int[] grantResults) {

        switch (requestCode) {

            // Reads index 0 as the write permission and index 1 as the read permission, and shows
            // the same storage dialog for either. Denying both can therefore show two identical
            // dialogs.
            case PermissionCons.REQUEST_STORAGE:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perStorageWrite);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }

                if (grantResults.length >= 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perStorageRead);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
            // Uses R.string.permission_camera for the title, while onRequestPermissionsResult uses
            // R.string.permission_camerae for the same code.
            case PermissionCons.REQUEST_CAMERA:
                 if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perCamera);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_camera);
                    }
                }
                break;

            // Produced only when both camera and storage were missing. Index 0 is the camera
            // permission and index 1 the storage permission, and each gets its own dialog.
            case PermissionCons.REQUEST_CAMERA_SDCARD:
                if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perImage[0]);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_camera);
                    }
                }

                if (grantResults.length >= 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perImage[1]);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;

            // checkSdcardPermission sends the whole perSdcard array under this code, but only
            // index 0 is examined here, against the read permission.
            case PermissionCons.REQUEST_STORAGE_READ:
                 if (grantResults.length >= 1
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perStorageRead);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;

            // Also receives the whole perSdcard array, and only index 0 is examined, against the
            // write permission.
            case PermissionCons.REQUEST_STORAGE_WRITE:
                 if (grantResults.length >= 1
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, PermissionCons.perStorageWrite);
                    if (!shouldShow) {
                        neverAskForSetting(activity, R.string.permission_sdcard);
                    }
                }
                break;
        }

    }
}
