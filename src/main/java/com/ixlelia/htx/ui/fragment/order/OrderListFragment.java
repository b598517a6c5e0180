/*
 * Shows a paged, pull-to-refresh list of orders for the type given in the "type" argument.
 * Pull-to-refresh and resume both reset to page 1 and replace the list. Load-more moves to the
 * next page and appends to it. Both paths go through loadOrders, which fixes at request time
 * whether its response replaces or appends. Tapping a row opens the order detail page with that
 * order's id. An adapter observer shows the empty text whenever the list holds no orders.
 */
package com.ixlelia.htx.ui.fragment.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlelia.htx.R;
import com.ixlelia.htx.databinding.OrderListItemBinding;
import com.ixlelia.htx.databinding.LayoutRefreshListBinding;
import com.ixlelia.htx.app.App;
import com.ixlelia.htx.base.BaseFragment;
import com.ixlelia.htx.http.HttpManager;
import com.ixlelia.htx.http.HttpSubscriber;
import com.ixlelia.htx.rvlib.CommonAdapter;
import com.ixlelia.htx.rvlib.ViewHolder;
import com.ixlelia.htx.ui.activity.ContainerFullActivity;
import com.ixlelia.htx.vo.OrderVo;
import com.ixlelia.htx.vo.ResultList;

public class OrderListFragment extends BaseFragment<LayoutRefreshListBinding> implements SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {


    private CommonAdapter<OrderVo> orderAdapter;
    /**
     * The page number starts at 1. A refresh sets it back to 1 and each load-more raises it by
     * one.
     */
    private int page = 1;
    /**
     * Sent to the server as the list type. It is 0 or 1, taken from the pager position.
     */
    private int type;
    private boolean isRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        // If the bundle has no "type" key, getInt returns 0.
        type = bundle.getInt("type");
        initRecyclerView();
        initEmpty();
    }


    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new CommonAdapter<OrderVo>(R.layout.item_order_list).setLoadMoreEnable(true)
                .setOnBindListener(new CommonAdapter.OnBindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        OrderListItemBinding binding = (OrderListItemBinding) holder.getBinding();
                        // Statuses 5 and 8 give the status text black_6 on a white background.
                        // Every other status gives it the warn colour.
                        int status = orderAdapter.getData().get(position).getStatus();
                        switch (status) {
                            case 5:
                            case 8:
                                binding.layoutItem.setBackgroundColor(Color.WHITE);
                                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.black_6));
                                break;
                            case 7:
                                binding.layoutItem.setBackgroundResource(R.color.white);
                                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.warn));
                                break;
                            default:
                                binding.layoutItem.setBackgroundResource(R.color.white);
                                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.warn));
                                break;
                        }
                    }
                })
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "订单详情");
                        // Passes the id under "orderId", the key OrderDetailFragment reads.
                        bundle.putString("orderId", orderAdapter.getData().get(position).getId());
                        bundle.putString("page_name", "OrderDetailFragment");
                        openActivity(ContainerFullActivity.class, bundle);
                    }
                }).setOnLoadMoreListener(binding.recyclerView, this).attachTo(binding.recyclerView);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orders are loaded only for a logged-in account. Every resume then starts again from page
        // 1.
        if (App.account.isLogin()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The flag decides whether this request's response replaces the list or is appended to it.
        isRefresh = true;
        page = 1;
        loadOrders();
    }

    /**
     * 获取订单列表
     */
    private void loadOrders() {
        // Copied to a final local so that a later refresh or load-more changing the field cannot
        // change how this response is applied. For example, if a refresh is still pending when
        // load-more sets the field to false, the refresh response still replaces the list.
        final boolean refresh = isRefresh;
        HttpManager.getApi().orderList(type, page, orderAdapter.getPageSize())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object vo) {
                        handleOrders((ResultList<OrderVo>) vo);
                    }

                    protected void handleOrders(ResultList<OrderVo> vo) {
                        binding.refreshLayout.setRefreshing(false);
                        if (refresh) {
                            // On refresh the adapter is reset and emptied before the first page is
                            // added, so old rows do not stay above the new ones.
                            orderAdapter.reset();
                            if (orderAdapter.getData().size() != 0) {
                                orderAdapter.clear();
                            }
                        }
                        orderAdapter.addAll(vo.getList());  // 添加新数据
                        // The adapter gets the refresh flag and the number of rows that arrived,
                        // for its load-more handling.
                        orderAdapter.loadComplete(refresh, vo.getList().size());
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        // The spinner is also stopped on failure, so a failed refresh does not
                        // leave it running.
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // After a refresh the page is 1, so the first load-more requests page 2.
        page++;
        loadOrders();
    }


    private void initEmpty() {
        // The empty text shows while the list holds no orders.
        orderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Runs only on full-data change notifications and compares against the adapter's
                // current list.
                binding.tvEmpty.setVisibility(orderAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

}
