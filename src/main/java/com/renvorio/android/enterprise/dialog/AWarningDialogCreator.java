/*
 * Abstract holder for a warning dialog's title, message, button texts and click listeners.
 * Listeners handed to the button setters are wrapped, so each click first calls the subclass's
 * publicAction with the creator's isNeedCamera answer and then the caller's listener. The creator
 * given to the constructor is queried on every click, so it must be set before any wrapped
 * listener fires.
 */
package com.renvorio.android.enterprise.dialog;

import android.view.View;

public abstract class AWarningDialogCreator {

    public AWarningDialogCreator(IWarningDialogCreator creator) {
        this.creator = creator;
    }

    private String title;
    private String message;
    private String leftButtonText;
    private String RightButtonText;
    private View.OnClickListener leftButtonOnclickListener;
    private View.OnClickListener rightButtonOnclickListener;
    private IWarningDialogCreator creator;
    /**
     * Runs before each wrapped button listener; subclasses put the step shared by both buttons
     * here.
     */
    public abstract void publicAction(boolean isNeedCamera);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }


    /**
     * Returns the wrapper built in the setter, not the listener that was passed in.
     */
    public View.OnClickListener getLeftButtonOnclickListener() {
        return leftButtonOnclickListener;
    }

    public void setLeftButtonOnclickListener(final  View.OnClickListener leftButtonOnclickListener) {
        this.leftButtonOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AWarningDialogCreator.this.publicAction(creator.isNeedCamera());
                leftButtonOnclickListener.onClick(v);
            }
        };
    }

    public String getRightButtonText() {
        return RightButtonText;

    }

    public void setRightButtonText(String rightButtonText) {
        RightButtonText = rightButtonText;
    }

    public View.OnClickListener getRightButtonOnclickListener() {
        return rightButtonOnclickListener;
    }

    public void setRightButtonOnclickListener(final View.OnClickListener rightButtonOnclickListener) {
        this.rightButtonOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left wrapper, this one catches any exception from publicAction or the
                // caller's listener and only prints the stack trace. A right-button failure
                // therefore does not propagate out of the click.
                try {
                    AWarningDialogCreator.this.publicAction(creator.isNeedCamera());
                    rightButtonOnclickListener.onClick(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public String toString() {
        return "AWarningDialogCreator{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", leftButtonText='" + leftButtonText + '\'' +
                ", RightButtonText='" + RightButtonText + '\'' +
                '}';
    }
}
