/*
 * Owns one connected Bluetooth socket and its two streams, guarded by a connected flag that every
 * send and the read loop check. Reads run through one lazily built, shared observable, while
 * commands, raw bytes and whole files go to the output stream; files go in packets with progress
 * callbacks. Any read or write error clears the flag and calls handleDisconnect, which closes
 * everything. If a close throws before the flag is cleared, it retries twice more at 500 ms
 * intervals through OkGo's delivery handler.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothSocket;

import com.brimetor.ecooter.bluetooth.ConnectionClosedException;
import com.brimetor.ecooter.bluetooth.IResultCallback;
import com.brimetor.ecooter.ui.view.common.IBluetoothSendFileCallBack;
import com.brimetor.ecooter.util.CarModelUtil;
import com.lzy.okgo.OkGo;

import app.bluetooth.BluetoothConnectionManager;
import app.util.Logger;

import rx.Subscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import rx.Observable;

public class BluetoothConnection {

    private BluetoothSocket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * Set true only in the constructor and cleared on any close or I/O failure, so an instance can
     * never reconnect.
     */
    private boolean connected = false;
    /**
     * Built by the first receiveData call; closeStreams resets it so the first call after a
     * disconnect starts a new read loop.
     */
    private Observable<String> receiveObservable;
    private StringBuffer receivedBuffer = new StringBuffer();
    private Observable<Byte> byteObservable;

    public BluetoothConnection(BluetoothSocket socket) throws Exception {
        if (socket == null) {
            throw new InvalidParameterException("Bluetooth socket can't be null");
        }
        this.socket = socket;

        try {
            this.inputStream = socket.getInputStream();
            this.outputStream = socket.getOutputStream();
            // If either stream getter throws, connected stays false and the finally block closes
            // the socket, so a failed construction does not leave it open.
            connected = true;
        } catch (IOException e) {
            throw new Exception("Can't get stream from bluetooth socket");
        } finally {
            // Handle disconnect when connect failed
            if (!connected) {
                handleDisconnect();
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    private void closeDelayed() {
        try {
            closeStreams();
            Logger.debug("bluetooth_log", "第三次延时关闭 closeConnection 成功");
        } catch (IOException closeException) {
            Logger.debug("bluetooth_log", "第三次延时关闭 closeConnection error：" + closeException);
            closeException.printStackTrace();
        }
    }

    private void closeRetryLater() {
        try {
            closeStreams();
            Logger.debug("bluetooth_log", "重新延时关闭 closeConnection 成功");
        } catch (IOException closeException) {
            Logger.debug("bluetooth_log", "重新延时关闭 closeConnection error：" + closeException);
            closeException.printStackTrace();

        } finally {
            if (connected) {
                // Still connected means closeStreams threw again before clearing the flag; this
                // schedules the third and last attempt, which schedules nothing further.
                OkGo.getInstance().getDelivery().postDelayed(() -> closeDelayed(), 500);
            } else {
                Logger.debug("bluetooth_log", "第三次延时关闭 closeConnection 成功");
            }
        }
    }

    /**
     * Handle bluetooth disconnect
     */
    public void handleDisconnect() {
        try {
            if (connected || socket != null) {
                closeStreams();
                Logger.debug("bluetooth_log", "closeConnection 成功");
            }
        } catch (IOException closeException) {
            Logger.debug("bluetooth_log", "closeConnection error：" + closeException);
            closeException.printStackTrace();
        } finally {
            // 仍未断开时延时重试关闭
            if (connected) {
                OkGo.getInstance().getDelivery().postDelayed(() -> closeRetryLater(), 500);
            }
        }
    }

    /**
     * 关闭流
     *
     * @throws IOException
     */
    private void closeStreams() throws IOException {
        // Dropped first so a later receiveData builds a fresh loop even if one of the closes below
        // throws.
        receiveObservable = null;
        byteObservable = null;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (outputStream != null) {
            outputStream.close();
            outputStream = null;
        }
        // Reached only if every close succeeded; an exception skips the remaining steps and leaves
        // the flag true, which is what triggers the delayed retry in handleDisconnect.
        connected = false;
    }

    public Observable<String> receiveData(String model) {

        // Only the call that builds the observable uses model; later calls get the cached one
        // whatever model they pass.
        if (receiveObservable == null) {
            // The loop runs on the subscribing thread and blocks in read for the life of the link.
            // share() lets concurrent subscribers use one loop, which starts with the first
            // subscriber and stops once all have unsubscribed and the pending read returns.
            receiveObservable = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Logger.debug("bluetooth_log", "开始接收");
                    while (!subscriber.isUnsubscribed() && connected) {
                        try {
                            if (inputStream != null && connected) {
                                byte[] readBuffer = new byte[1024];
                                int readCount = inputStream.read(readBuffer);
                                // End of stream is turned into an IOException so it takes the same
                                // error and teardown path as a failed read.
                                if (readCount < 0) {
                                    throw new IOException("Stream closed by the device");
                                }
                                String data = new String(readBuffer, 0, readCount, "UTF-8");
                                // When isModel01 is false, ResponseParser keeps incomplete text in
                                // receivedBuffer across chunks of up to 1024 bytes and calls back
                                // once per complete message; for Model01 each raw chunk is emitted
                                // as is.
                                if (!CarModelUtil.isModel01(model)) {
                                    ResponseParser.getInstance().parseResponse(data, receivedBuffer, new IResultCallback() {
                                        @Override
                                        public void onSuccess(String message) {
                                            subscriber.onNext(message);
                                        }
                                    });
                                } else {
                                    subscriber.onNext(data);
                                }
                            }
                        } catch (IOException e) {
                            // If the link was already closed elsewhere, for example by a failed
                            // write, the loop just stops without sending onError or onCompleted.
                            if (!subscriber.isUnsubscribed() && connected) {
                                subscriber.onError(new ConnectionClosedException("Can't read stream"));
                                e.printStackTrace();
                            }
                            connected = false;
                        } finally {
                            if (!connected) {
                                handleDisconnect();
                            }
                        }
                    }
                }
            }).share();
        }

        return receiveObservable;
    }

    public boolean sendCommand(String command) {
        Logger.debug("bluetooth_log", "发送命令：" + command);
        // getBytes uses the platform default charset, UTF-8 on Android, matching the UTF-8
        // decoding in receiveData.
        return sendBytes(command.getBytes());
    }

    public boolean sendBytes(byte[] input) {
        if (!connected) {
            Logger.debug("bluetooth_log", "发送数据失败，检测到未连接!" + input.length);
            return false;
        }
        try {
            outputStream.write(input);
            outputStream.flush();
            Logger.debug("bluetooth_log", "发送数据成功! 发送长度：" + input.length);
        } catch (IOException e) {
            // After a failed write the link is torn down, so every later send returns false at
            // once.
            connected = false;
            Logger.debug("bluetooth_log", "Fail to send data :" + e);
            return false;
        } finally {
            if (!connected) {
                handleDisconnect();
            }
        }
        return true;
    }

    /**
     * Returns false when not connected, when a packet still fails after its retries, or on any
     * IOException. Returns true when the loop ends, including when the manager's isSendingFile
     * flag is cleared mid-transfer.
     */
    public boolean sendFile(File file, IBluetoothSendFileCallBack iBluetoothSendFileCallBack, boolean isModel01) {
        if (!connected) {
            return false;
        }
        FileInputStream fis = null;
        try {
            long totalLength = file.length();
            fis = new FileInputStream(file);
            double length = 0;
            int preArraySize = 1024;
            // Model01 gets a 600 ms pause before the first packet, 300-byte packets instead of
            // 1024, and 50 ms before each packet.
            if (isModel01) {
                // 开始发送前延时
                try {
                    if (isModel01) {
                        Thread.sleep(600);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                preArraySize = 300;
            }
            int count = 0;
            int sentBytes = 0;
            byte[] buffer = new byte[preArraySize];
            // The array is sized to what is left because sendBytes writes the whole array, not
            // only the bytes read. An empty file gives a zero-length array, so read returns 0 and
            // the method returns true without dividing by zero.
            byte[] data = new byte[totalLength <= buffer.length ? (int) totalLength : buffer.length];
            while ((count = fis.read(data, 0, data.length)) > 0 && connected && BluetoothConnectionManager.getInstance().isSendingFile()) {
                if (isModel01) {
                    // 每包发送前延时
                    try {
                        if (isModel01) {
                            Thread.sleep(50);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                length = length + count;
                sentBytes = sentBytes + count;
                boolean isSendSuccess = sendBytes(data);
                if (!isSendSuccess) {
                    // 重发
                    for (int m = 0; m < 8; m++) {
                        try {
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Logger.debug("bluetooth_log", "丢包重发--- m:" + m);
                        isSendSuccess = sendBytes(data);
                        if (isSendSuccess) {
                            break;
                        }
                    }
                }
                if (!isSendSuccess) {
                    Logger.debug("bluetooth_log", "传输丢包，中断操作");
                    return false;
                }
                double percent = length / totalLength * 100f;
                Logger.debug("bluetooth_log", "已传输：" + percent + "%");
                long remaining = totalLength - sentBytes;
                // Example with 1024-byte packets and a 2500-byte file: progress runs 40.96, 81.92,
                // then 100, and the callback gets 40, 81 and 100. After 2048 bytes, remaining 452
                // makes the last packet 452 bytes; remaining 0 then gives a zero-length read that
                // ends the loop.
                data = new byte[remaining >= buffer.length ? buffer.length : (int) remaining];
                if (iBluetoothSendFileCallBack != null) {
                    iBluetoothSendFileCallBack.sendProgress((int) percent);
                }
            }
            return true;
        } catch (IOException e) {
            // This catch also covers opening and reading the file, so a local file error marks the
            // Bluetooth link down and the finally block disconnects it.
            connected = false;
            Logger.debug("bluetooth_log", "Fail to send data :" + e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!connected) {
                handleDisconnect();
            }
        }
    }
}
