// Stand-in for autoimageslider (com.smarteist): shows the adapter's pages one at a time, with a dot per
// page, and while auto-cycling moves to the next page every scrollTimeInSec seconds (direction 2 goes
// back and forth, others wrap round).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<SliderViewAdapter.ViewHolder> mAdapter;
    private int mPosition;
    private int mStep = 1;
    private int mDirection;
    private int mScrollTimeInSec = 2;
    private boolean mCycling;
    private int mSelectedColor = Color.WHITE;
    private int mUnselectedColor = Color.GRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mCycle = () -> {
        next();
        scheduleCycle();
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        mDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        mUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        mScrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        mCycling = true;
        scheduleCycle();
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mAdapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        mPosition = 0;
        showPage();
    }

    private void scheduleCycle() {
        removeCallbacks(mCycle);
        if (mCycling) {
            postDelayed(mCycle, mScrollTimeInSec * 1000L);
        }
    }

    private void next() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count < 2) {
            return;
        }
        if (mDirection == 2 && (mPosition + mStep < 0 || mPosition + mStep >= count)) {
            mStep = -mStep;
        }
        // Any direction other than 2 steps forward here, so direction 1 also moves to the next
        // page, whereas the library cycles leftward for 1.
        mPosition = (mPosition + (mDirection == 2 ? mStep : 1)) % count;
        showPage();
    }

    private void showPage() {
        removeAllViews();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            SliderViewAdapter.ViewHolder holder = mAdapter.onCreateViewHolder(this);
            mAdapter.onBindViewHolder(holder, mPosition);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mPosition ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * radius * 3, radius * 3, radius, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }
}
