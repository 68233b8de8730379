/*
 * Picks an image from the gallery or camera and returns its URI to the caller, with optional
 * cropping in a fragment. Options come from the launching intent's extras and are read only on a
 * fresh start. Source selection is posted slightly after creation, and the result arrives in
 * onActivityResult, which either crops or finishes straight away. Every exit goes through one of
 * the two finish helpers, which put a URI in MediaStore.EXTRA_OUTPUT of the result intent.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.activity.account.cropper.fragment.CropImageFragment;
import com.dortefen.loginsdk.thread.LazyTask;
import com.dortefen.loginsdk.thread.ThreadHelper;
import com.dortefen.loginsdk.log.LOGGER;

import java.io.File;

/**
 * Manager of image crop
 */
public class CropImageActivity extends LoginBaseFragmentActivity {

    private static final String logTag = "CropImageActivity";
    private static final int REQUEST_GALLERY = 1002;
    private static final int REQUEST_CAMERA = 1003;

    private static final String RAW_FILE_PREFIX = "header_raw_";
    private static final String EDIT_FILE_PREFIX = "header_edit_";
    private static final String PROFILE_DIR_NAME = "profile";

    /**
     * Read from the "soucceType" extra; 0 selects the gallery and any other value selects the
     * camera.
     */
    private int sourceType = -1;
    private boolean needCrop = false;
    private boolean circleCrop = false;

    /**
     * File URI in the profile cache directory that the crop fragment writes to, and that is also
     * returned on cancel.
     */
    private Uri outputUri = null;
    /**
     * Edge length passed to the crop fragment; it is forced back to 400 when the extra is zero or
     * negative.
     */
    public int cropSize = 400;
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Keeps cropImage from adding a second crop fragment when it is called more than once.
     */
    private boolean fragmentAdded;
    private File cacheDir;
    private File rawFile;
    private CropImageFragment cropFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loginsdk_activity_crop_image);

        Bundle extras = getIntent().getExtras();
        // A recreated instance or a launch without extras ends at once with RESULT_CANCELED, since
        // the options and pending picker state are not restored.
        if (savedInstanceState != null || extras == null) {
            finishWithCode(RESULT_CANCELED);
            return;
        }

        sourceType = extras.getInt("soucceType");
        needCrop = extras.getBoolean("need-crop", false);
        circleCrop = extras.getBoolean("circleCrop", false);

        cropSize = extras.getInt("crop-size", 400);
        cropSize = cropSize <= 0 ? 400 : cropSize;

        // The string must be a CompressFormat constant name such as "PNG" or "JPEG", because
        // Enum.valueOf throws for any other name.
        String format = extras.getString("outputFormat");
        if (!TextUtils.isEmpty(format)) {
            outputFormat = Bitmap.CompressFormat.valueOf(format);
        }

        cacheDir = new File(getExternalCacheDir(), PROFILE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Named with the current time in milliseconds so that each launch writes a different
        // edited file.
        outputUri = Uri.fromFile(new File(cacheDir, EDIT_FILE_PREFIX + System.currentTimeMillis()));
        // The gallery or camera is opened 50 ms after creation through the delayed task, not
        // during onCreate itself.
        ThreadHelper.postDelayed(new LazyTask() {
            @Override
            public void run() {
                chooseSource();
            }
        }, 50L);

    }

    @Override
    public void onBackPressed() {
        // disable back.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.d(logTag, "onActivityResult start,requestCode:" + requestCode + " , resultCode:" + resultCode + " , data is null=" + (data == null));
        switch (requestCode) {
            case REQUEST_GALLERY:
                // The gallery branch does not look at resultCode; a missing intent or a missing
                // URI both end as a cancel.
                if (data != null) {
                    Uri albumUri = data.getData();
                    LOGGER.log("Edit photo , albumUri is null:" + (albumUri == null) + " , mNeedCrop:" + needCrop);

                    if (albumUri != null) {
                        if (needCrop) {
                            cropImage(albumUri);
                        } else {
                            finishWithUri(RESULT_OK, albumUri);
                        }
                        return;
                    }
                } else {
                    LOGGER.d(logTag, "data is null");
                }
                finishWithCode(RESULT_CANCELED);
                break;
            case REQUEST_CAMERA:
                if (resultCode != RESULT_CANCELED) {
                    // The camera writes into rawFile, which is returned as a file URI even though
                    // the camera app was given a FileProvider content URI for it.
                    if (rawFile != null && rawFile.exists()) {
                        Uri cameraUri = Uri.fromFile(rawFile);
                        LOGGER.log("Edit photo , cameraUri is null:" + (cameraUri == null));
                        if (cameraUri != null) {
                            if (needCrop) {
                                cropImage(cameraUri);
                            } else {
                                finishWithUri(RESULT_OK, cameraUri);
                            }
                            return;
                        }
                    }
                } else {
                    LOGGER.d(logTag, "resultCode is cancel");
                }
                finishWithCode(RESULT_CANCELED);
                break;
            default:
                // Unknown request codes also end the activity as cancelled.
                finishWithCode(RESULT_CANCELED);
                break;
        }
    }


    private void cropImage(Uri imageUri) {
        try {
            // The fragment is created and committed only once; later calls reuse the same
            // cropFragment and only load the new image into it.
            if (!fragmentAdded) {
                fragmentAdded = true;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                cropFragment = new CropImageFragment();
                transaction.add(R.id.container, cropFragment);
                transaction.commit();
            }
            cropFragment.loadImage(imageUri, outputUri, circleCrop, cropSize, outputFormat);
        } catch (Exception e) {
            // Any failure while setting up or loading the crop ends the activity as cancelled.
            e.printStackTrace();
            finishWithCode(RESULT_CANCELED);
        }
    }

    public void finishWithCode(int resultCode) {
        // Even a cancel returns the planned edit URI in EXTRA_OUTPUT, so callers must check the
        // result code before using it.
        setResult(resultCode, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        finish();
    }

    public void finishWithUri(int resultCode, Uri fileUri) {
        setResult(resultCode, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, fileUri));
        finish();
    }


    public void restartImageSource() {
        // Runs the same gallery or camera choice again; on the camera path this creates a new
        // time-stamped raw file.
        chooseSource();
    }

    private void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Throwable t) {
            LOGGER.log("failed to open gallery app");
            finishWithCode(RESULT_CANCELED);
        }
    }

    private void chooseSource() {
        // source type 0 picks from the gallery, anything else uses the camera
        if (sourceType == 0) {
            openGallery();
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            rawFile = new File(cacheDir, RAW_FILE_PREFIX + System.currentTimeMillis());
            // The authority is the app package name plus ".PassPortFileProvider"; if that provider
            // or its path configuration does not cover rawFile, getUriForFile throws and the catch
            // below cancels.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".PassPortFileProvider", rawFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Throwable t) {
            LOGGER.log("failed to open camera app");
            finishWithCode(RESULT_CANCELED);
        }
    }

    @Override
    public void hideSoftInput() {
        // do nothing
    }

}
