/*
 * Screen that fetches the logged-in user's coin records while a loading dialog shows. It adds one
 * inflated row per record into a list container.
 */
package com.model.user.activity;

import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.login.LoginApplication;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.user.databinding.ActivityCoinsRecordBinding;
import com.model.user.databinding.ItemCoinsRecordBinding;
import com.model.user.network.UserApiService;
import com.model.user.network.entity.CoinsRecordBean;

import retrofit2.Call;

public class CoinsRecordActivity extends BaseAppCompatActivity<ActivityCoinsRecordBinding> {

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("口袋币记录");
        showLoading("加载中...");
        // Reads the stored user's id, so this screen expects a logged-in user.
        RetrofitHelper.create(UserApiService.class).coinsRecord(LoginApplication.getUserModel().user.id)
                .enqueue(this, new NetWorkCallback<CoinsRecordBean>(mContext) {
                    @Override
                    protected void onSuccess(Call<CoinsRecordBean> call, CoinsRecordBean bean) {
                        hideLoading();
                        for (CoinsRecordBean.RecordsDTO record : bean.records) {
                            // Passing true attaches each row to llRecords during inflation, so no
                            // addView call follows; rows appear in the answer's order.
                            ItemCoinsRecordBinding item = ItemCoinsRecordBinding.inflate(
                                    getLayoutInflater(), binding.llRecords, true);
                            item.tvTitle.setText(record.title);
                            item.tvTime.setText(record.time);
                            // coins is a String in the bean, so setText takes it as text rather
                            // than a resource id.
                            item.tvCoins.setText(record.coins);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // The dialog is hidden on both the success and the error path.
                        hideLoading();
                        showToast(msg);
                    }
                });
    }
}
