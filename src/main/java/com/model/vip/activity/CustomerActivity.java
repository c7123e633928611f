package com.model.vip.activity;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.vip.databinding.ActivityCustomerBinding;

/** How to reach customer service: the layout's text. */
public class CustomerActivity extends BaseAppCompatActivity<ActivityCustomerBinding> {
    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("联系客服");
    }
}
