/*
 * Handles the response of the version check that AVersionService makes. When the JSON has code 0
 * and data.version_sn differs from the installed versionName, it calls showVersionDialog with the
 * download url, a "发现新版本 V" title and the content text.
 */
package com.evvadex.newspaper.service;

import com.allenliu.versionchecklib.core.AVersionService;
import com.evvadex.newspaper.utils.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查服务：服务器版本与本地不同时弹出更新对话框
 */
public class DemoService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing code defaults to -1, so only an explicit 0 goes on.
            if (json.optInt("code", -1) != 0) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            String version = data.optString("version_sn");
            if (!version.equals(AppInfoUtils.getVersionName(this))) {
                showVersionDialog(data.optString("url"), "发现新版本 V" + version, data.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
