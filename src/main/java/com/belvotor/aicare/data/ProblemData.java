/*
 * Looks up three text fields for one problem entry (symptom resolution, forming reason and advice)
 * by passing the numeric position to ReTempDiscomfortContentDao, one DAO being created per
 * instance from the given context.
 */
package com.belvotor.aicare.data;

import android.content.Context;

import com.belvotor.aicare.db.ReTempDiscomfortContentDao;

public class ProblemData {
    Context mContext;
    ReTempDiscomfortContentDao discomfortContentDao;
    public ProblemData(Context context) {
        discomfortContentDao = new ReTempDiscomfortContentDao(context);
        mContext=context;
    }
    public String symResolve(int position){
        // The int position is turned into its decimal string, e.g. 3 becomes "3", and that string
        // is the DAO lookup key; all three queries use the same key form.
        String symResolve=discomfortContentDao.querySymResolve(""+position);
        return symResolve;
    }
    public String formingReason(int position){
        String formingReason=discomfortContentDao.queryFormingReason(""+position);
        return formingReason;
    }
    public String advice(int position){
        String advice=discomfortContentDao.queryAdvice(""+position);
        return advice;
    }
}
