/*
 * Acts as the process-wide application object. During onCreate it sets up, in a fixed order, the
 * local database, the dependency component, the HTTP client, the image picker, the language and
 * location tracking. It then holds shared Bluetooth connection state for the rest of the app. The
 * target Bluetooth name, address and password live in override fields that fall back to the
 * default car record from UserDataUtil when empty, and isValidBluetoothDevice checks scanned
 * devices against that target name. The API manager behind getComponent is built lazily from an
 * integer manifest meta-data value and can be rebuilt with resetApiManager, while per-model lookup
 * methods map a car model string to UUID strings and getResources pins the font scale to its
 * default.
 */
package com.brimetor.ecooter.app;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.common.framework.app.ApplicationBase;
import com.danikula.videocache.HttpProxyCacheServer;
import com.brimetor.ecooter.greendao.GreenDaoManager;
import com.brimetor.ecooter.greendao.UserDataUtil;
import com.brimetor.ecooter.injector.component.ApplicationComponent;
import com.brimetor.ecooter.model.CarInfoModel;
import com.brimetor.ecooter.util.CarModelUtil;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.PrefsUtil;
import com.brimetor.ecooter.util.imageloader.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import apimanager.ApiManagerType2;
import apimanager.ApiManagerType3;
import apimanager.ApiManagerType1;

import app.util.Logger;
import app.util.PackageUtil;
import app.util.ScreenUtil;

import component.AppComponent;

import rx.Subscriber;

import app.injector.DaggerApplicationComponent;
import v4.ApplicationModule;

import location.LocationHelper;

public class EApplication extends ApplicationBase {

    /**
     * Set by initComponent during onCreate; getApplicationComponent returns null until then.
     */
    public ApplicationComponent mApplicationComponent;

    public boolean debugMode;
    public boolean carOpenFlag;
    /**
     * Override for the target device address; when null or empty, getTargetBlueMac reads the
     * default car record instead.
     */
    public String targetBlueMac;
    /**
     * The password and name overrides follow the same rule: getTargetBluePwd falls back to the
     * stored command password or the literal "0000", and getTargetBlueName falls back to the
     * stored Bluetooth name or an empty string.
     */
    public String targetBluePwd;
    public String targetBlueName;
    public Activity currentActivity;
    public boolean connecting;
    public boolean initialized;
    /**
     * The secondary address and name have no fallback, so their getters return whatever was last
     * set, including null.
     */
    public String targetBlueMacSec;
    public String targetBlueNameSec;
    /**
     * Created on the first getProxyCacheServer call and reused afterwards.
     */
    public HttpProxyCacheServer proxyCacheServer;
    public int apiTypeIndex = -1;
    public String fontPath = "fonts/SourceHanSansK-Normal.ttf";

    /**
     * Assigned at the start of onCreate, so it is null before the application object has been
     * created.
     */
    public static EApplication instance2;

    /**
     * Static counter shared by all callers; resetRetryCount puts it back to zero.
     */
    public static int retryCount;

    /**
     * Filled in onCreate from ScreenUtil and zero before that, as is screenHeight.
     */
    public static int screenWidth;

    public static int screenHeight;

    public static EApplication getInstance2() {
        return instance2;
    }

    /**
     * Reaches the instance through the application context, so any Context of this app works, but
     * the cast requires the application class to be EApplication. The server is built on the first
     * call and stored in the field, so later calls get the same object.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        EApplication app = (EApplication) context.getApplicationContext();
        HttpProxyCacheServer server = app.proxyCacheServer;
        return server == null ? (app.proxyCacheServer = app.createProxyCacheServer()) : server;
    }

    public final HttpProxyCacheServer createProxyCacheServer() {
        // The cache limit is 1024 * 1024 * 1024 = 1,073,741,824 bytes, which is 1 GiB.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Static, so the token and secret are shared no matter which instance the setters are called
     * on.
     */
    public static String authToken = "";
    public static String authSecret = "";


    /**
     * Each call returns a fresh, empty header set.
     */
    public static HttpHeaders createHeaders() {
        return new HttpHeaders();
    }

    public final void initOkGo() {
        // The only header added is the locale, taken from the current language setting; initOkGo
        // then registers it as a common header.
        HttpHeaders headers = createHeaders();
        headers.put("locale", LanguageUtil.getLanguageCode(this));
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");


        //必须调用初始化
        OkGo.init(this);
        // Timeouts are in milliseconds: 60 * 1000 = 60000 ms, so connect, read and write each wait
        // up to 60 seconds. A retry count of 0 means OkGo does not repeat a failed request.
        OkGo.getInstance()
                .setConnectTimeout(60 * 1000)                   //全局的连接超时时间
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)           //全局的写入超时时间
                .setRetryCount(0)                               //全局的请求重试次数
                .addCommonHeaders(headers)//设置全局公共头
                .setCookieStore(new PersistentCookieStore());
        // getComponent builds the API manager on first use, so this check also runs initApiManager
        // when no manager exists yet. Request logging under the given tag is turned on only when
        // that manager reports debug.
        if (getComponent().isDebug()) {
            OkGo.getInstance().debug("httpUtil");
        }
    }


    public final void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.O(true);
        imagePicker.C(false);
        imagePicker.L(true);
        imagePicker.M(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
        imagePicker.F(800);
        imagePicker.E(800);
        imagePicker.J(1000);
        imagePicker.K(1000);
    }


    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install runs right after super so that classes in secondary dex files can load
        // before onCreate or anything else needs them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any init step, so getInstance2 returns this object to code that runs during
        // the rest of onCreate.
        instance2 = this;

        // Order matters here: getApplicationComponent returns null until initComponent has run.
        // Also, initOkGo asks getComponent for the debug flag, which makes the API manager get
        // built from meta-data at that point.
        initGreenDao();
        initComponent();
        initOkGo();
        initImagePicker();
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);

        //设置APP默认语言
        LanguageUtil.applyLanguage(this);

        //初始化时设置成false
        setInitialized(false);

        LocationHelper.init(this, true, false);
        LocationHelper.setListening(this, true);


    }




    /**
     * Checks a device for an Rx subscriber that emits BluetoothSocket values. It returns false
     * when the subscriber has already unsubscribed or the device is null. When no user is logged
     * in, every non-null device is accepted. Otherwise, with canNotNull true, a device with a
     * non-empty name must match getTargetBlueName exactly, while a device with a null or empty
     * name still passes. Example: logged in, target "S1", device "S2" and canNotNull true gives
     * false; the same call with canNotNull false gives true.
     */
    public boolean isValidBluetoothDevice(BluetoothDevice device, Subscriber<? super BluetoothSocket> subscriber, boolean canNotNull) {
        if (subscriber.isUnsubscribed()) {
            return false;
        }
        if (device == null) {
            Logger.debug("bluetooth_log", "isValidBluetoothDevice false:" + device + " " + canNotNull);
            return false;
        }

        if (!UserDataUtil.getInstance().isLogin()) {
            return true;
        }

        // getTargetBlueName may return an empty string when neither an override nor a stored name
        // exists; then any named device fails, since for example "S2".equals("") is false.
        if (canNotNull && !TextUtils.isEmpty(device.getName()) && !device.getName().equals(getTargetBlueName())) {
            Logger.debug("bluetooth_log", "isValidBluetoothDevice   false " + device.getName() + " " + getTargetBlueName());
            return false;
        }
        return true;
    }

    /**
     * Picks the API manager from the api_type meta-data value. A null result or 1 gives
     * ApiManagerType1, and 3 gives ApiManagerType3. Any other value, such as 2 or 0, stores true
     * through PrefsUtil.setApiConfig and then gives ApiManagerType2. Whatever apiManager held
     * before is replaced.
     */
    public void initApiManager() {
        Integer apiType = PackageUtil.getMetaDataInt("api_type");

        if (apiType == null || apiType.intValue() == 1) {
            apiManager = new ApiManagerType1();
        } else if (apiType.intValue() == 3) {
            apiManager = new ApiManagerType3();
        } else {
            PrefsUtil.setApiConfig(this, true);
            apiManager = new ApiManagerType2();
        }
    }

    /**
     * Sets all three override fields together; passing nulls, as clearTargetBlueInfo does, makes
     * each getter fall back to the default car record.
     */
    public void setTargetBlueInfo(String name, String blueMac, String initValue) {
        this.targetBlueName = name;
        this.targetBlueMac = blueMac;
        this.targetBluePwd = initValue;
    }

    /**
     * Discards the current manager and builds a new one from the meta-data value.
     */
    public void resetApiManager() {
        apiManager = null;
        initApiManager();
    }

    /**
     * Null until getComponent or initApiManager builds it.
     */
    public AppComponent apiManager;

    @Override
    public AppComponent getComponent() {
        // Builds the manager on the first call; later calls return the same object until
        // resetApiManager replaces it.
        if (apiManager == null) {
            initApiManager();
        }
        return apiManager;
    }

    @Override
    public Resources getResources() {
        // Any font scale other than 1 is replaced by a default Configuration whose font scale is
        // 1, so text sizes ignore the system font size setting. Example: with a system scale of
        // 1.3, the first call rewrites the configuration, and the next call sees 1 and returns res
        // without updating.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Resets the resources to the default font scale before the configuration is passed on to
        // the base class.
        if (configuration.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(configuration);
    }


    public boolean isCarOpenFlag() {
        return carOpenFlag;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setCarOpenFlag(boolean carOpenFlag) {
        this.carOpenFlag = carOpenFlag;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public String getTargetBlueMacSec() {
        Logger.debug("bluetooth_log",
                "---getTargetBlueMacSec:  " + targetBlueMacSec);
        return targetBlueMacSec;
    }

    public String getTargetBlueNameSec() {
        Logger.debug("bluetooth_log",
                "---mTargetBlueNameSec:  " + targetBlueNameSec);
        return targetBlueNameSec;
    }

    /**
     * Returns the override when it is non-empty, else the default car's stored address, else an
     * empty string; the result is never null.
     */
    public String getTargetBlueMac() {
        if (!TextUtils.isEmpty(targetBlueMac)) {
            Logger.debug("bluetooth_log",
                    "---getTargetBlueMac:" + targetBlueMac);
            return targetBlueMac;
        }
        CarInfoModel model = UserDataUtil.getInstance().getDefaultCarInfo();
        if (model == null) {
            return "";
        }
        String mac = model.getBluetoochMac();
        if (TextUtils.isEmpty(mac)) {
            mac = "";
        }

        Logger.debug("bluetooth_log",
                "---getTargetBlueMac  Default:" + mac);
        return mac;
    }

    /**
     * Same lookup order as getTargetBlueMac, but a missing car record and an empty stored password
     * both give "0000", so the result is never null or empty. The log lines leave out the password
     * value.
     */
    public String getTargetBluePwd() {

        if (!TextUtils.isEmpty(targetBluePwd)) {
            Logger.debug("bluetooth_log",
                    "---getTargetBluePwd");
            return targetBluePwd;
        }
        CarInfoModel model = UserDataUtil.getInstance().getDefaultCarInfo();
        if (model == null) {
            return "0000";
        }
        String pwd = model.getBluetoochCommandPwd();
        if (TextUtils.isEmpty(pwd)) {
            pwd = "0000";
        }
        Logger.debug("bluetooth_log",
                "---getTargetBluePwd  Default");
        return pwd;
    }

    /**
     * Same lookup order, with an empty string as the last fallback; isValidBluetoothDevice
     * compares device names against this result.
     */
    public String getTargetBlueName() {
        if (!TextUtils.isEmpty(targetBlueName)) {
            Logger.debug("bluetooth_log",
                    "---getTargetBlueName  :" + targetBlueName);
            return targetBlueName;
        }
        CarInfoModel model = UserDataUtil.getInstance().getDefaultCarInfo();
        if (model == null) {
            return "";
        }
        String name = model.getBluetoochName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        Logger.debug("bluetooth_log",
                "---getTargetBlueName  Default:" + name);
        return name;
    }


    public void setTargetBlueMac(String targetBlueMac) {
        this.targetBlueMac = targetBlueMac;
    }

    public void setTargetBlueMacSec(String targetBlueMacSec) {
        this.targetBlueMacSec = targetBlueMacSec;
    }

    public void setTargetBlueName(String targetBlueName) {
        this.targetBlueName = targetBlueName;
    }

    public void setTargetBlueNameSec(String targetBlueNameSec) {
        this.targetBlueNameSec = targetBlueNameSec;
    }

    public void setTargetBluePwd(String targetBluePwd) {
        this.targetBluePwd = targetBluePwd;
    }

    /**
     * Nulls only the three primary override fields; the secondary address and name keep their
     * values.
     */
    public void clearTargetBlueInfo() {
        setTargetBlueInfo(null, null, null);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Tests model predicates in order: model01 first, then a group of eleven models that share one
     * value, then 0a, then 0f. Any model that no predicate matches gets the final default.
     */
    public String getServiceUuid(String model) {
        if (CarModelUtil.isModel01(model)) {
            return "0000fff1-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel04(model) || CarModelUtil.isModel07(model) || CarModelUtil.isModel09(model) ||
                CarModelUtil.isModel0b(model) ||
                CarModelUtil.isModel0d(model) ||
                CarModelUtil.isModelA1(model) ||
                CarModelUtil.isModelB1(model) ||
                CarModelUtil.isModel0c(model) ||
                CarModelUtil.isModel10(model) ||
                CarModelUtil.isModel13(model) ||
                CarModelUtil.isModel0e(model)) {
            return "0000ffe2-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel0a(model)) {
            return "0000ffe1-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel0f(model)) {
            return "86912003-B5A3-F393-E0A9-E50E24DCCA9E";

        } else {
            return "0000fff3-0000-1000-8000-00805f9b34fb";
        }
    }

    public String getServiceUuid3() {
        return "000018f0-0000-1000-8000-00805f9b34fb";
    }

    /**
     * Uses the same eleven-model group, 0a and 0f as getServiceUuid but has no model01 branch, so
     * model01 falls through to the default value.
     */
    public String getWriteUuid(String model) {
        if (CarModelUtil.isModel04(model) || CarModelUtil.isModel07(model) || CarModelUtil.isModel09(model) ||
                CarModelUtil.isModel0b(model) ||
                CarModelUtil.isModel0d(model) ||
                CarModelUtil.isModelA1(model) ||
                CarModelUtil.isModelB1(model) ||
                CarModelUtil.isModel0c(model) ||
                CarModelUtil.isModel10(model) ||
                CarModelUtil.isModel13(model) ||
                CarModelUtil.isModel0e(model)) {
            return "0000ffe1-0000-1000-8000-00805f9b34fb";
        } else if (CarModelUtil.isModel0a(model)) {
            return "0000ffe0-0000-1000-8000-00805f9b34fb";
        } else if (CarModelUtil.isModel0f(model)) {
            return "86912001-B5A3-F393-E0A9-E50E24DCCA9E";
        } else {
            return "0000fff0-0000-1000-8000-00805f9b34fb";
        }

    }

    /**
     * 蓝牙模块FEE0服务
     */
    public String getFeeServiceUuid(String model) {
        // Only seven models, A1, B1, 0c, 10, 0e, 13 and 0d, get the short identifier FEE0; every
        // other model gets an empty string, not null.
        if (CarModelUtil.isModelA1(model) || CarModelUtil.isModelB1(model) || CarModelUtil.isModel0c(model) ||
                CarModelUtil.isModel10(model) ||
                CarModelUtil.isModel0e(model) ||
                CarModelUtil.isModel13(model) ||
                CarModelUtil.isModel0d(model)) {
            return "FEE0";

        } else {
            return "";
        }
    }

    /**
     * Same seven-model check as getFeeServiceUuid, returning FEE1 or an empty string.
     */
    public String getFeeCharUuid(String model) {
        if (CarModelUtil.isModelA1(model) || CarModelUtil.isModelB1(model) || CarModelUtil.isModel0c(model) ||
                CarModelUtil.isModel10(model) ||
                CarModelUtil.isModel0e(model) ||
                CarModelUtil.isModel13(model) ||
                CarModelUtil.isModel0d(model)) {
            return "FEE1";

        } else {
            return "";
        }

    }

    /**
     * Same branch order and model grouping as getServiceUuid, including the model01 case, with
     * each branch returning its own value.
     */
    public String getNotifyUuid(String model) {
        if (CarModelUtil.isModel01(model)) {
            return "0000fff2-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel04(model) || CarModelUtil.isModel07(model) || CarModelUtil.isModel09(model) ||
                CarModelUtil.isModel0b(model) ||
                CarModelUtil.isModel0d(model) ||
                CarModelUtil.isModelA1(model) ||
                CarModelUtil.isModelB1(model) ||
                CarModelUtil.isModel0c(model) ||
                CarModelUtil.isModel10(model) ||
                CarModelUtil.isModel13(model) ||
                CarModelUtil.isModel0e(model)) {
            return "0000ffe3-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel0a(model)) {
            return "0000ffe2-0000-1000-8000-00805f9b34fb";

        } else if (CarModelUtil.isModel0f(model)) {
            return "86912002-B5A3-F393-E0A9-E50E24DCCA9E";

        } else {
            return "0000fff3-0000-1000-8000-00805f9b34fb";
        }

    }

    /**
     * Unlike the per-model lookups, this method, getWriteCharUuid and getServiceUuid3 return fixed
     * values that do not depend on the car model.
     */
    public String getNotifyCharUuid() {
        return "00002af0-0000-1000-8000-00805f9b34fb";

    }

    public String getWriteCharUuid() {
        return "00002af1-0000-1000-8000-00805f9b34fb";

    }

    public void setAuthToken(String t) {
        authToken = t;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthSecret(String s) {
        authSecret = s;
    }

    /**
     * Builds the application component from an ApplicationModule that wraps this instance; calling
     * it again replaces the stored component.
     */
    public final void initComponent() {
        mApplicationComponent = DaggerApplicationComponent.builder()
                .appModule(new ApplicationModule(this))
                .build();
    }

    public String getAuthSecret() {
        return authSecret;
    }

    /**
     * Delegates to the GreenDaoManager singleton; onCreate runs it before the other init steps.
     */
    public final void initGreenDao() {
        GreenDaoManager.getInstance().initGreenDaoManager();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }


}
