/*
 * Checks the app's list and pager adapters under Robolectric by calling getView or
 * notifyDataSetChanged directly and reading the bound views, with a plain Activity and a detached
 * FrameLayout from setUp as context and parent. Several tests hand an adapter a list the test
 * keeps, change that list afterwards and check that the adapter shows the change, which only works
 * if the adapter keeps the same instance. Entities come either from the channel helper's setter or
 * from JSON through Gson, so the JSON keys must match the entity field names. The image grid test
 * runs the test server and waits until it records a request for the second picture.
 */
package com.selrilix.shops.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.google.gson.Gson;
import com.selrilix.shops.entity.ChannelItem;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.teashops.adapter.HoldSearchAdapter;
import com.selrilix.shops.util.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Rebuilt before each test, so no inflated views or adapter state carry over between tests.
     */
    private Activity activity;
    /**
     * Parent for getView; it is never added to a window, so rows are inflated and bound but not
     * measured or laid out.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving a themed Context
        // that layouts can be inflated with.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * Only the name is set, since that is the only field the assertions below compare.
     */
    private static ChannelItem channel(String name) {
        ChannelItem item = new ChannelItem();
        item.setName(name);
        return item;
    }

    /**
     * Keeps the items' order, so list order can be compared with one assertEquals.
     */
    private static List<String> names(List<ChannelItem> items) {
        List<String> names = new ArrayList<>();
        for (ChannelItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** GrouponActivity's list: PutawayGroupAdapter.convert fills the row, and the wired share icon reports its row to the PowerfulListener. */
    @Test
    public void powerfulAdapterBindsRowsAndForwardsChildClicksWithTheirPosition() {
        // Price 88 goes in as a JSON number and must come out as 88.0 in the original-price text.
        Gson gson = new Gson();
        List<PutawayGroupBean.PutawayGroupInfo> list = new ArrayList<>();
        for (String name : new String[]{"龙井", "普洱"}) {
            list.add(gson.fromJson("{\"prodName\":\"" + name + "\",\"price\":88,\"saled_count\":3,\"onsaleTime\":\"0\"}",
                    PutawayGroupBean.PutawayGroupInfo.class));
        }
        // The anonymous subclass wires only the share icon, so the click check below depends on
        // that one view being hooked to the adapter's listener.
        PowerfulAdapter<PutawayGroupBean.PutawayGroupInfo> adapter = new PutawayGroupAdapter(activity, list, R.layout.item_putaway_groupon) {
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                holder.setListenerToView(R.id.iv_group_goods_shared, listener);
            }
        };
        // One-element array so the anonymous listener can write to it; -1 means no click was seen.
        final int[] clicked = {-1};
        adapter.setPowerfulListener(new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int position) {
                clicked[0] = position;
            }
        });

        // Row 1 with no convertView forces a fresh inflation and shows that binding follows the
        // position, not the first item.
        View row = adapter.getView(1, null, parent);
        assertEquals("普洱", ((TextView) row.findViewById(R.id.tv_group_goodsName)).getText().toString());
        assertEquals("原价：88.0元", ((TextView) row.findViewById(R.id.tv_original_price)).getText().toString());
        // performClick runs the listener synchronously, so clicked[0] is already set when it is
        // asserted.
        row.findViewById(R.id.iv_group_goods_shared).performClick();
        assertEquals(1, clicked[0]);

        // the list is held by reference: the caller's own additions count after notifyDataSetChanged
        list.add(list.get(0));
        // Two original rows plus the re-added first row gives 3.
        assertEquals(3, adapter.getCount());
    }

    /** ChannelActivity's flow: the moved cell is hidden until landed, the marked source is removed, drag order is what gets sent. */
    @Test
    public void channelAdaptersMoveHideRemoveAndReorder() {
        // Arrays.asList is fixed-size, so it is wrapped in an ArrayList for addItem and remove to
        // work on.
        OtherAdapter other = new OtherAdapter(activity, new ArrayList<>(Arrays.asList(channel("x"), channel("y"))));
        // While visibility is off, the item added last (z, index 2) renders INVISIBLE and index 0
        // stays VISIBLE; turning it back on shows index 2 again.
        other.setVisible(false);
        other.addItem(channel("z"));
        assertEquals(View.INVISIBLE, other.getView(2, null, parent).getVisibility());
        assertEquals(View.VISIBLE, other.getView(0, null, parent).getVisibility());
        other.setVisible(true);
        assertEquals(View.VISIBLE, other.getView(2, null, parent).getVisibility());
        // setRemove only marks index 0: the count stays 3 until remove() runs, which leaves y and
        // z.
        other.setRemove(0);
        assertEquals(3, other.getCount());
        other.remove();
        assertEquals(Arrays.asList("y", "z"), names(Arrays.asList(other.getItem(0), other.getItem(1))));

        DragAdapter drag = new DragAdapter(activity, new ArrayList<>(Arrays.asList(
                channel(""), channel(""), channel("p"), channel("q"), channel("r"))));
        // exchange(4, 2) moves r from index 4 to index 2 and shifts p and q up by one, giving "",
        // "", r, p, q; a plain swap would have given "", "", r, q, p.
        drag.exchange(4, 2);
        assertEquals(Arrays.asList("", "", "r", "p", "q"), names(drag.getChannnelLst()));
    }

    /** SearchActivity only notifies after changing its history list, so the adapter must show that same list. */
    @Test
    public void holdSearchAdapterShowsTheCallersListAsItChanges() {
        // Mutable, because the test inserts at index 0 after handing the list to the adapter.
        List<String> history = new ArrayList<>(Arrays.asList("绿茶"));
        HoldSearchAdapter adapter = new HoldSearchAdapter(activity);
        adapter.setData(history);
        // This change happens after setData, so the adapter can only see it if it kept the same
        // list instance.
        history.add(0, "红茶");
        adapter.notifyDataSetChanged();
        assertEquals(2, adapter.getCount());
        assertEquals("红茶", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_hold_search)).getText().toString());
        // assertSame proves the item is the caller's own String object, not an equal copy.
        assertSame(history.get(1), adapter.getItem(1));
    }

    /** After a channel change the tab screens cleanData, rebuild the same fragment list and notify: the new pages must be shown. */
    @Test
    public void newsPagerShowsTheRebuiltFragmentsAfterCleanData() {
        // FragmentActivity supplies the support FragmentManager the pager adapter is built with.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // Fragment pager adapters add pages to their container by its view id, so the pager gets a
        // generated id and becomes the content view.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment()));
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(host.getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // Runs the posted population pass so the first pages are actually added before isAdded is
        // checked.
        ShadowLooper.idleMainLooper();
        Fragment old = fragments.get(0);
        assertTrue(old.isAdded());

        // Same order as the tab screens: cleanData first, then clear and refill the very list the
        // adapter was built with, then notify.
        adapter.cleanData();
        fragments.clear();
        Fragment fresh = new Fragment();
        fragments.add(fresh);
        adapter.notifyDataSetChanged();
        // Idles again so the update triggered by notifyDataSetChanged finishes before the old and
        // new pages are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(old.isAdded());
        assertTrue(fresh.isAdded());
    }

    /** TodayOrderFragment's rows: the order count and the pay total each go to their own text view. */
    @Test
    public void orderListRowShowsOrderCountAndTotalApart() {
        // oiListCount 3 and payPrice 58.5 must appear as "3" and "58.5", so the total is shown as
        // given, without rounding or extra decimals.
        SaleOrderInfo order = new Gson().fromJson("{\"oiListCount\":3,\"payPrice\":58.5,\"oiList\":[]}", SaleOrderInfo.class);
        View row = new OrderListAdapter(new ArrayList<>(Arrays.asList(order)), activity).getView(0, null, parent);
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_total_orders)).getText().toString());
        assertEquals("58.5", ((TextView) row.findViewById(R.id.tv_total_cost)).getText().toString());
    }

    /** The shop photo, licence and refund grids: a row view handed back for another row loads that row's picture. */
    @Test
    public void imageGridLoadsTheNewRowsPictureIntoARecycledView() throws Exception {
        // try-with-resources closes the server even when waitFor gives up.
        try (ShopServer server = ShopServer.start()) {
            ImageAdapter adapter = new ImageAdapter(Arrays.asList("https://www.shop.example/img/first.png", "https://www.shop.example/img/second.png"), activity);
            // Row 0's view is passed back as convertView for row 1, as ListView recycling does;
            // the test passes only if the second picture is then requested.
            adapter.getView(1, adapter.getView(0, null, parent), parent);
            // Image loading runs asynchronously, so the test waits for the server to record the
            // request rather than inspecting the ImageView.
            ScreenTests.waitFor(() -> server.lastCall("/img/second.png"));
        }
    }
}
