package com.talromex.office.bgmusic.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.talromex.office.R;

/**
 * A music store web page. The page's script talks to the subclass's JavaScript interface, which
 * plays the songs it is handed through mPresenter and shows the page title in mTitleView. Links
 * open inside the page; back goes back in the page first.
 */
public abstract class BaseWebViewMusicFragment extends BaseFragment {
    protected JdPlayControlPresenter mPresenter;
    protected TextView mTitleView;
    private WebView mWebView;

    public abstract String getUrl();

    public abstract boolean isShowBackButton();

    public abstract void addJavascriptInterface(WebView webView);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bgmusic_webview_fragment, container, false);
        mPresenter = JdPlayControlPresenter.getInstance(getActivity().getApplication());
        mTitleView = (TextView) root.findViewById(R.id.bgmusic_web_title);
        View back = root.findViewById(R.id.bgmusic_web_back);
        back.setVisibility(isShowBackButton() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPress();
                }
            }
        });
        mWebView = (WebView) root.findViewById(R.id.bgmusic_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        addJavascriptInterface(mWebView);
        mWebView.loadUrl(getUrl());
        return root;
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
