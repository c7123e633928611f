/*
 * Screen that sets its title from the intent's title extra and loads the page named by the url
 * extra into its WebView.
 */
package com.model.common.ui;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.common.databinding.ActivityWebBinding;

public class WebActivity extends BaseAppCompatActivity<ActivityWebBinding> {
    @Override
    protected void initViewsAndEvents() {
        setCustomTitle(getIntent().getStringExtra("title"));
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
