package com.dradera.zhoujianlong.bean;

/**
 * A cell of the recharge grid (RechargeFenbeiAdapter): a fenbei amount and whether it is the one
 * selected.
 */
public class DecibleBean {

    private int fenbeiValue;
    private boolean checked;

    public DecibleBean(int fenbeiValue) {
        this.fenbeiValue = fenbeiValue;
    }

    public int getFenbeiValue() {
        return fenbeiValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
