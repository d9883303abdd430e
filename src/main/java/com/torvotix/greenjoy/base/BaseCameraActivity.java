/*
 * Base activity that lets a screen pick images after permissions are granted.
 * `checkPermissionsAndPick` stores the selection limit and requests camera and storage
 * permissions. On success it shows a bottom sheet, built once and then reused, offering camera
 * capture (request code 1) or gallery multi-select (request code 3). Every returned result goes to
 * `onMediaSelected` when the result is OK, and to `onPickFailed` otherwise. Subclasses decide
 * through `canShowPicker` whether the sheet may open.
 */
package com.torvotix.greenjoy.base;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.http.glide.GlideEngine;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briviro.baselib.base.BaseActivity;
import com.briviro.baselib.util.IClickListener;

import java.util.List;

public abstract class BaseCameraActivity<V extends ViewBinding> extends GreenJoyActivity<V> implements BaseActivity.OnPermissionCallback {
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Requested together by `checkPermissionsAndPick`; `onSuccess` or `onError` reports the
     * outcome.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by `checkPermissionsAndPick` and read only when the gallery picker opens, so each
     * request can use its own limit.
     */
    public int maxSelectCount;

    /**
     * Only valid once `onSuccess` has built the sheet, because before that `bottomSheetDialog` is
     * null.
     */
    public void dismissSheet() {
        bottomSheetDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is passed through untouched, so subclasses tell camera (1) from gallery
        // (3) by it. Any non-OK code, including a cancel, reaches `onPickFailed`.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            onMediaSelected(requestCode, selectList);
        } else {
            onPickFailed(requestCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a still-open dialog from outliving its window when the activity is
        // destroyed.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    public abstract boolean canShowPicker();

    public abstract void onMediaSelected(int requestCode, List<LocalMedia> selectList);

    public abstract void onPickFailed(int requestCode, Intent data);

    /**
     * Called when the permissions are refused; it shows a fixed message asking the user to enable
     * them in settings.
     */
    @Override
    public void onError() {
        showMsg("您拒绝了访问权限，无法使用该功能。请在设置中打开相关权限");
    }

    @Override
    public void onSuccess() {
        // The sheet is created on first success and reused on later calls, so its listeners are
        // attached only once.
        if (canShowPicker()) {
            if (bottomSheetDialog == null) {
                initBottomSheet();
            }
            bottomSheetDialog.show();
        }
    }

    public void initBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        // The root view is passed only for layout parameters; `false` keeps the layout from being
        // attached twice, because `setContentView` attaches it.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_avatar_select, (ViewGroup) mBinding.getRoot(), false);
        bottomSheetDialog.setContentView(layout);
        TextView singlePickOption = layout.findViewById(R.id.single_select);
        TextView multiPickOption = layout.findViewById(R.id.multi_select);
        TextView cancelOption = layout.findViewById(R.id.cancel);
        cancelOption.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                // Hidden rather than dismissed, which keeps the same dialog instance for the next
                // `show`.
                bottomSheetDialog.hide();
            }
        });
        singlePickOption.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                openSinglePicker();
            }
        });
        multiPickOption.setOnClickListener(new IClickListener() {
            @Override
            public void onIClick(View v) {
                openMultiPicker();
            }
        });
    }

    /**
     * Opens the camera for a single image, compressed at quality 80. The result comes back with
     * request code 1.
     */
    public void openSinglePicker() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage());
        model.isCompress(true);
        model.compressQuality(80);
        model.imageEngine(GlideEngine.createGlideEngine());
        model.forResult(1);
    }

    /**
     * Opens the gallery with compression at quality 80. It allows zero up to `maxSelectCount`
     * images and returns them with request code 3.
     */
    public void openMultiPicker() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        model.isCompress(true);
        model.compressQuality(80);
        model.maxSelectNum(maxSelectCount);
        model.minSelectNum(0);
        model.imageEngine(GlideEngine.createGlideEngine());
        model.forResult(3);
    }

    public void checkPermissionsAndPick(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        initCheckPermissions(permissions, this);
    }
}
