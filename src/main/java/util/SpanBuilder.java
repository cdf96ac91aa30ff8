package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds a text with coloured parts. */
public final class SpanBuilder {
    private final SpannableString text;

    private SpanBuilder(CharSequence text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder create(CharSequence text) {
        return new SpanBuilder(text);
    }

    /** Colours the characters from start up to end. */
    public SpanBuilder color(int color, int start, int end) {
        // end is exclusive: color(c, 0, 2) on "abcd" colours "ab". Indices out of range throw.
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        // The same object, not a copy, so later color calls still change it.
        return text;
    }
}
