/*
 * Returns the largest int in the array; the first element seeds the maximum, so an empty array
 * throws ArrayIndexOutOfBoundsException.
 */
package com.belvotor.aicare.utils;

/**
 * 求数组最大值
 */
public class GetMaxMin {

    public static int getMax(int[] values) {
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
