/*
 * Shows one news item, either from extras or, when the caller passed only an id, by fetching the
 * article JSON and parsing it with NewsListActivity.toNews. Both paths end in showNews. It joins
 * the intro and the full text into one HTML string, loads the image with Picasso when there is
 * one, and hides the progress layout.
 */
package ir.talneren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import ir.talneren.App.AppController;
import ir.talneren.Model.PictureNewsModel;
import ir.talneren.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One news item: title, image, and intro followed by full text as HTML. PictureNewsAdapter sends
 * them all as extras; NewsAdapter sends only "Id" and "Title", and then the item is loaded.
 */
public class NewsDetailsActivity extends AppCompatActivity {
    public TextView titleView, textView;
    public ImageView imageView;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        titleView = (TextView) findViewById(R.id.tv_news_title);
        textView = (TextView) findViewById(R.id.tv_news_text);
        imageView = (ImageView) findViewById(R.id.img_news);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);

        Intent intent = getIntent();
        // Set from the extra first. On the fetch path, showArticle later overwrites it with the
        // article's own title.
        titleView.setText(intent.getStringExtra("Title"));
        // Either key selects the extras path; the missing one becomes empty text in showNews.
        if (intent.hasExtra("Intro") || intent.hasExtra("Text")) {
            showNews(intent.getStringExtra("Intro"), intent.getStringExtra("Text"), intent.getStringExtra("Image"));
        } else {
            loadNews(intent.getStringExtra("Id"));
        }
    }

    public final void loadNews(String id) {
        // Shown until showNews runs.
        progressLayout.setVisibility(View.VISIBLE);
        String url = "https://news-portal.example/panel/api/joomla/article?id=" + id + "&PANA-KEY=YOUR_PANA_KEY";
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showArticle(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent myIntent = new Intent(getApplicationContext(), NoConnection.class);
                startActivity(myIntent);
                finish();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the article endpoint's answer, one news item object.
     */
    public void showArticle(String response) {
        try {
            // A JSONException from a malformed response or from toNews is reported in a long
            // toast.
            PictureNewsModel news = NewsListActivity.toNews(new JSONObject(response));
            titleView.setText(news.getTitle());
            showNews(news.getIntroText(), news.getFullText(), news.getImageIntro());
        } catch (JSONException e) {
            e.printStackTrace();
            // showNews is skipped on this path, so the progress layout stays visible.
            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void showNews(String intro, String text, String image) {
        // Null parts count as empty: intro "<p>A</p>" with null text renders just "<p>A</p>".
        String html = (intro == null ? "" : intro) + (text == null ? "" : text);
        textView.setText(Html.fromHtml(html));
        // A null or empty image skips loading, and the view keeps the image its layout gives it.
        if (image != null && !image.isEmpty()) {
            // The placeholder shows until Picasso finishes loading the image.
            Picasso.with(this).load(image).placeholder(R.drawable.no_pic_rectangle).into(imageView);
        }
        progressLayout.setVisibility(View.GONE);
    }

    public void onCloseActivity(View view) {
        finish();
    }
}
