package com.norroria.view.fragments.octostore;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norroria.base.BaseActivity;

/** Navigation target: the store page of the package given as "packageId", shown by its id. */
public class StoreDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Store");
        TextView textView = new TextView(this);
        textView.setText("Package " + getIntent().getIntExtra("packageId", 0));
        setContentView(textView);
    }
}
