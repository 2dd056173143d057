/*
 * A tooltip drawable: a Material shape with an arrow marker on its bottom edge and one line of
 * centered text, shifted sideways so it stays inside the anchor view's visible window area. create
 * builds the drawable and then runs initAttributes, which reads the theme into fill, stroke, text,
 * padding, minimum sizes and margin. attachTo hooks the anchor's layout changes into updateAnchor,
 * which refreshes anchorX and displayFrame. draw and onBoundsChange read those through
 * getHorizontalOffset to move the body and the arrow. setEnterProgress drives a scale-and-fade
 * entrance by setting scale, pivot and alpha before invalidating.
 */
package material.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.shape.MaterialShapeDrawable;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.OffsetEdgeTreatment;

/** @hide */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TooltipDrawable extends MaterialShapeDrawable
    implements TextDrawableHelper.TextDrawableDelegate {

  public static final int DEFAULT_STYLE_RES = R.style.Widget_MaterialComponents_Tooltip;
  public static final int DEFAULT_STYLE_ATTR = R.attr.tooltipStyle;

  /**
   * Refilled by getTextCenterOffset on each draw, so no new metrics object is allocated.
   */
  @Nullable public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  @NonNull public final Context context;
  /**
   * Measures and styles the text, and calls back into this drawable through the
   * TextDrawableDelegate methods at the end.
   */
  @NonNull public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
  /**
   * One shared instance, so detachFrom removes exactly the listener that attachTo added. Each
   * anchor layout refreshes anchorX and displayFrame.
   */
  @NonNull public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int ol, int ot, int or, int ob) {
        updateAnchor(view);
    }
  };

  /**
   * padding is added on both sides of the text width but never to the height. layoutMargin is the
   * gap kept from the display frame's edges in getHorizontalOffset.
   */
  public int padding;
  public int minWidth;
  public int minHeight;
  public int layoutMargin;
  public int arrowSize;

  /**
   * The anchor's left edge in screen coordinates. It is compared against displayFrame, the
   * window's visible area.
   */
  public int anchorX;

  @NonNull public final Rect displayFrame = new Rect();

  /**
   * scaleX, scaleY and alpha are set by setEnterProgress. pivotY starts at the center and becomes
   * 1.2 once the entrance runs.
   */
  public float scaleX = 1f;
  public float scaleY = 1f;

  public final float pivotX = 0.5f;
  public float pivotY = 0.5f;
  public float alpha = 1f;

  @Nullable public CharSequence text;

  @NonNull
  public static TooltipDrawable create(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes final int defStyleAttr,
      @StyleRes final int defStyleRes) {
    TooltipDrawable tooltip = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
    tooltip.initAttributes(attrs, defStyleAttr, defStyleRes);
    return tooltip;
  }

  public TooltipDrawable(
      @NonNull Context context,
      AttributeSet attrs,
      @AttrRes final int defStyleAttr,
      @StyleRes final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    // Density lets the helper's paint measure at the display's density. CENTER alignment lets
    // drawText pass the bounds' center as x.
    textHelper.getTextPaint().density = context.getResources().getDisplayMetrics().density;
    textHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
  }

  public void setText(@Nullable CharSequence text) {
    // TextUtils.equals treats two nulls as equal, so repeating the same text does no remeasure or
    // redraw. A change marks the cached width dirty.
    if (!TextUtils.equals(this.text, text)) {
      this.text = text;
      textHelper.setTextWidthDirty(true);
      invalidateSelf();
    }
  }

  public final void updateAnchor(@NonNull View anchor) {
    int[] tempLocation = new int[2];
    anchor.getLocationOnScreen(tempLocation);
    anchorX = tempLocation[0];
    anchor.getWindowVisibleDisplayFrame(displayFrame);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // save and restore keep this scale and translation from reaching anything else drawn on the
    // canvas.
    canvas.save();

    float offsetX = getHorizontalOffset();
    // Lifts the content by arrowSize × (√2 − 1); with arrowSize 10 that is about −4.14 px.
    float offsetY = (float) -(arrowSize * Math.sqrt(2) - arrowSize);
    // Pivots are fractions of the bounds: pivotX 0.5 is the horizontal center, and pivotY 1.2 puts
    // the pivot 20% of the height below the bottom edge.
    canvas.scale(
        scaleX,
        scaleY,
        getBounds().left + getBounds().width() * pivotX,
        getBounds().top + getBounds().height() * pivotY);
    // Translating after scaling works in scaled units: offsetX −36 at scale 0.5 moves the drawing
    // 18 px on screen.
    canvas.translate(offsetX, offsetY);

    // The shape is drawn first so the text lands on top of it.
    super.draw(canvas);
    drawText(canvas);

    canvas.restore();
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    // The arrow depends on the bounds width and the horizontal offset, so it is rebuilt here. A
    // new anchor position alone does not rebuild it.
    setShapeAppearanceModel(
        getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowEdge()).build());
  }

  /**
   * Right overflow is tested first and wins. Example: frame right 1080, bounds right 200, anchorX
   * 900, margin 16 gives −36, a shift left. Frame left 0, bounds left 0, anchorX 5, margin 16
   * gives 11, a shift right. Otherwise the result is 0.
   */
  public final float getHorizontalOffset() {
    if (displayFrame.right - getBounds().right - anchorX - layoutMargin < 0) {
      return displayFrame.right - getBounds().right - anchorX - layoutMargin;
    } else if (displayFrame.left - getBounds().left - anchorX + layoutMargin > 0) {
      return displayFrame.left - getBounds().left - anchorX + layoutMargin;
    } else {
      return 0;
    }
  }

  public final float getTextCenterOffset() {
    // Ascent is negative and descent positive, so the result is the baseline-to-center distance.
    // Ascent −28 and descent 8 give −10.
    textHelper.getTextPaint().getFontMetrics(fontMetrics);
    return (fontMetrics.ascent + fontMetrics.descent) / 2f;
  }

  public final EdgeTreatment createArrowEdge() {
    // The arrow moves the opposite way to the body. It is clamped to ±(width − arrowSize√2)/2;
    // width 200 and arrowSize 10 give ±92.93, so 36 stays 36 and 120 becomes 92.93.
    float offset = -getHorizontalOffset();
    float width = (float) (getBounds().width() - arrowSize * Math.sqrt(2));
    float max = width / 2f;
    return new OffsetEdgeTreatment(new MarkerEdgeTreatment(arrowSize), Math.min(Math.max(offset, -max), max));
  }

  public final void drawText(@NonNull Canvas canvas) {
    // Null text draws nothing.
    if (text == null) {
      return;
    }

    Rect bounds = getBounds();
    int y = (int) getTextY(bounds);

    if (textHelper.getTextAppearance() != null) {
      // setAlpha comes last because the draw-state update sets the paint colour, and setting a
      // colour replaces alpha. With no text appearance, alpha is not applied to the text.
      textHelper.getTextPaint().drawableState = getState();
      textHelper.updateTextPaintDrawState(context);
      textHelper.getTextPaint().setAlpha((int) (255f * alpha));
    }

    // x is the bounds' center because the paint is center-aligned; y is the baseline from
    // getTextY.
    canvas.drawText(text, 0, text.length(), bounds.centerX(), y, textHelper.getTextPaint());
  }

  public final float getTextY(@NonNull Rect bounds) {
    // With centerY 50 and a center offset of −10, the baseline is at 60.
    return bounds.centerY() - getTextCenterOffset();
  }

  @Override
  public int getIntrinsicWidth() {
    // Text width 120 with padding 16 gives 152; a minWidth of 200 raises it to 200.
    int layoutWidth = (int) getTextWidth() + padding * 2;
    return Math.max(layoutWidth, minWidth);
  }

  @Override
  public int getIntrinsicHeight() {
    int layoutHeight = (int) textHelper.getTextPaint().getTextSize();
    return Math.max(layoutHeight, minHeight);
  }

  public final float getTextWidth() {
    // Null text measures 0. The helper measures again after setText marks the width dirty.
    return text == null ? 0 : textHelper.getTextWidth(text.toString());
  }

  public final void initAttributes(
      @Nullable AttributeSet attrs,
      @AttrRes final int defStyleAttr,
      @StyleRes final int defStyleRes) {
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.Tooltip,
            defStyleAttr,
            defStyleRes);

    // arrowSize must be read before createArrowEdge below, which uses it. Bounds are still empty
    // here, so onBoundsChange replaces this arrow once real bounds arrive.
    arrowSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);

    setShapeAppearanceModel(
        getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowEdge()).build());

    setText(attributes.getText(R.styleable.Tooltip_android_text));

    // Material 1.2.1's TextAppearance is immutable and its Tooltip has no textColor attribute, so
    // the text colour comes from the appearance alone.
    TextAppearance textAppearance =
        MaterialResources.getTextAppearance(context, attributes, R.styleable.Tooltip_android_textAppearance);
    setTextAppearance(textAppearance);

    // The fallback fill is colorOnBackground at alpha 153 (255 × 0.6) layered over colorBackground
    // at alpha 229 (255 × 0.9, truncated).
    int colorOnBackground = MaterialColors.getColor(context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
    int backgroundColor =
        MaterialColors.layer(
            ColorUtils.setAlphaComponent(
                MaterialColors.getColor(
                    context, android.R.attr.colorBackground, TooltipDrawable.class.getCanonicalName()),
                (int) (255f * 0.9f)),
            ColorUtils.setAlphaComponent(colorOnBackground, (int) (255f * 0.6f)));
    // A backgroundTint in the style replaces the computed fallback.
    setFillColor(
        ColorStateList.valueOf(
            attributes.getColor(R.styleable.Tooltip_backgroundTint, backgroundColor)));

    setStrokeColor(
        ColorStateList.valueOf(
            MaterialColors.getColor(context, R.attr.colorSurface, TooltipDrawable.class.getCanonicalName())));

    // Dimensions missing from the style default to 0, which makes minWidth and minHeight no limit.
    padding = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
    minWidth = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
    minHeight = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
    layoutMargin = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);

    // Recycled only after every read above.
    attributes.recycle();
  }

  public void setTextAppearance(@Nullable TextAppearance textAppearance) {
    textHelper.setTextAppearance(textAppearance, context);
  }

  public void attachTo(@Nullable View view) {
    // A null view is ignored. updateAnchor runs at once, so position data is valid before the
    // first layout callback.
    if (view == null) {
      return;
    }

    updateAnchor(view);
    view.addOnLayoutChangeListener(layoutChangeListener);
  }

  public void detachFrom(@Nullable View view) {
    // A null view is ignored.
    if (view == null) {
      return;
    }

    view.removeOnLayoutChangeListener(layoutChangeListener);
  }

  public void setEnterProgress(@FloatRange(from = 0, to = 1) float enterProgress) {
    // Progress 0.595 gives scale 0.595 and alpha (0.595 − 0.19) / 0.81 = 0.5; below 0.19 the max
    // keeps alpha at 0.
    pivotY = 1.2f;
    scaleX = enterProgress;
    scaleY = enterProgress;
    // Fades in over the last 81% of the progress (0.19 to 1).
    alpha = AnimationUtils.lerp(0f, 1f, Math.max(0f, (enterProgress - 0.19f) / (1f - 0.19f)));
    invalidateSelf();
  }

  // Public for TextDrawableHelper.TextDrawableDelegate
  @Override
  public boolean onStateChange(int[] state) {
    return super.onStateChange(state);
  }

  // TextDrawableHelper.TextDrawableDelegate
  @Override
  public void onTextSizeChange() {
    // Redraws when the helper reports a new text size.
    invalidateSelf();
  }
}
