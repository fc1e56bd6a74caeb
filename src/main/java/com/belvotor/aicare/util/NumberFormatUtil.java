/*
 * Formats a step count with grouping separators, so 1234567 becomes "1,234,567" in an English
 * locale.
 */
package com.belvotor.aicare.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {

	public static String numThousand(int step) {

		DecimalFormat df = new DecimalFormat("###,###,###");
		String outPut = df.format(step);

		return outPut;
	}
}
