package com.brabevel.diary.Utils;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

/**
 * 功能：全局数据
 */
public class DataUtil {
    /** The app info last fetched by the 我的 page. */
    public static AppInfoBean appInfoBean;
}
