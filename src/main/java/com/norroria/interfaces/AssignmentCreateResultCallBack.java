package com.norroria.interfaces;

/** Clicks of the create-assignment screen, wired by FragmentCreateAssignmentBinding. */
public interface AssignmentCreateResultCallBack {

    void onSubmissionDateClicked();

    void onPublishClicked();

    void onUploadFileClicked();
}
