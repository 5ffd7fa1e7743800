/*
 * Hosts a PlanFragment for the month passed in the "month" extra; when no month is passed, it asks
 * the fragment to let the user pick one.
 */
package com.brabevel.diary.Activitty;

import android.os.Bundle;

import com.brabevel.diary.Fragment.PlanFragment;

/**
 * 功能：新建行事历。显示传来的月份(month，"yyyy年MM月")的计划表；没有传来时先选择月份。
 */
public class ShowPlanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String month = getIntent().getStringExtra("month");
        PlanFragment planFragment = new PlanFragment(this, month);
        // commitNow attaches the fragment at once, so choseTime below runs on a fragment that is
        // already added.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, planFragment).commitNow();
        if (month == null) {
            planFragment.choseTime();
        }
    }
}
