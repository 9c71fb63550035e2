/*
 * Groups an AlertDialog with its content view and a name so they can be kept and looked up
 * together.
 */
package com.aldanor.question.bean;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DialogBean {

    private View mView;
    private AlertDialog mDialog;
    private String mDialogName;

    /**
     * Stores the arguments as given, with no null checks, so any field may be null; each setter
     * later replaces one field and leaves the others unchanged.
     */
    public DialogBean(View view,AlertDialog dialog,String dialogName){
        this.mView=view;
        this.mDialog=dialog;
        this.mDialogName=dialogName;
    }
    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    public void setDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public String getDialogName() {
        return mDialogName;
    }

    public void setDialogName(String dialogName) {
        mDialogName = dialogName;
    }


}
