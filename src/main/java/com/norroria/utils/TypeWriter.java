/*
 * Every typing step runs through a main-looper Handler, so the text grows on the UI thread
 * whichever thread calls animateText.
 */
package com.norroria.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that types its text one character at a time. */
public class TypeWriter extends AppCompatTextView {

    private CharSequence mText;
    private int mIndex;
    private long mDelay = 150;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mCharacterAdder = new Runnable() {
        @Override
        public void run() {
            // Each run shows one more character; with "abc" and the 150 ms default, the text is
            // complete after three runs, about 450 ms.
            setText(mText.subSequence(0, ++mIndex));
            if (mIndex < mText.length()) {
                mHandler.postDelayed(mCharacterAdder, mDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;
        setText("");
        // Cancels any pending step so a previous animation cannot keep typing into the new text.
        mHandler.removeCallbacks(mCharacterAdder);
        mHandler.postDelayed(mCharacterAdder, mDelay);
    }

    /**
     * Takes effect from the next scheduled step; a step already posted keeps its old delay.
     */
    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }
}
