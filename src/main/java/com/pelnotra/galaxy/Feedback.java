/*
 * Shows a text box whose contents go out as a mail draft. The send button builds a SENDTO intent
 * with a bare mailto: address, a subject joined from two string resources, and the typed text as
 * the body.
 */
package com.pelnotra.galaxy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Feedback screen: the written suggestion goes out through the user's mail app.
 */
public class Feedback extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        final EditText feedbackText = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty mailto: URI lets only mail apps answer and leaves the recipient blank;
                // startActivity throws ActivityNotFoundException if no app handles it.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.feedback));
                // The text is read at click time, not when the screen is created, so later edits
                // are sent.
                intent.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
                startActivity(intent);
            }
        });
    }
}
