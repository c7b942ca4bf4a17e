/*
 * Receives results that WeChat sends back through intents and reports them to the user. Both
 * onCreate and onNewIntent pass the current intent to the shared API held in AppApplication, which
 * then calls onReq or onResp on this activity. onResp shows a short toast for the result code and
 * closes the activity, while onReq does nothing.
 */
package com.evvadex.newspaper.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.AppApplication;
import com.evvadex.newspaper.utils.CustToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // AppApplication.mWxApi is a static field and has to be set up before this activity
        // starts, or this call fails.
        AppApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every branch, the default included, finishes the activity, so it lives only long enough
        // to report one response. The default branch adds the raw error code to its message.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CustToast.makeText(this, "认证被否决。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                CustToast.makeText(this, "一般错误。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                CustToast.makeText(this, "分享成功。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                CustToast.makeText(this, "发送失败。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                CustToast.makeText(this, "不支持错误。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CustToast.makeText(this, "用户取消。", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                CustToast.makeText(this, "不明原因。" + baseResp.errCode, Toast.LENGTH_SHORT).show();
                finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first so that getIntent returns the new intent. Without it, the
        // handler would read the intent from onCreate again.
        setIntent(intent);
        AppApplication.mWxApi.handleIntent(getIntent(), this);
    }
}
