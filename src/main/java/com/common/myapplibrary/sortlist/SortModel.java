/*
 * Data holder for one row of a letter-sorted list. PinyinComparator orders by sortLetters and then
 * pingyin, and SortAdapter shows name; icon and obj are not read by either.
 */
package com.common.myapplibrary.sortlist;

/**
 * 按字母排序列表的一项：名称、拼音、所属字母，可带图标和原始对象
 */
public class SortModel {

    private String icon;
    private String name;
    private String pingyin;
    /**
     * Any value other than a single A–Z character is treated as "#" by the sorting code.
     */
    private String sortLetters;
    private Object obj;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
