package com.aldanor.question.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Offers the back key to the visible fragments that implement HandleBackInterface.
 */
public class HandleBackUtil {
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof HandleBackInterface
                    && ((HandleBackInterface) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
