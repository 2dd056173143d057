/*
 * Plays an FAQ item's video in an IjkMediaPlayer drawn on a SurfaceView, with play and pause
 * buttons, a seek bar, elapsed and total time labels, and a fullscreen switch. onCreate reads the
 * FaqInfoModel extra, binds it to the layout, sizes the video area and starts async preparation;
 * onPrepared sets the seek bar range in seconds and starts playback. While the video plays, a
 * Handler task refreshes the position once a second, and the seeking flag keeps that task from
 * moving the bar under the user's finger. onPause and onResume use the playing flag to pause and
 * resume, and onDestroy stops the task before it releases the player.
 */
package com.brimetor.ecooter.ui.activity.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.brimetor.ecooter.R;
import com.brimetor.ecooter.app.EApplication;
import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.activity.BaseActivity;

import app.databinding.FaqDetailBinding;
import app.util.DateUtils;
import app.util.Logger;
import app.util.ScreenUtil;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FaqInfoActivity extends BaseActivity implements SurfaceHolder.Callback,
    IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
    IMediaPlayer.OnBufferingUpdateListener {

  /**
   * Read from the intent in readIntentModel; when it is null, setupViews and preparePlayer return
   * early and no player is created.
   */
  public FaqInfoModel model;

  @BindView(R.id.surface_view)
  public SurfaceView surfaceView;
  @BindView(R.id.ibt_pay_big)
  public ImageButton mIbtPayBig;
  @BindView(R.id.ibt_pay)
  public ImageButton mIbtPay;
  @BindView(R.id.iv_bg)
  public ImageView mIvBg;
  @BindView(R.id.tv_time)
  public TextView mTvTime;
  @BindView(R.id.tv_time_all)
  public TextView mTvTimeAll;
  @BindView(R.id.descrete_seek_bar)
  public SeekBar mDiscreteSeekBar;
  @BindView(R.id.lv_video)
  public LinearLayout mLvVideo;
  @BindView(R.id.rv_state)
  public RelativeLayout mRvState;
  @BindView(R.id.rv_video)
  public RelativeLayout mRvVideo;
  @BindView(R.id.v_title)
  public View mVTitle;
  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.tv_content)
  public TextView mTvContent;

  public FaqDetailBinding binding;
  public Handler handler = null;
  public Runnable progressTask = null;
  public SurfaceHolder surfaceHolder;
  public IjkMediaPlayer player;

  /**
   * True while the user drags the seek bar, so the progress task updates only the time text.
   */
  public boolean seeking;
  /**
   * Records whether progressTask is posted, so startProgressUpdates does not post it twice on the
   * same handler.
   */
  public boolean progressRunning;
  /**
   * Total length in whole seconds, set in onPrepared, and also the seek bar's maximum.
   */
  public int duration;
  /**
   * Remembers across onPause and onResume whether playback should continue; togglePlayback clears
   * it on a user pause so onResume does not restart the video.
   */
  public boolean playing;

  @Override public boolean useCustomLayout(int layoutResId) {
    // Inflates activity_faq_info through data binding, so binding is set before setupViews calls
    // setFaqInfo.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_info);
    return true;
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
  }

  @Override public boolean isImmersionBarEnabled() {
    return false;
  }

  /**
   * Passing true hides the title bar, title and content text, as landscape does; false shows them
   * again for portrait.
   */
  public final void setControlsVisible(boolean visible) {
    if (visible) {
      mVTitle.setVisibility(View.GONE);
      mTvTitle.setVisibility(View.GONE);
      mTvContent.setVisibility(View.GONE);
    } else {
      mVTitle.setVisibility(View.VISIBLE);
      mTvTitle.setVisibility(View.VISIBLE);
      mTvContent.setVisibility(View.VISIBLE);
    }
  }

  public final HttpProxyCacheServer getProxyServer() {
    return EApplication.getProxyCacheServer(this);
  }

  public final void preparePlayer() {
    if (model == null) {
      return;
    }
    surfaceView = findViewById(R.id.surface_view);
    surfaceHolder = surfaceView.getHolder();
    // surfaceCreated dereferences player, which is assigned further down in this method.
    surfaceHolder.addCallback(this);

    // The URL goes through the application's HttpProxyCacheServer, so the player reads a local
    // proxy address that caches the remote video.
    String url = getProxyServer().getProxyUrl(model.getVideoUrl());

    player = new IjkMediaPlayer();

    try {
      player.setDataSource(url);
    } catch (IOException e) {
      e.printStackTrace();
    }

    player.setOnPreparedListener(this);
    player.setOnCompletionListener(this);
    player.setOnBufferingUpdateListener(this);
    player.prepareAsync();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The model must be read before setupViews, which returns early without it.
    readIntentModel();
    setupViews();
  }

  public final void readIntentModel() {
    model = (FaqInfoModel) getIntent().getSerializableExtra("FaqInfoModel");
  }

  public final void setupViews() {
    if (model == null) {
      return;
    }
    binding.setFaqInfo(model);

    adjustVideoSize();
    preparePlayer();

    // seek
    mDiscreteSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          if (player != null) {
            // Progress is in seconds and the player seeks in milliseconds, so dragging to 30 seeks
            // to 30000 ms. Only user changes seek, so the progress task's own setProgress calls do
            // not.
            player.seekTo(progress * 1000);
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
      }
    });
  }

  public final void adjustVideoSize() {
    // video height from screen width at 16:9
    int h = (int) (EApplication.getScreenWidth() * 9.0F / 16.0F);

    ViewGroup.LayoutParams lvVideoParams = mLvVideo.getLayoutParams();
    // The outer container also holds the mRvState row, so its height is the video height plus that
    // row's height, e.g. 607 + 120 = 727.
    lvVideoParams.height = h + mRvState.getLayoutParams().height;
    lvVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

    ViewGroup.LayoutParams rvVideoParams = mRvVideo.getLayoutParams();
    rvVideoParams.height = h;
    rvVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    player.setDisplay(holder);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {

  }

  @Override public void onPause() {
    super.onPause();
    if (player != null) {
      playing = player.isPlaying();
      if (playing) {
        pausePlayer();
      }
    }
  }

  /**
   * Starts or resumes playback, begins the once-a-second progress refresh, hides the cover image
   * and big play button, and sets playing; it does nothing before a player exists.
   */
  public final void startPlayer() {
    if (player != null) {
      player.start();
      startProgressUpdates();
      mIvBg.setVisibility(View.GONE);
      mIbtPayBig.setVisibility(View.GONE);
      mIbtPay.setImageResource(R.drawable.bg_play);
      playing = true;
    }
  }

  /**
   * Pauses and shows the big play button but leaves playing unchanged, so the value saved in
   * onPause still drives onResume; a user pause clears it in togglePlayback.
   */
  public final void pausePlayer() {
    if (player != null) {
      mIbtPay.setImageResource(R.drawable.bg_stop);
      player.pause();
      mIbtPayBig.setVisibility(View.VISIBLE);
    }
  }

  public final void togglePlayback() {
    if (player == null) {
      // With no player yet, this prepares one, and onPrepared then starts playback.
      preparePlayer();
      mIbtPay.setImageResource(R.drawable.bg_play);
    } else {
      if (!player.isPlaying()) {
        startPlayer();
      } else {
        pausePlayer();
        playing = false;
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ibt_pay:
      case R.id.ibt_pay_big:
        togglePlayback();
        break;
      case R.id.ibt_full:
        if (player == null) {
          return;
        }
        // Requests the opposite of the current orientation; the layout changes happen in
        // onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        break;
    }
  }

  // region 屏幕旋转
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mLvVideo == null) {
      return;
    }
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

      // 显示状态栏
      surfaceView
          .setSystemUiVisibility(0);
      mLvVideo.setSystemUiVisibility(0);

      // 竖屏
      adjustVideoSize();
      setControlsVisible(false);
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      getWindow()
          .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

      // 隐藏状态栏
      surfaceView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
              View.SYSTEM_UI_FLAG_FULLSCREEN);
      mLvVideo.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
              View.SYSTEM_UI_FLAG_FULLSCREEN);

      // 横屏
      ViewGroup.LayoutParams lvVideoParams = mLvVideo.getLayoutParams();
      lvVideoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      lvVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

      ViewGroup.LayoutParams rvVideoParams = mRvVideo.getLayoutParams();
      // In landscape the video fills the screen height minus the mRvState row, e.g. 1080 - 120 =
      // 960.
      rvVideoParams.height = ScreenUtil.getScreenHeight(this) - mRvState.getLayoutParams().height;
      rvVideoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

      setControlsVisible(true);
    }
  }
  // endregion

  @Override public void onPrepared(IMediaPlayer mp) {
    mp.getVideoSarNum();
    // getDuration is in milliseconds, so 95400 ms becomes 95 seconds, the seek bar's maximum,
    // which matches the seconds-to-milliseconds seek conversion.
    duration = (int) mp.getDuration() / 1000;
    mTvTimeAll.setText(DateUtils.formatGmtTime(mp.getDuration()));
    mDiscreteSeekBar.setMax(duration);
    startPlayer();
  }

  @Override public void onResume() {
    super.onResume();
    if (player != null && playing) {
      startPlayer();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stopped first so the progress task cannot read the position from the player released below.
    stopProgressUpdates();

    // player
    if (player != null) {
      player.pause();
      player.release();
      player = null;
    }
    // surfaceHolder
    if (surfaceHolder != null) {
      surfaceHolder = null;
    }
    // surfaceView
    if (surfaceView != null) {
      surfaceView = null;
    }
  }

  @Override public void onCompletion(IMediaPlayer mp) {
    // Rewinds and restores the cover and play buttons so the next tap plays from the start; the
    // progress task is stopped because the position no longer advances.
    mp.seekTo(0);
    mIvBg.setVisibility(View.VISIBLE);
    mIbtPayBig.setVisibility(View.VISIBLE);
    mIbtPay.setImageResource(R.drawable.bg_stop);

    mDiscreteSeekBar.setProgress(0);
    mTvTime.setText("00:00");

    stopProgressUpdates();
  }

  /**
   * Creates the handler and task on first use, or after stopProgressUpdates cleared them, and
   * posts the task one second out. The first branch sets progressRunning, so the second branch
   * reposts only when a handler exists but the task is not posted; after that the task reposts
   * itself each second.
   */
  public void startProgressUpdates() {
    if (handler == null) {
      handler = new Handler();
      if (progressTask == null) {
        progressTask = new Runnable() {
          @Override public void run() {
            if (!seeking) {
              mDiscreteSeekBar.setProgress((int) player.getCurrentPosition() / 1000);
            }
            mTvTime.setText(DateUtils.formatGmtTime(player.getCurrentPosition()));
            handler.postDelayed(this, 1000);
          }
        };
      }
      progressRunning = true;
      handler.postDelayed(progressTask, 1000);
    }
    if (!progressRunning) {
      progressRunning = true;
      handler.postDelayed(progressTask, 1000);
    }
  }

  /**
   * Removes the pending task and drops both the handler and the task, so the next
   * startProgressUpdates builds fresh ones.
   */
  public void stopProgressUpdates() {
    if (handler != null) {
      handler.removeCallbacks(progressTask);
      progressRunning = false;
      progressTask = null;
      handler = null;
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_faq_info;
  }

  @Override public void injectDependencies() {
    getActivityComponent().inject(this);
  }

  @Override public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    Logger.debug("FaqInfoActivity", "------------onBufferingUpdate :" + percent);
  }
}
