/*
 * Static screen that only inflates the policy layout; it holds no state and handles no input.
 */
package com.pelnotra.galaxy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy policy screen.
 */
public class Policy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
