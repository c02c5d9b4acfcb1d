/*
 * Shows an amount field and a pay button. The button trims the typed amount and refuses a blank
 * one with a toast. Otherwise it opens the payment URL with that amount in an external ACTION_VIEW
 * handler, and this screen stays open behind it.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.talneren.R;

/**
 * Takes an amount and opens the payment page for it in the browser. The gateway comes back
 * through BackFromBank's BROWSABLE link.
 */
public class OnlinePaymentActivity extends AppCompatActivity {
    public EditText amountInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        amountInput = (EditText) findViewById(R.id.et_amount);

        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountInput.getText().toString().trim();
                // Only blank input is turned away: " 10" is sent as amount=10, and any other text
                // goes into the query as typed.
                if (amount.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "لطفا مبلغ را وارد کنید", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.charity.example/panel/api/joomla/payment?amount=" + amount + "&PANA-KEY=YOUR_API_KEY"));
                startActivity(intent);
            }
        });
    }

    public void onCloseActivity(View view) {
        finish();
    }
}
