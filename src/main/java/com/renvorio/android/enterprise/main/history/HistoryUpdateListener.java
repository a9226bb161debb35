package com.renvorio.android.enterprise.main.history;

import com.renvorio.android.enterprise.controller.BackPressListener;

/** What the activity holding a history or tasks screen offers it: the toolbar title and the back key. */
public interface HistoryUpdateListener {
    void setToolbarTitle(String title);
    void setBackPressListener(BackPressListener listener);
}
