/*
 * Abstract binding for a WebView inside a FrameLayout container, with a viewModel variable whose
 * setter subclasses supply. The constructor passes 0, the view and the root to BindingBase and
 * keeps both views. inflate() is the entry point that creates the layout and its binding together,
 * optionally attaching it to the given parent.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class WebViewBinding extends BindingBase {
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

    /**
     * Inflates shared_fragment_web through DataBindingUtil, so the mapper builds its binding.
     */
    public static WebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.melraria.astro.R.layout.shared_fragment_web, root, attachToRoot);
    }
}
