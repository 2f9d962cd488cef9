package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialShowcaseView's sequence (not served here): shows its items one after another,
 * each once per sequence id; how far the user got is remembered on the device.
 */
public class MaterialShowcaseSequence {

    private final Activity mActivity;
    private final String mSequenceId;
    private final SharedPreferences mPreferences;
    private final List<MaterialShowcaseView> mItems = new ArrayList<>();
    private ShowcaseConfig mConfig = new ShowcaseConfig();
    private boolean mStarted;
    private MaterialShowcaseView mShowing;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        mActivity = activity;
        mSequenceId = sequenceId;
        mPreferences = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public void addSequenceItem(MaterialShowcaseView view) {
        mItems.add(view);
        if (mStarted && mShowing == null) {
            showNext();
        }
    }

    public void start() {
        mStarted = true;
        showNext();
    }

    private int shownCount() {
        return mPreferences.getInt("status_" + mSequenceId, 0);
    }

    private void showNext() {
        int next = shownCount();
        if (next >= mItems.size() || mActivity.isFinishing()) {
            return;
        }
        mShowing = mItems.get(next);
        new Handler(Looper.getMainLooper()).postDelayed(() -> mShowing.show(mActivity, () -> {
            mPreferences.edit().putInt("status_" + mSequenceId, next + 1).apply();
            mShowing = null;
            showNext();
        }), mConfig.delay);
    }
}
