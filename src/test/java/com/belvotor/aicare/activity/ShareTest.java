/*
 * Two tests cover sharing. The first opens the statement screen with a week summary and wraps its
 * IWXAPI in a dynamic proxy that records each sendReq argument and return value. It then shares to
 * the timeline, compares the saved screenshot with the request, and sends a WeChat answer through
 * MMessageActV2 so that WXEntryActivity counts the share locally and on the backend. The second
 * checks that, without the client installed, the answer page shows a toast and opens no dialog.
 * backendShareCount asks the backend for the share total and is polled until it matches.
 */
package com.belvotor.aicare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.Screens;
import com.belvotor.aicare.data.InitTemplateData;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.util.FileManagerUtils;
import com.belvotor.aicare.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a statement to WeChat, and WeChat's answer coming back to the share entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ShareTest {

    @Before
    public void standIns() throws Exception {
        HomeTest.freshInstall();
        HomeTest.storedUser("王芳", 60, "高血压");
    }

    @Test
    public void statementIsSharedAndTheResultIsCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The week summary the statement screen shows: a score, a summary, and three problems with
        // three counts.
        HisMsgSevenBean week = new HisMsgSevenBean();
        week.setAve_score("86");
        week.setSummary("本周健走良好");
        week.setProblem("抽筋,膝盖疼痛,胃部不适");
        week.setProblem_num("3,2,1");
        Intent open = new Intent(context, HealthyStatementActivity.class);
        open.putExtra("sevenday", week);
        // Cast to BaseActivity to reach its iwxapi field.
        BaseActivity statement = (BaseActivity) Screens.start(HealthyStatementActivity.class, open);

        // the served SDK, with what the code hands to sendReq noted on the way
        assertFalse("no WeChat here", statement.iwxapi.isWXAppInstalled());
        // The real SDK is kept so the proxy can forward every call to it unchanged.
        final IWXAPI sdk = statement.iwxapi;
        final List<Object[]> sent = new ArrayList<>();
        // Each call goes to the real SDK. For sendReq, the request and its return value are also
        // added to sent, so the test can inspect what was handed over and whether the SDK accepted
        // it.
        statement.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(sdk, args);
                    if (method.getName().equals("sendReq")) {
                        sent.add(new Object[]{args[0], result});
                    }
                    return result;
                });

        statement.findViewById(R.id.include_this_week_table_share).performClick();
        // Runs pending main-looper work so the share sheet is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(Screens.show(statement).contains("分享到朋友圈"));
        sheet.findViewById(R.id.re_share_to_circle_friends).performClick();
        // Choosing a target dismisses the sheet.
        assertFalse(sheet.isShowing());

        View shared = statement.findViewById(R.id.li_healthy_walk_table_share);
        // The screenshot is expected as screen_test.png in the screen_shot directory that
        // FileManagerUtils.mkdirFile returns.
        File picture = new File(FileManagerUtils.mkdirFile("screen_shot"), "screen_test.png");
        assertTrue(picture.exists());
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // Matching width and height show that the picture is of the shared view.
        assertEquals(shared.getWidth(), saved.getWidth());
        assertEquals(shared.getHeight(), saved.getHeight());
        // Exactly one request reached the SDK.
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0)[0];
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Decodes the image bytes carried in the request; their width must match the saved file.
        Bitmap image = BitmapFactory.decodeByteArray(((WXImageObject) req.message.mediaObject).imageData, 0,
                ((WXImageObject) req.message.mediaObject).imageData.length);
        assertEquals(saved.getWidth(), image.getWidth());
        assertTrue("a request WeChat would take", req.checkArgs());
        // without WeChat the SDK refuses to send
        assertEquals(Boolean.FALSE, sent.get(0)[1]);

        // WeChat answers "sent" to <package>.wxapi.WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A successful answer carrying the request's transaction, so it refers to this share.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // the token WeChat adds to its answers, which handleIntent checks
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send starts an activity in the target package with this bundle; it returns
        // true once the start was issued.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(context, args));
        // Robolectric records the start instead of launching, so the intent is taken from the
        // application's queue.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Activity entry = Screens.start(WXEntryActivity.class, answer);

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The local share count moves from its default of 0 to 1 after one answer.
        assertEquals(1, context.getSharedPreferences("HealthReportNum", Context.MODE_PRIVATE).getInt("wxNum", 0));
        String userId = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        // The backend update is asynchronous, so it is polled for up to 5 s for the total "1".
        assertTrue("share count on the backend", Screens.waitFor(() -> "1".equals(backendShareCount(userId)), 5000));
    }

    @Test
    public void withoutWeChatAReportSaysSoAndOpensNoSheet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // what the login leaves: the report templates the answer page reads
        new InitTemplateData(context).initReportTemplateData(HomeTest.PHONE);
        Intent open = new Intent(context, ProblemaAnswerActivity.class);
        open.putExtra("position", 1);
        Activity answer = Screens.start(ProblemaAnswerActivity.class, open);
        answer.findViewById(R.id.problem_answer_share_to_wechat).performClick();
        // Runs pending main-looper work so any sheet or toast the click produced exists before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No share sheet opens without the client.
        assertTrue(Screens.dialogsOf(answer).isEmpty());
    }

    /** The running share total the backend holds for the user. */
    static String backendShareCount(String userId) {
        // Posts the user id and reads data.msg[0].share. optString gives "" if the field is
        // missing, and any network or JSON failure returns null, so a polling caller simply keeps
        // trying.
        try {
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://203.0.113.10/android/?service=Accumulated.Update")
                    .post(new FormBody.Builder().add("userId", userId).build()).build()).execute().body().string();
            return new JSONObject(body).getJSONObject("data").getJSONArray("msg").getJSONObject(0).optString("share");
        } catch (Exception e) {
            return null;
        }
    }
}
