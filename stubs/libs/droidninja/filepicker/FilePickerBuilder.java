// Stand-in for droidninja's filepicker library (not served here): collects the picker's options
// and starts FilePickerActivity, which returns the chosen paths as "SELECTED_DOCS".
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;
import java.util.Arrays;

public class FilePickerBuilder {

    private final ArrayList<String> mExtensions = new ArrayList<>();
    private final Intent mIntent = new Intent().putStringArrayListExtra(FilePickerActivity.EXTRA_EXTENSIONS, mExtensions);

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        mIntent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedPaths) {
        mIntent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selectedPaths);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        mIntent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        mIntent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        return this;
    }

    /** Lists files whose names end with one of the extensions (title and icon are not shown). */
    public FilePickerBuilder addFileSupport(String title, String[] extensions, int drawable) {
        mExtensions.addAll(Arrays.asList(extensions));
        return this;
    }

    /** No effect: only the types given to addFileSupport are listed. */
    public FilePickerBuilder enableDocSupport(boolean status) {
        return this;
    }

    /** No effect: files are ticked one by one, up to the maximum count. */
    public FilePickerBuilder enableSelectAll(boolean status) {
        return this;
    }

    /** The list is always sorted by name. */
    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        mIntent.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    public void pickFile(Fragment context, int requestCode) {
        context.startActivityForResult(new Intent(mIntent).setClass(context.requireContext(), FilePickerActivity.class), requestCode);
    }
}
