/*
 * Shows one greeting message at a time and lets the user step through it, edit it, copy it, share
 * it, star it or turn it into a card. The message comes from a per-language catalog, picked at
 * random or from indexes passed in the launch intent. onCreate loads the favorites and the premium
 * flag, then sets up ads, then binds views, and only then picks a message, because refreshViews
 * writes into the bound views and reads the favorites list. pickRandom, generateNext and
 * generatePrevious all rewrite one shared selection: subjectList, messageList, both indexes and
 * messageBody. The Card, Next, Previous and Random buttons first try an interstitial: a loaded
 * Presage ad, else a loaded AdMob ad at most once per 45 s, else OthersActivity at most once per
 * 60 s while CardSettings is not enabled.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.transition.TransitionManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ogury.consent.manager.ConsentListener;
import com.ogury.consent.manager.ConsentManager;
import com.ogury.consent.manager.util.consent.ConsentException;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import java.util.ArrayList;

import team.uptech.motionviews.ui.MainActivity;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.listener.SwipeTouchListener;
import xyz.lorbevia.cardmaker.smsfriendship.messages.EnglishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.FrenchCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.GermanCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.PortugueseCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.SpanishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.util.CardSettings;
import xyz.lorbevia.cardmaker.smsfriendship.util.JsonListUtils;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;
import xyz.lorbevia.cardmaker.smsfriendship.view.Typewriter2;

public class RandomActivity extends AppCompatActivity
{

	private EditText messageEdit;
	/**
	 * Messages of the current subject; for the favorites subject it is built from the favorites
	 * strings instead of a catalog.
	 */
	private ArrayList<CardMessage> messageList;
	/**
	 * Occasions of the current language, reloaded on every pickRandom call.
	 */
	private ArrayList<CardMessage> subjectList;
	private TextView titleText;
	private TextView positionText;

	private Typeface typeface;

	/**
	 * Zero-based position in messageList, shown one-based in positionText.
	 */
	private Integer messageIndex;
	/**
	 * Position in subjectList; the value size - 3 selects the favorites subject.
	 */
	private Integer subjectIndex;
	private Button starButton;
	/**
	 * True while the message field is in edit mode; only clickEdit flips it.
	 */
	private boolean editing = false;
	/**
	 * Background the layout gave the message field, kept so clickEdit can put it back when editing
	 * starts.
	 */
	private Drawable originalBackground;
	private InputMethodManager inputMethod;

	private PresageInterstitial presageAd;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;

	/**
	 * premium and adsEnabled change only in checkPremium, from the stored PREF_PREMIUM value.
	 */
	private boolean premium = false;
	private boolean adsEnabled = true;
	private ViewGroup transitionsContainer;
	private ImageView backgroundImage;
	private ScrollView scrollView;
	/**
	 * Incremented by every pickRandom, generateNext and generatePrevious call.
	 */
	private int clickCount = 0;
	private String language;
	/**
	 * Favorite message texts of the current language, in the order they were starred; loaded in
	 * onCreate and written back by clickStar.
	 */
	private ArrayList<String> favorites;
	private String userName;
	private String subjectText;
	/**
	 * Text of the selected catalog message. It starts empty and keeps its old value when a picked
	 * subject has no messages, and edits made in the field never change it.
	 */
	private String messageBody = "";

	/**
	 * Slot numbers understood by canShowInterstitial; each slot has its own last-shown time in
	 * CardSettings.
	 */
	private static final int AD_SLOT_FIRST = 1;
	private static final int AD_SLOT_SECOND = 2;
	private static final int AD_SLOT_THIRD = 3;

	/**
	 * Minimum gaps in milliseconds: 45 s for slot 1 (AdMob interstitial), 60 s for slots 2 and 3.
	 */
	private static final long FIRST_AD_TIMING = 45000L;
	private static final long OTHER_AD_TIMING = 60000L;

	/**
	 * Milliseconds after Presage starts, or after a Presage ad closes, before adCooldownOver turns
	 * true.
	 */
	private final int adDelay = 5000;
	/**
	 * Gates the fallback from a missing Presage ad to showInterstitial; stays false until
	 * cooldownTask runs.
	 */
	private boolean adCooldownOver = false;
	private boolean presageEnabled = false;

	private Runnable cooldownTask;
	/**
	 * Created while the activity is being constructed on the main thread, so posted tasks run on
	 * the UI thread.
	 */
	private Handler handler = new Handler();

	public RandomActivity()
	{

		// Only sets the cooldown flag; startPresage and the Presage onAdClosed callback post it
		// adDelay ms ahead.
		cooldownTask = new Runnable()
		{
			public void run()
			{
				adCooldownOver = true;
			}
		};
	}

	/**
	 * Renders the current selection: title, typed-out message, position counter and star state.
	 * The layout's motivateText view must be a Typewriter2, or the casts below throw
	 * ClassCastException.
	 */
	private void refreshViews(boolean random)
	{
		titleText.setText(subjectText);
		setTitle(subjectText);
		((Typewriter2) messageEdit).setText("");
		((Typewriter2) messageEdit).type(messageBody);

		// Example: messageIndex 2 in a list of 10 shows the localized message label followed by ":
		// 3/10".
		positionText.setText(getResources().getString(R.string.message_message) + ": " + (messageIndex + 1) + "/" + messageList.size());

		// Returns to the top so a new message is not shown at the scroll offset left by the
		// previous one.
		scrollContent(0);

		// Animates the star background change below, along with other layout changes inside the
		// container.
		TransitionManager.beginDelayedTransition(this.transitionsContainer);
		// Star 1 marks a favorite and star 2 a non-favorite, the same pair clickStar sets. The
		// check uses messageBody, not the possibly edited field text.
		if (JsonListUtils.containsString(favorites, this.messageBody))
			starButton.setBackgroundResource(R.drawable.button_round_star1);
		else
			starButton.setBackgroundResource(R.drawable.button_round_star2);
	}

	/**
	 * dir 0 scrolls to the top, 1 to the bottom, and any other value does nothing. Posting queues
	 * the scroll behind work already waiting on the UI thread instead of running it at once.
	 */
	private void scrollContent(int dir)
	{
		scrollView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (dir == 0)
				{
					scrollView.fullScroll(View.FOCUS_UP);
				}

				if (dir == 1)
				{
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			}
		});
	}

	/**
	 * True when the slot was never recorded or its last time is older than the slot's gap; unknown
	 * slots give false. Example: slot 1 recorded at 100000 and now 130000 gives 30000, not over
	 * 45000, so false; at 146000 it is true.
	 */
	private boolean canShowInterstitial(int adSlotNum)
	{

		if (adSlotNum == AD_SLOT_FIRST)
			return CardSettings.getInstance().getFirstAdTime() == null || (CardSettings.getInstance().getFirstAdTime() != null && (System.currentTimeMillis() - CardSettings.getInstance().getFirstAdTime()) > FIRST_AD_TIMING);
		else if (adSlotNum == AD_SLOT_SECOND)
			return CardSettings.getInstance().getSecondAdTime() == null || (CardSettings.getInstance().getSecondAdTime() != null && (System.currentTimeMillis() - CardSettings.getInstance().getSecondAdTime()) > OTHER_AD_TIMING);
		else if (adSlotNum == AD_SLOT_THIRD)
			return CardSettings.getInstance().getThirdAdTime() == null || (CardSettings.getInstance().getThirdAdTime() != null && (System.currentTimeMillis() - CardSettings.getInstance().getThirdAdTime()) > OTHER_AD_TIMING);


		return false;
	}

	private void checkPremium()
	{
		// Only a stored 1 turns premium on; the default 0 leaves ads enabled.
		if (PrefsHelper.getInt(RandomActivity.this, "PREF_PREMIUM", 0) == 1)
		{
			adsEnabled = false;
			premium = true;
		}
	}

	/**
	 * Any extras bundle switches to a fixed selection. Bundle.getInt gives 0 for a missing key, so
	 * an intent with other extras opens subject 0, message 0. Both indexes must be valid for the
	 * lists pickRandom builds, or get throws IndexOutOfBoundsException.
	 */
	private void readExtras()
	{
		boolean random = true;
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			subjectIndex = extras.getInt("subject");
			messageIndex = extras.getInt("sms");
			random = false;
		}

		pickRandom(null, random);
	}

	/**
	 * Favorites are stored per language under ListActivity's keys: fr, en, es, de and pt have their
	 * own, and any other language shares the EN key. clickStar must use the same mapping.
	 */
	private void loadFavorites()
	{
		// Also sets language, which pickRandom later reads again on its own.
		language = ShareUtils.getPrefLanguage(this);
		favorites = JsonListUtils
				.toStringList(PrefsHelper.getJsonArray(RandomActivity.this,
						language.equals("fr") ? "FAVORITE_MESSAGE_FR" : language.equals("es") ? "FAVORITE_MESSAGE_ES" : language.equals("de") ? "FAVORITE_MESSAGE_DE" : language.equals("pt") ? "FAVORITE_MESSAGE_PT" : "FAVORITE_MESSAGE_EN"));
	}

	/**
	 * Needs typeface loaded first. The message field starts transparent but enabled. Swipes on the
	 * container step through messages like the Previous and Next buttons, but without an ad
	 * attempt.
	 */
	private void bindViews()
	{
		backgroundImage = findViewById(R.id.imageBg);
		transitionsContainer = findViewById(R.id.transitions_container);
		scrollView = findViewById(R.id.scrollView);
		titleText = findViewById(R.id.titleText);
		positionText = findViewById(R.id.positionText);
		messageEdit = findViewById(R.id.motivateText);
		// Must be read before the transparent background replaces it.
		originalBackground = messageEdit.getBackground();
		messageEdit.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		messageEdit.setEnabled(true);
		titleText.setTypeface(typeface);
		positionText.setTypeface(typeface);
		messageEdit.setTypeface(typeface);
		starButton = findViewById(R.id.buttonStar);
		transitionsContainer.setOnTouchListener(new SwipeTouchListener(RandomActivity.this)
		{
			@Override
			public void onSwipePrevious()
			{
				generatePrevious(null);
			}

			@Override
			public void onSwipeNext()
			{
				generateNext(null);
			}
		});


	}

	/**
	 * For premium users only the banner is hidden; interstitialAd stays null, which maybeShowAd
	 * checks before using it.
	 */
	private void setupAds()
	{
		bannerAdView = findViewById(R.id.adView);
		if (adsEnabled)
		{
			if (presageEnabled)
				requestConsent();
			this.interstitialAd = new InterstitialAd(RandomActivity.this);
			this.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
			this.interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					// Reloads after each close so the next showInterstitial can find a loaded ad.
					loadInterstitialAd();
				}
			});

			loadInterstitialAd();
			loadBannerAd();
		}
		else
		{
			bannerAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * Both the complete and the error outcome are moved onto the UI thread. In either case Presage
	 * starts only if presageEnabled is set at that moment.
	 */
	private void requestConsent() {
		ConsentManager.ask(this, "YOUR_OGURY_ASSET_KEY", new ConsentListener() {
			@Override
			public void onComplete(final ConsentManager.Answer consentAnswer) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.d("Ogury", "ConsentManager onComplete");
						if (presageEnabled)
							startPresage();
					}
				});
			}

			@Override
			public void onError(final ConsentException consentError) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.e("Ogury", "ConsentManager onError", consentError);
						if (presageEnabled)
							startPresage();
					}
				});
			}
		});
	}

	/**
	 * Starts the 5 s cooldown and the Presage SDK, then creates the interstitial whose callbacks
	 * drive the fallback. presageAd is assigned only here, so showInterstitial and
	 * preloadInterstitial skip Presage until a consent outcome has led here.
	 */
	private void startPresage()
	{
		handler.postDelayed(cooldownTask, this.adDelay);
		Presage.getInstance().start("YOUR_OGURY_ASSET_KEY", this);

		presageAd = new PresageInterstitial(this);
		presageAd.setInterstitialCallback(new PresageInterstitialCallback()
		{
			@Override
			public void onAdAvailable()
			{
				Log.i("PRESAGE", "ad available");
			}

			@Override
			public void onAdClosed()
			{
				Log.i("PRESAGE", "ad closed");
				// Removing the pending task first leaves at most one queued, so the 5 s count
				// restarts from this close.
				handler.removeCallbacks(cooldownTask);
				handler.postDelayed(cooldownTask, adDelay);
				adCooldownOver = false;
			}

			@Override
			public void onAdDisplayed()
			{
				Log.i("PRESAGE", "ad displayed");
			}

			@Override
			public void onAdError(int i)
			{
				Log.i("PRESAGE", String.format("error with code %d", i));
				// Falls back only once the cooldown is over. If presageAd is not loaded,
				// showInterstitial passes on to maybeShowAd.
				if (adCooldownOver && presageEnabled)
				{
					showInterstitial();
				}

			}

			@Override
			public void onAdLoaded()
			{
				Log.i("PRESAGE", "an ad in loaded, ready to be shown");
			}

			@Override
			public void onAdNotAvailable()
			{
				Log.i("PRESAGE", "no ad available");
				if (adCooldownOver && presageEnabled)
				{
					showInterstitial();
				}
			}

			@Override
			public void onAdNotLoaded()
			{
				Log.i("PRESAGE", "no ad not loaded");
			}
		});
	}

	private void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private void loadBannerAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
	}

	/**
	 * Does nothing when ads are disabled. A loaded Presage ad wins; otherwise maybeShowAd applies
	 * the timed AdMob and OthersActivity choices.
	 */
	private void showInterstitial()
	{
		if (adsEnabled)
		{
			if (presageAd != null && presageAd.isLoaded())
			{
				presageAd.show();
			}
			else
			{
				maybeShowAd();
			}
		}
	}

	private void preloadInterstitial()
	{
		// Loads only when nothing is loaded yet, so each onResume does not start another load over
		// a ready ad.
		if (adsEnabled && presageAd != null && !presageAd.isLoaded())
		{
			presageAd.load();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The ad attempt is started before super.onBackPressed finishes the activity.
		showInterstitial();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random);
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null)
		{
			actionbar.setDisplayHomeAsUpEnabled(true);
		}

		inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Loaded before bindViews applies it to the three text views.
		typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");

		// Read once, so a name saved in SettingActivity reaches this screen only when it is
		// created again.
		this.userName =PrefsHelper.getString(this, "USER_NAME", "");
		loadFavorites();
		checkPremium();
		setupAds();
		bindViews();
		readExtras();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = item.getItemId();
		// The Up arrow goes through onBackPressed, so it gets the same interstitial attempt as the
		// back key.
		if (i == android.R.id.home)
			onBackPressed();
		else
			return super.onOptionsItemSelected(item);

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		preloadInterstitial();
	}

	/**
	 * Rebuilds subjectList and messageList for the current language. When random is true it draws
	 * new indexes; when false it uses subjectIndex and messageIndex as already set.
	 */
	public void pickRandom(View view, boolean random)
	{
		clickCount++;

		language = ShareUtils.getPrefLanguage(this);
		// Unknown language codes fall back to English, as the favorites key does.
		if (language.equals("fr"))
			subjectList = FrenchCatalog.getOccasions();
		else if (language.equals("en"))
			subjectList = EnglishCatalog.getOccasions();
		else if (language.equals("es"))
			subjectList = SpanishCatalog.getOccasions();
		else if (language.equals("de"))
			subjectList = GermanCatalog.getOccasions();
		else if (language.equals("pt"))
			subjectList = PortugueseCatalog.getOccasions();
		else
			subjectList = EnglishCatalog.getOccasions();

		if (random)
		{
			// The upper bound is size - 4, which lies below the favorites subject at size - 3.
			subjectIndex = ShareUtils.randomInt(0, subjectList.size() - 4);
		}

		subjectText = subjectList.get(subjectIndex).getText();

		// The subject at size - 3 is the favorites entry. Its messages come from the stored
		// favorites rather than a catalog.
		if (subjectIndex == (subjectList.size() - 3))
		{
			messageList = JsonListUtils
					.toCardItems(favorites);
		}
		else
		{
			if (language.equals("fr"))
				messageList = FrenchCatalog.getMessages(subjectIndex);
			else if (language.equals("en"))
				messageList = EnglishCatalog.getMessages(subjectIndex);
			else if (language.equals("es"))
				messageList = SpanishCatalog.getMessages(subjectIndex);
			else if (language.equals("de"))
				messageList = GermanCatalog.getMessages(subjectIndex);
			else if (language.equals("pt"))
				messageList = PortugueseCatalog.getMessages(subjectIndex);
			else
				messageList = EnglishCatalog.getMessages(subjectIndex);

		}

		// An empty list, such as the favorites subject with nothing starred, leaves messageIndex
		// and messageBody unchanged, so the previous text is typed again.
		if (messageList.size() > 0)
		{
			if (random)
			{
				messageIndex = ShareUtils.randomInt(0, messageList.size() - 1);
			}
			messageBody = messageList.get(messageIndex).getText();
		}

		refreshViews(random);
	}

	public void openActivity(Class cls)
	{
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	/**
	 * maybeShowAd passes 1 under the "type" extra.
	 */
	public void openActivityWithType(Class cls, int type) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Sends the field text, so edits reach the card, together with the subject title and the
	 * stored user name under the keys subject, sms and name.
	 */
	public void clickCard(View view)
	{
		Intent intent = new Intent(this, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("subject", subjectText);
		bundle.putString("sms", messageEdit.getText().toString());
		bundle.putString("name", this.userName);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Copies the field text, including any edits.
	 */
	public void clickCopy(View view)
	{
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("label", messageEdit.getText().toString());
		clipboard.setPrimaryClip(clip);
		Toast.makeText(RandomActivity.this, getResources().getString(R.string.message_copied), Toast.LENGTH_LONG).show();
	}

	/**
	 * Entering edit mode restores the original background, enables the field, focuses it and asks
	 * for the soft keyboard. Leaving makes the field transparent and disables it. Edited text
	 * never goes back into messageBody, and the next refreshViews replaces it.
	 */
	public void clickEdit(View view)
	{
		if (editing)
		{
			messageEdit.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			messageEdit.setEnabled(false);
		}
		else
		{
			messageEdit.setBackgroundDrawable(originalBackground);
			messageEdit.setEnabled(true);
			messageEdit.requestFocus();
			inputMethod.showSoftInput(messageEdit, InputMethodManager.SHOW_IMPLICIT);
		}

		editing = !editing;
	}

	public void clickShare(View view)
	{
		// Passes the field text with the same trailing arguments, 1 and true, as
		// ShareActivity.shareSms.
		ShareUtils.sendEmail(this, "", messageEdit.getText().toString(), "", 1, true);
	}

	/**
	 * Toggles messageBody, not the edited field text, in favorites and saves the whole list.
	 * remove drops only the first equal string.
	 */
	public void clickStar(View view)
	{
		if (JsonListUtils.containsString(favorites, this.messageBody))
		{
			starButton.setBackgroundResource(R.drawable.button_round_star2);
			favorites.remove(this.messageBody);
		}
		else
		{
			starButton.setBackgroundResource(R.drawable.button_round_star1);
			favorites.add(this.messageBody);
		}
		// The language is read again here; the key mapping must stay the same as in loadFavorites.
		PrefsHelper.putJsonArray(this, ShareUtils.getPrefLanguage(this).equals("fr") ? "FAVORITE_MESSAGE_FR" : ShareUtils.getPrefLanguage(this).equals("es") ? "FAVORITE_MESSAGE_ES" : ShareUtils.getPrefLanguage(this).equals("de") ? "FAVORITE_MESSAGE_DE" : ShareUtils.getPrefLanguage(this).equals("pt") ? "FAVORITE_MESSAGE_PT" : "FAVORITE_MESSAGE_EN", JsonListUtils.toJsonArray(favorites));
	}

	public void clickUI(View view)
	{
		// Card, Next, Previous and Random try an interstitial before acting; Copy, Edit, Share and
		// Star do not; other ids are ignored.
		switch (view.getId())
		{
			case R.id.buttonCard:
			{
				showInterstitial();
				clickCard(view);
				break;
			}
			case R.id.buttonCopy:
			{
				clickCopy(view);
				break;
			}
			case R.id.buttonEdit:
			{
				clickEdit(view);
				break;
			}
			case R.id.buttonNext:
			{
				showInterstitial();
				generateNext(view);
				break;
			}
			case R.id.buttonPrevious:
			{
				showInterstitial();
				generatePrevious(view);
				break;
			}
			case R.id.buttonRandom:
			{
				showInterstitial();
				pickRandom(view, true);
				break;
			}
			case R.id.buttonShare:
			{
				clickShare(view);
				break;
			}
			case R.id.buttonStar:
			{
				clickStar(view);
				break;
			}
		}
	}

	/**
	 * Wraps around. With 5 messages, index 4 moves to 0. Does nothing when messageList is empty.
	 */
	public void generateNext(View view)
	{
		if (messageList.isEmpty())
			return;
		clickCount++;
		messageIndex++;

		if (messageIndex > (messageList.size() - 1))
			messageIndex = 0;

		messageBody = messageList.get(messageIndex).getText();

		refreshViews(false);
	}

	/**
	 * Wraps around. With 5 messages, index 0 moves to 4. Does nothing when messageList is empty.
	 */
	public void generatePrevious(View view)
	{
		if (messageList.isEmpty())
			return;
		clickCount++;
		messageIndex--;

		if (messageIndex < 0)
			messageIndex = messageList.size() - 1;

		messageBody = messageList.get(messageIndex).getText();

		refreshViews(false);
	}

	/**
	 * Shows the AdMob interstitial when it is loaded and slot 1's gap has passed, recording the
	 * time before showing. Otherwise, if CardSettings is not enabled and slot 2's gap has passed,
	 * it records slot 2 and opens OthersActivity with type 1. If neither holds, nothing happens.
	 */
	public void maybeShowAd()
	{
		if (interstitialAd != null
				&& interstitialAd.isLoaded()
				&& canShowInterstitial(AD_SLOT_FIRST))
		{
			CardSettings.getInstance().setFirstAdTime(System.currentTimeMillis());
			interstitialAd.show();
		}
		else
		{
			if (!CardSettings.getInstance().isEnabled() && canShowInterstitial(AD_SLOT_SECOND))
			{
				CardSettings.getInstance().setSecondAdTime(System.currentTimeMillis());
				openActivityWithType(OthersActivity.class, 1);
			}
		}
	}

	public void rateApp(View view)
	{
		openActivity(ShareActivity.class);
	}
}
