/*
 * Shows a two-page welcome pager whose Next button stays hidden until the last page is selected.
 * On the first arrival at that page, the intent for the first real screen is built. With no stored
 * login it is built straight away; otherwise the user is first looked up in the database, and only
 * then does the button appear. Back presses are ignored, so the only way forward is that button.
 */
package com.torvavo.flashcards.screens.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.torvavo.flashcards.NavManager;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.pager.ViewPagerAdapter;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;

public class WelcomeActivity extends AppCompatActivity
{
    /**
     * Stays null until the last page has been reached and the target screen resolved, and it also
     * keeps that work from being repeated.
     */
    private Intent nextActivityIntent;
    private final WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter();
    private Button nextBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        Toolbar toolbar = (Toolbar) findViewById(R.id.t_navigation);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.vp_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        viewPager.setAdapter(pagerAdapter);

        nextBtn = findViewById(R.id.b_next);
        nextBtn.setOnClickListener(v -> {
            if(nextActivityIntent != null)
            {
                startActivity(nextActivityIntent);
            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout until
        // prepareNextActivity shows it.
        nextBtn.setVisibility(View.INVISIBLE);

        AppData.getInstance().isWelcomeNecessary(true);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if(!isTablet)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Left empty so that back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {
    }


    private void onPageChanged(int position)
    {
        // Converts the zero-based index to a one-based page number. With two layouts, selecting
        // index 1 gives 2, which equals getCount and triggers preparation.
        position++;
        if(position == pagerAdapter.getCount()
            && nextActivityIntent == null)
        {
            String login = AppData.getInstance().getUserData().getLogin();
            if(login == null)
            {
                prepareNextActivity(null);
            }
            else
            {
                // The stored login is resolved to a DBUser in a database task, and the callback
                // passes whatever the lookup returns on to prepareNextActivity.
                DBTaskRunnable.execute(false, (AppDB db) -> {     return db.getDaoGeneral().findUser(login);   }, (DBTaskRunnable<DBUser> searchTask, DBUser user) -> prepareNextActivity(user));
            }
        }
    }


    private void prepareNextActivity(DBUser user)
    {
        nextActivityIntent = NavManager.createInitialActivityIntent(this, user, true);
        nextBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Serves fixed pages: each position inflates one layout from sPageLayouts, the page count is
     * the array length, and bindPageInfo has nothing to fill in.
     */
    private static class WelcomePagerAdapter extends ViewPagerAdapter<View>
    {
        private static final int[] sPageLayouts = new int[] { R.layout.welcome_page_1, R.layout.welcome_page_2 };

        @Override
        protected View createPageView(final ViewGroup container, int position)
        {
            return LayoutInflater.from(container.getContext()).inflate(sPageLayouts[position], container, false);
        }

        @Override
        public int getCount() {
            return sPageLayouts.length;
        }

        @Override
        protected void bindPageInfo(PageInfo<View> pageInfo) { }
    }
}
