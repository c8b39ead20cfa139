package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_group_list: the fan groups of the discover page.
 */
public class GroupListBean extends AnchorUserGroupBean {
}
