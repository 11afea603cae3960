/*
 * Robolectric tests for the level, earnings, team and web screens, backed by store records that
 * logInStore and child create. The level test checks the progress figures toward the next level.
 * The team test creates twelve invited stores and walks the paged list through its first page, its
 * second page, a pull to refresh and one more page, then follows the title bar and invite-code
 * links. The web test drives a WebView through its shadow to cover loading, refreshing, going back
 * and closing.
 */
package com.dorsatra.manager.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.LevelActivity;
import com.dorsatra.manager.activity.MyEarningActivity;
import com.dorsatra.manager.activity.TeamActivity;
import com.dorsatra.manager.activity.WebActivity;
import com.dorsatra.manager.app.AppUrls;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;
import com.parse.ParseObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

public class TeamTest extends AppTestCase {

    @Test
    public void levelShowsTheProgressToTheNextLevelAndOpensTheRules() throws Exception {
        // With totalCost 1800 and a next level at 2500, the screen should show 1800/2500 and 2500
        // - 1800 = 700.0 left to go.
        String storeId = logInStore(new JSONObject().put("level", "二级店铺").put("totalCost", 1800));
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class).putExtra("storeId", storeId))
                .setup().get();
        waitUntil(() -> "二级店铺".equals(text(level, R.id.level_text)));
        // Moving the main looper clock on by one second runs work posted with a delay, after which
        // the progress text and bar width are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1800/2500", text(level, R.id.progress_text));
        assertEquals("距离升级还差700.0", text(level, R.id.progress_text1));
        // A positive width shows the bar was sized for the partial progress.
        assertTrue(level.findViewById(R.id.progress_view).getLayoutParams().width > 0);

        level.findViewById(R.id.rl_point).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rules = shadowOf(level).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(AppUrls.levelUrl, rules.getStringExtra("url"));
    }

    @Test
    public void teamListsTheInvitedStoresByPagesWithTheTotalAndOpensItsPages() throws Exception {
        String storeId = logInStore(new JSONObject().put("level", "大掌柜").put("activeMoney", 1)
                .put("delegateMoney", 12.5));
        for (int i = 0; i < 12; i++) {
            child(storeId, i);
        }
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEarningActivity.class).putExtra("storeId", storeId))
                .setup().get();
        // activeMoney 1 shows as 1.0, which also tells the test the store has loaded before the
        // tap.
        waitUntil(() -> "1.0".equals(text(earning, R.id.tv_account_money)));
        earning.findViewById(R.id.layout_vertify).performClick();
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, shadowOf(earning).getNextStartedActivity())
                .setup().get();
        SwipeRefreshListView swipe = team.findViewById(R.id.swipe_listview);
        ListView list = swipe.getListView();
        assertEquals("12.5元", text(team, R.id.deleget_money_tv));
        // The first page holds 10 of the 12 invited stores.
        waitUntil(() -> members(list) == 10);
        // Position 0 is the total header, so the first store is at 1; its row shows the 2.5 each
        // child contributed.
        ParseObject first = (ParseObject) list.getItemAtPosition(1);
        assertTrue(first.getString("name").startsWith("Child "));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(first.getString("name"), text(row, R.id.name));
        assertEquals("累计提成：2.5元", text(row, R.id.member));

        // Selecting the last member row, just before the footer, reaches the list's end and loads
        // the next page, which adds the 2 remaining stores.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> members(list) == 12);
        assertEquals("the second page brings the stores left over, not the first page again", 12, ids(list, 1, 12).size());

        // a 13th joins; a pull to refresh starts the list over, and its end loads more again
        child(storeId, 12);
        swipe.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the test
        // calls onRefresh itself.
        refreshListener(swipe).onRefresh();
        // The refresh starts again from the first page, 10 of the now 13 stores, and stops the
        // spinner; scrolling to the end then brings the other 3.
        waitUntil(() -> members(list) == 10 && !swipe.isRefreshing());
        scrollToEnd(swipe);
        waitUntil(() -> members(list) == 13);

        clickRightText(team.findViewById(R.id.title_bar));
        assertEquals(AppUrls.teamUrl, shadowOf(team).getNextStartedActivity().getStringExtra("url"));
        team.findViewById(R.id.invite_code_tv).performClick();
        assertEquals(AppUrls.invitationUrl + storeId, shadowOf(team).getNextStartedActivity().getStringExtra("url"));
    }

    static void child(String storeId, int i) throws Exception {
        // Each invited store is a new OPStore whose parentStore pointer names the given store and
        // whose contributeMoney of 2.5 is what its row shows.
        parse("POST", "/classes/OPStore", new JSONObject().put("name", "Child " + i)
                .put("contributeMoney", 2.5).put("parentStore", pointer("OPStore", storeId)).toString());
    }

    /** The rows of invited stores, without the total above them and the footer below. */
    static int members(ListView list) {
        // Example: with one header and one footer, a count of 12 gives 10 members.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void webPageLoadsRefreshesGoesBackThroughItsHistoryAndCloses() throws Exception {
        String url = AppUrls.invitationUrl + "abc";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "我的邀请码").putExtra("url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        // The screen loads the url from its intent and puts the intent's title in the title bar.
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("我的邀请码", ((TitleBarView) web.findViewById(R.id.title_bar)).getTitleView().getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Nothing really loads in the test, so the page-finished callback is invoked through the
        // shadow's client.
        page.getWebViewClient().onPageFinished(webView, url);
        assertFalse("the loading dialog closes once the page is in", loading.isShowing());

        SwipeRefreshLayout refresh = web.findViewById(R.id.layout_swipe_refresh_scan);
        refreshListener(refresh).onRefresh();
        // A pull to refresh reloads the page once and turns the spinner off.
        assertEquals(1, page.getReloadInvocations());
        assertFalse(refresh.isRefreshing());

        page.pushEntryToHistory(url);
        page.pushEntryToHistory(AppUrls.teamUrl);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history entries present, the back key goes back inside the WebView and is consumed,
        // so the screen stays open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue("back with no page left closes the screen", web.isFinishing());

        // A fresh screen is built because the first one is already finishing; its title bar's
        // right-hand text closes it.
        WebActivity other = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        clickRightText(other.findViewById(R.id.title_bar));
        assertTrue(other.isFinishing());
    }
}
