/*
 * Shows the page named by the launching intent's "url" extra in an AdvancedWebView, with a
 * progress layout visible until the view reports the page finished. onCreate registers the
 * activity as the view's listener, so the callbacks below run on it. onDestroy releases the view,
 * and onBackPressed lets the view handle the back press first.
 */
package ir.talneren.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import im.delight.android.webview.AdvancedWebView;

import ir.talneren.R;

public class WebViewLibActivity extends AppCompatActivity implements AdvancedWebView.Listener {
    public AdvancedWebView webView;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        /*get url from last intent*/
        String inputUrl = getIntent().getStringExtra("url");
        webView = (AdvancedWebView) findViewById(R.id.webView);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progressAlbum);

        /*Set Objects*/
        webView.setListener(this, this);
        // Mixed content is disallowed before the first loadUrl, so the setting already holds for
        // the initial page.
        webView.setMixedContentAllowed(false);

        /*Load url into webView*/
        webView.loadUrl(inputUrl);
    }

    @Override
    public void onDestroy() {
        // The view is destroyed before super.onDestroy(), while the activity is still valid.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when webView.onBackPressed() returns true; otherwise the back
        // press is consumed and nothing else happens.
        if (!webView.onBackPressed())
            return;
        else finish();
    }

    /*cooperate with activity functions*/
    @Override
    public void onPageStarted(String url, Bitmap favicon) { }

    /*hide the progress indicator*/
    @Override
    public void onPageFinished(String url) {
        // Only hides the layout; this activity never shows it again, so later page loads run with
        // no progress indicator.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) { }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) { }

    @Override
    public void onExternalPageRequest(String url) { }
}
