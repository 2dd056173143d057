/*
 * Captures the screen into a hardware video encoder and sends each encoded frame to a message
 * handler, running as a bound service that clients reach through LocalBinder. The user's capture
 * grant arrives in onPermissionResult. prepareEncoder then builds the codec and its input surface,
 * fed either by an EGL renderer or by a virtual display. It starts encodeLoop on an executor
 * thread. The loop drains output buffers until recording is cleared, and it idles while paused is
 * true; requestKeyFrame is what clears paused. resetRecorder stops the loop, waits for the thread
 * to end, and then rebuilds the codec. That lets a new size take effect.
 */
package com.galrevan.mirror.recorder;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import app.egl.EglRenderer;
import app.mirror.MessageHandler;
import app.navi.MessageListener;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import log.Logger;

import recording.OrientationConsumer;
import recording.RecordParams;
import recording.RecorderHolder;

import io.reactivex.Observable;

import util.ByteUtil;

public class ScreenRecorder extends Service {

    // parameters for the encoder
    public String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    public EglRenderer preview;
    /**
     * volatile because encodeLoop reads it on the executor thread while other threads clear it to
     * end the loop.
     */
    public volatile boolean recording = false;   // 标识是否录制中。
    /**
     * Starts true, so a freshly prepared encoder produces nothing until requestKeyFrame runs.
     */
    public boolean paused = true;                // 标识暂停。
    public boolean usePreview = true;
    /**
     * Cleared by the first frame sent and never set back to true here, so the orientation timer in
     * sendFrame starts only once for the life of the service.
     */
    public boolean firstFrame = true;

    public MediaCodec encoder;
    public Surface surface;
    public MediaCodec.BufferInfo bufferInfo;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaFormat format;
    public MessageListener output;

    public int frameInterval;
    public RecordParams config;
    public ExecutorService executor;
    /**
     * Read by prepareEncoder: 0 or 1 selects the portrait size, and any other value the landscape
     * size.
     */
    public int rotation;

    public Surface inputSurface;
    public RecorderCallback listener;

    public int width;
    public int height;
    public long lastFrameTime;
    public int lastIndex = -1;

    public interface RecorderCallback {
        void notifyFirstScreen();
        void release();
    }

    public class LocalBinder extends Binder {
        public ScreenRecorder getService() {
            return ScreenRecorder.this;
        }
    }

    /**
     * Each bind returns a new binder. All of them give back this same service instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        Logger.print("ScreenRecorder oncreate");
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a high-importance channel is created and the service is made foreground with
        // notification id 2. Below API 26 it stays a background service.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "CHANNEL_ID_STRING";
            String CHANNEL_ONE_NAME = "智能互联";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(2, notification);
        }
    }

    @Override
    public void onDestroy() {
        Logger.print("onDestroy");
        super.onDestroy();
        // Only the callback is told here. The codec and projection are not released by this
        // method.
        if (listener != null) {
            listener.release();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Runs on the executor thread started by prepareEncoder until recording goes false. It also
     * stops early if the codec leaves the executing state for a lasting error.
     */
    public final void encodeLoop() {
        while (recording) {
            if (paused) {
                SystemClock.sleep(10);
                continue;
            }

            // Frame pacing applies only in preview mode. For example, at 30 fps frameInterval is
            // 33 ms; if the last pass took 10 ms the loop sleeps 23 ms, then stamps lastFrameTime
            // and sends message 200 to the renderer's handler.
            if (frameInterval > 0 && usePreview) {
                long span = frameInterval - elapsedTime;
                if (span > 0) {
                    SystemClock.sleep(span);
                }
                this.lastFrameTime = System.currentTimeMillis();
                if (preview != null) {
                    preview.handler.sendEmptyMessage(200);
                }
            }

            // Checked again because resetRecorder may have cleared the flag during the sleeps
            // above.
            if (recording) {
                try {
                    // The timeout is in microseconds, so each poll waits at most 200 µs for a
                    // buffer.
                    int index = encoder.dequeueOutputBuffer(bufferInfo, 200);
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        handleFormatChanged();
                    } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        SystemClock.sleep(10);
                    } else if (index >= 0) {
                        ByteBuffer buffer = encoder.getOutputBuffer(index);
                        // Codec-config data has size zeroed here so it is not sent twice;
                        // handleFormatChanged already sent it from the output format. This happens
                        // only when flags equals exactly that one flag.
                        if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            bufferInfo.size = 0;
                        }

                        if (bufferInfo.size != 0) {
                            buffer.position(bufferInfo.offset);
                            buffer.limit(bufferInfo.offset + bufferInfo.size);
                            byte[] source = new byte[bufferInfo.size];
                            buffer.get(source);
                            sendFrame(source);
                        }
                        // Every buffer index obtained must be released, even one with nothing
                        // sent, or the codec runs out of output buffers.
                        encoder.releaseOutputBuffer(index, false);
                    }
                } catch (Exception e) {
                    // A codec that has left the executing state, other than for a transient
                    // error, ends the loop. recording stays set, so the next start goes through
                    // resetRecorder, which releases the codec. Other errors are only logged.
                    Logger.debug("YKSDK", "encodeVideo " + e.getMessage());
                    if (e instanceof IllegalStateException && !(e instanceof MediaCodec.CodecException
                            && ((MediaCodec.CodecException) e).isTransient())) {
                        break;
                    }
                }
            }
            // Measures the time since the last paced frame, which the next pass subtracts from
            // frameInterval.
            this.elapsedTime = System.currentTimeMillis() - lastFrameTime;
        }
    }

    /**
     * On the very first frame it disposes any earlier orientation timer and starts one that fires
     * at once and then every 2 seconds. output must be a MessageHandler by the time frames flow,
     * because it is cast on each call.
     */
    public final void sendFrame(byte[] data) {
        if (firstFrame) {
            firstFrame = false;
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }
            timer = Observable.interval(0L, 2L, TimeUnit.SECONDS).subscribe(new OrientationConsumer(ScreenRecorder.this, false));
        }
        ((MessageHandler) output).sendData(data, false);
    }

    /**
     * Asks the running codec for a sync frame soon. paused is cleared even when there is no
     * encoder or the request throws, so the loop resumes either way.
     */
    public final void requestKeyFrame() {
        try {
            if (encoder != null) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                encoder.setParameters(params);
            }
        } catch (Exception e) {
            Logger.debug("YKSDK", "setIF Exception: " + e);
        }
        paused = false;
    }

    /**
     * Sends the stream's parameter sets ahead of the picture data when the codec reports its
     * output format. For AVC, csd-0 and csd-1 carry SPS and PPS; each is copied in full and sent
     * as its own frame, and both are kept joined in spsPpsHeadData. For HEVC, csd-0 carries the
     * parameter sets as one buffer, which is sent on its own.
     */
    public final void handleFormatChanged() {
        if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
            MediaFormat mediaFormat = encoder.getOutputFormat();
            ByteBuffer spsb = mediaFormat.getByteBuffer("csd-0");
            ByteBuffer ppsb = mediaFormat.getByteBuffer("csd-1");
            if (spsb != null) {
                sps = new byte[spsb.capacity()];
                spsb.get(sps, 0, sps.length);
                Logger.info("YKSDK", "send sps is " + Arrays.toString(sps));
                sendFrame(sps);
            }
            if (ppsb != null) {
                pps = new byte[ppsb.capacity()];
                ppsb.get(pps);
                Logger.info("YKSDK", "send pps is " + Arrays.toString(pps));
                sendFrame(pps);
            }
            if (sps != null && pps != null) {
                spsPpsHeadData = ByteUtil.concat(sps, pps);
                Logger.info("YKSDK", "send sps pps headData " + spsPpsHeadData.length);
            }
        } else if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeType)) {
            MediaFormat outputFormat = encoder.getOutputFormat();
            ByteBuffer vpsb = outputFormat.getByteBuffer("csd-0");
            if (vpsb != null) {
                int capacity = vpsb.capacity();
                vps = new byte[capacity];
                vpsb.get(vps, 0, vps.length);
                Logger.info("YKSDK", "vsp is " + Arrays.toString(vps));
                if (vps != null) {
                    Logger.info("YKSDK", "send vsp headData " + vps.length);
                    sendFrame(vps);
                }
            }
        }
    }

    /**
     * recording is cleared first so encodeLoop exits. awaitTermination then blocks until that
     * thread has finished, so the codec is never released while the loop is still dequeuing from
     * it. If interrupted, it restores the interrupt flag and rebuilds anyway.
     */
    public void resetRecorder() {
        Logger.debug("YKSDK", "resetRecorder ");
        recording = false;
        if (executor != null) {
            executor.shutdown();
            try {
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        releaseEncoder();
        prepareEncoder();
    }

    public static VirtualDisplay sharedVirtualDisplay;
    public long elapsedTime = 0L;
    public boolean firstPrepare = true;

    /**
     * Chooses the size from rotation, except on the first prepare, which always uses the landscape
     * size.
     */
    public final void prepareEncoder() {
        this.elapsedTime = 0;
        Logger.debug("erya111", "prepareEncode");

        int recorderWidth;
        int recorderHeight;

        if (!firstPrepare && (rotation == 0 || rotation == 1)) {
            recorderWidth = config.portraitWidth;
            recorderHeight = config.portraitHeight;
        } else {
            recorderWidth = config.landscapeWidth;
            recorderHeight = config.landscapeHeight;
        }

        width = recorderWidth;
        height = recorderHeight;
        format = MediaFormat.createVideoFormat(mimeType, recorderWidth, recorderHeight);
        Log.e("YKSDK", "recorderWidth = " + recorderWidth + "  recorderHeight = " + recorderHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // config.bitRate is in kbit/s; for example 4000 becomes 4,000,000 bit/s, at constant
        // bitrate with a key frame every second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate * 1000);
        format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            encoder = MediaCodec.createEncoderByType(mimeType);
        } catch (IOException e) {
            Logger.debug("YKSDK", "createEncoderByType failed: " + e.getMessage());
            // On failure, encoder is left null, no loop is started, and recording keeps its
            // previous value.
            return;
        }
        bufferInfo = new MediaCodec.BufferInfo();
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        inputSurface = encoder.createInputSurface();
        encoder.start();

        // Integer division: 30 fps gives 33 ms. config.frameRate must be positive, because zero
        // throws ArithmeticException here.
        frameInterval = 1000 / config.frameRate;
        Logger.debug("YKSDK", "ifs: " + frameInterval + " recorderWidth = " + recorderWidth + "recorderHeight = " + recorderHeight);
        if (usePreview) {
            preview = new EglRenderer(inputSurface, recorderWidth, recorderHeight);
            preview.recorder = new RecorderHolder(this);
            preview.handler.sendEmptyMessage(100);
        } else {
            // Without preview, the projection draws straight into the encoder's surface. This
            // needs mediaProjection from onPermissionResult.
            virtualDisplay = mediaProjection.createVirtualDisplay("GlobalRecorder",
                    recorderWidth, recorderHeight, 1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    inputSurface, null, null);
        }
        // Set before the loop is submitted, because encodeLoop exits at once while recording is
        // false.
        recording = true;
        executor = Executors.newCachedThreadPool();
        executor.execute(this::encodeLoop);
    }

    /**
     * A null projection means the grant failed, and then no state changes. With isSlave set, the
     * projection and flags are stored but encoding is not started.
     */
    public void onPermissionResult(int resultCode, Intent data, Activity ctx, boolean isSlave) {
        projectionManager = (MediaProjectionManager) ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection != null) {
            permissionGranted = true;
            // From now on prepareEncoder picks the size from rotation instead of forcing
            // landscape.
            firstPrepare = false;
            Log.e("YKSDK", "setResult  resetRecorder");
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                }
            }, null);
            if (!isSlave) {
                resetRecorder();
                requestKeyFrame();
            }
        }
    }

    public boolean permissionGranted = false;

    /**
     * 发起投屏申请，用于弹出权限授权申请
     */
    public void requestFirstRecorder(Activity activity) {
        Log.e("YKSDK", "requestFirstRecorder  hasPermission  = " + permissionGranted);
        if (permissionGranted) {
            firstPrepare = false;
            if (!recording) {
                prepareEncoder();
                requestKeyFrame();
            } else {
                resetRecorder();
            }
        } else {
            Log.e("YKSDK", "requestFirstRecorder  请求权限  ");
            projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent = ByteUtil.createCaptureIntent(projectionManager);
            } else {
                intent = projectionManager.createScreenCaptureIntent();
            }
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * If stop or release throws, the rest of the try block is skipped, and encoder and executor
     * keep their values. The virtual display and preview below are still released. The executor is
     * shut down here without waiting for the loop.
     */
    public void releaseEncoder() {
        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
                encoder = null;
            }
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (preview != null) {
            // The renderer made by prepareEncoder releases its EGL objects and ends its thread.
            preview.handler.sendEmptyMessage(300);
        }
    }

    /**
     * Subscription of the orientation poll started in sendFrame.
     */
    public Disposable timer;

    public byte[] sps;
    public byte[] pps;
    public byte[] vps;
    /**
     * The AVC parameter sets joined, SPS first; set only once both have been received.
     */
    public byte[] spsPpsHeadData;
}
