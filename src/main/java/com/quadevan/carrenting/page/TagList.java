/*
 * Serializable holder for one home-page module entry; being Serializable, a whole entry can be put
 * into an intent or bundle as a single extra.
 */
package com.quadevan.carrenting.page;

import java.io.Serializable;

/**
 * 首页区域模块的一项：名称、显示文字、图标地址
 */
public class TagList implements Serializable {
    private String content;
    private String name;
    private String icon;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
