/*
 * Screen for buying a recharge plan and paying for it through WeChat, with a second list of
 * recommended apps. On setup, two requests fill the plan grid and the app list, and the first plan
 * returned becomes the default selection. A click on the pay button makes sure the user is logged
 * in and WeChat is installed, then asks the server for an order and passes the returned signing
 * fields to the WeChat pay helper. The order id is kept between steps, so onResume can query the
 * server for the payment result when the user comes back from WeChat.
 */
package com.model.vip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.model.common.base.activity.BaseAppCompatActivity;
import com.model.common.utils.MarketUtils;
import com.model.common.utils.common.StringUtils;
import com.model.common.utils.image.GlideUtils;
import com.model.login.LoginApplication;
import com.model.login.dialog.LoginDialog;
import com.model.login.network.LoginUserRequestNet;
import com.model.network.call.NetWorkCallback;
import com.model.network.http.RetrofitHelper;
import com.model.network.model.UserModel;
import com.model.network.utils.DevicesUtils;
import com.model.network.utils.ToastUtils;
import com.model.vip.R;
import com.model.vip.databinding.ActivityVipBinding;
import com.model.vip.network.entity.PayBackBean;
import com.model.vip.network.entity.PaymentBean;
import com.model.vip.network.entity.PaymentBody;
import com.model.vip.network.entity.QueryProgramBean;
import com.model.vip.network.entity.VipItemBean;
import com.model.vip.network.url.VipApiService;
import com.model.vip.pay.PayHelper;
import com.model.vip.pay.callback.IPayCallback;
import com.model.vip.pay.wxpay.WXPay;
import com.model.vip.pay.wxpay.WXPayImpl;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VipActivity extends BaseAppCompatActivity<ActivityVipBinding> implements IPayCallback {

    ImageView iv_wx_check;
    ImageView ivProtocol_check;
    /**
     * Extras key that carries the purchase source label, later sent as comeFrom in the payment
     * body.
     */
    public static String PAY_FROM = "payFrom";
    ImageView iv_ali_check;
    /**
     * Backing list passed by reference to the plan adapter, so adding records here and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private final List<VipItemBean.RecordsDTO> infoList = new ArrayList<>();
    private BaseQuickAdapter<VipItemBean.RecordsDTO, BaseViewHolder> adapter;
    private BaseQuickAdapter<QueryProgramBean.RecordsDTO, BaseViewHolder> manageAdapter;
    /**
     * Plan currently chosen, used both to highlight a grid item and to build the payment request;
     * it stays null until plans load or the user taps one.
     */
    private VipItemBean.RecordsDTO vipItemBean;
    private boolean firstReturn = true;
    private boolean iv_protocol_check = true;
    private final String WX_PAY = "appwxpay";
    private final String ALI_PAY = "appalipay";
    /**
     * Order id of the payment in progress; an empty value means there is nothing to check in
     * onResume.
     */
    private String orderNo = "";
    private List<QueryProgramBean.RecordsDTO> manages = new ArrayList<>();
    private String payType = WX_PAY;
    private String payFrom = "直充";
    private String goFrom = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either value can be null if the caller did not set that key; goPay falls back to a
        // default label, and onBackPressed checks goFrom for null.
        payFrom = extras.getString(PAY_FROM);
        goFrom = extras.getString("goFrom");
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("充值");
        initAdapter();
        choosePayment();
        protocolCheck();
        binding.layoutBar.titleRight.setVisibility(View.VISIBLE);
        binding.layoutBar.titleRight.setText("联系客服");
    }

    private void initAdapter() {

        // Two-column vertical grid for the recharge plans.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.vipRv.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<VipItemBean.RecordsDTO, BaseViewHolder>(R.layout.item_vip_layout, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, VipItemBean.RecordsDTO items) {
                // The recommendation badge is shown only when suggest is exactly "YES"; a null
                // suggest would throw here.
                helper.setVisible(R.id.tv_top, items.suggest.equals("YES"));
                helper.setText(R.id.item_vip_price, "￥ " + items.fee)
                        .setText(R.id.vip_item_name, items.name)
                        .setText(R.id.tv_item_bottom, items.planInfo);
                // Highlighting is skipped until a plan is selected; after that, only the item
                // whose id matches the selection gets the choice background and every other row
                // has it cleared, because recycled views may still carry it.
                if (vipItemBean != null) {
                    TextView textView = helper.getView(R.id.tv_item_bottom);
                    if (items.id.equals(vipItemBean.id)) {
                        textView.setBackgroundResource(R.drawable.bg_vip_item_bottom_choice);
                    } else {
                        textView.setBackground(null);
                    }
                }
            }
        };
        binding.vipRv.setAdapter(adapter);
        // Both requests start here, after the plan adapter exists, so their success callbacks can
        // notify it.
        queryPlan();
        queryProgram();

        binding.recyclerManage.setLayoutManager(new LinearLayoutManager(mContext));
        manageAdapter = new BaseQuickAdapter<QueryProgramBean.RecordsDTO, BaseViewHolder>(R.layout.item_vip_manager, manages) {
            @Override
            protected void convert(BaseViewHolder helper, QueryProgramBean.RecordsDTO items) {


                helper.setText(R.id.itemName, items.name)
                        .setText(R.id.itemDesc, items.programDesc);
                GlideUtils.squareImg(helper.getView(R.id.logoUrl), items.logoUrl);

                TextView tvDownload = helper.getView(R.id.tvDownload);
                // A lineStatus of "NO" greys the button and labels it as coming soon; otherwise
                // the button reads as a download, greyed only when the listed package is this app.
                if (items.lineStatus.equals("NO")) {
                    tvDownload.setTextColor(getResources().getColor(R.color.colorHint));
                    tvDownload.setText("即将上线");
                } else {
                    if (items.packageName.equals(DevicesUtils.getPackageName(mContext))) {
                        tvDownload.setTextColor(getResources().getColor(R.color.colorHint));
                    } else {
                        tvDownload.setTextColor(getResources().getColor(R.color.colorMain));
                    }
                    tvDownload.setText("下载");
                }

                tvDownload.setOnClickListener(v -> {
                    // A tap on this app's own entry does nothing; a tap on an offline app shows a
                    // toast, and any other tap opens its market page.
                    if (items.packageName.equals(DevicesUtils.getPackageName(mContext))) {
                        return;
                    }
                    if (items.lineStatus.equals("NO")) {
                        showToast("「" + items.name + "」即将上线,敬请期待~");
                    } else {
                        MarketUtils.launchAppDetail(mContext, items.packageName);
                    }
                });
            }
        };
        binding.recyclerManage.setAdapter(manageAdapter);
    }

    private void showProtocolDialog() {
    }

    /**
     * 用户协议
     **/
    private void protocolCheck() {
    }


    private void choosePayment() {
    }

    private void queryPlan() {
        showLoading("请求中...");
        // Asks for the first page of plans with a page size of 20, so at most that page is shown.
        RetrofitHelper.create(VipApiService.class).queryRechargePlan(1, 20)
                .enqueue(this, new NetWorkCallback<VipItemBean>(mContext) {
                    @Override
                    protected void onSuccess(Call<VipItemBean> call, VipItemBean dto) {
                        hideLoading();
                        if (dto.records != null && !dto.records.isEmpty()) {
                            infoList.addAll(dto.records);
                            adapter.notifyDataSetChanged();
                            // Picks the first returned plan as the default selection, so the pay
                            // button works without a tap.
                            vipItemBean = infoList.get(0);
                        }

                    }

                    @Override
                    protected void onError(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void addListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field; the full refresh rebinds every item,
            // so the old selection loses its highlight and the new one gains it.
            vipItemBean = (VipItemBean.RecordsDTO) adapter.getItem(position);
            adapter.notifyDataSetChanged();
        });

        binding.layoutPay.setOnClickListener(this);
        binding.layoutBar.titleRight.setOnClickListener(this);
    }

    @Override
    protected void onWidgetClick(View v) {
        if (v == binding.layoutPay) {
            // A user who is not logged in gets the login dialog first, and payment continues only
            // from its onSuccess callback.
            if (!LoginApplication.isLogin()) {
                LoginDialog dialog = new LoginDialog(mContext, new LoginDialog.LoginListener() {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        goVipPay();
                    }

                    @Override
                    public void cancel(String msg) {
                        showToast(msg);
                    }
                });
                dialog.show();

            } else {
                goVipPay();
            }

        }
        if (v == binding.layoutBar.titleRight) {
            go(CustomerActivity.class);
        }
    }

    private void goVipPay() {
        // Stops before any order is created on the server when WeChat is missing.
        if (!WXPay.isWeChatInstalled(this)) {
            ToastUtils.showMessage(mContext, "未安装微信客户端");
            return;
        }
        goPay();
    }

    private void goPay() {
        if (vipItemBean != null) {
            showLoading("请求中...");
            PaymentBody body = new PaymentBody();
            // An empty or null source from the extras is replaced with the default label before
            // the request.
            if (StringUtils.isEmpty(payFrom)) {
                payFrom = "直充";
            }
            body.comeFrom = payFrom;
            body.planId = vipItemBean.id;
            // The plan fee is scaled by 100, for example a fee of 12 gives a totalFee of 1200.0.
            body.totalFee = vipItemBean.fee * 100.0;
            // Relies on a logged-in user model, which onWidgetClick ensures before this path is
            // reached.
            body.userId = LoginApplication.getUserModel().user.id;
            body.packageName = DevicesUtils.getPackageName(mContext);
            body.packageVersion = DevicesUtils.getVersionName(mContext);
            RetrofitHelper.create(VipApiService.class).payment(body)
                    .enqueue(this, new NetWorkCallback<PaymentBean>(mContext) {
                        @Override
                        protected void onSuccess(Call<PaymentBean> call, PaymentBean info) {
                            // The order id is stored before WeChat opens, so the onResume query
                            // has it when the user returns.
                            orderNo = info.orderId;
                            wxPay(info);
                            hideLoading();
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            showToast(msg);
                            hideLoading();
                        }
                    });
        } else {
            ToastUtils.showMessage(mContext, "获取订单失败");
        }
    }

    @Override
    public void onBackPressed() {
        // Entry from the splash screen routes to the main screen and closes this one instead of
        // normal back behaviour.
        if (goFrom != null && goFrom.equals("splash")) {
            go("/app/MainActivity");
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 微信支付
     */
    private void wxPay(PaymentBean info) {
        // Copies each signing field from the server response into the WeChat request and hands it
        // to PayHelper, with this activity receiving the result callbacks.
        WXPay wxPay = WXPay.get();
        WXPayImpl wxPayBean = new WXPayImpl();
        wxPayBean.setTimestamp(info.timestamp);
        wxPayBean.setSign(info.sign);
        wxPayBean.setPrepayid(info.prepayId);
        wxPayBean.setPartnerid(info.partnerid);
        wxPayBean.setAppid(info.appId);
        wxPayBean.setNoncestr(info.noncestr);
        wxPayBean.setPackageValue(info.packageStr);
        PayHelper.pay(wxPay, this, wxPayBean, this);

    }

    /**
     * 阿里支付
     */
    private void aliPay(String info) {
    }

    @Override
    public void success() {
        showToast("支付成功");
        // Clearing the order id stops the next onResume from querying the same order again; the
        // user data is then refreshed.
        orderNo = "";
        LoginUserRequestNet.requestUser();
    }

    @Override
    public void failed(int code, String error) {
        ToastUtils.showMessage(mContext, "支付失败" + ":" + code + "=" + error);
    }

    @Override
    public void cancel() {
        ToastUtils.showMessage(mContext, "支付取消");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the WeChat app, but sends a request only
        // while an order id is pending.
        queryPay();
    }

    private void queryPay() {
        if (!StringUtils.isEmpty(orderNo)) {
            showLoading("查询中...");
            RetrofitHelper.create(VipApiService.class).queryPayBack(orderNo)
                    .enqueue(this, new NetWorkCallback<PayBackBean>(mContext) {
                        @Override
                        protected void onSuccess(Call<PayBackBean> call, PayBackBean info) {
                            hideLoading();
                            // The order id is cleared before the result is examined, so each order
                            // is queried at most once after a success response; on error it stays
                            // set and the next resume tries again.
                            orderNo = "";
                            // Any payType other than "YES", including null, is reported to the
                            // user as cancelled.
                            if (info.payType != null && info.payType.equals("YES")) {
                                showToast("口袋币已到账~");
                                LoginUserRequestNet.requestUser();
                            } else {
                                showToast("支付取消");
                            }
                        }

                        @Override
                        protected void onError(int code, String msg) {

                            hideLoading();
                            showToast(msg);
                        }
                    });
        }
    }

    /**
     * 推荐管理APP查询
     **/
    private void queryProgram() {
        showLoading("加载中...");
        RetrofitHelper.create(VipApiService.class).queryProgram()
                .enqueue(this, new NetWorkCallback<QueryProgramBean>(mContext) {
                    @Override
                    protected void onSuccess(Call<QueryProgramBean> call, QueryProgramBean info) {
                        hideLoading();
                        if (info.records != null && !info.records.isEmpty()) {
                            manages.addAll(info.records);
                            manageAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // A failure here hides the loader silently and leaves the app list empty.
                        hideLoading();
                    }
                });
    }
}
