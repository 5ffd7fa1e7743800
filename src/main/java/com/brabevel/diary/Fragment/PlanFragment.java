/*
 * Shows one month as a Monday-first grid of 42 cells. Each day cell displays its saved plan text
 * and, when flagged, an alternate background, and the user edits that text and flag in a dialog.
 * onResume works out the month from the month field or the current time, checks whether a plan row
 * for that month is stored, computes the month's length and the weekday of its first day, and
 * rebuilds the grid through showPlan, showDate, setDay and showAdapter. Detail and flag rows are
 * keyed "yyyy年MM月" plus the day number plus "日", and the month row by the first eight of those
 * characters. The gettime field, set when the month row exists, decides which key source, save
 * rule and click rule apply; saving and choseTime both call onResume to redraw.
 */
package com.brabevel.diary.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.diary.AD.ADSDK;
import com.brabevel.diary.Activitty.HistoryPlanActivity;
import com.brabevel.diary.Activitty.ShowPlanActivity;
import com.brabevel.diary.Bean.ImportantBean;
import com.brabevel.diary.Bean.ImportantBeanSqlUtil;
import com.brabevel.diary.Bean.PlanBean;
import com.brabevel.diary.Bean.PlanBeanSqlUtil;
import com.brabevel.diary.Bean.PlanDetailBean;
import com.brabevel.diary.Bean.PlanDetailBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.HandlerUtil;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlanFragment extends Fragment{
    private Activity mActivity;
    private Context mContext;

    /**
     * Views bound in onCreateView from fragment_plan; the grid's adapter is replaced on every
     * onResume.
     */
    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    LinearLayout mIdAll;
    /**
     * Weekday name of the month's first day, as returned by Week; showPlan turns it into the
     * number of blank cells before day 1.
     */
    private String FirstDay;
    /**
     * Number of days in the shown month, from getMonthLastDay, so 28 to 31.
     */
    private int Num;
    /**
     * Date text of the shown month; after it is built, only characters 0-4 (year) and 5-7 (month)
     * are read.
     */
    private String savetime;
    /**
     * Zero-padded date picked in choseTime; its first eight characters become month.
     */
    private String choseDate;
    /**
     * Key of the day open in the dialog, "yyyy年MM月" plus day plus "日"; the save handler writes the
     * detail and flag rows under it.
     */
    private String saveDay;
    /**
     * Month key of a stored plan for the shown month, or null when none is stored; null means
     * new-month mode, where saving needs non-empty text and cells build keys from savetime.
     */
    private String gettime;
    /**
     * Flag state of the open dialog; reset to false each time the dialog opens, then set from the
     * stored row, toggled by the heart view and written on save.
     */
    private boolean important;
    /** The month shown, as "yyyy年MM月"; null shows the current month. */
    private String month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) view.findViewById(R.id.id_gridview);
        mIdAll = (LinearLayout) view.findViewById(R.id.id_all);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, HistoryPlanActivity.class);
                startActivity(intent);
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                if (ADSDK.mIsGDT) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShowPlanActivity.class);
                    startActivity(intent);
                } else {
                    // Both branches open ShowPlanActivity. Without ADSDK.mIsGDT, the warning toast
                    // shows first and the activity starts from the HandlerUtil callback that was
                    // given 3000, unless the fragment has left its activity by then.
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告即可免费获取【新建行事历】机会哦！");
                    HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean b) {
                            if (isAdded()) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, ShowPlanActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With month as "yyyy年MM月", characters 0-4 give the year and 5-7 the month, so savetime
        // becomes "yyyy-MM-01"; with no month it takes the first ten characters of
        // TimeUtils.getTimeFour, which the later substrings read the same way.
        savetime = month == null ? TimeUtils.getTimeFour().substring(0,10) : month.substring(0, 4) + "-" + month.substring(5, 7) + "-01";
        // Month row lookup by key "yyyy年MM月"; if found, its savetime becomes gettime and the
        // screen works on the stored plan.
        PlanBean planBean = PlanBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月");
        gettime = planBean == null ? null : planBean.savetime;
        // Month length for the year and month parsed back out of savetime; February of a leap year
        // gives 29.
        Num = getMonthLastDay(Integer.parseInt(savetime.substring(0, 4)), Integer.parseInt(savetime.substring(5, 7)));
        if (gettime == null) {
            mIdTitleBar.setTitle(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月行程安排");
            // Weekday of day 1, from savetime's first eight characters "yyyy-MM-" plus "01".
            FirstDay = Week(savetime.substring(0,8) + "01");
            showPlan();
        } else {
            mIdTitleBar.setTitle(gettime + "行程安排");
            // The stored key "yyyy年MM月" is split at 0-4 and 5-7 to make "yyyy-MM-01" for the
            // weekday lookup.
            FirstDay = Week(gettime.substring(0,4) + "-" + gettime.substring(5,7) + "-" + "01");
            showPlan();
        }

    }

    /**
     * Maps the first day's weekday to the count of leading blank cells in a Monday-first grid:
     * Monday gives 0, Tuesday 1, up to Sunday 6. If FirstDay matches none of the seven names, no
     * adapter is set and the grid keeps its previous content.
     */
    private void showPlan() {
        List<PlanBean> planBeans = new ArrayList<>();

        if (FirstDay.equals("星期一")) {
            showDate(planBeans, 0);

        } else if (FirstDay.equals("星期二")) {
            showDate(planBeans, 1);

        } else if (FirstDay.equals("星期三")) {
            showDate(planBeans, 2);

        } else if (FirstDay.equals("星期四")) {
            showDate(planBeans, 3);

        } else if (FirstDay.equals("星期五")) {
            showDate(planBeans, 4);

        } else if (FirstDay.equals("星期六")) {
            showDate(planBeans, 5);

        } else if (FirstDay.equals("星期日")) {
            showDate(planBeans, 6);

        }
    }

    /**
     * Opens the day editor for a day number as shown in its cell, without zero padding. It fills
     * the editor from stored rows only when a month plan exists, and on save writes detail, flag
     * and month rows, then redraws through onResume before dismissing.
     */
    private void showDialog(final String Day) {
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_plan, new OnViewBack() {
            @Override
            public void result(final XDialog dialog, View view) {
                TextView mIdTitle = (TextView) view.findViewById(R.id.id_title);
                View mIdFocus = view.findViewById(R.id.id_focus);
                final Button mIdSave = (Button) view.findViewById(R.id.id_save);
                View mIdTarget = view.findViewById(R.id.id_target);
                final ImageView mIdImg = (ImageView) view.findViewById(R.id.id_img);
                final EditText mIdDetail = (EditText) view.findViewById(R.id.id_detail);

                // In new-month mode the editor starts empty and unflagged, and the key comes from
                // savetime: year "yyyy", month "MM" and day 5 give "yyyy年MM月5日".
                if (gettime == null) {
                    important = false;
                    saveDay = savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日";
                    String xtime = saveDay.substring(0, 4) + "-" + saveDay.substring(5, 7) + "-" + Day;
                    // xtime such as "yyyy-MM-5" is parsed with the "yyyy-MM-dd" pattern in
                    // getDayofWeek to show the weekday next to the title.
                    String week = Week(xtime);
                    mIdTitle.setText(saveDay + "   " + week);
                } else {
                    important = false;
                    // With a stored plan, gettime already ends in "月", so appending the day and
                    // "日" gives the same key form as in new-month mode.
                    saveDay = gettime + Day + "日";
                    String xtime = saveDay.substring(0, 4) + "-" + saveDay.substring(5, 7) + "-" + Day;
                    String week = Week(xtime);
                    mIdTitle.setText(saveDay + "   " + week);
                    //显示详情
                    PlanDetailBean planDetailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(gettime + Day + "日");
                    if (planDetailBean == null) {
                        mIdDetail.setText("");
                    } else {
                        mIdDetail.setText(planDetailBean.detail);
                    }
                    //显示是否重要
                    ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(gettime + Day + "日");
                    if (importantBean != null) {
                        if (importantBean.important) {
                            mIdImg.setImageResource(R.drawable.love2);
                            important = true;
                        }
                    }
                }

                // Toggles both the heart image and the important field; the value is stored only
                // when save is pressed.
                mIdTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (important) {
                            mIdImg.setImageResource(R.drawable.love1);
                            important = false;
                        } else {
                            mIdImg.setImageResource(R.drawable.love2);
                            important = true;
                        }
                    }
                });

                mIdSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text is refused only in new-month mode; once a plan exists, an
                        // empty detail is saved as it is.
                        String detail = mIdDetail.getText().toString();

                        if (gettime == null) {
                            if (TextUtils.isEmpty(detail)) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "请输入要保存的日程");
                                return;
                            } else {
                                PlanDetailBean planDetailBean = new PlanDetailBean(null, saveDay, detail);
                                PlanDetailBeanSqlUtil.getInstance().add(planDetailBean);

                                ImportantBean importantBean = new ImportantBean(null, saveDay, important);
                                ImportantBeanSqlUtil.getInstance().add(importantBean);

                                // The month key is the first eight characters of saveDay. gettime
                                // is set to it so that later saves in this month take the branch
                                // below.
                                PlanBean planBean = new PlanBean(null,saveDay.substring(0,8),null,null,null);
                                PlanBeanSqlUtil.getInstance().add(planBean);

                                gettime = saveDay.substring(0,8);
                            }
                        } else {
                            // The existing month row is fetched so its id goes into the new
                            // PlanBean, where the first save passes null.
                            PlanBean planBean1 = PlanBeanSqlUtil.getInstance().searchOne(gettime);

                            PlanDetailBean planDetailBean = new PlanDetailBean(null, saveDay, detail);
                            PlanDetailBeanSqlUtil.getInstance().add(planDetailBean);

                            ImportantBean importantBean = new ImportantBean(null, saveDay, important);
                            ImportantBeanSqlUtil.getInstance().add(importantBean);

                            PlanBean planBean = new PlanBean(planBean1.getId(),saveDay.substring(0, 8),null ,null ,null);
                            PlanBeanSqlUtil.getInstance().add(planBean);
                        }

                        // Rebuilds the grid so the edited cell shows the new text and flag;
                        // onResume also reloads gettime from the database.
                        onResume();

                        dialog.dismiss();
                    }
                });


            }
        });

    }

    /**
     * Returns Calendar.DAY_OF_WEEK, Sunday 1 to Saturday 7, for a "yyyy-MM-dd" string, or for
     * today when the string is empty.
     */
    private int getDayofWeek(String st) {
        Calendar cal = Calendar.getInstance();
        if (st.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dt = null;
            try {
                dt = format.parse(st);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing fails, cal keeps the current time, so an unparseable string gives today's
            // weekday, the same as an empty string.
            if (dt != null) {
                cal.setTime(new Date((dt.getTime())));
            }
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Converts the weekday number to its Chinese name; showPlan compares against exactly these
     * names.
     */
    private String Week(String st) {
        String week = "";
        switch (getDayofWeek(st)) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    //获取指定月份天数
    public static int getMonthLastDay(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // The day is set to 1 before the roll so that a current day such as 31 cannot push a
        // shorter target month forward when the fields are recomputed.
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes the day without carrying into the month, so rolling day 1 back by one wraps
        // to the month's last day, e.g. 31 for a 31-day month.
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE);
    }

    /**
     * Every month length getMonthLastDay can return, 28 to 31, goes to setDay with the same
     * arguments; any other Num would leave the list empty and set an adapter with no cells.
     */
    private void showDate(List<PlanBean> planBeans, int i) {
        if (Num == 28) {
            setDay(planBeans, i);
        } else if (Num == 29) {
            setDay(planBeans, i);
        } else if (Num == 30) {
            setDay(planBeans, i);
        } else if (Num == 31) {
            setDay(planBeans, i);
        }

        showAdapter(planBeans);
    }

    private void setDay(List<PlanBean> planBeans, int i) {
        // Builds 42 cells, six weeks of seven: cells 1 to i stay blank, cells i+1 to Num+i carry
        // day numbers j−i as strings, and the rest stay blank. A 30-day month starting on
        // Wednesday (i = 2) gives blanks at 1-2, days 1-30 at 3-32 and blanks at 33-42. The
        // longest case, 31 days with i = 6, ends at cell 37.
        for (int j = 1; j <= 42; j++) {
            if (j <= (Num + i)) {
                if (j <= i) {
                    PlanBean planBean = new PlanBean(null, null, null, null, null);
                    planBeans.add(planBean);
                } else {
                    PlanBean planBean = new PlanBean(null, null, j - i + "", null, null);
                    planBeans.add(planBean);
                }
            } else {
                PlanBean planBean = new PlanBean(null, null, null, null, null);
                planBeans.add(planBean);
            }
        }
    }

    /**
     * A new adapter is set on every call, so the grid reads the database again for each cell it
     * shows.
     */
    private void showAdapter(List<PlanBean> planBeans) {
        MyAdapter adapter = new MyAdapter(planBeans);
        mIdGridview.setAdapter(adapter);
    }


    /**
     * Opens a DatePickerDialog at today, then shows the picked date's month. The date goes through
     * the default date-time DateFormat, and the code checks where "月" and "日" fall in the first
     * eleven characters so that a one-digit month and day get a leading zero. The first eight
     * characters of the result, "yyyy年MM月", become month and onResume redraws. If neither mark
     * sits at any checked position, choseDate keeps its previous value.
     */
    public void choseTime() {
        //显示月份的日历选择
        final java.text.DateFormat format = java.text.DateFormat.getDateTimeInstance();
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String time = format.format(calendar.getTime()).substring(0, 11);
                        String time2 = time.substring(6, 7);
                        String time21 = time.substring(8, 9);
                        String time22 = time.substring(9, 10);
                        String time3 = time.substring(7, 8);
                        String time31 = time.substring(9, 10);
                        String time32 = time.substring(10, 11);
                        // "月" at index 6 means a one-digit month, and "日" at 8 or 9 then means a
                        // one- or two-digit day; with "月" at index 7, the day ends at index 9 or
                        // 10.
                        if (time2.equals("月") && time21.equals("日")) {
                            choseDate = time.substring(0, 5) + "0" + time.substring(5, 7) + "0" + time.substring(7, 10);
                        } else if (time2.equals("月") && time22.equals("日")) {
                            choseDate = time.substring(0, 5) + "0" + time.substring(5, 11);
                        } else if (time3.equals("月") && time31.equals("日")) {
                            choseDate = time.substring(0, 8) + "0" + time.substring(8, 11);
                        } else if (time3.equals("月") && time32.equals("日")) {
                            choseDate = time.substring(0, 11);
                        }
                        // The picked month stays the one shown, also after a save.
                        month = choseDate.substring(0, 8);
                        onResume();

                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    /**
     * Constructor used when the system recreates the fragment; month is then null, so the current
     * month is shown.
     */
    public PlanFragment() {
    }

    /**
     * mContext is assigned here, in the month constructor or, for a fragment the system recreates,
     * in onAttach; every intent, dialog and grid cell in this class uses it.
     */
    public PlanFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Opens the fragment on a given month, expected as "yyyy年MM月" because onResume reads its year
     * at 0-4 and its month at 5-7.
     */
    public PlanFragment(Context context, String month) {
        this.mContext = context;
        this.month = month;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        this.mContext = activity;

    }

    /**
     * Returns null before onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Adapter over the 42 PlanBean cells built by setDay; only the day number of each bean is
     * read.
     */
    private class MyAdapter extends BaseAdapter {

        List<PlanBean> planBeanList;

        public MyAdapter(List<PlanBean> planBeanList) {

            this.planBeanList = planBeanList;
        }


        @Override
        public int getCount() {
            return planBeanList.size();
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

            // A new cell view is inflated for each call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_gridview_plandetail, null);

            PlanBean planBean = planBeanList.get(position);

            TextView mIdDay = (TextView) view.findViewById(R.id.id_day);
            TextView mIdPlan = (TextView) view.findViewById(R.id.id_plan);

            final String Day = planBean.getDay();

            // In new-month mode the detail key is built from savetime, otherwise from gettime;
            // both give "yyyy年MM月" plus day plus "日". Blank cells have a null day, so string
            // concatenation puts "null" where the number would be.
            if (gettime == null) {
                mIdDay.setText(Day);
                PlanDetailBean planDetailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日");
                if (planDetailBean == null) {
                    mIdPlan.setText("");
                } else {
                    mIdPlan.setText(planDetailBean.detail);
                }
                //显示是否重要
                ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日");
                if (importantBean != null) {
                    if (importantBean.important) {
                        view.setBackgroundResource(R.drawable.broke2);
                    }
                }
            } else {
                mIdDay.setText(Day);
                PlanDetailBean planDetailBean = PlanDetailBeanSqlUtil.getInstance().searchOne(gettime + Day + "日");
                if (planDetailBean == null) {
                    mIdPlan.setText("");
                } else {
                    mIdPlan.setText(planDetailBean.detail);
                }
                //显示是否重要
                ImportantBean importantBean = ImportantBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月" + Day + "日");
                if (importantBean != null) {
                    if (importantBean.important) {
                        view.setBackgroundResource(R.drawable.broke2);
                    }
                }
            }


            // In new-month mode a cell refuses to open if a month row for savetime's month already
            // exists. In both modes a blank cell, whose day is null, shows the out-of-range
            // warning instead of the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gettime == null) {
                        if (PlanBeanSqlUtil.getInstance().searchOne(savetime.substring(0, 4) + "年" + savetime.substring(5, 7) + "月") != null) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "当前月份行程安排已保存，请新建行程表，或返回修改");
                        } else if (TextUtils.isEmpty(Day)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "不在日期范围内，请重新选择");
                        } else {
                            showDialog(Day);
                        }
                    } else {
                        if (TextUtils.isEmpty(Day)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "不在日期范围内，请重新选择");
                        } else {
                            showDialog(Day);
                        }
                    }
                }
            });


            return view;
        }
    }

}
