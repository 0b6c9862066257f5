/*
 * Holds the texts for one prompt dialog: title, body, hint line and the two button labels.
 */
package com.calnelor.cloudgame.bean;

/**
 * 提示框传递类
 */
public class HintDialogBean {
    public String title;
    public String content;
    public String hint;
    public String cancel;
    public String sure;

    /**
     * Delegates with hint null, so the cancel and confirm labels get the default 取消 and 确定 texts.
     */
    public HintDialogBean(String title, String content) {
        this(title, content, null);
    }

    /**
     * @param title   弹窗标题
     * @param content 弹窗内容
     * @param hint    弹窗提示
     * @param cancel  取消文字
     * @param sure    确定文字
     */
    public HintDialogBean(String title, String content, String hint, String cancel, String sure) {
        // Labels are stored as given, so a null leaves that button without text; the
        // three-argument form fills in defaults instead.
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = cancel;
        this.sure = sure;
    }

    public HintDialogBean(String title, String content, String hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.cancel = "取消";
        this.sure = "确定";
    }

    public String getCancel() {
        return cancel;
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public String getSure() {
        return sure;
    }

    public String getTitle() {
        return title;
    }
}
