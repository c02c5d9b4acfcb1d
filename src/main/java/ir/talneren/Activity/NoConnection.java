/*
 * Shows a no-connection screen whose retry button checks the network again. When the network is
 * back, MainActivity opens with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes; otherwise a
 * short toast appears and the user stays here.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.talneren.R;

import app.core.util.ConnectionDetector;

/**
 * Says there is no connection. Retry opens MainActivity once the network is back and stays here
 * otherwise.
 */
public class NoConnection extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);

        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector(getApplicationContext()).isConnected()) {
                    Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                    // If MainActivity is already in the task, CLEAR_TOP finishes everything above
                    // it before it is shown.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "اتصال اینترنت برقرار نیست!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
