package com.belvotor.aicare.test;

/**
 * 测试列表的条目(TestActivity2)
 */
public class TestModle {
}
