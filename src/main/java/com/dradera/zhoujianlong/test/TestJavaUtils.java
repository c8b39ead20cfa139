/*
 * Static helpers run from main. main prints a decryption result, and the other methods label
 * numeric ranges, pull random elements out of a list, or cut a list into fixed-size chunks. They
 * share no state and act only on their arguments.
 */
package com.dradera.zhoujianlong.test;

import com.dradera.zhoujianlong.utils.DoubleCompare;
import com.dradera.zhoujianlong.utils.MyBase64Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TestJavaUtils {


    public static void main(String[] args) {
        String decrypted = MyBase64Tools.decryptData("33fZhF8F6/GOIIv+s6Cyrvqt43DQUhAAqvU1oro4DLTAWCE9tmPGSPXz67WrAoLd/WqTwUuL2bLP+WIfXc/y6alTTiv+ApM1d3FPDELcMnVi/M2QYcoqxiAJXeHOWknzobOSBkwfpDglRzl0YzrGp9rj/WPbukqMeXJaExzUUQiYDuYBG/lb1BvZ4NYuUR+SJdADuVlhJgWjW2BAyeESZg==", "VrLEvceeizQl7+5qxMZBrA==", "dtzfyZmCe3ccIqw78pVXTg==");
        System.out.print(decrypted);
    }

    private static void doubleCompare(){
        BigDecimal bigDecimal1 = new BigDecimal(0.001);
        BigDecimal bigDecimal2 = new BigDecimal(1.001);
        System.out.print(new DoubleCompare().compare(bigDecimal1,bigDecimal2));
    }
    /**
     * @Title: sortList
     * @Description: 将1~rangeNumber按sortNumber分段，返回"1~100"、"101~200"形式的区间字符串
     *
     * @param rangeNumber
     * @param sortNumber
     */
    private static List<String> sortList(int rangeNumber,int sortNumber){
        List<String> sortList = new ArrayList<>();
        // The segment count is rangeNumber/sortNumber rounded up, so 250 by 100 gives 3. A
        // sortNumber of 0 throws ArithmeticException, and a rangeNumber of 0 yields an empty list.
        int number = rangeNumber%sortNumber==0?rangeNumber/sortNumber:rangeNumber/sortNumber+1;
        for(int i=1; i<=number; i++){
            int middleNumber = i*sortNumber;
            if(middleNumber<=rangeNumber){
                sortList.add(middleNumber-sortNumber+1+"~"+middleNumber);
            }else if(middleNumber>rangeNumber){
                // Only the last segment can pass rangeNumber, so its end is clamped: for 250 by
                // 100, i=3 gives 300 and adds "201~250".
                sortList.add(middleNumber-sortNumber+1+"~"+rangeNumber);
            }
        }
        return sortList;
    }

    /**
    　　* @Description: 从集合中随机取n个元素，返回子集（取出的元素会从原集合中移除）
    　　*
    　　* @param mList 集合
     * @param number 随机取几个元素
    　　*/
    public static List<String> getSubStringByRadom(List<String> mList,int number){
        List<String> subList = new ArrayList<>();
        Random random = new Random();
        // A request for more elements than exist is cut to the list size, so an empty list returns
        // an empty result.
        if(mList.size()<number){
            number = mList.size();
        }
        for(int i=0; i<number; i++){
            int subNum = random.nextInt(mList.size());
            subList.add(mList.get(subNum));
            // Removing by index shrinks mList on each pass, so no element is picked twice and the
            // caller's list loses every returned element.
            mList.remove(subNum);
        }
        return subList;
    }

    /**
     * 将list按照数量进行拆分得到x个子list对象  将子list都放入一个list中返回
     * @param size 拆分的数量
     * @param sourceList 待拆分的list
     */
    public static <T> List<List<T>> getSplitList(int size,List<T> sourceList){
        List<List<T>> targetList = new LinkedList<>();
        int num = sourceList.size();
        int number = sourceList.size()%size == 0 ? sourceList.size()/size : sourceList.size()/size + 1;
        for(int i=1; i<=number; i++){
            int middleNumber = i * size;
            if(middleNumber<=num){
                // subList returns views backed by sourceList, so the chunks depend on sourceList
                // staying unchanged in structure. For example, 7 items with size 3 give [0,3),
                // [3,6) and [6,7).
                targetList.add(sourceList.subList(middleNumber-size,middleNumber));
            }else if(middleNumber>num){
                targetList.add(sourceList.subList(middleNumber-size,num));
            }
        }
        return targetList;
    }

}
