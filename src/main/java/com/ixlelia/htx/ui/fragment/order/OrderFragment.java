/*
 * Holds two order-list pages in a ViewPager linked to a tab layout. Each page is an
 * OrderListFragment that learns which list to load from the "type" argument, which is its page
 * index. Tab titles come from pageTitles in the same order as the pages. Tapping the market icon
 * opens a fixed web address in an external viewer.
 */
package com.ixlelia.htx.ui.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ixlelia.htx.R;
import com.ixlelia.htx.databinding.OrderFragmentBinding;
import com.ixlelia.htx.base.BaseFragment;
import com.ixlelia.htx.util.TabUtils;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment<OrderFragmentBinding> implements View.OnClickListener {

    /**
     * The two lists must keep the same length and order, because getCount reads pages and
     * getPageTitle indexes pageTitles by the same position.
     */
    private ArrayList<OrderListFragment> pages = new ArrayList<>();
    private String[] pageTitles = new String[]{"借款中", "已关闭"};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        binding.setOnClick(this);
        context.setTitleBar(binding.titleBar, false);
        initViewPager();
    }

    private void initViewPager() {
        pages.add(new OrderListFragment());
        pages.add(new OrderListFragment());

        binding.viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        // A limit equal to the page count keeps both pages in memory, so switching tabs does not
        // rebuild them.
        binding.viewPager.setOffscreenPageLimit(pages.size());

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Posting waits until the tab layout has laid out its tabs, so the indicator margins are
        // applied after that.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicatorMargin(binding.tabLayout,65,65);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_market) {
            openUrl("http://market.example/");
        }
    }

    private void openUrl(final String address) {
        Uri uri = Uri.parse(address);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 各分页fragment
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page index becomes the list type, so tab 0 loads type 0 and tab 1 loads type 1.
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            pages.get(position).setArguments(bundle);
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

}
