package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.m_2;

import app.remote.Resource;

/**
 * Holds the web view, its frame container and a Resource value set through setViewModel.
 */
public abstract class WebViewBinding extends m_2 {
    public static final int LAYOUT_VERSION = 0;
    public final FrameLayout container;
    public Resource viewModel;
    public final WebView webView;

    public abstract void setViewModel(Resource resource);

    public WebViewBinding(Object root, View view, FrameLayout frameLayout, WebView webView2) {
        super(0, view, root);
        this.container = frameLayout;
        this.webView = webView2;
    }
}
