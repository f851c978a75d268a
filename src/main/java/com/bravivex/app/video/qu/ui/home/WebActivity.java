/*
 * Shows one web page from the launching intent in a WebView, with a progress bar and a title bar.
 * When the main frame fails, the page is swapped for an empty view. onCreate registers for
 * connectivity and screen broadcasts, configures the WebView and loads the URL; onDestroy undoes
 * each registration and tears the WebView down. The chrome client drives the progress bar. The
 * view client keeps web schemes inside the WebView, sends tel, sms, mailto, geo and other app
 * links to external activities, and flips error state that onPageFinished reads.
 */
package com.bravivex.app.video.qu.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.bravivex.app.video.qu.R;
import com.bravivex.app.video.qu.ui.h5.NetManager;
import com.bravivex.app.video.qu.ui.h5.ScreenStateReceiver;
import com.bravivex.app.video.qu.weight.TitleBarWhiteDetail;
import com.bravivex.app.video.qu.weight.WebProgress;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.NetworkStateListener;

public class WebActivity extends AppCompatActivity implements NetworkStateListener,
        ScreenStateReceiver.ScreenStateListener {

    private String TAG = "WebActivity";

    private WebProgress mProgressBar;
    WebSettings setting;
    View emptyView;
    WebView mWebView;
    /**
     * Set by the error callbacks, read in onPageFinished to pick which view to show, and cleared
     * at the start of each loadUrl.
     */
    boolean isError = false;
    private boolean isLock =false;

    private ScreenStateReceiver screenStateReceiver;

    /**
     * Counts intercepted detail requests to the fixed api prefix for this activity's lifetime.
     */
    private int videoRedirectCount = 0;//视频播放重定向的次数

    private String curUrl = "";//当前的URL
    /**
     * Highest progress shown for the current page; reset to 0 in onPageStarted.
     */
    private int lastProgress = 0;

    @Override
    public Resources getResources() {
        // Resetting the configuration to defaults on every call keeps a user font scale, such as
        // 1.3, from enlarging sp text on this screen.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the activity only when no earlier page
        // exists.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        View statusView = findViewById(R.id.view_placeholder);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(statusView)
                .navigationBarColor(R.color.white)
                .autoNavigationBarDarkModeEnable(true)
                .init();

        // The first call registers the shared connectivity receiver; the second adds this activity
        // as a listener. Both are needed, and onDestroy reverses both.
        NetManager.addNetworkChangeListener(this);
        NetManager.addNetworkChangeListener(this, this);
        screenStateReceiver = new ScreenStateReceiver(this);
        // SCREEN_OFF and USER_PRESENT map to onScreenLocked and onScreenUnlocked through
        // ScreenStateReceiver.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenStateReceiver, screenFilter);

        TitleBarWhiteDetail titleBar = findViewById(R.id.titleBar);
        titleBar.hideRightImg();
        // The title bar's back button goes through the same history-aware back handling.
        titleBar.setOnBackInvoke(() -> {
            onBackPressed();
            return null;
        });

        emptyView = findViewById(R.id.info_stream_empty_view);
        mProgressBar = findViewById(R.id.progress);
        mWebView = findViewById(R.id.ad_web_view);

        // getDir creates the private directory if needed; its path is used as the geolocation
        // database location.
        String appCacheDir = getApplication().getDir("database",
                Context.MODE_PRIVATE).getPath();

        setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);

        setting.setDatabaseEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);

        // support 定位功能
        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath(appCacheDir);
        setting.setPluginState(WebSettings.PluginState.ON);

        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // support 自动播放
        setting.setMediaPlaybackRequiresUserGesture(false);
        //设置 文件访问
        setting.setAllowFileAccess(true);
        // Pages loaded from file URLs can read neither other file URLs nor content from other
        // origins.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDefaultTextEncodingName("utf-8");
        //设置是否支持缩放
        setting.setSupportZoom(true);
        //安全页面不加载不安全(http)的内容
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // setSafeBrowsingEnabled exists from API 26 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setting.setSafeBrowsingEnabled(false);
        }

        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        mWebView.setWebViewClient(new MyWebViewClient(this));

        loadUrl();
    }

    private void loadUrl() {
        isError = false;
        mWebView.post(() -> {
        });
        // The URL comes from the "extra_url" extra, or failing that from the "extra_url" query
        // parameter of the intent's data URI, as with a deep link.
        String url = getIntent().getStringExtra("extra_url");
        if (url == null) {
            url = getIntent().getData().getQueryParameter("extra_url");
        }
        mWebView.loadUrl(url);
        mProgressBar.show();
        curUrl = url;
    }


    public class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NetManager.removeNetworkChangeListener(this);
        NetManager.removeNetworkChangeListener(this, this);
        unregisterReceiver(screenStateReceiver);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onNetworkStateChange(boolean isOnLine) {
        // Any connectivity change reloads the page, whether online or offline, but only while the
        // error view is showing.
        if (emptyView.getVisibility() == View.VISIBLE) {
            loadUrl();
        }

    }


    public class MyWebChromeClient extends WebChromeClient {
        private WeakReference<WebActivity> mWeakReference = null;

        public MyWebChromeClient(WebActivity activity) {
            mWeakReference = new WeakReference<WebActivity>(activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress only moves forward within a page: after 30, a report of 20 is ignored until
            // onPageStarted resets the floor to 0.
            if (newProgress >= lastProgress) {
                lastProgress = newProgress;
                mProgressBar.setWebProgress(newProgress);
            }
        }

        public void release() {
            mWeakReference.clear();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        private static final String SCHEME_SMS = "sms:";
        private final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
                "(?i)" + // switch on case insensitive matching
                        "((?:http|https|file):\\/\\/" +
                        "|(?:data|about|javascript):" +
                        "|(?:.*:.*@))" +
                        "(.*)"
        );
        private WeakReference<WebActivity> mWeakReference = null;

        public MyWebViewClient(WebActivity activity) {
            mWeakReference = new WeakReference<WebActivity>(activity);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String urlString = request.getUrl().toString();
            if (urlString.contains("detail")) {
                if (urlString.startsWith("https://cpu.baidu.com/api") || urlString.startsWith("http://cpu.baidu.com/api")) {
                    videoRedirectCount = videoRedirectCount + 1;
                    // The first matching request leaves the favorite button alone; from the second
                    // one on, it is hidden.
                    if (videoRedirectCount > 1) {
                        //视频播放页面隐藏收藏的按钮
                        runOnUiThread(()->{
                            TitleBarWhiteDetail titleBar = findViewById(R.id.titleBar);
                            titleBar.getFavoriteView().setVisibility(View.GONE);
                        });
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebView.HitTestResult hir = view.getHitTestResult();
            // When the hit-test result is null and the URL is non-empty, the navigation is
            // cancelled. Otherwise the superclass forwards to the String overload below.
            if (!TextUtils.isEmpty(request.getUrl().toString()) && null == hir) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hir = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hir == null) {
                return true;
            }

            //一些常见的补充处理。详见下文
            if (handleCommonLink(url)) {
                return true;
            }

            Matcher matcher = ACCEPTED_URI_SCHEMA.matcher(url);
            // Returning false lets the WebView load accepted web schemes itself.
            if (matcher.matches()) {
                return false;
            }

            //外部自定义link，若可以找到app则直接打开
            if (queryActivitiesNumber(url) > 0) {
                lookup(url);
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures show the error view; a failed image or script leaves the
            // page visible.
            if (request.isForMainFrame()) {
                isError = true;
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback has no frame information, so every reported error switches to
            // the error view.
            isError = true;
            emptyView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            lastProgress = 0;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished still runs after an error, so isError keeps the error view from being
            // replaced by the failed page.
            if (isError) {
                emptyView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 处理一些常见的link，例如 tel:、sms:、mailto:、geo:0,0?q=
         */
        private boolean handleCommonLink(String url) {
            // Returns true even when no app handles the link and the exception is swallowed, so
            // the WebView never loads these schemes. It returns false only when the activity has
            // been collected, so the URL falls through to the scheme check.
            if (url.startsWith(WebView.SCHEME_TEL)
                    || url.startsWith(SCHEME_SMS)
                    || url.startsWith(WebView.SCHEME_MAILTO)
                    || url.startsWith("geo:0,0?q=")) {
                try {
                    Activity activity = mWeakReference.get();
                    if (null == activity) {
                        return false;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // 没有可以处理该link的app
                }
                return true;
            }

            return false;
        }

        /**
         * 外部自定义link，若可以找到app则直接打开
         */
        private boolean lookup(String uri) {
            try {
                Activity activity = mWeakReference.get();
                if (null == activity) {
                    return true;
                }

                PackageManager packageManager = activity.getPackageManager();

                Intent intent2 = parseLinkIntent(uri);
                // MATCH_DEFAULT_ONLY limits matches to activities with the default category, as
                // startActivity requires for implicit intents.
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY);

                if (null != resolveInfo) { // 可以发现app，直接打开
                    activity.startActivity(intent2);
                    return true;
                }
            } catch (Throwable ex) {
                // 无法解析或打开该link
            }

            return false;
        }

        /**
         * 查询可以打开的activity数目
         */
        private int queryActivitiesNumber(String uri) {
            try {
                Activity activity = mWeakReference.get();
                if (null == activity) {
                    return 0;
                }

                final PackageManager packageManager = activity.getPackageManager();

                final Intent intent = parseLinkIntent(uri);

                final List<ResolveInfo> resolves = packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                // Only a URI syntax error is caught here and counted as zero matches.
                return resolves.size();
            } catch (URISyntaxException ex) {
                return 0;
            }
        }

        private Intent parseLinkIntent(String uri) throws URISyntaxException {
            // URI_INTENT_SCHEME also parses "intent:" links. Adding BROWSABLE and clearing the
            // component and selector means only activities that declare a browsable filter can
            // match, never a target named inside the link.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        public void release() {
            mWeakReference.clear();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String.format("onReceivedSslError failingUrl[%s]", error.getUrl());
            // Every certificate error cancels the request, so that page or resource is not loaded.
            handler.cancel();
        }


    }

    @Override
    public void onScreenLocked() {
        // 视频界面息屏时的处理逻辑
        isLock =true;
    }

    @Override
    public void onScreenUnlocked() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
