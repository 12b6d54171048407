/*
 * Restricts typed text to a non-negative amount of at most 100, with at most one decimal place
 * whose digit may only be 5 or 0. Android calls filter for each edit. Returning "" drops the new
 * characters. Returning dest.subSequence(dstart, dend) keeps whatever was being replaced. Any
 * other result is inserted in place of the edit. An edit that passes the character checks is then
 * tested by placing it into the old text at the edit position and parsing the result as a number.
 */
package com.renletix.xixuetang.uitls;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class CashierInputFilter implements InputFilter {
    /**
     * Matches any run of digits and dots, including the empty string; built once in the
     * constructor and reused by every filter call.
     */
    Pattern mPattern;
    private static final int MAX_VALUE=100;
    private static final String POINTER=".";
    private static final String ZERO="0";
    private static final int POINTER_LENGTH=1;
    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\" +
                ".)*");
    }


        /**
         * @param source 新输入的字符串
         * @param start  新输入的字符串起始下标
         * @param end    新输入的字符串终点下标（不含）
         * @param dest   输入之前文本框内容
         * @param dstart 被替换的原内容起始坐标
         * @param dend   被替换的原内容终点坐标（不含）
         * @return 输入内容
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }
            //验证输入的是否为数字或者小数点
            Matcher matcher = mPattern.matcher(source);

            if (destText.contains(POINTER)) {

                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source.toString())) {  //已经存在小数点的情况下，不能输入小数点
                        return "";
                    }else{
                        //小数点后只能输入 5 或者 0,且小数点后已有1位时就不可以输入了

                        if (sourceText.equals("5") || sourceText.equals("0")){
                            int pointerStart= destText.indexOf(POINTER);
                            // This is the distance from the dot to the end of the replaced range:
                            // with the cursor at the end of "12.5", dend is 4 and the dot is at 2,
                            // giving 2, so typing a 0 or 5 there is refused.
                            int pointerEnd=dend-pointerStart;
                            if(pointerEnd>POINTER_LENGTH){ //小数点后已有一位的情况下，不能输入数字
                                return dest.subSequence(dstart, dend);
                            }
                        }else if(dend>destText.indexOf(POINTER)){
                            if(dend-dstart>0){//有被替换的内容时保留原内容
                                return dest.subSequence(dstart, dend);
                            }
                            return "";
                        }
                    }
                }
            }else{
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                        return "";
                    }else{
                        // Once the field holds only "0", any digit is dropped, so only a dot can
                        // follow a lone zero.
                        if(!POINTER.equals(source.toString())&&destText.equals("0")){
                            return "";

                        }
                    }
                }
            }
            //验证输入金额的大小
            double sumText;
            try {
                sumText = Double.parseDouble(destText.substring(0, dend) + sourceText + destText.substring(dend));
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }
            // The new text is placed where the edit happens for this check: typing 9 before or
            // after "99" parses 999, which is over the limit, so the replaced range is returned
            // and nothing is added (for plain typing that range is empty).
            if (sumText > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
            return dest.subSequence(dstart, dend) + sourceText;

        }

    }
