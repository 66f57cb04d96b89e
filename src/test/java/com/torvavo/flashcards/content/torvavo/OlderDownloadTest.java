/*
 * Checks that starting TorvavoService fetches a learn-list set into the store that
 * CardSetManagerNoZip reads. The test adds set 1001 on the server, takes the user's
 * TorvavoCardSetManager and starts the service with start id 1. It polls until the manager knows
 * the set and CardSetManagerNoZip reports it downloaded. Then it reads the cards back and checks
 * that an alarm aimed at ScheduledDownload was set for the next run.
 */
package com.torvavo.flashcards.content.torvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.torvavo.intent.ScheduledDownload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The older version's service and download thread fill CardSetManagerNoZip's store. */
public class OlderDownloadTest extends OlderLayerTest {

    @Test
    public void serviceDownloadsLearnListSet() {
        Context context = RuntimeEnvironment.getApplication();
        TorvavoApi api = logIn("olddownloader");
        AppHost.background(() -> new FavoritesCommand(api, 1001, true).execute());

        // The user's manager exists before the service starts, as the older screens make it: the
        // service's thread and this one asking for it at once could each make one.
        TorvavoCardSetManager manager = TorvavoAppData.getInstance().getUserSetManager();
        ServiceController<TorvavoService> service = Robolectric.buildService(TorvavoService.class).create().startCommand(0, 1);
        try {
            // Polls for up to 60 seconds. The finally block destroys the service even when the
            // wait times out, so it does not outlive the test.
            waitFor(() -> manager.get(1001) != null && new CardSetManagerNoZip(context, manager.get(1001)).checkDownloaded(), 60000);
        } finally {
            service.destroy();
        }

        CardSetDefinition def = manager.get(1001);
        CardSet set = new CardSetManagerNoZip(context, def).getCardSet();
        assertEquals("Fruits", set.getTitle());
        assertEquals(2, set.getCardsCount());
        // The index passed to getText picks which of a card's texts is read.
        assertEquals("apple", set.get(0).getText(0));
        assertEquals("pera", set.get(1).getText(1));
        assertTrue(CardSetManagerNoZip.isSetDownloaded(context, manager.getUser(), def));

        // The stopped thread schedules the next run with an alarm that ScheduledDownload receives.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null, 20000);
        // The alarm's PendingIntent is unwrapped to its saved Intent, and the package manager's
        // first matching receiver for it must be ScheduledDownload.
        Intent next = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ScheduledDownload.class.getName(),
                context.getPackageManager().queryBroadcastReceivers(next, 0).get(0).activityInfo.name);
    }
}
