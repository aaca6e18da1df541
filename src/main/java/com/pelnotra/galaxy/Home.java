/*
 * Entry screen with two buttons, one starting the search screen and one starting the settings
 * screen. Each time it is created, it also asks SettingsActions, built around this activity, to
 * check the app version.
 */
package com.pelnotra.galaxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.music.SettingsActions;

/**
 * The screen after the splash: the way to the search and to the settings. It starts the version
 * check.
 */
public class Home extends AppCompatActivity {
    /**
     * Built during construction, so SettingsActions receives the activity before onCreate has run;
     * it is first used at the end of onCreate.
     */
    public SettingsActions settingsActions = new SettingsActions(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, MainActivity.class));
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Settings.class));
            }
        });
        settingsActions.checkVersion();
    }
}
