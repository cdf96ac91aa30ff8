/*
 * Draws a horizontal progress bar in one of two modes chosen by an XML attribute. In IMAGE mode it
 * adds two child Views with drawable backgrounds and shows progress by resizing the second child's
 * width. In NORMAL mode it paints rounded rectangles itself in onDraw. Values are read in
 * readAttributes at construction; onSizeChanged builds the NORMAL-mode rectangles and then calls
 * updateProgressBar, and setProgress and setMax call it too. progress and max are shared by all
 * paths and never clamped.
 */
package com.bravatro.duoduohuayuan.views.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.base.R;

import utils.ViewUtil;

public class ImageProgressBar extends RelativeLayout {

    /**
     * An attribute value of 0 selects NORMAL and any other integer selects IMAGE, as mapped in
     * readAttributes.
     */
    public enum ProgressMode {
        NORMAL,
        IMAGE
    }

    public ProgressMode mode = ProgressMode.NORMAL;

    public float progress = 0;
    public float max = 100;

    /**
     * Pixel sizes truncated from getDimension; cornerRadius also sets the height of a wrap_content
     * bar in NORMAL mode.
     */
    public int cornerRadius;
    /**
     * Start out as resource ids from the attributes; NORMAL mode replaces them with resolved color
     * ints, while IMAGE mode keeps them as drawable ids.
     */
    public int backgroundColor;
    public int strokeWidth;
    public int strokeColor;
    public int progressColor;

    public Paint paint;
    /**
     * Built in onSizeChanged and used only in NORMAL mode; they stay null in IMAGE mode and until
     * the first size change.
     */
    public RectF backgroundRect;
    public RectF progressRect;

    /**
     * Created only in IMAGE mode and null in NORMAL mode.
     */
    public View backgroundView;
    public View progressView;

    public ImageProgressBar(Context context) {
        this(context, null);
    }

    public ImageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attrs and style 0 here, which leaves every attribute at
     * its default and so gives NORMAL mode.
     */
    public ImageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageProgressBar);
        // Mode is read first because the default background and progress resources below depend on
        // it.
        int modeIndex = ta.getInt(R.styleable.ImageProgressBar_ipb_mode, 0);
        mode = modeIndex == 0 ? ProgressMode.NORMAL : ProgressMode.IMAGE;

        progress = ta.getFloat(R.styleable.ImageProgressBar_ipb_progress, 0.0f);
        max = ta.getFloat(R.styleable.ImageProgressBar_ipb_max, 100.0f);

        backgroundColor = ta.getResourceId(R.styleable.ImageProgressBar_ipb_background, mode == ProgressMode.NORMAL ? android.R.color.darker_gray : R.drawable.ipb_background);
        progressColor = ta.getResourceId(R.styleable.ImageProgressBar_ipb_progress_drawable, mode == ProgressMode.NORMAL ? android.R.color.holo_green_light : R.drawable.ipb_progress);

        cornerRadius = (int) ta.getDimension(R.styleable.ImageProgressBar_ipb_corner_radius, 0.0f);
        strokeWidth = (int) ta.getDimension(R.styleable.ImageProgressBar_ipb_stroke_width, 0.0f);
        strokeColor = ta.getColor(R.styleable.ImageProgressBar_ipb_stroke_color, Color.BLACK);
        // The TypedArray is recycled before any child or paint setup, so every attribute read must
        // stay above this line.
        ta.recycle();

        if(mode == ProgressMode.IMAGE) {
            backgroundView = new View(getContext());
            progressView = new View(getContext());

            // -1 equals LayoutParams.MATCH_PARENT, so a missing background drawable makes the
            // background fill the bar's height.
            int backHeight = -1;

            Drawable d1 = ContextCompat.getDrawable(getContext(), backgroundColor);
            if(d1 != null) backHeight = d1.getIntrinsicHeight();

            backgroundView.setBackground(d1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, backHeight);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(backgroundView, lp);

            Drawable d2 = ContextCompat.getDrawable(getContext(), progressColor);
            // Taking the minimum keeps the fill no taller than the background. getIntrinsicHeight
            // returns -1 for drawables without a fixed size, and a -1 on either side becomes
            // MATCH_PARENT. Example: a 40px background and a 30px progress drawable give
            // progressHeight 30.
            int progressHeight = Math.min(d2 != null ? d2.getIntrinsicHeight() : -1, backHeight);

            progressView.setBackground(d2);

            // The width starts at 0, so none of the fill shows until updateProgressBar sizes it.
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(0, progressHeight);
            lp2.addRule(RelativeLayout.CENTER_VERTICAL);
            // With 40 and 30 the offset is 10. If that is at least ViewUtil.dp2px(1), it is halved
            // to 5 and used as the start and end margins, insetting the fill equally on both
            // sides.
            int offset = backHeight - progressHeight;
            if(offset >= ViewUtil.dp2px(1)){
                offset = offset >> 1;
                lp2.setMarginStart(offset);
                lp2.setMarginEnd(offset);
            }
            addView(progressView, lp2);
        }else if(mode == ProgressMode.NORMAL) {
            backgroundColor = ContextCompat.getColor(getContext(), backgroundColor);
            progressColor = ContextCompat.getColor(getContext(), progressColor);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
            // A ViewGroup skips onDraw by default; clearing this flag lets the NORMAL-mode
            // painting run.
            setWillNotDraw(false);
        }
    }

    public final void updateProgressBar() {
        // Example: width 200, strokeWidth 2, progress 30 and max 100 give 0.3 * 196 = 58.8. A max
        // of 0 makes the float ratio infinite or NaN rather than throwing.
        float percentage = progress / max;
        int width = getWidth() - strokeWidth * 2;
        float progressWidth = percentage * width;

        if(mode == ProgressMode.IMAGE) {
            RelativeLayout.LayoutParams lp = (LayoutParams) progressView.getLayoutParams();
            // Truncated to 58 in the example. getWidth is 0 before layout, which is why
            // onSizeChanged calls this again once the size is known.
            lp.width = (int) progressWidth;
            progressView.setLayoutParams(lp);
        }else {
            // progressRect is null before the first onSizeChanged, so values set earlier are only
            // stored and get applied when the size arrives. In the example, right becomes 2 + 58.8
            // = 60.8.
            if (progressRect != null) {
                progressRect.right = strokeWidth + progressWidth;
                invalidate();
            }
        }
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mode == ProgressMode.NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);

            // The fill is skipped when progress is 0, negative or above max, so only the
            // background and border show.
            if (progress > 0 && progress <= max) {
                paint.setColor(progressColor);
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
            }

            // 画边框
            if (strokeWidth > 0) {
                // The border is drawn last, over the same rectangle, so it sits on top of the
                // fill; its width comes from setStrokeWidth in readAttributes.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(strokeColor);
                canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mode == ProgressMode.IMAGE) {
            // Copies this bar's own layout size onto the children before super measures them.
            // Whenever the height is not wrap_content, the progress child's margins computed in
            // readAttributes are reset to zero.
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            if (lp != null) {
                int height = lp.height;
                int width = lp.width;

                if(height != LayoutParams.WRAP_CONTENT){
                    RelativeLayout.LayoutParams lp2 = (LayoutParams) backgroundView.getLayoutParams();
                    lp2.height = height;
                    lp2.width = width;
                    backgroundView.setLayoutParams(lp2);

                    RelativeLayout.LayoutParams lp3 = (LayoutParams) progressView.getLayoutParams();
                    lp3.height = height;
                    lp3.setMarginStart(0);
                    lp3.setMarginEnd(0);
                    progressView.setLayoutParams(lp3);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else if(mode == ProgressMode.NORMAL){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            if (lp != null) {
                int height = lp.height;
                //对于在xml里设置了固定宽带，但是没有设置精确高度，此时做一下修正，防止大小为0的问题。
                if (height == LayoutParams.WRAP_CONTENT) {
                    // Example: a corner radius of 8px gives a 16px height, while a radius of 0
                    // still leaves the bar 0 tall.
                    setMeasuredDimension(getMeasuredWidth(), cornerRadius << 1);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(mode == ProgressMode.NORMAL) {
            // 创建背景矩形
            if (backgroundRect == null) {
                // Both rectangles are inset by strokeWidth on every side; with w 200, h 20 and
                // stroke 2, the background spans x 2 to 198 and y 2 to 18.
                backgroundRect = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
            } else {
                backgroundRect.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
            }

            // 创建进度矩形
            if (progressRect == null) {
                // The progress rectangle starts with zero width at the left inset; the
                // updateProgressBar call below sets its right edge.
                progressRect = new RectF(strokeWidth, strokeWidth, strokeWidth, h - strokeWidth);
            } else {
                progressRect.set(strokeWidth, strokeWidth, strokeWidth, h - strokeWidth);
            }

        }
        // 更新进度条
        updateProgressBar();
    }

    public void setMax(float max) {
        // No validation is done; the new value is applied at once through updateProgressBar.
        this.max = max;
        updateProgressBar();
    }

    public void setProgress(float progress) {
        // Values outside 0 to max are stored as given. In NORMAL mode onDraw then hides the fill,
        // while in IMAGE mode the child width follows the ratio directly, so a value above max
        // makes it wider than the bar.
        this.progress = progress;
        updateProgressBar();
    }
}
