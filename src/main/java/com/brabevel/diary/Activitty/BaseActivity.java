package com.brabevel.diary.Activitty;

import android.support.v7.app.AppCompatActivity;

/**
 * 功能：Activity基类
 */
public class BaseActivity extends AppCompatActivity {
}
