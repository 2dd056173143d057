/*
 * Declares the views of an FAQ detail screen: a title bar, title and content texts, and a video
 * area with a surface, cover image, play, pause and fullscreen buttons, a seek bar, and time and
 * speed texts in top, bottom and control layouts. It also holds the FAQ model shown on the screen.
 * The constructor hands the binding component, root and observed-field count to ViewDataBinding
 * and keeps each view in a final field, and setFaqInfo is left to the subclass, which writes the
 * model to the views.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brimetor.ecooter.model.FaqInfoModel;
import com.brimetor.ecooter.ui.widget.common.NumberTypefaceTextView;
import com.brimetor.ecooter.ui.widget.common.TitleView;

public abstract class FaqDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final NumberTypefaceTextView speedText;

  @NonNull
  public final NumberTypefaceTextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TitleView titleView;

  /**
   * Written by setFaqInfo in the subclass and read back at each binding pass; it may be null.
   */
  @Bindable
  public FaqInfoModel mFaqInfo;

  public FaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton playButton, ImageButton pauseButton, ImageView coverImage,
      ImageButton fullscreenButton, LinearLayout controlsLayout, RelativeLayout topLayout,
      RelativeLayout bottomLayout, SeekBar progressBar, SurfaceView videoSurface,
      TextView contentText, NumberTypefaceTextView speedText, NumberTypefaceTextView timeText,
      TextView titleText, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.coverImage = coverImage;
    this.fullscreenButton = fullscreenButton;
    this.controlsLayout = controlsLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.videoSurface = videoSurface;
    this.contentText = contentText;
    this.speedText = speedText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleView = titleView;
  }

  public abstract void setFaqInfo(@Nullable FaqInfoModel faqInfo);
}
