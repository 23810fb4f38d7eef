/*
 * Drives RandomActivity with the language set to Spanish, so every expected text can be read from
 * SpanishCatalog. Screens are opened either from ListActivity's menu button or directly with
 * subject (occasion index) and sms (message index) extras. After each change, finishTyping runs
 * the screen's delayed posts so the message field holds the full text. The tests cover the random
 * draw, wrap-around and fling navigation, the favorites star, and the copy, edit, share, card and
 * rate buttons.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import team.uptech.motionviews.ui.MainActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.RandomActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ShareActivity;
import xyz.lorbevia.cardmaker.smsfriendship.messages.SpanishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.util.CardSettings;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RandomActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // CardSettings.getInstance() returns one shared object, so both ad times are set to null
        // before each test.
        CardSettings.getInstance().setFirstAdTime(null);
        CardSettings.getInstance().setSecondAdTime(null);
        // Spanish matches the SpanishCatalog lookups below, and Ann is the name the card intent
        // must carry.
        PrefsHelper.putString(app, "PREF_LANG", "es");
        PrefsHelper.putString(app, "USER_NAME", "Ann");
    }

    /** Lets the typewriter finish the shown message. */
    static void finishTyping() {
        // Advances the main looper's clock by 60 seconds and runs every delayed post due by then.
        // A message that takes longer than that to finish would fail the text checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * subject selects the occasion and sms the message within it. These are the same indices that
     * SpanishCatalog.getMessages and List.get take.
     */
    private RandomActivity open(int subject, int sms) {
        Intent intent = new Intent(app, RandomActivity.class).putExtra("subject", subject).putExtra("sms", sms);
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class, intent).setup().get();
        finishTyping();
        return activity;
    }

    private static List<String> texts(List<CardMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (CardMessage message : messages) {
            texts.add(message.getText());
        }
        return texts;
    }

    private void assertShowsAnOccasionUpTo14(RandomActivity activity) {
        // subList(0, 15) keeps indices 0 to 14. A sublist that starts at 0 keeps the catalog's
        // indices, so indexOf on the title gives the occasion index directly, or -1 if the title
        // is outside that range.
        List<String> occasions = texts(SpanishCatalog.getOccasions()).subList(0, 15);
        int subject = occasions.indexOf(text(activity, R.id.titleText));
        assertTrue(subject >= 0);
        // The message must belong to that particular occasion's list, not just to any occasion in
        // the catalog.
        assertTrue(texts(SpanishCatalog.getMessages(subject)).contains(text(activity, R.id.motivateText)));
    }

    @Test
    public void theRandomButtonOfTheMenuShowsARandomOccasionAndMessage() {
        ListActivity list = ListActivityTest.startAccepted();
        list.findViewById(R.id.mainButton2).performClick();
        // The menu button only starts an intent, so the test builds the screen from that same
        // intent to run it.
        Intent opened = shadowOf(list).getNextStartedActivity();
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class, opened).setup().get();
        finishTyping();
        assertShowsAnOccasionUpTo14(activity);

        // A second draw must also land within occasions 0 to 14.
        activity.findViewById(R.id.buttonRandom).performClick();
        finishTyping();
        assertShowsAnOccasionUpTo14(activity);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        RandomActivity activity = open(3, 0);
        List<CardMessage> messages = SpanishCatalog.getMessages(3);
        String label = app.getString(R.string.message_message) + ": ";

        // From the first message, Previous wraps to the last one. With 20 messages the position
        // reads the label followed by 20/20.
        activity.findViewById(R.id.buttonPrevious).performClick();
        finishTyping();
        assertEquals(label + messages.size() + "/" + messages.size(), text(activity, R.id.positionText));
        assertEquals(messages.get(messages.size() - 1).getText(), text(activity, R.id.motivateText));

        // Next from the last message wraps back to position 1.
        activity.findViewById(R.id.buttonNext).performClick();
        finishTyping();
        assertEquals(label + "1/" + messages.size(), text(activity, R.id.positionText));
        assertEquals(messages.get(0).getText(), text(activity, R.id.motivateText));
    }

    @Test
    public void aFlingOnTheMessageShowsTheNextOrThePreviousOne() {
        RandomActivity activity = open(3, 0);
        List<CardMessage> messages = SpanishCatalog.getMessages(3);
        View container = activity.findViewById(R.id.transitions_container);

        // A negative distance drags leftwards and shows message 1; the positive distance then
        // returns to message 0.
        fling(container, -300);
        finishTyping();
        assertEquals(messages.get(1).getText(), text(activity, R.id.motivateText));
        fling(container, 300);
        finishTyping();
        assertEquals(messages.get(0).getText(), text(activity, R.id.motivateText));
    }

    /** A quick horizontal drag, handed to what the screen listens with on the container. */
    private static void fling(View view, float distance) {
        // The listener the screen set on the container is called directly with a hand-made
        // gesture, not dispatched through the view hierarchy.
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long start = SystemClock.uptimeMillis();
        float x = 400;
        // Down at x 400, a move halfway at 20 ms, and up at 400 + distance at 40 ms, all at y 200.
        // For -300 the gesture ends at x 100, a speed of 7.5 px per ms.
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, x + distance / 2, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, x + distance, 200, 0));
    }

    @Test
    public void theStarKeepsTheWholeMessageWhileTypingAndAfterAnEdit() {
        // No finishTyping here, so the star is pressed while the message is still being typed.
        Intent intent = new Intent(app, RandomActivity.class).putExtra("subject", 1).putExtra("sms", 2);
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class, intent).setup().get();
        String message = SpanishCatalog.getMessages(1).get(2).getText();
        activity.findViewById(R.id.buttonStar).performClick();
        // The stored favorite is the whole catalog message, as a JSON array of one string, not the
        // part typed so far.
        assertEquals("[\"" + message + "\"]", PrefsHelper.getJsonArray(app, "FAVORITE_MESSAGE_ES").toString());

        finishTyping();
        activity.findViewById(R.id.buttonEdit).performClick();
        ((TextView) activity.findViewById(R.id.motivateText)).setText("Edited");
        activity.findViewById(R.id.buttonStar).performClick();
        // An empty array means the second click removed the stored message. Acting on the field's
        // text would have added "Edited" instead.
        assertEquals("[]", PrefsHelper.getJsonArray(app, "FAVORITE_MESSAGE_ES").toString());
    }

    @Test
    public void copyEditShareCardAndRate() {
        RandomActivity activity = open(1, 2);
        String message = SpanishCatalog.getMessages(1).get(2).getText();

        // Copy puts the shown message on the clipboard and confirms with a toast.
        activity.findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.message_copied), ShadowToast.getTextOfLatestToast());

        View edit = activity.findViewById(R.id.motivateText);
        // Edit toggles the message field: the first click enables it, the second disables it
        // again.
        activity.findViewById(R.id.buttonEdit).performClick();
        assertTrue(edit.isEnabled());
        activity.findViewById(R.id.buttonEdit).performClick();
        assertFalse(edit.isEnabled());

        activity.findViewById(R.id.buttonShare).performClick();
        // Share goes through a chooser whose wrapped send intent carries the message as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));

        // Card opens MainActivity with the title of occasion 1, the message and the saved user
        // name.
        activity.findViewById(R.id.buttonCard).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(SpanishCatalog.getOccasions().get(1).getText(), card.getStringExtra("subject"));
        assertEquals(message, card.getStringExtra("sms"));
        assertEquals("Ann", card.getStringExtra("name"));

        // Rate is found by its label and opens ShareActivity.
        ScreensTest.viewWithText(activity, R.string.button_rate).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
