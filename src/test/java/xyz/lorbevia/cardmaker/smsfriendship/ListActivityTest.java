/*
 * Drives ListActivity end to end in Robolectric: the privacy form on screen1, the menu on screen0,
 * the list of occasions and their messages, the drawer, back navigation and interstitial pacing.
 * setUp clears both ad timestamps in the CardSettings singleton and forces English, so each test
 * starts from the same state. start registers the bound service before building the activity, and
 * the static helpers find the list, unwrap its adapter and click rows past its header. Screens
 * that a click opens are checked through the intent the shadow records, and RandomActivity is then
 * built from that intent to read what it shows.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.activity.AboutActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.OthersActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.RandomActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.SettingActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ShareActivity;
import xyz.lorbevia.cardmaker.smsfriendship.adapter.RoundCornerAdapter;
import xyz.lorbevia.cardmaker.smsfriendship.adapter.SmsItemAdapter;
import xyz.lorbevia.cardmaker.smsfriendship.messages.EnglishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.GermanCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.util.CardSettings;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // CardSettings is a singleton, so without this an ad time recorded by one test would
        // change the interstitial behaviour in the next.
        CardSettings.getInstance().setFirstAdTime(null);
        CardSettings.getInstance().setSecondAdTime(null);
        PrefsHelper.putString(app, "PREF_LANG", "en");
    }

    static ListActivity start() {
        // Must come before the build, because the activity binds KillNotificationsService during
        // setup.
        Host.registerServices();
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Runs work that setup posted to the main looper, so the screen is settled before the test
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListActivity startAccepted() {
        // A stored acceptance makes the activity open on the menu instead of the form.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "PP_ACCEPTED", true);
        return start();
    }

    static ListView list(ListActivity activity) {
        return (ListView) activity.findViewById(R.id.listView1);
    }

    static ListAdapter shownAdapter(ListActivity activity) {
        // The list has a header, so its adapter is a HeaderViewListAdapter and the row adapter
        // sits inside it.
        return ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    /** A click on a row of the main list, past its header. */
    static void clickMainRow(ListActivity activity, int row) {
        // The header takes position 0, so row 2 of the data is clicked at position 3.
        list(activity).performItemClick(null, row + 1, row + 1);
    }

    static View visibleScreen(ListActivity activity) {
        return activity.findViewById(R.id.screen0).getVisibility() == View.VISIBLE
                ? activity.findViewById(R.id.screen0) : activity.findViewById(R.id.screen1);
    }

    @Test
    public void acceptingTheFormShowsTheMenuAndTheNextLaunchStartsThere() {
        ListActivity activity = start();
        ((EditText) activity.findViewById(R.id.etName)).setText("Ann");
        ((CheckBox) activity.findViewById(R.id.cBPrivacy)).setChecked(true);
        ScreensTest.viewWithText(activity, R.string.button_accept).performClick();

        assertEquals(R.id.screen0, visibleScreen(activity).getId());
        assertEquals(View.GONE, activity.findViewById(R.id.screen1).getVisibility());
        // A fresh start reads the stored acceptance and opens directly on the menu.
        assertEquals(R.id.screen0, visibleScreen(start()).getId());
    }

    @Test
    public void theFormRefusesAnEmptyNameOrAnUntickedBox() {
        ListActivity activity = start();
        View accept = ScreensTest.viewWithText(activity, R.string.button_accept);
        ((CheckBox) activity.findViewById(R.id.cBPrivacy)).setChecked(true);
        // A ticked box with an empty name is refused with the checkbox_privacy2 toast.
        accept.performClick();
        assertEquals(app.getString(R.string.checkbox_privacy2), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        ((CheckBox) activity.findViewById(R.id.cBPrivacy)).setChecked(false);
        ((EditText) activity.findViewById(R.id.etName)).setText("Ann");
        // A name with an unticked box gets the same toast, stays on the form and stores no
        // acceptance.
        accept.performClick();
        assertEquals(app.getString(R.string.checkbox_privacy2), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.screen1, visibleScreen(activity).getId());
        assertFalse(PrefsHelper.getBoolean(app, "PP_ACCEPTED", false));
    }

    @Test
    public void messagesListOccasionsThenTheirMessagesThenOpenOne() {
        ListActivity activity = startAccepted();
        activity.findViewById(R.id.mainButton1).performClick();
        assertEquals(View.VISIBLE, list(activity).getVisibility());
        ListAdapter occasions = shownAdapter(activity);
        ArrayList<CardMessage> catalog = EnglishCatalog.getOccasions();
        assertEquals(catalog.size(), occasions.getCount());
        int black = 0xFF000000;
        int white = 0xFFFFFFFF;
        int primary = app.getResources().getColor(R.color.colorPrimary);
        // The first row is black, the third from last uses the primary colour, and the last two
        // rows are white; rows picks exactly these four positions.
        int[] expected = {black, primary, white, white};
        int[] rows = {0, catalog.size() - 3, catalog.size() - 2, catalog.size() - 1};
        for (int i = 0; i < rows.length; i++) {
            TextView title = (TextView) occasions.getView(rows[i], null, list(activity)).findViewById(R.id.title);
            assertEquals(catalog.get(rows[i]).getText(), title.getText().toString());
            assertEquals(expected[i], title.getCurrentTextColor());
        }

        // A normal occasion row swaps in an SmsItemAdapter holding that occasion's messages from
        // the catalog.
        clickMainRow(activity, 2);
        ListAdapter messages = shownAdapter(activity);
        assertTrue(messages instanceof SmsItemAdapter);
        ArrayList<CardMessage> expectedMessages = EnglishCatalog.getMessages(2);
        assertEquals(expectedMessages.size(), messages.getCount());
        messages.getView(1, null, list(activity)).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RandomActivity.class.getName(), opened.getComponent().getClassName());
        RandomActivity random = Robolectric.buildActivity(RandomActivity.class, opened).setup().get();
        RandomActivityTest.finishTyping();
        assertEquals(catalog.get(2).getText(), RandomActivityTest.text(random, R.id.titleText));
        assertEquals(expectedMessages.get(1).getText(), RandomActivityTest.text(random, R.id.motivateText));
        // The second message (index 1) shows as position 2 of the list size, so the position text
        // is one-based.
        assertEquals(app.getString(R.string.message_message) + ": 2/" + expectedMessages.size(),
                RandomActivityTest.text(random, R.id.positionText));
    }

    @Test
    public void theLastRowsOpenShareAndTheMessageForm() {
        ListActivity activity = startAccepted();
        activity.findViewById(R.id.mainButton1).performClick();
        int size = EnglishCatalog.getOccasions().size();
        clickMainRow(activity, size - 2);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickMainRow(activity, size - 1);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The last row opens AboutActivity with type 1, and the one before it opens ShareActivity.
        assertEquals(1, about.getIntExtra("type", 0));
    }

    @Test
    public void aFavouriteStarredInGermanIsListedAndOpensUnderTheFavouritesTitle() {
        // In German the favourites are stored under FAVORITE_MESSAGE_DE, which is the key checked
        // later.
        PrefsHelper.putString(app, "PREF_LANG", "de");
        // Subject 0 and sms 0 open the first German message, and the star click turns it into a
        // favourite, shown by the button_round_star1 background.
        Intent first = new Intent(app, RandomActivity.class).putExtra("subject", 0).putExtra("sms", 0);
        RandomActivity random = Robolectric.buildActivity(RandomActivity.class, first).setup().get();
        RandomActivityTest.finishTyping();
        String message = GermanCatalog.getMessages(0).get(0).getText();
        random.findViewById(R.id.buttonStar).performClick();
        assertEquals(R.drawable.button_round_star1,
                shadowOf(random.findViewById(R.id.buttonStar).getBackground()).getCreatedFromResId());

        ListActivity activity = startAccepted();
        activity.findViewById(R.id.mainButton1).performClick();
        ArrayList<CardMessage> occasions = GermanCatalog.getOccasions();
        // The third-from-last row is the favourites list, which now holds just the starred
        // message.
        clickMainRow(activity, occasions.size() - 3);
        ListAdapter favourites = shownAdapter(activity);
        assertEquals(1, favourites.getCount());
        favourites.getView(0, null, list(activity)).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        RandomActivity shown = Robolectric.buildActivity(RandomActivity.class, opened).setup().get();
        RandomActivityTest.finishTyping();
        assertEquals(occasions.get(occasions.size() - 3).getText(), RandomActivityTest.text(shown, R.id.titleText));
        assertEquals(message, RandomActivityTest.text(shown, R.id.motivateText));

        shown.findViewById(R.id.buttonStar).performClick();
        // Starring the shown favourite again removes it, leaving an empty stored array.
        assertEquals("[]", PrefsHelper.getJsonArray(app, "FAVORITE_MESSAGE_DE").toString());

        // The row still listed opens the favourites with none left: an empty message, and the
        // arrows stay put.
        favourites.getView(0, null, list(activity)).performClick();
        RandomActivity empty = Robolectric.buildActivity(RandomActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        empty.findViewById(R.id.buttonNext).performClick();
        empty.findViewById(R.id.buttonPrevious).performClick();
        RandomActivityTest.finishTyping();
        assertEquals("", RandomActivityTest.text(empty, R.id.motivateText));
    }

    @Test
    public void theDrawerOpensSettingsShareAndAbout() {
        ListActivity activity = startAccepted();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_setting, R.id.nav_share, R.id.nav_about};
        Class<?>[] screens = {SettingActivity.class, ShareActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu handler is called directly with each drawer item instead of tapping the
            // drawer.
            activity.onNavigationItemSelected(navigation.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backStepsFromDrawerToListToMenuThenAsksBeforeQuitting() {
        ListActivity activity = startAccepted();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 1 is posted at start; it is gone again after the exit dialog is confirmed.
        assertNotNull(shadowOf(notifications).getNotification(1));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, but back closes it with one, hence the frame loop
        // below.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 20; frame++) {
            // Frames that no screen draws here: the drawer slides shut on computeScroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.mainButton1).performClick();
        clickMainRow(activity, 0);
        activity.onBackPressed();
        // Back from a message list returns to the occasions adapter and tries an interstitial,
        // which records the first ad time.
        assertTrue(shownAdapter(activity) instanceof RoundCornerAdapter);
        assertNotNull("an interstitial was tried", CardSettings.getInstance().getFirstAdTime());

        activity.onBackPressed();
        // A second back hides the list and shows the menu again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen0).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());

        activity.onBackPressed();
        // A third back asks before quitting; the positive button finishes the activity.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void aSecondInterstitialWithin45SecondsOpensTheOtherAppsOnceAMinute() {
        ListActivity activity = startAccepted();
        // Without premium the banner is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        activity.findViewById(R.id.mainButton1).performClick();
        clickMainRow(activity, 0);
        // The first back from a message list shows the interstitial and starts no activity.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull("the interstitial was shown", CardSettings.getInstance().getFirstAdTime());

        clickMainRow(activity, 0);
        // A second one soon after the first opens OthersActivity with type 1 instead.
        activity.onBackPressed();
        Intent others = shadowOf(activity).getNextStartedActivity();
        assertEquals(OthersActivity.class.getName(), others.getComponent().getClassName());
        assertEquals(1, others.getIntExtra("type", 0));

        clickMainRow(activity, 0);
        // A third try in the same minute starts nothing.
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void premiumHidesTheBannerAndTriesNoInterstitial() {
        // PREF_PREMIUM set to 1 hides the banner, and back from a message list records no ad time
        // and starts no activity.
        PrefsHelper.putInt(app, "PREF_PREMIUM", 1);
        ListActivity activity = startAccepted();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        activity.findViewById(R.id.mainButton1).performClick();
        clickMainRow(activity, 0);
        activity.onBackPressed();
        activity.onBackPressed();
        assertNull(CardSettings.getInstance().getFirstAdTime());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
