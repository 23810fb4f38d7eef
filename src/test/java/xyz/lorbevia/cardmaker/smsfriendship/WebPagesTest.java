/*
 * Checks that each way into WebViewActivity passes the right type extra. It also checks that the
 * screen shows the matching HTML string resource, first partly and then completely after looper
 * time passes. The type indexes PAGES: 0 is the site, 1 the legal page and 2 the licence. Two
 * further tests click the site page's profile links and the home arrow.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.lorbevia.cardmaker.smsfriendship.activity.AboutActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.WebViewActivity;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;

/** Job 2: the privacy link, About's page buttons and the page screen they open. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final int[] PAGES = {R.string.page_site, R.string.page_legal, R.string.page_licence};

    @Test
    public void privacyLinkOfTheFirstRunFormShowsTheLegalPage() {
        Host.registerServices();
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ScreensTest.viewWithText(list, R.string.button_read_privacy).performClick();
        // The privacy link must ask for type 1, the legal page.
        assertShowsPage(1, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aboutButtonsShowWebsiteLegalsAndLicence() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] buttons = {R.id.buttonWebsite, R.id.buttonLegals, R.id.buttonLicence};
        // The buttons are listed in type order, so button i must open page type i.
        for (int type = 0; type < 3; type++) {
            about.findViewById(buttons[type]).performClick();
            assertShowsPage(type, shadowOf(about).getNextStartedActivity());
        }
    }

    @Test
    public void sitePageLinksOpenTheFacebookAndTwitterProfiles() {
        WebViewActivity web = showPage(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 0));
        TextView view = web.findViewById(R.id.webText);
        Spanned text = (Spanned) view.getText();
        // The site page text carries one clickable span per profile, and their count must match
        // the map.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Map<String, String> profiles = Map.of("Facebook", PrefsHelper.facebookUrl, "Twitter", PrefsHelper.twitterUrl);
        assertEquals(profiles.size(), links.length);
        for (ClickableSpan link : links) {
            // The span's visible text is the key that selects the expected profile URL.
            String label = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(view);
            Intent opened = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(label, profiles.get(label), opened.getDataString());
        }
    }

    @Test
    public void homeArrowClosesThePage() {
        WebViewActivity web = showPage(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", 2));
        // clickMenuItem returns true once the home item is handled, and handling it finishes the
        // screen.
        assertTrue(shadowOf(web).clickMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    /** Starts the page screen as asked, checks it animates the page of that type in, to the end. */
    private static void assertShowsPage(int type, Intent started) {
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getIntExtra("type", -1));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        TextView view = web.findViewById(R.id.webText);
        // The expected text is the resource rendered as HTML and flattened to plain text, the form
        // the view shows.
        String page = Html.fromHtml(web.getString(PAGES[type]), Html.FROM_HTML_MODE_LEGACY).toString();
        // Right after setup only part of the page is visible.
        assertTrue(view.getText().length() < page.length());
        // A minute of looper time lets the gradual display run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(page, view.getText().toString());
    }

    private static WebViewActivity showPage(Intent intent) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        return web;
    }
}
