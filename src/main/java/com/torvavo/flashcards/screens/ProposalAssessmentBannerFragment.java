/*
 * Shows an offer banner whose price depends on the day of the year, with buy and dismiss buttons.
 * Either button hides the banner through the parent fragment manager, notifies an optional
 * HideHandler, and reports the price and choice by a monitoring command. Buying also shows an
 * information dialog. The banner-off flag is then written to the database, on buy only when a
 * login is set. The login and handler come from setters, so they stay null until a caller sets
 * them.
 */
package com.torvavo.flashcards.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.model.api.command.MonitorCommand;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ProposalAssessmentBannerFragment extends Fragment {

    public interface HideHandler {
        void onHide();
    }


    protected String userLogin;
    private HideHandler hideHandler;

    protected Button btnBuy;
    protected Button btnDismiss;

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public void setHideHandler(HideHandler hideHandler) {
        this.hideHandler = hideHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.proposal_assessment_banner_fragment, container, false);
    }

    /**
     * A new thread runs the command so the click handler does not wait. success is true for buy
     * and false for dismiss.
     */
    void sendGameBtkhStats(final int cost, final boolean success) {
        new Thread(() -> MonitorCommand.forGameBtkh(cost, success).execute()).start();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // price depends on the day of the year
        final Date curDate = GregorianCalendar.getInstance().getTime();
        // Pattern "D" gives the day of the year, 1 to 366.
        int curDay = Integer.parseInt(new SimpleDateFormat("D", Locale.getDefault()).format(curDate));
        int buyCost = 169;
        // Comparing the quotient with its rounded value tests divisibility, and 3 is checked
        // first: day 12 gives 75, day 10 gives 149, day 7 keeps 169, and day 6 gives 75.
        if (curDay / 3.0 == Math.round(curDay / 3.0))
            buyCost = 75;
        else if (curDay / 2.0 == Math.round(curDay / 2.0))
            buyCost = 149;

        btnBuy = view.findViewById(R.id.btn_buy);
        btnBuy.setText(String.format(Locale.getDefault(), getString(R.string.paid_feat_game_button_buy), buyCost));
        // Copied so the click lambdas can capture an effectively final value.
        final int finalBuyCost = buyCost;
        btnBuy.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if(activity != null)
                DialogFragment.createBuilder(true)
                        .setTitle(R.string.paid_feat_header)
                        .setMessage(R.string.feat_under_dev_game_text)
                        .create().show(activity.getSupportFragmentManager(), null);
            // Runs even when no activity was attached and the dialog was skipped.
            hideBanner(R.id.f_my_banner);

            sendGameBtkhStats(finalBuyCost, true);

            if (userLogin == null)
                return;
            setBannerOff();
        });
        btnDismiss = view.findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(v -> {
            hideBanner(R.id.f_my_banner);
            setBannerOff();
            sendGameBtkhStats(finalBuyCost, false);
        });
    }

    private void setBannerOff() {
        DBTaskUpdateUser.execute(userLogin, user -> {
            user.setBannerOff(true);
            return true;
        });
    }

    /**
     * Hides the banner fragment and notifies the hide handler.
     * @param viewId id of the banner fragment
     */
    public void hideBanner(int viewId) {
        FragmentManager fm = this.getParentFragmentManager();
        // If no fragment has this id, nothing is hidden, but the handler is still notified.
        Fragment f = fm.findFragmentById(viewId);
        if (f != null) {
            fm.beginTransaction().hide(f).commit();
        }
        if (hideHandler != null)
            // send notify to Listener
            hideHandler.onHide();
    }

}
