/*
 * Shows one anniversary, identified by the title passed in the launching intent, together with its
 * per-year detail records, and lets the user add, edit and delete those records or delete the
 * whole anniversary. onCreate reads the title, first date and next-day count from the intent and
 * works out how many anniversaries have passed. onResume then reloads the title's detail records
 * from RememberDetailBeanSqlUtil, sorts them by year and hands them to a new MyAdapter. The add
 * dialog, the edit dialog and the row delete button write through the same SQL helper and then
 * call onResume directly to redraw the list. The Title field is the shared key for the queries and
 * deletes.
 */
package com.brabevel.diary.Activitty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.diary.Bean.RememberBeanSqlUtil;
import com.brabevel.diary.Bean.RememberDetailBean;
import com.brabevel.diary.Bean.RememberDetailBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RememberActivity extends AppCompatActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    TextView mIdDay;
    TextView mIdTimes;
    TextView mIdNextday;
    ImageView mIdImg;
    ListView mIdListview;
    TextView mIdAdd;
    /**
     * Key used for the RememberBeanSqlUtil and RememberDetailBeanSqlUtil lookups and deletes in
     * this screen; it is also shown in the title bar and the dialogs.
     */
    private String Title;
    /**
     * First date of the anniversary as text. check and AddRemember read it by character position,
     * so it must begin with a four-digit year followed by 年.
     */
    private String Day;
    /**
     * Count of anniversaries passed, set once in onCreate from the year gap plus check.
     */
    private int Num;
    /**
     * Shown exactly as received; nothing in this screen recomputes it.
     */
    private String NextDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        initView();
        // These extras are required: Day is sliced by index right below, so a missing or short day
        // extra throws before the screen is drawn.
        Title = getIntent().getStringExtra("title");
        Day = getIntent().getStringExtra("day");
        NextDay = getIntent().getStringExtra("nextday");
        String dateNow = TimeUtils.getTime();

        String rememberYear = Day.substring(0, 4);
        // Whole-year gap between today and the first date; for example, 2023 minus 2020 gives 3. A
        // gap below 1 (same year or a later year) starts Num at 0, and check may then add one if
        // this year's date has been reached.
        int i = Integer.parseInt(dateNow.substring(0, 4)) - Integer.parseInt(rememberYear);
        if (i >= 1) {
            Num = i;
            check(dateNow);
        } else {
            Num = 0;
            check(dateNow);
        }

        mIdTitleBar.setTitle(Title);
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
                // On confirm, the anniversary row is deleted by Title first. Then each detail
                // record of this title is deleted by its time value, which is the key delByID
                // takes for detail records. Finally the screen closes.
                YYSDK.getInstance().showSure(RememberActivity.this, "确定要删除这个纪念日吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RememberBeanSqlUtil.getInstance().delByID(Title);
                        List<RememberDetailBean> rememberDetailBeanList = RememberDetailBeanSqlUtil.getInstance().searchList(Title);
                        for (RememberDetailBean bean : rememberDetailBeanList) {
                            String time = bean.getTime();
                            RememberDetailBeanSqlUtil.getInstance().delByID(time);
                        }
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen and is also called by hand after add, edit and
        // delete, so the list is rebuilt from storage each time rather than patched.
        List<RememberDetailBean> rememberDetailBeans = RememberDetailBeanSqlUtil.getInstance().searchList(Title);
        mIdDay.setText("记录《" + Title + "》的日期：" + Day);
        // Num and NextDay are set only in onCreate, so these two lines do not change after records
        // are added or removed.
        mIdTimes.setText("距今过了【" + Num + "】个纪念日");
        mIdNextday.setText("距离下一个纪念日还有【" + NextDay + "】天");

        int size = rememberDetailBeans.size();
        // A list of zero or one record is shown as loaded; only longer lists are sorted.
        if (rememberDetailBeans.size() > 1) {
            DayList[] dayLists = new DayList[size];
            for (int i = 0; i < size; i++) {
                dayLists[i] = new DayList(rememberDetailBeans.get(i).day, rememberDetailBeans.get(i).day.substring(0, 4));
            }
            // 按年份升序排序
            for (int i = 0; i < size - 1; i++) {
                // Bubble sort on the parsed four-digit year. It swaps both fields of the DayList
                // objects in place, and only on a strictly greater year, so records with the same
                // year keep their loaded order. Example: years 2023, 2021, 2022 end as 2021, 2022,
                // 2023.
                for (int j = 0; j < size - 1 - i; j++) {
                    String firstYear = dayLists[j].year;
                    String secondYear = dayLists[j + 1].year;
                    if (Integer.parseInt(firstYear) > Integer.parseInt(secondYear)) {
                        String tempYear = dayLists[j].year;
                        String tempDay = dayLists[j].day;
                        dayLists[j].day = dayLists[j + 1].day;
                        dayLists[j].year = dayLists[j + 1].year;
                        dayLists[j + 1].year = tempYear;
                        dayLists[j + 1].day = tempDay;
                    }
                }
            }
            List<RememberDetailBean> rememberDetailBeanList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each sorted day takes the first of this title's records with that day not yet
                // taken, so the shown list follows the sorted order.
                for (RememberDetailBean bean : rememberDetailBeans) {
                    if (bean.day.equals(dayLists[i].day) && !rememberDetailBeanList.contains(bean)) {
                        rememberDetailBeanList.add(bean);
                        break;
                    }
                }
            }
            MyAdapter myAdapter = new MyAdapter(rememberDetailBeanList);
            mIdListview.setAdapter(myAdapter);
        } else {
            MyAdapter myAdapter = new MyAdapter(rememberDetailBeans);
            mIdListview.setAdapter(myAdapter);
        }

    }

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_remember
     * layout. Only the image and add views get click handlers, and both are routed to onClick.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdDay = (TextView) findViewById(R.id.id_day);
        mIdTimes = (TextView) findViewById(R.id.id_times);
        mIdNextday = (TextView) findViewById(R.id.id_nextday);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdAdd = (TextView) findViewById(R.id.id_add);

        mIdImg.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The add view opens the new-record dialog; the image view opens PictureActivity for this
        // same title.
        switch (v.getId()) {
            case R.id.id_add:
                AddRemember();
                break;
            case R.id.id_img:
                Intent intent = new Intent(this, PictureActivity.class);
                intent.putExtra("title", Title);
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds one to Num when today's month and day are on or after the stored month and day.
     * dateNow must carry a two-digit month at 5–6 and a two-digit day at 8–9. Day uses unpadded
     * Chinese units, e.g. "2020年5月3日" has 月 at 6 and 日 at 8.
     */
    private void check(String dateNow) {
        String month;
        int result_month;
        // Index 6 of Day holds 月 only when the month is a single digit, as in "2020年5月3日";
        // otherwise the month fills indexes 5 and 6.
        String monthMark = Day.substring(6, 7);
        if (monthMark.equals("月")) {
            month = Day.substring(5, 6);
            result_month = Integer.parseInt(dateNow.substring(5, 7)) - Integer.parseInt(month);
            // A later month means this year's date has already passed, so it counts. An earlier
            // month adds nothing.
            if (result_month > 0) {
                Num++;
            } else if (result_month == 0) {
                // Same month: with a one-digit month the day starts at index 7, and 日 at index 8
                // marks a one-digit day; otherwise the day is the two digits at 7 and 8. Example:
                // Day "2020年5月3日" and today's day 10 give 10 − 3 = 7, so Num goes up by one. The
                // day itself (a result of 0) also counts.
                String dayMark = Day.substring(8, 9);
                if (dayMark.equals("日")) {
                    String dayOfMonth = Day.substring(7, 8);
                    int result_day = Integer.parseInt(dateNow.substring(8, 10)) - Integer.parseInt(dayOfMonth);
                    if (result_day >= 0) {
                        Num++;
                    }
                } else {
                    String dayOfMonth = Day.substring(7, 9);
                    int result_day = Integer.parseInt(dateNow.substring(8, 10)) - Integer.parseInt(dayOfMonth);
                    if (result_day >= 0) {
                        Num++;
                    }
                }
            }
        } else {
            // Two-digit month: for example, "2020年12月25日" reads month 12 from indexes 5 and 6,
            // with 月 at 7.
            month = Day.substring(5, 7);
            result_month = Integer.parseInt(dateNow.substring(5, 7)) - Integer.parseInt(month);
            if (result_month > 0) {
                Num++;
            } else if (result_month == 0) {
                // 两位月份时，日从下标8开始
                String dayMark = Day.substring(9, 10);
                // 日 at index 9 marks a one-digit day held only at index 8. In "2020年12月25日" index
                // 9 is 5, so the day is read from indexes 8 and 9 as 25.
                if (dayMark.equals("日")) {
                    String dayOfMonth = Day.substring(8, 9);
                    int result_day = Integer.parseInt(dateNow.substring(8, 10)) - Integer.parseInt(dayOfMonth);
                    if (result_day >= 0) {
                        Num++;
                    }
                } else {
                    String dayOfMonth = Day.substring(8, 10);
                    int result_day = Integer.parseInt(dateNow.substring(8, 10)) - Integer.parseInt(dayOfMonth);
                    if (result_day >= 0) {
                        Num++;
                    }
                }
            }

        }
    }

    /**
     * Edits the detail text of one existing record. The title is locked, the date is fixed to
     * dayContent and the date chooser is hidden, so only the detail field can change. detailBean
     * supplies the id and time that the saved copy reuses.
     */
    private void showRememberDialog(String detailContent, String dayContent, RememberDetailBean detailBean) {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_remember, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                EditText title = (EditText) view.findViewById(R.id.id_title);
                EditText detail = (EditText) view.findViewById(R.id.id_detail);
                TextView chose = (TextView) view.findViewById(R.id.id_chose_day);
                TextView day = (TextView) view.findViewById(R.id.id_day);
                TextView done = (TextView) view.findViewById(R.id.id_done);
                // With the chooser gone from view the user cannot open the date picker here, so
                // the day field keeps dayContent.
                chose.setVisibility(View.GONE);
                title.setEnabled(false);
                title.setText(Title);
                detail.setText(detailContent);
                day.setText(dayContent);
                chose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
                        // The picker opens on today's date, read from this Calendar before any set
                        // call.
                        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        new DatePickerDialog(RememberActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String s = null;
                                // The cut points assume the default-locale date text begins with
                                // year, 年, month, 月, day, 日. 日 at index 8 means a one-digit month
                                // and day, as in "2020年5月3日", which is padded with three spaces.
                                // Any other layout keeps the first 11 characters, which end
                                // exactly at 日 only for a two-digit month and day.
                                if (fmtDateAndTime.format(calendar.getTime()).substring(8, 9).equals("日")) {
                                    s = fmtDateAndTime.format(calendar.getTime()).substring(0, 9) + "   ";
                                } else {
                                    s = fmtDateAndTime.format(calendar.getTime()).substring(0, 11);
                                }
                                day.setText(s);
                            }
                        },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                        // The day text is shown and the chooser hidden as soon as the picker
                        // opens, before a date is set.
                        day.setVisibility(View.VISIBLE);
                        chose.setVisibility(View.GONE);
                    }
                });
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String titleStr = title.getText().toString();
                        String detailStr = detail.getText().toString();
                        String dayStr = day.getText().toString();
                        // dayStr starts as dayContent, so this warning appears only if the record
                        // was opened with an empty day.
                        if (TextUtils.isEmpty(dayStr)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择日期");
                        } else {
                            String content = detailStr;
                            if (TextUtils.isEmpty(detailStr)) {
                                content = "未添加详情记录，是否补充？";
                            }
                            // The saved copy keeps the record's id and time and the original
                            // dayContent, not the on-screen day text; only the title and detail
                            // come from the dialog. An empty detail is stored as the same prompt
                            // text that AddRemember uses.
                            RememberDetailBean rememberDetailBean = new RememberDetailBean(detailBean.getId(), detailBean.getTime(), titleStr, dayContent, content);
                            RememberDetailBeanSqlUtil.getInstance().add(rememberDetailBean);
                            xDialog.dismiss();
                            // Calling onResume by hand reloads and re-sorts the list so the edited
                            // detail shows at once.
                            onResume();
                        }
                    }
                });

            }
        });
    }

    /**
     * Adds a detail record for one year of this anniversary. Before anything is written, the
     * picked date is checked in order: a date was chosen, its text after the year equals Day's
     * text after the year, its year is not before Day's year, its year is not after the current
     * year, and no record of this title already has that year.
     */
    private void AddRemember() {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_remember, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                EditText title = (EditText) view.findViewById(R.id.id_title);
                EditText detail = (EditText) view.findViewById(R.id.id_detail);
                TextView chose = (TextView) view.findViewById(R.id.id_chose_day);
                TextView day = (TextView) view.findViewById(R.id.id_day);
                TextView done = (TextView) view.findViewById(R.id.id_done);
                title.setEnabled(false);
                title.setText(Title);
                chose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
                        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        new DatePickerDialog(RememberActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String s = null;
                                // Same formatting rule as in showRememberDialog; the resulting
                                // text, trailing characters included, is what the month-day check
                                // below compares.
                                if (fmtDateAndTime.format(calendar.getTime()).substring(8, 9).equals("日")) {
                                    s = fmtDateAndTime.format(calendar.getTime()).substring(0, 9) + "   ";
                                } else {
                                    s = fmtDateAndTime.format(calendar.getTime()).substring(0, 11);
                                }
                                day.setText(s);
                            }
                        },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                        day.setVisibility(View.VISIBLE);
                        // Once the picker has been opened, the chooser stays in place but its text
                        // is cleared.
                        chose.setText("");
                    }
                });
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String detailStr = detail.getText().toString();
                        String dayStr = day.getText().toString();
                        if (TextUtils.isEmpty(dayStr)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请选择日期");
                        } else {
                            //判断输入的日期是否是纪念日，是否选择年份早于纪念日
                            String rememberYear = Day.substring(0, 4);
                            String pickedYear = dayStr.substring(0, 4);
                            String currentYear = TimeUtils.createID().substring(0, 4);
                            // The part after the four-digit year is compared as a whole string, so
                            // the picked text must match Day from 年 onward character for
                            // character, padding included. Example: Day "2020年5月3日" and a 2023
                            // pick on the same month and day, formatted alike, both give "年5月3日"
                            // and go on to the year checks.
                            String rememberMonthDay = Day.substring(4, Day.length());
                            String pickedMonthDay = dayStr.substring(4, dayStr.length());
                            if (rememberMonthDay.equals(pickedMonthDay)) {
                                int firstYear = Integer.parseInt(rememberYear);
                                int chosenYear = Integer.parseInt(pickedYear);
                                if (firstYear > chosenYear) {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "年份早于纪念日，请重新输入！");
                                } else {
                                    int thisYear = Integer.parseInt(currentYear);
                                    // currentYear is the first four characters of
                                    // TimeUtils.createID(), so a later picked year is refused.
                                    // With Day in 2020 and a current year of 2023, picked years
                                    // 2020 through 2023 pass.
                                    if (chosenYear > thisYear) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "选择年份的纪念日还未到，请重新输入！");
                                    } else {
                                        //判断当前年份是否已经添加该年份的纪念日
                                        List<RememberDetailBean> rememberDetailBeans = RememberDetailBeanSqlUtil.getInstance().searchList(Title);
                                        int flag = 0;
                                        // Counts this title's records whose day starts with the
                                        // picked year. Any match blocks the add, so this dialog
                                        // never adds a second record for a year already present.
                                        for (RememberDetailBean bean : rememberDetailBeans) {
                                            if (bean.getDay().substring(0, 4).equals(pickedYear)) {
                                                flag++;
                                            }
                                        }
                                        if (flag > 0) {
                                            YYSDK.toast(YYSDK.YToastEnum.err, "选择年份的纪念日已添加详情，请重新输入！");
                                        } else {
                                            String content = detailStr;
                                            if (TextUtils.isEmpty(detailStr)) {
                                                content = "未添加详情记录，是否补充？";
                                            }
                                            // The new record has a null id and a fresh createID()
                                            // value as its time; that time is the key the row
                                            // delete passes to delByID.
                                            String time = TimeUtils.createID();
                                            RememberDetailBean rem_son = new RememberDetailBean(null, time, Title, dayStr, content);
                                            RememberDetailBeanSqlUtil.getInstance().add(rem_son);
                                            //刷新UI界面
                                            xDialog.dismiss();
                                            // Re-running onResume reloads and sorts the list so
                                            // the new year appears in order.
                                            onResume();
                                        }
                                    }
                                }

                            } else {
                                YYSDK.toast(YYSDK.YToastEnum.err, "选择的日期不是纪念日，请重新输入！");
                            }

                        }
                    }
                });

            }
        });
    }

    /**
     * Serves rows from the list it was built with. onResume builds a new adapter each time, so a
     * changed list is never pushed into an existing one.
     */
    private class MyAdapter extends BaseAdapter {
        List<RememberDetailBean> rememberDetailBeanList;

        public MyAdapter(List<RememberDetailBean> rememberDetailBeanList) {

            this.rememberDetailBeanList = rememberDetailBeanList;
        }

        @Override
        public int getCount() {
            return rememberDetailBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a fresh row and binds it from the record at this position. The
            // row number is position plus one, so numbering follows the sorted order.
            View view = View.inflate(RememberActivity.this, R.layout.item_remember_detail, null);
            RememberDetailBean rememberDetailBean = rememberDetailBeanList.get(position);
            TextView num = (TextView) view.findViewById(R.id.id_num);
            TextView time = (TextView) view.findViewById(R.id.id_time);
            TextView detail = (TextView) view.findViewById(R.id.id_detail);
            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            View del = view.findViewById(R.id.id_del);

            String saveTime = rememberDetailBean.getTime();
            String day = rememberDetailBean.getDay();
            String detail_re = rememberDetailBean.getDetail();

            num.setText((position + 1) + "");
            time.setText(day);
            detail.setText(detail_re);

            // Tapping the row opens the edit dialog with this record's detail, day and bean.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRememberDialog(detail_re, day, rememberDetailBean);
                }
            });

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(RememberActivity.this, "", "确定要删除这条记录吗？", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // When this adapter's list holds a single record, deleting it also
                            // deletes the anniversary itself by Title and closes the screen.
                            // Otherwise only the record, keyed by its time, is removed.
                            if (rememberDetailBeanList.size() == 1) {
                                RememberBeanSqlUtil.getInstance().delByID(Title);
                                RememberDetailBeanSqlUtil.getInstance().delByID(saveTime);
                                finish();
                            } else {
                                RememberDetailBeanSqlUtil.getInstance().delByID(saveTime);
                            }
                            // onResume runs on both paths and reloads the list from storage after
                            // the delete.
                            onResume();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });

            return view;
        }
    }

    /**
     * Mutable pair of a record's day text and its four-character year. onResume sorts an array of
     * these, then matches each day back to a record.
     */
    class DayList {
        private String day;
        private String year;

        public DayList(String day, String year) {
            this.day = day;
            this.year = year;
        }
    }
}
