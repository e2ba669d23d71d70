/*
 * Inflates activity_main2 as the screen; back ignores its View argument and closes the activity
 * through finish.
 */
package com.galvarex.repeattext;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The about screen.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    public void back(View view) {
        finish();
    }
}
