/*
 * Runs the phone-number plus SMS-code login and registration screen. Typing an 11-digit number
 * enables the code button. Clicking it restarts a one-second countdown timer and checks
 * reachability on a worker thread, reporting to the main-thread handler, which then fetches the
 * code from the server into SMScode. The login button validates field lengths and compares the
 * typed code with SMScode. On a worker thread it then calls InitTemplateData and opens
 * MainActivity (after writing a default local user) or InputBaseInformActivity, depending on what
 * isFirstReg returns. Views are bound in initView, and screen state lives in instance fields and
 * shared preferences.
 */
package com.belvotor.aicare.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.InitTemplateData;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.dialog.HealthyWalkDialog;
import com.belvotor.aicare.entity.UserBasicInfo;
import com.belvotor.aicare.net.OkHttpJudgConnected;
import com.belvotor.aicare.net.OkhttpDataDownload;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.MD5Encrpy;
import com.belvotor.aicare.util.TouchFeedbackUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginActivity extends BaseActivity {

    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    View accountLoginTopBar;
    EditText editLoginPhoneValue;
    EditText editLoginVerificationCodeValue;
    TextView txtAcountLoginBtn;
    ProgressDialog progressDialog;
    TextView txtAcquireVerificationCodeBtn;
    InitTemplateData templateData = new InitTemplateData(this);
    int isreg = 0;
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Seconds left on the resend countdown; reset to 30 on every code request and decremented once
     * per timer tick.
     */
    int mCodeTime = 30;
    /**
     * Ticks since the last code request, compared against 600 inside the timer task.
     */
    int mCodeOverTime = 0;
    Timer timerCode = new Timer();
    /**
     * Code returned by the SMS service, written by a worker thread started from handler case 2 and
     * read by the login click on the main thread; holds 0 until a response is parsed.
     */
    int SMScode;
    boolean isFailure = true;
    HealthyWalkDialog dialog = new HealthyWalkDialog(this);
    OkhttpDataDownload OKdownload;
    OkHttpJudgConnected judgConnected = new OkHttpJudgConnected();
    /**
     * Set by handler case 1 from the login-check response; falls back to an empty string when any
     * step of the parsed path fails.
     */
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites first_date with the current time every time this activity is created, not
        // only on the first run.
        SharedPreferences dateDay = getSharedPreferences("first_run_date", MODE_PRIVATE);
        SharedPreferences.Editor editorDate = dateDay.edit();
        editorDate.putString("first_date", DateFormatTime.getTimeDataForYeas(System.currentTimeMillis()));
        editorDate.commit();
        ApplicationManager.getInstance().addActivity(AccountLoginActivity.this);
        // editTextLimit and the watcher below use the views assigned in initView, so those fields
        // must already be set at this point.
        editTextLimit();
        //手机号输入满11位后才可获取验证码
        editLoginPhoneValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below 11 characters the button is dimmed and unclickable; at exactly 11 it is
                // enabled and focus moves on to the code field; longer input leaves the previous
                // state untouched.
                if (s.length() < 11) {
                    txtAcquireVerificationCodeBtn.setAlpha(.5f);
                    txtAcquireVerificationCodeBtn.setClickable(false);
                } else if (s.length() == 11) {
                    txtAcquireVerificationCodeBtn.setAlpha(1f);
                    txtAcquireVerificationCodeBtn.setClickable(true);
                    TouchFeedbackUtil.getInstance().backgroundChangeForHollow(txtAcquireVerificationCodeBtn);
                    editLoginPhoneValue.setNextFocusForwardId(R.id.edit_login_verification_code_value);
                }
                ;
            }
        });
        // Shows the keyboard at once; editTextLimit also requests it again 300 ms later from a
        // timer thread.
        editPopup(editLoginPhoneValue);
    }


    @Override
    public void initView() {
        // 内容视图
        setContentView(R.layout.account_login_activity);
        accountLoginTopBar = findViewById(R.id.account_login_top_bar);
        txtCancelLastPage = (TextView) accountLoginTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) accountLoginTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) accountLoginTopBar.findViewById(R.id.img_cancel_last_page);
        txtAcountLoginBtn = (TextView) findViewById(R.id.txt_acount_login_btn);
        editLoginPhoneValue = (EditText) findViewById(R.id.edit_login_phone_value);
        editLoginVerificationCodeValue = (EditText) findViewById(R.id.edit_login_verification_code_value);
        txtAcquireVerificationCodeBtn = (TextView) findViewById(R.id.txt_acquire_verification_code_btn);
        txtCancelLastPage.setText("    ");
        txtAcountLoginBtn.setOnClickListener(this);
        txtAcquireVerificationCodeBtn.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(txtAcountLoginBtn);
        OKdownload = new OkhttpDataDownload();
        // 0 selects login labels and 1 register labels; any other value keeps the layout's own
        // text. Both modes run the same flow afterwards.
        isreg = getIntent().getIntExtra("isreg", 0);
        if (isreg == 0) {
            txtCurrentPageTitle.setText("登录");
            txtAcountLoginBtn.setText("登录");
        } else if (isreg == 1) {
            txtCurrentPageTitle.setText("注册");
            txtAcountLoginBtn.setText("注册");
        }
        progressDialog = new ProgressDialog(this);
        // Both run each time the screen is set up, so every visit resets the achievement dates and
        // removes the stored head photo.
        WriteDefaultAchievement();
        deleteFile();
    }


    /**
     * Reuses the single dialog built in initView; the login path dismisses it after navigating,
     * when the network is missing, and on a wrong code.
     */
    public void showLoginProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        progressDialog.setTitle("提示");
        progressDialog.setMessage("正在登陆...");
        progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        progressDialog.show();
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            // 返回上一页
            case R.id.txt_cancel_last_page:
                this.finish();
                break;
            // 返回上一页
            case R.id.img_cancel_last_page:
                this.finish();
                break;
            //获取验证码
            case R.id.txt_acquire_verification_code_btn:
                // Moves focus and the keyboard to the code field as soon as a code is requested.
                editPopup(editLoginVerificationCodeValue);
                txtAcquireVerificationCodeBtn.setTextSize(15);
                SharedPreferences preInfo = getSharedPreferences("user_info", MODE_PRIVATE);
                SharedPreferences.Editor edit = preInfo.edit();
                // This editor is not committed here; the phone number is persisted by the commit
                // in the worker started from handler case 2.
                edit.putString("user_phone", editLoginPhoneValue.getText().toString().trim());
                // timerCode is never null at this point, so this runs on every click. The old
                // countdown is cancelled and a fresh Timer is built, because a cancelled Timer
                // rejects new schedules. The counters then restart at 30 and 0.
                if (timerCode != null) {
                    timerCode.cancel();
                    timerCode.purge();
                    timerCode = null;
                    timerCode = new Timer();
                    mCodeTime = 30;
                    mCodeOverTime = 0;
                }
                // JudgeNetWork checks the local connection state first. JudgeNet then runs on a
                // worker thread, and its boolean reaches the handler as message 2, which triggers
                // the actual code request.
                if (JudgeNetWork.isNetWork(this)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean netIsConnected = judgConnected.JudgeNet();
                            Message message = new Message();
                            message.obj = netIsConnected;
                            message.what = 2;
                            handler.sendMessage(message);
                            Log.i("netconnected", "" + netIsConnected);
                        }
                    }).start();

                } else {
                    Toast.makeText(this, "当前网络不可用，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
                }
                // Starts at once and ticks every 1000 ms, even when the network check failed.
                // Example: the first tick drops 30 to 29 and shows "(29s)重新获取"; the 30th tick, 29
                // seconds later, reaches 0 and re-enables the button. Later ticks keep taking the
                // <= 0 branch until the next request cancels this timer.
                timerCode.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mCodeTime--;
                        mCodeOverTime++;
                        if (mCodeOverTime >= 600) {
                            isFailure = true;
                            isFailure = false;
                            runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                        // This runs on the timer thread, so every view change is posted with
                        // runOnUiThread; updateUI posts its own text change as well.
                        if ((mCodeTime <= 30) && (mCodeTime > 0)) {
                            updateUI(txtAcquireVerificationCodeBtn, "(" + mCodeTime + "s)" + "重新获取");
                            runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    txtAcquireVerificationCodeBtn.setAlpha(.6f);
                                    txtAcquireVerificationCodeBtn.setClickable(false);
                                    TouchFeedbackUtil.getInstance().unBackgroundChangeForHollow(txtAcquireVerificationCodeBtn);
                                }
                            });
                        } else if (mCodeTime <= 0) {
                            runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    updateUI(txtAcquireVerificationCodeBtn, "重新获取");
                                    txtAcquireVerificationCodeBtn.setAlpha(1f);
                                    txtAcquireVerificationCodeBtn.setClickable(true);
                                    TouchFeedbackUtil.getInstance().backgroundChangeForHollow(txtAcquireVerificationCodeBtn);
                                }
                            });
                        }
                    }

                }, 0, 1000);
                break;
            //登录按钮
            case R.id.txt_acount_login_btn:
                // The Handler is bound to the main looper, so the keyboard hides 300 ms after the
                // tap while the checks below run immediately.
                Handler delayHideSoftHandler = new Handler();
                Runnable delayHideSoft = new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtAcountLoginBtn.getWindowToken(), 0);
                    }
                };
                delayHideSoftHandler.postDelayed(delayHideSoft, 300);
                Log.i("smsCode", ">>验证码");
                int phoneValueLength = editLoginPhoneValue.getText().length();
                int verificationCodeLength = editLoginVerificationCodeValue.getText().length();
                // Only an 11-digit number with a 4-digit code proceeds. The ordered else-if chain
                // reports the combined length error before single-field errors, and empty fields
                // last. Example: 5 digits and an empty code hit the phone-format branch, not
                // "验证码为空". More than 11 digits with a 4-digit code matches no branch, so nothing
                // is shown.
                if (phoneValueLength == 11 && verificationCodeLength == 4) {
                    showLoginProgressDialog();
                    // Equality is textual against the decimal form of SMScode; while SMScode is
                    // still 0 its text is "0", which a four-character entry cannot equal.
                    if (editLoginVerificationCodeValue.getText().toString().equals(SMScode + "")) {
                        if (JudgeNetWork.isNetWork(this)) {
                            new Thread() {
                                @Override
                                public void run() {
                                    // Runs on a worker thread: initReportTemplateData and then
                                    // isFirstReg are called with the phone number, and the
                                    // returned list must hold at least two entries, since index 1
                                    // is read unconditionally.
                                    templateData.initReportTemplateData(editLoginPhoneValue.getText().toString());
                                    boolean isEnter = false;
                                    ArrayList<String> arrayList = templateData.isFirstReg(editLoginPhoneValue.getText().toString());
                                    ArrayList<String> arrayList1 = new ArrayList<String>();
                                    arrayList1.add(editLoginPhoneValue.getText().toString());
                                    arrayList1.add(arrayList.get(1));
                                    // When the first element is "0", a default local user built
                                    // from the phone number and the id at index 1 is written, and
                                    // MainActivity opens with maintag 0. Any other value opens
                                    // InputBaseInformActivity with the phone number.
                                    if (arrayList.get(0).equals("0")) {
                                        writeDefaultUserInfo(arrayList1);
                                        isEnter = true;
                                    } else {
                                        isEnter = false;
                                    }
                                    if (isEnter) {
                                        Intent intent = new Intent(AccountLoginActivity.this, MainActivity.class);
                                        intent.putExtra("phone", editLoginPhoneValue.getText().toString());
                                        intent.putExtra("maintag", 0);
                                        startActivity(intent);
                                        progressDialog.dismiss();

                                    } else {
                                        Intent intent = new Intent(AccountLoginActivity.this, InputBaseInformActivity.class);
                                        intent.putExtra("phone", editLoginPhoneValue.getText().toString());
                                        startActivity(intent);
                                        progressDialog.dismiss();
                                    }


                                }
                            }.start();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(this, "网络不可用，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        // On a mismatch the spinner is dismissed and a dialog shown; neither field
                        // is cleared, so the user can correct the entry and tap again.
                        dialog.loginDialog("请确认验证码和手机号是否正确", "验证码输入错误");
                    }
                } else if (phoneValueLength < 11 && phoneValueLength > 0 && verificationCodeLength < 4 && verificationCodeLength > 0) {
                    dialog.loginDialog("请确认验证码和手机号格式是否正确", "手机号和验证码格式错误");
                } else if (phoneValueLength < 11 && phoneValueLength > 0) {
                    dialog.loginDialog("请确认手机号码格式是否正确", "手机号码格式错误");
                } else if (verificationCodeLength < 4 && verificationCodeLength > 0) {
                    dialog.loginDialog("请确认验证码是否正确", "验证码格式错误");
                } else if (phoneValueLength == 0 && verificationCodeLength == 0) {
                    dialog.loginDialog("手机号和验证码为空", "请输入手机号码和验证码");
                } else if (phoneValueLength == 0) {
                    dialog.loginDialog("请输入手机号码", "手机号码为空");
                } else if (verificationCodeLength == 0) {
                    dialog.loginDialog("请输入验证码", "验证码为空");
                }

                break;
            default:
                break;
        }

    }

    /**
     * Sets the starting state: the code button is dimmed to 0.6 and disabled until the watcher
     * sees 11 digits, both fields accept numbers, and the phone field takes focus. The keyboard
     * request waits 300 ms on a one-shot Timer.
     */
    public void editTextLimit() {
        txtAcquireVerificationCodeBtn.setAlpha(.6f);
        txtAcquireVerificationCodeBtn.setClickable(false);
        editLoginPhoneValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        editLoginVerificationCodeValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        editLoginPhoneValue.setFocusable(true);
        editLoginPhoneValue.setFocusableInTouchMode(true);
        editLoginPhoneValue.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editLoginPhoneValue.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editLoginPhoneValue, 0);
            }
        }, 300);
    }

    /**
     * Created during field initialization on the main thread, so both message kinds are handled
     * there. what 1 carries the login-check JSON from downloadUserInfo; what 2 carries the
     * reachability result from the code button's worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonData = (String) msg.obj;
                    // Every substring "data" becomes "datas" before Gson parses it into
                    // UserBasicInfo. The replace is textual, so it also alters values and longer
                    // keys containing that text; for example "userdata" becomes "userdatas".
                    String gsonReplace = jsonData.replace("data", "datas");
                    Gson gson = new Gson();
                    UserBasicInfo userInfo = gson.fromJson(gsonReplace, UserBasicInfo.class);
                    try {
                        // Any exception along this chain, such as a null step or an empty user
                        // list, lands in the catch and leaves userId empty.
                        userId = userInfo.getDatas().getData().getUserMsg().get(0).getId();
                    } catch (Exception e) {
                        userId = "";
                    }
                    break;
                case 2:
                    boolean netconnected = (boolean) msg.obj;
                    if (netconnected) {
                        Toast.makeText(AccountLoginActivity.this, "验证码已发送到您的手机", Toast.LENGTH_SHORT).show();
                        // The network call runs on its own thread, so the toast above appears
                        // before the code is actually requested or received.
                        new Thread() {
                            public void run() {
                                try {
                                    SharedPreferences preInfo = getSharedPreferences("user_info", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = preInfo.edit();
                                    // Persists the phone number with commit, which the click
                                    // handler's own editor does not do.
                                    edit.putString("user_phone", editLoginPhoneValue.getText().toString().trim());
                                    edit.commit();
                                    /**
                                     * 获取验证码
                                     */
                                    String nowTime = System.currentTimeMillis() + "";
                                    // The request is signed with the MD5 of the millisecond
                                    // timestamp, the phone number and the service name
                                    // Code.ReturnCode, the same pattern downloadUserInfo uses with
                                    // Login.CheckLogin.
                                    String sign = MD5Encrpy.encode(nowTime + editLoginPhoneValue.getText().toString() + "Code.ReturnCode");
                                    String dataSMS = upLoad.downloadSMS(editLoginPhoneValue.getText().toString(), nowTime, sign);
                                    Log.d("dataSMS", ".>>>>>>>>>>>>SMScode");
                                    // Expects an object whose data member holds an integer
                                    // SMScode. A JSONException or NullPointerException raised
                                    // while parsing is only logged, so SMScode keeps its earlier
                                    // value.
                                    JSONObject jsonObject2 = new JSONObject(dataSMS);
                                    JSONObject jsonData = jsonObject2.getJSONObject("data");
                                    SMScode = jsonData.getInt("SMScode");
                                    Log.d("SMScode", ".>>>>>>>>>>>>SMScode");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        Toast.makeText(AccountLoginActivity.this, "请确认软件的网络权限正常", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Callable from the timer thread because the text change is posted to the UI thread; views
     * that are not TextViews are left unchanged.
     */
    public void updateUI(final View view, final String data) {
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                if (view instanceof TextView) {
                    ((TextView) view).setText(data);
                }
            }
        });
    }

    /**
     * 封装的写入默认成就方法
     */
    public void WriteDefaultAchievement() {
        // Stores the same comma-joined list of six copies of today's date under step, day and
        // share; for a date D each value reads D,D,D,D,D,D. commit writes synchronously and
        // replaces any earlier values.
        SharedPreferences SharedPreferences = getSharedPreferences("achievement_info", AccountLoginActivity.this.
                MODE_PRIVATE);
        SharedPreferences.Editor edit = SharedPreferences.edit();
        String dateNow = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dateNow + "," + dateNow + "," + dateNow + "," + dateNow + "," + dateNow + "," + dateNow);
        String day = stringBuilder.toString();
        String step = stringBuilder.toString();
        String share = stringBuilder.toString();
        Log.i("achievement_info", day + step + share + "**********登录*********");
        edit.putString("step", step);
        edit.putString("day", day);
        edit.putString("share", share);
        edit.commit();

    }

    /**
     * 删除默认路径下的头像文件
     */
    public void deleteFile() {
        // Removes the cached head photo under the external storage root only when that path exists
        // and is a regular file; a directory at that path is left alone.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(dir + "/aiCare/temp/head_photo/my_head_photo.jpg");
        if (file.exists()) {
            if (file.isFile()) {
                File file2 = new File(dir + "/aiCare/temp/head_photo/my_head_photo.jpg");
                file2.delete();
            }
        }
    }


    OkhttpDataDownload dataDownload = new OkhttpDataDownload();
    UserBaseInfoDao userBaseInfoDao = new UserBaseInfoDao(this);

    /**
     * 上传用户基本信息至服务器
     */
    OkhttpUpLoad upLoadUser = new OkhttpUpLoad();


    /**
     * 从服务器获取用户信息
     */
    public void downloadUserInfo() {
        SharedPreferences user_info = getSharedPreferences("user_info", MODE_PRIVATE);
        // Reads the phone number saved by the code request; when none is stored, an empty string
        // is sent.
        String phoneNum = user_info.getString("user_phone", "");
        // key and value are parallel lists in which entry i of one names entry i of the other, so
        // their add order must match.
        ArrayList<String> key = new ArrayList<>();
        ArrayList<String> value = new ArrayList<>();
        String nowTime = System.currentTimeMillis() + "";
        key.add("phone");
        key.add("nowtime");
        key.add("sign");
        value.add(phoneNum);
        value.add(nowTime);
        value.add(MD5Encrpy.encode(nowTime + phoneNum + "Login.CheckLogin"));
        // The download runs off the main thread and hands the raw response to handler case 1,
        // which parses it into userId.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String dataReturn = dataDownload.DnowloadWeek(key, value, "http://203.0.113.10/android/?service=Login.CheckLogin");
                Message message = new Message();
                message.obj = dataReturn;
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }


    /**
     * 写入默认的用户信息
     *
     * @param defaultValue
     */
    public void writeDefaultUserInfo(ArrayList<String> defaultValue) {
        // Expects index 0 to hold the phone number, used as the user name, and index 1 a decimal
        // id. Integer.valueOf throws NumberFormatException on anything else, on the calling worker
        // thread.
        DataUserBaseInfoBean defaultBean = new DataUserBaseInfoBean();
        defaultBean.setUserAge(35);
        defaultBean.setUserDisease("");
        defaultBean.setUserDiseasePosition("");
        defaultBean.setUserHeight("175");
        defaultBean.setUserName(defaultValue.get(0));
        defaultBean.setUserId(Integer.valueOf(defaultValue.get(1)));
        userBaseInfoDao.add(defaultBean);
    }

    /**
     * 上传默认的用户基本信息至服务器
     */

    public void updateUserInfo(String userid, String userName) {
        // Every field except userId and user_name is a fixed default, with age and height matching
        // those written locally by writeDefaultUserInfo. The upload runs on its own thread and its
        // result is not read.
        HashMap<String, Object> baseDataHashMap = new HashMap<>();
        baseDataHashMap.put("userId", userid);
        baseDataHashMap.put("age", "35");
        baseDataHashMap.put("height", "175");
        baseDataHashMap.put("weight", "70");
        baseDataHashMap.put("dId", "");
        baseDataHashMap.put("disease", "");
        baseDataHashMap.put("sex", "男");
        baseDataHashMap.put("user_name", userName);
        new Thread() {
            public void run() {
                upLoadUser.upLoadFile(baseDataHashMap);
            }
        }.start();
    }

    /**
     * Makes the field focusable, focuses it and asks for the soft keyboard immediately, unlike
     * editTextLimit, which waits 300 ms.
     */
    public void editPopup(EditText inputServer) {
        inputServer.setFocusable(true);
        inputServer.setFocusableInTouchMode(true);
        inputServer.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) inputServer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputServer, 0);
    }

}
