package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialShowcaseView (not served here): a dimmed overlay over the activity that
 * outlines the target and shows the content text and the dismiss text; a tap dismisses it.
 */
public class MaterialShowcaseView extends FrameLayout {

    private View mTarget;
    private CharSequence mContentText = "";
    private CharSequence mDismissText = "";
    private boolean mDismissOnTouch;
    /**
     * Defaults to false, so a view built without a shape call gets a rectangle outline here, while
     * the library defaults to a circle.
     */
    private boolean mCircle;

    MaterialShowcaseView(Activity activity) {
        super(activity);
    }

    void show(Activity activity, Runnable onDismissed) {
        // The whole window is dimmed, the target included, and only a white outline marks it; the
        // library instead leaves the target showing through a clear cut-out.
        setBackgroundColor(0xCC000000);
        if (mTarget != null && mTarget.isShown()) {
            Rect bounds = new Rect();
            mTarget.getGlobalVisibleRect(bounds);
            View outline = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(mCircle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setStroke(4, Color.WHITE);
            outline.setBackground(shape);
            LayoutParams params = new LayoutParams(bounds.width(), bounds.height());
            params.leftMargin = bounds.left;
            params.topMargin = bounds.top;
            addView(outline, params);
        }
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(48, 48, 48, 48);
        TextView content = new TextView(getContext());
        content.setText(mContentText);
        content.setTextColor(Color.WHITE);
        content.setTextSize(18);
        TextView dismiss = new TextView(getContext());
        dismiss.setText(mDismissText);
        dismiss.setTextColor(0xFFFFC107);
        dismiss.setTextSize(18);
        dismiss.setPadding(0, 32, 0, 0);
        texts.addView(content);
        texts.addView(dismiss);
        addView(texts, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        OnClickListener close = v -> {
            ((ViewGroup) getParent()).removeView(this);
            onDismissed.run();
        };
        dismiss.setOnClickListener(close);
        if (mDismissOnTouch) {
            setOnClickListener(close);
        } else {
            setClickable(true);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder {

        private final MaterialShowcaseView mView;

        public Builder(Activity activity) {
            mView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            mView.mTarget = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mView.mContentText = text;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            mView.mDismissText = text;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            mView.mDismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder withRectangleShape() {
            mView.mCircle = false;
            return this;
        }

        public Builder withCircleShape() {
            mView.mCircle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return mView;
        }
    }
}
