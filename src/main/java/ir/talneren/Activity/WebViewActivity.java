package ir.talneren.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ir.talneren.R;

/**
 * Shows the page named by the "url" extra inside the app and hides the progress layout once a page
 * has finished loading.
 */
public class WebViewActivity extends AppCompatActivity {
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        /*get url from last intent*/
        String inputUrl = getIntent().getStringExtra("url");
        WebView webView = (WebView) findViewById(R.id.webView);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progressAlbum);

        /*Enable JavaScript*/
        webView.getSettings().setJavaScriptEnabled(true);
        /*Enable Zooming*/
        webView.getSettings().setSupportZoom(true);
        /*This property sets whether the WebView has access to the content*/
        webView.getSettings().setAllowContentAccess(true);

        /*Must Include this If You Want to Enable Zoom for WebView*/
        webView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom keeps pinch gestures working while the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);

        /*Load url into webView*/
        webView.setWebViewClient(new InAppWebViewClient());
        webView.loadUrl(inputUrl);
    }

    public class InAppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps every navigation inside this WebView
            // instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Called for every finished page, redirects included; hiding a layout that is already
            // hidden changes nothing.
            progressLayout.setVisibility(View.GONE);
        }
    }
}
