/*
 * Builds the about screen: a toolbar that acts as the action bar, and one text line with the app
 * name and, below it, the version name that the package manager reports for this app.
 */
package com.ralviza.kursmatauang.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralviza.kursmatauang.R;

import unnamed.BaseActivity;

/** The app's name and version. */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        // The navigation button closes this activity rather than going up to a parent screen.
        toolbar.setNavigationOnClickListener(v -> finish());
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the text still shows the app name and "Versi " with no number
            // after it.
            version = "";
        }
        ((TextView) findViewById(R.id.txt_version)).setText(getString(R.string.app_name) + "\nVersi " + version);
    }
}
