// Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie chart that holds its entries, draws a
// slice for each (clockwise from the rotation angle, with its label inside, its value outside, a hole
// and a legend column at the top left) and, when highlight per tap is on, reports the entry under a tap
// to its OnChartValueSelectedListener (onNothingSelected outside the pie).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mDensity;
    private PieData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mRotationAngle = 270f;
    private boolean mHighlightPerTap = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private float mExtraOffset;
    private float mPhase = 1f;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        // The largest of the four offsets is applied on every side, unlike MPAndroidChart, which
        // keeps a separate extra offset for each side.
        mExtraOffset = Math.max(Math.max(left, top), Math.max(right, bottom)) * mDensity;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
        // rotation by touch is not offered by the stand-in, so there is no drag to slow down
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        // no centre text is ever set
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /**
     * Ignored here, so the pie never turns by touch, while MPAndroidChart lets the user rotate the
     * chart when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    /** Nothing is drawn highlighted (selection shift is 0), so there is nothing to undo. */
    public void highlightValues(Highlight[] highlights) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    private List<PieEntry> entries() {
        return mData.getDataSet().getEntries();
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : entries()) {
            total += entry.getY();
        }
        return total;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        // room around the pie for the values written outside the slices
        mRadius = Math.max(0, Math.min(w, h) / 2f - mExtraOffset - 24 * mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextSize(mEntryLabelTextSize * mDensity);
        if (mData == null || entries().isEmpty()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", mCenterX, mCenterY, mPaint);
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        float total = total();
        mOval.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
        float angle = mRotationAngle;
        for (int i = 0; i < entries().size(); i++) {
            float sweep = entries().get(i).getY() / total * 360f * mPhase;
            mPaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadius / 100f, mPaint);
        }
        // each slice's label inside it, its value outside it, and the legend column
        mPaint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = mDrawHole ? mRadius * (1 + mHoleRadius / 100f) / 2 : mRadius * 0.6f;
        angle = mRotationAngle;
        for (int i = 0; i < entries().size(); i++) {
            PieEntry entry = entries().get(i);
            float sweep = entry.getY() / total * 360f * mPhase;
            double middle = Math.toRadians(angle + sweep / 2);
            mPaint.setTextSize(mEntryLabelTextSize * mDensity);
            mPaint.setColor(mEntryLabelColor);
            canvas.drawText(entry.getLabel(), mCenterX + labelRadius * (float) Math.cos(middle), mCenterY + labelRadius * (float) Math.sin(middle), mPaint);
            if (mData.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? entry.getY() / total * 100f : entry.getY();
                float valueRadius = mRadius + 14 * mDensity;
                mPaint.setTextSize(mData.getValueTextSize() * mDensity);
                mPaint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getValueFormatter().getPieLabel(value, entry), mCenterX + valueRadius * (float) Math.cos(middle), mCenterY + valueRadius * (float) Math.sin(middle), mPaint);
            }
            angle += sweep;
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(mEntryLabelTextSize * mDensity);
        float box = mEntryLabelTextSize * mDensity;
        // The legend is always a column at the top left, whatever was set on Legend, whereas
        // MPAndroidChart places it by those alignment and orientation settings.
        for (int i = 0; i < entries().size(); i++) {
            float top = 4 * mDensity + i * box * 1.5f;
            mPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(4 * mDensity, top, 4 * mDensity + box, top + box, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(entries().get(i).getLabel(), 8 * mDensity + box, top + box * 0.85f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || mData == null || mListener == null) {
            return super.onTouchEvent(event);
        }
        // Any touch that ends inside the pie counts as a tap, even after a drag. A repeat tap on
        // the same slice selects it again, where MPAndroidChart would clear the highlight and call
        // onNothingSelected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mCenterX;
            float dy = event.getY() - mCenterY;
            if (Math.hypot(dx, dy) > mRadius || entries().isEmpty()) {
                mListener.onNothingSelected();
                return true;
            }
            // the angle of the tap, measured clockwise from where the first slice starts
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle;
            angle = ((angle % 360f) + 360f) % 360f;
            float total = total();
            float end = 0;
            for (int i = 0; i < entries().size(); i++) {
                end += entries().get(i).getY() / total * 360f;
                if (angle < end || i == entries().size() - 1) {
                    mListener.onValueSelected(entries().get(i), new Highlight(i));
                    break;
                }
            }
        }
        return true;
    }
}
