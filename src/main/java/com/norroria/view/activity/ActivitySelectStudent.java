/*
 * Multi-choice student picker built in code. It reads a serializable list of students and an
 * optional list of already selected ids from the intent, ticks the matching rows, and on Done
 * returns the ticked students' ids in list order.
 */
package com.norroria.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norroria.R;
import com.norroria.base.BaseActivity;
import com.norroria.response.PojoSubjectWorksheets;

import java.util.ArrayList;
import java.util.List;

/** Lists the "StudentName" students with a check box each, the "StudentId" ones ticked; Done returns the ticked ids as "StudentId". */
public class ActivitySelectStudent extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_students);
        // Unchecked cast: the "StudentName" extra must hold a serializable list of Students, and
        // the code expects it to be present.
        List<PojoSubjectWorksheets.Students> students = (List<PojoSubjectWorksheets.Students>) getIntent().getSerializableExtra("StudentName");
        ArrayList<Integer> selectedIds = getIntent().getIntegerArrayListExtra("StudentId");

        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The stock multiple-choice row shows each student's toString().
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, students));
        for (int i = 0; i < students.size(); i++)
            listView.setItemChecked(i, selectedIds != null && selectedIds.contains(students.get(i).getStudentId()));

        Button buttonDone = new Button(this);
        buttonDone.setText(R.string.text_done);
        buttonDone.setOnClickListener(v -> {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < students.size(); i++)
                if (listView.isItemChecked(i)) ids.add(students.get(i).getStudentId());
            // Done always returns RESULT_OK, with an empty list when nothing is ticked.
            setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("StudentId", ids));
            finish();
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttonDone);
        setContentView(layout);
    }
}
