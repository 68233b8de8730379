/*
 * Lets the user crop an image into a square and saves it to a destination URI for the hosting
 * CropImageActivity. loadImage stores the output settings and decodes the source on a background
 * task. It then hands the bitmap to the CropView on the main thread. saveCrop reads the CropView's
 * rectangle and draws that part of the shared bitmap into a square, so it only has something to
 * draw once loadImage has filled that bitmap. It resizes the square, optionally clears the
 * corners, and hands it to writeCroppedBitmap on a background task. That method compresses the
 * image to the output file and finishes the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.dortefen.loginsdk.activity.account.cropper.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.account.CropImageActivity;
import com.dortefen.loginsdk.activity.account.cropper.widget.CropView;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.thread.LazyTask;
import com.dortefen.loginsdk.thread.ThreadHelper;
import com.dortefen.loginsdk.utils.BitmapUtils;
import com.dortefen.loginsdk.utils.CursorUtils;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageFragment extends Fragment implements OnBackListener {
	private static final String TAG = "CropImageFragment";

	/**
	 * Byte limit (4 MiB) above which writeCroppedBitmap lowers the compression quality in
	 * proportion.
	 */
	private static final int MAX_OUTPUT_BYTES = 4194304;

	private boolean circleCrop = false;
	private Bitmap bitmap;
	/**
	 * Set when saveCrop starts so repeated taps on save are ignored; cleared again only when the
	 * crop rectangle is empty.
	 */
	boolean isSaving;
	private Uri outputUri = null;
	/**
	 * Upper bound on the saved image's side length; loadImage overwrites the default of 400.
	 */
	public int outputSize = 400;

	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private CropView cropView = null;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.loginsdk_fragment_crop_image, container,false);
		cropView = view.findViewById(R.id.cv_croper_image);
        view.findViewById(R.id.btn_croper_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                cancelActivity();
                // After the activity is asked to restart its image source, the CropView's state is
                // restored 300 ms later.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cropView.restoreState();
                    }
                }, 300);
            }
        });
        view.findViewById(R.id.btn_croper_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Any exception thrown while cropping is only logged.
                try {
                    saveCrop();
                } catch (Exception e) {
                    LOGGER.d(TAG, "onSaveClicked", e);
                }
            }
        });
		return view;
	}

    private void cancelActivity() {
        try {
            // The cast throws if the host is another activity type; that exception is caught and
            // printed.
            CropImageActivity activity = (CropImageActivity)getActivity();
            if (activity != null) {
                activity.restartImageSource();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Frees the decoded source bitmap when the view is torn down, so a later save has no
		// bitmap to draw from.
		if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
		}
	}


    private void saveCrop() {
        if (isSaving) {
            return;
        }
        if (cropView == null) {
            return;
        }
        isSaving = true;
        cropView.setSaving(true);
        Rect rect = cropView.getCropRect();
        int w = rect.width();
        int h = rect.height();
        if (w > 0 && h > 0) {
            // The output is square with the shorter side, so a 300x200 selection is drawn scaled
            // into 200x200.
            int cropSize = Math.min(w, h);
            // The bitmap is created with an alpha channel so the circle step can make pixels
            // transparent.
            Bitmap croppedImage = Bitmap.createBitmap(cropSize, cropSize, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(croppedImage);
            Rect dstRect = new Rect(0, 0, cropSize, cropSize);
            canvas.drawBitmap(bitmap, rect, dstRect, null);

            // Sides below 120 are scaled up to 120, and sides above outputSize are scaled down;
            // for example, 900 with outputSize 400 becomes 400x400. The input is already square,
            // so the thumbnail call only rescales it.
            if(croppedImage.getWidth() < 120){
                croppedImage = ThumbnailUtils.extractThumbnail(croppedImage, 120, 120);
            } else if(croppedImage.getWidth() > outputSize){
                croppedImage = ThumbnailUtils.extractThumbnail(croppedImage, outputSize, outputSize);
            }

            // Clear everything outside the inscribed circle
            if (circleCrop) {
                Canvas c = new Canvas(croppedImage);
                Path path = new Path();
                path.addCircle((float) croppedImage.getWidth() / 2,
                        (float) croppedImage.getWidth() / 2, (float) croppedImage.getWidth() / 2,
                        Path.Direction.CW);
                // DIFFERENCE limits drawing to the area outside the circle, and CLEAR then sets
                // those corner pixels to fully transparent.
                c.clipPath(path, Region.Op.DIFFERENCE);
                c.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            }

            final Bitmap result = croppedImage;
            // Compressing and writing the file run on a background task, off the click handler's
            // thread.
            ThreadHelper.addTask(new LazyTask() {
                @Override
                public void run() {
                    writeCroppedBitmap(result);
                }
            });
        } else {
            // An empty selection writes nothing and clears both saving flags, so the user can tap
            // save again.
            isSaving = false;
            cropView.setSaving(false);
        }

    }

	public void loadImage(@NonNull Uri imageUri, @NonNull Uri destinationUri, boolean circleCrop, int outputSize, Bitmap.CompressFormat compressFormat) {
		this.circleCrop = circleCrop;
		this.outputSize = outputSize;
		this.compressFormat = compressFormat;
		this.outputUri = destinationUri;
		ThreadHelper.addTask(new LazyTask() {
			@Override
			public void run() {
				Bitmap croppedImage = null;
				try {
					ParcelFileDescriptor parcelFile = null;
					// The decode first tries a direct file path. Both decode paths use the same
					// size arguments and ARGB_8888.
					File imageFile = FileUtils.getFileFromUri(LoginConfig.appContext, imageUri);
					if(imageFile != null){
						croppedImage = BitmapUtils.decodeFile(imageFile.getAbsolutePath(), -1, 900*1024, Bitmap.Config.ARGB_8888);
					}
					// If there is no file or it failed to decode, the image is read through the
					// content resolver, but only while the activity is alive.
					if(croppedImage == null){
						if (getActivity() != null && !getActivity().isFinishing()) {
							try{
								parcelFile = getActivity().getContentResolver().openFileDescriptor(imageUri, "r");
								if (parcelFile != null) {
									croppedImage = BitmapUtils.decodeFileDescriptor(parcelFile.getFileDescriptor(), -1, 900*1024, Bitmap.Config.ARGB_8888, true);
								}
							}catch(Exception e){
								LOGGER.d(TAG, "handleCropImage:",e);
							}finally {
								// The descriptor is closed whether decoding succeeded or threw.
								CursorUtils.closeQuietly(parcelFile);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap bitmap = croppedImage;
				// Results go back to the main thread because the CropView and the activity must be
				// touched there.
				ThreadHelper.post(new Runnable() {
					@Override
					public void run() {
						if (getActivity() == null || getActivity().isFinishing()) {
							return;
						}
						if(bitmap != null){
							CropImageFragment.this.bitmap = bitmap;
							// The view is reset before the new bitmap is set, so no state from a
							// previous image carries over.
							cropView.resetImage();
							cropView.setImageBitmap(CropImageFragment.this.bitmap);
						}else{
							// If neither path decoded the image, the activity is finished with
							// RESULT_CANCELED.
							LOGGER.e(TAG, "Cannot load bitmap, exiting.");
							getActivity().setResult(Activity.RESULT_CANCELED);
							getActivity().finish();
						}
					}
				});
			}
		});
	}

	private void writeCroppedBitmap(Bitmap croppedBitmap) {
        int size = BitmapUtils.getBitmapSize(croppedBitmap);
        // Worked example: a size of 8388608 gives 4194304 * 100 / 8388608 = 50; the product
        // 419430400 still fits in an int.
        int quality = 100;
        if (size > MAX_OUTPUT_BYTES) {
            // Lower the quality in proportion to how far the bitmap exceeds the limit
            quality = MAX_OUTPUT_BYTES * 100 / size;
        }
        if (outputUri != null) {
            // A null file makes the FileOutputStream constructor throw NullPointerException, which
            // is caught, so the result is RESULT_CANCELED.
            File imageFile = FileUtils.getFileFromUri(getActivity(), outputUri) ;
            FileOutputStream outputStream = null;
            boolean written = false;
            try {
                outputStream = new FileOutputStream(imageFile);
                croppedBitmap.compress(compressFormat, quality, outputStream);
                // written is set only after the stream opened and compress returned without
                // throwing.
                written = true;
            } catch (IOException | NullPointerException e) {
                LOGGER.e(TAG, "Cannot open file: " + outputUri, e);
            } finally {
                CursorUtils.closeQuietly(outputStream);
            }
            // The cropped bitmap is recycled on every path before the activity is finished.
            croppedBitmap.recycle();
            finishWithResult(written ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        } else {
            LOGGER.e(TAG, "未设置输出文件路径！");
            croppedBitmap.recycle();
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Called from writeCroppedBitmap on the background task, so finishWithCode is invoked from
     * that thread.
     */
    public void finishWithResult(int code) {
        try {
            CropImageActivity activity = (CropImageActivity)getActivity();
            if (activity != null) {
                activity.finishWithCode(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBack() {
        cancelActivity();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to WmdaAgent before calling the superclass.
        WmdaAgent.onSupportFragmentCreated(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        WmdaAgent.onSupportFragmentDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        WmdaAgent.onSupportFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        WmdaAgent.onSupportFragmentPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        WmdaAgent.onSupportFragmentResumed(this);
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        WmdaAgent.setSupportFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
