/*
 * Lets the user edit the string passed in the "text" extra, then returns the edited string as the
 * "result" extra with RESULT_OK and closes.
 */
package com.galvarex.repeattext;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the "text" it is given and returns it as "result".
 */
public class Main9Activity extends AppCompatActivity {
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main9);

        editText = findViewById(R.id.edit);
        editText.setText(getIntent().getStringExtra("text"));
    }

    /**
     * Runs when the done view is clicked; the result is set before finish() so the caller receives
     * it.
     */
    public void done(View view) {
        Intent data = new Intent();
        data.putExtra("result", editText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
