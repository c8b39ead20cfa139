package com.dradera.zhoujianlong.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import top.defaults.view.PickerView;

/**
 * An option of the sleep-timer picker. minute 0 means "stop after the current track".
 */
public class TimerCloseData implements PickerView.PickerItem {

    public String text;
    public int minute;

    public TimerCloseData(String text, int minute) {
        this.text = text;
        this.minute = minute;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * The picker's options, first one selected by default.
     */
    public static List<TimerCloseData> getTimerCloseData(Context context) {
        List<TimerCloseData> list = new ArrayList<>();
        list.add(new TimerCloseData("播完当前声音", 0));
        list.add(new TimerCloseData("10分钟后", 10));
        list.add(new TimerCloseData("20分钟后", 20));
        list.add(new TimerCloseData("30分钟后", 30));
        list.add(new TimerCloseData("60分钟后", 60));
        list.add(new TimerCloseData("90分钟后", 90));
        return list;
    }
}
