/*
 * Counts down on a TextView and disables it while ticking. Each tick appends the remaining whole
 * seconds to the text captured at construction, so 59500 ms left shows (59). onFinish restores
 * that text and re-enables the view.
 */
package com.melrirex.joypal.user.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil extends CountDownTimer {
    private TextView tvCode;
    private String tvCodeText;

    public CountDownUtil(long millisInFuture, long countDownInterval, TextView tvCode) {
        super(millisInFuture, countDownInterval);
        this.tvCode = tvCode;
        tvCodeText = tvCode.getText().toString();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCode.setText(tvCodeText + "(" + millisUntilFinished / 1000 + ")");
        tvCode.setEnabled(false);
    }

    @Override
    public void onFinish() {
        tvCode.setEnabled(true);
        tvCode.setText(tvCodeText);
    }
}
