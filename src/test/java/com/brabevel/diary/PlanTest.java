/*
 * Covers the month plan grid in the plan tab and in ShowPlanActivity. It saves a day's text with
 * or without the important mark, replaces it, checks the menu's delayed jump to a new plan and the
 * history list of planned months, and checks how each picked month's days are laid out. plan takes
 * an activity's first fragment view, and save drives a day's edit dialog.
 */
package com.brabevel.diary;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brabevel.diary.Activitty.HistoryPlanActivity;
import com.brabevel.diary.Activitty.MainActivity;
import com.brabevel.diary.Activitty.ShowPlanActivity;
import com.brabevel.diary.Bean.ImportantBeanSqlUtil;
import com.brabevel.diary.Bean.PlanBeanSqlUtil;
import com.brabevel.diary.Bean.PlanDetailBeanSqlUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PlanTest extends AppTest {

    private static View plan(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static View cell(View plan, String day) {
        // Scans cells from position 0 with no upper bound and returns the first whose day label
        // equals day.
        for (int i = 0; ; i++) {
            View cell = item(plan, R.id.id_gridview, i);
            if (text(cell, R.id.id_day).equals(day)) return cell;
        }
    }

    /** Opens a day, types its text, taps the important mark when asked, and saves. */
    private static void save(View plan, String day, String detail, boolean tapMark) {
        cell(plan, day).performClick();
        if (tapMark) dialog().findViewById(R.id.id_target).performClick();
        ((EditText) dialog().findViewById(R.id.id_detail)).setText(detail);
        dialog().findViewById(R.id.id_save).performClick();
        idle();
    }

    @Test
    public void aDaySavedInThePlanTabShowsAndASecondSaveReplacesIt() {
        MainActivity main = launch(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_plan);
        idle();
        View plan = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        // The month key: four-digit year, 年, two-digit month, 月; it is also the prefix of every
        // day key.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        assertEquals(month + "行程安排", title(plan));
        // With empty text the save is refused and the dialog stays open, so the text is typed into
        // the same dialog.
        save(plan, "15", "", true);
        assertEquals("请输入要保存的日程", toast());
        ((EditText) dialog().findViewById(R.id.id_detail)).setText("开会");
        dialog().findViewById(R.id.id_save).performClick();
        idle();
        assertEquals("开会", text(cell(plan, "15"), R.id.id_plan));
        // A day saved with the mark gets the broke2 background, and the month itself is stored.
        assertEquals(R.drawable.broke2, shadowOf(cell(plan, "15").getBackground()).getCreatedFromResId());
        assertNotNull(PlanBeanSqlUtil.getInstance().searchOne(month));

        // Reopening shows the saved text and the love2 image for the mark.
        cell(plan, "15").performClick();
        assertEquals("开会", ((EditText) dialog().findViewById(R.id.id_detail)).getText().toString());
        assertEquals(R.drawable.love2, shadowOf(((ImageView) dialog().findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId());
        dialog().dismiss();
        // Saving again with another mark tap replaces the text and clears the mark; day rows are
        // keyed by the month key plus the day number and 日.
        save(plan, "15", "改期", true);
        assertEquals("改期", text(cell(plan, "15"), R.id.id_plan));
        assertNotEquals(R.drawable.broke2, shadowOf(cell(plan, "15").getBackground()).getCreatedFromResId());
        assertEquals("改期", PlanDetailBeanSqlUtil.getInstance().searchOne(month + "15日").detail);
        assertFalse(ImportantBeanSqlUtil.getInstance().searchOne(month + "15日").important);

        // The menu slot shows a toast, then after a delay starts ShowPlanActivity.
        bar(plan, 2);
        assertEquals("您还不是会员，广告即可免费获取【新建行事历】机会哦！", toast());
        later(3000);
        assertEquals(ShowPlanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Leaving the tab within the delay means no activity is started.
        bar(plan, 2);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_my);
        later(3000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPlanMadeForAnotherMonthIsKeptInTheHistory() {
        HistoryPlanActivity history = launch(HistoryPlanActivity.class, null);
        // With no plans saved, the empty view shows.
        assertEquals(View.VISIBLE, history.findViewById(R.id.id_empty).getVisibility());

        ShowPlanActivity show = launch(ShowPlanActivity.class, null);
        // Picking a date switches the grid to that month before the day is saved.
        pickDate(2025, 2, 3);
        save(plan(show), "3", "旅行", false);
        assertEquals("2025年02月行程安排", title(plan(show)));
        assertEquals("旅行", text(cell(plan(show), "3"), R.id.id_plan));

        history = launch(HistoryPlanActivity.class, null);
        assertEquals(View.GONE, history.findViewById(R.id.id_empty).getVisibility());
        // Tapping the listed month yields an intent that reopens ShowPlanActivity on that month,
        // where saved days reappear and new ones save under its key.
        shadowOf((ListView) history.findViewById(R.id.id_listview)).performItemClick(0);
        Intent intent = shadowOf(history).getNextStartedActivity();
        View again = plan(launch(ShowPlanActivity.class, intent));
        assertEquals("2025年02月行程安排", title(again));
        assertEquals("旅行", text(cell(again, "3"), R.id.id_plan));
        save(again, "4", "回家", false);
        assertEquals("回家", PlanDetailBeanSqlUtil.getInstance().searchOne("2025年02月4日").detail);
    }

    @Test
    public void thePickedMonthGridStartsOnItsWeekdayAndHoldsItsDays() {
        // picked date, month shown, blank cells before the 1st (Monday first), days in the month
        Object[][] months = {{2025, 2, 3, "2025年02月", 5, 28}, {2024, 2, 13, "2024年02月", 3, 29},
                {2025, 12, 3, "2025年12月", 0, 31}, {2026, 11, 23, "2026年11月", 6, 30}};
        for (Object[] m : months) {
            // A fresh activity per row, so months do not mix.
            ShowPlanActivity show = launch(ShowPlanActivity.class, null);
            pickDate((int) m[0], (int) m[1], (int) m[2]);
            View plan = plan(show);
            int blank = (int) m[4], days = (int) m[5];
            assertEquals(m[3] + "行程安排", title(plan));
            // Every row expects 42 cells, six weeks of seven.
            assertEquals(42, count(plan, R.id.id_gridview));
            // For a row with 5 blanks and 28 days, '1' is at position 5 and '28' at 32, while
            // positions 33 and 4 are empty.
            assertEquals("1", text(item(plan, R.id.id_gridview, blank), R.id.id_day));
            assertEquals("" + days, text(item(plan, R.id.id_gridview, blank + days - 1), R.id.id_day));
            assertEquals("", text(item(plan, R.id.id_gridview, blank + days), R.id.id_day));
            if (blank > 0) assertEquals("", text(item(plan, R.id.id_gridview, blank - 1), R.id.id_day));
        }
    }
}
