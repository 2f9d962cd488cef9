package com.norroria.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norroria.R;
import com.norroria.base.BaseActivity;
import com.norroria.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Writes what the user enters into an A4 PDF with the framework's PdfDocument; returns its path as "PDFUrl". */
public class ActivityCreatePDF extends BaseActivity {

    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 40, LINE_HEIGHT = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_create_pdf);
        EditText editText = new EditText(this);
        editText.setHint(R.string.text_pdf_hint);
        editText.setGravity(Gravity.TOP);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        Button buttonDone = new Button(this);
        buttonDone.setText(R.string.text_done);
        buttonDone.setOnClickListener(v -> {
            File file = new File(getExternalFilesDir(null), "Assignment_" + System.currentTimeMillis() + ".pdf");
            try {
                writePdf(editText.getText().toString(), file);
                setResult(RESULT_OK, new Intent().putExtra("PDFUrl", file.getAbsolutePath()));
                finish();
            } catch (IOException | IllegalStateException e) { // IllegalStateException: no PDF support on this host
                Utils.showSnackBar(editText, getString(R.string.msg_pdf_failed));
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttonDone);
        setContentView(layout);
    }

    /** Lays the text out line by line, wrapping at the page width and starting a new page when one is full. */
    private void writePdf(String text, File file) throws IOException {
        Paint paint = new Paint();
        paint.setTextSize(12);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            do {
                int count = Math.max(1, paint.breakText(paragraph, true, PAGE_WIDTH - 2 * MARGIN, null));
                lines.add(paragraph.substring(0, Math.min(count, paragraph.length())));
                paragraph = paragraph.substring(Math.min(count, paragraph.length()));
            } while (!paragraph.isEmpty());
        }
        int linesPerPage = (PAGE_HEIGHT - 2 * MARGIN) / LINE_HEIGHT;
        PdfDocument document = new PdfDocument();
        for (int first = 0, number = 1; first < lines.size(); first += linesPerPage, number++) {
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, number).create());
            for (int i = first; i < Math.min(lines.size(), first + linesPerPage); i++)
                page.getCanvas().drawText(lines.get(i), MARGIN, MARGIN + (i - first + 1) * LINE_HEIGHT, paint);
            document.finishPage(page);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } finally {
            document.close();
        }
    }
}
