/*
 * Lists the user's remembered dates in a ListView, each with the number of days until its next
 * yearly recurrence. onStart reloads every record from RememberBeanSqlUtil. It turns each stored
 * date into a yyyyMMdd string, uses AccountDay to count the days to its next anniversary, and
 * sorts by that count before handing the beans to RememberAdapter. The adapter repeats the same
 * date arithmetic for each row, shows the count and passes it on when the row opens
 * RememberActivity. Both the title-bar menu and the empty-list prompt open AddRememberActivity,
 * and mContext must be set by onAttach or the constructor before any of this runs.
 */
package com.brabevel.diary.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.diary.Activitty.AddRememberActivity;
import com.brabevel.diary.Activitty.RememberActivity;
import com.brabevel.diary.Bean.RememberBean;
import com.brabevel.diary.Bean.RememberBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class TimeFragment extends Fragment {
    TitleBarView mIdTitleBar;
    ListView mIdListview;
    /**
     * Used to inflate rows, build intents and show the dialog, so every path below depends on it
     * being non-null.
     */
    private Context mContext;
    private Activity mActivity;
    public TimeFragment() {
    }
    /**
     * The framework recreates fragments through the empty constructor; onAttach then sets mContext.
     */
    public TimeFragment(Context context) {
        mContext=context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdListview = view.findViewById(R.id.id_listview);
        // Only the menu button acts, opening AddRememberActivity; back and title clicks are
        // ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                Intent intent =new Intent();
                intent.setClass(mContext,AddRememberActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on every onStart, so the list reflects changes made while another activity was
        // in front.
        List<RememberBean> data = RememberBeanSqlUtil.getInstance().searchAll();
        if (data.size()==0){
            // The empty adapter still replaces any previous adapter, clearing rows from an earlier
            // visit before the prompt appears.
            mIdListview.setAdapter(new RememberAdapter(data));
            YYSDK.getInstance().showSure(mContext,"","没有倒数纪念日，是否添加？","取消","确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent =new Intent();
                    intent.setClass(mContext,AddRememberActivity.class);
                    startActivity(intent);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }else {
            // A single record needs no ordering, so only lists of two or more go through the
            // count-and-sort below.
            if (data.size()!=1){
                String[] strs =new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    String title = data.get(i).title;
                    String day = data.get(i).day;
                    // Only the first eight characters of TimeUtils.createID() are used, and
                    // AccountDay reads them as a yyyyMMdd date.
                    String today =TimeUtils.createID().substring(0,8);
                    String memory =null;
                    // The stored day is expected as a four-digit year, one separator character at
                    // index 4, a one- or two-digit month, the month marker, a one- or two-digit
                    // day and the day marker. a, b and c test the marker positions for a one-digit
                    // month, and d, e and f test them for a two-digit month.
                    String a = day.substring(6, 7);
                    String b = day.substring(8,9);
                    String c = day.length() > 9 ? day.substring(9,10) : "";
                    String d = day.substring(7,8);
                    String e = day.length() > 9 ? day.substring(9,10) : "";
                    String f = day.length() > 10 ? day.substring(10,11) : "";
                    // Each branch zero-pads month and day into yyyyMMdd. For example, year 2020,
                    // month 1 and day 15 puts the month marker at index 6 and the day marker at
                    // index 9, which matches the second branch and gives 20200115. A string that
                    // fits none of the four shapes leaves memory null.
                    if (a.equals("月")&&b.equals("日")){
                        memory=day.substring(0,4)+"0"+day.substring(5,6)+"0"+day.substring(7,8);
                    }else if (a.equals("月")&&c.equals("日")){
                        memory=day.substring(0,4)+"0"+day.substring(5,6)+day.substring(7,9);
                    }else if (d.equals("月")&&e.equals("日")){
                        memory=day.substring(0,4)+day.substring(5,7)+"0"+day.substring(8,9);
                    }else if (d.equals("月")&&f.equals("日")){
                        memory=day.substring(0,4)+day.substring(5,7)+day.substring(8,10);
                    }
                    AccountDay(memory,today);
                    // Only month and day are compared, as MMdd numbers. If today's MMdd is past
                    // the stored one, the anniversary moves to next year; otherwise it falls in
                    // the current year, and on the day itself the count below is 0.
                    String tDay = today.substring(4, 8);
                    String mDay = memory.substring(4, 8);
                    String nextmemory;
                    if (Integer.parseInt(tDay)>Integer.parseInt(mDay)){
                        int TY = Integer.parseInt(today.substring(0, 4));
                        TY++;
                        String N=""+TY;
                        String nextMD = memory.substring(4, 8);
                        nextmemory=N+nextMD;
                    }else if (Integer.parseInt(tDay)==Integer.parseInt(mDay)){
                        nextmemory=today.substring(0, 4)+memory.substring(4, 8);
                    }else {
                        nextmemory=today.substring(0, 4)+memory.substring(4, 8);
                    }
                    // Example: today 20240310 and stored 20200105 give 0310 > 0105, so nextmemory
                    // is 20250105 and day1 is 301.
                    double day1 = AccountDay(today, nextmemory);
                    String nextMemoryDay=""+new Double(day1).intValue();
                    // The count and title are joined with a T so the sort can read the count back
                    // from the prefix. The count contains no T, so the first T always ends it even
                    // when the title has one.
                    String s=nextMemoryDay+"T"+title;
                    strs[i]=s;
                }
                // Bubble sort, ascending by the numeric prefix. Two entries swap only when the
                // left count is strictly larger, so equal counts keep their database order.
                for (int k = 0; k < strs.length - 1; k++) {       //外循环是循环的轮数
                    for (int i = 0; i < strs.length - 1 - k; i++) {     //内循环是循环的次数
                        String aa = strs[i];
                        String aNumber="";
                        for (int j = 0; j < aa.length(); j++) {
                            if (aa.substring(j,j+1).equals("T")){
                                break;
                            }
                            String abc = aa.substring(j, j + 1);
                            aNumber=aNumber+abc;
                        }
                        String bb=strs[i+1];
                        String bNumber="";
                        for (int j = 0; j < bb.length(); j++) {
                            if (bb.substring(j,j+1).equals("T")){
                                break;
                            }
                            String abc = bb.substring(j, j + 1);
                            bNumber=bNumber+abc;
                        }
                        double an = Double.parseDouble(aNumber.trim());
                        double bn = Double.parseDouble(bNumber.trim());
                        if (an>bn){
                            String s=strs[i];
                            strs[i]=strs[i+1];
                            strs[i+1]=s;
                        }
                    }
                }
                // The sorted strings keep only the title, so each bean is fetched again by title.
                // The count's length plus one skips the count and the T, and entries sharing a
                // title use the same lookup key.
                List<RememberBean> beans =new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    String s = strs[i];
                    String numbers="";
                    for (int j = 0; j < s.length(); j++) {
                        if (s.substring(j,j+1).equals("T")){
                            break;
                        }
                        String abc = s.substring(j, j + 1);
                        numbers=numbers+abc;
                    }
                    String trim = numbers.trim();
                    int length = trim.length();
                    String sortedTitle = s.substring(length + 1, s.length());
                    RememberBean bean = RememberBeanSqlUtil.getInstance().searchOne(sortedTitle);
                    beans.add(bean);
                }
                RememberAdapter adapter =new RememberAdapter(beans);
                mIdListview.setAdapter(adapter);
            }else {
                RememberAdapter adapter =new RememberAdapter(data);
                mIdListview.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds every row from scratch, ignoring convertView, and recomputes the day count in getView
     * instead of reusing the value computed in onStart.
     */
    private class RememberAdapter extends BaseAdapter {
        List<RememberBean> rememberBeanList;
        public RememberAdapter(List<RememberBean> rememberBeanList) {
            this.rememberBeanList=rememberBeanList;
        }

        @Override
        public int getCount() {
            return rememberBeanList.size();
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
            View view =View.inflate(mContext, R.layout.item_remember,null);
            RememberBean rememberBean = rememberBeanList.get(position);
            TextView title =view.findViewById(R.id.id_title);
            TextView id_nextday =view.findViewById(R.id.id_nextday);
            ImageView img =view.findViewById(R.id.id_img);
            String Title=rememberBean.getTitle();
            String Day=rememberBean.getDay();
            title.setText(Title);

            String today =TimeUtils.createID().substring(0,8);
            String memory =null;
            String a = Day.substring(6, 7);
            String b = Day.substring(8,9);
            String c = Day.length() > 9 ? Day.substring(9,10) : "";
            String d = Day.substring(7,8);
            String e = Day.length() > 9 ? Day.substring(9,10) : "";
            String f = Day.length() > 10 ? Day.substring(10,11) : "";
            if (a.equals("月")&&b.equals("日")){
                memory=Day.substring(0,4)+"0"+Day.substring(5,6)+"0"+Day.substring(7,8);
            }else if (a.equals("月")&&c.equals("日")){
                memory=Day.substring(0,4)+"0"+Day.substring(5,6)+Day.substring(7,9);
            }else if (d.equals("月")&&e.equals("日")){
                memory=Day.substring(0,4)+Day.substring(5,7)+"0"+Day.substring(8,9);
            }else if (d.equals("月")&&f.equals("日")){
                memory=Day.substring(0,4)+Day.substring(5,7)+Day.substring(8,10);
            }
            // The stored date comes first here, so this is today minus the stored date. It is
            // negative only when the stored date is still in the future.
            double account = AccountDay(memory, today);
            // A stored date still in the future gets the bgp10 image; otherwise the row keeps its
            // layout's default image.
            if (account<0){
                img.setImageResource(R.drawable.bgp10);
            }
            String tDay = today.substring(4, 8);
            String mDay = memory.substring(4, 8);
            String nextmemory;
            if (Integer.parseInt(tDay)>Integer.parseInt(mDay)){
                int TY = Integer.parseInt(today.substring(0, 4));
                TY++;
                String N=""+TY;
                String nextMD = memory.substring(4, 8);
                nextmemory=N+nextMD;
            }else if (Integer.parseInt(tDay)==Integer.parseInt(mDay)){
                nextmemory=today.substring(0, 4)+memory.substring(4, 8);
            }else {
                nextmemory=today.substring(0, 4)+memory.substring(4, 8);
            }
            double day1 = AccountDay(today, nextmemory);
            String nextMemoryDay=""+new Double(day1).intValue();
            // Anniversaries seven or fewer days away, including today at 0, are shown in red.
            if (Integer.parseInt(nextMemoryDay)<=7){
                id_nextday.setTextColor(Color.RED);
            }
            id_nextday.setText(nextMemoryDay);
            // The click passes the original stored day string and the computed count, both as
            // strings, to RememberActivity.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext, RememberActivity.class);
                    intent.putExtra("title",Title);
                    intent.putExtra("day",Day);
                    intent.putExtra("nextday",nextMemoryDay);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
    /**
     * Returns endDay minus startDay in whole days, with both parsed as yyyyMMdd in UTC. A
     * ParseException is only printed. SimpleDateFormat is lenient by default, so an out-of-range
     * date such as 20250229 rolls over to March 1.
     */
    private double AccountDay(String startDay,String endDay){
        SimpleDateFormat myformat =new SimpleDateFormat("yyyyMMdd");
        myformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date sDate = null;
        Date mDate = null;
        try{
            sDate=myformat.parse(startDay);
        }catch (ParseException e){
            e.printStackTrace();
        }
        try{
            mDate=myformat.parse(endDay);
        }catch (ParseException e){
            e.printStackTrace();
        }
        GregorianCalendar cal1=new GregorianCalendar();
        GregorianCalendar cal2=new GregorianCalendar();

        cal1.setTime(sDate);
        cal2.setTime(mDate);
        // Both dates are midnight in UTC, where every day is 24 hours long.
        return (cal2.getTimeInMillis()-cal1.getTimeInMillis())/(24*3600*1000);
    }
    /**
     * mActivity, which getMyActivity returns, stays null until the fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }
    public Activity getMyActivity(){
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
