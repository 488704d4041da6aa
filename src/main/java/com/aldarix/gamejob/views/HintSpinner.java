/*
 * Spinner that refuses to open when it holds fewer than two items, and reports position 0 while
 * its click is being handled.
 */
package com.aldarix.gamejob.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class HintSpinner extends AppCompatSpinner {
    /**
     * False only during performClick's call into the base class.
     */
    private boolean mToggleFlag = true;

    public HintSpinner(Context context) {
        super(context);
    }

    public HintSpinner(Context context, int mode) {
        super(context, mode);
    }

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    @Override
    public int getSelectedItemPosition() {
        // While the flag is down, anything that reads the position during the base click sees 0.
        if (mToggleFlag == false) {
            return 0;
        } else {
            return super.getSelectedItemPosition();
        }
    }

    @Override
    public boolean performClick() {
        // With zero or one item the click is refused and returns false.
        if (this.getCount() <= 1) return false;

        // The flag is restored right after the base click returns, so outside performClick the
        // real selection is reported.
        mToggleFlag = false;
        boolean returnValue = super.performClick();
        mToggleFlag = true;
        return returnValue;
    }
}
