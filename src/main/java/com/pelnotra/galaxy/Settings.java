/*
 * Runs the settings screen. It applies the stored night-mode choice, lets the user flip it, and
 * routes taps on its rows either to SettingsActions or to the feedback and policy screens. The
 * theme mode is set before super.onCreate so the activity is built in that mode. Toggling the
 * switch saves the "NightMode" flag in PreferenceStore's preferences and relaunches this activity
 * so the new mode takes effect. One onClick handles all seven clickable views by their id.
 */
package com.pelnotra.galaxy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.music.SettingsActions;
import app.ads.PreferenceStore;

import java.util.Objects;

public class Settings extends AppCompatActivity implements View.OnClickListener {

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch nightModeSwitch;
    public ImageView backButton;
    public LinearLayout appsLayout, helpLayout, rateLayout, shareLayout, feedbackLayout, policyLayout;
    public PreferenceStore preferenceStore;
    /**
     * Built from this activity while it is being constructed, before onCreate runs.
     */
    public SettingsActions settingsActions = new SettingsActions(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //initialize preferences
        preferenceStore = new PreferenceStore(this);
        //if night mode is true then enable night mode
        //otherwise disable night mode
        if (preferenceStore.preferences.getBoolean("NightMode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Comes after setDefaultNightMode, so the activity is created with the chosen mode already
        // in force.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        //layout references
        backButton = findViewById(R.id.btn_back);
        nightModeSwitch = findViewById(R.id.mSwitch);
        appsLayout = findViewById(R.id.layout_apps);
        helpLayout = findViewById(R.id.layout_help);
        rateLayout = findViewById(R.id.layout_rate);
        shareLayout = findViewById(R.id.layout_share);
        feedbackLayout = findViewById(R.id.layout_feedback);
        policyLayout = findViewById(R.id.layout_policy);

        //checks of night mode is enabled or not
        //if enabled it show the switch checked
        if (preferenceStore.preferences.getBoolean("NightMode", false)) {
            nightModeSwitch.setChecked(true);
        }

        //on click listener for night mode switch
        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the relaunched screen reads the new value.
                    SharedPreferences.Editor editor = preferenceStore.preferences.edit();
                    editor.putBoolean("NightMode", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = preferenceStore.preferences.edit();
                    editor.putBoolean("NightMode", false);
                    editor.apply();
                }
                // Starting a fresh Settings and finishing this one recreates the screen under the
                // new night mode.
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                startActivity(intent);
                finish();
            }
        });
        //click listeners
        backButton.setOnClickListener(this);
        appsLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // An id with no matching case falls through with no effect.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.layout_apps:
                // show more apps
                 settingsActions.openMoreApps();
                break;
            case R.id.layout_help:
                // The content root is used only as the parent that supplies layout params. The
                // false argument keeps the inflated view from being attached to it.
                View viewDialog = findViewById(android.R.id.content);
                //help options alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(LayoutInflater.from(this).inflate(R.layout.dialog_help, (ViewGroup) viewDialog, false));
                AlertDialog dialog = builder.create();
                // A transparent window background leaves only the dialog_help layout's own drawing
                // visible. requireNonNull throws if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
            case R.id.layout_rate:
                // open page to rate for the app
                settingsActions.rateApp();
                break;
            case R.id.layout_share:
                // share app with own friends
                settingsActions.shareApp();
                break;
            case R.id.layout_feedback: {
                // open feedback screen to give your valuable suggestions
                Intent intent = new Intent(settingsActions.context, Feedback.class);
                settingsActions.context.startActivity(intent);
                break;
            }
            case R.id.layout_policy: {
                // open privacy policy page
                Intent intent = new Intent(settingsActions.context, Policy.class);
                settingsActions.context.startActivity(intent);
                break;
            }
        }
    }
}
