/*
 * Shows an offer banner whose price is picked from today's day of the year. Both buttons hide the
 * banner fragment through hideBanner, store the banner-off flag in TorvavoAppData and report the
 * shown price on a background thread through sendGameBtkhStats. Only the buy button also shows a
 * dialog and reports isBought as true. Views are looked up in onViewCreated, after onCreateView
 * has inflated the layout.
 */
package com.torvavo.flashcards.screens;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.MonitorCommand;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.OkDialog;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MyBannerFragment extends Fragment {

    protected Button btnBuy;
    protected Button btnDismiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_banner_fragment, container, false);
    }

    /**
     * Runs on a new thread, so the caller, such as a click handler on the UI thread, never waits
     * for the command. If the client is an UnsupportedTorvavoClient, the report is silently
     * dropped.
     */
    void sendGameBtkhStats(final String price, final boolean isBought){
        // A new thread is started on every call and is never joined, so two quick clicks can run
        // two reports at the same time.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MonitorCommand command = MonitorCommand.forGameBtkh(TorvavoAppData
                            .getInstance()
                            .getApi(),price, isBought);
                    command.execute();
                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                }
            }
        });
        t.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String price;

        // Pattern "D" formats the day in the year, 1 to 366, which parseInt turns back into a
        // number.
        Integer todayDayOfYear = Integer.parseInt( new SimpleDateFormat( "D" ).format( ( GregorianCalendar.getInstance() ).getTime() ) );

        // Price depends on whether the day of the year is divisible by 3 or by 2
        Float partDay = (Float.valueOf(todayDayOfYear)/(float)3.0);
        // The left side is the exact float quotient, the right side is the integer quotient, and
        // the boxed Float is unboxed for ==, so they match only when the day divides by 3. Day 45:
        // 15.0 equals 15, price 75.
        if (partDay == Math.round(todayDayOfYear / 3)) {
            price = "75";
        }
        else {
            Float half = (Float.valueOf(todayDayOfYear)/(float)2.0);
            // The same test with 2, reached only when the day does not divide by 3. Day 46: 23.0
            // equals 23, price 149. Day 47 fails both tests, price 169.
            if (half == Math.round(todayDayOfYear / 2)) {
                price = "149";
            }
            else {
                price = "169";
            }
        }
        btnBuy = view.findViewById(R.id.btn_buy);
        // The chosen price is put into the button label's format string, and the click listeners
        // below report this same value.
        btnBuy.setText(String.format(Locale.getDefault(), getString(R.string.paid_feat_game_button_buy), price));
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                OkDialog.show(context, R.string.paid_feat_header, R.string.feat_under_dev_game_text, R.string.ok);
                // Hiding comes before the flag and the report, and the dialog is shown from the
                // view's context, so the dialog does not depend on the hidden fragment.
                hideBanner(R.id.f_my_banner);
                TorvavoAppData.getInstance().setUserBannerOff(true);
                sendGameBtkhStats(price, true);
            }
        });

        btnDismiss = view.findViewById(R.id.btn_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBanner(R.id.f_my_banner);
                TorvavoAppData.getInstance().setUserBannerOff(true);
                sendGameBtkhStats(price, false);
            }
        });
    }

    /**
     * Finds the fragment by its container id and hides it rather than removing it; does nothing if
     * no fragment has that id. commit() schedules the transaction, so the banner goes away on a
     * later pass of the main thread.
     */
    public void hideBanner(int id) {
        final FragmentManager fm = getFragmentManager();
        final Fragment fragment = fm.findFragmentById(id);
        if (fragment != null) {
            fm.beginTransaction().hide(fragment).commit();
        }
    }
}
