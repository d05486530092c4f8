package com.just.agentweb;

/**
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the page-event client a
 * screen hands to AgentWeb's builder. It is the platform's WebViewClient; pages still open inside
 * the WebView unless a subclass says otherwise.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    public WebViewClient() {
        super();
    }
}
