/*
 * Wraps FinishWalkCountDao so callers can store a finished walk count with its time text, read the
 * stored records back, or delete them all; every call goes straight to the one DAO built in the
 * constructor.
 */
package com.belvotor.aicare.data;

import android.content.Context;

import com.belvotor.aicare.db.FinishWalkCountBean;
import com.belvotor.aicare.db.FinishWalkCountDao;

import java.util.List;

public class ReDataCollection {
    Context mContext;
    FinishWalkCountDao finishWalkCountDao;

    public ReDataCollection(Context context) {
        finishWalkCountDao= new FinishWalkCountDao(context);
        mContext= context;
    }

    public void finishWalkCount(int finishWalkCount,String currentTime){
        FinishWalkCountBean finishWalkCountBean=new FinishWalkCountBean(finishWalkCount,currentTime);
        finishWalkCountDao.add(finishWalkCountBean);
    }
    public void clearFinishWalkCount(){
        finishWalkCountDao.clearAll();
    }
    /**
     * Returns the DAO's list as is; nothing is filtered or sorted here.
     */
    public List<FinishWalkCountBean> query(){
        List<FinishWalkCountBean> query= finishWalkCountDao.query();
        return query;
    }

}
