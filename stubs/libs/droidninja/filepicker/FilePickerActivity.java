// Stand-in for droidninja's filepicker library (not served here): lists the files under external
// storage whose names end with the given extensions, sorted by name, lets up to the maximum count
// be ticked, and returns their paths as "SELECTED_DOCS".
package droidninja.filepicker;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilePickerActivity extends AppCompatActivity {

    static final String EXTRA_EXTENSIONS = "EXTENSIONS", EXTRA_MAX_COUNT = "MAX_COUNT", EXTRA_SELECTED = "SELECTED",
            EXTRA_THEME = "THEME", EXTRA_TITLE = "TITLE", EXTRA_ORIENTATION = "ORIENTATION";

    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getIntExtra(EXTRA_THEME, 0) != 0) setTheme(intent.getIntExtra(EXTRA_THEME, 0));
        super.onCreate(savedInstanceState);
        if (intent.hasExtra(EXTRA_TITLE)) setTitle(intent.getStringExtra(EXTRA_TITLE));
        setRequestedOrientation(intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        int maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED);

        // Walks the storage folders directly and lists every file whose name has a matching
        // ending, whereas the library finds documents through the MediaStore.
        collect(Environment.getExternalStorageDirectory(), intent.getStringArrayListExtra(EXTRA_EXTENSIONS));
        Collections.sort(mFiles, (first, second) -> first.getName().compareToIgnoreCase(second.getName()));
        List<String> names = new ArrayList<>();
        for (File file : mFiles) names.add(file.getName());

        ListView listView = new ListView(this);
        listView.setChoiceMode(maxCount == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, maxCount == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mFiles.size(); i++)
            if (selected != null && selected.contains(mFiles.get(i).getAbsolutePath())) listView.setItemChecked(i, true);
        // Beyond the maximum count a newly ticked file is unticked again.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxCount) listView.setItemChecked(position, false);
        });

        Button buttonDone = new Button(this);
        buttonDone.setText(android.R.string.ok);
        buttonDone.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < mFiles.size(); i++)
                if (listView.isItemChecked(i)) paths.add(mFiles.get(i).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", paths));
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttonDone);
        setContentView(layout);
    }

    private void collect(File directory, List<String> extensions) {
        File[] children = directory.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, extensions);
            else for (String extension : extensions)
                if (child.getName().toLowerCase().endsWith(extension.toLowerCase())) {
                    mFiles.add(child);
                    break;
                }
        }
    }
}
