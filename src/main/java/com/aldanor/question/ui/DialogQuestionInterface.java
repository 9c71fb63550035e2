/*
 * Two click callbacks, each receiving an AlertDialog so the listener can act on that dialog.
 */
package com.aldanor.question.ui;

import androidx.appcompat.app.AlertDialog;

public interface DialogQuestionInterface {
    interface AddStaminaTipListener {
        void clickAddTextView(AlertDialog alertDialog);
    }

    interface AnswerRewardListener {
        void buttonClick(AlertDialog alertDialog);
    }
}
