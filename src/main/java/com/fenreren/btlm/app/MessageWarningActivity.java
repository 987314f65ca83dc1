/*
 * Shows an HTML message, passed as the "message" intent extra, in a WebView. The page is wrapped
 * in markup that sets a Hero font and justified 12px text, and the activity closes on the close
 * button. onCreate renders the first message, and onNewIntent re-renders when a different message
 * reaches the running activity. The lifecycle callbacks keep static flags, here and in
 * BtlmApplication, that other code can read to tell whether the warning is showing.
 */
package com.fenreren.btlm.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class MessageWarningActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean isVisible = false;
    public static Activity current = null;

    private WebView webView;
    /**
     * Only onNewIntent updates this, so a new intent repeating the message that onCreate showed
     * still reloads it once.
     */
    private String lastMessage = "";

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_warning);
        webView = (WebView) this.findViewById(R.id.tvMessage);
        Button btnClose = (Button) this.findViewById(R.id.btn_close_msg);
        String message = this.getIntent().getStringExtra("message");
        // A missing or empty message leaves the web view blank. The text is placed in the body
        // unescaped, so any markup in it is rendered.
        if (message != null && !message.equals("")) {


            StringBuilder html = new StringBuilder();
            html.append("<html>" +
                    "<head>" +
                    "<style type=\"text/css\">" +
                    "@font-face {" +
                    "font-family: Hero;" +
                    "src: url(\"file:///assets/font/Hero.otf\")" +
                    "}" +
                    "body {" +
                    "font-family: Hero;" +
                    "font-size: 12px;" +
                    "text-align: justify;" +
                    "}" +
                    "</style>" +
                    "</head><body>");
            html.append(message).append("</body></html>");
            Log.i(this.getClass().getName(), "obtiene el html: \n" + html.toString());
            // With a null base URL the page loads with about:blank as its base.
            webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
        }

        btnClose.setOnClickListener(this);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on the webView from onCreate. An empty or repeated message leaves the current
        // page unchanged.
        String message = intent.getStringExtra("message");

        if (message != null && !message.equals("")) {

             if (!lastMessage.equals(message)) {
                 lastMessage = message;
                 StringBuilder html = new StringBuilder();
                 html.append("<html>" +
                         "<head>" +
                         "<style type=\"text/css\">" +
                         "@font-face {" +
                         "font-family: Hero;" +
                         "src: url(\"file:///assets/font/Hero.otf\")" +
                         "}" +
                         "body {" +
                         "font-family: Hero;" +
                         "font-size: 12px;" +
                         "text-align: justify;" +
                         "}" +
                         "</style>" +
                         "</head><body>");
                 html.append(message).append("</body></html>");
                 webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
             }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        current = this;
        BtlmApplication.messageWarningVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisible and current stay set while the activity is paused; only onDestroy clears them.
        // The BtlmApplication flag, by contrast, follows resume and pause.
        BtlmApplication.messageWarningVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVisible = false;
        current = null;
        BtlmApplication.messageWarningVisible = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the close button is handled; any other view id falls through to default.
            case R.id.btn_close_msg:
                this.finish();
                break;
            default:
                break;
        }
    }
}
