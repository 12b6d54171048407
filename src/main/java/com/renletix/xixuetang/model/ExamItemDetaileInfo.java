package com.renletix.xixuetang.model;

/**
 * 测练单题的答题详情
 */
public class ExamItemDetaileInfo {
}
