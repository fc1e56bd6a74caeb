/*
 * Public callback interfaces that apps implement to receive results from SportsManager. Each one
 * mirrors a BlePackagingListener type, and SportsManager bridges the two with anonymous adapters
 * that pass the same model objects straight through.
 */
package com.selteto.selteto_sports_library.controller;

import com.selteto.selteto_sports_library.modle.AccumDataModel;
import com.selteto.selteto_sports_library.modle.AllRecordModel;
import com.selteto.selteto_sports_library.modle.RealDataRunModel;
import com.selteto.selteto_sports_library.modle.RealDataStairsModel;
import com.selteto.selteto_sports_library.modle.RealDataWalkModel;
import com.selteto.selteto_sports_library.modle.RecentRecordModel;

import java.util.List;

/**
 * 回调对外提供的接口
 */

public interface OnSportsData {

    public interface OnRealDataListener{
        void onWalkStep(RealDataWalkModel realData);
        void onRunStep(RealDataRunModel realData);
        void onStairsStep(RealDataStairsModel realData);
        /**
         * Called from the bridged onSportsime callback; sport and rest durations arrive as raw
         * doubles.
         */
        void onSportTime(double sportTime);
        void onRestTime(double restTime);
    }

    public interface OnAllRecordListener{
        void onAllRecord(List<AllRecordModel> allRecordList);
    }

    public interface OnRecentRecordListener{
        void onRecentRecord(RecentRecordModel recentRecord);
    }

    public interface OnAccumDataListener{
        void onAccumData(AccumDataModel accumData);
    }

    /**
     * SportsManager invokes this once the device reports that the clock was set, and always passes
     * true.
     */
    public interface OnHWSFinishedCallBack{
        void onHWSFinishedCallBack(boolean isFinish);
    }

}
