package com.android.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds a TextView's text piece by piece: with(view) starts, append(text) appends a piece,
 * setForegroundColor(color) colours the last piece, setClickSpan(color, underline, listener) makes
 * it a link, create() sets the text.
 */
public final class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the last appended piece. Colour and click spans cover start to the end, so set them
     * right after that piece's append.
     */
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        // Taken before appending so a span covers just the new text. For example, "ab" then "cd"
        // gives the range 2 to 4.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // Exclusive at both ends: text appended later does not take this colour.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                // A null listener leaves the link styled but doing nothing on tap.
                if (listener != null) listener.onClick(widget);
            }

            @Override public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        view.setText(builder);
        // Without LinkMovementMethod the click spans never receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }
}
