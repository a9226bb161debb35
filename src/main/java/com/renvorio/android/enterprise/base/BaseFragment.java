/*
 * Base fragment that keeps the host activity in a public context field, swaps fragments in a
 * container, and shows one warning dialog at a time. context is set in onCreate and refreshed in
 * onResume, and showBaseWarningDialog builds its dialog with it, so that call needs onCreate to
 * have run. The dialog's text and button actions come from an IWarningDialogCreator, copied
 * through an AWarningDialogCreator into the dialog builder.
 */
package com.renvorio.android.enterprise.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.dialog.AWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.IWarningDialogCreator;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.util.Logger;

public abstract class BaseFragment extends Fragment {

    public Context context; // Current activity of context

    public View rootView;

    public MelletraAlertDialog baseWarningDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again in onResume so the field follows the activity the fragment is currently
        // attached to.
        context = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        context = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Puts newFragment in containView in place of what was there, hands it bundle as its
     * arguments, and plays the enter, exit and pop animations.
     */
    public void switchFragment(Fragment oldFragment, Fragment newFragment, int containView,
            Bundle bundle) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.remove(oldFragment);
        newFragment.setArguments(bundle);
        transaction.replace(containView, newFragment);


        // Once state is saved, commit() throws IllegalStateException, so the transaction is
        // committed allowing state loss instead.
        if (getFragmentManager().isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Key for handling actions
     */
    public void onKeyDown() {
        //override this method in child class
        Logger.d("onKeyDown!");
    }

    /**
     * show warning dialog
     */
    public void showBaseWarningDialog(int identificationCode,
            final IWarningDialogCreator iWarningDialogCreator) {
        // Any dialog already open is dismissed first, so only one warning dialog is held in
        // baseWarningDialog.
        if (baseWarningDialog != null) {
            baseWarningDialog.dismiss();
            baseWarningDialog = null;
        }

        AWarningDialogCreator aWarningDialogCreator = new AWarningDialogCreator(
                iWarningDialogCreator) {

            // Left empty; the button handlers set below carry the actions.
            @Override
            public void publicAction(boolean result) {
            }
        };

        //set Title
        aWarningDialogCreator.setTitle(iWarningDialogCreator.setTitle());
        //set message
        aWarningDialogCreator.setMessage(iWarningDialogCreator.setMessage());

        //set left button
        aWarningDialogCreator.setLeftButtonText(iWarningDialogCreator.setLeftButtonText());
        aWarningDialogCreator.setLeftButtonOnclickListener(view -> {
            // The action getter is called once to test for null and again to run the result, so it
            // is invoked twice per click.
            if(iWarningDialogCreator.setLeftButtonAction(view) != null){
                iWarningDialogCreator.setLeftButtonAction(view).onClick(view);
            }
        });

        //set right button
        aWarningDialogCreator.setRightButtonText(iWarningDialogCreator.setRightButtonText());
        aWarningDialogCreator.setRightButtonOnclickListener(view -> {
            if(iWarningDialogCreator.setRightButtonAction(view) != null){
                iWarningDialogCreator.setRightButtonAction(view).onClick(view);
            }
        });

        //build the alert dialog
        MelletraAlertDialog.MyBuilder myBuilder = new MelletraAlertDialog.MyBuilder(context);
        myBuilder.setTitle(aWarningDialogCreator.getTitle())
                .setSubMessage(aWarningDialogCreator.getMessage())
                .setLeftButtonTxt(aWarningDialogCreator.getLeftButtonText())
                .setLeftButtonOnClickListener(aWarningDialogCreator.getLeftButtonOnclickListener())
                .setRightButtonTxt(aWarningDialogCreator.getRightButtonText())
                .setRightButtonOnClickListener(aWarningDialogCreator.getRightButtonOnclickListener());

        // The shown dialog is kept so the next call can dismiss it.
        baseWarningDialog = myBuilder.show();
    }
}
