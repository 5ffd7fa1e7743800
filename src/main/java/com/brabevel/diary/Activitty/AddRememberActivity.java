/*
 * Lets the user create an anniversary entry: a title picked from a preset menu or typed in, a date
 * from a date picker, optional detail text, and pictures. Pictures go into the picture table as
 * soon as they are picked, keyed by the current Title. They are shown in a single-row horizontal
 * GridView whose last tile is the add tile. The title bar's menu button validates the input,
 * writes a RememberBean and a RememberDetailBean, then finishes. Title is shared by the title
 * menu, the tile click handler and the picture callbacks, and a tile click refreshes it from the
 * text field before any picture is picked.
 */
package com.brabevel.diary.Activitty;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabevel.diary.Bean.PictureBean;
import com.brabevel.diary.Bean.PictureBeanSqlUtil;
import com.brabevel.diary.Bean.RememberBean;
import com.brabevel.diary.Bean.RememberBeanSqlUtil;
import com.brabevel.diary.Bean.RememberDetailBean;
import com.brabevel.diary.Bean.RememberDetailBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks on the type row and the date row through onClick; every other listener in this
 * class is an anonymous class.
 */
public class AddRememberActivity extends AppCompatActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    EditText mIdTitle;
    RelativeLayout mIdChoseType;
    TextView mIdTime;
    RelativeLayout mIdChoseTime;
    EditText mIdDetail;
    GridView mIdGridview;

    /**
     * The title that pictures are stored under; "无" until one is chosen. Tile clicks refuse to add
     * or show pictures while the title field is empty.
     */
    private String Title="无";
    /**
     * Path of the most recently picked or captured picture, overwritten by each successful pick.
     */
    private String ImgPath=null;
    /**
     * Backs the grid; each pick replaces this list rather than adding to it, and every list built
     * here ends with the add tile whose num is "123".
     */
    private List<PictureBean> pictureBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remember);
        initView();
        // The menu item labelled as save is the button whose handler below writes the entry.
        mIdTitleBar.setMenu("保存");
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The checks run in this order: empty title, then a title already stored, then an
                // empty date. The first check that fails shows a toast and returns before anything
                // is written.
                Title = mIdTitle.getText().toString();
                String Detail = mIdDetail.getText().toString();
                String Time = mIdTime.getText().toString();
                if (TextUtils.isEmpty(Title)){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"请输入标题");
                    return;
                }
                RememberBean bean1 = RememberBeanSqlUtil.getInstance().searchOne(Title);
                if (bean1!=null){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"该纪念日已存在，请重新输入！");
                    return;
                }
                if (TextUtils.isEmpty(Time)){
                    YYSDK.toast(YYSDK.YToastEnum.warn,"请选择日期");
                    return;
                }
                // An empty detail is replaced by a prompt text, so both stored rows always carry a
                // non-empty detail.
                if (TextUtils.isEmpty(Detail)){
                    Detail = "未添加详情记录，是否补充？";
                }

                RememberBean bean = new RememberBean(null,Title,Time,Detail);
                RememberBeanSqlUtil.getInstance().add(bean);

                // The detail row repeats the title, date and detail of the summary row just added,
                // under a new ID from TimeUtils.createID.
                String detailID = TimeUtils.createID();
                RememberDetailBean bean2 = new RememberDetailBean(null,detailID,Title,Time,Detail);
                RememberDetailBeanSqlUtil.getInstance().add(bean2);
                finish();
            }
        });

        // The initial list holds only the add tile. It is built while Title is still "无", and
        // getView recognises it by num "123" to hide its delete icon and open the picker.
        pictureBeanList = new ArrayList<>();
        PictureBean bean3 = new PictureBean(null,"123",getString(R.string.add_img_url),Title);
        pictureBeanList.add(bean3);
        setGridView();
    }

    /**
     * 设置表格
     */
    private void setGridView() {
        // The grid is made exactly as wide as all its tiles so they fit in one horizontal row:
        // size × (100 + 4) dp. For example, 3 tiles at density 2 give a width of 3 × 104 × 2 = 624
        // px and columns of 200 px. The horizontal spacing of 5 is in raw pixels.
        int size =  pictureBeanList.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (100 + 4) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mIdGridview.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mIdGridview.setColumnWidth((int) (100 * density)); // 设置列表项宽
        mIdGridview.setHorizontalSpacing(5); // 设置列表项水平间距
        mIdGridview.setStretchMode(GridView.NO_STRETCH);
        mIdGridview.setNumColumns(size); // 设置列数量=列表集合数
        // A new adapter is made on every call, because the adapter keeps the list reference it was
        // given.
        MyAdapter adapter = new MyAdapter(this,pictureBeanList);
        mIdGridview.setAdapter(adapter);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTitle = (EditText) findViewById(R.id.id_title);
        mIdChoseType = (RelativeLayout) findViewById(R.id.id_chose_type);
        mIdTime = (TextView) findViewById(R.id.id_time);
        mIdChoseTime = (RelativeLayout) findViewById(R.id.id_chose_time);
        mIdDetail = (EditText) findViewById(R.id.id_detail);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);

        // Only these two rows use the activity as their listener; onClick tells them apart by view
        // id.
        mIdChoseType.setOnClickListener(this);
        mIdChoseTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_chose_type:
                // Picking a preset fills in the title, while "自定义" clears the field and focuses it
                // for typing.
                String[] titles = {"生日","高考日","证书考核","相识念日","结婚纪念日","毕业纪念日","人寿保险缴费","车险缴费","自定义"};
                YYSDK.getInstance().showBottomListMenu(this, "请选择纪念日主题：", titles, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (text.equals("自定义")){
                            mIdTitle.setText("");
                            mIdTitle.requestFocus();
                            // Waits 500 ms after the focus request before forcing the soft
                            // keyboard open on the title field.
                            mIdTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager inputManager = (InputMethodManager) AddRememberActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(AddRememberActivity.this.mIdTitle,InputMethodManager.SHOW_FORCED);
                                }
                            },500);
                        }else {
                            // A title that is already stored only triggers a warning. The text is
                            // still filled in and Title is still set, so the duplicate check in
                            // the save handler is what stops the save.
                            RememberBean beanTitle = RememberBeanSqlUtil.getInstance().searchOne(text);
                            if (beanTitle!=null){
                                YYSDK.toast(YYSDK.YToastEnum.warn,"纪念日已存在，请修改名称或重新选择！");
                            }
                            mIdTitle.setText(text);
                            Title=text;
                        }
                    }
                });
                break;
            case R.id.id_chose_time:
                // The formatter uses the default locale. The calendar starts at the current time,
                // so the dialog opens on today.
                final DateFormat format = DateFormat.getDateTimeInstance();

                final Calendar calendar = Calendar.getInstance(Locale.CHINA);
                new DatePickerDialog(AddRememberActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // The picker's month is zero-based like Calendar.MONTH, so it is passed
                        // straight through.
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DATE, i2);
                        String v;
                        // Keeps only the date part of the formatted date-time. If the character at
                        // index 8 is "日", the first nine characters are kept and padded with three
                        // spaces; otherwise the first eleven are kept.
                        if (format.format(calendar.getTime()).substring(8,9).equals("日")){
                            v = format.format(calendar.getTime()).substring(0,9)+"   ";
                        }else {
                            v = format.format(calendar.getTime()).substring(0,11);
                        }
                        mIdTime.setText(v);
                        // The black text colour marks that a date has been chosen; the save
                        // handler only requires this text to be non-empty.
                        mIdTime.setTextColor(Color.BLACK);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void chosePicture() {
        // The confirm callback opens the picker limited to one image through chosePic, and the
        // cancel callback opens the camera.
        YYSDK.getInstance().showSure(this, "请选择您要插入的图片", "", "拍照", "相册", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                YYImgSDK.getInstance(AddRememberActivity.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean isSuccess, String error, List<ImageBean> data) {
                        // On success, the first returned image is stored under the current Title
                        // with a fresh ID. The list is then reloaded from the table for that
                        // Title, the add tile is appended, and the grid is rebuilt. On failure
                        // nothing changes.
                        if (isSuccess){
                            ImgPath = data.get(0).getImagePath();
                            String detailID = TimeUtils.createID();
                            PictureBean bean = new PictureBean(null,detailID,ImgPath,Title);
                            PictureBeanSqlUtil.getInstance().add(bean);

                            pictureBeanList = PictureBeanSqlUtil.getInstance().searchList(Title);
                            PictureBean bean1 = new PictureBean(null,"123",getString(R.string.add_img_url),Title);
                            pictureBeanList.add(bean1);
                            setGridView();
                        }
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                //用户选择拍照
                YYImgSDK.getInstance(AddRememberActivity.this).camera("", new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean isSuccess, String error, List<ImageBean> data) {
                        // Same steps as the picker branch: store the photo under Title, reload the
                        // list for Title, append the add tile and rebuild the grid.
                        if (isSuccess){
                            ImgPath = data.get(0).getImagePath();
                            String detailID = TimeUtils.createID();
                            PictureBean bean = new PictureBean(null,detailID,ImgPath,Title);
                            PictureBeanSqlUtil.getInstance().add(bean);

                            pictureBeanList = PictureBeanSqlUtil.getInstance().searchList(Title);
                            PictureBean bean1 = new PictureBean(null,"123",getString(R.string.add_img_url),Title);
                            pictureBeanList.add(bean1);
                            setGridView();
                        }
                    }
                });
            }
        });

    }
    /**
     * Adapter over the list passed in; it does not watch pictureBeanList, so setGridView builds a
     * new adapter whenever that list is replaced.
     */
    public class MyAdapter extends BaseAdapter {
        Context context;
        List<PictureBean> pictureBeanlist;

        public MyAdapter(Context context, List<PictureBean> pictureBeanlist) {
            this.pictureBeanlist = pictureBeanlist;
            this.context = context;
        }

        @Override
        public int getCount() {
            return pictureBeanlist.size();
        }

        @Override
        public Object getItem(int i) {
            return pictureBeanlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view passed in is ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_picture, null);
            final ImageView delView = (ImageView) view.findViewById(R.id.id_del);
            final ImageView img = (ImageView) view.findViewById(R.id.id_img);
            final View finalV = view;
            final PictureBean bean = pictureBeanlist.get(i);
            final String Num = bean.num;
            final String imgPath = bean.imgPath;
            // Glide loads the path of every tile, the add tile included, whose path comes from a
            // string resource.
            Glide.with(AddRememberActivity.this).load(imgPath).into(img);
            // The add tile gets no delete icon.
            if (Num.equals("123")){
                delView.setVisibility(View.GONE);
            }
            finalV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tile click needs a non-empty title. It copies the title into Title and
                    // refuses if a RememberBean already has that title. Only then does the add
                    // tile open chosePicture, and any other tile show its image full size.
                    if (TextUtils.isEmpty(mIdTitle.getText())){
                        YYSDK.toast(YYSDK.YToastEnum.warn,"请先选择纪念日的名称！");
                    }else {
                        Title = mIdTitle.getText().toString();
                        RememberBean beanTitle = RememberBeanSqlUtil.getInstance().searchOne(Title);
                        if (beanTitle!=null){
                            YYSDK.toast(YYSDK.YToastEnum.warn,"纪念日已存在，请重新选择！");
                        }else {
                            if (Num.equals("123")){
                                chosePicture();
                            }else {
                                YYSDK.getInstance().showBigImg(AddRememberActivity.this,img,imgPath,true);
                            }
                        }
                    }
                }
            });
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is guarded against the add tile a second time, even though its icon
                    // is hidden.
                    if (!Num.equals("123")){
                        YYSDK.getInstance().showSure(AddRememberActivity.this, "确定要删除这张照片吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Removes the table row matching this tile's num and hides the
                                // tile view. The list and the grid width stay as they are until
                                // the next pick reloads them from the table.
                                PictureBeanSqlUtil.getInstance().delByID(Num);
                                finalV.setVisibility(View.GONE);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            });
            return view;
        }
    }
}
