/*
 * Screen for filing a repair request: the user picks a car, a service station and up to 9 fault
 * photos, fills two text fields, and submits them through RepairPresenter. The car starts as the
 * default car from UserDataUtil. It can be replaced by loading a list through CarSharePresenter,
 * which calls back showListData, which opens a CarInfoPopup whose item clicks set selectedCar. The
 * station name and id arrive only through the MusicPlanEvent subscriber. Photos come back from
 * ImagePicker screens started for result, and selectedImages is the list given both to the adapter
 * and to submitRepair. Both presenters are attached in injectDependencies and detached and cleared
 * in onDestroy.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.CarSharePresenter;

import app.presenter3.RepairPresenter;

import app.util.Logger;
import app.util.StringUtils;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.model.CarShareInfo;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.SuccessInfoActivity;
import com.brimetor.ecooter.ui.adapter.ImagePickerAdapter;
import com.brimetor.ecooter.ui.view.my.ICarShareListView;
import com.brimetor.ecooter.ui.view.service.IRepairView;
import com.brimetor.ecooter.ui.widget.common.CarInfoPopup;
import com.brimetor.ecooter.util.imageloader.GlideImageLoader;
import com.brimetor.ecooter.util.permisson.PermissionUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.model.HttpParams;

import event.MusicPlanEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 维修 Activity
 */
public class RepairActivity extends BaseActivity implements IRepairView, AdapterView.OnItemClickListener, ICarShareListView, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Filled by injection in injectDependencies, and set back to null in onDestroy.
     */
    @Inject
    public RepairPresenter repairPresenter;

    /**
     * Loads the car list, whose results come back through showListData because this screen is
     * attached as its ICarShareListView.
     */
    @Inject
    public CarSharePresenter carListPresenter;

    @BindView(R.id.recycler_view_image)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.tv_image_info)
    TextView mTvImageInfo;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    /**
     * Bound to R.id.tv_vin, and showCarInfo writes the car SN here with an "SN " prefix.
     */
    @BindView(R.id.tv_vin)
    TextView mTvCarSn;
    @BindView(R.id.tv_staion_name)
    TextView mTvStaionName;

    @BindView(R.id.edt_repair_name)
    EditText mEdtRepairName;
    @BindView(R.id.edt_repair_info)
    EditText mEdtRepairInfo;

    /**
     * 故障图片
     */
    private ImagePickerAdapter imageAdapter;

    /**
     * 故障图片可选数量为9
     */
    private ArrayList<ImageItem> selectedImages;

    /**
     * Car whose id goes into submitRepair; set to the default car in onCreate and replaced from
     * carList by the popup's item click. When it stays null an empty car id is sent.
     */
    private CarInfoModel selectedCar;

    /**
     * Filled by showListData; this same list object is handed to CarInfoPopup, and onItemClick
     * indexes into it.
     */
    private List<CarInfoModel> carList = new ArrayList<>();
    // 车型选择
    private CarInfoPopup carSelectPopup;
    /**
     * Labels built alongside carList; onClick reuses the cached cars only while both lists are
     * non-empty and the same size.
     */
    private List<String> carNames = new ArrayList<>();
    // 服务站信息
    private String stationName;
    /**
     * Null until a MusicPlanEvent with code 3001 arrives, and passed to submitRepair as it stands.
     */
    private String stationId;

    @Override
    public void injectDependencies() {
        // Injection must come first, since both presenters are null until the component fills
        // them.
        getActivityComponent().inject(this);
        carListPresenter.attachView(this);
        repairPresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair;
    }

    private void initData() {

    }

    // 初始化图片选择
    private void initImagePicker() {
        // ImagePicker is a shared instance, so settings made here carry over to the picker screens
        // started later; onItemClick calls M again with the slots still free.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.M(9);
        imagePicker.I(true);
        imagePicker.C(false);

        selectedImages = new ArrayList<>();

        // 初始化适配器
        imageAdapter = new ImagePickerAdapter(RepairActivity.this, selectedImages, 9);//允许选择图片最大数
        imageAdapter.setOnItemClickListener(RepairActivity.this);

        mRecyclerViewImage.setLayoutManager(new GridLayoutManager(RepairActivity.this, 4));
        mRecyclerViewImage.setHasFixedSize(true);
        mRecyclerViewImage.setAdapter(imageAdapter);
    }


    /**
     * 切换到维修网点列表界面
     */
    private void openServiceList() {
        Intent intent = new Intent(RepairActivity.this, ServiceListActivity.class);
        // The chosen station is read back here only through onEvent, not through onActivityResult.
        intent.putExtra("FROM_REPAIR_KEY", true);
        startActivity(intent);
    }

    // 切换成功界面
    private void openSuccess() {
        Intent intent = new Intent(RepairActivity.this, SuccessInfoActivity.class);
        startActivity(intent);
        // finish removes this form from the back stack, so leaving the success screen does not
        // return to the submitted request.
        finish();
    }

    // 显示车型选择
    private void showCarSelector() {
        // The popup is built once around carList; later reloads refill that same list, and
        // setSelectedSn marks the current car each time it is shown.
        if (carSelectPopup == null) {
            carSelectPopup = new CarInfoPopup(RepairActivity.this, carList, RepairActivity.this);
        }
        if (selectedCar != null) {
            carSelectPopup.setSelectedSn(selectedCar.getCar_sn());
        }
        carSelectPopup.show();
    }

    private void showCarInfo() {
        // Before any car is known, the car labels keep the text they already have.
        if (selectedCar == null) {
            return;
        }
        mTvCarName.setText(selectedCar.getCarName());
        String sn = selectedCar.getCar_sn();
        // When the preference asks to hide it, the SN goes through StringUtils.maskEnd with 2 before
        // it is shown.
        if (PrefsUtil.isCarInfoHidden(this)) {
            sn = StringUtils.maskEnd(sn, 2);
        }
        mTvCarSn.setText("SN " + sn);
    }

    private void updateImageCount() {
        // The count fills the hint's format argument, e.g. 3 chosen images pass "3".
        mTvImageInfo.setText(getResources().getString(R.string.repair_image_info_hint, String.valueOf(selectedImages.size())));
    }

    /**
     * 事件总线
     */
    @Subscribe
    public void onEvent(MusicPlanEvent event) {
        Logger.debug("BaseActivity", "onEvent" + event.getCode());
        // Only code 3001 carries a station; other codes are only logged.
        if (event.getCode() == 3001) {
            // 更新 服务站
            stationName = event.getName();
            stationId = event.getId();
            mTvStaionName.setText(stationName);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 opens the picker to add images; any other position previews the current
        // images starting at that index.
        if (position == -1) {
            // 添加图片
            PermissionUtil.requestAlternateStoragePermission(RepairActivity.this, new PermissionUtil.OnPermissionGrant() {
                @Override
                public void onGranted() {
                    // Passes the free slots to the shared picker before opening the grid, e.g. 4
                    // chosen images pass 9 - 4 = 5.
                    ImagePicker.getInstance().M(9 - selectedImages.size());
                    Intent intent1 = new Intent(RepairActivity.this, ImageGridActivity.class);
                    // Request code 100 is matched in onActivityResult, where the picked images are
                    // appended.
                    startActivityForResult(intent1, 100);
                }

                @Override
                public void onDenied() {
                }
            });
        } else {
            //打开预览
            Intent intentPreview = new Intent(RepairActivity.this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's displayed images under request code 101.
            // onActivityResult then replaces selectedImages with what the preview returns, so
            // deletions made there are kept.
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getDisplayedImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 with request 100 appends new picks, and result 1005 with request 101
        // replaces the whole list. Any other result, a cancel included, leaves the images as they
        // were.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
                updateImageCount();
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Clearing before addAll makes the preview's list the full set rather than an
                // addition to it.
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.setImages(selectedImages);
                updateImageCount();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_service:
                // Sends whatever the form holds without checks here: stationId is null if no
                // station was chosen, and a missing car becomes an empty id.
                repairPresenter.submitRepair(stationId,
                        selectedCar != null ? selectedCar.getCar_id() : "",
                        mEdtRepairName.getText().toString(),
                        mEdtRepairInfo.getText().toString(),
                        selectedImages);
                break;
            case R.id.tv_service_map:
                openServiceList();
                break;
            case R.id.tv_car_select:
                // 检测车型列表 没有则先获取，有则直接弹出
                if (carList.size() > 0 && carNames.size() > 0 && carList.size() == carNames.size()) {
                    showCarSelector();
                } else {
                    // 获取车型数据
                    HttpParams params = new HttpParams();
                    // An empty HttpParams is sent, so no filter goes with the request.
                    carListPresenter.loadCarList(params);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initImagePicker must run before updateImageCount, which reads selectedImages.
        initData();
        initImagePicker();
        updateImageCount();
        // The default car is shown at once, so a request can be submitted without opening the car
        // popup.
        selectedCar = UserDataUtil.getInstance().getDefaultCarInfo();
        showCarInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is detached before its reference is cleared, undoing the attach in
        // injectDependencies.
        repairPresenter.detachView();
        repairPresenter = null;
        carListPresenter.detachView();
        carListPresenter = null;
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void endLoading() {
        super.endLoading();
    }

    @Override
    public void onSubmitSuccess() {
        openSuccess();
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFail(String code, String message) {

    }

    @Override
    public void getNetDataFail(String code, String message) {
        // Network failures only show the generic api_error toast; the code and message are not
        // shown.
        showToastResId(R.string.api_error);
    }

    @Override
    public void onSubmitFail(String code, String message) {
        // Submit failures go to the base handleApiError with the server's code and message.
        handleApiError(code, message);
    }

    // 获取到车型结果
    @Override
    public void showListData(int refreshType, List<CarShareInfo> list) {
        // Both lists are rebuilt from scratch, so a reload replaces the cars rather than adding to
        // them.
        carNames.clear();
        carList.clear();
        carList.addAll(list);
        for (CarInfoModel carInfo : carList) {
            // Null entries stay in carList but get no label, so carNames can end up shorter;
            // onClick then fetches the list again on the next car tap.
            if (carInfo == null) {
                continue;
            }
            String simpleName = carInfo.getCarSimpleName();
            // The label is the name with the short name in brackets when there is one, e.g. "X1"
            // and "Pro" give "X1(Pro)".
            carNames.add(carInfo.getCarName() + (!TextUtils.isEmpty(simpleName) ? "(" + simpleName + ")" : ""));
        }

        // 展示车型选择
        showCarSelector();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is clamped into carList, e.g. position 7 with 5 cars picks index 4.
        int index = position;
        if (index < 0) {
            index = 0;
        } else if (index >= carList.size()) {
            index = carList.size() - 1;
        }
        selectedCar = carList.get(index);
        showCarInfo();
        if (carSelectPopup != null) {
            carSelectPopup.dismiss();
        }
    }
}
