package com.renvorio.android.enterprise.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;

/** Moves from one fragment of a screen to the next in the same container, handing it its arguments. */
public class FragmentUtils {

    public static void switchFragment(FragmentManager fragmentManager, Fragment from, Fragment to, int containerViewId, Bundle bundle) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.remove(from);
        to.setArguments(bundle);
        transaction.replace(containerViewId, to);
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
