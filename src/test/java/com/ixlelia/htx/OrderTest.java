/*
 * Robolectric tests that drive the order screens end to end against a backend started from JSON
 * stubs. They check the visible text, the started intents, the toasts and the timeline colours.
 * Helpers find each tab's list fragment, serve generated orders, click views, and describe the
 * next started activity as a single string, so each test compares one line of expected output.
 * Sessions start signed in through signIn(), except in the test of the signed-out state.
 */
package com.ixlelia.htx;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelia.htx.app.App;
import com.ixlelia.htx.ui.activity.ContainerFullActivity;
import com.ixlelia.htx.ui.activity.MainActivity;
import com.ixlelia.htx.ui.fragment.order.OrderListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends OrderTestBase {

    /**
     * The last started intent, kept so a test can reopen it.
     */
    private Intent intent;

    private OrderListFragment list(int type) {
        // Index 0 is the main screen's fragment; its child fragments are the tab pages, indexed by
        // list type.
        return (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(type);
    }

    private RecyclerView rows(int type) {
        return list(type).getView().findViewById(R.id.recycler_view);
    }

    private void serve(int count, int status) throws Exception {
        String orders = "";
        for (int i = 0; i < count; i++) {
            // Every order's id and title are its loop index, and all orders share the given
            // status.
            orders += ",{\"id\":\"" + i + "\",\"title\":\"" + i + "\",\"status\":" + status + "}";
        }
        File file = File.createTempFile("orders", ".json");
        // replaceFirst drops the leading comma. For example, count 2 with status 3 writes
        // {"orders":[{"id":"0","title":"0","status":3},{"id":"1","title":"1","status":3}]}.
        Files.write(file.toPath(), ("{\"orders\":[" + orders.replaceFirst(",", "") + "]}").getBytes());
        startBackend(file);
    }

    private void start() {
        signIn();
        open(MainActivity.class, null);
    }

    private String colour(int type) {
        // Returns the first row's status text colour as hex ARGB.
        return Integer.toHexString(((TextView) rows(type).getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    private void scroll() {
        // 9999 px is enough to reach the bottom, which triggers the adapter's load-more.
        rows(0).scrollBy(0, 9999);
        settle();
    }

    private void open(String orderId) {
        open(ContainerFullActivity.class, new Intent(App.instance, ContainerFullActivity.class)
                .putExtra("page_name", "OrderDetailFragment").putExtra("orderId", orderId));
    }

    private String click(View view) {
        view.performClick();
        settle();
        intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent gives its short class name, page_name and orderId, and an implicit
        // one gives its action and data. The result is null when nothing was started.
        return null == intent ? null : null == intent.getComponent() ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("page_name") + " " + intent.getStringExtra("orderId");
    }

    private String click(int id) {
        return click(activity.findViewById(id));
    }

    private String choose(int button) {
        click(R.id.btn_action);
        // Opens the action dialog, then taps one of its buttons.
        return click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    // Each timeline row's top and bottom line: "g" gray, "b" blue, "-" not shown.
    private String timeline() {
        ViewGroup rows = activity.findViewById(R.id.recycler_view);
        String lines = "";
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (int id : new int[]{R.id.line_top, R.id.line_bottom}) {
                View line = rows.getChildAt(i).findViewById(id);
                // A hidden line is checked first, then the exact gray; any other background colour
                // reads as blue.
                lines += !line.isShown() ? "-" : ((ColorDrawable) line.getBackground()).getColor() == 0xFFBBBBBB ? "g" : "b";
            }
        }
        return lines;
    }

    @Test
    public void startShowsTwoTabsEachListingItsType() {
        start();
        assertTrue(screen().startsWith("我的订单|商城|借款中|已关闭|手机 A|借款中|平板 B|"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        settle();
        ViewGroup.MarginLayoutParams tab = (ViewGroup.MarginLayoutParams) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).getLayoutParams();
        // Tab 1's margins are 65 px each; tab 0 lists 5 orders and tab 1 lists 3.
        assertEquals("65 65 5 3", tab.leftMargin + " " + tab.rightMargin + " " + rows(0).getAdapter().getItemCount() + " " + rows(1).getAdapter().getItemCount());
    }

    @Test
    public void rowStatusIsColouredByStatus() {
        start();
        assertEquals("ffff6a00 ff666666", colour(0) + " " + colour(1));
    }

    @Test
    public void signedOutNothingIsRequested() {
        open(MainActivity.class, null);
        // Without a sign-in nothing is requested, so only the empty text shows.
        assertEquals("我的订单|商城|借款中|已关闭|暂无订单|", screen());
    }

    @Test
    public void refreshReplacesTheRowsOrShowsTheFailure() throws Exception {
        start();
        serve(1, 3);
        list(0).onRefresh();
        settle();
        // With one status-3 order served, the refresh replaces the stub rows with a single row
        // titled "0".
        assertEquals("我的订单|商城|借款中|已关闭|0|", screen());
        stopBackend();
        SwipeRefreshLayout spinner = list(0).getView().findViewById(R.id.refresh_layout);
        spinner.setRefreshing(true);
        list(0).onRefresh();
        settle();
        // With the backend stopped, the refresh fails with an IOException. The toast shows the
        // network text and the spinner is switched off.
        assertEquals("网络连接失败 false", ShadowToast.getTextOfLatestToast() + " " + spinner.isRefreshing());
    }

    @Test
    public void loadMoreAppendsPagesUntilAShortOneAndRefreshStartsAgain() throws Exception {
        serve(12, 3);
        start();
        // With 12 orders served, the first page holds 10; scrolling loads the last 2, and that
        // short page turns hasMore false.
        assertEquals(10, rows(0).getAdapter().getItemCount());
        scroll();
        assertEquals(12, rows(0).getAdapter().getItemCount());
        serve(25, 3);
        scroll();
        // Even with 25 orders now served, scrolling adds nothing until a refresh resets paging.
        assertEquals(12, rows(0).getAdapter().getItemCount());
        list(0).onRefresh();
        settle();
        scroll();
        // After the refresh, the test expects all 25 orders once a single scroll has settled.
        assertEquals(25, rows(0).getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensItsDetail() {
        start();
        // Row 1 of the stub list is order 1002.
        assertEquals(".ui.activity.ContainerFullActivity OrderDetailFragment 1002", click(rows(0).getChildAt(1)));
    }

    @Test
    public void marketIconOpensTheMarketInABrowser() {
        start();
        assertEquals("android.intent.action.VIEW http://market.example/", click(R.id.iv_market));
    }

    @Test
    public void detailShowsTheOrderByItsStatus() throws Exception {
        open("1001");
        assertEquals("返回|借款中|请按时还款|借款中|No.1001|工行**1234|提交申请\n12-01 10:00|审核通过|已放款|客服|操作订单|", screen());
        // Both lines are blue except the first row's top and the last row's bottom, which are
        // hidden.
        assertEquals("-bbbb-", timeline());
        open("1006");
        assertEquals("返回|已取消|已取消|No.1006||已取消|", screen());
        // A cancelled order shows one timeline row with both of its lines hidden.
        assertEquals("--", timeline());
        open("1002");
        // For order 1002 the later steps' lines are gray.
        assertEquals("-bbgg-", timeline());
        open("1003");
        assertTrue(screen().contains("|No.1003||"));
        serve(1, 5);
        open("0");
        serve(1, 3);
        activity.getSupportFragmentManager().getFragments().get(0).onResume();
        settle();
        // After status 3 is served, the test expects onResume to reload the order and show the
        // action button again.
        assertTrue(screen().endsWith("|操作订单|"));
    }

    @Test
    public void actionOffersExpressInfoDelayAndNoSellBeforeTheLoanEndThenCancelsDirectly() {
        open("1001");
        // Express info opens in ContainerActivity; the other two choices open in
        // ContainerFullActivity.
        assertEquals(".ui.activity.ContainerActivity ExpressInfoFragment 1001", choose(R.id.btn_express_info));
        assertEquals(".ui.activity.ContainerFullActivity OrderCancelFragment 1001", choose(R.id.btn_no_sell));
        assertEquals(".ui.activity.ContainerFullActivity DelayContractFragment 1001", choose(R.id.btn_delay));
        // Reopens the delay page's intent to check the new end date shown on it.
        open(ContainerFullActivity.class, intent);
        assertEquals("No.1001\n延期至 2100-01-30 23:59:59\n\n< 返回|", screen());
        open("1003");
        // Going by the test's name, order 1003 is past its loan end, so the action button skips
        // the dialog and opens cancellation directly.
        assertEquals(".ui.activity.ContainerFullActivity OrderCancelFragment 1003", click(R.id.btn_action));
    }

    @Test
    public void serviceOpensItsLinkOnceLoaded() throws Exception {
        App.serviceUrl = null;
        stopBackend();
        open("1001");
        // With no service URL and no backend, tapping service starts nothing.
        assertEquals(null, click(R.id.tv_service));
        startBackend(new File("stubs/orders.json"));
        open("1001");
        // Once the service info has loaded, tapping service opens its link in a browser.
        assertEquals("android.intent.action.VIEW http://service.example/", click(R.id.tv_service));
    }

    @Test
    public void backClosesThePage() {
        open("1001");
        click(R.id.tv_left);
        // The back view finishes the detail activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrderShowsTheBackendMessage() {
        open("9999");
        // The backend's message for a missing order is toasted as is.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
