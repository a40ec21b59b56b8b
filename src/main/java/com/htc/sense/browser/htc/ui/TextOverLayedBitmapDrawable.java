/*
 * Draws its bitmap as usual, then a single line of text centred within its bounds minus a padding
 * inset. The text paint is white, anti-aliased, bold condensed sans-serif, centre-aligned, and 32
 * px unless setTextSize changes it.
 */
package com.htc.sense.browser.htc.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.Log;

public class TextOverLayedBitmapDrawable extends BitmapDrawable {
    private Rect mPadding;
    private String mText;
    private TextPaint mTextPaint;

    public TextOverLayedBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        this.mTextPaint = new TextPaint();
        this.mText = "";
        this.mPadding = new Rect();
        init(resources);
    }

    private void init(Resources resources) {
        this.mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scale = resources.getDisplayMetrics().density;
        this.mTextPaint.density = scale;
        // The text size is in pixels and is not scaled by density.
        this.mTextPaint.setColor(Color.WHITE);
        this.mTextPaint.setTextSize(32.0f);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
        Typeface tf = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        this.mTextPaint.setTypeface(tf);
    }

    public void setText(String text) {
        // Must not be null: draw calls length() on it.
        this.mText = text;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // Pixel insets taken off the bounds on each draw to give the area the text is centred in.
        this.mPadding.left = left;
        this.mPadding.top = top;
        this.mPadding.right = right;
        this.mPadding.bottom = bottom;
    }

    public void setTextSize(int sizePx) {
        // Pixels, the same unit as the 32 set in init.
        this.mTextPaint.setTextSize(sizePx);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect foregrondRect = new Rect(getBounds());
        foregrondRect.left += this.mPadding.left;
        foregrondRect.top += this.mPadding.top;
        foregrondRect.right -= this.mPadding.right;
        foregrondRect.bottom -= this.mPadding.bottom;
        Rect textRect = new Rect();
        // Measures the glyph box so it can be centred: with an odd width or height the integer
        // halving puts it up to one pixel off.
        this.mTextPaint.getTextBounds(this.mText, 0, this.mText.length(), textRect);
        int centerXOffset = textRect.width() / 2;
        int centerYOffset = textRect.height() / 2;
        // centre the text inside the padded bounds
        textRect.offsetTo(foregrondRect.centerX() - centerXOffset, foregrondRect.centerY() - centerYOffset);
        // With centre alignment, x is the middle of the box, and the baseline sits at the box's
        // bottom, so text without descenders appears vertically centred.
        canvas.drawText(this.mText, textRect.centerX(), textRect.bottom, this.mTextPaint);
        Log.i("overlayDrawable", "mText: " + this.mText);
    }
}
