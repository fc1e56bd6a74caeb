/*
 * Callback contract for network code that returns a response as one string.
 */
package com.belvotor.aicare.net;

public  interface OkHttpNetListener {
    /**
     * 网络返回数据
     */
    interface OnDataResponseListener {
        /**
         * string:返回一个字符串数据
         */
        void onResponse(String string);

    }
}
