/*
 * Toggles a flashcard viewer screen between phone-landscape, phone-portrait and tablet
 * arrangements inside a single inflated layout that holds the views for all three. The constructor
 * looks up the shared menus and containers, prepares two alternative layout parameter sets for the
 * GL container and the notification, and then calls relayout(). relayout() reads the stored
 * landscape and tablet flags and shows, hides or repositions views for the active mode. The other
 * public setters either send one listener, text or visibility to every variant of a control, or
 * change the sound flags and re-run relayout() so the sound buttons follow the mode.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;

/**
 * Keeps the mode in the landscape and tablet fields, which relayout() and setPlaybackEnabled()
 * read, so an orientation or device change should go through relayout(boolean, boolean) before
 * mode-dependent setters run.
 */
public class ViewerLayoutHelper implements ScreenLayoutHelper {

    /**
     * Holds the sound and slow-sound buttons of one layout variant, so each of the three variants
     * can be shown or hidden on its own without looking the buttons up again.
     */
    private static class Config {
        private ImageView soundButton;
        private Button soundSlowButton;

        /**
         * Uses GONE rather than INVISIBLE, so a hidden sound button gives up its space in its
         * menu.
         */
        private void setSoundButtonVisible(boolean visible) {
            soundButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void setSoundSlowButtonVisible(boolean visible) {
            soundSlowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Root view that the constructor and later lookups search for views that are not inside one of
     * the menus.
     */
    private View layout;
    private View menuTop;
    private View menuBottom;
    private FrameLayout menuLeft;

    private View glContainer;
    /**
     * LP1 is an unchanged copy of the container's inflated params and is used in phone landscape
     * and on tablets. LP2 also pins the container between the top and bottom menus and is used in
     * phone portrait.
     */
    private RelativeLayout.LayoutParams glContainerLP1, glContainerLP2;

    private View notification;
    /**
     * LP1 centers the notification between the back and menu icons. LP2 uses fixed 16 dp side
     * margins and places it below the top menu, for phone portrait.
     */
    private RelativeLayout.LayoutParams notificationLP1, notificationLP2;

    /**
     * Both flags start false, so the relayout() in the constructor applies the phone-portrait
     * arrangement until relayout(boolean, boolean) is called.
     */
    private boolean landscape = false;
    private boolean tablet = false;

    private final Config cfgPhoneLandscape = new Config();
    private final Config cfgPhonePortrait = new Config();
    private final Config cfgTablet = new Config();

    /**
     * soundVisible is the master switch: no sound or slow-sound button is shown while it is false.
     * soundSlowVisible is assigned only false in the shown code, so every slow-sound button ends
     * up GONE.
     */
    private boolean soundVisible = false;
    private boolean soundSlowVisible = false;

    /**
     * Expects every id looked up here inside the given layout. A missing view makes one of the
     * later calls on the lookup result fail during construction.
     */
    public ViewerLayoutHelper(View layout) {
        this.layout = layout;
        menuTop = this.layout.findViewById(R.id.menu_top);
        menuBottom = this.layout.findViewById(R.id.menu_bottom);
        menuLeft = (FrameLayout) this.layout.findViewById(R.id.menu_left);

        glContainer = this.layout.findViewById(R.id.gl_container);
        // Each set of params is built as a separate copy, so adding rules to LP2 leaves LP1 and
        // the view's original params unchanged.
        glContainerLP1 = new RelativeLayout.LayoutParams(glContainer.getLayoutParams());
        glContainerLP2 = new RelativeLayout.LayoutParams(glContainer.getLayoutParams());
        glContainerLP2.addRule(RelativeLayout.ABOVE, R.id.menu_bottom);
        glContainerLP2.addRule(RelativeLayout.BELOW, R.id.menu_top);

        notification = this.layout.findViewById(R.id.tv_update_notification);
        notificationLP1 = new RelativeLayout.LayoutParams(notification.getLayoutParams());
        notificationLP2 = new RelativeLayout.LayoutParams(notification.getLayoutParams());
        // Widths read here can be zero if the top menu has not been laid out yet. The
        // phone-landscape and tablet branches of relayout() read them again before they apply LP1.
        notificationLP1.leftMargin = menuTop.findViewById(R.id.iv_viewer_back).getWidth();
        notificationLP1.rightMargin = menuTop.findViewById(R.id.iv_viewer_menu).getWidth();
        notificationLP1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
        // For example, density 2.0 gives 32.5, which becomes 32 px, and density 1.5 gives 24.5,
        // which becomes 24 px.
        int notificationMarginPx = (int) (16 * this.layout.getContext().getResources().getDisplayMetrics().density + 0.5f);
        notificationLP2.leftMargin = notificationMarginPx;
        notificationLP2.rightMargin = notificationMarginPx;
        notificationLP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        notificationLP2.addRule(RelativeLayout.BELOW, R.id.menu_top);

        // The bottom menu contains a separate sub-layout for each phone orientation, and each one
        // has its own sound button and slow-sound button under the same ids. They are therefore
        // looked up through the right parent. The tablet buttons have distinct ids and are found
        // from the root.
        View mBLandscape = menuBottom.findViewById(R.id.horizontal_phone);
        View mBPortrait = menuBottom.findViewById(R.id.vertical_phone);

        cfgPhoneLandscape.soundButton = (ImageView) mBLandscape.findViewById(R.id.iv_viewer_sound);
        cfgPhonePortrait.soundButton = (ImageView) mBPortrait.findViewById(R.id.iv_viewer_sound);
        cfgTablet.soundButton = (ImageView) this.layout.findViewById(R.id.iv_viewer_sound_tablet);

        cfgPhoneLandscape.soundSlowButton = (Button) mBLandscape.findViewById(R.id.b_sound_slow_phone);
        cfgPhonePortrait.soundSlowButton = (Button) mBPortrait.findViewById(R.id.b_sound_slow_phone);
        cfgTablet.soundSlowButton = (Button) this.layout.findViewById(R.id.b_sound_slow_tablet);

        // Applies the default mode at once, so the views never stay in their inflated state after
        // construction.
        relayout();
    }

    /**
     * Stores the new mode before re-applying the layout, because relayout() decides everything
     * from these fields.
     */
    @Override
    public void relayout(boolean landscape, boolean tablet) {
        this.landscape = landscape;
        this.tablet = tablet;

        relayout();
    }

    /**
     * Exactly one of the three mode blocks below runs, because the conditions (landscape &&
     * !tablet, !landscape && !tablet, tablet) cover every combination without overlap. The
     * sound-button section at the end runs in every mode.
     */
    public void relayout() {
        if(landscape && !tablet) { // Landscape. Phone
            // 0x00FFFFFF has zero alpha, which makes the top bar transparent in phone landscape.
            // The portrait branch sets the themed color again.
            menuTop.findViewById(R.id.vertical_phone).setBackgroundColor(0x00FFFFFF);
            layout.findViewById(R.id.btn_next2).setVisibility(View.VISIBLE);
            menuTop.findViewById(R.id.ll_viewer_center).setVisibility(View.INVISIBLE);
            menuTop.findViewById(R.id.tv_viewer_number).setVisibility(View.INVISIBLE);

            // Switches the bottom menu to its horizontal sub-layout and hides the portrait one.
            // The left menu becomes visible to hold items that portrait shows in the top bar,
            // which is hidden here.
            menuBottom.findViewById(R.id.vertical_phone).setVisibility(View.GONE);
            menuBottom.findViewById(R.id.horizontal_phone).setVisibility(View.VISIBLE);

            glContainer.setLayoutParams(glContainerLP1);

            menuLeft.setVisibility(View.VISIBLE);

            // Reads the icon widths again at this point, because widths captured in the
            // constructor may have been zero before the first layout pass.
            notificationLP1.leftMargin = menuTop.findViewById(R.id.iv_viewer_back).getWidth();
            notificationLP1.rightMargin = menuTop.findViewById(R.id.iv_viewer_menu).getWidth();
            notification.setLayoutParams(notificationLP1);
            // Hides the tablet-only views, which a previous tablet mode may have left visible.
            menuBottom.findViewById(R.id.horizontal_tablet).setVisibility(View.GONE);
            menuTop.findViewById(R.id.vertical_tablet).setVisibility(View.GONE);
            layout.findViewById(R.id.fl_sound_progress_tablet).setVisibility(View.GONE);
            layout.findViewById(R.id.btn_next_tablet).setVisibility(View.GONE);
        }
        if(!landscape && !tablet) { // Portrait. Phone
            // getColor(int) on Resources looks up a color resource. It restores the opaque top bar
            // that the landscape branch made transparent.
            menuTop.findViewById(R.id.vertical_phone).setBackgroundColor(layout.getContext().getResources().getColor(R.color.TorvavoViewerMenu));
            menuTop.findViewById(R.id.ll_viewer_center).setVisibility(View.VISIBLE);
            menuTop.findViewById(R.id.tv_viewer_number).setVisibility(View.VISIBLE);

            menuBottom.findViewById(R.id.vertical_phone).setVisibility(View.VISIBLE);
            // The horizontal sub-layout is made INVISIBLE rather than GONE in portrait, so it
            // still takes up space in the bottom menu.
            menuBottom.findViewById(R.id.horizontal_phone).setVisibility(View.INVISIBLE);

            // LP2 keeps the GL content between the visible top and bottom menus, while LP1 in the
            // other modes uses the container's original placement.
            glContainer.setLayoutParams(glContainerLP2);

            menuLeft.setVisibility(View.INVISIBLE);

            layout.findViewById(R.id.btn_next2).setVisibility(View.INVISIBLE);

            notification.setLayoutParams(notificationLP2);
            menuBottom.findViewById(R.id.horizontal_tablet).setVisibility(View.GONE);
            menuTop.findViewById(R.id.vertical_tablet).setVisibility(View.GONE);
            layout.findViewById(R.id.fl_sound_progress_tablet).setVisibility(View.GONE);
            layout.findViewById(R.id.btn_next_tablet).setVisibility(View.GONE);
        }
        if(tablet) { // Tablet
            // In tablet mode the phone top bar, both phone bottom sub-layouts and the left menu
            // are removed with GONE, so only the tablet variants take up space.
            menuTop.findViewById(R.id.vertical_phone).setVisibility(View.GONE);
            menuTop.findViewById(R.id.vertical_tablet).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.btn_next2).setVisibility(View.GONE);

            menuBottom.findViewById(R.id.vertical_phone).setVisibility(View.GONE);
            menuBottom.findViewById(R.id.horizontal_phone).setVisibility(View.GONE);

            menuBottom.findViewById(R.id.horizontal_tablet).setVisibility(View.VISIBLE);

            glContainer.setLayoutParams(glContainerLP1);

            menuLeft.setVisibility(View.GONE);

            notificationLP1.leftMargin = menuTop.findViewById(R.id.iv_viewer_back).getWidth();
            notificationLP1.rightMargin = menuTop.findViewById(R.id.iv_viewer_menu).getWidth();
            notification.setLayoutParams(notificationLP1);
            layout.findViewById(R.id.fl_sound_progress_tablet).setVisibility(View.VISIBLE);
        }
        // Exactly one of these three flags is true. Combined with soundVisible, this means at most
        // one sound button is shown at a time. For example, a phone in portrait with soundVisible
        // true shows only the portrait button, and the other two are set to GONE.
        boolean phoneLandscape = !tablet && landscape;
        boolean phonePortrait = !tablet && !landscape;
        boolean tabletLandscape = tablet;

        cfgPhoneLandscape.setSoundButtonVisible(soundVisible && phoneLandscape);
        cfgPhonePortrait.setSoundButtonVisible(soundVisible && phonePortrait);
        cfgTablet.setSoundButtonVisible(soundVisible && tabletLandscape);

        // A slow-sound button needs soundVisible, soundSlowVisible and the matching mode all to be
        // true.
        cfgPhoneLandscape.setSoundSlowButtonVisible(soundVisible && soundSlowVisible && phoneLandscape);
        cfgPhonePortrait.setSoundSlowButtonVisible(soundVisible && soundSlowVisible && phonePortrait);
        cfgTablet.setSoundSlowButtonVisible(soundVisible && soundSlowVisible && tabletLandscape);
    }

    /**
     * Registers the same listener on the phone and tablet back icons, so the caller does not need
     * to know the current mode.
     */
    public void setOnBackClicked(View.OnClickListener listener) {
        menuTop.findViewById(R.id.iv_viewer_back).
                setOnClickListener(listener);
        menuTop.findViewById(R.id.iv_viewer_back_tablet).
                setOnClickListener(listener);
    }

    public void setOnMenuClicked(View.OnClickListener listener) {
        menuTop.findViewById(R.id.iv_viewer_menu).
                setOnClickListener(listener);
        menuTop.findViewById(R.id.iv_viewer_menu_tablet).
                setOnClickListener(listener);
    }

    /**
     * Connects the phone-portrait next icon, the landscape next button and the tablet next button
     * to one listener. performNextClick() triggers it through the portrait icon.
     */
    public void setOnNextClicked(View.OnClickListener listener) {
        menuBottom.findViewById(R.id.vertical_phone).
                findViewById(R.id.iv_viewer_next).
                setOnClickListener(listener);
        layout.findViewById(R.id.btn_next2).setOnClickListener(listener);
        layout.findViewById(R.id.btn_next_tablet).setOnClickListener(listener);
    }

    /**
     * The listener is set on all three sound buttons, so performSoundClick() reaches it through
     * the portrait button in any mode.
     */
    public void setOnSoundClicked(View.OnClickListener listener) {
        cfgPhoneLandscape.soundButton.setOnClickListener(listener);
        // We will perform clicks by our code. Sooo... We should disable sound effect to avoid
        //      problems with double sound.
        cfgPhoneLandscape.soundButton.setSoundEffectsEnabled(false);
        cfgPhonePortrait.soundButton.setOnClickListener(listener);
        cfgPhonePortrait.soundButton.setSoundEffectsEnabled(false);
        cfgTablet.soundButton.setOnClickListener(listener);
        cfgTablet.soundButton.setSoundEffectsEnabled(false);
    }

    public void setOnSoundSlowClicked(View.OnClickListener listener) {
        cfgPhoneLandscape.soundSlowButton.setOnClickListener(listener);
        cfgPhonePortrait.soundSlowButton.setOnClickListener(listener);
        cfgTablet.soundSlowButton.setOnClickListener(listener);
    }

    /**
     * Runs the click 300 ms later on the layout's message queue instead of at once. It always goes
     * through the portrait button, which carries the shared listener when setOnSoundClicked() has
     * been called.
     */
    public void performSoundClick() {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                cfgPhonePortrait.soundButton.performClick();
            }
        }, 300);
    }

    /**
     * Also delayed by 300 ms. It looks up the portrait next icon inside the runnable, so the
     * lookup happens when the click runs.
     */
    public void performNextClick() {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuBottom.findViewById(R.id.vertical_phone).
                        findViewById(R.id.iv_viewer_next).
                        performClick();
            }
        }, 300);
    }

    /**
     * Each bottom-menu variant has its own settings icon with the same id, so it is reached
     * through its parent sub-layout.
     */
    public void setOnSettingsClicked(View.OnClickListener listener) {
        menuBottom.findViewById(R.id.vertical_phone).
                findViewById(R.id.iv_viewer_settings).
                setOnClickListener(listener);
        menuBottom.findViewById(R.id.horizontal_phone).
                findViewById(R.id.iv_viewer_settings).
                setOnClickListener(listener);
        menuBottom.findViewById(R.id.horizontal_tablet).
                findViewById(R.id.iv_viewer_settings).
                setOnClickListener(listener);
    }

    /**
     * Connects both floating play buttons and the bottom-menu play icon. setPlaybackEnabled()
     * decides which of them is visible.
     */
    public void setOnPlaybackClicked(View.OnClickListener listener) {
        layout.findViewById(R.id.btn_play2).
                setOnClickListener(listener);
        layout.findViewById(R.id.btn_play2_tablet).
                setOnClickListener(listener);
        menuBottom.findViewById(R.id.iv_viewer_play).
                setOnClickListener(listener);
    }

    /**
     * Writes the same text into the left-menu, phone top-bar and tablet counters, so whichever
     * mode is active shows the current number.
     */
    public void setCardNumber(String cardNumber) {
        ((TextView) menuLeft.findViewById(R.id.tv_viewer_number)).setText(cardNumber);
        ((TextView) menuTop.findViewById(R.id.tv_viewer_number)).setText(cardNumber);
        ((TextView) menuTop.findViewById(R.id.tv_viewer_number_tablet)).setText(cardNumber);
    }

    /**
     * The int is passed straight to setVisibility, so the caller must supply a visibility constant
     * such as VISIBLE or GONE.
     */
    public void setShuffleMode(int shuffleMode) {
        menuTop.findViewById(R.id.iv_viewer_shuffle).
                setVisibility(shuffleMode);
        menuTop.findViewById(R.id.iv_viewer_shuffle_tablet).
                setVisibility(shuffleMode);
        menuLeft.findViewById(R.id.iv_viewer_shuffle).
                setVisibility(shuffleMode);
        // A MeasureSpec of 0 means UNSPECIFIED with size 0. This re-measures the left menu without
        // constraints after one of its icons changes visibility.
        menuLeft.measure(0, 0);
    }

    public void setTimerVisible(int visibility) {
        menuTop.findViewById(R.id.iv_viewer_timer).
                setVisibility(visibility);
        menuTop.findViewById(R.id.iv_viewer_timer_tablet).
                setVisibility(visibility);
        menuLeft.findViewById(R.id.iv_viewer_timer).
                setVisibility(visibility);
        menuLeft.measure(0, 0);
    }

    /**
     * Changes only the enabled state. Visibility is controlled separately by setTimerVisible().
     */
    public void setTimerEnabled(boolean isTimerEnabled) {
        menuTop.findViewById(R.id.iv_viewer_timer).
                setEnabled(isTimerEnabled);
        menuTop.findViewById(R.id.iv_viewer_timer_tablet).
                setEnabled(isTimerEnabled);
        menuLeft.findViewById(R.id.iv_viewer_timer).
                setEnabled(isTimerEnabled);
    }

    public void setSoundIconVisible(int visibility) {
        menuTop.findViewById(R.id.iv_viewer_autosound).
                setVisibility(visibility);
        menuTop.findViewById(R.id.iv_viewer_autosound_tablet).
                setVisibility(visibility);
        menuLeft.findViewById(R.id.iv_viewer_autosound).
                setVisibility(visibility);
        menuLeft.measure(0, 0);
    }

    /**
     * Enables or disables all three sound buttons whether or not they are shown, so the state
     * carries over when relayout() switches variants.
     */
    public void setSoundEnabled(boolean enabled) {
        cfgPhoneLandscape.soundButton.setEnabled(enabled);
        cfgPhonePortrait.soundButton.setEnabled(enabled);
        cfgTablet.soundButton.setEnabled(enabled);
    }

    /**
     * The argument is ignored.
     */
    public void setSoundSlowVisible(boolean visible) {
        // The slow sound button is always kept hidden
        soundSlowVisible = false;
    }

    /**
     * Calls relayout() only when the value actually changes, so repeated calls with the same value
     * leave the views as they are.
     */
    public void setSoundVisible(boolean visible) {
        if(soundVisible != visible) {
            soundVisible = visible;
            relayout();
        }
    }

    /**
     * While sound is in progress, each progress indicator is shown and the sound buttons are
     * hidden through setSoundVisible(false). When it ends, the indicators become INVISIBLE and the
     * buttons return.
     */
    public void setSoundProgress(boolean isSoundInProgress) {
        if(isSoundInProgress) {
            menuBottom.findViewById(R.id.vertical_phone).
                    findViewById(R.id.pb_sound_status).
                    setVisibility(View.VISIBLE);
            menuBottom.findViewById(R.id.horizontal_phone).
                    findViewById(R.id.pb_sound_status).
                    setVisibility(View.VISIBLE);
            layout.findViewById(R.id.pb_sound_status_tablet).
                    setVisibility(View.VISIBLE);

            // This causes a full relayout() when the flag changes, which also reapplies the
            // visibility of the other mode-dependent views.
            setSoundVisible(false);
        }
        else {
            menuBottom.findViewById(R.id.vertical_phone).
                    findViewById(R.id.pb_sound_status).
                    setVisibility(View.INVISIBLE);
            menuBottom.findViewById(R.id.horizontal_phone).
                    findViewById(R.id.pb_sound_status).
                    setVisibility(View.INVISIBLE);
            layout.findViewById(R.id.pb_sound_status_tablet).
                    setVisibility(View.INVISIBLE);

            setSoundVisible(true);
        }
    }

    /**
     * Toggles the share progress indicator in all three bottom-menu variants together. It uses
     * INVISIBLE so their space is kept.
     */
    public void setShareProgress(boolean isShareInProgress) {
        if(isShareInProgress) {
            menuBottom.findViewById(R.id.vertical_phone).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.VISIBLE);
            menuBottom.findViewById(R.id.horizontal_phone).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.VISIBLE);
            menuBottom.findViewById(R.id.horizontal_tablet).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.VISIBLE);
        }
        else {
            menuBottom.findViewById(R.id.vertical_phone).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.INVISIBLE);
            menuBottom.findViewById(R.id.horizontal_phone).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.INVISIBLE);
            menuBottom.findViewById(R.id.horizontal_tablet).
                    findViewById(R.id.pb_share_status).
                    setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the current landscape and tablet fields, so the result matches whichever mode was last
     * set through relayout(boolean, boolean). The play-state icons in the top bar and the left
     * menu are updated in every mode.
     */
    public void setPlaybackEnabled(boolean isMediaApplicable) {
        if(isMediaApplicable) {
            menuTop.findViewById(R.id.iv_viewer_playicon).
                    setVisibility(View.VISIBLE);
            menuTop.findViewById(R.id.iv_viewer_playicon_tablet).
                    setVisibility(View.VISIBLE);
            menuLeft.findViewById(R.id.iv_viewer_playicon).
                    setVisibility(View.VISIBLE);

            // In phone landscape the floating play button replaces the floating next button, and
            // the tablet buttons are hidden.
            if(landscape && !tablet) { // Landscape. Phone
                layout.findViewById(R.id.btn_next2).
                        setVisibility(View.GONE);
                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.VISIBLE);
                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.INVISIBLE);
            }
            // In phone portrait the bottom-menu play icon takes the place of the next icon. The
            // floating play button is removed with GONE, because the menu icon serves instead.
            if(!landscape && !tablet) { // Portrait. Phone
                menuBottom.findViewById(R.id.iv_viewer_play).
                        setVisibility(View.VISIBLE);
                menuBottom.findViewById(R.id.iv_viewer_next).
                        setVisibility(View.GONE);

                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.GONE);
                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.INVISIBLE);
            }

            // On tablets only the tablet play button is shown, and every other floating play or
            // next button is INVISIBLE.
            if(tablet) { // Tablet
                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.VISIBLE);

                layout.findViewById(R.id.btn_next2).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.INVISIBLE);
            }
        }
        else {
            // Without playable media, each mode shows its next control in place of the play
            // control, mirroring the enabled branch.
            menuTop.findViewById(R.id.iv_viewer_playicon).
                    setVisibility(View.GONE);
            menuTop.findViewById(R.id.iv_viewer_playicon_tablet).
                    setVisibility(View.GONE);
            menuLeft.findViewById(R.id.iv_viewer_playicon).
                    setVisibility(View.GONE);

            if(landscape && !tablet) { // Landscape. Phone
                layout.findViewById(R.id.btn_next2).
                        setVisibility(View.VISIBLE);
                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.GONE);
                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.INVISIBLE);
            }
            if(!landscape && !tablet) { // Portrait. Phone
                menuBottom.findViewById(R.id.iv_viewer_play).
                        setVisibility(View.GONE);
                menuBottom.findViewById(R.id.iv_viewer_next).
                        setVisibility(View.VISIBLE);

                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.INVISIBLE);
            }

            if(tablet) { // Tablet
                layout.findViewById(R.id.btn_next_tablet).
                        setVisibility(View.VISIBLE);
                layout.findViewById(R.id.btn_play2_tablet).
                        setVisibility(View.INVISIBLE);

                layout.findViewById(R.id.btn_next2).
                        setVisibility(View.INVISIBLE);
                layout.findViewById(R.id.btn_play2).
                        setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Picks the pause icon while playing and the play icon otherwise. The tablet button uses its
     * own drawable pair, and the two phone controls share one.
     */
    public void setPlaybackState(boolean isPlaying) {
        int res = isPlaying ? R.drawable.ic_pausebutton : R.drawable.ic_playbackbutton;
        int resTablet = isPlaying ? R.drawable.ic_pausebutton_tablet : R.drawable.ic_playbackbutton_tablet;
        ((ImageButton) layout.findViewById(R.id.btn_play2)).setImageResource(res);
        ((ImageView) layout.findViewById(R.id.btn_play2_tablet)).setImageResource(resTablet);
        ((ImageButton) menuBottom.findViewById(R.id.iv_viewer_play)).setImageResource(res);
    }

    /**
     * The listener goes on the menu containers themselves, so it receives taps that land on a
     * menu's own area rather than on one of its child controls.
     */
    public void setUnusedClick(View.OnClickListener listener) {
        menuTop.setOnClickListener(listener);
        menuBottom.setOnClickListener(listener);
        menuLeft.setOnClickListener(listener);
    }

    /**
     * Unlike performSoundClick() and performNextClick(), this clicks the floating phone play
     * button at once and without a delay.
     */
    public void performPlaybackClick() {
        layout.findViewById(R.id.btn_play2).performClick();
    }
}
