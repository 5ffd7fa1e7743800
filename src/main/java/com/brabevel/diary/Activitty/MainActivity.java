/*
 * Hosts the app's main screen, where a bottom navigation bar swaps one of four tab fragments into
 * a single frame container. onCreate first binds the two views and then calls setMenu, which
 * builds the four fragments once and registers the selection listener. The last step of setMenu
 * selects the diary item, which fires the listener, so the views must be bound before setMenu
 * runs.
 */
package com.brabevel.diary.Activitty;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.brabevel.diary.Fragment.DiaryFragment;
import com.brabevel.diary.Fragment.MyFragment;
import com.brabevel.diary.Fragment.PlanFragment;
import com.brabevel.diary.Fragment.TimeFragment;
import com.brabevel.diary.R;

/**
 * 功能：主菜单
 */

public class MainActivity extends AppCompatActivity {

    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private DiaryFragment diaryFragment;
    private PlanFragment planFragment;
    private TimeFragment timeFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        setMenu();
    }

    private void setMenu() {

        // The four fragments are created once per activity and reused, so each tab switch puts the
        // same instance back into the container.
        diaryFragment = new DiaryFragment(this);
        planFragment = new PlanFragment(this);
        timeFragment = new TimeFragment(this);
        myFragment = new MyFragment(this);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_diary://日记
                        // replace swaps out whatever fragment the container holds, and
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity's state has been saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,diaryFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_plan://计划
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,planFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_time://时间
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,timeFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_my://我的
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,myFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        // This fires the listener above, so the diary fragment shows as soon as the activity
        // opens.
        mNavigation.setSelectedItemId(R.id.id_diary);
    }

    private void initView() {

        //绑定XML小部件
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }
}
