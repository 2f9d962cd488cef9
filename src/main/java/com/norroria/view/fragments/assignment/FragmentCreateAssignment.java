/*
 * Drives a form that creates an assignment and posts it to the server as a multipart request. On
 * creation it loads the user's classes. Picking a class fills the subject spinner, and picking a
 * subject fetches that subject's worksheets, quizzes and students. Attachments come from the
 * camera, the gallery, a PDF picker or a PDF-creation screen; each returns through
 * onActivityResult, which stores the file path in imageFilePath and shows the file name through
 * the view model. Publishing validates the view model, then hitApi sends the ids gathered from the
 * spinners together with either the attachment or a worksheet or quiz id.
 */
package com.norroria.view.fragments.assignment;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.util.IOUtils;
import com.norroria.R;
import com.norroria.application.MyApplication;
import com.norroria.base.BaseFragment;
import com.norroria.bean.BeanUserInfo;
import com.norroria.databinding.FragmentCreateAssignmentBinding;
import com.norroria.interfaces.AssignmentCreateResultCallBack;
import com.norroria.request.PojoRequestAssignmentClass;
import com.norroria.request.PojoRequestSubjectWorksheets;
import com.norroria.response.PojoAssignmentClass;
import com.norroria.response.PojoCreateAssignment;
import com.norroria.response.PojoSubjectWorksheets;
import com.norroria.roomdatabse.AppDatabase;
import com.norroria.roomdatabse.DatabaseInitializer;
import com.norroria.utils.NetworkUtils;
import com.norroria.utils.Utils;
import com.norroria.view.activity.ActivityCreatePDF;
import com.norroria.view.activity.ActivitySelectStudent;
import com.norroria.viewmodel.ViewModelAssignment;
import com.shagi.materialdatepicker.date.DatePickerFragmentDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCreateAssignment extends BaseFragment implements AssignmentCreateResultCallBack {

    /**
     * MediaStore uri the camera is told to write into. It is set in takePicture and read back when
     * the camera result (request code 100) arrives.
     */
    private Uri fileUri;
    /**
     * Absolute path of an images folder under the external storage root. The camera and gallery
     * helpers pass it as a child path when building their directories, and the camera helper also
     * uses it as the parent of its temp file.
     */
    private String imagePath = Environment.getExternalStorageDirectory() + File.separator + "Norroria" + File.separator + "images";
    private FragmentCreateAssignmentBinding binding;
    /**
     * Every id starts at 0 and is sent as "0" if it is never filled in. mStdId, mDivId and mMedId
     * come from the class spinner, and mSubId comes from the subject spinner. mAcaId and mRelId
     * are read from preferences, and userId from the local database.
     */
    private int userId = 0, mDivId = 0, mStdId = 0, mSubId = 0, mMedId = 0, mRelId = 0, mAcaId = 0;
    private String userRole = "";
    /**
     * Target file for the copy of a gallery pick. takeByGallery sets it just before opening the
     * picker, and request code 101 writes into it.
     */
    private File mFileTempMedia;
    private static final String TEMP_PHOTO_FILE_COVER = "temp_photo_cover.jpg";
    /**
     * Request codes for the student screen and the PDF picker. The camera (100), the gallery (101)
     * and PDF creation (8426) use literal codes instead.
     */
    private static final int REQUEST_CODE_STUDENT = 8889;
    private static final int REQUEST_CODE_DOC = 8819;

    /**
     * Filled from the subject reply. The worksheet spinner's selected position indexes straight
     * into this list, so the list must hold exactly what the spinner's adapter shows.
     */
    private final List<PojoSubjectWorksheets.Worksheets> worksheetsList = new ArrayList<>();
    private final List<PojoSubjectWorksheets.Quiz> quizList = new ArrayList<>();
    /**
     * Ids returned by the student selection screen. They are passed back into that screen so it
     * can show the current choice, and they are sent as text in the create request.
     */
    private ArrayList<Integer> selectedStudentIdList = new ArrayList<>();
    private List<PojoSubjectWorksheets.Students> studentsList = new ArrayList<>();
    /**
     * Last list of picked PDF paths. It is handed to the file picker as its preselection, so
     * reopening the picker shows the earlier choice.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    private SharedPreferences mPreferences;

    /**
     * Backs the class spinner. Its positions map to the standard, division and medium ids and to
     * that class's subjects.
     */
    private final List<PojoAssignmentClass.PojoClassResponse> classResponseList = new ArrayList<>();
    private final List<PojoAssignmentClass.PojoClassResponse.PojoSubjectResponse> subjectResponseList = new ArrayList<>();

    private ViewModelAssignment mViewModelAssignment;
    /**
     * Path of the current attachment. Whichever picker returns last overwrites it. It is only
     * uploaded when the choose-file radio button is checked.
     */
    private String imageFilePath = "";
    /**
     * Due date in month/day/year form, as sent to the server. It stays empty until a date is
     * picked.
     */
    private String mSelectedDate = "";


    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_assignment, container, false);

        // The view model holds the observable fields the layout binds to. It also gives access to
        // the application's Retrofit interface used by every request here.
        mViewModelAssignment = new ViewModelAssignment(new LinearLayoutManager(activityMain, LinearLayoutManager.VERTICAL, false), activityMain);

        BeanUserInfo beanUserInfo = DatabaseInitializer.getUserInfo(AppDatabase.getAppDatabase(activityMain));
        if (beanUserInfo != null) {
            userId = beanUserInfo.getUserId();
        }

        // The academics id, role and relation id must be read here before the class request below,
        // because that request is built from them.
        if (activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE) != null) {
            mPreferences = activityMain.getSharedPreferences("prefApplication", Context.MODE_PRIVATE);
            mAcaId = mPreferences.getInt("prefUserAcademicesId", 0);
            userRole = mPreferences.getString("prefUserRole", "");
            mRelId = mPreferences.getInt("prefRelationId", 0);
        }

        binding.setAssCreate(mViewModelAssignment);
        binding.setAssCreateClickListener(this);
        // Default label for the upload field, shown until a picker result replaces it with a file
        // name.
        mViewModelAssignment.observerUploadFile.set(activityMain.getResources().getString(R.string.text_upload_file));

        // Unchecking clears the marks field, so hitApi falls back to sending "0" marks.
        binding.checkboxGradable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.constraintMarks.setVisibility(View.VISIBLE);
            } else {
                binding.edittextMarks.setText("");
                binding.constraintMarks.setVisibility(View.GONE);
            }
        });

        // Switches between three attachment modes: a worksheet spinner, a file upload, or a
        // contest spinner. In contest mode the gradable controls are hidden. hitApi later reads
        // which radio button is checked to decide what to send.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radioButtonWorksheet:
                    binding.textviewUploadFile.setVisibility(View.GONE);
                    binding.spinnerWorksheet.setVisibility(View.VISIBLE);
                    binding.spinnerContest.setVisibility(View.GONE);
                    binding.textviewIsGradable.setVisibility(View.VISIBLE);
                    binding.checkboxGradable.setVisibility(View.VISIBLE);
                    break;
                case R.id.radioButtonChooseFile:
                    binding.textviewUploadFile.setVisibility(View.VISIBLE);
                    binding.spinnerWorksheet.setVisibility(View.GONE);
                    binding.spinnerContest.setVisibility(View.GONE);
                    binding.textviewIsGradable.setVisibility(View.VISIBLE);
                    binding.checkboxGradable.setVisibility(View.VISIBLE);
                    break;
                case R.id.radioButtonContest:
                    binding.textviewUploadFile.setVisibility(View.GONE);
                    binding.spinnerWorksheet.setVisibility(View.GONE);
                    binding.spinnerContest.setVisibility(View.VISIBLE);
                    binding.textviewIsGradable.setVisibility(View.GONE);
                    binding.checkboxGradable.setVisibility(View.GONE);
                    break;
            }
        });

        // Opens the student picker with the subject's students and the ids already chosen. Its
        // result comes back under REQUEST_CODE_STUDENT.
        binding.textStudent.setOnClickListener(v -> {
            Intent intent = new Intent(activityMain, ActivitySelectStudent.class);
            intent.putExtra("StudentName", (Serializable) studentsList);
            intent.putExtra("StudentId", selectedStudentIdList);
            startActivityForResult(intent, REQUEST_CODE_STUDENT);
        });

        // Starts the class → subject → worksheet loading chain. Its spinner callbacks fill in the
        // standard, division, medium and subject ids used at publish time.
        getRetrofitCallAssignmentClass();

        Utils.setFirebaseAnalyticsName(activityMain, "Assignment Create");

        return binding.getRoot();
    }

    @Override
    public void onSubmissionDateClicked() {
        showDatePickerDialog();
    }

    @Override
    public void onPublishClicked() {
        retrofitCallHomeworkPost();
    }

    @Override
    public void onUploadFileClicked() {
        // The attachment dialog opens only when checkAndRequestPermissions reports the permissions
        // are held. Otherwise a snackbar message is shown instead.
        if (checkAndRequestPermissions())
            newImageOption();
        else
            mViewModelAssignment.observerSnackBarString.set(getResources().getString(R.string.permission_message));

    }

    private void showDatePickerDialog() {

        // The picker's month is zero-based, hence the +1. For example, day 5 of the third month
        // arrives as monthOfYear 2 and becomes 3, giving mSelectedDate "3/5/" plus the year and
        // the label "5-3-" plus the year.
        DatePickerFragmentDialog datePickerFragmentDialog = DatePickerFragmentDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            monthOfYear = monthOfYear + 1;
            mSelectedDate = monthOfYear + "/" + dayOfMonth + "/" + year;
            mViewModelAssignment.observerCreateSubmissionDate.set(dayOfMonth + "-" + monthOfYear + "-" + year);
        });

        // Today is the earliest selectable day, so a due date in the past can't be chosen.
        datePickerFragmentDialog.setMinDate(Calendar.getInstance());
        datePickerFragmentDialog.setAccentColor(Color.parseColor("#f40168d8"));
        datePickerFragmentDialog.show(activityMain.getSupportFragmentManager(), "tag");
    }

    private void newImageOption() {

        // Offers four attachment sources. Each handler dismisses the dialog, then starts its own
        // flow. Back cancels the dialog, but a touch outside it does not.
        final AppCompatDialog dialog = new AppCompatDialog(activityMain, R.style.appCompatDialog);
        dialog.setContentView(R.layout.dialog_upload_attechment);
        dialog.setTitle(getString(R.string.text_select));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.findViewById(R.id.textview_dialog_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.textview_camera).setOnClickListener(v -> {
            dialog.dismiss();
            takePicture();
        });
        dialog.findViewById(R.id.textview_choose_file).setOnClickListener(v -> {
            dialog.dismiss();
            takeByGallery();
        });
        dialog.findViewById(R.id.textview_create_pdf).setOnClickListener(v -> {
            dialog.dismiss();
            // The PDF-creation screen returns the created file's path under the "PDFUrl" extra,
            // which is handled as request code 8426.
            startActivityForResult(new Intent(activityMain, ActivityCreatePDF.class), 8426);
        });
        dialog.findViewById(R.id.textview_choose_doc).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.textview_choose_doc).setOnClickListener(v -> {

            String[] extensions = new String[]{".pdf"};

            // Limits the picker to one .pdf file and preselects docPaths. The result returns under
            // REQUEST_CODE_DOC.
            FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(docPaths)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setActivityTitle("Please select file")
                    .addFileSupport("PDF", extensions, R.mipmap.ic_pdf_blue)
                    .enableDocSupport(true)
                    .enableSelectAll(true)
                    .sortDocumentsBy(SortingTypes.name)
                    .withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .pickFile(this, REQUEST_CODE_DOC);
            dialog.dismiss();
        });
        // From Android 11 on, the dialog also shows a note and a button that opens the system
        // screen for all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.findViewById(R.id.txt_note).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_permission).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_permission).setOnClickListener(view -> startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)));
        }

        if (!dialog.isShowing())
            dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch stores the chosen file's path in imageFilePath and its name in
        // observerUploadFile. The student branch stores the selected ids instead.
        switch (requestCode) {
            case 8426:
                if (resultCode == RESULT_OK) {
                    imageFilePath = data.getStringExtra("PDFUrl"); // file path of pdf.
                    // The name is the text after the last slash; for example, "/x/y/report.pdf"
                    // gives "report.pdf". A path with no slash gives lastIndexOf -1, so the whole
                    // string is kept.
                    String fileName = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
                    mViewModelAssignment.observerUploadFile.set(fileName);
                }
                break;
            case 100:
                // fileUri holds the MediaStore uri set in takePicture. If the fragment was
                // recreated while the camera was open, or insert gave no uri, it is null and the
                // result is ignored.
                if (resultCode == RESULT_OK && fileUri != null) {
                    // fileUri is a plain content uri from MediaStore. getAbsolutePath therefore
                    // resolves it through the provider's data column to a file path.
                    filePath = getAbsolutePath(activityMain, fileUri);
                    Bitmap bitmap = Utils.getScaledBitmapLessThan720Width(filePath);
                    // A picture that can't be read is neither rewritten nor attached.
                    if (bitmap == null) break;

                    try {
                        ExifInterface exif = new ExifInterface(filePath);

                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Log.d("EXIF", "Exif: " + orientation);
                        Matrix matrix = new Matrix();
                        // The EXIF rotations of 90, 180 and 270 degrees are applied to the bitmap.
                        // Any other value leaves the matrix as identity, so the bitmap is copied
                        // unrotated.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            matrix.postRotate(90);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            matrix.postRotate(180);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            matrix.postRotate(270);
                        }
                        // Any exception here is swallowed. In that case the unrotated bitmap is
                        // what gets written.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
                    } catch (Exception e) {
                    }
                    // The rotated bitmap is written back over the camera's own file as a
                    // full-quality JPEG. The returned path is that same file's absolute path.
                    filePath = persistImage(bitmap, filePath);
                    if (bitmap != null) bitmap.recycle();

                    // The path is only accepted if the file is on disk, so a failed capture leaves
                    // the earlier attachment in place.
                    File file = new File(filePath);
                    if (file.exists()) {
                        Log.e("assignment create", filePath);
                        imageFilePath = filePath;
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        mViewModelAssignment.observerUploadFile.set(fileName);
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // The resolved path itself is not used further. It only has to be non-null for
                    // the picked image to be copied into mFileTempMedia.
                    filePath = getAbsolutePath(activityMain, data.getData());
                    if (filePath != null && mFileTempMedia != null) {
                        try {
                            InputStream in = activityMain.getContentResolver().openInputStream(data.getData());
                            // mFileTempMedia was chosen in takeByGallery just before the picker
                            // opened. The copy and the path shown to the user both depend on it.
                            FileOutputStream out = new FileOutputStream(mFileTempMedia);
                            IOUtils.copyStream(in, out);
                            out.close();
                            in.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }

                        // The temp file path is reported only when the copy above succeeded.
                        if (mFileTempMedia != null) {
                            imageFilePath = mFileTempMedia.getAbsolutePath();
                            String fileName = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
                            mViewModelAssignment.observerUploadFile.set(fileName);
                        }
                    }
                }
                break;
            case REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK) {
                    // The old list is replaced, not appended to. With a picker limit of one file,
                    // the first entry is the attachment. requireNonNull throws if the
                    // SELECTED_DOCS extra is absent.
                    docPaths = new ArrayList<>();
                    docPaths.addAll(Objects.requireNonNull(data.getStringArrayListExtra("SELECTED_DOCS")));
                    if (docPaths.size() > 0) {
                        imageFilePath = docPaths.get(0);
                        String fileName = imageFilePath.substring(imageFilePath.lastIndexOf("/") + 1);
                        mViewModelAssignment.observerUploadFile.set(fileName);
                    }
                }
                break;
            case REQUEST_CODE_STUDENT:
                if (resultCode == RESULT_OK) {
                    // Shows a count such as "3 Student Selected". An empty list shows "0 Student
                    // Selected".
                    selectedStudentIdList = data.getIntegerArrayListExtra("StudentId");
                    if (selectedStudentIdList.size() > 0)
                        binding.textStudent.setText(String.format("%s Student Selected", selectedStudentIdList.size()));
                    else
                        binding.textStudent.setText(String.format("%s Student Selected", 0));

                    Log.e("StudentId", String.valueOf(data.getIntegerArrayListExtra("StudentId").size()));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 200 is handled here, and only the first grant result is checked before
        // the confirmation message is shown.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mViewModelAssignment.observerSnackBarString.set(getResources().getString(R.string.permission_granted));
        }
    }

    private void retrofitCallHomeworkPost() {

        // validateAssignment must pass first. Marks are validated only when the assignment is
        // gradable, because unchecking the box clears them.
        if (mViewModelAssignment.validateAssignment())
            if (binding.checkboxGradable.isChecked()) {
                if (mViewModelAssignment.validateMarks()) hitApi();
            } else hitApi();

    }

    private void hitApi() {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            mViewModelAssignment.observerProgressBar.set(true);
            // Every scalar field is sent as a form-encoded text part. Ids never filled in go as
            // "0", and an unpicked date goes as an empty string.
            RequestBody reqAcademicsId = RequestBody.create(String.valueOf(mAcaId), MultipartBody.FORM);
            RequestBody reqRelationId = RequestBody.create(String.valueOf(mRelId), MultipartBody.FORM);
            RequestBody reqStandardId = RequestBody.create(String.valueOf(mStdId), MultipartBody.FORM);
            RequestBody reqDivisionId = RequestBody.create(String.valueOf(mDivId), MultipartBody.FORM);
            RequestBody reqMediumId = RequestBody.create(String.valueOf(mMedId), MultipartBody.FORM);
            RequestBody reqSubjectId = RequestBody.create(String.valueOf(mSubId), MultipartBody.FORM);
            RequestBody reqHomeworkType = RequestBody.create("homework", MultipartBody.FORM);
            RequestBody reqDate = RequestBody.create(mSelectedDate, MultipartBody.FORM);
            RequestBody reqTitle = RequestBody.create(Objects.requireNonNull(mViewModelAssignment.observerTitle.get()).trim(), MultipartBody.FORM);
            RequestBody reqNote = RequestBody.create(Objects.requireNonNull(mViewModelAssignment.observerDescption.get()).trim(), MultipartBody.FORM);
            RequestBody reqIsGradable = RequestBody.create(binding.checkboxGradable.isChecked() ? "1" : "0", MultipartBody.FORM);
            // Blank marks are sent as "0". Gradability is sent separately as "1" or "0".
            RequestBody reqMarks = RequestBody.create(!TextUtils.isEmpty(binding.edittextMarks.getText().toString().trim()) ? binding.edittextMarks.getText().toString().trim() : "0", MultipartBody.FORM);
            // The id list is sent as its Java text form; for example, ids 3 and 7 become "[3, 7]",
            // and no selection becomes "[]".
            RequestBody reqStudentIds = RequestBody.create(String.valueOf(selectedStudentIdList), MultipartBody.FORM);

            // A file is attached only in choose-file mode with a non-empty path. In that case the
            // worksheet and quiz ids are forced to "0".
            if (imageFilePath != null && !imageFilePath.isEmpty() && binding.radioButtonChooseFile.isChecked()) {
                MediaType mediaType = MediaType.parse("multipart/form-data");
                File file = new File(imageFilePath);
                RequestBody filePart = RequestBody.create(file, mediaType);
                // The file goes in the part named "attachmentFile" under its own file name. It is
                // read from disk when the request is written, not here.
                MultipartBody.Part attachment = MultipartBody.Part.createFormData("attachmentFile", file.getName(), filePart);

                RequestBody reqWorkSheet = RequestBody.create("0", MultipartBody.FORM);
                RequestBody reqQuiz = RequestBody.create("0", MultipartBody.FORM);
                RequestBody reqQuestionPaperId = RequestBody.create(String.valueOf(0), MultipartBody.FORM);

                RequestBody reqIsPrintRequired = RequestBody.create(String.valueOf(0), MultipartBody.FORM);
                RequestBody reqSmId = RequestBody.create(String.valueOf(0), MultipartBody.FORM);

                mViewModelAssignment.mApplication.getRetroFitInterface().postCreateAssignment(reqAcademicsId,
                        attachment, reqStandardId, reqDivisionId, reqMediumId,
                        reqHomeworkType, reqDate, reqRelationId, reqSubjectId, reqTitle, reqNote, reqIsGradable, reqMarks, reqWorkSheet, reqQuiz, reqStudentIds, reqQuestionPaperId,reqIsPrintRequired,reqSmId).enqueue(mCallbackHomeworkPost);
            } else {
                // In worksheet mode, the spinner's selected position picks the id from
                // worksheetsList; for example, position 1 sends worksheetsList.get(1)'s id. In any
                // other case, or with an empty list, "0" is sent. The quiz id below follows the
                // same rule for contest mode.
                RequestBody reqWorkSheet = worksheetsList.size() > 0 && binding.radioButtonWorksheet.isChecked() ? RequestBody.create(String.valueOf(worksheetsList.get(binding.spinnerWorksheet.getSelectedItemPosition()).getWorksheetId()), MultipartBody.FORM) : RequestBody.create("0", MultipartBody.FORM);
                RequestBody reqQuiz = quizList.size() > 0 && binding.radioButtonContest.isChecked() ? RequestBody.create(String.valueOf(quizList.get(binding.spinnerContest.getSelectedItemPosition()).getQuizId()), MultipartBody.FORM) : RequestBody.create("0", MultipartBody.FORM);

                RequestBody reqQuestionPaperId = RequestBody.create(String.valueOf(0), MultipartBody.FORM);

                RequestBody reqIsPrintRequired = RequestBody.create(String.valueOf(0), MultipartBody.FORM);
                RequestBody reqSmId = RequestBody.create(String.valueOf(0), MultipartBody.FORM);
                // With no attachment the file part is passed as null. The server then gets only
                // the worksheet or quiz id, if either was chosen.
                mViewModelAssignment.mApplication.getRetroFitInterface().postCreateAssignment(reqAcademicsId,
                        null, reqStandardId, reqDivisionId, reqMediumId,
                        reqHomeworkType, reqDate, reqRelationId, reqSubjectId, reqTitle, reqNote, reqIsGradable, reqMarks, reqWorkSheet, reqQuiz, reqStudentIds, reqQuestionPaperId,reqIsPrintRequired,reqSmId).enqueue(mCallbackHomeworkPost);
            }
        } else {
            mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.internet_connection_msg));
        }
    }

    /**
     * Handles the publish reply. The progress bar is cleared on every path, and only a "Success"
     * status, compared without regard to case, closes the screen.
     */
    private final Callback<PojoCreateAssignment> mCallbackHomeworkPost = new Callback<PojoCreateAssignment>() {
        @Override
        public void onResponse(@NotNull Call<PojoCreateAssignment> call, Response<PojoCreateAssignment> response) {
            if (response.isSuccessful() && response.body() != null) {
                mViewModelAssignment.observerProgressBar.set(false);
                PojoCreateAssignment pojoCreateAssignment = response.body();
                if (pojoCreateAssignment.getStatus().equalsIgnoreCase("Success")) {
                    Utils.showToast(activityMain, pojoCreateAssignment.getMessage());
                    // Popping the back stack removes this fragment, returning to the previous
                    // screen after the toast.
                    activityMain.getSupportFragmentManager().popBackStackImmediate();
                } else {
                    mViewModelAssignment.observerSnackBarString.set(pojoCreateAssignment.getMessage());
                }
            } else {
                mViewModelAssignment.observerProgressBar.set(false);
                mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.msg_server));
            }
        }

        @Override
        public void onFailure(@NotNull Call<PojoCreateAssignment> call, @NotNull Throwable t) {
            mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.msg_server));
            mViewModelAssignment.observerProgressBar.set(false);
        }
    };

    private void retrofitCallSubjectWorksheets(int academicsId, int standardId, int subjectId) {
        // Asks for the worksheets, quizzes and students of the chosen academics, standard and
        // subject, on behalf of userId.
        PojoRequestSubjectWorksheets request = new PojoRequestSubjectWorksheets(academicsId, standardId, subjectId, userId);
        mViewModelAssignment.mApplication.getRetroFitInterface().postSubjectWorksheets(request).enqueue(new Callback<PojoSubjectWorksheets>() {
            @Override
            public void onResponse(@NotNull Call<PojoSubjectWorksheets> call, @NotNull Response<PojoSubjectWorksheets> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The student picker is shown only when the reply has students and the stored
                    // academics type is "Institute". Otherwise it is hidden and studentsList keeps
                    // its previous contents.
                    if (response.body().getStudents().size() > 0 & mPreferences.getString("prefUserAcademicesType", "").equalsIgnoreCase("Institute")) {
                        binding.textviewStudent.setVisibility(View.VISIBLE);
                        binding.textStudent.setVisibility(View.VISIBLE);
                        studentsList = response.body().getStudents();
                    } else {
                        binding.textviewStudent.setVisibility(View.GONE);
                        binding.textStudent.setVisibility(View.GONE);
                    }

                    // Each reply's worksheets and quizzes replace those of the earlier choice.
                    worksheetsList.clear();
                    quizList.clear();
                    // A subject without worksheets hides its radio button. The list is still
                    // cleared above, so a stale worksheet id can't be looked up.
                    if (response.body().getWorksheetsList().size() > 0) {
                        binding.radioButtonWorksheet.setVisibility(View.VISIBLE);
                        // The spinner shows this subject's worksheets, and the id lookup by
                        // position reads that same list.
                        worksheetsList.addAll(response.body().getWorksheetsList());
                        ArrayAdapter adapterWorksheets = new ArrayAdapter<>(activityMain, R.layout.simple_spinner_item, worksheetsList);
                        binding.spinnerWorksheet.setAdapter(adapterWorksheets);
                    } else {
                        binding.radioButtonWorksheet.setVisibility(View.GONE);
                    }

                    // The contest radio button is shown or hidden in the same way, based on
                    // whether the subject has quizzes.
                    if (response.body().getQuizList().size() > 0) {
                        binding.radioButtonContest.setVisibility(View.VISIBLE);
                        // The contest spinner and quiz id lookup share this list in the same way.
                        quizList.addAll(response.body().getQuizList());
                        ArrayAdapter adapterContest = new ArrayAdapter<>(activityMain, R.layout.simple_spinner_item, quizList);
                        binding.spinnerContest.setAdapter(adapterContest);
                    } else {
                        binding.radioButtonContest.setVisibility(View.GONE);
                    }

                } else {
                    mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.msg_server));
                }
            }

            @Override
            public void onFailure(@NotNull Call<PojoSubjectWorksheets> call, @NotNull Throwable t) {
                mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.msg_server));
            }
        });
    }

    /**
     * Prepares a DCIM folder, then asks MediaStore for a new image entry and starts the camera to
     * write into it. The result arrives as request code 100.
     */
    private void takePicture() {
        // imagePath is already an absolute path, so the resulting directory is decided by
        // java.io.File's rules for joining a parent with a child path.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), imagePath);
        // If the folder can't be created, the camera is not started at all.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Assignment create", "Oops! Failed to create directory");
                return;
            }
        }

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // mFileTempMedia is named from the current time in milliseconds, so each capture gets
            // a distinct name.
            mFileTempMedia = new File(imagePath, String.valueOf(System.currentTimeMillis()) + ".jpg");
        } else {
            mFileTempMedia = new File(activityMain.getFilesDir() + File.separator + "Roshetta/Temp", "TEMP_PHOTO.jpg");
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The timestamp, in yyyyMMdd_HHmmss form, names the file that the FileProvider uri refers
        // to.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
        fileUri = FileProvider.getUriForFile(activityMain, "com.norroria.perfect.provider", mediaFile);
        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // fileUri now holds the new MediaStore entry's uri. This is what the camera writes into
        // and what the result handler resolves back to a path.
        fileUri = activityMain.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, 100);
    }

    /**
     * Maps a uri to a file path. Document uris are handled by provider authority, other content
     * uris through their data column, and file uris directly. Any other uri yields null.
     */
    private String getAbsolutePath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // A document id such as "primary:DCIM/a.jpg" splits into type "primary" and
                // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg". Other storage
                // volumes fall through to null.
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a number and appended to the public
                // downloads uri. Long.valueOf throws if the id is not numeric.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // A media id such as "image:42" selects the images table and queries the row with
                // _id 42. A type other than image, video or audio leaves the uri null.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type))
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For the photos provider, the last path segment is returned in place of a resolved
            // file path.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        return null;
    }

    /**
     * Working path shared by the camera and gallery result branches. It is reassigned on every
     * result.
     */
    private String filePath = "";

    /**
     * Overwrites the file at the given path with a full-quality JPEG of the bitmap. A write
     * failure is only logged, and the path is returned either way.
     */
    private String persistImage(Bitmap bitmap, String name) {
        File filesDir = new File(name);
        try (OutputStream stream = new FileOutputStream(filesDir)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (Exception e) {
            Log.e(FragmentCreateAssignment.class.getSimpleName(), "Error writing bitmap", e);
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * Creates the Pictures folder and picks a temp file, then opens the image picker. The temp
     * file is the target for the copy made when request code 101 returns.
     */
    private void takeByGallery() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imagePath);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Assignment Create", "Oops! Failed to create directory");
                return;
            }
        }

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The temp name is the current milliseconds followed by TEMP_PHOTO_FILE_COVER, such as
            // "12345temp_photo_cover.jpg". Without mounted storage, the app's private files
            // directory is used instead.
            mFileTempMedia = new File(Environment.getExternalStorageDirectory(), String.valueOf(System.currentTimeMillis()) + TEMP_PHOTO_FILE_COVER
            );
        } else {
            mFileTempMedia = new File(activityMain.getFilesDir(), String.valueOf(System.currentTimeMillis()) + TEMP_PHOTO_FILE_COVER);
        }
        Intent photo = new Intent(Intent.ACTION_PICK);
        photo.setType("image/*");
        startActivityForResult(photo, 101);
    }

    /**
     * Each of these checks compares the uri's authority with one fixed provider authority.
     * getAbsolutePath uses them to choose how to decode a document id.
     */
    private boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the data column of the first row that matches. It returns null when the query gives no
     * cursor or no rows, and the cursor is closed on every path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    private boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @Override
    public void onDestroy() {
        // The database instance obtained in onCreateView is handed to AppDatabase.destroyInstance
        // before the fragment's own teardown.
        AppDatabase.destroyInstance();
        super.onDestroy();
    }


    /**
     * Handles the class list reply. On success it fills the class spinner and wires the selection
     * chain that drives the rest of the form.
     */
    private final Callback<PojoAssignmentClass> mCallbackClassCallback = new Callback<PojoAssignmentClass>() {
        @Override
        public void onResponse(@NotNull Call<PojoAssignmentClass> call, Response<PojoAssignmentClass> response) {
            if (response.isSuccessful() && response.body() != null) {
                mViewModelAssignment.observerProgressBar.set(false);
                PojoAssignmentClass pojoAssignmentClass = response.body();
                if (pojoAssignmentClass.getStatus().equalsIgnoreCase("Success")) {
                    classResponseList.clear();
                    classResponseList.addAll(pojoAssignmentClass.getClassResponse());

                    ArrayAdapter classAdapter = new ArrayAdapter<>(activityMain, R.layout.simple_spinner_item, classResponseList);
                    binding.spnClasses.setAdapter(classAdapter);
                    // Setting a non-empty adapter normally makes a spinner report position 0 as
                    // selected, so the first class, then its first subject, then the worksheet
                    // request all run without a tap.
                    binding.spnClasses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            mDivId = classResponseList.get(position).getDivisionID();
                            mStdId = classResponseList.get(position).getStandardID();
                            mMedId = classResponseList.get(position).getMediumId();
                            // Each class choice rebuilds the subject list and adapter. The subject
                            // spinner then fires again for the new first subject.
                            subjectResponseList.clear();
                            subjectResponseList.addAll(classResponseList.get(position).getSubjects());

                            ArrayAdapter subjectAdapter = new ArrayAdapter<>(activityMain, R.layout.simple_spinner_item, subjectResponseList);
                            binding.spnSubject.setAdapter(subjectAdapter);
                            binding.spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Choosing a subject fixes mSubId, then reloads worksheets,
                                    // quizzes and students for the current standard.
                                    mSubId = subjectResponseList.get(position).getSubjectID();

                                    if (NetworkUtils.checkConnectivity(activityMain)) {
                                        retrofitCallSubjectWorksheets(mAcaId, mStdId, mSubId);
                                    } else {
                                        mViewModelAssignment.observerSnackBarString.set(activityMain.getResources().getString(R.string.internet_connection_msg));
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    mViewModelAssignment.observerSnackBarString.set(pojoAssignmentClass.getMessage());
                }
            } else {
                mViewModelAssignment.observerSnackBarString.set(getResources().getString(R.string.msg_server));
            }
            // Clears the progress bar for every reply, including error statuses and unsuccessful
            // responses.
            mViewModelAssignment.observerProgressBar.set(false);
        }

        @Override
        public void onFailure(@NotNull Call<PojoAssignmentClass> call, @NotNull Throwable t) {
            // On failure the message goes through observerSnackBarInt as a resource id, not as
            // resolved text.
            mViewModelAssignment.observerSnackBarInt.set(R.string.msg_server);
            mViewModelAssignment.observerProgressBar.set(false);
        }
    };


    /**
     * Loads the classes for the stored academics id, role and relation id. Without connectivity
     * only a message is shown, and the spinners stay empty.
     */
    private void getRetrofitCallAssignmentClass() {
        if (NetworkUtils.checkConnectivity(activityMain)) {
            mViewModelAssignment.observerProgressBar.set(true);
            PojoRequestAssignmentClass request = new PojoRequestAssignmentClass(mAcaId, userRole, mRelId);
            ((MyApplication) activityMain.getApplicationContext()).getRetroFitInterface().postAssignmentClass(request).enqueue(mCallbackClassCallback);
        } else {
            mViewModelAssignment.observerSnackBarInt.set(R.string.internet_connection_msg);
        }
    }
}
