/*
 * Fills the local database with report template texts and the logged-in user's profile, and stores
 * login identifiers in shared preferences. initReportTemplateData parses the bundled basicinfo raw
 * resource, read by getFromRaw, into TemplateDataGsonBean and copies each list into its matching
 * DAO. It then calls downloadLogin in-line, stores the basic profile rows, and starts an avatar
 * download whose Bitmap goes to saveHeadPhoto. Finally it writes the phone through saveUserPhone
 * and the user id through its own editor. isFirstReg repeats the same login download to compare
 * the registration time with now. The DAOs and the uploader are built once in the constructor and
 * shared by every method.
 */
package com.belvotor.aicare.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.BrokenSignInfoBean;
import com.belvotor.aicare.db.BrokenSignInfoDao;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.ReTempCompleteStandardJLBean;
import com.belvotor.aicare.db.ReTempCompleteStandardJLDao;
import com.belvotor.aicare.db.ReTempCompleteStandardZTBean;
import com.belvotor.aicare.db.ReTempCompleteStandardZTDao;
import com.belvotor.aicare.db.ReTempDiscomfortBean;
import com.belvotor.aicare.db.ReTempDiscomfortContentBean;
import com.belvotor.aicare.db.ReTempDiscomfortContentDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.ReTempHealthEffectWBBean;
import com.belvotor.aicare.db.ReTempHealthEffectWBDao;
import com.belvotor.aicare.db.ReTempHealthEffectWBPJBean;
import com.belvotor.aicare.db.ReTempHealthEffectWBPJDao;
import com.belvotor.aicare.db.ReTempHealthEffectYBBean;
import com.belvotor.aicare.db.ReTempHealthEffectYBDao;
import com.belvotor.aicare.db.ReTempNoticeBean;
import com.belvotor.aicare.db.ReTempNoticeDao;
import com.belvotor.aicare.db.ReTempSeasonEffectBean;
import com.belvotor.aicare.db.ReTempSeasonEffectDao;
import com.belvotor.aicare.db.ReTempTemperatureBean;
import com.belvotor.aicare.db.ReTempTemperatureDao;
import com.belvotor.aicare.db.ReTempTimeEffectBean;
import com.belvotor.aicare.db.ReTempTimeEffectDao;
import com.belvotor.aicare.db.ReTempWeatherBean;
import com.belvotor.aicare.db.ReTempWeatherDao;
import com.belvotor.aicare.db.StatmentFatsBean;
import com.belvotor.aicare.db.StatmentFatsDao;
import com.belvotor.aicare.db.StatmentGeneralBean;
import com.belvotor.aicare.db.StatmentGeneralDao;
import com.belvotor.aicare.db.StatmentHumBean;
import com.belvotor.aicare.db.StatmentHumDao;
import com.belvotor.aicare.db.StatmentMentalBean;
import com.belvotor.aicare.db.StatmentMentalDao;
import com.belvotor.aicare.db.StatmentOnlyOpenBean;
import com.belvotor.aicare.db.StatmentOnlyOpenDao;
import com.belvotor.aicare.db.StatmentProblemBean;
import com.belvotor.aicare.db.StatmentProblemDao;
import com.belvotor.aicare.db.StatmentSeasonBean;
import com.belvotor.aicare.db.StatmentSeasonDao;
import com.belvotor.aicare.db.StatmentStanBean;
import com.belvotor.aicare.db.StatmentStanDao;
import com.belvotor.aicare.db.StatmentTempBean;
import com.belvotor.aicare.db.StatmentTempDao;
import com.belvotor.aicare.db.StatmentTimeBean;
import com.belvotor.aicare.db.StatmentTimeDao;
import com.belvotor.aicare.db.StatmentWeatherBean;
import com.belvotor.aicare.db.StatmentWeatherDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.entity.TemplateDataGsonBean;
import com.belvotor.aicare.entity.UserBasicInfo;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.FileManagerUtils;
import com.belvotor.aicare.util.MD5Encrpy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class InitTemplateData {

    /**
     * One DAO per template or statement table. Each is filled from exactly one JSON list in
     * initReportTemplateData; for example this one receives s_diMsg.
     */
    ReTempHealthEffectYBDao healthEffectForDiseaseDao;
    ReTempHealthEffectWBDao healthEffectForNoDiseaseDao;
    ReTempHealthEffectWBPJDao healthEffectWBPJDao;
    ReTempCompleteStandardZTDao completeStandardZTDao;
    ReTempCompleteStandardJLDao completeStandardJLDao;
    ReTempDiscomfortDao discomfortDao;
    ReTempDiscomfortContentDao discomfortContentDao;
    ReTempSeasonEffectDao seasonEffectDao;
    ReTempTimeEffectDao timeEffectDao;
    ReTempTemperatureDao tempTemperatureDao;
    ReTempWeatherDao tempWeatherDao;
    ReTempNoticeDao noticeDao;
    UserBaseInfoDao userInfoDao;
    BrokenSignInfoDao brokenSignInfoDao;
    StatmentStanDao statmentStanDao;
    StatmentFatsDao statmentFatsDao;
    StatmentHumDao statmentHumDao;
    StatmentMentalDao statmentMentalDao;
    StatmentSeasonDao statmentSeasonDao;
    StatmentOnlyOpenDao statmentOnlyOpenDao;
    StatmentGeneralDao statmentGeneralDao;
    StatmentTempDao statmentTempDao;
    StatmentTimeDao statmentTimeDao;
    StatmentWeatherDao statmentWeatherDao;
    StatmentProblemDao statmentProblemDao;
    /**
     * Used to build the DAOs, open the "user_info" preferences and read raw resources, so it must
     * stay valid for the object's lifetime.
     */
    Context mContext;
    OkhttpUpLoad upLoad;
    /**
     * Builds every DAO with the same context and one OkhttpUpLoad instance. No data is read or
     * written until a public method is called.
     */
    public InitTemplateData(Context context) {
        mContext = context;
        healthEffectForDiseaseDao = new ReTempHealthEffectYBDao(mContext);
        healthEffectForNoDiseaseDao = new ReTempHealthEffectWBDao(mContext);
        healthEffectWBPJDao = new ReTempHealthEffectWBPJDao(mContext);
        completeStandardZTDao = new ReTempCompleteStandardZTDao(mContext);
        completeStandardJLDao = new ReTempCompleteStandardJLDao(mContext);
        discomfortDao = new ReTempDiscomfortDao(mContext);
        discomfortContentDao = new ReTempDiscomfortContentDao(mContext);
        seasonEffectDao = new ReTempSeasonEffectDao(mContext);
        timeEffectDao = new ReTempTimeEffectDao(mContext);
        tempTemperatureDao = new ReTempTemperatureDao(mContext);
        tempWeatherDao = new ReTempWeatherDao(mContext);
        noticeDao = new ReTempNoticeDao(mContext);
        userInfoDao = new UserBaseInfoDao(mContext);
        brokenSignInfoDao = new BrokenSignInfoDao(mContext);
        statmentStanDao = new StatmentStanDao(mContext);
        statmentFatsDao = new StatmentFatsDao(mContext);
        statmentHumDao = new StatmentHumDao(mContext);
        statmentMentalDao = new StatmentMentalDao(mContext);
        statmentSeasonDao = new StatmentSeasonDao(mContext);
        statmentOnlyOpenDao = new StatmentOnlyOpenDao(mContext);
        statmentGeneralDao = new StatmentGeneralDao(mContext);
        statmentTempDao = new StatmentTempDao(mContext);
        statmentTimeDao = new StatmentTimeDao(mContext);
        statmentWeatherDao = new StatmentWeatherDao(mContext);
        statmentProblemDao = new StatmentProblemDao(mContext);
        upLoad = new OkhttpUpLoad();
    }
    /**
     * 初始化报告模板数据
     */
    public String initReportTemplateData(String phone){
        //登陆的验证参数  -- 时间戳nowTime, local_key(nowTime + phone + “Login.CheckLogin”)的MD5值
        String nowTime = System.currentTimeMillis()+"";
        // The key is the MD5 of timestamp, phone and a fixed suffix concatenated in that order.
        // For nowTime "1000" and phone "123" the hashed text is "1000123Login.CheckLogin". The
        // same nowTime string must be passed alongside it, so the two are derived from one
        // timestamp.
        String locak_key = MD5Encrpy.encode(nowTime+phone+"Login.CheckLogin");
        //下载登录用户数据
        String dataDnowload = upLoad.downloadLogin(phone,nowTime, locak_key);
        // Renames only the first occurrence of "data" to "datas" so that the JSON maps onto
        // UserBasicInfo.getDatas(). For example {"data":{...}} becomes {"datas":{...}}. Later
        // occurrences are left untouched.
        String data = dataDnowload.replaceFirst("data","datas");
        Gson gson = new Gson();
        // The template texts come from the bundled raw resource and not from the download. Only
        // the user profile below is taken from the downloaded data.
        String test_json = getFromRaw(R.raw.basicinfo);
        Log.d("data",test_json+">>>>>Data");
        TemplateDataGsonBean templateDataGsonBean = gson.fromJson(test_json,TemplateDataGsonBean.class);
        // 获取 s_diMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SDiMsgBean> s_diMsg = templateDataGsonBean.getBaseData().getDetailData().getS_diMsg();
        // Each template list is copied element by element into its DAO in list order. Where an id
        // is stored, Integer.parseInt converts it. A non-numeric id throws NumberFormatException,
        // and the remaining inserts never run.
        for (int i = 0; i < s_diMsg.size(); i++) {
            healthEffectForDiseaseDao.add(new ReTempHealthEffectYBBean(Integer.parseInt(s_diMsg.get(i).getId()),s_diMsg.get(i).getDescribes(),s_diMsg.get(i).getNebula()));
        }
        //获取 S_faMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SFaMsgBean> s_faMsg = templateDataGsonBean.getBaseData().getDetailData().getS_faMsg();
        for (int i = 0; i < s_faMsg.size(); i++) {
            healthEffectForNoDiseaseDao.add(new ReTempHealthEffectWBBean(Integer.parseInt(s_faMsg.get(i).getId()),s_faMsg.get(i).getDescribes()));
        }
        //获取 S_facMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SFacMsgBean> s_facMsg = templateDataGsonBean.getBaseData().getDetailData().getS_facMsg();
        for (int i = 0; i < s_facMsg.size(); i++) {
            healthEffectWBPJDao.add(new ReTempHealthEffectWBPJBean(Integer.parseInt(s_facMsg.get(i).getId()),s_facMsg.get(i).getDescribes()));
        }
        //获取 S_ccMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SCcMsgBean> s_ccMsg = templateDataGsonBean.getBaseData().getDetailData().getS_ccMsg();
        for (int i = 0; i < s_ccMsg.size(); i++) {
            // The ZT and JL standard tables both keep id, description and type. They are filled
            // from s_ccMsg and s_dwMsg respectively.
            completeStandardZTDao.add(new ReTempCompleteStandardZTBean(Integer.parseInt(s_ccMsg.get(i).getId()),s_ccMsg.get(i).getDescribes(),s_ccMsg.get(i).getType()));
        }
        //获取 S_dwMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SDwMsgBean> s_dwMsg = templateDataGsonBean.getBaseData().getDetailData().getS_dwMsg();
        for (int i = 0; i < s_dwMsg.size(); i++) {
            completeStandardJLDao.add(new ReTempCompleteStandardJLBean(Integer.parseInt(s_dwMsg.get(i).getId()),s_dwMsg.get(i).getDescribes(),s_dwMsg.get(i).getType()));
        }

        //获取 S_seaMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SSeaMsgBean> s_seaMsg = templateDataGsonBean.getBaseData().getDetailData().getS_seaMsg();
        for (int i = 0; i < s_seaMsg.size(); i++) {
            // From here, most lists carry no id: only description and type are stored, and s_atMsg
            // keeps only the description.
            seasonEffectDao.add(new ReTempSeasonEffectBean(s_seaMsg.get(i).getDescribes(),s_seaMsg.get(i).getType()));
        }
        //获取 S_timeMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.STimeMsgBean> s_timeMsg = templateDataGsonBean.getBaseData().getDetailData().getS_timeMsg();
        for (int i = 0; i < s_timeMsg.size(); i++) {
            timeEffectDao.add(new ReTempTimeEffectBean(s_timeMsg.get(i).getDescribes(),s_timeMsg.get(i).getType()));
        }
        //获取 S_syMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SSyMsgBean> s_syMsg = templateDataGsonBean.getBaseData().getDetailData().getS_syMsg();
        for (int i = 0; i < s_syMsg.size(); i++) {
            // Discomfort rows keep the parsed id together with the nebula text. They do not keep a
            // description.
            discomfortDao.add(new ReTempDiscomfortBean(Integer.parseInt(s_syMsg.get(i).getId()),s_syMsg.get(i).getNebula()));
        }
        //获取 S_sdMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SSdMsgBean> s_sdMsg = templateDataGsonBean.getBaseData().getDetailData().getS_sdMsg();
        for (int i = 0; i < s_sdMsg.size(); i++) {
            // The arguments are passed as advise, analysis, forming_reason and s_id. This order
            // must match the ReTempDiscomfortContentBean constructor.
            discomfortContentDao.add(new ReTempDiscomfortContentBean(s_sdMsg.get(i).getAdvise(),s_sdMsg.get(i).getAnalysis(),
                    s_sdMsg.get(i).getForming_reason(),s_sdMsg.get(i).getS_id()));
        }
        //获取 S_tptMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.STptMsgBean> s_tptMsg = templateDataGsonBean.getBaseData().getDetailData().getS_tptMsg();
        // get(0) requires s_tptMsg to hold at least one entry. An empty list throws
        // IndexOutOfBoundsException before any temperature rows are added.
        Log.i("sTptMsgList",s_tptMsg.get(0).getDescribes()+">>>>>sTptMsgList");
        for (int i = 0; i < s_tptMsg.size(); i++) {
            tempTemperatureDao.add(new ReTempTemperatureBean(s_tptMsg.get(i).getDescribes(), s_tptMsg.get(i).getType()));
        }
        //获取 S_wtrMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SWtrMsgBean> s_wtrMsg = templateDataGsonBean.getBaseData().getDetailData().getS_wtrMsg();
        for (int i = 0; i < s_wtrMsg.size(); i++) {
            tempWeatherDao.add(new ReTempWeatherBean(s_wtrMsg.get(i).getDescribes(),s_wtrMsg.get(i).getType()));
        }
        //获取 S_atMsg对象
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.SAtMsgBean> s_atMsg = templateDataGsonBean.getBaseData().getDetailData().getS_atMsg();
        for (int i = 0; i < s_atMsg.size(); i++) {
            noticeDao.add(new ReTempNoticeBean(s_atMsg.get(i).getDescribes()));
        }
        //获取 C_bsMsg 中断数据类型描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CBsMsgBean> c_BsMsg = templateDataGsonBean.getBaseData().getDetailData().getC_bsMsg();
        // The C_ lists below fill the statement tables. Each stores description and type, except
        // C_mhMsg, which stores only the description.
        for (int i = 0; i < c_BsMsg.size(); i++) {
            brokenSignInfoDao.add(new BrokenSignInfoBean(c_BsMsg.get(i).getDescribes(),c_BsMsg.get(i).getType()));
        }
        //获取 C_cdMsg 标准信息
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CCdMsgBean> c_CdMsg = templateDataGsonBean.getBaseData().getDetailData().getC_cdMsg();
        for (int i = 0; i < c_CdMsg.size(); i++) {
            statmentStanDao.add(new StatmentStanBean(c_CdMsg.get(i).getDescribes(), c_CdMsg.get(i).getType()));
        }
        //C_fatsMsg 体脂数据描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CFatsMsgBean> C_fatsMsg = templateDataGsonBean.getBaseData().getDetailData().getC_fatsMsg();
        for (int i = 0; i < C_fatsMsg.size(); i++) {
            statmentFatsDao.add(new StatmentFatsBean(C_fatsMsg.get(i).getDescribes(), C_fatsMsg.get(i).getType()));
        }
        //c_hdMsg 湿度描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CHdMsgBean> c_hdMsg = templateDataGsonBean.getBaseData().getDetailData().getC_hdMsg();
        for (int i = 0; i < c_hdMsg.size(); i++) {
            statmentHumDao.add(new StatmentHumBean(c_hdMsg.get(i).getDescribes(), c_hdMsg.get(i).getType()));
        }
        //   C_mhMsg 心理描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CMhMsgBean> c_mhMsg = templateDataGsonBean.getBaseData().getDetailData().getC_mhMsg();
        for (int i = 0; i < c_mhMsg.size(); i++) {
            statmentMentalDao.add(new StatmentMentalBean(c_mhMsg.get(i).getDescribes()));
        }
        //    C_seaMsg 季节描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CSeaMsgBean> c_seaMsg = templateDataGsonBean.getBaseData().getDetailData().getC_seaMsg();
        for (int i = 0; i < c_seaMsg.size(); i++) {
            statmentSeasonDao.add(new StatmentSeasonBean(c_seaMsg.get(i).getDescribes(), c_seaMsg.get(i).getType()));
        }
        //C_sfnMsg 访客客描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CSfnMsgBean> c_sfnMsg = templateDataGsonBean.getBaseData().getDetailData().getC_sfnMsg();
        for (int i = 0; i < c_sfnMsg.size(); i++) {
            statmentOnlyOpenDao.add(new StatmentOnlyOpenBean(c_sfnMsg.get(i).getDescribes(), c_sfnMsg.get(i).getType()));
        }
        // C_smyMsg 一般型信息
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CSmyMsgBean> c_smyMsg = templateDataGsonBean.getBaseData().getDetailData().getC_smyMsg();
        for (int i = 0; i < c_smyMsg.size(); i++) {
            statmentGeneralDao.add(new StatmentGeneralBean(c_smyMsg.get(i).getDescribes(), c_smyMsg.get(i).getType()));
        }
        //   C_tptMsg 温度描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CTptMsgBean> c_tptMsg = templateDataGsonBean.getBaseData().getDetailData().getC_tptMsg();
        for (int i = 0; i < c_tptMsg.size(); i++) {
            statmentTempDao.add(new StatmentTempBean(c_tptMsg.get(i).getDescribes(),c_tptMsg.get(i).getType()));
        }
        //C_timeMsg 时间描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CTimeMsgBean> c_timeMsg = templateDataGsonBean.getBaseData().getDetailData().getC_timeMsg();
        for (int i = 0; i < c_timeMsg.size(); i++) {
            statmentTimeDao.add(new StatmentTimeBean(c_timeMsg.get(i).getDescribes(),c_timeMsg.get(i).getType()));
        }
        //C_wtrMsg 天气描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CWtrMsgBean> c_wtrMsg = templateDataGsonBean.getBaseData().getDetailData().getC_wtrMsg();
        for (int i = 0; i < c_wtrMsg.size(); i++) {
            statmentWeatherDao.add(new StatmentWeatherBean(c_wtrMsg.get(i).getDescribes(), c_wtrMsg.get(i).getType()));
        }
        //C_prbMsg 体检数据 类别描述
        List<TemplateDataGsonBean.BaseDataBean.DetailDataBean.CPrbMsgBean> c_prbMsg = templateDataGsonBean.getBaseData().getDetailData().getC_prbMsg();
        for (int i = 0; i < c_prbMsg.size(); i++) {
            statmentProblemDao.add(new StatmentProblemBean(c_prbMsg.get(i).getDescribes(), c_prbMsg.get(i).getType()));
        }
        //解析个人资料
        UserBasicInfo dataUserBaseInfo = new Gson().fromJson(data,UserBasicInfo.class);
        //获取个人基本资料数组
        List<UserBasicInfo.DatasBean.DataBean.UserBasicMsgBean> userBasicMsg =dataUserBaseInfo.getDatas().getData().getUser_basicMsg();
        Log.d("userBasicMsgList",userBasicMsg.size()+">>>>>>>>>userBasicMsgList");
        // With an empty user_basicMsg list, no profile rows are stored and no avatar download
        // starts. Phone and id are still saved below.
        if (userBasicMsg.size()>0){
            for (int i = 0; i < userBasicMsg.size(); i++) {
                // Every profile entry is stored, with its user_id parsed to an int. A non-numeric
                // user_id throws and skips the avatar and preference steps that follow.
                userInfoDao.add(new DataUserBaseInfoBean(Integer.parseInt(userBasicMsg.get(i).getUser_id()), userBasicMsg.get(i).getUser_name(),
                        userBasicMsg.get(i).getAge(), userBasicMsg.get(i).getHeight(), userBasicMsg.get(i).getWeight(), userBasicMsg.get(i).getDisease(), userBasicMsg.get(i).getD_id()
                        , userBasicMsg.get(i).getSex()));
            }
            // The avatar path is taken only from the first profile entry. It is declared final so
            // the anonymous thread can capture it.
            final String headServerPath = userBasicMsg.get(0).getAvatar();
            Log.d("avatar","http://203.0.113.10/upload"+headServerPath+">>>>>>avtar");
            // The image fetch runs on a new thread, so this method returns without waiting for it.
            // saveHeadPhoto then starts a second thread for the file write.
            new Thread(){
                @Override
                public void run() {
                    Bitmap photoBitmap = upLoad.loadImage("http://203.0.113.10/upload"+headServerPath);
                    saveHeadPhoto(photoBitmap);
                }
            }.start();
        }

        //保存电话 和uid
        String phone_save = dataUserBaseInfo.getDatas().getData().getUserMsg().get(0).getPhone();
        saveUserPhone(phone_save);
        // This is the same "user_info" file that saveUserPhone writes. The phone is committed
        // first and user_id in a second commit.
        SharedPreferences userInfoSP = mContext.getSharedPreferences("user_info",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoSP.edit();
        String userId = dataUserBaseInfo.getDatas().getData().getUserMsg().get(0).getId();
        editor.putString("user_id",userId);
        editor.commit();
        // Returns the id just stored, as the server sent it. It is not parsed or checked.
        return userId;
    }

    /**
     * Returns a two-element list: a flag string, then the user id. The flag is "0" when the
     * formatted registration time differs from the formatted current time and "1" when they match.
     * Like initReportTemplateData, it performs its own login download with a fresh timestamp and
     * key.
     */
    public ArrayList<String> isFirstReg(String phone){
        ArrayList<String> arrayListId = new ArrayList<>();
        //各种参数
        String nowTime3 = System.currentTimeMillis()+"";
        String locak_key3 = MD5Encrpy.encode(nowTime3+phone+"Login.CheckLogin");
        //下载登录用户数据
        String dataDnowload3 = upLoad.downloadLogin(phone,nowTime3, locak_key3);
        // Applies the same first-occurrence rename as initReportTemplateData, so that
        // UserBasicInfo parses the response.
        String data3 = dataDnowload3.replaceFirst("data","datas");
        Log.d("data",data3.toString()+">>>>>Data");
        //解析个人资料
        Gson gson = new Gson();
        UserBasicInfo dataUserBaseInfo = new Gson().fromJson(data3,UserBasicInfo.class);

        //获取个人基本资料数组
        List<UserBasicInfo.DatasBean.DataBean.UserBasicMsgBean> userBasicMsg =dataUserBaseInfo.getDatas().getData().getUser_basicMsg();
        // The server value is treated as seconds and scaled to milliseconds for the formatter, so
        // a regtime of "60" becomes 60000. A non-numeric value throws NumberFormatException.
        long reg_time = Long.valueOf(dataUserBaseInfo.getDatas().getData().getUserMsg().get(0).getRegtime())*1000;
        DateFormatTime.getTimeyyyyMMddHH(reg_time);
        Log.i("reg_time",DateFormatTime.getTimeyyyyMMddHH(reg_time));
        // Both times go through the same DateFormatTime.getTimeyyyyMMddHH call, so the comparison
        // holds exactly when the two formatted strings are equal.
        if (!(DateFormatTime.getTimeyyyyMMddHH(reg_time).equals(DateFormatTime.getTimeyyyyMMddHH(System.currentTimeMillis())))){
            arrayListId.add("0");
            // Both branches add the id from the first userMsg entry. Only the leading flag differs
            // between them.
            arrayListId.add(dataUserBaseInfo.getDatas().getData().getUserMsg().get(0).getId());
        }else {
            arrayListId.add("1");
            arrayListId.add(dataUserBaseInfo.getDatas().getData().getUserMsg().get(0).getId());
        }
         return arrayListId;
    }


    //保存电话
    public void saveUserPhone(String phone){
        // The phone is stored under "user_phone" in the private "user_info" file. commit() writes
        // synchronously, and its boolean result is ignored.
        SharedPreferences userPhoneSP = mContext.getSharedPreferences("user_info",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPhoneSP.edit();
        editor.putString("user_phone",phone);
        editor.commit();
    }
    /**
     * 保存头像
     *
     */
    public void saveHeadPhoto(final Bitmap bitmap) {
        // The bitmap is declared final so the inner Runnable can use it. The work runs on a new
        // thread, and the caller is not told when the write has finished.
        Log.d("saveBitmap",bitmap+"...........saveBitmap");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is always written as my_head_photo.jpg inside the folder path that
                // FileManagerUtils.mkdirFile returns. Each save replaces the previous photo.
                String path = FileManagerUtils.mkdirFile("head_photo");
                String saveToFilePath = path + "/" + "my_head_photo.jpg";
                File imageFile = new File(saveToFilePath);
                // The file is created only when missing. FileOutputStream below opens it with
                // truncation, so old content never survives.
                if (!imageFile.exists()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream outputStream;
                try {
                    outputStream = new FileOutputStream(imageFile);
                    // With a null bitmap nothing is compressed, and the file is left empty. With a
                    // real bitmap it is written as JPEG at quality 100.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    // The stream is closed only on the success path. An IOException from
                    // compress-side writes or flush skips close() and is printed.
                    outputStream.flush();
                    outputStream.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 从raw资源获取模板的json文本
     */
    public String getFromRaw(int path){
        try{
            // Reads the resource id passed as path through the context's Resources. The reader
            // uses the platform default charset.
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().openRawResource(path));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            String Result="";
            // Lines are appended without separators, so the lines "{" and "}" yield "{}". This is
            // harmless for JSON but drops every line break.
            while((line = bufReader.readLine()) != null)
                Result += line;
            Log.i("assets_file",Result+"****************");
            return Result;

        }catch(Exception e){
            e.printStackTrace();
            Log.i("assets_file","filed");
        }
        return null;
    }
}
