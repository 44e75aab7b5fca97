/*
 * Dialog offering camera or gallery. The chosen image becomes a Bitmap, which BitmapTool writes to
 * a temporary file. That file is sent as the multipart part "imgFile", and the URL the server
 * returns goes to PhotoUploadCallback. setFragmentContext must be called before either button is
 * tapped, because the intents are started from that fragment.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Bottom sheet to take a photo or pick one from the gallery; the picture is uploaded and its URL
 * handed to the PhotoUploadCallback. The host forwards onActivityResult here.
 */
public class PickPhotoWindow extends CommonDialog implements View.OnClickListener {
    /**
     * Request codes the host fragment passes back; distinct values let onActivityResult pick the
     * camera or the gallery branch.
     */
    private static final int REQ_CAMERA = 201;
    private static final int REQ_ALBUM = 202;
    private Fragment fragment;
    /**
     * Receives the uploaded URL and must be set before an upload succeeds.
     */
    private PhotoUploadCallback callback;

    public PickPhotoWindow(Activity context) {
        super(context, R.layout.window_pick_photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        getView(R.id.btnTakePhoto).setOnClickListener(this);
        getView(R.id.btnPickAlbum).setOnClickListener(this);
        getView(R.id.btnPhotoCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any other id, starts nothing and only dismisses.
        switch (v.getId()) {
            case R.id.btnTakePhoto:
                startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
                break;
            case R.id.btnPickAlbum:
                startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_ALBUM);
                break;
        }
        // Closing right away is fine because the result arrives later through onActivityResult,
        // which does not need the dialog shown.
        dismiss();
    }

    /**
     * Started from the host fragment, so the result comes back to the fragment.
     */
    private void startForResult(Intent it, int requestCode) {
        // Fragment.startActivityForResult delivers the result to that fragment's onActivityResult,
        // not to the activity given to the constructor.
        fragment.startActivityForResult(it, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery ends here, so data is read only for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CAMERA) {
            // ACTION_IMAGE_CAPTURE started without an output URI returns a small Bitmap in the
            // "data" extra.
            upload((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQ_ALBUM) {
            // Loaded scaled down, an avatar needs no full-size picture.
            Glide.with(context).load(data.getData()).asBitmap().into(new SimpleTarget<Bitmap>(400, 400) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Called once Glide has decoded the gallery picture to fit within 400 x 400.
                    upload(resource);
                }
            });
        }
    }

    private void upload(Bitmap bmp) {
        // Temporary file, deleted in onCompleted.
        final File f = BitmapTool.Bitmap2File(context, bmp);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("imgFile", f.getName(), requestFile);

        HttpResultCallback<String> uploadCallback = new HttpResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Removes the temporary file once the request completes.
                f.delete();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(String url) {
                // callback must be non-null when an upload succeeds.
                callback.uploadSucceed(url);
            }
        };

        MySubcriber s = new MySubcriber<>(context, uploadCallback, new HashMap<String, String>(), true, "上传中");
        ApiInterface.uploadFile(body, s);
    }

    public void setFragmentContext(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPhotoUploadCallback(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    public interface PhotoUploadCallback {
        void uploadSucceed(String fileUrl);
    }
}
