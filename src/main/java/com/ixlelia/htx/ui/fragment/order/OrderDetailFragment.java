/*
 * Shows one order's details. It reads the order id from the arguments and fetches the order again
 * on every resume. The response fills the header, the status texts, a masked card number, a
 * timeline of history entries and an action button whose label and visibility depend on the order
 * status. The latest response is kept in the order field, which the timeline binder and the click
 * handler both read, so both act on the same data. The action button opens either a three-choice
 * dialog or the cancel page, depending on whether the loan end time has passed. The customer
 * service link is stored in the shared App.serviceUrl field and is fetched only while that field
 * is empty.
 */
package com.ixlelia.htx.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixlelia.htx.R;
import com.ixlelia.htx.databinding.OrderDetailBinding;
import com.ixlelia.htx.databinding.OrderProgressAxisBinding;
import com.ixlelia.htx.app.App;
import com.ixlelia.htx.callback.ValueCallback;
import com.ixlelia.htx.base.BaseFragment;
import com.ixlelia.htx.util.DateUtils;
import com.ixlelia.htx.util.DialogUtils;
import com.ixlelia.htx.http.HttpManager;
import com.ixlelia.htx.http.HttpSubscriber;
import com.ixlelia.htx.rvlib.CommonAdapter;
import com.ixlelia.htx.rvlib.ViewHolder;
import com.ixlelia.htx.ui.activity.ContainerActivity;
import com.ixlelia.htx.ui.activity.ContainerFullActivity;
import com.ixlelia.htx.vo.DelayVo;
import com.ixlelia.htx.vo.LogisticsVo;
import com.ixlelia.htx.vo.OrderVo;
import com.ixlelia.htx.vo.ServiceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 订单详情
 */
public class OrderDetailFragment extends BaseFragment<OrderDetailBinding> implements View.OnClickListener {

    /**
     * Read from the "orderId" argument and null when there are no arguments. Every request and
     * every page opened from here passes this value on.
     */
    private String orderId;
    /**
     * Latest detail response, null until the first success. The action button ignores taps while
     * it is null.
     */
    private OrderVo order;
    /**
     * Holds the current order's history entries as timeline rows. It is emptied and refilled on
     * each detail load.
     */
    private CommonAdapter<LogisticsVo> logisticsAdapter;

    //随订单状态切换文字颜色的视图
    private List<TextView> statusViews = new ArrayList<>(3);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initView() {
        binding.setOnClick(this);
        readArguments();
        context.setTitleBar(binding.titleBar, false);
        // Only these three views are recoloured by updateStatusStyle, so a view added here follows
        // the status style too.
        statusViews.add(binding.tvStatusTitle);
        statusViews.add(binding.tvStatusDesc);
        statusViews.add(binding.tvStatus);
        // The adapter has to exist before a detail response arrives, because the success handler
        // clears and fills it.
        initAdapter();
        // Skips the request when a link is already stored in the shared App.serviceUrl field.
        checkServiceInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets the screen show changes made on the express info, delay or
        // cancel pages when the user comes back.
        loadOrderDetail();
    }

    /**
     * 订单详情
     */
    private void loadOrderDetail() {
        HttpManager.getApi().orderDetail(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(context) {
                    @Override
                    protected void onSuccess(Object vo) {
                        handleOrder((OrderVo) vo);
                    }

                    protected void handleOrder(OrderVo vo) {
                        // Emptying first keeps repeated loads, one per resume, from stacking
                        // duplicate history entries.
                        if (!logisticsAdapter.getData().isEmpty()) {
                            logisticsAdapter.clear();
                        }
                        order = vo;
                        int status = order.getStatus();
                        // Statuses 5, 8 and 11 hide the bottom bar. The same three values grey the
                        // timeline in the row binder and hide the action button below.
                        if (status == 5 || status == 8 || status == 11) {
                            binding.layoutBottom.setVisibility(View.GONE);
                        } else {
                            binding.layoutBottom.setVisibility(View.VISIBLE);
                        }
                        if (null != vo.getHistoryList()) {
                            logisticsAdapter.addAll(vo.getHistoryList());
                        }
                        binding.setOrder(vo);
                        binding.tvOrderNo.setText("No." + vo.getId());
                        String card = vo.getUserCardCode();
                        // The code is masked to its last four characters, so type "T" and code
                        // "1234567890" give "T**7890". A code of four or fewer characters leaves
                        // tvCard unchanged.
                        if (!TextUtils.isEmpty(card) && card.length() > 4) {
                            binding.tvCard.setText(vo.getUserCardType() + "**" + card.substring(card.length() - 4));
                        }

                        // Made visible first so that a button hidden by an earlier load shows
                        // again. Only statuses 5, 8, 11 and the default case hide it.
                        binding.btnAction.setVisibility(View.VISIBLE);
                        switch (order.getStatus()) {
                            case 3:
                                binding.layoutHeader.setBackgroundResource(R.mipmap.img_topbg11);
                                binding.tvStatus.setEnabled(false);
                                binding.btnAction.setText("操作订单");
                                updateStatusStyle(true);
                                break;
                            case 5:
                            case 8:
                            case 11:
                                binding.layoutHeader.setBackgroundResource(R.mipmap.img_topbg21);
                                binding.tvStatus.setEnabled(false);
                                binding.btnAction.setVisibility(View.GONE);
                                updateStatusStyle(false);
                                break;
                            // For statuses 7 and 10 tvStatus is enabled, unlike statuses 3, 5, 8
                            // and 11, which disable it.
                            case 7:
                            case 10:
                                binding.layoutHeader.setBackgroundResource(R.mipmap.img_topbg21);
                                binding.tvStatus.setEnabled(true);
                                binding.btnAction.setText("退还预付款");
                                updateStatusStyle(false);
                                break;
                            // The header background is not set here, so it keeps whatever the
                            // layout or an earlier load set.
                            default:
                                binding.btnAction.setVisibility(View.GONE);
                                updateStatusStyle(true);
                                break;
                        }
                    }
                });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderId = bundle.getString("orderId");
        }
    }

    private void initAdapter() {
        // There is only one view type, 0, so every row inflates item_order_progress_axis.
        logisticsAdapter = new CommonAdapter<LogisticsVo>().setMultiTypeSupport(new CommonAdapter.MultiTypeSupport() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order_progress_axis;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        }).setOnBindListener(new CommonAdapter.OnBindListener() {
            @Override
            public void onBind(ViewHolder holder, Integer position) {
                OrderProgressAxisBinding binding = (OrderProgressAxisBinding) holder.getBinding();
                // Turns each literal backslash followed by n in the text into a real line break,
                // so "Sent\nArrived" shows on two lines.
                String statusStr = logisticsAdapter.getData().get(position).getStatusStr().replaceAll("\\\\n", "\n");
                binding.tvContent.setText(statusStr);
                // The colour comes from the shared order field, so rows bound after a reload use
                // the new status.
                int status = order.getStatus();
                if (status == 5 || status == 8 || status == 11) {
                    binding.lineTop.setBackgroundResource(R.color.gray);
                    binding.ivDot.setImageResource(R.drawable.shape_circle_gray);
                    binding.lineBottom.setBackgroundResource(R.color.gray);
                } else {
                    binding.lineTop.setBackgroundResource(R.color.gradient_theme_blue_start);
                    binding.ivDot.setImageResource(R.drawable.shape_circle_blue);
                    binding.lineBottom.setBackgroundResource(R.color.gradient_theme_blue_start);
                }
                // A single entry shows only its dot, with both connector lines hidden.
                if (order != null && order.getHistoryList().size() == 1) {
                    binding.lineTop.setVisibility(View.INVISIBLE);
                    binding.lineBottom.setVisibility(View.INVISIBLE);
                } else {
                    // Lines join only between dots. With three entries, row 0 shows its bottom
                    // line, row 1 shows both lines and row 2 shows its top line.
                    if (position == 0) {
                        binding.lineTop.setVisibility(View.INVISIBLE);
                        binding.lineBottom.setVisibility(View.VISIBLE);
                    } else if (position == logisticsAdapter.getData().size() - 1) {
                        binding.lineTop.setVisibility(View.VISIBLE);
                        binding.lineBottom.setVisibility(View.INVISIBLE);
                    } else {
                        binding.lineTop.setVisibility(View.VISIBLE);
                        binding.lineBottom.setVisibility(View.VISIBLE);
                    }
                    // For status 2 the segment into the last entry turns grey. With three entries,
                    // row 1's bottom line and row 2's top line and dot become grey.
                    if (order.getStatus() == 2) {
                        if (position == logisticsAdapter.getData().size() - 1) {
                            binding.lineTop.setBackgroundResource(R.color.gray);
                            binding.ivDot.setImageResource(R.drawable.shape_circle_gray);
                        } else if (position == logisticsAdapter.getData().size() - 2) {
                            binding.lineBottom.setBackgroundResource(R.color.gray);
                        }
                    }
                }

            }
        }).attachTo(binding.recyclerView);
    }

    private void checkServiceInfo() {
        if (TextUtils.isEmpty(App.serviceUrl)) {
            loadServiceInfo();  //在线客服
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // Taps that come before the first detail response are ignored.
                if (null == order) {
                    return;
                }
                // While the loan end time has not passed, the dialog offers express info, a delay
                // or the cancel page. After it has passed, the cancel page opens directly.
                if (!DateUtils.isExpired(order.getLoanEndTime())) {
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    DialogUtils.showOrderDialog(context, order.getLoanEndTime(), new ValueCallback() {
                        @Override
                        public void onValue(Object obj) {
                            // The dialog passes back the id of the button the user tapped.
                            handleSelection((Integer) obj);
                        }

                        public void handleSelection(Integer id) {
                            // Ids other than these three do nothing.
                            switch (id) {
                                case R.id.btn_express_info:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("page_title", "寄回信息");
                                    bundle.putString("orderId", orderId);
                                    bundle.putString("page_name", "ExpressInfoFragment");
                                    // The container activity gets the page name, the title and the
                                    // order id in the bundle.
                                    openActivity(ContainerActivity.class, bundle);
                                    break;
                                case R.id.btn_delay:
                                    requestDelay();
                                    break;
                                case R.id.btn_no_sell:
                                    bundle = new Bundle();
                                    bundle.putString("orderId", orderId);
                                    bundle.putString("page_name", "OrderCancelFragment");
                                    openActivity(ContainerFullActivity.class, bundle);
                                    break;
                            }
                        }
                    });

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("page_name", "OrderCancelFragment");
                    openActivity(ContainerFullActivity.class, bundle);
                }
                break;
            case R.id.tv_left:
                // The left title-bar view closes the host activity.
                getActivity().finish();
                break;
            case R.id.tv_service:
                // Does nothing while the link has not been loaded yet.
                if (!TextUtils.isEmpty(App.serviceUrl)) {
                    Uri uri = Uri.parse(App.serviceUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;
        }
    }

    /**
     * 申请延期
     */
    private void requestDelay() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // Asks the server for the delay terms before opening the delay page, which receives them
        // as a serialized DelayVo under "vo".
        HttpManager.getApi().delayContract(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(context) {
                    @Override
                    protected void onSuccess(Object vo) {
                        handleDelay((DelayVo) vo);
                    }

                    protected void handleDelay(DelayVo vo) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putSerializable("vo", vo);
                        bundle.putString("page_name", "DelayContractFragment");
                        openActivity(ContainerFullActivity.class, bundle);
                    }
                });
    }

    /**
     * 获取app客服链接
     */
    private void loadServiceInfo() {
        HttpManager.getApi().serviceInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(context) {
                    @Override
                    protected void onSuccess(Object vo) {
                        handleService((ServiceVo) vo);
                    }

                    protected void handleService(ServiceVo vo) {
                        // Stored in a static field, so later detail screens skip the service
                        // request.
                        App.serviceUrl = vo.getKf_value();
                    }
                });
    }

    /**
     * Statuses 3 and the default case pass true, which gives black_3 text and the dark outlined
     * badge. Statuses 5, 7, 8, 10 and 11 pass false, which gives white text on the img_topbg21
     * header.
     */
    private void updateStatusStyle(Boolean normal) {
        if (normal) {
            for (int i = 0; i < statusViews.size(); i++) {
                statusViews.get(i).setTextColor(getResources().getColor(R.color.black_3));
            }
            binding.tvStatus.setBackgroundResource(R.drawable.shape_round_status_order_black);
        } else {
            for (int i = 0; i < statusViews.size(); i++) {
                statusViews.get(i).setTextColor(getResources().getColor(R.color.white));
            }
            binding.tvStatus.setBackgroundResource(R.drawable.shape_round_status_order);
        }
    }

}
