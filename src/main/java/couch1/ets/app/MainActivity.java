/*
 * Shows one page of the site full-screen in a WebView, at the site_url string resource followed by
 * the intent's "page" extra.
 */
package couch1.ets.app;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing "page" extra makes getStringExtra return null, and string concatenation then
        // appends the text "null" to the site address.
        webView.loadUrl(getString(R.string.site_url) + getIntent().getStringExtra("page"));
    }
}
