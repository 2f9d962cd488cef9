package com.norroria.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.norroria.utils.LocaleHelper;

/** Every screen after the splash runs in the language chosen there. */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
