/*
 * Sets a TextView background to one of eight level drawables, chosen by testing an integer level
 * against ascending bands.
 */
package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;

/**
 * 方法工具类
 */
public class FunctionUtile {

    /**
     * 根据等级设置不同的背景
     * @param context
     * @param textView
     * @param level
     */
    public static  void setLevel(Context context, TextView textView, int level){
        // The bands cover every int without overlap: below 1, 1–5, 6–10, 11–15, 16–20, 21–30,
        // 31–40 and above 40. So level 0 or any negative value gets level1, and level 25 gets
        // level6.
        if (level <1){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level1));
        }else if (level >0 && level <6){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level2));
        }else if (level >5 && level <11){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level3));
        }else if (level >10 && level <16){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level4));
        }else if (level >15 && level <21){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level5));
        }else if (level >20 && level <31){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level6));
        }else if (level >30 && level <41){
            textView.setBackground( context.getResources().getDrawable(R.drawable.level7));
        }else if (level >40){
            // Any level reaching this branch is above 40, since every smaller value was matched by
            // an earlier band.
            textView.setBackground( context.getResources().getDrawable(R.drawable.level8));
        }

    }
}
