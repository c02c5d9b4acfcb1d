/*
 * Fetches the about page as one JSON object through AppController's Volley queue, then shows its
 * title and its HTML full_text and hides the progress layout. Any request failure opens
 * NoConnection and closes this screen.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.talneren.App.AppController;
import ir.talneren.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The charity's about text (drawer item 6), loaded from the site.
 */
public class AboutUsActivity extends AppCompatActivity {
    public TextView titleView, textView;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        titleView = (TextView) findViewById(R.id.txtTitlePage);
        textView = (TextView) findViewById(R.id.tv_about_text);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);

        StringRequest stringRequest = new StringRequest("https://www.charity.example/panel/api/joomla/about?PANA-KEY=YOUR_API_KEY",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showAbout(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                startActivity(myIntent);
                finish();
            }
        });
        // Sets a 10-second initial timeout, up to three retries and a backoff multiplier of 1.
        // Only a failure after these retries reaches the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    public void showAbout(String response) {
        try {
            JSONObject object = new JSONObject(response);
            titleView.setText(object.getString("title"));
            // fromHtml turns the text's tags into styled spans instead of showing them literally.
            textView.setText(Html.fromHtml(object.getString("full_text")));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs after both success and a parse failure, so a bad response leaves an empty page with
        // the toast.
        progressLayout.setVisibility(View.GONE);
    }

    public void onCloseActivity(View view) {
        finish();
    }
}
