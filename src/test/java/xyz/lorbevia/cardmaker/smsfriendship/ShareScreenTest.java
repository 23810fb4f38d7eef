/*
 * Tests ShareActivity, which the field initializer builds afresh for each test because JUnit
 * creates a new instance per test method. Tapping star n fills stars 1 to n and opens the opinion
 * dialog fragment under the tag opinion, which rate looks up after draining the main looper. The
 * dialog's button mails a typed opinion, refuses an empty one, or opens the store page at five
 * stars. The share buttons are found by label and checked through the intents they start, both
 * with and without a mail app registered.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xyz.lorbevia.cardmaker.smsfriendship.activity.ShareActivity;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

/** Job 8: rating stars, the opinion dialog and the share buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    /**
     * STARS and TITLES run in parallel: index n - 1 holds star n and the dialog title for a rating
     * of n.
     */
    private static final int[] STARS = {R.id.rateStar1, R.id.rateStar2, R.id.rateStar3, R.id.rateStar4, R.id.rateStar5};
    private static final int[] TITLES = {R.string.give_opinion_rate1, R.string.give_opinion_rate2,
            R.string.give_opinion_rate3, R.string.give_opinion_rate4, R.string.give_opinion_rate5};

    private final ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

    @Test
    public void starNFillsNStarsEmptiesTheRestAndOpensTheOpinionDialogForN() {
        // Counting down from 5 to 1 makes each pass check that stars filled by the previous,
        // higher rating are emptied again.
        for (int n = 5; n >= 1; n--) {
            DialogFragment dialog = rate(n);
            for (int i = 0; i < STARS.length; i++) {
                ImageView star = share.findViewById(STARS[i]);
                // Stars 1 to n get the filled icon and the rest get the empty one: at n = 3, stars
                // 1 to 3 are filled and 4 to 5 are empty.
                int icon = i < n ? R.drawable.icon_star1_black : R.drawable.icon_star2_black;
                assertEquals("star " + (i + 1) + " after " + n, icon, shadowOf(star.getDrawable()).getCreatedFromResId());
            }
            View form = dialog.getView();
            assertEquals(share.getString(TITLES[n - 1]), ((TextView) form.findViewById(R.id.opinionTitle)).getText().toString());
            // The text field shows for ratings below five and hides at five, where the button
            // opens the store instead.
            assertEquals(n < 5 ? View.VISIBLE : View.GONE, form.findViewById(R.id.opinionEdit).getVisibility());
            // Dismissing and then idling removes the fragment, so the next rate call finds the new
            // dialog under the same tag.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lowRatingMailsTheOpinionWithTheDeviceFooter() {
        DialogFragment dialog = rate(3);
        ((EditText) dialog.getView().findViewById(R.id.opinionEdit)).setText("More occasions please");
        dialog.getView().findViewById(R.id.opinionButton).performClick();
        ScreensTest.assertMail(shadowOf(share).getNextStartedActivity(), "message/rfc822",
                "feedback@samplecards.example", "OPINION: SAMPLE-CARDS",
                "More occasions please" + ShareUtils.buildDeviceInfo(share));
        // Idling lets the dismissal finish, after which no fragment is left under the tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(share.getSupportFragmentManager().findFragmentByTag("opinion"));
    }

    @Test
    public void emptyOpinionOnlyToasts() {
        DialogFragment dialog = rate(1);
        dialog.getView().findViewById(R.id.opinionButton).performClick();
        assertEquals(share.getString(R.string.message_mandatory), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // An empty opinion keeps the dialog open so the user can still type.
        assertNotNull(share.getSupportFragmentManager().findFragmentByTag("opinion"));
    }

    @Test
    public void fiveStarsOpenThisAppsStorePage() {
        rate(5).getView().findViewById(R.id.opinionButton).performClick();
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + share.getPackageName(), store.getDataString());
    }

    @Test
    public void shareButtonsFireTheirIntents() {
        ScreensTest.viewWithText(share, R.string.button_share_facebook).performClick();
        Intent fb = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        // Only the prefix is checked; the full data string serves as the failure message.
        assertTrue(fb.getDataString(), fb.getDataString().startsWith("https://www.facebook.com/sharer/"));

        ScreensTest.viewWithText(share, R.string.button_share_twitter).performClick();
        // This button opens a store page, identified by package id.
        assertEquals("market://details?id=com.twitter.android", shadowOf(share).getNextStartedActivity().getDataString());

        String subject = share.getString(R.string.app_name);
        // Mail and SMS share one subject, the app name, and one body, message_share1 formatted
        // with an empty argument.
        String body = String.format(share.getString(R.string.message_share1), "");
        ScreensTest.viewWithText(share, R.string.button_share_mail).performClick();
        // Both go through the chooser with an empty recipient and differ only in MIME type.
        ScreensTest.assertMail(shadowOf(share).getNextStartedActivity(), "message/rfc822", "", subject, body);
        ScreensTest.viewWithText(share, R.string.button_share_sms).performClick();
        ScreensTest.assertMail(shadowOf(share).getNextStartedActivity(), "text/plain", "", subject, body);
    }

    @Test
    public void withGmailInstalledMailGoesStraightToItWhileSmsKeepsTheChooser() throws Exception {
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // The filter accepts both the mail type and the plain-text type, so SMS keeping the
        // chooser comes from the share code's own choice, not from resolution failing.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("message/rfc822");
        send.addDataType("text/plain");
        // Registering the component and its filter with the shadow package manager lets intent
        // resolution find it.
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(gmail, send);

        ScreensTest.viewWithText(share, R.string.button_share_mail).performClick();
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // With that component present, the mail intent is aimed straight at it instead of being
        // wrapped in a chooser.
        assertEquals(gmail, mail.getComponent());
        ScreensTest.viewWithText(share, R.string.button_share_sms).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
    }

    private DialogFragment rate(int stars) {
        share.findViewById(STARS[stars - 1]).performClick();
        // The star click shows the dialog through posted work, so the looper is drained before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("opinion");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }
}
