/*
 * Robolectric tests drive the anniversary screens through their views and dialogs, and seed and
 * check the anniversary table and its per-year detail table directly. The helpers rebuild what a
 * screen should show from dates relative to the run day, so the expectations hold on any day. They
 * cover the picker's padded date string, the days to the next occurrence and the anniversaries
 * passed. Screens read the tables when they open or reload, so rows are written before a screen is
 * opened.
 */
package com.brabevel.diary;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.diary.Activitty.AddRememberActivity;
import com.brabevel.diary.Activitty.MainActivity;
import com.brabevel.diary.Activitty.RememberActivity;
import com.brabevel.diary.Bean.RememberBean;
import com.brabevel.diary.Bean.RememberBeanSqlUtil;
import com.brabevel.diary.Bean.RememberDetailBean;
import com.brabevel.diary.Bean.RememberDetailBeanSqlUtil;
import com.brabevel.diary.Utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RememberTest extends AppTest {
    private static final LocalDate TODAY = LocalDate.now();

    /** A date as the date picker writes it: "2020年5月3日   ", "2020年5月13日 ", "2020年12月25日". */
    private static String day(LocalDate date) {
        String s = date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
        // Pads to the picker's widths: 9 characters get three spaces (2020年5月3日 becomes 12
        // characters) and 10 get one (2020年5月13日). At 11 characters the added space is cut again
        // by substring(0, 11), so 2020年12月25日 stays bare.
        return s.length() == 9 ? s + "   " : (s + " ").substring(0, 11);
    }

    private static long daysToNext(LocalDate date) {
        LocalDate next = date.withYear(TODAY.getYear());
        // A date already passed this year counts to next year's, so today gives 0. For example,
        // today 2024-06-10 and 2020-05-03 give 2025-05-03, which is 327 days. withYear moves 29
        // February to the 28th in a common year.
        return ChronoUnit.DAYS.between(TODAY, next.isBefore(TODAY) ? next.plusYears(1) : next);
    }

    /**
     * Counts each year, from the date's own year through this one, whose anniversary is on or
     * before today, the first year included. 2020-05-03 gives 5 on 2024-06-10 and 4 on 2024-04-01.
     * TODAY gives 1, and a date in a later year gives 0 because the loop never runs.
     */
    private static int anniversaries(LocalDate date) {
        int n = 0;
        for (int year = date.getYear(); year <= TODAY.getYear(); year++) {
            if (!date.withYear(year).isAfter(TODAY)) n++;
        }
        return n;
    }

    /**
     * Writes the anniversary and one detail row for its first year, both keyed by title. That
     * detail row is why adding a record for the original year is refused later.
     */
    private static void remember(String title, String day) {
        RememberBeanSqlUtil.getInstance().add(new RememberBean(null, title, day, "详情"));
        RememberDetailBeanSqlUtil.getInstance().add(new RememberDetailBean(null, TimeUtils.createID(), title, day, "详情"));
    }

    /**
     * The nextday extra is passed as "9", and the screen shows it as given instead of recomputing
     * it.
     */
    private static RememberActivity open(String title, String day) {
        return launch(RememberActivity.class, new Intent().putExtra("title", title).putExtra("day", day).putExtra("nextday", "9"));
    }

    @Test
    public void theTimeTabListsAnniversariesByDaysToTheNextDate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // With the table empty, opening the time tab asks whether to add one, and the positive
        // button starts AddRememberActivity.
        navigation.setSelectedItemId(R.id.id_time);
        idle();
        assertEquals("没有倒数纪念日，是否添加？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AddRememberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the four forms of one- and two-digit months and days, then dates on, before, after and ahead of today
        LocalDate[] dates = {LocalDate.of(2020, 5, 3), LocalDate.of(2020, 5, 13), LocalDate.of(2020, 12, 3),
                LocalDate.of(2020, 12, 25), TODAY.minusYears(3), TODAY.plusDays(3).minusYears(2),
                TODAY.minusDays(1).minusYears(1), TODAY.plusYears(1)};
        // Titles 纪念0 to 纪念7 carry the array index, which substring(2) reads back from each row
        // below.
        for (int i = 0; i < dates.length; i++) {
            remember("纪念" + i, day(dates[i]));
        }
        // Leaving and reselecting the time tab makes it reload the rows written straight to the
        // tables.
        navigation.setSelectedItemId(R.id.id_diary);
        idle();
        navigation.setSelectedItemId(R.id.id_time);
        idle();
        View time = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        assertEquals(dates.length, count(time, R.id.id_listview));
        long last = -1;
        for (int i = 0; i < dates.length; i++) {
            View row = item(time, R.id.id_listview, i);
            LocalDate date = dates[Integer.parseInt(text(row, R.id.id_title).substring(2))];
            long days = daysToNext(date);
            assertEquals("" + days, text(row, R.id.id_nextday));
            // Rows must come in non-decreasing order of days to the next date.
            assertTrue(days >= last);
            last = days;
            // Seven days or fewer is drawn in red. Only a date after today, here
            // TODAY.plusYears(1), gets the bgp10 picture.
            assertEquals(days <= 7, ((TextView) row.findViewById(R.id.id_nextday)).getCurrentTextColor() == Color.RED);
            assertEquals(date.isAfter(TODAY), shadowOf(((ImageView) row.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId() == R.drawable.bgp10);
        }
        // Index 4 (three years ago today) and index 7 (a year ahead) both give 0 days, and index 4
        // must be on top. Clicking it passes the title, the stored day string and nextday "0".
        item(time, R.id.id_listview, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("纪念4", intent.getStringExtra("title"));
        assertEquals(day(TODAY.minusYears(3)), intent.getStringExtra("day"));
        assertEquals("0", intent.getStringExtra("nextday"));

        // all deleted on another screen: coming back shows none
        for (int i = 0; i < dates.length; i++) {
            // Only the anniversary table is cleared; the detail rows stay.
            RememberBeanSqlUtil.getInstance().delByID("纪念" + i);
        }
        // Replaying pause through resume, as on return from another screen, must reload the now
        // empty list.
        controller.pause().stop().start().resume();
        idle();
        assertEquals(0, count(time, R.id.id_listview));
    }

    @Test
    public void anAnniversaryIsSavedWithItsTypeDateAndDetail() {
        remember("生日", "2000年1月1日   ");
        AddRememberActivity add = launch(AddRememberActivity.class, null);
        View root = add.getWindow().getDecorView();
        // Without a title, the first picture slot only warns; once a title is set, it opens the
        // picture dialog.
        item(root, R.id.id_gridview, 0).performClick();
        assertEquals("请先选择纪念日的名称！", toast());
        add.findViewById(R.id.id_chose_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        ((EditText) add.findViewById(R.id.id_title)).setText("旅行");
        item(root, R.id.id_gridview, 0).performClick();
        assertEquals("请选择您要插入的图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ((EditText) add.findViewById(R.id.id_title)).setText("");
        // Title bar index 2 saves, and the empty title is refused first.
        bar(root, 2);
        assertEquals("请输入标题", toast());
        add.findViewById(R.id.id_chose_type).performClick();
        // Type item 0 clashes with the 生日 stored at the start: choosing it warns, and saving with
        // it is refused too.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("纪念日已存在，请修改名称或重新选择！", toast());
        bar(root, 2);
        assertEquals("该纪念日已存在，请重新输入！", toast());
        add.findViewById(R.id.id_chose_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("结婚纪念日", text(root, R.id.id_title));
        bar(root, 2);
        assertEquals("请选择日期", toast());

        // A second pick replaces the first, and the field holds the same padded form that day()
        // builds.
        add.findViewById(R.id.id_chose_time).performClick();
        pickDate(2020, 12, 25);
        assertEquals("2020年12月25日", text(root, R.id.id_time));
        add.findViewById(R.id.id_chose_time).performClick();
        pickDate(2020, 5, 3);
        assertEquals("2020年5月3日   ", text(root, R.id.id_time));
        ((EditText) add.findViewById(R.id.id_detail)).setText("在海边");
        bar(root, 2);
        // Saving finishes the screen and stores the padded day and the detail in both tables under
        // the title.
        assertTrue(add.isFinishing());
        RememberBean saved = RememberBeanSqlUtil.getInstance().searchOne("结婚纪念日");
        assertEquals("2020年5月3日   ", saved.day);
        assertEquals("在海边", saved.detail);
        assertEquals("在海边", RememberDetailBeanSqlUtil.getInstance().searchList("结婚纪念日").get(0).detail);
    }

    /** Adds a yearly record through the screen's dialog. */
    private static void addRecord(RememberActivity screen, int year, int month, int dayOfMonth, String detail) {
        // Each call opens a fresh dialog and idles after done, so the caller sees its toast or the
        // refreshed list.
        screen.findViewById(R.id.id_add).performClick();
        android.app.Dialog record = dialog();
        record.findViewById(R.id.id_chose_day).performClick();
        pickDate(year, month, dayOfMonth);
        ((EditText) record.findViewById(R.id.id_detail)).setText(detail);
        record.findViewById(R.id.id_done).performClick();
        idle();
    }

    @Test
    public void yearlyRecordsAreAddedEditedAndDeleted() {
        String day = "2020年5月3日   ";
        remember("结婚纪念日", day);
        RememberActivity screen = open("结婚纪念日", day);
        View root = screen.getWindow().getDecorView();
        assertEquals("记录《结婚纪念日》的日期：" + day, text(root, R.id.id_day));
        // The count follows anniversaries(), while the next-day line shows the "9" passed by
        // open().
        assertEquals("距今过了【" + anniversaries(LocalDate.of(2020, 5, 3)) + "】个纪念日", text(root, R.id.id_times));
        assertEquals("距离下一个纪念日还有【9】天", text(root, R.id.id_nextday));

        // Refused in order: a day that is not 5月3日, a year before 2020, a year after this one, and
        // 2020 itself, which remember() already gave a detail row.
        Object[][] refused = {{2021, 5, 4, "选择的日期不是纪念日，请重新输入！"}, {2019, 5, 3, "年份早于纪念日，请重新输入！"},
                {TODAY.getYear() + 1, 5, 3, "选择年份的纪念日还未到，请重新输入！"}, {2020, 5, 3, "选择年份的纪念日已添加详情，请重新输入！"}};
        for (Object[] r : refused) {
            addRecord(screen, (int) r[0], (int) r[1], (int) r[2], "");
            assertEquals(r[3], toast());
        }
        addRecord(screen, 2022, 5, 3, "");
        assertEquals(2, count(root, R.id.id_listview));
        View second = item(root, R.id.id_listview, 1);
        assertEquals("2022年5月3日   ", text(second, R.id.id_time));
        // A record saved with no detail shows a prompt in place of the text, and tapping the row
        // lets the detail be edited.
        assertEquals("未添加详情记录，是否补充？", text(second, R.id.id_detail));

        second.performClick();
        ((EditText) dialog().findViewById(R.id.id_detail)).setText("第二年");
        dialog().findViewById(R.id.id_done).performClick();
        idle();
        assertEquals("第二年", text(item(root, R.id.id_listview, 1), R.id.id_detail));

        item(root, R.id.id_listview, 1).findViewById(R.id.id_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, count(root, R.id.id_listview));
        // Deleting the last record also removes the anniversary and finishes the screen.
        item(root, R.id.id_listview, 0).findViewById(R.id.id_del).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertNull(RememberBeanSqlUtil.getInstance().searchOne("结婚纪念日"));

        remember("生日", day);
        screen = open("生日", day);
        // On this screen, title bar index 2 deletes the anniversary and all its detail rows after
        // confirmation.
        bar(screen.getWindow().getDecorView(), 2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertNull(RememberBeanSqlUtil.getInstance().searchOne("生日"));
        assertEquals(0, RememberDetailBeanSqlUtil.getInstance().searchList("生日").size());
    }

    @Test
    public void recordsOfTwoAnniversariesOnOneDateStayApart() {
        String day = "2020年5月3日   ";
        remember("生日", day);
        // Detail rows are matched on title, not date, so 结婚纪念日 lists only its own two rows even
        // though 生日 shares the day.
        RememberDetailBeanSqlUtil.getInstance().add(new RememberDetailBean(null, "1", "结婚纪念日", day, "婚礼"));
        RememberDetailBeanSqlUtil.getInstance().add(new RememberDetailBean(null, "2", "结婚纪念日", "2022年5月3日   ", "第二年"));
        View root = open("结婚纪念日", day).getWindow().getDecorView();
        assertEquals("婚礼", text(item(root, R.id.id_listview, 0), R.id.id_detail));
        assertEquals("第二年", text(item(root, R.id.id_listview, 1), R.id.id_detail));
    }

    @Test
    public void theAnniversaryCountOnAndAroundTheDate() {
        // Dates exactly three years back, a day either side of that, today, yesterday and the
        // three string widths. Nothing is stored, so the count comes from the day extra alone.
        LocalDate[] dates = {TODAY.minusYears(3), TODAY.plusDays(1).minusYears(3), TODAY.minusDays(1).minusYears(3),
                TODAY, TODAY.minusDays(1), LocalDate.of(2020, 5, 13), LocalDate.of(2020, 12, 3), LocalDate.of(2020, 12, 25)};
        for (LocalDate date : dates) {
            View root = open("纪念", day(date)).getWindow().getDecorView();
            assertEquals(day(date), "距今过了【" + anniversaries(date) + "】个纪念日", text(root, R.id.id_times));
        }
    }
}
