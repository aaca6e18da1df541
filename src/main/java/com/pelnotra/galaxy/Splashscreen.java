/*
 * Runs the splash screen. It goes full screen, starts the ad SDKs, fetches a JSON config that
 * ConfigResponseListener handles, and pulses the access button. A tap on the button checks the
 * storage permissions: if they were denied before, it offers a dialog leading to the app's
 * settings, and otherwise it shows the system prompt with request code 1000. openHomeDelayed is
 * called after every tap and again when the prompt is granted, and it opens Home three seconds
 * later. A denied prompt marks both permissions in GENERIC_PREFERENCES, which isPermissionDenied
 * reads on the next tap.
 */
package com.pelnotra.galaxy;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import app.music.CancelDialogListener;
import app.music.ConfigResponseListener;
import app.music.SettingsDialogListener;

import java.util.ArrayList;
import java.util.Objects;

public class Splashscreen extends AppCompatActivity {
    /**
     * Index of the only grant result that is checked, which is the first permission requested.
     */
    public static final int defaultIndex = 0;

    public LinearLayout accessButton;
    /**
     * Kept as a field so that openHomeDelayed can cancel a start that is still pending.
     */
    private final Handler homeHandler = new Handler();

    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);

        //splashscreen full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Initializing SDKS
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
        IntegrationHelper.validateIntegration(this);

        // The mediation provider is set before initializeSdk starts the SDK.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d("Success", "Initialization succeed");
            }
        });

        RequestQueue queue = Volley.newRequestQueue(Splashscreen.this);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, "https://config.example/galaxy.json", null, new ConfigResponseListener(Splashscreen.this), Throwable::printStackTrace);
        queue.add(jsObjRequest);

        SharedPreferences settings = getSharedPreferences("filename", MODE_PRIVATE);
        accessButton = findViewById(R.id.btn_access);
        ArrayList<Animator> animatorList = new ArrayList<Animator>();
        // With one value, the animation runs from the current scale to 0.85. Infinite REVERSE
        // repeats give a pulse of 1 to 0.85 and back to 1, taking 600 ms each way.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(accessButton, "scaleX", 0.85F);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        animatorList.add(scaleXAnimator);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(findViewById(R.id.btn_access), "scaleY", 0.85F);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        animatorList.add(scaleYAnimator);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(animatorList);
        // A duration set on the AnimatorSet applies to both child animators.
        animation.setDuration(600);
        animation.start();

        accessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check permissions is enabled or not
                if (ContextCompat.checkSelfPermission(Splashscreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Splashscreen.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Both permissions must count as denied before the settings dialog is shown
                    // instead of the system prompt.
                    if (isPermissionDenied(Splashscreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            isPermissionDenied(Splashscreen.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // The user has forbidden permission
                        //  Show confirmation dialog to send user to app settings
                        AlertDialog.Builder builder = new AlertDialog.Builder(Splashscreen.this);
                        builder.setMessage("Storage permission is require to download videos.Settings screen.\n\n" +
                                "Select Permissions -> Enable permission");

                        // Back and outside taps are ignored, so the dialog closes only through one
                        // of its two buttons.
                        builder.setCancelable(false);

                        builder.setPositiveButton(
                                "Settings",
                                new SettingsDialogListener(Splashscreen.this));

                        builder.setNegativeButton("Cancel",
                                new CancelDialogListener(Splashscreen.this));
                        builder.show();
                    } else {
                        // We can still ask for permission
                        ActivityCompat.requestPermissions(
                                Splashscreen.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                1000);
                    }
                }
                // This runs whether the dialog or the prompt is showing or neither is, so Home
                // opens three seconds after any tap.
                openHomeDelayed();
            }
        });

    }
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (1000 != requestCode) {
            return;
        }

        // An empty result array, as when the prompt is interrupted, counts as a denial. Only the
        // write-storage result is checked.
        if (grantResults.length > 0
                && grantResults[defaultIndex] == PackageManager.PERMISSION_GRANTED) {
            Log.i("SPLASH", "Permission granted successfully");
            openHomeDelayed();
            Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_LONG).show();

        } else {
            // Both permissions are recorded as denied before. commit() writes synchronously, so
            // the next tap reads the new flags.
            SharedPreferences permissionStatus_p = getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionStatus_p.edit();
            editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            editor.commit();

            SharedPreferences permissionStatus = getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = permissionStatus.edit();
            editor1.putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            editor1.commit();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isPermissionDenied(Activity activity, String permission_type) {
        // This is the same file that onRequestPermissionsResult writes to.
        SharedPreferences permissionStatus = activity.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
        boolean denied_before = permissionStatus.getBoolean(permission_type, false);
        boolean show_rationale = activity.shouldShowRequestPermissionRationale(permission_type);
        // The flags are compared for inequality. For a first ask, the flag is false and rationale
        // is false, so this returns false and the prompt is shown. After one denial, the flag is
        // true and rationale is true, so it returns false and the prompt is shown again. When the
        // flag is true and rationale is false, it returns true and the settings dialog is shown.
        if(denied_before != show_rationale) {
            return true;
        }
        return false;
    }

    public final void openHomeDelayed() {
        // The no-argument Handler posts to the looper of the thread that made the activity, which
        // is the main thread. A start still queued is replaced, so a click and a granted prompt
        // open Home once. finish() removes the splash, so back does not return to it.
        homeHandler.removeCallbacksAndMessages(null);
        // Waits 3000 ms before starting Home.
        homeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splashscreen.this, Home.class));
                finish();
            }
        }, 3000);
    }
}
