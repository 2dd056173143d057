package app.presenter2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PatternMatcher;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.presenter.common.BasePresenter;
import com.brimetor.ecooter.ui.view.my.IDashboardUpdateView;
import com.lzy.okgo.OkGo;

import app.util.Logger;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DashboardUpdatePresenter extends BasePresenter<IDashboardUpdateView> {

    /**
     * Both managers are set only in init, so until then isConnectedToTargetWifi and isWifiEnabled
     * return false, and any path that calls wifiManager directly would hit null.
     */
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Read from the view in init and again in checkWifiAndConnect. Its SSID is matched as a
     * substring, its host and port are the socket target, and its password is used for WPA2 or
     * WEP. connectToWifi returns early when it is null, but connectSocket does not check it.
     */
    private DashInfo dashInfo;
    /**
     * Replaced by a new Socket before each reconnect: in the Q network callback, where it is bound
     * to the requested network, in the pre-Q CONNECTED broadcast, and in postConnectFailed.
     * connectSocket creates one only when none exists yet.
     */
    private Socket socket;
    private ConnectThread connectThread;
    private Context context;
    /**
     * True only between a successful connect in ConnectThread.run and a failure, a Wi-Fi
     * disconnect or detachView. While it is true, connectSocket and connectToWifi do nothing, and
     * startUpdate can send.
     */
    private boolean socketConnected;
    /**
     * Set when a scan result matches the dashboard SSID. While it is set, further scan results are
     * ignored. It is cleared on socket success, on failure while off the dashboard network, and in
     * checkWifiAndConnect and detachView.
     */
    private boolean wifiConnecting;
    /**
     * Guards connectSocket so that overlapping triggers start at most one ConnectThread. It is
     * cleared on success, on failure, and when the phone turns out not to be on the dashboard
     * network.
     */
    private boolean connecting;

    /**
     * updateMode picks the module command in postUpdateStatus ("FROM_CONTROL", "FROM_DASHBOARD" or
     * "FROM_MCU") and is passed back to the view. updateFilePath is opened by both sendFileInfo
     * and sendUpdateFile.
     */
    private String updateMode, updateFilePath;
    /**
     * True once requestNetwork has been called with networkCallback. The callback is unregistered
     * before a new request and on detach, because registering the same NetworkCallback twice
     * throws.
     */
    private boolean networkRequested;
    /**
     * Id returned by addNetwork on the pre-Q path. -1 means nothing was added, so detachView
     * removes a network only when this was set.
     */
    private int networkId = -1;

    private boolean receiverRegistered = false;

    /**
     * Bytes sent so far and the file size for the current transfer. Both are reset at the start of
     * every sendUpdateFile run and drive the progress and finish checks.
     */
    private static int sendIndex = 0, totalLength = 0;
    /**
     * A new latch of count 1 is made for each chunk before it is sent. The reader thread counts it
     * down when the reply arrives, which releases the sender's await.
     */
    public static CountDownLatch ackLatch;

    // 预定义命令与结果
    private final byte frameHead = (byte) 0x55;

    // 定义命令类型
    private final byte cmdStart = (byte) 0x01;
    /**
     * Byte 2 of every packet carries one of these command types, and onDataReceived dispatches
     * replies on byte 2 as well.
     */
    private final byte cmdSendFileInfo = (byte) 0x02;

    // 定义命令
    private final byte cmdSendFileContent = (byte) 0x03;

    /**
     * Module update commands. postUpdateStatus sends one of them, chosen by updateMode, after the
     * file has been delivered.
     */
    private final byte cmdUpdateIte = (byte) 0x04;
    private final byte cmdUpdateControler = (byte) 0x05;
    private final byte cmdUpdateM251 = (byte) 0x06;

    /**
     * Reply type that carries the final result of a module update. It is the only type whose reply
     * ends the flow without the generic nonzero-result failure at the end of onDataReceived.
     */
    private final byte cmdUpdateResult = (byte) 0x10;
    /**
     * Sent after the last chunk when the file starts with headerVersion. A zero-result reply then
     * triggers the module update request.
     */
    private final byte cmdSetLcdType = (byte) 0x17;

    /**
     * Used as the command byte (byte 3) of every packet this class sends.
     */
    private final byte cmdNone = (byte) 0x00;

    private ExecutorService executor;

    /**
     * Single-byte payloads: zero for module update requests and one for the LCD type command.
     */
    private final byte[] zeroPayload = new byte[] {0x00};
    private final byte[] onePayload = new byte[] {0x01};

    /**
     * Compared with the first three bytes of the update file to decide whether the LCD type
     * command follows the transfer.
     */
    private final String headerVersion = "2.0";

    /**
     * While true, the reader thread handles replies inline in handleReceived, and packet logging
     * in sendData and run is skipped. sendUpdateFile sets it at the start and clears it on every
     * exit, and sendFileInfo clears it before the handshake.
     */
    public static boolean transferring;

    /**
     * Written by sendFileInfo, so it holds the header check of the file most recently announced,
     * and read by sendUpdateFile after the last chunk.
     */
    private boolean fileHeaderValid = false;

    /**
     * Fallback for the LCD type command. scheduleResultMessage posts what=1 with 5000 ms delay.
     * Any bytes received outside a transfer remove it through cancelPendingResult. If nothing
     * arrives in time, it reports failure with arg1 as the command type and result code 0.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    postUpdateResult(false, (byte) msg.arg1, 0);
                    break;
                }
            }
        }
    };

    /**
     * Set to true before the chunk loop. It is updated from file-content replies, by
     * handleReceived while transferring is set and by onDataReceived otherwise.
     */
    private static boolean cmdCallbackSuccess = true;

    @Inject
    public DashboardUpdatePresenter() {
        // The application context from EApplication is used for registering the broadcast receiver
        // and for the location permission check.
        context = EApplication.getInstance2();
    }

    /**
     * 开始更新
     */
    public void startUpdate() {
        // Without a connected socket the update is refused with a toast, and the Wi-Fi and socket
        // setup is restarted, so the user has to call this again once connected.
        if (socketConnected) {
            sendFileInfo();
        } else {
            ToastUtil.showToast(context, R.string.dashboard_update_fail);
            checkWifiAndConnect();
        }
    }

    /**
     * 停止线程
     */
    private void stopConnectThread() {
        // interrupt() sets the flag the read loop checks between reads. Any exception from
        // stopping the thread is only logged, and the reference is cleared either way.
        if (connectThread != null) {
            try {
                connectThread.interrupt();
                logDebug("Thread interrupt");
                connectThread.stop();
            } catch (Exception e) {
                e.printStackTrace();
                logDebug("Thread stop Exception: " + e.getMessage());
            }
        }
        connectThread = null;
        System.gc();
    }

    /**
     * 连接Socket
     */
    private void connectSocket() {
        // Returns when a socket is already connected or a connect is in progress, so repeated
        // broadcasts and delayed retries cannot start a second reader thread.
        if (socketConnected || connecting) {
            return;
        }

        connecting = true;

        // The thread swap runs on OkGo's delivery handler, so it is serialised with the other
        // posted callbacks that touch the same flags.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                logDebug("Create socket");

                // 停止线程
                stopConnectThread();

                // The connect thread starts only while the current SSID contains the dashboard
                // SSID. Otherwise the flags are reset and a scan starts, which leads back to
                // connectToWifi through SCAN_RESULTS_AVAILABLE_ACTION.
                if (isConnectedToTargetWifi()) {
                    if (socket == null) {
                        logDebug("Socket is null!!!");
                        socket = new Socket();
                    }
                    connectThread = new ConnectThread(socket, dashInfo.getHost(), dashInfo.getPort());
                    connectThread.start();
                    // The view hears of the Wi-Fi connection here, before the socket connect has
                    // finished; socket success or failure comes later through postConnectSuccess
                    // or postConnectFailed.
                    if (!isDetached()) {
                        getView().onWifiConnected();
                    }
                } else {
                    socketConnected = false;
                    connecting = false;
                    wifiManager.startScan();
                }
            }
        });
    }

    /**
     * 连接到指定Wifi
     */
    private synchronized void connectToWifi(List<ScanResult> scanResults) {

        // Synchronized and gated by both flags, so only one join attempt runs at a time and none
        // runs while a socket is up.
        if (!socketConnected && !wifiConnecting) {
            // Already on the dashboard network, for example after a previous join, so the socket
            // connects immediately without touching Wi-Fi settings.
            if (isConnectedToTargetWifi()) {
                logDebug("connectToWifi exc onWifiConnected");

                connectOrRetry(false);
                return;
            }

            if (dashInfo == null) {
                logDebug("mDashInfo is null");
                return;
            }

            if (scanResults != null) {
                logDebug("connectToWifi scanResults size: " + scanResults.size() + " " + dashInfo.getSsid());
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult scanResult = scanResults.get(i);
                    String SSID = scanResult.SSID;
                    logDebug(i + " " + SSID);
                    // The first scan result whose SSID contains the dashboard SSID wins
                    // (case-sensitive substring). For example, a dashboard SSID "Dash" matches
                    // "Dash_01". The method returns after that first match.
                    if (SSID.contains(dashInfo.getSsid())) {
                        wifiConnecting = true;
                        logDebug("connectToWifi connect wifi...");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Q and later: the request asks for a Wi-Fi network matching the found
                            // SSID as a prefix with a WPA2 passphrase, without internet
                            // capability. The connection then continues in
                            // networkCallback.onAvailable.
                            WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                                    .setSsidPattern(new PatternMatcher(SSID, PatternMatcher.PATTERN_PREFIX))
                                    .setWpa2Passphrase(dashInfo.getPassword())
                                    .build();
                            NetworkRequest request = new NetworkRequest.Builder()
                                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    .setNetworkSpecifier(specifier)
                                    .build();
                            if (networkRequested) connectivityManager.unregisterNetworkCallback(networkCallback);
                            connectivityManager.requestNetwork(request, networkCallback);

                            networkRequested = true;
                        } else {
                            // Security type for createWifiConfiguration: 1 open, 2 WEP, 3 WPA.
                            // Empty capabilities are treated as WPA. "[WPA2-PSK-CCMP][ESS]" gives
                            // 3, "[WEP][ESS]" gives 2, and "[ESS]" stays 1.
                            int type = 1;
                            String capabilities = scanResult.capabilities;
                            if (TextUtils.isEmpty(capabilities)) {
                                type = 3;
                            } else if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                                type = 3;
                            } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                                type = 2;
                            }
                            logDebug("connectToWifi type: " + type);

                            WifiConfiguration config = null;
                            // Without fine location permission the join stops here, and no network
                            // is added.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            List<WifiConfiguration> netWorkList = wifiManager.getConfiguredNetworks();
                            if (netWorkList == null) return;
                            for (WifiConfiguration e : netWorkList) {
                                // An existing configuration is reused only when its SSID equals
                                // the scan SSID exactly. Otherwise a new one is built below.
                                if (e.SSID.equals(SSID)) {
                                    logDebug("connectToWifi config: " + e);
                                    config = e;
                                    break;
                                }
                            }

                            if (config == null) {
                                // 配置新连接
                                config = createWifiConfiguration(SSID, dashInfo.getPassword(), type);
                                logDebug("connectToWifi createWifiInfo");
                            }
                            // 连接
                            if (config != null) {
                                // The current network is dropped, the configuration is added, and
                                // enableNetwork with true disables the other networks. Completion
                                // arrives later as NETWORK_STATE_CHANGED_ACTION in wifiReceiver.
                                wifiManager.disconnect(); //断开现有wifi
                                networkId = wifiManager.addNetwork(config);
                                boolean ret = wifiManager.enableNetwork(networkId, true);
                                logDebug("connectToWifi enableNetwork ret: " + ret);
                            }
                        }

                        return;
                    }
                }
            }
        } else {
            logDebug("connectToWifi isSocketConnected: " + socketConnected + " isWifiConnecting: " + wifiConnecting + " return !!!");
        }
    }

    /**
     * 配置WIFI
     */
    public WifiConfiguration createWifiConfiguration(String SSID, String Password, int Type) {
        // Builds a configuration for the pre-Q join. The SSID and keys are wrapped in double
        // quotes, which WifiConfiguration expects for plain-text values. Type 1 is open, 2 is WEP
        // and 3 is WPA-PSK. Any other type returns null, and the caller then skips connecting.
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        configuration.SSID = "\"" + SSID + "\"";
        if (Type == 1) {    //WIFICIPHER_NOPASS
            configuration.wepKeys[0] = "\"" + "\"";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        } else if (Type == 2) {  //WIFICIPHER_WEP
            configuration.wepKeys[0] = "\"" + Password + "\"";
            // hiddenSSID makes the system probe for the SSID by name when it scans.
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        } else if (Type == 3) {  //WIFICIPHER_WPA
            configuration.preSharedKey = "\"" + Password + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        } else {
            return null;
        }
        return configuration;
    }

    /**
     * 解析接收到的数据
     */
    private void onDataReceived(byte[] recvBuffer) {
        // Handles a reply on the delivery handler, and only when no transfer is running. Replies
        // shorter than 8 bytes are dropped, as are the fragments of a reply split across reads.
        if (recvBuffer == null) return;
        final int length = recvBuffer.length;
        if (length < 8) {
            logDebug("retry...");
            return;
        }
        // Byte 2 is the reply's command type and byte 3 its result code.
        final byte type = recvBuffer[2];
        byte result = recvBuffer[3];
        String resultFormat = String.format("%02x", recvBuffer[3]);

        // For types other than file content, the result is taken three bytes after the last 0x55
        // byte found. In a 10-byte buffer with 0x55 at index 5, the result becomes buffer[8]. A
        // 0x55 at index 7 or later is ignored because i + 3 would be past the end.
        if (type != cmdSendFileContent) {
            for (int i = 0; i < length; i++) {
                if (recvBuffer[i] == 0x55) {
                    if (i + 3 < length) {
                        result = recvBuffer[i + 3];
                        resultFormat = String.format("%02x", result);
                    }
                }
            }
        }

        logDebug("onReceive type: " + String.format("%02x", type) + " result: " + resultFormat);

        // 分析返回的命令类型
        switch (type) {
            // 发送文件内容响应
            case cmdSendFileContent:
                // Only reached when transferring is false. Otherwise handleReceived sets
                // cmdCallbackSuccess and counts down the latch itself.
                if (result != 0) {
                    cmdCallbackSuccess = false;
                    logDebug("####### CMD_SEND_FILE_CONTENT cmdCallbackSuccess: " + cmdCallbackSuccess);
                } else {
                    cmdCallbackSuccess = true;
                }
                if (ackLatch != null) {
                    ackLatch.countDown();
                    logDebug("#################### countDown 0");
                }
                logDebug("CMD_SEND_FILE_CONTENT");
                break;
            // 发送文件头信息响应
            case cmdSendFileInfo:
                logDebug("CMD_SEND_FILE_INFO");
                // A zero result for the file-info packet is the device's go-ahead, and it starts
                // the chunk transfer.
                if (result == 0) {
                    sendUpdateFile();
                }
                break;
            // 更新ITE
            case cmdUpdateIte:
                logDebug("CMD_UPDATE_ITE");
                break;
            // 更新Controler
            case cmdUpdateControler:
                logDebug("CMD_UPDATE_CONTROLER");
                break;
            // 更新M251
            case cmdUpdateM251:
                logDebug("CMD_UPDATE_M251");
                break;
            // 更新结果
            case cmdUpdateResult:
                logDebug("CMD_UPDATE_RESULT");
                // Returns so that a nonzero update result is reported once here and not again by
                // the generic check below.
                postUpdateResult(result == 0, type, result);
                return;
            // 设置LCD TYPE
            case cmdSetLcdType:
                if (result == 0) {
                    // A successful LCD type reply goes through postUpdateStatus with status 1,
                    // which sends the module update request for updateMode.
                    postUpdateStatus(0, 0, 1);
                }
                break;
        }

        // Any nonzero result, for every type except the update result, is reported to the view as
        // a failure with that type and code.
        if (result != 0) {
            postUpdateResult(false, type, result);
        }
    }

    /**
     * 初始化
     */
    public void init(String mode, String path) {
        // The view must already be attached, since dashInfo is read from it.
        setModeAndFilePath(mode, path);
        dashInfo = getView().getDashInfo();
        executor = Executors.newCachedThreadPool();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        socketConnected = false;
        wifiConnecting = false;
        connecting = false;

        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // The receiver drives the join: scan results, the Wi-Fi enabled state, and pre-Q connect
        // and disconnect events. Scanning itself starts from checkWifiAndConnect or from the Wi-Fi
        // enabled broadcast.
        context.registerReceiver(this.wifiReceiver, filter);
        receiverRegistered = true;

        //开启wifi功能
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        handler.sendEmptyMessage(0);
    }

    @Override
    public void detachView() {
        // The super call runs first so that isDetached is true for any callbacks posted later by
        // the teardown below.
        super.detachView();
        wifiConnecting = false;
        socketConnected = false;
        // Closing the socket makes the blocking read in ConnectThread throw, which ends that
        // thread through postConnectFailed.
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
                logDebug("socket closed");
            } catch (Exception e) {
                e.printStackTrace();
                logDebug("socket close Exception " + e.getMessage());
            }
        }
        if (receiverRegistered) context.unregisterReceiver(wifiReceiver);
        if (networkRequested) connectivityManager.unregisterNetworkCallback(networkCallback);
        // Leaves the dashboard network, and on the pre-Q path also removes the network this
        // presenter added.
        if (isConnectedToTargetWifi()) {
            wifiManager.disconnect();
            if (networkId != -1) {
                wifiManager.removeNetwork(networkId);
            }
        }
        stopConnectThread();
    }

    /**
     * 是否连上了Wifi
     */
    public boolean isConnectedToTargetWifi() {
        if (wifiManager != null && dashInfo != null) {
            // The connection SSID is usually returned in double quotes, which the substring check
            // tolerates: "\"Dash_01\"" contains "Dash_01".
            return wifiManager.getConnectionInfo().getSSID().contains(dashInfo.getSsid());
        }
        return false;
    }

    /**
     * Wifi是不是打开的
     */
    public boolean isWifiEnabled() {
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }

    /**
     * 处理接收到的消息
     */
    private void handleReceived(final byte[] recvBuffer) {
        // During a transfer every received chunk counts as the acknowledgement of the last packet.
        // Only the result byte of a file-content reply is read.
        if (transferring) {
            // Runs on the reader thread. During a transfer any received chunk releases the waiting
            // sender directly, without a hop through the handler, so the next chunk goes out as
            // soon as bytes arrive.
            if (recvBuffer.length >= 8 && recvBuffer[2] == cmdSendFileContent) {
                cmdCallbackSuccess = recvBuffer[3] == 0;
            }
            if (ackLatch != null) ackLatch.countDown();
        } else {
            // Outside a transfer any incoming bytes cancel the pending LCD type timeout before the
            // data is parsed on the delivery handler.
            cancelPendingResult();
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    onDataReceived(recvBuffer);
                }
            });
        }
    }

    /**
     * 更新结果上报
     */
    private void postUpdateResult(boolean success, byte commandType, int resultCode) {
        // Progress is forced to 100 of 100 before either result, including failures.
        postUpdateProgress(100, 100);

        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (!isDetached()) {
                        getView().onUpdateSuccess(updateMode);
                    }
                } else {
                    if (!isDetached()) {
                        getView().onUpdateFail(updateMode, commandType, resultCode);
                    }
                }
            }
        });
    }

    /**
     * 连接Socket
     */
    public class ConnectThread extends Thread {

        /**
         * Each thread holds its own socket reference, so a later replacement of the presenter's
         * socket field does not affect a running connection.
         */
        private String host;
        private int port;
        private Socket socket;

        private InputStream inputStream;
        private OutputStream outputStream;

        public ConnectThread(Socket socket, String host, int port) {
            this.host = host;
            this.port = port;
            this.socket = socket;
            setName("ConnectThread");
            logDebug("ConnectThread");
        }

        /**
         * Called from executor threads while run() reads. outputStream is null until the connect
         * has completed, so earlier sends return false.
         */
        public boolean sendData(byte[] data) {
            if (outputStream != null) {
                try {
                    outputStream.write(data);
                    if (!transferring) {
                        logDebug("ConnectThread send:>>>>>>>>>>> " + StringUtils.toHexString(data));
                    }
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                logDebug("sendData outputStream: " + (outputStream == null));
                return false;
            }
        }

        @Override
        public void run() {
            try {
                logDebug("Socket preper connect, isSocketConnected: " + socketConnected);

                // A second thread started while a connection is up exits without connecting.
                if (socketConnected) {
                    return;
                }

                InetSocketAddress socketAddress = new InetSocketAddress(host, port);
                // Blocks without a timeout, so a failed connect surfaces only when the system
                // reports the error.
                socket.connect(socketAddress);

                wifiConnecting = false;
                socketConnected = true;
                connecting = false;
                logDebug("Socket connect success");
                // Success is posted before the streams are assigned below.
                postConnectSuccess();

                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
                byte[] buffer = new byte[4096];
                int len;

                while (!interrupted()) {
                    len = inputStream.read(buffer);
                    // End of stream is turned into an IOException, so a closed peer takes the same
                    // failure path as a read or connect error.
                    if (len < 0) {
                        throw new IOException("Stream closed");
                    }
                    if (len > 0) {
                        byte[] recvBuffer = new byte[len];
                        // The bytes are copied out because the 4096-byte buffer is reused by the
                        // next read while the copy may still be queued on the handler.
                        System.arraycopy(buffer, 0, recvBuffer, 0, len);
                        if (!transferring) {
                            logDebug("ConnectThread receive:<<<<<<<<<< " + StringUtils.toHexString(recvBuffer));
                        }
                        // 处理接收到的数据
                        handleReceived(recvBuffer);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 连接失败
                postConnectFailed();
                logDebug("########### IOException: " + e.getMessage());
            }
        }
    }

    /**
     * Wifi广播接收
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    logDebug("SCAN_RESULTS_AVAILABLE_ACTION");
                    // Scan results are ignored while a join is in progress, so a second matching
                    // result cannot start a parallel join.
                    if (!wifiConnecting) {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        connectToWifi(scanResults);
                    }

                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    logDebug("WifiManager.WIFI_STATE_CHANGED_ACTION");
                    if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0) == WifiManager.WIFI_STATE_ENABLED) {
                        wifiManager.startScan();
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    logDebug("WifiManager.NETWORK_STATE_CHANGED_ACTION getState: " + networkInfo.getState());
                    // A disconnect only clears socketConnected and tells the view. Rejoining waits
                    // for a later scan or a call to checkWifiAndConnect.
                    if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        postWifiDisconnected();
                    } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED) && isConnectedToTargetWifi()) {
                        // Pre-Q completion of the join. A fresh socket is connected after the
                        // 2-second delay in scheduleReconnect. On Q and later, networkCallback
                        // handles this instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            NetworkInfo networkInfoExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                            logDebug("CONNECTED " + (networkInfoExtra != null) + " isSocketConnected: " + socketConnected);
                            if (networkInfoExtra != null && !socketConnected) {
                                socket = new Socket();
                                connectOrRetry(true);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Wifi网络请求回调
     */
    protected ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Runs on ConnectivityManager's callback thread. The transport check is only logged.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            boolean transport = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            logDebug("############# onAvailable " + transport);
            try {
                socket = new Socket();
                // Binding sends the socket's traffic over the requested dashboard network even
                // though it has no internet capability. If binding fails, no connect is attempted.
                network.bindSocket(socket);
                logDebug("########### bindSocket");
                connectOrRetry(false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            logDebug("############# onUnavailable");
        }
    };

    /**
     * 连接Socket，retry为true时延迟重连
     */
    private void connectOrRetry(boolean retry) {
        // true delays the socket connect by 2000 ms, and false connects at once. connectSocket's
        // guard drops either call when a connection exists or is already underway.
        if (retry) {
            scheduleReconnect();
        } else {
            connectSocket();
        }
    }

    /**
     * Wifi断开连接
     */
    private void postWifiDisconnected() {
        logDebug("连接已断开");
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the delivery handler, the same thread as connectSocket's body.
                socketConnected = false;
                if (!isDetached()) {
                    getView().onWifiDisConnected();
                }
            }
        });
    }

    /**
     * 连接失败
     */
    private void postConnectFailed() {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                logDebug("Connected failed");
                // Both flags are cleared before any retry, so connectSocket's guard lets the
                // scheduled reconnect through. When wifiConnecting is already false, no retry is
                // made and only the view is told.
                socketConnected = false;
                connecting = false;
                // If the phone is still on the dashboard network, a fresh socket is tried after 2
                // seconds. Otherwise the join restarts from a scan.
                if (wifiConnecting) {
                    if (isConnectedToTargetWifi()) {
                        socket = new Socket();
                        scheduleReconnect();
                    } else {
                        wifiConnecting = false;
                        wifiManager.startScan();
                    }
                }
                if (!isDetached()) {
                    getView().onDashboardConnectFailed();
                }
            }
        });
    }

    /**
     * 连接成功
     */
    private void postConnectSuccess() {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                logDebug("Connected success");
                if (!isDetached()) {
                    getView().onDashboardConnected();
                }
            }
        });
    }

    // 数据包：帧头0xAA 0xF1、类型、命令、校验和、两字节长度，数据从第7字节开始
    private byte[] buildCommandPacket(byte type, byte cmd, byte[] payload, int payloadLen) {
        // A packet is payloadLen + 7 bytes, or 8 when the payload is empty. Byte 4 is the sum of
        // the payload bytes mod 256, bytes 5 and 6 hold payloadLen big-endian, and the payload
        // starts at index 7. Payload {0x01} with type 0x17 gives AA F1 17 00 01 00 01 01.
        int len = payloadLen > 0 ? payloadLen - 1 : 0;
        byte[] packet = new byte[len + 8];
        packet[0] = (byte) 0xAA;
        packet[1] = (byte) 0xF1;
        packet[2] = type;
        packet[3] = cmd;
        packet[4] = 0;
        packet[5] = (byte) ((payloadLen >> 8) & 0xFF);
        packet[6] = (byte) (payloadLen & 0xFF);
        packet[7] = 0;
        byte sum = 0;
        // Only the first payloadLen bytes of payload are used, so a reused buffer larger than the
        // data is fine. A 1016-byte chunk gives a 1023-byte packet with length bytes 03 F8.
        for (int i = 0; i < payloadLen; i++) {
            byte b = payload[i];
            sum += b;
            packet[i + 7] = b;
        }
        packet[4] = sum;
        return packet;
    }

    /**
     * 重连
     */
    private void scheduleReconnect() {
        // The 2000 ms delay gives a freshly joined network time to settle before connectSocket
        // runs on the delivery handler.
        OkGo.getInstance().getDelivery().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectSocket();
            }
        }, 2000);
    }

    /**
     * 判断WiFi状态，判断是否需要连接WiFi
     */
    public void checkWifiAndConnect() {
        // dashInfo is refreshed from the view, so changed dashboard settings take effect on the
        // next join. init must have run, because wifiManager is used directly.
        dashInfo = getView().getDashInfo();
        if (!wifiManager.isWifiEnabled()) { //Wifi是否打开
            if (!wifiManager.setWifiEnabled(true)) {
                if (!isDetached()) {
                    getView().onWifiOpenFailed();
                }
            }
        }

        // Off the dashboard network, every join and connect flag is reset and any network request
        // dropped, so connectToWifi will act on the coming scan results.
        if (!isConnectedToTargetWifi()) {   //Wifi是否已连接
            if (networkRequested) connectivityManager.unregisterNetworkCallback(networkCallback);
            networkRequested = false;
            wifiConnecting = false;
            socketConnected = false;
            connecting = false;
            wifiManager.startScan();
        } else {
            scheduleReconnect();
        }
    }

    private boolean sendPacket(byte[] packet) {
        // With no connect thread nothing can be sent, so a scan is started to rebuild the
        // connection and the send counts as failed.
        if (connectThread == null) {
            Logger.error("Dashboard", "connectThread is null");
            wifiManager.startScan();
            return false;
        }

        return connectThread.sendData(packet);
    }

    private void logDebug(String msg) {
        Logger.debug("Dashboard", msg);
    }

    public void setModeAndFilePath(String mode, String path) {
        updateMode = mode;
        updateFilePath = path;
        logDebug("setModeAndFilePath() UpdateFileFullPath= " + updateFilePath + " Mode= " + updateMode);
    }

    private void cancelPendingResult() {
        // Removes only the what=1 timeout message posted by scheduleResultMessage.
        handler.removeMessages(1);
    }

    private void scheduleResultMessage(int resultCode) {
        // arg1 carries the command type, so a timeout is reported as that command's failure with
        // result code 0.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = resultCode;
        handler.sendMessageDelayed(msg, 5000);
    }

    // 发送模块更新请求
    private void sendUpdateRequest(final byte cmd) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                logDebug("updateRequest module: " + cmd);
                // One data byte 0x00: an 8-byte packet with the module command as its type.
                byte[] packet = buildCommandPacket(cmd, cmdNone, zeroPayload, zeroPayload.length);
                if (!sendPacket(packet)) {
                    logDebug("send data failed");
                }
            }
        });
    }

    @Override
    public void attachView(IDashboardUpdateView view) {
        super.attachView(view);

    }

    /**
     * 发送更新文件
     */
    private void sendUpdateFile() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor. transferring is set first so that chunk replies take the
                // inline path in handleReceived.
                transferring = true;
                sendIndex = 0;
                totalLength = 0;
                logDebug("updateExcCmd");
                FileInputStream fis = null;
                ByteArrayOutputStream bos = null;
                try {
                    fis = new FileInputStream(updateFilePath);
                    // available() serves as the file size for the progress and finish checks. The
                    // whole file is read into memory before any chunk is sent.
                    totalLength = fis.available();
                    byte[] buf = new byte[1024];
                    int len;
                    bos = new ByteArrayOutputStream();
                    while ((len = fis.read(buf)) > -1) {
                        bos.write(buf, 0, len);
                    }
                    bos.flush();

                    logDebug("updateSendProgram read totalLen: " + totalLength);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("Dashboard", "updateSendProgram read Exception: " + e.getMessage());
                    // If the file cannot be read, the transfer ends here without any status
                    // reported to the view.
                    transferring = false;
                    return;
                } finally {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }

                ByteArrayInputStream bis = null;
                try {
                    bis = new ByteArrayInputStream(bos.toByteArray());
                    postUpdateStart(totalLength);
                    // Chunks of 1016 bytes keep each packet, with its 7-byte header, at 1023
                    // bytes.
                    byte[] buf = new byte[1024 - 8];
                    cmdCallbackSuccess = true;

                    int len2;

                    byte cmd = cmdNone;

                    do {
                        // 重置缓存
                        Arrays.fill(buf, (byte) 0);
                        logDebug("updateSendProgram read...");
                        len2 = bis.read(buf, 0, 1024 - 8);

                        // The end of data stops the loop. For an empty file the first read returns
                        // -1, so nothing is sent and no status is posted.
                        if (len2 < 0) {
                            break;
                        }

                        sendIndex += len2;
                        logDebug("updateSendProgram read len: " + len2 + " totalLen: " + totalLength + " sendIndex: " + sendIndex);

                        byte[] packet = buildCommandPacket(cmdSendFileContent, cmd, buf, len2);

                        // The new latch must exist before the packet goes out, otherwise a fast
                        // reply would count down the previous latch and be missed.
                        ackLatch = new CountDownLatch(1);
                        if (!sendPacket(packet)) {
                            Logger.error("Dashboard", "send data failed");
                            // A failed send or a missing reply reports status 2, which
                            // postUpdateStatus turns into a failure with result code 2.
                            postUpdateStatus(totalLength, sendIndex, 2);
                            transferring = false;
                            break;
                        }

                        // Waits up to 5000 ms until the reader receives any bytes.
                        if (!ackLatch.await(5000, TimeUnit.MILLISECONDS)) {
                            Logger.error("Dashboard", "no reply to file chunk");
                            postUpdateStatus(totalLength, sendIndex, 2);
                            transferring = false;
                            break;
                        }

                        // On the last chunk progress stops one short of the total and the send
                        // success is reported. For a 2500-byte file the chunks are 1016, 1016 and
                        // 468, sendIndex reaches 1016, 2032 and 2500, and the last step reports
                        // 2499 of 2500 before the send success.
                        if (totalLength != 0 && sendIndex == totalLength) {
                            postUpdateProgress(sendIndex - 1, totalLength);
                            postSendSuccess(totalLength);
                        } else {
                            postUpdateProgress(sendIndex, totalLength);
                        }

                        if (sendIndex >= totalLength) {
                            logDebug("updateSendProgram finish ###### ");
                            // After the file, a header of "2.0" means the LCD type command comes
                            // first, and its reply leads to the module request. Any other header
                            // sends the module request at once through status 1.
                            if (fileHeaderValid) {
                                sendSetLcdType();
                            } else {
                                postUpdateStatus(totalLength, sendIndex, 1);
                            }
                            break;
                        }

                        // A nonzero file-content result stops the loop before the next chunk and
                        // is reported as status 2.
                        if (!cmdCallbackSuccess) {
                            logDebug("#################### exception!!!!");
                            postUpdateStatus(totalLength, sendIndex, 2);
                            transferring = false;
                            break;
                        }
                    } while (true);

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("Dashboard", "updateSendProgram 2 read Exception: " + e.getMessage());
                    transferring = false;
                } finally {
                    try {
                        bis.close();
                        bos.close();
                    } catch (Exception e) {
                    }
                }

                transferring = false;
            }
        });
    }

    /**
     * 上传指定的文件信息
     */
    private void sendFileInfo() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Cleared so that the reply to the file-info packet goes through onDataReceived,
                // whose zero result starts sendUpdateFile.
                transferring = false;
                logDebug("sendFileInfoCmd");

                int length;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(updateFilePath);
                    length = fis.available();

                    // 读取文件头失败时仍继续发送文件信息
                    try {
                        byte[] headerBuffer = new byte[3];
                        // The first three bytes are compared as text with headerVersion. A read
                        // error here is only logged, and the file info is still sent.
                        fis.read(headerBuffer);
                        String headerStr = new String(headerBuffer);
                        logDebug("headerStr: " + headerStr);
                        fileHeaderValid = false;
                        if (headerVersion.equals(headerStr)) {
                            fileHeaderValid = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    logDebug("open Exception: " + e.getMessage());
                    // If the file cannot be opened, nothing is sent and the view is not notified.
                    return;
                } finally {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }

                logDebug("updateStartCmd length: " + length);
                // Each byte of StringUtils.intToBytes(length) becomes two lowercase hex
                // characters, and those ASCII characters form the payload, so the payload is twice
                // as long as that array. A byte 0x3f becomes "3f", sent as 0x33 0x66.
                byte[] lenBuf = StringUtils.intToBytes(length);
                String lenBufStr = new String();
                for (int i = 0; i < lenBuf.length; i++) {
                    lenBufStr += String.format("%02x", lenBuf[i]);
                }

                byte[] lenBytes = lenBufStr.getBytes();
                byte[] packet = buildCommandPacket(cmdSendFileInfo, cmdNone, lenBytes, lenBytes.length);
                if (!sendPacket(packet)) {
                    logDebug("send data failed");
                }
            }
        });
    }

    /**
     * 发送SetLcdType
     */
    private void sendSetLcdType() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                logDebug("setLcdTypeToITE");
                byte[] packet = buildCommandPacket(cmdSetLcdType, cmdNone, onePayload, onePayload.length);
                // The timeout is scheduled before sending, so a reply arriving straight away can
                // still cancel it through cancelPendingResult.
                scheduleResultMessage(cmdSetLcdType);
                if (!sendPacket(packet)) {
                    logDebug("send data failed");
                }
            }
        });
    }

    /**
     * Dashboard信息
     */
    public static class DashInfo {
        /**
         * Plain holder filled by the view. host and port are the socket target, ssid is matched as
         * a substring of scan and connection SSIDs, and password is used when joining.
         */
        private String host;
        private int port;
        private String ssid;
        private String password;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * 上报更新开始
     */
    private void postUpdateStart(final int totalLen) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    getView().onUpdateStart(totalLen);
                }
            }
        });
    }

    /**
     * 上报更新进度
     */
    private void postUpdateProgress(final int sendIndex, final int totalLength) {
        // The values are captured in final parameters, so later changes to the static counters do
        // not alter an update already posted.
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    getView().onUpdateProgress(updateMode, sendIndex, totalLength);
                }
            }
        });
    }

    /**
     * 上报更新文件发送成功
     */
    private void postSendSuccess(final int sendIndex) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached()) {
                    getView().onUpdateSendSuccess(updateMode, sendIndex);
                }
            }
        });
    }

    /**
     * 上报更新状态
     */
    private void postUpdateStatus(final int totalLength, final int sendIndex, final int status) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // Status 1 sends the module update request for updateMode. For "FROM_DASHBOARD"
                // success is also reported right away, while the other modes wait for a
                // cmdUpdateResult reply. A mode not listed does nothing.
                if (status == 1) {
                    switch (updateMode) {
                        case "FROM_CONTROL":
                            sendUpdateRequest(cmdUpdateControler);
                            break;
                        case "FROM_DASHBOARD":
                            sendUpdateRequest(cmdUpdateIte);

                            postUpdateResult(true, (byte) 0, 0);
                            break;
                        case "FROM_MCU":
                            sendUpdateRequest(cmdUpdateM251);
                            break;
                    }
                } else {
                    // Any other status, such as 2 from the chunk loop, is reported as a failure
                    // with command type 0 and the status as its result code.
                    postUpdateResult(false, (byte) 0, status);
                }
            }
        });
    }
}
