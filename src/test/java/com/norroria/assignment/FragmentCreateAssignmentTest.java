/*
 * Tests the Create Assignment screen as a faculty user reaches it from the home toolbar menu,
 * checking both what the screen shows and what the server stores. Each test starts with open(),
 * which records how many seeded assignments exist, signs in, opens home and picks the menu item.
 * Helpers type into fields, click and settle, fill the required title, description and date, and
 * drive the attachment choices (PDF picker, PDF writer, camera, gallery) by taking the activity
 * request the screen starts and feeding back a result. Assertions read the newest entry in the
 * server's assignments array and the bytes in its uploads map, or the snackbar and toast texts the
 * screen shows.
 */
package com.norroria.assignment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norroria.AppTestBase;
import com.norroria.R;
import com.norroria.view.activity.ActivityCreatePDF;
import com.norroria.view.fragments.assignment.FragmentCreateAssignment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import droidninja.filepicker.FilePickerActivity;

public class FragmentCreateAssignmentTest extends AppTestBase {

    private static final int FACULTY = 2; // Ravi Shah, faculty of an institute (relation 201, academy 7)
    /**
     * Recorded in open() before anything is published; tests that expect a refused publish compare
     * the array size against it.
     */
    private int mSeeded; // assignments already in the seed (explore shows them)

    /** The faculty opens Create Assignment from the home menu; the first class and subject load with their worksheets. */
    private void open() {
        mSeeded = server.store.array("assignments").size();
        loginAs(FACULTY);
        startHome();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        // Fails early if the signed-in user is not offered the create action, which would make the
        // rest of the test meaningless.
        assertTrue(menu.findItem(R.id.action_create_assignment).isVisible());
        menu.performIdentifierAction(R.id.action_create_assignment, 0);
        settle();
    }

    private Fragment screen() {
        // The fragment in the container at this moment; after a successful publish it is no longer
        // FragmentCreateAssignment.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends View> T view(int id) {
        // requireView throws if the current fragment has no view, so these helpers only work while
        // a fragment is on screen.
        return screen().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Sets the text without settling, because typing alone starts no request here.
     */
    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void fill() {
        type(R.id.edittextTitle, "Fractions homework");
        type(R.id.edittextDescription, "Solve page 12");
        // Clicking the date field opens a DatePickerDialog, which is taken as the latest dialog.
        click(R.id.textSubmissionDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 2 means March: the field then shows 5-3
        // (day-month) and the server receives 3/5 (month/day), as the first test checks.
        picker.updateDate(2031, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The camera and storage permissions the upload dialog asks for. */
    private void grantPermissions() {
        // Granted on the application shadow so the upload dialog's permission checks pass without
        // a prompt.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String uploadLabel() {
        return ((TextView) view(R.id.textviewUploadFile)).getText().toString();
    }

    /** Upload label, the dialog's row, and the request that row started. */
    private Intent chooseUpload(int row) {
        click(R.id.textviewUploadFile);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // The screen's request is read from the home activity because fragments start activities
        // through their host.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Chooses a PDF the way a user does: upload label, the dialog's "Choose PDF", then the picker. */
    private void pickPdf() throws Exception {
        grantPermissions();
        // A file whose content is only the PDF header is enough for the picker to list it and for
        // the upload to carry it.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "notes.pdf"))) {
            out.write("%PDF-1.4".getBytes());
        }
        Intent request = chooseUpload(R.id.textview_choose_doc);
        Activity picker = Robolectric.buildActivity(FilePickerActivity.class, request).setup().get();
        // The picker's content root: child 0 is the file list and child 1 the confirm button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(0);
        // Position 0 assumes notes.pdf is the first entry the picker lists.
        list.performItemClick(null, 0, 0);
        layout.getChildAt(1).performClick();
        // The picker's own result intent is passed back to home, as the system would after the
        // picker finished.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
    }

    private String snackbar() {
        TextView text = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar was shown, so assertEquals reports the missing message clearly.
        return text == null ? null : text.getText().toString();
    }

    private JsonObject stored() {
        JsonArray assignments = server.store.array("assignments");
        // The newest assignment is the last array element; null on an empty array.
        return assignments.size() == 0 ? null : assignments.get(assignments.size() - 1).getAsJsonObject();
    }

    @Test
    public void facultyPublishesAWorksheetAssignmentForChosenStudents() {
        open();
        assertEquals("Std 8 - A", ((Spinner) view(R.id.spnClasses)).getSelectedItem().toString());
        assertEquals(View.VISIBLE, view(R.id.textStudent).getVisibility());
        click(R.id.textStudent);
        Intent students = shadowOf(home).getNextStartedActivity();
        // Stands for the student chooser returning ids 101 and 103, which the server later stores
        // as [101,103].
        shadowOf(home).receiveResult(students, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("StudentId", new ArrayList<>(Arrays.asList(101, 103))));
        fill();
        assertEquals("5-3-2031", ((TextView) view(R.id.textSubmissionDate)).getText().toString());
        click(R.id.radioButtonWorksheet);
        click(R.id.buttonPublish);

        assertEquals("Assignment \"Fractions homework\" is published", ShadowToast.getTextOfLatestToast());
        // A successful publish leaves the create screen, unlike the refused one in
        // aRefusedPublishShowsTheServerMessageAndKeepsTheScreen.
        assertFalse(screen() instanceof FragmentCreateAssignment);
        JsonObject assignment = stored();
        assertEquals("Fractions homework", assignment.get("title").getAsString());
        assertEquals("Solve page 12", assignment.get("note").getAsString());
        assertEquals("3/5/2031", assignment.get("date").getAsString());
        assertEquals("Mathematics", assignment.get("subjectName").getAsString());
        assertEquals(201, assignment.get("relationId").getAsInt());
        assertEquals(1, assignment.get("worksheet").getAsInt());
        assertEquals("[101,103]", assignment.get("students").toString());
        // An empty attachment string is what a worksheet assignment with no file sends.
        assertEquals("", assignment.get("attachment").getAsString());
    }

    @Test
    public void eachSubjectAndClassOffersOnlyItsOwnWorksheetsAndQuizzes() {
        open();
        ((Spinner) view(R.id.spnSubject)).setSelection(1);
        settle();
        assertEquals("[Plant cells worksheet]", items(R.id.spinnerWorksheet));
        ((Spinner) view(R.id.spnClasses)).setSelection(1);
        settle();
        assertEquals("[Tenses quiz]", items(R.id.spinnerContest));
    }

    private String items(int spinner) {
        // Returns the items in adapter order as a bracketed list, for example [Tenses quiz].
        SpinnerAdapter adapter = ((Spinner) view(spinner)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i).toString());
        return items.toString();
    }

    @Test
    public void createPdfPublishesAPdfOfTheTypedLines() {
        open();
        fill();
        click(R.id.radioButtonChooseFile);
        grantPermissions();
        Intent request = chooseUpload(R.id.textview_create_pdf);
        ActivityCreatePDF writer = Robolectric.buildActivity(ActivityCreatePDF.class, request).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) writer.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) layout.getChildAt(0)).setText("Solve (a) and (b)\nShow your work");
        layout.getChildAt(1).performClick();
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(writer).getResultIntent());
        settle();
        click(R.id.buttonPublish);

        // ISO-8859-1 maps each byte to one char, so the binary PDF bytes survive the conversion to
        // String unchanged.
        String pdf = new String(server.store.uploads.get(stored().get("attachment").getAsString()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4"));
        // In a PDF content stream, parentheses inside a string are escaped with a backslash and T*
        // moves to the next line, so each typed line becomes one escaped Tj string.
        assertTrue(pdf.contains("T* (Solve \\(a\\) and \\(b\\)) Tj\nT* (Show your work) Tj"));
    }

    @Test
    public void publishNamesTheFirstMissingFieldAndSendsNothing() {
        open();
        // Publishing with nothing filled in reports the title first; each later click checks that
        // the next missing field is named in turn.
        click(R.id.buttonPublish);
        assertEquals("Please enter the title", snackbar());
        type(R.id.edittextTitle, "Fractions homework");
        click(R.id.buttonPublish);
        assertEquals("Please enter the description", snackbar());
        type(R.id.edittextDescription, "Solve page 12");
        click(R.id.buttonPublish);
        assertEquals("Please select the submission date", snackbar());
        // None of the three refused clicks reached the store.
        assertEquals(mSeeded, server.store.array("assignments").size());
    }

    @Test
    public void aFacultyWithoutClassesHearsSoAndIsAskedForAClass() {
        // JsonObject.add replaces the seeded member, so this faculty has no classes when the
        // screen loads.
        server.store.data.add("assignmentClasses", new JsonArray());
        open();
        // The empty class list is reported as soon as the screen opens, before any publish.
        assertEquals("No class is assigned to you", snackbar());
        fill();
        click(R.id.buttonPublish);
        assertEquals("Please select a class", snackbar());
    }

    @Test
    public void chooseFileSendsThePickedPdfAndNoWorksheetOrQuiz() throws Exception {
        open();
        fill();
        click(R.id.radioButtonChooseFile);
        pickPdf();
        // The label takes the picked file's name.
        assertEquals("notes.pdf", uploadLabel());
        click(R.id.buttonPublish);
        JsonObject assignment = stored();
        assertEquals("notes.pdf", assignment.get("attachment").getAsString());
        // Choosing a file sends zero for both the worksheet and quiz flags.
        assertEquals(0, assignment.get("worksheet").getAsInt());
        assertEquals(0, assignment.get("quiz").getAsInt());
    }

    @Test
    public void contestSendsTheQuizAndDropsAFilePickedBefore() throws Exception {
        open();
        fill();
        click(R.id.radioButtonChooseFile);
        pickPdf();
        // Switching to a quiz after a PDF was picked clears the attachment, which is sent empty.
        click(R.id.radioButtonContest);
        click(R.id.buttonPublish);
        JsonObject assignment = stored();
        assertEquals(1, assignment.get("quiz").getAsInt());
        assertEquals(0, assignment.get("worksheet").getAsInt());
        assertEquals("", assignment.get("attachment").getAsString());
    }

    @Test
    public void gradableNeedsMarks() {
        open();
        fill();
        click(R.id.radioButtonWorksheet);
        // Ticking gradable makes marks required; the first publish below is refused and stores
        // nothing.
        click(R.id.checkboxGradable);
        click(R.id.buttonPublish);
        assertEquals("Please enter the marks", snackbar());
        assertEquals(mSeeded, server.store.array("assignments").size());
        type(R.id.edittextMarks, "20");
        click(R.id.buttonPublish);
        assertEquals(1, stored().get("isGradable").getAsInt());
        assertEquals(20, stored().get("marks").getAsInt());
    }

    @Test
    public void aRefusedPublishShowsTheServerMessageAndKeepsTheScreen() {
        open();
        fill();
        click(R.id.radioButtonWorksheet);
        // Emptied after the screen loaded its classes, so the screen still has a class selected
        // while the server no longer accepts it.
        server.store.data.add("assignmentClasses", new JsonArray()); // the class was withdrawn meanwhile
        click(R.id.buttonPublish);
        assertEquals("Please select a class of your academy", snackbar());
        // A refused publish keeps the create screen open with the server's message, unlike a
        // successful one.
        assertTrue(screen() instanceof FragmentCreateAssignment);
        assertEquals(mSeeded, server.store.array("assignments").size());
    }

    /** The camera writes what it took into the file of the MediaStore entry the screen gave it. */
    private void shoot(byte[] picture) throws Exception {
        Intent request = chooseUpload(R.id.textview_camera);
        // The MediaStore entry named by EXTRA_OUTPUT gives the file path the screen expects the
        // photo at.
        Cursor entry = home.getContentResolver().query(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        entry.moveToFirst();
        File file = new File(entry.getString(0));
        entry.close();
        // The parent folder may not exist yet in the test file system, so it is created before
        // writing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // The result intent is empty because the camera's output is the file written above, not
        // data in the intent.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent());
        settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraAttachesTheScaledPhotoButNotOneItCannotRead() throws Exception {
        // Public folders such as DCIM lie under the external storage root, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        open();
        fill();
        click(R.id.radioButtonChooseFile);
        grantPermissions();
        // Delivered before any camera request was made; the test proceeds only if the screen
        // accepts a result with no photo behind it without throwing.
        screen().onActivityResult(100, Activity.RESULT_OK, new Intent()); // a screen recreated while the camera was open
        shoot("not a picture".getBytes());
        // The unreadable bytes leave the label at its default, so nothing is attached.
        assertEquals("Tap to upload a file", uploadLabel());
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 1440 px wide JPEG, which the server later receives 720 px wide.
        Bitmap.createBitmap(1440, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        shoot(photo.toByteArray());
        assertTrue(uploadLabel().endsWith(".jpg"));
        click(R.id.buttonPublish);
        byte[] sent = server.store.uploads.get(stored().get("attachment").getAsString());
        // Decoding the uploaded bytes checks the scaled width: 1440 in, 720 out.
        assertEquals(720, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void galleryAttachesACopyOfThePictureOnlyWhenItCouldBeCopied() throws Exception {
        open();
        fill();
        click(R.id.radioButtonChooseFile);
        grantPermissions();
        byte[] bytes = "a picture of the board".getBytes();
        File picture = new File(Environment.getExternalStorageDirectory(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        Intent pick = new Intent().setData(Uri.fromFile(picture));
        // A gallery result delivered without a prior request, as for a recreated screen; only the
        // later chooser results are asserted on.
        screen().onActivityResult(101, Activity.RESULT_OK, pick); // a screen recreated while the gallery was open
        Intent gone = new Intent().setData(Uri.fromFile(new File(picture.getParent(), "gone.jpg")));
        // A URI for a file that does not exist, so no copy can be made and the label stays at its
        // default.
        shadowOf(home).receiveResult(chooseUpload(R.id.textview_choose_file), Activity.RESULT_OK, gone);
        settle();
        assertEquals("Tap to upload a file", uploadLabel());
        shadowOf(home).receiveResult(chooseUpload(R.id.textview_choose_file), Activity.RESULT_OK, pick);
        settle();
        click(R.id.buttonPublish);
        // The uploaded bytes match the original picture byte for byte.
        assertArrayEquals(bytes, server.store.uploads.get(stored().get("attachment").getAsString()));
    }
}
