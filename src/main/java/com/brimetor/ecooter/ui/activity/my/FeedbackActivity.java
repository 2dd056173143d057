/*
 * Collects a feedback report (a title, a body, a type picked from a list dialog and a set of
 * images shown in a 4-column grid) and hands it to the injected presenter, which answers through
 * onSuccess or onFail. onCreate sets up the image grid and the count label. The chosen images live
 * in selectedImages; the adapter is given that list, and each result from the picker or preview
 * screen updates it before the label is refreshed. The type dialog is built on first use and maps
 * the chosen row to a numeric feedbackType. The presenter is attached during injection and
 * detached in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.FeedbackPresenter;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.adapter.ImagePickerAdapter;
import com.brimetor.ecooter.ui.view.my.IFeedbackView;
import com.brimetor.ecooter.ui.widget.common.ColorPickerDialog;
import com.brimetor.ecooter.util.imageloader.GlideImageLoader;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements
        IFeedbackView, AdapterView.OnItemClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @Inject
    public FeedbackPresenter presenter;
    //---------------------------------------------------------------------------------------
    @BindView(R.id.edt_title)
    public EditText mEdtTitle;// 标题
    @BindView(R.id.edt_content)
    public EditText mEdtContent;// 内容编辑框
    @BindView(R.id.recycler_view_image)
    public RecyclerView mRecyclerViewImage;// 图片列表
    @BindView(R.id.tv_image_info)
    public TextView mTvImageInfo;// 图片数量
    @BindView(R.id.tv_type_name)
    public TextView mTvTypeName;// 反馈类型名称

    /**
     * Numeric code sent with the feedback. It starts at 1, the same value that the first row of
     * the type dialog selects.
     */
    public int feedbackType = 1;// 反馈分类
    /**
     * Row labels of the type dialog, loaded when the dialog is first built; until then it stays
     * null, which onItemClick checks.
     */
    public List<String> typeNames;// 类型名称
    //---------------------------------------------------------------------------------------
    public ImagePickerAdapter imageAdapter; // 图片显示适配器
    /**
     * The same list object is handed to the adapter at creation and again after each picker
     * result, and it is the list that gets submitted.
     */
    public ArrayList<ImageItem> selectedImages; // 要上传的图片
    public ColorPickerDialog typePicker; // 类型选择对话框
    private static final int REQUEST_CODE_SELECT = 100; // 调用系统相册选择照片
    private static final int REQUEST_CODE_PREVIEW = 101; // 点击RecyclerView预览照片

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImagePicker();
        refreshImageCount();
    }

    /**
     * 初始化图片选择
     */
    public final void initImagePicker() {
        // 图片选择框
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Configures the shared ImagePicker singleton, so these settings belong to that instance
        // rather than to this screen.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.M(9);
        imagePicker.I(true);
        imagePicker.C(false);
        // 选中的图片列表
        selectedImages = new ArrayList<>();
        // 图片显示
        imageAdapter = new ImagePickerAdapter(this, selectedImages, 9);
        imageAdapter.setOnItemClickListener(this);
        // Four thumbnails per row; fixed size is declared so that item changes do not resize the
        // RecyclerView itself.
        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewImage.setHasFixedSize(true);
        mRecyclerViewImage.setAdapter(imageAdapter);
    }

    /**
     * 刷新提示
     */
    public final void refreshImageCount() {
        // Substitutes the current count into the hint string, e.g. three selected images give the
        // hint with "3" filled in.
        mTvImageInfo.setText(getResources().getString(R.string.feedback_hint_image_count,
                String.valueOf(selectedImages.size())));
    }

    // ================ 选择反馈类型 ========================================================
    /**
     * 显示选择类型
     */
    public final void showTypePicker() {
        // The dialog and its labels are built once and reused, so later calls only hide the
        // keyboard and show the dialog again.
        if (typePicker == null) {
            String[] item = getResources().getStringArray(R.array.feedback_type_item_arr);
            if (item != null) {
                typeNames = Arrays.asList(item);
            }
            // If the array lookup yields nothing, an empty list keeps both the dialog and the
            // bounds check in onItemClick working.
            if (typeNames == null) {
                typeNames = new ArrayList<>();
            }
            typePicker = new ColorPickerDialog(this, typeNames, this);
        }

        // The soft keyboard is hidden first so it does not stay over the dialog.
        KeyboardUtil.hideSoftInput(this);
        typePicker.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the row index to a type code: rows 0, 1 and 2 give 1, 2 and 3, and row 3 gives 99.
        // Any other row leaves the previous code unchanged, although its label may still be shown
        // below.
        switch (position) {
            case 0:
                this.feedbackType = 1;
                break;
            case 1:
                this.feedbackType = 2;
                break;
            case 2:
                this.feedbackType = 3;
                break;
            case 3:
                this.feedbackType = 99;
                break;
        }

        // The bounds check keeps a row index past the loaded labels from throwing.
        if (typeNames != null && position < typeNames.size()) {
            mTvTypeName.setText(typeNames.get(position));// 显示名称
        }

        // 关闭对话框
        if (typePicker != null) {
            typePicker.dismiss();
        }
    }

    // ================ 选择图片 ================================================================
    /**
     * listener via {@link ImagePickerAdapter#setOnItemClickListener}
     */
    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 opens the image grid to add more images; any other value previews the
        // displayed images starting at that index. Before picking, the picker is given 9 minus the
        // images already chosen, e.g. 3 chosen gives 6.
        if (position == -1) {
            ImagePicker.getInstance().M(9 - selectedImages.size());//选中数量限制
            // The grid screen starts only once storage permission is granted; a denial does
            // nothing.
            PermissionUtil.requestAlternateStoragePermission(this, new PermissionUtil.OnPermissionGrant() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

                @Override
                public void onDenied() {
                }
            });
        } else {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview receives the adapter's displayed list, the tapped position and a flag,
            // and returns its list under extra_image_items.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getDisplayedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by result code and request code together. A pick result appends
        // to selectedImages, while a preview result replaces its whole content with the list the
        // preview returns.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImages.addAll(images);
                // The adapter is handed the list again after each change so the grid redraws, and
                // then the label shows the new size.
                imageAdapter.setImages(selectedImages);
                refreshImageCount();
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
                refreshImageCount();
            }
        }
    }

    // ================ 提交反馈 ================================================================
    @Override
    public void onClick(View view) {
        // Handles the type row and the submit button here, then passes every click on to the base
        // class as well.
        switch (view.getId()) {
            case R.id.tv_type:// 类型
                showTypePicker();
                break;
            case R.id.btn_submit_feedback:// 提交反馈
                // Sends the text as typed, the current type code and the selected image list; the
                // outcome arrives in onSuccess or onFail.
                presenter.submitFeedback(mEdtTitle.getText().toString(), mEdtContent.getText().toString(), feedbackType, selectedImages);
                break;
        }

        super.onClick(view);
    }

    @Override
    public void onSuccess() {
        // The screen closes only after a successful submit; a failure keeps the form filled in.
        showToastResId(R.string.feedback_msg_submit_success);
        finish();
    }

    @Override
    public void onFail(String errCode, String msg) {
        handleApiError(errCode, msg);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached after the base teardown, and the reference is dropped so the
        // presenter no longer holds this view.
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }
}
