/*
 * Shows the diary as a list of StudyBean rows, newest first, and gates it behind an optional
 * password kept as LockBean rows. Every onResume reloads the list and, when any LockBean exists,
 * hides the list until the typed text equals the first stored secret. A wrong entry leaves the
 * list hidden, with no new prompt until the next resume. The title bar's back slot creates the
 * password once, the menu slot writes a new entry, and tapping a row offers to delete it; each
 * save or delete rebuilds the adapter through showList.
 */
package com.brabevel.diary.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.diary.Bean.LockBean;
import com.brabevel.diary.Bean.LockBeanSqlUtil;
import com.brabevel.diary.Bean.StudyBean;
import com.brabevel.diary.Bean.StudyBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 日记：每条日记是一个StudyBean，object为内容，time为写下的时间。有日记密码时，每次显示都要先输入密码。
 */
public class DiaryFragment extends Fragment {
    TitleBarView mIdTitleBar;
    ListView mIdListview;
    private Context mContext;

    public DiaryFragment() {
    }

    public DiaryFragment(Context context) {
        mContext = context;
    }

    /** A fragment that the system recreates comes through the empty constructor; this sets mContext. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                setSecret();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                // The new entry gets a null id and the current time to the second from
                // TimeUtils.getTime, so two entries saved within one second carry the same time
                // string.
                YYSDK.getInstance().showEdit(mContext, "写日记", "请输入日记内容", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Empty input only warns; nothing is stored.
                        if (TextUtils.isEmpty(text)) {
                            YYSDK.toast(YYSDK.YToastEnum.warn, "请输入日记内容");
                            return;
                        }
                        StudyBeanSqlUtil.getInstance().add(new StudyBean(null, text, TimeUtils.getTime()));
                        showList();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is filled before the lock check, so it is ready the moment the password
        // matches.
        showList();
        final List<LockBean> lockBeans = LockBeanSqlUtil.getInstance().searchAll();
        if (lockBeans.size() == 0) {
            return;
        }
        // The list stays hidden until the diary password is typed.
        mIdListview.setVisibility(View.GONE);
        YYSDK.getInstance().showEdit(mContext, "请输入日记密码", "请输入", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // Only the first stored LockBean is compared, and the text must match it character
                // for character.
                if (text.equals(lockBeans.get(0).secret)) {
                    mIdListview.setVisibility(View.VISIBLE);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您输入的密码不正确！");
                }
            }
        });
    }

    /**
     * 设置日记密码，只在还没有密码时
     */
    private void setSecret() {
        // Any existing LockBean blocks setting a new one here; the toast points to the 我的 page for
        // changes.
        if (LockBeanSqlUtil.getInstance().searchAll().size() > 0) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "日记密码已设置，可在【我的】中修改");
            return;
        }
        YYSDK.getInstance().showEdit(mContext, "设置日记密码", "请输入密码", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                if (TextUtils.isEmpty(text)) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请输入密码");
                } else {
                    // Stored with a null id; empty text is refused above, so a secret stored here
                    // is never empty.
                    LockBeanSqlUtil.getInstance().add(new LockBean(null, text));
                    YYSDK.toast(YYSDK.YToastEnum.success, "日记密码已设置");
                }
            }
        });
    }

    private void showList() {
        // Reloads from the database on every call, so the list reflects each add and delete.
        List<StudyBean> studyBeans = StudyBeanSqlUtil.getInstance().searchAll();
        // 最新的在前 (ids grow with each save)
        Collections.sort(studyBeans, new Comparator<StudyBean>() {
            @Override
            public int compare(StudyBean a, StudyBean b) {
                // Sorts by descending id; every loaded bean must carry a non-null id, or unboxing
                // in compareTo would throw.
                return b.getId().compareTo(a.getId());
            }
        });
        mIdListview.setAdapter(new DiaryAdapter(studyBeans));
    }

    private class DiaryAdapter extends BaseAdapter {
        List<StudyBean> studyBeanList;

        public DiaryAdapter(List<StudyBean> studyBeanList) {
            this.studyBeanList = studyBeanList;
        }

        @Override
        public int getCount() {
            return studyBeanList.size();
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
            // A fresh row is inflated for every position and convertView is never reused; the
            // platform two-line layout puts the time above the text.
            View view = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
            final StudyBean studyBean = studyBeanList.get(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(studyBean.getTime());
            ((TextView) view.findViewById(android.R.id.text2)).setText(studyBean.getObject());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's title and message are the entry's time and text; only the
                    // confirm listener acts.
                    YYSDK.getInstance().showSure(mContext, studyBean.getTime(), studyBean.getObject(), "取消", "删除", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The entry's time string is passed as the delete key, then the list
                            // is rebuilt.
                            StudyBeanSqlUtil.getInstance().delByID(studyBean.getTime());
                            showList();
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
}
