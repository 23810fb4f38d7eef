/*
 * Checks three screens through their views and the intents they start. SettingActivity saves its
 * three settings and restarts ListActivity in the chosen language. AboutActivity has a contact
 * form and a message form. OthersActivity lists related apps. The static helpers viewWithText and
 * assertMail are shared with the other screen tests: one finds a view by its exact label, the
 * other checks the mail chooser that a send button starts.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xyz.lorbevia.cardmaker.smsfriendship.activity.AboutActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.OthersActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.SettingActivity;
import xyz.lorbevia.cardmaker.smsfriendship.messages.PortugueseCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

/** Jobs 7 (Settings), 9 (About) and 11 (other apps). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // Portuguese: the German and English catalogs list the same occasion texts, so they could not
    // tell one catalog from the other.
    @Test
    public void settingsSaveFlagNameAndLanguageThenRestartOnThatLanguagesOccasions() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click turns the notification box off: the saved flag reads false even though
        // getBoolean is given true as the default.
        settings.findViewById(R.id.cbNotification).performClick();
        ((EditText) settings.findViewById(R.id.etName)).setText("Anna");
        ((Spinner) settings.findViewById(R.id.langSpinner)).setSelection(4);
        viewWithText(settings, R.string.button_save).performClick();

        SharedPreferences prefs = PrefsHelper.getPrefs(app);
        assertFalse(prefs.getBoolean("NOTIF_ENABLED", true));
        assertEquals("Anna", prefs.getString("USER_NAME", null));
        assertEquals("pt", prefs.getString("PREF_LANG", null));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), restart.getComponent().getClassName());
        // assertEquals rather than a bit test, so the restart carries exactly these two flags and
        // no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // Called before ListActivity is built, as the other tests here that build it also do.
        Host.registerServices();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, restart).setup().get();
        // mainButton1 fills the list with the occasions of the saved language.
        list.findViewById(R.id.mainButton1).performClick();
        ListView rows = list.findViewById(R.id.listView1);
        List<String> shown = new ArrayList<>();
        // Counting starts after the header rows, so only occasion rows are read. Each row is
        // inflated fresh because convertView is null.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            shown.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        List<String> occasions = new ArrayList<>();
        for (CardMessage occasion : PortugueseCatalog.getOccasions()) {
            occasions.add(occasion.getText());
        }
        // The same texts in the same order as the Portuguese catalog, which shows the restart used
        // pt.
        assertEquals(occasions, shown);

        // A fresh settings screen must read the saved values back into its views.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) reopened.findViewById(R.id.cbNotification)).isChecked());
        assertEquals("Anna", ((EditText) reopened.findViewById(R.id.etName)).getText().toString());
        assertEquals(4, ((Spinner) reopened.findViewById(R.id.langSpinner)).getSelectedItemPosition());
    }

    @Test
    public void aboutFromTheDrawerIsTheContactForm() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        EditText text = about.findViewById(R.id.editTextContent);
        assertEquals(about.getString(R.string.hint_contact), text.getHint().toString());
        // With no type extra, the form shows all three page buttons.
        for (int id : new int[] {R.id.buttonWebsite, R.id.buttonLegals, R.id.buttonLicence}) {
            assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());
        }
        text.setText("Hello");
        viewWithText(about, R.string.button_send).performClick();
        // The body is the typed text followed by the device footer from
        // ShareUtils.buildDeviceInfo.
        assertMail(shadowOf(about).getNextStartedActivity(), "message/rfc822", "contact@mail.example",
                "CONTACT:SMSFriendship", "Hello" + ShareUtils.buildDeviceInfo(about));
    }

    @Test
    public void aboutFromTheListsLastRowIsTheMessageForm() {
        // Type 1 switches to the message form: a different hint, hidden page buttons and a
        // different subject prefix.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class).putExtra("type", 1)).setup().get();
        EditText text = about.findViewById(R.id.editTextContent);
        assertEquals(about.getString(R.string.message_share_hint), text.getHint().toString());
        for (int id : new int[] {R.id.buttonWebsite, R.id.buttonLegals, R.id.buttonLicence}) {
            assertEquals(View.GONE, about.findViewById(id).getVisibility());
        }
        text.setText("A message for weddings");
        viewWithText(about, R.string.button_send).performClick();
        assertMail(shadowOf(about).getNextStartedActivity(), "message/rfc822", "contact@mail.example",
                "MESSAGE:SMSFriendship", "A message for weddings" + ShareUtils.buildDeviceInfo(about));
    }

    @Test
    public void aboutWithAnEmptyTextOnlyToasts() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        viewWithText(about, R.string.button_send).performClick();
        assertEquals(about.getString(R.string.message_mandatory), ShadowToast.getTextOfLatestToast());
        // With nothing typed, the button only shows the mandatory-field toast, and null confirms
        // that no activity was started.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void othersListsThePublishersAppsAndATapOpensOne() {
        OthersActivity others = Robolectric.buildActivity(OthersActivity.class).setup().get();
        // The list is filled by posted work, so the main looper is drained before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = others.findViewById(R.id.othersList);
        ListAdapter apps = list.getAdapter();
        String[] shown = new String[apps.getCount()];
        for (int i = 0; i < shown.length; i++) {
            // Each row's view is itself a TextView holding a package name.
            shown[i] = ((TextView) apps.getView(i, null, list)).getText().toString();
        }
        String p = "xyz.lorbevia.cardmaker.";
        assertArrayEquals(new String[] {p + "smsgreeting", p + "smsfriendship", p + "smslove",
                p + "smsseduction", p + "smsjoke", p + "smssadness", p + "smsmotivation"}, shown);

        // Row 0 names a package not present here, so the tap opens its store page.
        list.performItemClick(list.getChildAt(0), 0, apps.getItemId(0));
        Intent store = shadowOf(others).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + p + "smsgreeting", store.getDataString());

        // Row 1 is this app's own package, which is present, so the tap launches it, landing on
        // ListActivity in a new task.
        list.performItemClick(list.getChildAt(1), 1, apps.getItemId(1));
        Intent launch = shadowOf(others).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The one shown view whose text is exactly the given string. */
    static View viewWithText(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
        // removeIf then keeps only TextViews whose text equals it exactly, so "Save" matches a
        // Save button but not one labelled "Save all".
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText()));
        // Exactly one view must match; the label itself serves as the failure message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** Checks a ShareUtils.sendEmail chooser (no Gmail is installed here) and its mail. */
    static void assertMail(Intent started, String type, String to, String subject, String text) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps the actual mail, an ACTION_SEND intent read back from EXTRA_INTENT.
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(type, mail.getType());
        // EXTRA_EMAIL must be an array holding the one recipient.
        assertArrayEquals(new String[] {to}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
