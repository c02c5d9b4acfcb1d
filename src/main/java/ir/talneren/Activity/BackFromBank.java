/*
 * Shows the outcome of a payment when the app is opened through a bank callback link. onCreate
 * reads the status and trackingCode query parameters from the intent's data URI. "error" swaps in
 * failure images, hides the code card and copy button, and sets the failure text. "success" shows
 * the tracking code. Any other status, or no data at all, leaves the layout's defaults. Back is
 * ignored, so the user leaves only through the home button or onCloseActivity, both of which
 * return to MainActivity with CLEAR_TOP. The copy button puts the shown tracking code on the
 * clipboard.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.talneren.R;

public class BackFromBank extends AppCompatActivity {


    public TextView trackingCodeView;
    public ImageView headerImage, statusImage;
    public TextView payStatusView;
    public Button homeButton;
    public Button copyCodeButton;


    /**
     * The empty body swallows the back press so the result screen cannot be left that way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the task
     * instead of stacking a new screen on top.
     */
    public void onCloseActivity(View view) {
        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_from_bank);

        trackingCodeView = findViewById(R.id.tv_order_tracking_code);
        payStatusView = findViewById(R.id.tv_status_pay);
        homeButton = findViewById(R.id.btn_success_goto_main);
        copyCodeButton = findViewById(R.id.btn_copy_tracking_code);
        headerImage = (ImageView) findViewById(R.id.img_header_back_bank);
        statusImage = (ImageView) findViewById(R.id.img_status_pay);

        Intent intentCallback = getIntent(); // gets the previously created intent
        // Both values stay empty unless a hierarchical callback URI supplies them.
        String status = "";
        String trackingCode = "";
        Uri data = intentCallback.getData();
        if (data == null) {
            //activity is started with a regular intent
        } else if (data.isHierarchical()) {
            status = data.getQueryParameter("status");
            trackingCode = data.getQueryParameter("trackingCode");
            Log.e("<CallBack>", "status=" + status);
            Log.e("<CallBack>", "trackingCode=" + trackingCode);

            // Calling equals on the constant stays correct when getQueryParameter returns null for
            // a missing parameter.
            if ("error".equals(status)) {
                headerImage.setImageResource(R.drawable.aitam_fail);
                statusImage.setImageResource(R.drawable.fail_pay);
                copyCodeButton.setVisibility(View.GONE);
                findViewById(R.id.cardCode).setVisibility(View.GONE);
                payStatusView.setText("پرداخت ناموفق");
            } else if ("success".equals(status)) {
                headerImage.setImageResource(R.drawable.aitam_success);
                trackingCodeView.setText(trackingCode);
            }

        }

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
        });

        copyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the view shows; on the error path this button is hidden, so the
                // copy only happens after success or when there is no callback data.
                String text = trackingCodeView.getText().toString();
                // Below Honeycomb (API 11) only the older text ClipboardManager exists; newer
                // versions store a plain-text ClipData labelled "Copied Text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(text);
                    Toast.makeText(getApplicationContext(), "کپی شد", Toast.LENGTH_SHORT).show();
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "کپی شد", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
