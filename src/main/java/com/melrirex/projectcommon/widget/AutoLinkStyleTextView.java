/*
 * Marks each 《…》 pair in the current text as a clickable span and installs LinkMovementMethod so
 * taps reach the spans. It reads the text at call time, so the text must be set first; a later
 * setText drops the links.
 */
package com.melrirex.projectcommon.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose 《…》 parts are links: a tap on the n-th of them calls the callback with n
 * (0 the agreement, 1 the privacy policy in the consent dialog).
 */
public class AutoLinkStyleTextView extends AppCompatTextView {

    public interface ClickCallBack {
        void onClick(int index);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickCallBack(ClickCallBack callBack) {
        String text = getText().toString();
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf('《');
        // index counts the pairs found; a 《 with no 》 after it ends the scan.
        for (int index = 0; start >= 0; index++) {
            int end = text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            final int linkIndex = index;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    callBack.onClick(linkIndex);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('《', end);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
