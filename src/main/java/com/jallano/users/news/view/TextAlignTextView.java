/*
 * Takes over drawing of the text from the TextView's Layout: onDraw walks the layout's lines and
 * draws each one either as is or through drawJustified, which places characters one at a time with
 * equal extra gaps. The string comes from toString, so spans lose their styles.
 */
package com.jallano.users.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for article bodies that justifies its text: every wrapped line except the last line
 * of a paragraph is stretched to the full width by spreading the spare room evenly between its
 * characters. Lines are broken as TextView breaks them, so the height is the TextView's own.
 */
public class TextAlignTextView extends AppCompatTextView {

    public TextAlignTextView(Context context) {
        super(context);
    }

    public TextAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        // Before the first layout, or with no text, the TextView draws itself.
        if (layout == null || text == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        String content = text.toString();

        canvas.save();
        // Moves the origin to where TextView places its layout, so each line baseline from the
        // layout can be used as y directly.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float baseline = layout.getLineBaseline(i);
            String line = content.substring(start, end);
            boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            // Paragraph-ending lines and one-char lines keep natural spacing; stretching them
            // would spread a short line across the whole width.
            if (paragraphEnd || drawn.length() < 2) {
                canvas.drawText(drawn, 0, baseline, paint);
            } else {
                drawJustified(canvas, drawn, baseline, width, paint);
            }
        }
        canvas.restore();
    }

    private void drawJustified(Canvas canvas, String line, float baseline, int width, TextPaint paint) {
        float lineWidth = paint.measureText(line);
        int count = line.codePointCount(0, line.length());
        float gap = count > 1 ? (width - lineWidth) / (count - 1) : 0;
        if (gap < 0) {
            gap = 0;
        }
        float x = 0;
        for (int i = 0; i < line.length(); ) {
            // Steps by code point so a surrogate pair, such as an emoji, is measured and drawn as
            // one character.
            int next = line.offsetByCodePoints(i, 1);
            String c = line.substring(i, next);
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
            i = next;
        }
    }
}
