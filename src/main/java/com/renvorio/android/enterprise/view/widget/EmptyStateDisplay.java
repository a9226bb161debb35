package com.renvorio.android.enterprise.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.tylersuehr.esr.EmptyStateRecyclerView;

/**
 * A list's empty state: an image with a title (and an optional subtitle) under it, drawn
 * in the middle of an {@link EmptyStateRecyclerView}.
 */
public class EmptyStateDisplay implements EmptyStateRecyclerView.StateDisplay {

    private final Drawable image;
    private final String title;
    private final String subtitle;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public EmptyStateDisplay(Context context, @DrawableRes int imageRes, String title, String subtitle) {
        this.image = ContextCompat.getDrawable(context, imageRes);
        this.title = title;
        this.subtitle = subtitle;
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDrawState(EmptyStateRecyclerView rv, Canvas canvas) {
        int centerX = rv.getWidth() / 2;
        float y = rv.getHeight() / 2f;
        if (image != null && image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0) {
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            image.setBounds(centerX - w / 2, (int) y - h, centerX + w / 2, (int) y);
            image.draw(canvas);
        }
        float lineHeight = textPaint.getFontSpacing();
        if (title != null) {
            y += lineHeight;
            canvas.drawText(title, centerX, y, textPaint);
        }
        if (subtitle != null) {
            y += lineHeight;
            canvas.drawText(subtitle, centerX, y, textPaint);
        }
    }
}
