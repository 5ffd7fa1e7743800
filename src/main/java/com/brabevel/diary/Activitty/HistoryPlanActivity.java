/*
 * Lists the month of each saved plan and opens ShowPlanActivity for the month the user taps.
 * onCreate finds the views and sets the click handlers once. onResume rebuilds the list from
 * PlanBeanSqlUtil each time the screen comes back, so months saved on the plan screen show up on
 * return. The tapped row's text goes out as the "month" extra, which ShowPlanActivity passes to
 * its plan fragment.
 */
package com.brabevel.diary.Activitty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabevel.diary.Bean.PlanBean;
import com.brabevel.diary.Bean.PlanBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：历史行程，列出已保存计划的月份，点击打开该月计划表
 */
public class HistoryPlanActivity extends BaseActivity {
    /**
     * Set in onCreate and read in onResume, which always runs after onCreate, so it is not null
     * there.
     */
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan);
        TitleBarView mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        // When no plan is stored the adapter is empty, and the id_empty view shows in place of the
        // list.
        mIdListview.setEmptyView(findViewById(R.id.id_empty));
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryPlanActivity.this, ShowPlanActivity.class);
                // Each item is the savetime string the adapter was built from, so the cast to
                // String holds.
                intent.putExtra("month", (String) parent.getItemAtPosition(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> months = new ArrayList<>();
        // One row per stored plan, with no de-duplication here, so two plans with the same
        // savetime give two rows.
        for (PlanBean planBean : PlanBeanSqlUtil.getInstance().searchAll()) {
            months.add(planBean.savetime);
        }
        // Sorts as plain strings; for month text of fixed width with zero-padded months, this is
        // also oldest-first order.
        Collections.sort(months);
        // A new adapter on every resume replaces the old one, so the list matches the current
        // table.
        mIdListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, months));
    }
}
