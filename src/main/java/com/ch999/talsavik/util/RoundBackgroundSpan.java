/*
 * Draws a span's text inside a rounded box, either outlined, filled or filled with a gradient, at
 * the span's own text size and with its own padding. getSize saves the paint's current text size
 * and returns the box width plus a right margin. draw first restores that saved size to find the
 * vertical center of the surrounding line, then draws the box and the text centered on it.
 * setCornerRadii switches the box from a single corner radius to chosen per-corner radii.
 */
package com.ch999.talsavik.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.Size;

import com.ch999.commonUI.UITools;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int strokeColor;//边框颜色
    private int fillColor;//填充颜色

    private float textSize;//文字大小

    private int textColor;//文字颜色
    private int marginRight;//右边距
    private int paddingHorizontal;//水平内边距
    private int paddingVertical;//垂直内边距
    private float strokeWidth;//画笔宽度
    private int cornerRadius;//方框圆角

    /**
     * Per-corner radii in Path order, as X,Y pairs for top-left, top-right, bottom-right and
     * bottom-left; while this is null, draw uses the uniform cornerRadius.
     */
    private float cornerRadii[];//方框圆角（8个像素的数组）

    private int gradientStartColor;//渐变色起始色值
    private int gradientEndColor;//渐变色结束色值

    /**
     * Set by getSize, which has to run before draw; until then it is 0.
     */
    private float originalTextSize;
    //矩形bounds
    private RectF bounds = new RectF();


    /**
     * Outlined-box variant: sizes are converted from sp or dp to pixels, while the gradient
     * colors, fillColor and textColor stay 0, so draw strokes the outline and paints the text in
     * strokeColor.
     */
    public RoundBackgroundSpan(Context mContext, float TextSize, float MarginRight, float PaddingHorizontal, float PaddingVertical,
                               @ColorInt int strokeColor,float strokeWidth,float mCornerRadius) {
        this.textSize = UITools.sp2px(mContext,TextSize);
        this.paddingHorizontal = UITools.dip2px(mContext,PaddingHorizontal);
        this.paddingVertical = UITools.dip2px(mContext,PaddingVertical);
        this.marginRight = UITools.dip2px(mContext,MarginRight);
        this.strokeColor = strokeColor;
        this.strokeWidth=UITools.dip2px(mContext,strokeWidth);
        this.cornerRadius= UITools.dip2px(mContext,mCornerRadius);
    }

    /**
     * Gradient badge with fixed 11sp text, 3dp/2dp padding, 4dp right margin and 3dp corners;
     * strokeWidth stays 0, and strokeColor takes the start color, which is also the text color
     * while textColor is 0.
     */
    public RoundBackgroundSpan(Context mContext, @ColorInt int gradientStartColor, @ColorInt int gradientEndColor, @ColorInt int textColor) {
        this.textSize = UITools.sp2px(mContext,11);
        this.paddingHorizontal = UITools.dip2px(mContext,3);
        this.paddingVertical = UITools.dip2px(mContext,2);
        this.marginRight = UITools.dip2px(mContext,4);
        this.gradientStartColor = gradientStartColor;
        this.strokeColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
        this.cornerRadius= UITools.dip2px(mContext,3F);
        this.textColor = textColor;

    }
    private void drawRoundRect(Canvas canvas, RectF bounds, float[] radii, Paint paint) {
        Path path = new Path();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * @param position 四个或八个圆角的开关数组，数组长度为4或8
     *                 长度为4，则依次是左上、右上、右下、左下的开关
     *                 长度为8，则依次是左上XY、右上XY、右下XY、左下XY的开关
     * @param defaultRadius 开关关闭的圆角使用的像素大小
     */
    public void setCornerRadii(@Size(min = 4, max = 8) boolean[] position, int defaultRadius) {
        if (position.length == 4) {
            boolean[] positionTmp = new boolean[8];
            for (int i = 0, j = 0; i < 4; i++, j+=2) {
                // Each corner flag fills both its X and Y slot. Example: {true,false,false,true}
                // becomes {t,t,f,f,f,f,t,t}, and with cornerRadius 6 and defaultRadius 0 the radii
                // are {6,6,0,0,0,0,6,6}, which rounds only the left corners.
                positionTmp[j + 1] = positionTmp[j] = position[i];
            }
            position = positionTmp;
        } else if (position.length != 8) {
            throw new IllegalArgumentException("position length should be 4 or 8, got " + position.length);
        }

        cornerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            if (position[i]) {
                // Radii are copied at this point, so later draws use the cornerRadius value as it
                // was when this method ran.
                cornerRadii[i] = cornerRadius;
            } else {
                cornerRadii[i] = defaultRadius;
            }
        }
    }

    //设置渐变色
    public void setGradientColors(int gradientStartColor, int gradientEndColor){
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
    }

    public void setStrokeColor(int mColor) {
        strokeColor = mColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 恢复最原始的textSize就不会被其他类受影响了。
        paint.setTextSize(originalTextSize);
        // The line center comes from the surrounding text's metrics: with y=100, ascent -30 and
        // descent 8, the line spans 70 to 108 and its center is 89.
        float frontLineY =y+ paint.getFontMetrics().descent;
        float backLineY =y+ paint.getFontMetrics().ascent;
        float distance = (frontLineY - backLineY) / 2;
        float textCenterVerticalBaselineY = backLineY + distance;

        if(fillColor!=0){
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        float boxLeft =x+ strokeWidth/2;
        // Box height comes from the span's own text size and is centered on the line center: with
        // ascent -20 and descent 5 the height is 25, giving 76.5 to 101.5 before padding. The
        // padded edges are then clamped to stay inside top and bottom, inset by half the stroke
        // width.
        float boxBottom =textCenterVerticalBaselineY + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2;

        float boxTop=Math.max(textCenterVerticalBaselineY - (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2-paddingVertical,top+ strokeWidth/2);
        boxBottom=Math.min(boxBottom+paddingVertical,bottom-strokeWidth/2);

        // Same width that getSize returns minus marginRight, so the margin stays as blank space
        // after the box.
        float boxRight=x+ paint.measureText(text, start, end) + paddingHorizontal * 2+strokeWidth*2;
        bounds.set(boxLeft,boxTop,boxRight, boxBottom);
        //当颜色均为非0设置渐变色
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            // Diagonal gradient from (x, 0) to the box's bottom-right corner; when both colors are
            // set, it replaces the fill or stroke style with FILL.
            Shader mShader =new LinearGradient(x, 0, x + paint.measureText(text, start, end) + paddingHorizontal * 2+strokeWidth*2, boxBottom,
                    gradientStartColor,gradientEndColor, Shader.TileMode.MIRROR);
            paint.setShader(mShader);
            paint.setStyle(Paint.Style.FILL);
        }
        if (cornerRadii != null) {
            // 绘制指定边角的圆角矩形
            drawRoundRect(canvas, bounds, cornerRadii, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
        // Clearing the shader makes the text below draw in a flat color instead of the gradient.
        paint.setShader(null);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.FILL);
        // Baseline that centers the span's text on the line: with the numbers above, 89 + 12.5 - 5
        // gives 96.5.
        float textY = textCenterVerticalBaselineY + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent) / 2 - paint.getFontMetrics().descent;
        if(textColor!=0)
        {
            paint.setColor(textColor);
        }
        canvas.drawText(text, start, end, x + paddingHorizontal + strokeWidth, textY, paint);
    }


    public void setFillColor(int mColor) {
        fillColor = mColor;
    }

    /**
     * Takes a pixel value directly, whereas the constructor converts dp to pixels.
     */
    public void setStrokeWidth(int StrokeWidth) {
        strokeWidth = StrokeWidth;
    }

    public void setTextColor(int TextColor) {
        textColor = TextColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        originalTextSize = paint.getTextSize();
        paint.setTextSize(textSize);
        return (int) (paint.measureText(text, start, end) + paddingHorizontal * 2 + strokeWidth*2+marginRight);
    }
}
