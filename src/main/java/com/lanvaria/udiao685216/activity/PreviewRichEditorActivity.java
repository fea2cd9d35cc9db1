/*
 * Shows a diary passed as an HTML string in the intent extra "diarys" inside a WebView, with
 * JavaScript on and images scaled to the screen width. A back arrow closes the screen. A
 * JavaScript bridge named "android" lets page script send a name back, which opens
 * PublishSkillAndAnswerActivity with that name.
 */
package com.lanvaria.udiao685216.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;

public class PreviewRichEditorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richeditor_preview);
        String diaryString = getIntent().getStringExtra("diarys");
        loadDiary(diaryString);
    }
    /**
     * Runs from onCreate after setContentView, since it looks up the WebView and back arrow by id
     * in that layout.
     */
    public void loadDiary(String diary) {
        WebView webView = (WebView)findViewById(R.id.showdiarys);
        WebSettings webSettings = webView.getSettings();
        ImageView leftView = findViewById(R.id.left);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webSettings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //支持javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        String variableSet = "</Div>";
        webView.setWebViewClient(new WebViewClient());
        // Page script reaches returnAndroid as android.returnAndroid(name), because the bridge is
        // registered under the name "android".
        webView.addJavascriptInterface(new AndroidJsBridge(getApplication()),"android");
        //缩放方式为单列显示
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The style forces every img to the full page width, so wide photos fit the single-column
        // layout without horizontal scrolling.
        String headers = "<head><style>img{ width:100% !important;}</style></head>";
        // The markup is the "</Div>" string, then the style head, then the diary HTML. With a null
        // base URL, relative links in the diary have no origin to resolve against.
        webView.loadDataWithBaseURL(null, variableSet + headers + diary, "text/html", "utf-8", null);

    }

    public class AndroidJsBridge{
        public Context context;

        public AndroidJsBridge(Context context){
            this.context = context;
        }

        @JavascriptInterface //注意这个注入的安全性
        public void returnAndroid(String name){
            // Only non-empty names show a toast and open the publish screen; an empty name is
            // ignored.
            if(!name.isEmpty() && !name.equals("")){
                ToastUtils.show(name);
                Intent intent = new Intent(PreviewRichEditorActivity.this,PublishSkillAndAnswerActivity.class);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        }
    }

}
