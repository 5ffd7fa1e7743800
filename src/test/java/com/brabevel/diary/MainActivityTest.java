/*
 * Exercises MainActivity through its bottom navigation: tab selects a tab, launching the activity
 * on first use, and returns the view of the fragment then in the main frame. The tests write, list
 * and delete diary entries and lock the diary with a password. They change and recover that
 * password on the 我的 page, with and without a device screen lock. They also recreate the activity
 * and fetch app info from a local HTTP server whose answer decides whether the recovery button
 * shows.
 */
package com.brabevel.diary;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brabevel.diary.AD.MyApp;
import com.brabevel.diary.Activitty.MainActivity;
import com.brabevel.diary.Bean.DaoMaster;
import com.brabevel.diary.Bean.LockBean;
import com.brabevel.diary.Bean.LockBeanSqlUtil;
import com.brabevel.diary.Bean.StudyBeanSqlUtil;
import com.brabevel.diary.Fragment.DiaryFragment;
import com.brabevel.diary.Fragment.MyFragment;
import com.brabevel.diary.Fragment.PlanFragment;
import com.brabevel.diary.Fragment.TimeFragment;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {
    private MainActivity main;

    private View tab(int id) {
        // JUnit builds a new instance per test, so main starts null; a test that builds its own
        // controller sets main first, and tab reuses it.
        if (main == null) {
            main = launch(MainActivity.class, null);
        }
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(id);
        idle();
        return shown().getView();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }

    @Test
    public void tabsShowTheirFragments() {
        tab(R.id.id_plan);
        assertTrue(shown() instanceof PlanFragment);
        tab(R.id.id_time);
        assertTrue(shown() instanceof TimeFragment);
        tab(R.id.id_my);
        assertTrue(shown() instanceof MyFragment);
        tab(R.id.id_diary);
        assertTrue(shown() instanceof DiaryFragment);
    }

    @Test
    public void diaryEntriesAreWrittenListedAndDeleted() throws InterruptedException {
        View diary = tab(R.id.id_diary);
        bar(diary, 2);
        type("");
        assertEquals("请输入日记内容", toast());
        bar(diary, 2);
        type("第一篇");
        Thread.sleep(1000); // an entry's time, to the second, is its key
        bar(diary, 2);
        type("第二篇");
        // Both entries are listed, the later one first because its id is higher.
        assertEquals(2, count(diary, R.id.id_listview));
        assertEquals("第二篇", text(item(diary, R.id.id_listview, 0), android.R.id.text2));

        // Tapping a row opens a confirm dialog whose message is the entry's text; the positive
        // button deletes the entry.
        item(diary, R.id.id_listview, 0).performClick();
        assertEquals("第二篇", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count(diary, R.id.id_listview));
        assertEquals("第一篇", StudyBeanSqlUtil.getInstance().searchAll().get(0).getObject());

        // Calling onUpgrade on the diary database from version 1 to 2 must keep the remaining
        // entry.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getContext(), "StudyBean_db", null);
        helper.onUpgrade(helper.getWritableDb(), 1, 2);
        assertEquals("第一篇", StudyBeanSqlUtil.getInstance().searchAll().get(0).getObject());
    }

    @Test
    public void diaryIsLockedByItsPassword() {
        View diary = tab(R.id.id_diary);
        // Slot 0 is the back button, which sets the password; empty text is refused with a
        // warning.
        bar(diary, 0);
        type("");
        assertEquals("请输入密码", toast());
        bar(diary, 0);
        type("1234");
        assertEquals("1234", LockBeanSqlUtil.getInstance().searchAll().get(0).secret);
        bar(diary, 0);
        assertEquals("日记密码已设置，可在【我的】中修改", toast());

        // Coming back to the tab runs onResume's lock check, which hides the list and prompts.
        tab(R.id.id_my);
        diary = tab(R.id.id_diary);
        assertEquals(View.GONE, diary.findViewById(R.id.id_listview).getVisibility());
        // A wrong password keeps the list hidden and no second prompt appears, so the test leaves
        // and returns to try again.
        type("0000");
        assertEquals("您输入的密码不正确！", toast());
        assertEquals(View.GONE, diary.findViewById(R.id.id_listview).getVisibility());
        tab(R.id.id_my);
        diary = tab(R.id.id_diary);
        type("1234");
        assertEquals(View.VISIBLE, diary.findViewById(R.id.id_listview).getVisibility());
    }

    @Test
    public void myPageChangesAndFindsThePassword() {
        View my = tab(R.id.id_my);
        // Without a stored password, the change button only shows a toast.
        my.findViewById(R.id.id_change_secret).performClick();
        assertEquals("您还未设置日记密码！", toast());
        LockBeanSqlUtil.getInstance().add(new LockBean(null, "1111"));
        my.findViewById(R.id.id_change_secret).performClick();
        // The old password must be typed first; a wrong one stops the change.
        type("2222");
        assertEquals("您输入的密码不正确！", toast());
        my.findViewById(R.id.id_change_secret).performClick();
        // The right old password opens a second prompt, whose text replaces the stored one while
        // it stays a single row.
        type("1111");
        type("3333");
        assertEquals(1, LockBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("3333", LockBeanSqlUtil.getInstance().searchAll().get(0).secret);

        my.findViewById(R.id.id_find_secret).performClick();
        // Recovery first shows this toast, then after a delay shows the stored password in an
        // alert.
        assertEquals("您还不是会员，广告后即可找回密码！", toast());
        later(1000);
        assertEquals("3333", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(text(my, R.id.id_version).endsWith("1.0.0"));

        // with a screen lock, the password shows only after the lock is confirmed
        shadowOf(main.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // The reset keeps the earlier alert from counting; a cancelled credential result shows no
        // alert, and only RESULT_OK reveals the password.
        ShadowAlertDialog.reset();
        my.findViewById(R.id.id_find_secret).performClick();
        later(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent confirm = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.getAction());
        shadowOf(main).receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        my.findViewById(R.id.id_find_secret).performClick();
        later(1000);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("3333", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theMyTabComesBackWhenTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tab(R.id.id_my);
        // After recreation, tab must reach the new instance's fragment; the dialog showing means
        // that fragment's context works.
        main = controller.recreate().get();
        idle();
        tab(R.id.id_my).findViewById(R.id.id_bt_quetion).performClick();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void myPageShowsTheContactAndThanks() {
        View my = tab(R.id.id_my);
        my.findViewById(R.id.id_bt_quetion).performClick();
        assertTrue(dialog().isShowing());
        assertTrue(text(dialog().getWindow().getDecorView(), android.R.id.message).contains("联系作者:\n微信：demo_contact\nQQ：123456789"));
        my.findViewById(R.id.id_bt_zan).performClick();
        assertEquals("感谢您的支持！广告后马上回来！", toast());
    }

    @Test
    public void myPageStoresTheServedAppInfo() throws Exception {
        // Port 0 lets the system pick a free port; the handler serves a fixed JSON body whose
        // update_tag_tt comes from tag, held in an array so the lambda sees later changes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] tag = {"Open"};
        server.createContext("/appinfo/com.brabevel.diary.json", exchange -> {
            byte[] body = ("{\"adtype\":\"1\",\"t_app_id\":\"T1\",\"g_reward_id05\":\"G5\",\"update_tag_hw\":\"Close\","
                    + "\"update_tag_tt\":\"" + tag[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        YYHttpSDK.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/appinfo/");
        SharedPreferences ids = MyApp.getContext().getSharedPreferences("ADSDK", Context.MODE_PRIVATE);
        try {
            View my = tab(R.id.id_my);
            // The fetch completes asynchronously, so the test polls for the stored id;
            // update_tag_tt Open leaves the recovery button visible.
            waitFor(() -> ids.contains("T_APPID"));
            assertEquals(View.VISIBLE, my.findViewById(R.id.id_find_secret).getVisibility());
            assertEquals("T1", ids.getString("T_APPID", null));
            assertEquals("G5", ids.getString("G_REWARD_VIDEO_ID5", null));

            // With the tag set to Close and the stored ids cleared, revisiting the tab refetches,
            // and the button hides.
            tag[0] = "Close";
            ids.edit().clear().commit();
            tab(R.id.id_diary);
            my = tab(R.id.id_my);
            waitFor(() -> ids.contains("T_APPID"));
            assertEquals(View.GONE, my.findViewById(R.id.id_find_secret).getVisibility());
        } finally {
            server.stop(0);
        }
        // With the server stopped the fetch fails: the button shows again and nothing is stored.
        ids.edit().clear().commit();
        tab(R.id.id_diary);
        View my = tab(R.id.id_my);
        Thread.sleep(500);
        idle();
        assertEquals(View.VISIBLE, my.findViewById(R.id.id_find_secret).getVisibility());
        assertTrue(ids.getAll().isEmpty());
    }

    /**
     * Polls up to 250 times every 20 ms, about five seconds, idling the main looper each round so
     * posted results are handled; fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
