/*
 * Swaps, adds and returns to fragments in a container view of a FragmentActivity through its
 * support FragmentManager. Replace and add commit with state loss allowed and record the manager
 * they used in a shared static field. goBackFragment pops the back stack to a named entry and
 * builds that entry with a replace only when it is not there.
 */
package com.aldarix.gamejob.lib.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Class ...... : Fragment Manager Util
 */
public class JKFragmentManager {
    /**
     * Holds the manager used by the most recent replace or add call; goBackFragment uses its own
     * local manager and does not update this field.
     */
    public static FragmentManager fragmentManager;

    // Activity 등록 Fragment 교체
    public static void setReplaceFragment(Activity activity, Fragment changeFragment, int container)
    {
        // The activity must be a FragmentActivity or this cast throws.
        fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the fragment class's simple name, so a later lookup by tag must use that
        // name, and two fragments of the same class share one tag.
        transaction.replace(container, changeFragment, changeFragment.getClass().getSimpleName());
        // Allows the commit after the activity saved its state, at the cost of losing this change
        // if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    // Activity Fragment Add
    public static void setAddFragment(Activity activity, Fragment changeFragment, int container,  String tag)
    {
        fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(container, changeFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public static void goBackFragment(Activity activity, Fragment changeFragment, int container, String tag, String backStack)
    {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // With flags 0 this pops the entries above the one named backStack and leaves that entry
        // on top; it returns false when no entry has that name.
        boolean b = fm.popBackStackImmediate(backStack, 0);   // BackStack로 뒤로가기

        if (b == false)
        {
            FragmentTransaction tx = fm.beginTransaction();
            tx.replace(container, changeFragment, tag);
            // Pushes the replace under the same name, so the next call with that name pops back to
            // it instead of building it again.
            tx.addToBackStack(backStack);
            tx.commit();
        }

    }
}
