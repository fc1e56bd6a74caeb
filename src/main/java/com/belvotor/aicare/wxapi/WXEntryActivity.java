/*
 * Handles the result of a WeChat share. onCreate passes the launching intent to the inherited
 * iwxapi, which calls onResp with the outcome. On success, a share counter is incremented and
 * saved, then uploaded with the user id on a background thread. Every outcome except auth denied
 * shows a toast, and the activity finishes after any response.
 */
package com.belvotor.aicare.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.log.AppLog;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    OkhttpUpLoad okhttpUpLoad = new OkhttpUpLoad();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent dispatches the intent to onReq or onResp, with this activity as the
        // handler.
        iwxapi.handleIntent(getIntent(),this);
        AppLog.i("wxcreate",">>>>>>>>>>>>>>>onCreate已经执行");

    }

    @Override
    public void initView() {
        setContentView(R.layout.share_entry);
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("errCode",baseResp.errCode+">>>>>>>ERRCODE");
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
               SharedPreferences sharedPreferencesNum = getSharedPreferences("HealthReportNum",Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = sharedPreferencesNum.edit();
                // The counter starts at 0, so the first successful share stores and uploads 1.
                // commit writes synchronously, so the new count is saved before the upload thread
                // starts.
                int wxNum = sharedPreferencesNum.getInt("wxNum",0);
                wxNum++;
                editor.putInt("wxNum",wxNum);
                editor.commit();
                SharedPreferences userInfo = getSharedPreferences("user_info",Context.MODE_PRIVATE);
                // If no user id is stored, the empty string is uploaded as is.
                String  id = userInfo.getString("user_id","");

                uploadWXshared(id,wxNum);
                Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this,"取消分享",Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            default:
                Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
                break;
        }
        // Every branch reaches this line, including auth denied, so the activity always closes
        // after a response.
        WXEntryActivity.this.finish();
    }
    /**
     * Keys and values are paired by index. The share count and the current epoch milliseconds are
     * sent as decimal strings. The call runs on its own thread, so onResp does not wait for it.
     */
    public void uploadWXshared(final String userId,  final int times){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> key = new ArrayList<String>();
                ArrayList value = new ArrayList();
                key.add("userId");
                key.add("share");
                key.add("date");
                value.add(userId);
                value.add(times+"");
                value.add(System.currentTimeMillis()+"");
                okhttpUpLoad.updateData(key, value, "http://203.0.113.10/android/?service=Accumulated.Update");
            }
        }).start();

    }
}
