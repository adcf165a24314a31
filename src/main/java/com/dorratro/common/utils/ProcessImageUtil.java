/*
 * The constructor attaches a headless ResultFragment, so activity results reach onResult instead
 * of the host activity. getImageByCamera has the camera write into a new file in the app's files
 * dir, shared through a FileProvider URI; with crop on, onResult then passes that file to a crop
 * activity that writes into another new file. Album picks are copied from the content resolver
 * into a new file. mFile holds the file in progress between start and onResult, and
 * setImageResultCallback must be called before either getter.
 */
package com.dorratro.common.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dorratro.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.UUID;

/** Camera (crop optional) or album image into an own file; results come through a headless fragment. */
public class ProcessImageUtil {

    private static final int CAMERA = 1;
    private static final int ALBUM = 2;
    private static final int CROP = 3;
    private final Activity mActivity;
    private final ResultFragment mFragment = new ResultFragment();
    private ImageResultCallback mResultCallback;
    private boolean mCrop;
    private File mFile;

    public ProcessImageUtil(Activity activity) {
        mActivity = activity;
        mFragment.mImageUtil = this;
        // commitAllowingStateLoss avoids the exception that commit() throws once the activity
        // state has been saved.
        activity.getFragmentManager().beginTransaction().add(mFragment, "ProcessImageUtil").commitAllowingStateLoss();
    }

    public void setImageResultCallback(ImageResultCallback resultCallback) {
        mResultCallback = resultCallback;
    }

    public void getImageByCamera(boolean crop) {
        mCrop = crop;
        mResultCallback.beforeCamera();
        mFile = newFile();
        // The camera app gets a FileProvider URI rather than a file path, so it can write into
        // private storage under the granted permission.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA, getUri(mFile));
    }

    public void getImageByAlumb() {
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM, null);
    }

    private void start(Intent intent, int requestCode, Uri out) {
        if (out != null) {
            // Setting ClipData as well as EXTRA_OUTPUT makes the URI permission flags apply to the
            // output URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out).setClipData(ClipData.newRawUri("", out));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the fragment so that the fragment's onActivityResult receives the result.
        mFragment.startActivityForResult(intent, requestCode);
    }

    private File newFile() {
        return new File(mActivity.getFilesDir(), "image_" + UUID.randomUUID() + ".jpg");
    }

    private Uri getUri(File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; otherwise getUriForFile throws.
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
    }

    private void onResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the camera, the album or the crop all report failure; files already created
        // are kept.
        if (resultCode != Activity.RESULT_OK) {
            mResultCallback.onFailure();
            return;
        }
        // With crop on, the captured file becomes the crop input with a 1:1 aspect, and mFile is
        // replaced by the crop output before the second start. The later success therefore reports
        // the cropped file.
        if (requestCode == CAMERA && mCrop) {
            Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(getUri(mFile), "image/*")
                    .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1);
            mFile = newFile();
            start(crop, CROP, getUri(mFile));
            return;
        }
        // Album results come as a content URI, and their bytes are copied into a new file of the
        // app's own. A failed open or copy, including one caused by a null data intent, reports
        // failure.
        if (requestCode == ALBUM) {
            mFile = newFile();
            try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, mFile.toPath());
            } catch (IOException | RuntimeException e) {
                mResultCallback.onFailure();
                return;
            }
        }
        // Reached for a camera shot without crop, after a crop, and after a successful album copy,
        // each time with the current mFile.
        mResultCallback.onSuccess(mFile);
    }

    /**
     * Public and static with an implicit no-arg constructor, so the framework can recreate it.
     */
    public static class ResultFragment extends Fragment {

        private ProcessImageUtil mImageUtil;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // mImageUtil is null in a fragment the system recreated by itself, so results arriving
            // there are dropped.
            if (mImageUtil != null) {
                mImageUtil.onResult(requestCode, resultCode, data);
            }
        }
    }
}
