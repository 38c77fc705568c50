/*
 * Carries the settings for an app-install prompt: whether to show it, its title, message, button
 * text and the link to open, each with a getter and setter.
 */
package com.ValneTor.JunaidFirst__one_model;

public class NewAppInstallModel {
    boolean showDialog;
    String dialogMessage, openLink, btn_Text, titleTEXT;

    /**
     * Creates an empty object with showDialog false and every string null, to be filled later
     * through the setters.
     */
    public NewAppInstallModel() {
    }

    /**
     * The argument order (flag, message, link, button text, title) differs from the getter order,
     * so callers must follow it.
     */
    public NewAppInstallModel(boolean showDialog, String dialogMessage, String openLink, String btn_Text, String titleTEXT) {
        this.showDialog = showDialog;
        this.dialogMessage = dialogMessage;
        this.openLink = openLink;
        this.btn_Text = btn_Text;
        this.titleTEXT = titleTEXT;
    }

    public String getTitleTEXT() {
        return titleTEXT;
    }

    public void setTitleTEXT(String titleTEXT) {
        this.titleTEXT = titleTEXT;
    }

    public String getBtn_Text() {
        return btn_Text;
    }

    public void setBtn_Text(String btn_Text) {
        this.btn_Text = btn_Text;
    }

    public String getOpenLink() {
        return openLink;
    }

    public void setOpenLink(String openLink) {
        this.openLink = openLink;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    /**
     * Stays false after the no-argument constructor until setShowDialog(true) is called.
     */
    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

}
