/*
 * Obtains a profile photo from the camera or the gallery by launching CropImageActivity for a
 * result. showPicker either goes straight to a permission check for a fixed source or first shows
 * TakeAndSelectPicDialog, whose choice sets sourceType. checkPermissionAndPick then requests the
 * camera permission when it is denied and calls startCropActivity. The host activity must route
 * the result for REQUEST_CODE_CROP into onActivityResult, which passes the returned Uri, or null,
 * to the PhotoCallback stored by the last show call. The activity is held weakly, and the
 * permission and launch steps simply return if it is gone.
 */
package com.dortefen.loginsdk.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dortefen.loginsdk.activity.account.CropImageActivity;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.permission.PermissionCallback;
import com.dortefen.loginsdk.permission.PermissionManager;
import com.dortefen.loginsdk.views.TakeAndSelectPicDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProfilePhotoPicker {

    public static final int TYPE_GALLERY = 0;
    public static final int TYPE_CAMERA = 1;

    /**
     * Marks showPicker's sourceType parameter. It carries no constraint, so values other than
     * TYPE_GALLERY and TYPE_CAMERA still compile.
     */
    public @interface SourceType {}
    private static final String CACHE_DIR_NAME = "profile";
    public static final int RESULT_OK = -1;
    /**
     * onActivityResult does not take a request code, so the host must check for this value before
     * forwarding.
     */
    public static final int REQUEST_CODE_CROP = 104;

    /**
     * Rebuilt by ensureImageDir on each show call and read by clearCachedImages.
     */
    private File imageDir;

    private boolean needCrop = false;

    private PhotoCallback callback;

    private TakeAndSelectPicDialog pickDialog;

    private int cropSize = 400;

    /**
     * Held weakly so the picker does not keep a finished activity alive between the dialog, the
     * permission request and the launch.
     */
    private WeakReference<AppCompatActivity> activityRef;

    private int sourceType;

    @Nullable
    private AppCompatActivity getActivity() {
        return (activityRef != null) ? activityRef.get() : null;
    }


    private void checkPermissionAndPick() {
        AppCompatActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] permissionArr;
        if (sourceType == TYPE_GALLERY) {
            // For the gallery the array is empty, so the loop below adds nothing and the flow goes
            // straight to startCropActivity.
            permissionArr = new String[0]; // 不需要任何权限
        } else {
            permissionArr = new String[]{Manifest.permission.CAMERA};
        }

        ArrayList<String> deniedPerms = new ArrayList<>();
        for (String p : permissionArr) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_DENIED) {
                deniedPerms.add(p);
            }
        }

        // Only permissions still denied are requested, so a camera permission granted earlier
        // skips the system prompt.
        if (deniedPerms.size() == 0) {
            startCropActivity(sourceType);
            return;
        }
        PermissionManager.getInstance().requestPermissions(activity, deniedPerms.toArray(new String[0]), new PermissionCallback() {
            @Override
            public void onGranted() {
                // 权限获取成功
                startCropActivity(sourceType);
            }

            @Override
            public void onDenied(String[] strings) {
                // 权限被拒绝
            }
        });
    }

    private void startCropActivity(int sourceType) {
        ComponentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("need-crop", needCrop);
        intent.putExtra("soucceType", sourceType);
        intent.putExtra("circleCrop",false);
        intent.putExtra("scaleUpIfNeeded",true);
        intent.putExtra("crop-size",cropSize);
        intent.putExtra("aspectX",1);
        intent.putExtra("aspectY",1);

        // The activity, not this object, receives the result, so it must call onActivityResult on
        // this picker itself.
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    // 来源为相册或相机时直接选图，否则显示选择弹窗；needCrop 决定是否裁剪
    public void showPicker(AppCompatActivity activity, boolean needCrop, int cropSize, @SourceType int sourceType, PhotoCallback callback) {
        this.needCrop = needCrop;
        this.cropSize = cropSize;
        // Any other value, for example 2, falls through to the selection dialog.
        if (sourceType == TYPE_CAMERA || sourceType == TYPE_GALLERY) {
            showPickerWithSource(activity, callback, sourceType);
        } else {
            showPickerDialog(activity, callback);
        }
    }

    // 设置是否需要裁剪
    private ProfilePhotoPicker setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    // 可选，剪裁尺寸，最小120，默认400
    private ProfilePhotoPicker setCropSize(int cropSize) {
        // Clamps the size to a floor of 120, so 100 becomes 120 while 500 stays 500. showPicker
        // assigns its cropSize directly without this clamp.
        this.cropSize = cropSize > 120 ? cropSize : 120;
        return this;
    }

    private void showPickerDialog(AppCompatActivity activity, PhotoCallback callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        ensureImageDir(activity);
        // 弹窗已显示则直接返回
        if (pickDialog != null && pickDialog.isDialogShowing()) {
            return;
        }
        pickDialog = new TakeAndSelectPicDialog(activity, new TakeAndSelectPicDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TakeAndSelectPicDialog.ItemType itemType) {
                // Any item other than TAKE_PHOTO is treated as the gallery.
                sourceType = itemType == TakeAndSelectPicDialog.ItemType.TAKE_PHOTO ? TYPE_CAMERA : TYPE_GALLERY;
                checkPermissionAndPick();
                if (pickDialog != null && pickDialog.isDialogShowing()) {
                    pickDialog.dismissDialog();
                }
            }
        });
        pickDialog.showDialog();
    }

    private void showPickerWithSource(AppCompatActivity activity, PhotoCallback callback, int sourceType) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.sourceType = sourceType;
        ensureImageDir(activity);
        checkPermissionAndPick();
    }

    private void ensureImageDir(Activity activity) {
        imageDir = new File(activity.getExternalCacheDir(), CACHE_DIR_NAME);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    // 清理缓存的图片
    private void clearCachedImages() {
        // imageDir is null until a show call has run ensureImageDir, so there is nothing to delete
        // yet.
        if (imageDir == null) {
            return;
        }
        try {
            File[] files = imageDir.listFiles();
            if (files == null || files.length <= 0) {
                return;
            }
            for (File file : files) {
                LOGGER.log("Delete cached image:" + file.getAbsolutePath());
                file.delete();
            }
        } catch (Throwable th) {
            LOGGER.log("clean images failed, ignore exception", th);
        }
    }

    public void onActivityResult(int resultCode, Intent data) {
        // Any code other than RESULT_CANCELED or RESULT_OK still reaches the callback, with a null
        // Uri.
        if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelled: return without notifying the callback
            return;
        }
        Uri url = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                // If data is null, the resulting NullPointerException is caught and url stays
                // null, so the callback receives null.
                url = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            try {
                callback.onPhotoResult(url);
            } catch (Exception e) {
                LOGGER.log("handle onPhotoReturn failed", e);
            }
        }
    }

    public interface PhotoCallback {
        void onPhotoResult(@Nullable Uri result);
    }
}
