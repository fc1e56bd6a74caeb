/*
 * Computes a daily step target from the first stored user's age and listed conditions. It starts
 * from an age base, adds a condition adjustment capped at +2000, then applies a final ceiling of
 * 6000 for one condition.
 */
package com.belvotor.aicare.util;

import android.content.Context;

import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;

import java.util.List;

public class DeviceStepUtil {

	public static int deviceStep(Context context) {
		UserBaseInfoDao baseInfoDao = new UserBaseInfoDao(context);
		List<DataUserBaseInfoBean> dataUserBaseInfoBeanList = baseInfoDao.query();
		// Precondition: the query returns at least one user, otherwise get(0) throws.
		int age = dataUserBaseInfoBeanList.get(0).getUserAge();

		int step;
		if (age > 27) {
			// Above 27 the base drops by 110 per year. For example, age 37 gives 10000 - 1100 =
			// 8900.
			step = 10000 - 110 * (age - 27);
		} else {
			if (age < 20) {
				step = 8000;
			} else {
				step = 10000;
			}
		}

		String disease = dataUserBaseInfoBeanList.get(0).getUserDisease();
		int diseaseStep = 0;
		if (disease != null) {
			if (disease.contains("脂肪肝")) {
				diseaseStep -= 1000;
			}
			if (disease.contains("血糖高")) {
				diseaseStep += 1000;
			}
			if (disease.contains("血脂高")) {
				diseaseStep += 1000;
			}

			if (disease.contains("血压低")) {
				diseaseStep -= 1000;
			}
			if (disease.contains("高血压")) {
				diseaseStep += 1000;
			}
			if (disease.contains("骨质疏松")) {
				diseaseStep += 1000;
			}
			if (disease.contains("冠心病")) {
				diseaseStep += 1000;
			}
			if (disease.contains("颈椎病")) {
				diseaseStep += 1000;
			}
			if (disease.contains("糖尿病")) {
				diseaseStep += 1000;
			}

		}
		// Only the upper bound is capped. Three +1000 keywords give 2000, so age 37 ends at 10900,
		// while two -1000 keywords still give -2000.
		if (diseaseStep > 2000) {
			diseaseStep = 2000;
		}
		step += diseaseStep;

		if (disease != null) {
			if (disease.contains("痛风")) {
				if (step > 6000) {
					step = 6000;
				}
			}
		}

		return step;
	}
}
