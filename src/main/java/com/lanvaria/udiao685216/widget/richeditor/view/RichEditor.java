/*
 * Runs a rich-text editor inside a WebView. The constructor enables JavaScript, registers a Bridge
 * object as REAndroid and loads EDITOR_PAGE, whose script calls REAndroid.onChange with the editor
 * div's innerHTML after each input and each exec. Every public setter or command builds a
 * JavaScript string and hands it to exec, which queues it in pending until onPageFinished sets
 * loaded and runs the queue in order. The Bridge posts each change to the main thread, where it
 * updates contents and calls the listener, so getHtml returns the latest reported or set HTML
 * without asking the page.
 */
package com.lanvaria.udiao685216.widget.richeditor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich-text editor on a WebView: the page is one contenteditable block, the toolbar commands run
 * document.execCommand on it, and every edit reports the block's HTML back, which getHtml returns.
 * Commands given before the page has loaded wait for it.
 */
public class RichEditor extends WebView {

    /** Told the editor's HTML after each change. */
    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    /** The same callback, for a screen that takes the changes itself. */
    public interface OnTextChange {
        void onTextChanged(String text);
    }

    /**
     * The page's exec(cmd,value) focuses the editor first, because execCommand acts on the current
     * selection in the focused editable block. It then reports the HTML itself, so formatting
     * commands update contents too. The placeholder shows through the :empty:before rule, reading
     * the placeholder attribute.
     */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;}#editor{outline:0;min-height:100%;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#999999;}img{max-width:100%;}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var editor=document.getElementById('editor');"
            + "editor.addEventListener('input',function(){REAndroid.onChange(editor.innerHTML);});"
            + "function exec(cmd,value){editor.focus();document.execCommand(cmd,false,value);REAndroid.onChange(editor.innerHTML);}"
            + "</script></body></html>";

    private String contents = "";
    /**
     * Written on the main thread in onPageFinished. Until then, commands wait in pending.
     */
    private boolean loaded;
    private final List<String> pending = new ArrayList<>();
    private OnTextChangeListener textChangeListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "REAndroid");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Queued scripts run in the order they were given, so setHtml followed by
                // setPlaceholder before the load ends in the same state as after it. Clearing the
                // queue keeps anything from running twice if the page finishes again.
                loaded = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            // JavascriptInterface methods are called off the main thread. The update of contents
            // and the listener call are therefore posted to the main looper, so the listener
            // always runs on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    contents = html;
                    if (textChangeListener != null) {
                        textChangeListener.onTextChanged(html);
                    }
                }
            });
        }
    }

    /**
     * Scripts are fire-and-forget: evaluateJavascript gets no result callback.
     */
    private void exec(String js) {
        if (loaded) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    /** The text as a JavaScript string literal. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("'");
        // Escapes quote, backslash, CR and LF, which would end or break a single-quoted literal,
        // and turns null into ''. For example, a'b becomes 'a\'b'.
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '\'':
                    sb.append("\\'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    private static String cssColor(int color) {
        // Drops the alpha byte and formats the RGB part as a quoted CSS hex color, so 0x80FF8800
        // becomes '#FF8800'.
        return String.format("'#%06X'", 0xFFFFFF & color);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setHtml(String html) {
        // contents is set at once, so getHtml returns the new HTML even before the page has
        // loaded.
        contents = html == null ? "" : html;
        exec("editor.innerHTML=" + quote(contents) + ";");
    }

    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        exec("editor.setAttribute('placeholder'," + quote(placeholder) + ");");
    }

    /** Padding of the text inside the editor, in CSS pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // pending is null only while the WebView superclass constructor is still running, before
        // this class's field initializers. Returning here keeps exec from touching the list then.
        if (pending == null) {
            return;
        }
        // CSS padding order is top right bottom left, so the Android arguments are reordered. The
        // same numbers also pad the WebView itself through super.setPadding.
        exec("document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setEditorFontSize(int px) {
        exec("document.body.style.fontSize='" + px + "px';");
    }

    public void setEditorFontColor(int color) {
        exec("document.body.style.color=" + cssColor(color) + ";");
    }

    public void setEditorBackgroundColor(int color) {
        // The WebView's own background is set too, so the same color shows before the page paints
        // and below a short body.
        setBackgroundColor(color);
        exec("document.body.style.backgroundColor=" + cssColor(color) + ";");
    }

    /** HTML font size 1 to 7 for the text typed next. */
    public void setFontSize(int size) {
        // The size is passed as a string value to execCommand fontSize.
        exec("exec('fontSize','" + size + "');");
    }

    public void insertImage(String url, String alt) {
        // The img tag is built first and the whole tag then goes through quote, so its double
        // quotes survive inside the JS literal. A <br/> follows the image.
        exec("exec('insertHTML'," + quote("<img src=\"" + url + "\" alt=\"" + alt + "\" /><br/>") + ");");
    }

    private void command(String name) {
        // The name is placed inside the quotes as given, so it comes only from the fixed command
        // names in the methods below.
        exec("exec('" + name + "');");
    }

    public void toggleBold() {
        command("bold");
    }

    public void toggleItalic() {
        command("italic");
    }

    public void toggleUnderline() {
        command("underline");
    }

    public void strikethrough() {
        command("strikeThrough");
    }

    public void subscript() {
        command("subscript");
    }

    public void superscript() {
        command("superscript");
    }

    public void toggleOrderedList() {
        command("insertOrderedList");
    }

    public void toggleUnorderedList() {
        command("insertUnorderedList");
    }

    public void indent() {
        command("indent");
    }

    public void outdent() {
        command("outdent");
    }

    public void alignLeft() {
        command("justifyLeft");
    }

    public void alignCenter() {
        command("justifyCenter");
    }

    public void alignRight() {
        command("justifyRight");
    }

    public void blockquote() {
        exec("exec('formatBlock','blockquote');");
    }
}
