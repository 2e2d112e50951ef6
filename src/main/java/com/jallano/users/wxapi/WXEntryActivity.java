/*
 * Passes the intent WeChat starts it with to the WeChat SDK, which calls back onReq or onResp.
 * Each callback ends the activity, and an intent the SDK does not accept ends it in onCreate. Only
 * responses to an authorisation request become events.
 */
package com.jallano.users.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallano.users.common.event.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: the WeChat app starts it with the answer to the authorisation that
 * LoginActivity or AccountManagementActivity asked for. The code of an agreed authorisation goes
 * out as EventMessage EVENT_WX_LOGIN_SUCCESS, a refusal as EVENT_WX_LOGIN_FAIL with the text to
 * show; the screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the one now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type was checked as COMMAND_SENDAUTH; the event
                // carries the authorisation code.
                EventBus.getDefault().post(new EventMessage(EventMessage.WX_LOGIN_SUCCESS_EVENT, "微信授权成功",
                        ((SendAuth.Resp) resp).code));
            } else {
                // A user cancel and a denied authorisation each get their own text, and every
                // other error code gets the general one; the text fills both later event fields.
                String text = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权"
                        : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "微信授权失败";
                EventBus.getDefault().post(new EventMessage(EventMessage.WX_LOGIN_FAIL_EVENT, text, text));
            }
        }
        finish();
    }
}
