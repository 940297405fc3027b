/*
 * Covers the news tab, the settings page with the web pages it opens, and the feedback form. Every
 * test boots, agrees to the policy and builds a MainActivity. The news assertions are not fixed
 * titles: service calls RequestManager for the same type and compares each list with that answer.
 * Device.tap is used where two bound clicks follow each other, so Butterknife's debounce is reset
 * between them.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralrorix.pw.weather.entity.News;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnNewsListener;
import com.ralrorix.pw.weather.ui.activity.IssueHelpActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;
import com.ralrorix.pw.weather.ui.activity.NewsWebActivity;
import com.ralrorix.pw.weather.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** News by category, settings and its text pages, the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class NewsSettingsTest {

    /**
     * Built in boot after agreed, so no policy dialog covers the tabs.
     */
    private MainActivity main;

    @Before
    public void boot() throws Exception {
        Device.boot();
        Device.agreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the news service answers for a type, or its error as "code reason". */
    private static Object[] service(String type) {
        // A one-slot array lets the anonymous listener hand back its result; either callback fills
        // the slot, which ends the wait below.
        Object[] answer = new Object[1];
        RequestManager.getInstance().requestnewsForPointCity(type, new OnNewsListener() {
            @Override
            public void onNewsSuccess(List<News.ResultBean.Data> newsList) {
                answer[0] = newsList;
            }

            @Override
            public void onNewsFail(int errorCode, String msg) {
                answer[0] = errorCode + " " + msg;
            }
        });
        Device.waitFor(() -> answer[0] != null);
        return answer;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTabListsItsOwnTypeAndARowOpensItsPage() throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_tl_indicator)).getTabAt(3).select();
        // The news page's views exist only after its tab is chosen, so the test waits until
        // viewPager is in the hierarchy.
        Device.waitFor(() -> main.findViewById(R.id.viewPager) != null);
        ViewPager pages = main.findViewById(R.id.viewPager);
        // The inner tab bar is looked up from the pager's parent because it shares the id
        // tab_tl_indicator with MainActivity's own tabs, which main.findViewById would find first.
        TabLayout tabs = ((View) pages.getParent()).findViewById(R.id.tab_tl_indicator);
        String[] types = {"top", "junshi", "caijing", "guoji", "guonei", "keji", "shehui", "shishang", "tiyu", "yule"};
        assertEquals(10, tabs.getTabCount());
        for (int i = 0; i < types.length; i++) {
            tabs.getTabAt(i).select();
            assertEquals(i, pages.getCurrentItem());
            // Fetched straight from the service for each type, so the list is checked against the
            // server's current answer and not against fixed text.
            List<News.ResultBean.Data> expected = (List<News.ResultBean.Data>) service(types[i])[0];
            RecyclerView list = list(pages, i);
            Device.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            assertEquals(expected.size(), list.getAdapter().getItemCount());
            View first = list.getChildAt(0);
            assertEquals(expected.get(0).getTitle(), Device.text(first, R.id.tv_news_title));
            assertEquals(expected.get(0).getAuthor_name(), Device.text(first, R.id.tv_author_name));
        }

        // Rows with one, two and three pictures; a feed ad on the even rows.
        RecyclerView list = list(pages, 0);
        List<News.ResultBean.Data> top = (List<News.ResultBean.Data>) service("top")[0];
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            News.ResultBean.Data item = top.get(i);
            // A row shows its second or third picture exactly when that thumbnail field is
            // non-null.
            assertEquals(item.getThumbnail_pic_s02() != null, row.findViewById(R.id.iv_news_2).getVisibility() == View.VISIBLE);
            assertEquals(item.getThumbnail_pic_s03() != null, row.findViewById(R.id.iv_news_3).getVisibility() == View.VISIBLE);
            // Ads sit on even indexes only: 0, 2, 4 and so on.
            assertEquals(i % 2 == 0, Device.showsAd(row.findViewById(R.id.frame_ad)));
        }

        list.getChildAt(1).findViewById(R.id.ll_news).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(top.get(1).getUrl(), open.getStringExtra("url"));
        Activity page = Device.open(open);
        assertEquals(top.get(1).getUrl(), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("资讯", Device.text(page, R.id.toolbar_title));
    }

    /** The news list on the given page of the news tab. */
    private static RecyclerView list(ViewPager pages, int page) {
        // Takes the fragment that the pager's adapter returns for the page and looks up its
        // recyclerView.
        Fragment fragment = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void anUnknownTypeIsAnsweredWithTheServiceError() {
        // The failing answer is formatted by service as the code and the message joined by one
        // space.
        assertEquals("223501 不支持的新闻类型: weixin", service("weixin")[0]);
    }

    @Test
    public void settingsShowTheVersionAdAndOpenTheirPages() throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_tl_indicator)).getTabAt(4).select();
        View settings = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.tab_vp)).getAdapter()).getItem(4).getView();
        assertEquals("6.7.1", Device.text(settings, R.id.tv_version_code));
        Device.waitFor(() -> Device.showsAd(settings.findViewById(R.id.frame_ad)));

        int[] rows = {R.id.ll_yinsi, R.id.ll_user};
        String[] titles = {"隐私声明", "用户协议"};
        for (int i = 0; i < rows.length; i++) {
            // Device.tap, not performClick, because the next loop pass clicks again; its idle
            // re-enables the debounce in between.
            Device.tap(settings.findViewById(rows[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            // Rows map to flg 1 for the privacy statement and 2 for the user agreement; one
            // WebActivity shows one text view and sets the other GONE.
            assertEquals(i + 1, intent.getIntExtra("flg", 0));
            Activity web = Device.open(intent);
            assertEquals(titles[i], Device.text(web, R.id.toolbar_title));
            View shown = web.findViewById(i == 0 ? R.id.tv_yinsi : R.id.tv_yonghu);
            View hidden = web.findViewById(i == 0 ? R.id.tv_yonghu : R.id.tv_yinsi);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(View.GONE, hidden.getVisibility());
            assertTrue(Device.text(web, i == 0 ? R.id.tv_yinsi : R.id.tv_yonghu).startsWith(titles[i]));
            // A volume key is not back: the page stays.
            web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(web.isFinishing());
        }

        Device.tap(settings.findViewById(R.id.ll_issue));
        assertEquals(IssueHelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackCountsLimitsAndSubmits() {
        Activity form = Robolectric.buildActivity(IssueHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IssueHelpActivity.class)).setup().get();
        EditText suggestion = form.findViewById(R.id.et_input_suggestion);
        EditText contact = form.findViewById(R.id.et_input_contact);

        // Submitting with an empty suggestion only shows a toast.
        Device.tap(form.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        suggestion.setText("界面很好用");
        // The counter reads length/150: 界面很好用 is five characters.
        assertEquals("5/150", Device.text(form, R.id.tv_count));
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            many.append('字');
        }
        suggestion.setText(many);
        assertEquals("150/150", Device.text(form, R.id.tv_count));
        ShadowToast.reset();
        // A 151st character brings the toast and the counter stays at 150/150, so the text is held
        // to 150 characters.
        suggestion.append("多");
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("150/150", Device.text(form, R.id.tv_count));

        suggestion.setText("希望增加空气质量提醒");
        contact.setText("13800000000");
        Device.tap(form.findViewById(R.id.btn_commit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears both fields but leaves the form open.
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertFalse(form.isFinishing());
    }
}
