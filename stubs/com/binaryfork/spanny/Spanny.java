// Stand-in for Spanny (com.binaryfork.spanny): a SpannableStringBuilder that appends text with its spans.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;

public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text, Object... spans) {
        append(text, spans);
    }

    /** Appends text and applies each span to the appended part. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
