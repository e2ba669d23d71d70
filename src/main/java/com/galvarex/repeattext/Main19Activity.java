package com.galvarex.repeattext;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;

/**
 * Shows the text repeated the given count: mode 11 puts each copy on its own line, mode 22 puts
 * them on one line separated by spaces. Back leaves it with RESULT_CANCELED.
 */
public class Main19Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main19);

        int mode = getIntent().getIntExtra("key11", 11);
        String text = getIntent().getStringExtra("text");
        int count = Integer.parseInt(getIntent().getStringExtra("text5"));
        String separator = mode == 22 ? " " : "\n";

        TextView result = findViewById(R.id.result);
        result.setText(TextUtils.join(separator, Collections.nCopies(count, text)));
    }
}
