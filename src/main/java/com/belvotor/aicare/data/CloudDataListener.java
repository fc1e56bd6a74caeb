/*
 * Callback interfaces that hand parsed download results to callers: a walk-record list, a weekly
 * health list, or the detail of a single report.
 */
package com.belvotor.aicare.data;

import com.belvotor.aicare.entity.SingleReportGsonBean;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.entity.WeekListGsonBean;

import java.util.List;

/**
 * @ClassName: CloudDataListener
 * @Description: 通过各个下载文件接口的类，获取下载数据的监听
 */

public interface CloudDataListener {
    interface OnRecordDataListener {
        void onRecordData(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordData);
    }

    interface OnWeekListListener {
        void OnWeekList(List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> healthyWeekDataList);
    }

    /**
     * Receives one detail bean rather than a list.
     */
    interface OnSingleReportListener {
        void OnSingleReport(SingleReportGsonBean.DatainfoBean.DataBean.DetailedMsgBean singleReportData);

    }
}
