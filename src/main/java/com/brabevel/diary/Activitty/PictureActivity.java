/*
 * Shows a grid of pictures stored in the database under the title passed in the launching intent,
 * followed by one placeholder tile for adding more. showList queries PictureBeanSqlUtil by that
 * title, appends the placeholder and sets a fresh adapter. Every add or delete writes to the
 * database and then calls showList again to redraw. The adapter tells the placeholder apart by its
 * num value "123": tapping it opens chosePicture, tapping a real picture enlarges it, and a real
 * picture's delete button removes its row by num after confirmation.
 */
package com.brabevel.diary.Activitty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabevel.diary.Bean.PictureBean;
import com.brabevel.diary.Bean.PictureBeanSqlUtil;
import com.brabevel.diary.R;
import com.brabevel.diary.Utils.TimeUtils;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * 功能：图片Activity
 */

public class PictureActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    /**
     * Title is both the title-bar text and the key that groups pictures in the database, and it is
     * set in onCreate before showList first runs.
     */
    private String Title;
    private String ImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        //拿到传过来的标题
        Title = getIntent().getStringExtra("title");
        mIdTitleBar.setTitle(Title);
        //显示列表
        showList();
    }

    private void showList() {

        //让适配器展示图片
        List<PictureBean> pictureBeanList = PictureBeanSqlUtil.getInstance().searchList(Title);
        /**添加一个固定的图片*/
        pictureBeanList.add(new PictureBean(null,"123", getString(R.string.add_img_url), Title));
        // The placeholder is appended only to the in-memory list and never passed to add, so it
        // always sits last. A new adapter is built on each call, so the grid always reflects the
        // latest query.
        MyAdapter myAdapter = new MyAdapter(pictureBeanList);
        mIdGridview.setAdapter(myAdapter);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
    }

    /**
     * 让你选择添加图片方式
     */
    private void chosePicture() {

        YYSDK yysdk = YYSDK.getInstance();
        // The dialog leads to two image sources: its confirm callback opens the picture picker,
        // and its cancel callback opens the camera.
        yysdk.showSure(PictureActivity.this,"请选择您要插入的图片","","拍照","相册",true,true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                //点击确定触发
                YYImgSDK yyImgSDK = YYImgSDK.getInstance(PictureActivity.this);
                yyImgSDK.chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean Result, String errorMsg, List<ImageBean> imgPaths) {
                        //选择图片的接口回调
                        if (Result) {
                            // Only the first returned image is used. Its path is saved with an id
                            // from TimeUtils.createID and the current title, and then the grid is
                            // reloaded.
                            ImgPath = imgPaths.get(0).getImagePath();
                            //将获取到的图片路径添加到数据库中
                            String id = TimeUtils.createID();
                            PictureBean pictureBean = new PictureBean(null, id, ImgPath, Title);
                            PictureBeanSqlUtil.getInstance().add(pictureBean);
                            showList();
                        }
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                //点击取消触发
                YYImgSDK yyImgSDK = YYImgSDK.getInstance(PictureActivity.this);
                // The camera result is handled like the picker result: the first image path is
                // stored under the current title and the list is redrawn.
                yyImgSDK.camera("", new YYImgSDK.OnPicListener() {
                    @Override
                    public void result(boolean Result, String errorMsg, List<ImageBean> imgPaths) {
                        //选择图片的接口回调
                        if (Result) {
                            ImgPath = imgPaths.get(0).getImagePath();
                            //将获取到的图片路径添加到数据库中
                            String id = TimeUtils.createID();
                            PictureBean pictureBean = new PictureBean(null, id, ImgPath, Title);
                            PictureBeanSqlUtil.getInstance().add(pictureBean);
                            showList();
                        }
                    }
                });
            }
        });
    }


    /**
     * 功能：Gridview适配器
     */

    private class MyAdapter extends BaseAdapter {

        /**
         * The list holds the database rows plus the trailing placeholder. Since getItem and
         * getItemId return fixed values, the grid is driven only through getCount and getView.
         */
        List<PictureBean> pictureBeanList;
        public MyAdapter(List<PictureBean> pictureBeanList) {
            this.pictureBeanList = pictureBeanList;
        }

        @Override
        public int getCount() {
            return pictureBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Each call inflates a new item view instead of reusing the view argument passed in by
            // the grid.
            View rootView = View.inflate(PictureActivity.this, R.layout.item_picture2, null);
            PictureBean pictureBean = pictureBeanList.get(i);

            //绑定元件
            ImageView img = rootView.findViewById(R.id.id_img);
            ImageView del = rootView.findViewById(R.id.id_del);

            //判断真数据还是假数据
            String Num = pictureBean.getNum();
            // The placeholder has no delete button, while real rows keep theirs; its image comes
            // from the string resource set in showList.
            if (Num.equals("123")) {
                del.setVisibility(View.GONE);
            }
            //取得图片路径
            final String imgPath = pictureBean.getImgPath();
            //渲染图片
            Glide.with(PictureActivity.this).load(imgPath).into(img);

            //设置点击事件
            rootView.setOnClickListener(new View.OnClickListener() {
                // Num decides the action: "123" opens the add-picture dialog, and any other value
                // enlarges this tile's image from its stored path.
                @Override
                public void onClick(View v) {
                    //选择添加图片的方式
                    if (Num.equals("123")) {
                        chosePicture();
                    }
                    else {
                        //放大图片
                        YYSDK yysdk = YYSDK.getInstance();
                        yysdk.showBigImg(PictureActivity.this,img,imgPath,true);
                    }
                }
            });
            /**删除事件*/
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YYSDK.getInstance().showSure(PictureActivity.this, "确定要删除这张照片吗？", "", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletion goes by num, and showList then rebuilds the grid from the
                            // database, placeholder included.
                            PictureBeanSqlUtil.getInstance().delByID(Num);
                            showList();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return rootView;
        }
    }
}
