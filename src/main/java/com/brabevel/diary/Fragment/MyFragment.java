/*
 * Builds the "my" settings screen: it inflates the layout, wires seven rows to one click handler,
 * and fetches app settings from the server when a network is available. The fetched info is stored
 * in DataUtil, copied into ADSDK, and its update tags decide whether the find-password row is
 * shown. Finding the password plays an ad after a delay, then asks for the device lock-screen
 * credential, and onActivityResult calls FindSecret once that check succeeds. Changing the
 * password asks for the old one, then a new one, and saves it through LockBeanSqlUtil.
 */
package com.brabevel.diary.Fragment;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.brabevel.diary.AD.ADSDK;
import com.brabevel.diary.AD.MyApp;
import com.brabevel.diary.Activitty.WebViewActivity;
import com.brabevel.diary.Bean.LockBean;
import com.brabevel.diary.Bean.LockBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.DataUtil;
import com.brabevel.diary.Utils.HandlerUtil;
import com.brabevel.diary.Utils.StateBarUtil;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * 我的
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    /**
     * View fields are assigned in onCreateView and are null before it runs.
     */
    LinearLayout mIdBtZan;
    RoundedImageView mImgUserLogo;
    LinearLayout mIdChangeSecret;
    LinearLayout mIdFindSecret;
    LinearLayout mIdBtQuetion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdServer;
    LinearLayout mIdPrivate;
    TextView mIdVersion;
    TextView mIdServerText;
    View mIdServerLine;
    ScrollView mIdRemain;
    // 可返回当前Fragment Activity的字段
    private Activity mActivity;
    /**
     * Set by the one-argument constructor or by onAttach; onAttach overwrites it with the attached
     * Activity, which the dialogs and the padding cast rely on.
     */
    private Context mContext;

    // 默认的构造函数
    public MyFragment() {
    }

    /**
     * Keeps the given context until onAttach replaces it.
     */
    public MyFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Fragment获取到依附的Activity的时候调用的方法
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields point at the host Activity from here on.
        this.mActivity = activity;
        this.mContext = activity;
    }

    /**
     * 在需要的时候调用此方法来返回Activity
     *
     * @return
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment container supplies the parent later.
        View inflate = inflater.inflate(R.layout.fragment_my, null);
        mImgUserLogo = (RoundedImageView) inflate.findViewById(R.id.img_user_logo);
        mIdBtZan = (LinearLayout) inflate.findViewById(R.id.id_bt_zan);
        mIdChangeSecret = (LinearLayout) inflate.findViewById(R.id.id_change_secret);
        mIdFindSecret = (LinearLayout) inflate.findViewById(R.id.id_find_secret);
        mIdBtQuetion = (LinearLayout) inflate.findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) inflate.findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) inflate.findViewById(R.id.id_bt_update);
        mIdServerText = (TextView) inflate.findViewById(R.id.id_server_text);
        mIdServer = (LinearLayout) inflate.findViewById(R.id.id_server);
        mIdServerLine = inflate.findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) inflate.findViewById(R.id.id_private);
        mIdRemain = (ScrollView) inflate.findViewById(R.id.id_remain);
        mIdBtZan.setOnClickListener(this);
        mIdChangeSecret.setOnClickListener(this);
        mIdFindSecret.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        //  设置Padding 主要针对沉浸式状态栏
        StateBarUtil.setPadding((Activity) mContext, mIdRemain);
        // Without a network the request is skipped and the find-password row keeps the visibility
        // set in the layout.
        if (isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean isSuccess, String msg, AppInfoBean appInfoBean) {
                    // A failed request changes nothing; a success with no bean hides the
                    // find-password row.
                    if (isSuccess) {
                        if (appInfoBean != null) {
                            DataUtil.appInfoBean = appInfoBean;
                            // Copies each ad id from the server reply into ADSDK, stored against
                            // the application context.
                            ADSDK.setADType(MyApp.getContext(), appInfoBean.getAdtype());
                            ADSDK.setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());
                            ADSDK.setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());
                            ADSDK.setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());
                            // Five tags are joined into one string and searched as a whole, so the
                            // row is shown if any tag contains "Open"; example: tags "", "Open",
                            // "", "", "" give "Open" and the row becomes visible.
                            String updateTags = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv()
                                    + appInfoBean.getUpdate_tag_op() + appInfoBean.getUpdate_tag_tt();
                            if (updateTags.contains("Open")) {
                                mIdFindSecret.setVisibility(View.VISIBLE);
                            } else {
                                mIdFindSecret.setVisibility(View.GONE);
                            }
                        } else {
                            mIdFindSecret.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each onStart so the label is set whenever the screen returns; an empty version
        // string leaves only the prefix text.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the lock-screen check started from the find-password row, and
        // RESULT_OK means the credential was confirmed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            FindSecret();
        }
    }

    /**
     * 找回密码！
     */
    private void FindSecret() {
        // Only the first LockBean is used when several are stored.
        List<LockBean> mLockBean = LockBeanSqlUtil.getInstance().searchAll();
        if (mLockBean.size() == 0) {
            YYSDK.toast(YYSDK.YToastEnum.err, "您还未设置日记密码！");
        } else {
            // Both listeners are empty, so either button only closes the dialog.
            YYSDK.getInstance().showSure(mContext, "您的密码是：", mLockBean.get(0).secret, "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * 判断是否有网络
     *
     * @param context 上下文
     * @return boolean
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 点赞
     */
    private void Zan() {
        // When ADSDK.mIsGDT is set only the thank-you toast appears; otherwise an ad follows.
        if (ADSDK.mIsGDT) {
            YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！");
        } else {
            YYSDK.toast(YYSDK.YToastEnum.success, "感谢您的支持！广告后马上回来！");
            // The 1000 ms delay lets the toast show before the ad opens; the ad result is ignored.
            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean isTimeOut) {
                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isEnd) {
                        }
                    });
                }
            });

        }
    }

    /**
     * 获取当前版本信息
     */
    private String getVersion() {
        // Reads versionName for this package; any failure is printed and gives an empty string.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                // Shows the contact text; the OK listener is empty, so pressing it just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，可通过以下方式联系作者:\n" +
                        "微信：demo_contact\n" +
                        "QQ：123456789");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            case R.id.id_bt_zan:
                Zan();
                break;
            case R.id.id_bt_update:
                // Hands the version check to the Beta upgrade module, which handles the result
                // itself.
                Beta.checkUpgrade();
                break;
            case R.id.id_private:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The privacy page address is built from ADSDK.appFlag, so each app flag loads its
                // own page.
                intent.putExtra("url", "https://www.app-vendor.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(intent);
                break;
            case R.id.id_server:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                // The service agreement loads from the bundled assets, so it needs no network.
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
                break;

            case R.id.id_find_secret: {
                YYSDK.toast(YYSDK.YToastEnum.warn, "您还不是会员，广告后即可找回密码！");
                // After a 1000 ms delay the ad plays, and the callback below runs whatever isEnd
                // reports.
                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isTimeOut) {
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isEnd) {
                                // 手机设有锁屏时，先验证锁屏密码
                                Intent confirm = ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).createConfirmDeviceCredentialIntent("找回密码", null);
                                // createConfirmDeviceCredentialIntent returns null when the device
                                // has no secure lock screen, so the password is shown directly;
                                // otherwise the check starts, and isAdded guards against the
                                // fragment having left its Activity while the ad played, since
                                // startActivityForResult needs an attached fragment.
                                if (confirm == null) {
                                    FindSecret();
                                } else if (isAdded()) {
                                    startActivityForResult(confirm, 1);
                                }
                            }
                        });
                    }
                });
            }
            break;
            case R.id.id_change_secret: {
                // Declared final so the nested listeners can read it; with no saved password the
                // handler stops after the error toast.
                final List<LockBean> mLockBean = LockBeanSqlUtil.getInstance().searchAll();
                if (mLockBean.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还未设置日记密码！");
                    return;
                }
                YYSDK.getInstance().showEdit(mContext, "请输入原来密码", "请输入", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The typed text must equal the stored secret exactly before the second
                        // dialog for the new password opens.
                        if (text.equals(mLockBean.get(0).secret)) {
                            YYSDK.getInstance().showEdit(mContext, "请输入新的密码", "请输入", "", new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String text) {
                                    // Looks up the stored row by the old secret to reuse its id,
                                    // then passes a LockBean with that id and the new text to add.
                                    LockBean lockBean = LockBeanSqlUtil.getInstance().searchOne(mLockBean.get(0).secret);
                                    LockBean nowLockBean = new LockBean(lockBean.getId(), text);
                                    LockBeanSqlUtil.getInstance().add(nowLockBean);
                                }
                            });
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "您输入的密码不正确！");
                        }
                    }
                });

            }
            break;

        }
    }
}
