/*
 * Builds a text box and a Done button in code. On Done, it wraps the text into lines, writes them
 * as a multi-page PDF in the app's external files directory and returns the file path. writePdf
 * measures lines with an Android Paint, groups them into pages and builds each PDF object as
 * bytes. It then writes the objects with a cross-reference table of byte offsets that must match
 * the written bytes exactly. An IOException leaves the screen open and shows a snackbar.
 */
package com.norroria.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norroria.R;
import com.norroria.base.BaseActivity;
import com.norroria.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Writes what the user enters into an A4 PDF; returns its path as "PDFUrl". */
public class ActivityCreatePDF extends BaseActivity {

    /**
     * A4 page size in PDF points; with 40-point margins the text area is 515 points wide and 762
     * points high.
     */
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
            // A millisecond timestamp in the name keeps each saved file distinct.
            File file = new File(getExternalFilesDir(null), "Assignment_" + System.currentTimeMillis() + ".pdf");
            try {
                writePdf(editText.getText().toString(), file);
                setResult(RESULT_OK, new Intent().putExtra("PDFUrl", file.getAbsolutePath()));
                finish();
            } catch (IOException e) {
                Utils.showSnackBar(editText, getString(R.string.msg_pdf_failed));
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(buttonDone);
        setContentView(layout);
    }

    /**
     * Lays the text out line by line, wrapping at the page width, and writes it as a PDF 1.4 file:
     * catalog, pages, the standard Helvetica font, one content stream per A4 page, the xref table
     * and the trailer. Characters outside Latin-1 are written as "?".
     */
    private void writePdf(String text, File file) throws IOException {
        Paint paint = new Paint();
        paint.setTextSize(12);
        List<String> lines = new ArrayList<>();
        // The -1 limit keeps trailing empty parts, so "a\n\nb" gives three paragraphs with a blank
        // middle one, and a trailing newline adds a blank last line.
        for (String paragraph : text.split("\n", -1)) {
            // The do-while still adds one empty line for an empty paragraph: breakText returns 0,
            // the max raises it to 1, and the min clamps it back to 0. The max also forces
            // progress when not even one character fits.
            do {
                int count = Math.max(1, paint.breakText(paragraph, true, PAGE_WIDTH - 2 * MARGIN, null));
                lines.add(paragraph.substring(0, Math.min(count, paragraph.length())));
                paragraph = paragraph.substring(Math.min(count, paragraph.length()));
            } while (!paragraph.isEmpty());
        }
        // (842 - 80) / 18 gives 42 lines per page; the page count rounds up, so 43 lines take two
        // pages.
        int linesPerPage = (PAGE_HEIGHT - 2 * MARGIN) / LINE_HEIGHT;
        int pageCount = (lines.size() + linesPerPage - 1) / linesPerPage;
        // Objects 1 to 3 are the catalog, the page tree and the font; page n is 2n + 2, its content 2n + 3.
        StringBuilder kids = new StringBuilder();
        // Page 1 is object 4 and page 2 is object 6, matching the numbering that the loop below
        // produces.
        for (int number = 1; number <= pageCount; number++)
            kids.append(2 * number + 2).append(" 0 R ");
        List<byte[]> objects = new ArrayList<>();
        objects.add(latin("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(latin("<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>"));
        objects.add(latin("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        for (int first = 0; first < lines.size(); first += linesPerPage) {
            // Text starts at x 40, y 802 with an 18-point leading; each T* moves down one leading
            // first, so the first baseline sits at 784.
            StringBuilder content = new StringBuilder("BT /F1 12 Tf " + LINE_HEIGHT + " TL " + MARGIN + " " + (PAGE_HEIGHT - MARGIN) + " Td\n");
            // Backslashes are escaped before parentheses so the backslashes added for parentheses
            // are not doubled, and carriage returns are dropped.
            for (int i = first; i < Math.min(lines.size(), first + linesPerPage); i++)
                content.append("T* (").append(lines.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace("\r", "")).append(") Tj\n");
            byte[] stream = latin(content.append("ET").toString());
            // Here objects.size() is the count already added, so this page becomes object size + 1
            // and its content size + 2; for the first page that is 4 and 5.
            objects.add(latin("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (objects.size() + 2) + " 0 R >>"));
            ByteArrayOutputStream streamObject = new ByteArrayOutputStream();
            // Length counts the encoded stream bytes, which is why the content is encoded before
            // this dictionary is written.
            streamObject.write(latin("<< /Length " + stream.length + " >>\nstream\n"));
            streamObject.write(stream);
            streamObject.write(latin("\nendstream"));
            objects.add(streamObject.toByteArray());
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(latin("%PDF-1.4\n"));
        // Entry 0 is the fixed free entry, so the table lists one more entry than there are
        // objects; each entry is exactly 20 bytes, as the format requires.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the object header is written, so it points at the "n 0
            // obj" line.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.size()));
            pdf.write(latin((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(latin("\nendobj\n"));
        }
        // startxref must give the byte offset of the xref keyword itself.
        int xrefOffset = pdf.size();
        pdf.write(latin(xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            pdf.writeTo(out);
        }
    }

    private static byte[] latin(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
