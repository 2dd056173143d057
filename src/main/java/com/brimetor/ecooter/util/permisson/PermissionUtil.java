/*
 * Gates Android runtime permission requests for Bluetooth, camera, location and media behind
 * explanation dialogs and a settings fallback. Each public request method first requires an
 * Activity context and checks the current grant through PackageManager. It then picks one of three
 * paths: a denied flag stored in PrefsUtil sends the user to a settings dialog, an existing grant
 * goes straight to the matching do-request method, and anything else shows a rationale dialog
 * whose confirm button starts the request. The do-request methods hand the permissions to
 * PermissionRequester, record refusals back into PrefsUtil, and report to the caller's
 * OnPermissionGrant. All dialogs share the static currentDialog slot.
 */
package com.brimetor.ecooter.util.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.brimetor.ecooter.ui.widget.sweetdialog.SweetAlertDialog;
import com.brimetor.ecooter.util.PrefsUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.igexin.push.R;

import app.util.Logger;

import helper.PermissionSettingsHelper;

import java.util.Arrays;
import java.util.List;

import requester.PermissionRequester;

public class PermissionUtil {

    /**
     * Holds the rationale or settings dialog while it is shown; it is cleared once dismissed. Every
     * show path dismisses it before replacing it, so at most one of these dialogs is visible at a time.
     */
    public static SweetAlertDialog currentDialog;

    /**
     * Shared by every dialog this class shows; the identity check keeps the dismissal of a dialog
     * that has already been replaced from clearing the newer one stored in currentDialog.
     */
    private static final DialogInterface.OnDismissListener CLEAR_ON_DISMISS = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (currentDialog == dialog) currentDialog = null;
        }
    };

    /**
     * Result callback for the request methods; onGranted fires only when every requested
     * permission came back granted, and every other outcome, including a non-Activity context or a
     * cancelled rationale, ends in onDenied.
     */
    public interface OnPermissionGrant {
        void onGranted();
        void onDenied();
    }

    /**
     * Does nothing when no dialog is stored or the stored one is already hidden; any dismiss
     * listener on the dialog then clears the field.
     */
    public static void dismissDialog() {
        if(currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Opens the system details page for this app, where the user can grant permissions that can no
     * longer be requested in-app.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme plus this app's package name selects which app's details page the
        // settings screen shows.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    // 检测是否具有所需的位置信息权限，缺少时发起请求
    public static boolean requestMissingLocationPermissions(Context mContext) {
        // Unlike the other entry points, this one accepts any Context, ignores the stored denied
        // flags and shows no rationale; it returns true when a request was started and false when
        // nothing was needed.
        PackageManager pm = mContext.getPackageManager();
        // 需要哪个权限就往里面填哪个权限
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        boolean coarseGranted = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permissions[0], mContext.getPackageName()));
        boolean fineGranted = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permissions[1], mContext.getPackageName()));
        // Both coarse and fine location must be held; with only coarse granted, the method still
        // issues a request.
        if (coarseGranted && fineGranted){
            return false;
        }else{
            // Both location permissions are requested together even if one is already granted.
            new PermissionSettingsHelper(mContext).requestPermissions(Arrays.asList(permissions));
            return true;
        }
    }

    public static void requestBluetoothPermission(Context context, final OnPermissionGrant listener) {
        // Runtime permission dialogs need an Activity, so any other context is refused at once.
        if(!(context instanceof Activity)){
            if (listener != null) {
                listener.onDenied();
            }
            return ;
        }
        // Android 12 (API 31) and later use the separate scan, advertise and connect permissions;
        // earlier versions fall back to the location request further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PackageManager pm = context.getPackageManager();
            boolean bScanPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.BLUETOOTH_SCAN, context.getPackageName()));
            boolean bAdvPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.BLUETOOTH_ADVERTISE, context.getPackageName()));
            boolean bConnectPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.BLUETOOTH_CONNECT, context.getPackageName()));
            // All three must be held; for example, scan and connect granted with advertise missing
            // gives false.
            boolean isGranted = bScanPermission && bAdvPermission && bConnectPermission;
            // With permissions missing and a stored refusal of either Bluetooth or location, the
            // system prompt is not shown again; the caller is told onDenied before the settings
            // dialog appears.
            if (!isGranted && (PrefsUtil.isBluetoothPermissionDenied(context) || PrefsUtil.isLocationPermissionDenied(context))) {
                Logger.debug("p", "requestBluetoothPermission onDenied");
                if (listener != null) listener.onDenied();
                showDefaultDeniedDialog(context, context.getResources().getString(R.string.permission_desc_bluetooth));
            } else {
                Logger.debug("p", "requestBluetoothPermission requestPermission...");
                // Even when all three Bluetooth permissions are held, the request still runs,
                // because doRequestBluetoothPermission also asks for both location permissions.
                if (isGranted) doRequestBluetoothPermission(context, listener);
                else {
                    // The rationale dialog uses the default purpose text; cancelling reports
                    // onDenied, and confirming starts the real request.
                    showDefaultRationaleDialog(context, context.getResources().getString(R.string.permission_desc_bluetooth), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (listener != null) {
                                listener.onDenied();
                            }
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        // The dialog is dismissed before requesting, so the system prompt does not
                        // appear on top of it.
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            doRequestBluetoothPermission(context, listener);
                        }
                    });
                }
            }
        } else {
            // Before Android 12, Bluetooth scanning depends on location permission, so only
            // location is requested.
            requestLegacyBluetoothPermission(context, listener);
        }
    }

    /**
     * Asks for the three Bluetooth permissions and both location permissions in one request, so a
     * caller that only asked for Bluetooth still needs location granted to receive onGranted.
     */
    public static void doRequestBluetoothPermission(Context context, final OnPermissionGrant listener) {
        String[] permissionArray = new String[]{
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        PermissionRequester.with(context).permissions(permissionArray).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Logger.debug("p", "requestBluetoothPermission onSuccess");
                if (listener != null) {
                    // A partial grant, with all false, is reported to the caller as a denial.
                    if(all) listener.onGranted();
                    else listener.onDenied();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                Logger.debug("p", "requestBluetoothPermission onDenied " + never);
                // Stores the refusal so that the next requestBluetoothPermission call shows the
                // settings dialog instead of prompting.
                PrefsUtil.setBluetoothPermissionDenied(context, true);
                if (listener != null) listener.onDenied();
            }
        });
    }

    public static void requestCameraPermission(Context context, final OnPermissionGrant listener) {
        if(!(context instanceof Activity)){
            if (listener != null) listener.onDenied();
            return ;
        }
        PackageManager pm = context.getPackageManager();
        // Unlike the Bluetooth path, the stored camera flag is the only flag this method consults.
        boolean isGranted = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.CAMERA, context.getPackageName());
        // A stored camera refusal with the permission still missing skips the prompt and points
        // the user to the settings page.
        if (!isGranted && PrefsUtil.isCameraPermissionDenied(context) ) {
            Logger.debug("p", "requestCameraPermission onDenied");
            if (listener != null) listener.onDenied();
            showDefaultDeniedDialog(context, context.getResources().getString(R.string.permission_desc_camera));
        } else {
            if (isGranted) doRequestCameraPermission(context, listener);
            else {
                // Uses the camera-specific purpose text rather than the default one.
                showRationaleDialog(context, context.getResources().getString(R.string.permission_desc_camera), context.getResources().getString(R.string.message_camera_permission), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        if (listener != null) {
                            listener.onDenied();
                        }
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        doRequestCameraPermission(context, listener);
                    }
                });
            }
        }
    }

    public static void doRequestCameraPermission(Context context, final OnPermissionGrant listener) {
        PermissionRequester.with(context).permissions(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Logger.debug("p", "requestCameraPermission onSuccess");
                if (listener != null) {
                    // A single permission is requested here, so all is true whenever this callback
                    // fires with a grant.
                    if(all) listener.onGranted();
                    else listener.onDenied();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                Logger.debug("p", "requestCameraPermission onDenied " + never);
                // Sets the flag that requestCameraPermission checks to skip future prompts.
                PrefsUtil.setCameraPermissionDenied(context, true);
                if (listener != null) listener.onDenied();
            }
        });
    }

    /**
     * The message argument becomes the purpose line of the rationale dialog;
     * requestLegacyBluetoothPermission passes the default purpose text here.
     */
    public static void requestLocationPermission(Context context, String message, final OnPermissionGrant listener) {
        if(!(context instanceof Activity)){
            if (listener != null) listener.onDenied();
            return ;
        }
        PackageManager pm = context.getPackageManager();
        boolean isGPSGranted = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName());
        boolean isNetworkGranted = PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());
        // The settings route is taken only if at least one location permission is missing and a
        // location refusal has been stored.
        if (!(isGPSGranted && isNetworkGranted) && PrefsUtil.isLocationPermissionDenied(context)) {
            Logger.debug("p", "requestLocationPermission onDenied");
            if (listener != null) listener.onDenied();
            showDefaultDeniedDialog(context, context.getResources().getString(R.string.permission_desc_location));
        } else {
                // Already granted still goes through the request call, so the caller always gets
                // its answer from the requester callback.
                if (isGPSGranted && isNetworkGranted) doRequestLocationPermission(context, listener);
                else {
                    showRationaleDialog(context, context.getResources().getString(R.string.permission_desc_location), message, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            if (listener != null) {
                                listener.onDenied();
                            }
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            doRequestLocationPermission(context, listener);
                        }
                    });
                }
        }
    }

    /**
     * Coarse and fine location are requested together; granting only coarse (approximate) location
     * yields all false and therefore onDenied.
     */
    public static void doRequestLocationPermission(Context context, final OnPermissionGrant listener) {
        PermissionRequester.with(context).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Logger.debug("p", "requestLocationPermission onSuccess");
                if (listener != null) {
                    if(all) listener.onGranted();
                    else listener.onDenied();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                Logger.debug("p", "requestLocationPermission onDenied " + never);
                // Also read by the Bluetooth path on Android 12 and later, so a location refusal
                // here also sends later Bluetooth requests to the settings dialog.
                PrefsUtil.setLocationPermissionDenied(context, true);
                if (listener != null) listener.onDenied();
            }
        });
    }

    /**
     * Despite its name, this method requests whatever array the caller passes;
     * requestMediaPermission passes the image and audio media permissions.
     */
    public static void doRequestReadWritePermissions(Context context, String[] permission, final OnPermissionGrant listener) {
        PermissionRequester.with(context).permissions(permission).request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {
                Logger.debug("p", "requestRWPermission onDenied " + never);
                // The denial branch sets the same rw flag as the grant branch, plus both read and
                // write denied flags.
                PrefsUtil.setRwPermissionGranted(context, true);
                PrefsUtil.setRPermissionDenied(context, true);
                PrefsUtil.setWPermissionDenied(context, true);
                if (listener != null) listener.onDenied();
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Logger.debug("p", "requestRWPermission onSuccess");
                // requestMediaPermission checks this flag to decide whether to skip the rationale
                // dialog next time.
                PrefsUtil.setRwPermissionGranted(context, true);
                if (listener != null) {
                    if(all) listener.onGranted();
                    else listener.onDenied();
                }
            }
        });
    }

    /**
     * The message argument is the purpose line of the rationale dialog, so the two storage
     * wrappers differ only in that text.
     */
    public static void requestMediaPermission(Context context, String message, final OnPermissionGrant listener) {
        if(!(context instanceof Activity)){
            if (listener != null) listener.onDenied();
            return ;
        }
        boolean buff = false;
        // READ_MEDIA_IMAGES and READ_MEDIA_AUDIO are the media permissions of Android 13 (API 33)
        // and later.
        final String[] permissions = new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO};
        PackageManager pm = context.getPackageManager();
        boolean isGranted = false;
        // 任一媒体权限已授予即视为已授权
        for (int i = 0; i < permissions.length; ++i) {
            // Stops at the first granted entry; for example, images denied and audio granted gives
            // false at i = 0, then true at i = 1 and a break.
            isGranted = PackageManager.PERMISSION_GRANTED == pm.checkPermission(permissions[i], context.getPackageName());
            buff = isGranted;
            if (isGranted) {
                Logger.debug("p", "requestRWPermission isGranted break " + i);
                break;
            }
        }
        // buff always holds the last checked result, so this keeps the value from the loop.
        isGranted = buff;
        Logger.debug("p", "requestRWPermission isGranted: " + isGranted);
        // The settings route needs no media permission granted and both the read and write denied
        // flags set.
        if (!isGranted && PrefsUtil.isRPermissionDenied(context) && PrefsUtil.isWPermissionDenied(context)) {
            Logger.debug("p", "requestRWPermission onDenied");
            if (listener != null) listener.onDenied();
            showDefaultDeniedDialog(context, context.getResources().getString(R.string.permission_desc_storage));
        } else {
            // The rationale is skipped once the stored rw flag is set, whatever the current grant
            // state.
            if (PrefsUtil.isGrantedRwPermission(context)) doRequestReadWritePermissions(context, permissions, listener);
            else {
                showRationaleDialog(context, context.getResources().getString(R.string.permission_desc_storage), message, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        if (listener != null) {
                            listener.onDenied();
                        }
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        doRequestReadWritePermissions(context, permissions, listener);
                    }
                });
            }
        }
    }

    /**
     * Replaces any visible dialog; the message formats app_name, the permission description and
     * the purpose into one resource string.
     */
    public static void showRationaleDialog(Context context, String permissionDesc, String purpose, SweetAlertDialog.OnSweetClickListener onCancelListener, SweetAlertDialog.OnSweetClickListener onContinueListener) {
        dismissDialog();
        String message = String.format(context.getResources().getString(R.string.message_permission_desc), context.getResources().getString(R.string.app_name), permissionDesc, purpose);
        currentDialog = new SweetAlertDialog(context).setTitleText(context.getResources().getString(R.string.rationale_ask)).setContentText(message)
                .setCancelText(context.getResources().getString(R.string.no)).setConfirmText(context.getResources().getString(R.string.lets_do_it))
                .setCancelClickListener(onCancelListener)
                .setConfirmClickListener(onContinueListener);
        // Lets the field be cleared whether the dialog closes by a button or by being dismissed in
        // some other way.
        currentDialog.setOnDismissListener(CLEAR_ON_DISMISS);
        currentDialog.show();
    }

    /**
     * Builds the same three-part text as the rationale dialog and appends a second, denied-reason
     * paragraph, then shows it with a settings button rather than a request button.
     */
    public static void showDeniedPermissionDialog(Context context, String permissionDesc, String purpose) {
        String message = String.format(context.getResources().getString(R.string.message_permission_desc), context.getResources().getString(R.string.app_name), permissionDesc, purpose);
        // app_name is passed twice, filling both format arguments of the denied-reason string.
        String temp = String.format(context.getResources().getString(R.string.message_permission_denied_reason), context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.app_name));
        message += "\n" + temp;
        showSettingsDialog(context, message);
    }

    /**
     * Unlike the rationale dialog, neither button reports to a listener; callers have already sent
     * onDenied before showing it.
     */
    public static void showSettingsDialog(Context context, String message) {
        dismissDialog();
        currentDialog = new SweetAlertDialog(context).setTitleText(context.getResources().getString(R.string.dialog_permission)).setContentText(message)
                .setCancelText(context.getResources().getString(R.string.no)).setConfirmText(context.getResources().getString(R.string.go_to_settings))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Dismissal comes first so the dialog is closed by the time the settings
                        // screen opens.
                        openAppSettings(context);
                    }
                });
        currentDialog.setOnDismissListener(CLEAR_ON_DISMISS);
        currentDialog.show();
    }

    /**
     * Kept as a separate entry point for the pre-Android 12 Bluetooth path, with the default
     * purpose text.
     */
    public static void requestLegacyBluetoothPermission(Context context, final OnPermissionGrant listener) {
        requestLocationPermission(context, context.getResources().getString(R.string.message_permission_gps), listener);
    }

    /**
     * Uses the same default purpose text as the Bluetooth and location defaults.
     */
    public static void requestStoragePermission(Context context, final OnPermissionGrant listener) {
        requestMediaPermission(context, context.getResources().getString(R.string.message_permission_gps), listener);
    }

    /**
     * Same media flow as requestStoragePermission, but with the database purpose text in the
     * rationale.
     */
    public static void requestAlternateStoragePermission(Context context, final OnPermissionGrant listener) {
        requestMediaPermission(context, context.getResources().getString(R.string.message_permission_database), listener);
    }

    /**
     * Fills in the default purpose text so callers supply only the permission description and the
     * two buttons.
     */
    public static void showDefaultRationaleDialog(Context context, String permissionDesc, SweetAlertDialog.OnSweetClickListener onCancelListener, SweetAlertDialog.OnSweetClickListener onContinueListener) {
        showRationaleDialog(context, permissionDesc, context.getResources().getString(R.string.message_permission_gps), onCancelListener, onContinueListener);
    }

    /**
     * Shows the settings dialog with the default purpose text; used by every request method once a
     * stored refusal blocks prompting.
     */
    public static void showDefaultDeniedDialog(Context context, String permissionDesc) {
        showDeniedPermissionDialog(context, permissionDesc, context.getResources().getString(R.string.message_permission_gps));
    }
}
