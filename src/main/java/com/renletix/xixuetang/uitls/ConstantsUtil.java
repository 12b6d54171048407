/*
 * Key strings named for bundle use, identifying the phase, question id, grade and edition values.
 */
package com.renletix.xixuetang.uitls;

public class ConstantsUtil {
    public static String BUNDLE_PHARSE = "bundle_pharse";//学段
    public static String BUNDLE_QUESTION_ID = "bundle_question_id";

    public static String BUNDLE_GRADE = "bundle_grade";//年级
    public static String BUNDLE_EDITION = "bundle_edition";//版本
}
