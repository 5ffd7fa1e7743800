// Stand-in for the maker's HTTP SDK: replaces YYHttpSDK's app-info client (GET <baseUrl><package>.json).
package com.brabevel.yyhttplibrary.Core;

import android.os.Handler;
import android.os.Looper;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONObject;

public class YYHttpSDK {
    public interface OnAppInfoBeanListener {
        void result(boolean isSuccess, String msg, AppInfoBean bean);
    }

    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private volatile String baseUrl;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener l) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (baseUrl == null) throw new IllegalStateException("no base url set");
                HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + packageName + ".json").openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try {
                    if (c.getResponseCode() != 200) throw new IllegalStateException("HTTP " + c.getResponseCode());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = c.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    AppInfoBean bean = new AppInfoBean(new JSONObject(out.toString("UTF-8")));
                    main.post(() -> l.result(true, "", bean));
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                main.post(() -> l.result(false, String.valueOf(e.getMessage()), null));
            }
        }).start();
    }
}
