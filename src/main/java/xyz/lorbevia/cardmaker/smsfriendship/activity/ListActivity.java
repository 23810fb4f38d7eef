/*
 * Runs the app's main screen: a first-run form that stores the user's name and privacy acceptance,
 * a welcome screen with four buttons, and one ListView that shows the occasions list, one
 * category's messages or the favorites. onCreate wires the drawer, views, list and ads in a fixed
 * order, then binds KillNotificationsService and, once it connects, posts an ongoing notification
 * that onDestroy and the exit dialog cancel. The flags mainListShown and categoryListShown record
 * what the ListView holds; item clicks, showMainList, showFavorites and onBackPressed move between
 * the welcome screen, the main list and a category list. Message sources are chosen by the saved
 * language code, with English as the fallback, and interstitials depend on the premium flag and on
 * cooldown times kept in CardSettings.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.NavigationView;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import xyz.lorbevia.cardmaker.smsfriendship.KillNotificationsService;
import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.adapter.RoundCornerAdapter;
import xyz.lorbevia.cardmaker.smsfriendship.adapter.SmsItemAdapter;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.messages.EnglishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.FrenchCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.GermanCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.PortugueseCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.messages.SpanishCatalog;
import xyz.lorbevia.cardmaker.smsfriendship.util.AlarmScheduler;
import xyz.lorbevia.cardmaker.smsfriendship.util.CardSettings;
import xyz.lorbevia.cardmaker.smsfriendship.util.JsonListUtils;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

public class ListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Favorite message strings for the current language, reloaded in every onResume and turned
     * into list items by showFavorites.
     */
    public ArrayList<String> favoriteMessages;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private boolean backArrowShown;
    private SmsItemAdapter categoryAdapter;
    private RoundCornerAdapter listAdapter;
    /**
     * The last three entries of occasions are handled as the favorites, share and about rows, and
     * every earlier entry as a category; categoryMessages holds whatever the category or favorites
     * view last loaded.
     */
    private ArrayList<CardMessage> occasions, categoryMessages;

    /**
     * At most one of mainListShown and categoryListShown is true; both false means the welcome or
     * first-run screen is up, and onBackPressed uses this to decide what to do. premium is set by
     * checkPremium and passed to both adapters.
     */
    private boolean categoryListShown, mainListShown, premium;

    private View stickyViewPlaceholder;
    private ImageView imageBg, navHeaderImage;
    private TextView navHeaderText;
    private ListView messageListView;

    private LinearLayout welcomeScreen, firstRunScreen;
    private boolean ppAccepted;
    private EditText nameEditText;
    private CheckBox privacyCheckBox;

    private Typeface typeface;
    private String language;

    // pub
    private boolean adsEnabled;
    /**
     * adsEnabled starts true and is cleared by checkPremium for premium users; presageEnabled
     * gates the consent request, initPresage and the Presage fallbacks.
     */
    private boolean presageEnabled;
    private AdView bannerAdView;
    /**
     * The AdMob interstitial used by showAdThenOthers, requested again after each close.
     */
    private InterstitialAd adMobInterstitial;
    /**
     * Created only in initPresage, so showInterstitial and loadInterstitial check it for null
     * before use.
     */
    private PresageInterstitial interstitialAd;

    private NotificationManager notificationManager;
    private ServiceConnection serviceConnection;
    /**
     * Delay in milliseconds before adCooldownElapsed turns true, counted from initPresage and
     * again from each closed Presage ad.
     */
    private final int retryDelayMillis = 5000;
    /**
     * Until the cooldown runnable fires, Presage failure callbacks do not fall back to
     * showAdThenOthers.
     */
    private boolean adCooldownElapsed = false;
    /**
     * Built during construction on the main thread, so the cooldown runnable it posts runs on the
     * main thread.
     */
    private Handler handler = new Handler();
    private Runnable cooldownRunnable = new Runnable() {
        @Override
        public void run() {
            adCooldownElapsed = true;
        }
    };


    /**
     * Defaults before onCreate: no back arrow, no list shown, not premium, and ads on until
     * checkPremium reads the stored flag.
     */
    public ListActivity() {
        backArrowShown = false;
        categoryListShown = false;
        mainListShown = false;
        premium = false;
        ppAccepted = false;
        adsEnabled = true;
        presageEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        PrefsHelper.putBoolean(this, "PREF_CUSTOM_ADS_OPEN", false);

        // drawer
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar and opens the drawer from it;
        // setBackNavigation later swaps the icon for a back arrow. syncState matches the icon to
        // the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Loaded once here and handed to both list adapters.
        typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");

        // Order matters: checkPremium must run before setupAds and before any adapter reads
        // premium, and setupViews must run before setupMainList because it assigns
        // messageListView, which setupMainList gives a header and listeners.
        checkPremium();
        setupViews();
        setupNavigation();
        setupMainList();
        setupAds();
        // The binding made here is released in onDestroy with unbindService.
        startKillNotificationsService();
        AlarmScheduler.schedule(this, 18);
    }

    /**
     * Sends a default request; setupAds calls it only when ads are enabled, otherwise the banner
     * is hidden.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdView.loadAd(adRequest);
    }

    /**
     * Used when going back from a category to the main list. When no Presage ad is loaded,
     * including when interstitialAd was never created, it falls back to showAdThenOthers, which
     * applies its own cooldowns; premium users get nothing because adsEnabled is false.
     */
    private void showInterstitial() {
        if (adsEnabled) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                showAdThenOthers();
            }
        }
    }

    /**
     * Called from onResume so a Presage ad is requested each time the screen returns, unless one
     * is already loaded or Presage was never set up.
     */
    private void loadInterstitial() {
        if (adsEnabled) {
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                interstitialAd.load();
            }
        }
    }

    /**
     * true locks the drawer closed and shows an up arrow whose click acts like the back key; false
     * unlocks the drawer and restores its icon. backArrowShown stops repeated true calls from
     * setting the click listener again and is cleared on false so the next true sets it.
     */
    private void setBackNavigation(boolean mainLayout) {
        if (mainLayout) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (!backArrowShown) {
                drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                backArrowShown = true;
            }
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(null);
            backArrowShown = false;
        }
    }

    /**
     * Opens WebViewActivity with an int extra "type"; the drawer header image passes 0 and
     * readPrivacy passes 1.
     */
    private void openWebView(int resourceType) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", resourceType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * numberCategory is the main-list position from the item click, already shifted past the
     * header.
     */
    private void loadCategoryMessages(int numberCategory) {
        // The language is read on every call, so a language change takes effect the next time a
        // category opens. Any code other than fr, en, es, de or pt uses EnglishCatalog, the same
        // source as "en".
        language = ShareUtils.getPrefLanguage(this);
        if (language.equals("fr")) categoryMessages = FrenchCatalog.getMessages(numberCategory);
        else if (language.equals("en")) categoryMessages = EnglishCatalog.getMessages(numberCategory);
        else if (language.equals("es")) categoryMessages = SpanishCatalog.getMessages(numberCategory);
        else if (language.equals("de")) categoryMessages = GermanCatalog.getMessages(numberCategory);
        else if (language.equals("pt")) categoryMessages = PortugueseCatalog.getMessages(numberCategory);
        else categoryMessages = EnglishCatalog.getMessages(numberCategory);
        // A new adapter replaces the list contents, and the flags set after it make the next back
        // press return to the main list.
        categoryAdapter = new SmsItemAdapter(this.getApplicationContext(), this, categoryMessages, premium, numberCategory, typeface);
        messageListView.setAdapter(categoryAdapter);
        mainListShown = false;
        categoryListShown = true;
    }

    /**
     * Returns true when the given slot has no stored time or its last time is old enough: more
     * than 45 seconds for id 1 and more than 60 seconds for ids 2 and 3; any other id gives false.
     * For example, with a first ad time of 100000, a check at 140000 is 40000 ms later and gives
     * false, while one at 146000 is 46000 ms later and gives true.
     */
    private boolean canShowAd(int id) {
        return ((id == 1 && (CardSettings.getInstance().getFirstAdTime() == null
                || CardSettings.getInstance().getFirstAdTime() != null
                && System.currentTimeMillis() - CardSettings.getInstance().getFirstAdTime() > 45000L))
                || (id == 2 && (CardSettings.getInstance().getSecondAdTime() == null
                || CardSettings.getInstance().getSecondAdTime() != null
                && System.currentTimeMillis() - CardSettings.getInstance().getSecondAdTime() > 60000L))
                || (id == 3 && (CardSettings.getInstance().getThirdAdTime() == null
                || CardSettings.getInstance().getThirdAdTime() != null
                && System.currentTimeMillis() - CardSettings.getInstance().getThirdAdTime() > 60000L)));
    }

    /**
     * Chooses the preference key from the language code with the same English fallback as the
     * catalogs, so each language keeps its own favorites list.
     */
    private void loadFavoriteMessages() {
        final String PREF_KEY;
        language = ShareUtils.getPrefLanguage(this);
        if (language.equals("fr")) PREF_KEY = "FAVORITE_MESSAGE_FR";
        else if (language.equals("en")) PREF_KEY = "FAVORITE_MESSAGE_EN";
        else if (language.equals("es")) PREF_KEY = "FAVORITE_MESSAGE_ES";
        else if (language.equals("de")) PREF_KEY = "FAVORITE_MESSAGE_DE";
        else if (language.equals("pt")) PREF_KEY = "FAVORITE_MESSAGE_PT";
        else PREF_KEY = "FAVORITE_MESSAGE_EN";
        favoriteMessages = JsonListUtils.toStringList(PrefsHelper.getJsonArray(this, PREF_KEY));
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the channel and the notification
     * wait for onServiceConnected.
     */
    private void startKillNotificationsService() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast requires the service's onBind to return a KillNotificationsBinder;
                // binder.service is the service instance.
                KillNotificationsService.KillNotificationsBinder binder = (KillNotificationsService.KillNotificationsBinder) service;
                // Starting the service as well as binding it means it keeps running after
                // onDestroy unbinds.
                binder.service.startService(new Intent(ListActivity.this, KillNotificationsService.class));
                // From Android O a notification is shown only if its channel exists, so the
                // channel is created before notify; calling this again with the same id does not
                // add a second channel.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "SMSFriendship_PREF";
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "SMSFriendship_PREF",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // CLEAR_TOP with SINGLE_TOP makes a tap bring the existing ListActivity back
                // instead of stacking a new one; FLAG_CANCEL_CURRENT replaces any earlier pending
                // intent with request code 0.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                ListActivity.this,
                                0,
                                new Intent(ListActivity.this, ListActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                                PendingIntent.FLAG_CANCEL_CURRENT
                        );
                // The channel id here matches CHANNEL_ID above, and setOngoing stops the user from
                // swiping the notification away.
                NotificationCompat.Builder builderNotif = new NotificationCompat.Builder(ListActivity.this, "SMSFriendship_PREF")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(getResources().getString(R.string.message_notif))
                        .setContentIntent(resultPendingIntent)
                        .setOngoing(true);
                // Id 1 is the one the exit dialog and onDestroy cancel.
                notificationManager.notify(1, builderNotif.build());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent newIntent = new Intent(this, KillNotificationsService.class);
        bindService(newIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Premium is stored as int 1 under PREF_PREMIUM; any other value, including the default 0 when
     * nothing is stored, leaves ads on.
     */
    private void checkPremium() {
        if (PrefsHelper.getInt(this, "PREF_PREMIUM", 0) == 1) {
            adsEnabled = false;
            premium = true;
        }
    }

    /**
     * Both buttons share exitDialogListener, which acts only on the positive one.
     */
    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.message_confirm_exit))
                .setTitle(getResources().getString(R.string.message_quit_app))
                .setPositiveButton(getResources().getString(R.string.message_yes), exitDialogListener)
                .setNegativeButton(getResources().getString(R.string.message_no), exitDialogListener);
        dialog.show();
    }

    /**
     * Loads occasions for the current language once and installs the header and listeners; the
     * adapter is set later by showMainList. Because this runs from onCreate, a language change
     * reaches occasions only when the activity is created again, while category messages pick it
     * up on the next open.
     */
    private void setupMainList() {
        language = ShareUtils.getPrefLanguage(this);
        if (language.equals("fr")) occasions = FrenchCatalog.getOccasions();
        else if (language.equals("en")) occasions = EnglishCatalog.getOccasions();
        else if (language.equals("es")) occasions = SpanishCatalog.getOccasions();
        else if (language.equals("de")) occasions = GermanCatalog.getOccasions();
        else if (language.equals("pt")) occasions = PortugueseCatalog.getOccasions();
        else occasions = EnglishCatalog.getOccasions();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.list_header, null);
        stickyViewPlaceholder = header.findViewById(R.id.stickyViewPlaceholder);
        // The header is added before any adapter is set and shifts every item position by the
        // header count.
        messageListView.addHeaderView(header);
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Only while the header row is the first visible item; once it scrolls off, the
                // background keeps its last offset.
                if (messageListView.getFirstVisiblePosition() == 0) {
                    View firstChild = messageListView.getChildAt(0);
                    // getTop is 0 at rest and negative as the header scrolls up; a top of -200
                    // moves the background to Y -60, so it travels three tenths as far as the
                    // list.
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }
                    // parallax effect on the background image
                    imageBg.setY(topY * 0.3f);
                }
            }
        });
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header at position 0 maps to -1 and falls through every branch.
                int listPosition = position - messageListView.getHeaderViewsCount();
                // Only the main list is handled here. With 10 occasions, positions 0 to 6 open
                // categories, 7 shows favorites, 8 opens ShareActivity and 9 opens AboutActivity
                // with type 1.
                if (mainListShown && listPosition >= 0 && listPosition <= occasions.size() - 4) {
                    loadCategoryMessages(listPosition);
                } else if (mainListShown && listPosition == occasions.size() - 3) {
                    showFavorites();
                } else if (mainListShown && listPosition == occasions.size() - 2) {
                    openActivity(ShareActivity.class);
                } else if (mainListShown && listPosition == occasions.size() - 1) {
                    openActivityWithType(AboutActivity.class, 1);
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, from enterMessageList or onBackPressed, and the flags
     * make the next back press go to the welcome screen.
     */
    private void showMainList() {
        listAdapter = new RoundCornerAdapter(this.getApplicationContext(), this, occasions, premium, typeface);
        messageListView.setAdapter(listAdapter);
        mainListShown = true;
        categoryListShown = false;
    }

    /**
     * Restores the saved name and privacy flag; if either is present the first-run screen is
     * replaced by the welcome screen, otherwise the views keep the visibility set in the layout.
     */
    private void setupViews() {
        nameEditText = findViewById(R.id.etName);
        nameEditText.setText(PrefsHelper.getString(this, "USER_NAME", ""));
        imageBg = findViewById(R.id.imageBg);
        // The wood bitmap is tiled in both directions to cover the whole view.
        imageBg.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.p_white_wood)));
        ((BitmapDrawable) imageBg.getBackground()).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // All four welcome buttons go through onClick.
        findViewById(R.id.mainButton1).setOnClickListener(this);
        findViewById(R.id.mainButton2).setOnClickListener(this);
        findViewById(R.id.mainButton3).setOnClickListener(this);
        findViewById(R.id.mainButton4).setOnClickListener(this);
        privacyCheckBox = findViewById(R.id.cBPrivacy);
        welcomeScreen = findViewById(R.id.screen0);
        firstRunScreen = findViewById(R.id.screen1);
        messageListView = findViewById(R.id.listView1);
        ppAccepted = PrefsHelper.getBoolean(this, "PP_ACCEPTED", false);
        if (ppAccepted || !nameEditText.getText().toString().isEmpty()) {
            welcomeScreen.setVisibility(View.VISIBLE);
            firstRunScreen.setVisibility(View.GONE);
            messageListView.setVisibility(View.GONE);
        }
    }

    /**
     * Drawer items go to onNavigationItemSelected and the header image click goes to onClick.
     */
    private void setupNavigation() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        navHeaderImage = header.findViewById(R.id.navHeaderImageView);
        navHeaderText = header.findViewById(R.id.navHeaderTextView);
        navHeaderImage.setOnClickListener(this);
    }

    /**
     * Runs after checkPremium. Premium users get a hidden banner and no interstitial objects, so
     * adMobInterstitial stays null and showAdThenOthers skips it.
     */
    private void setupAds() {
        bannerAdView = findViewById(R.id.adView);
        if (adsEnabled) {
            if (presageEnabled) requestConsent();
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            // A new ad is requested as soon as one is dismissed, so one can be ready for the next
            // showAdThenOthers.
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialRequest();
                }
            });
            loadInterstitialRequest();
            loadBannerAd();
        } else bannerAdView.setVisibility(View.GONE);
    }

    /**
     * The consent callbacks are moved to the main thread with runOnUiThread, and Presage is
     * started whether consent completes or fails.
     */
    private void requestConsent() {
        ConsentManager.ask(this, "YOUR_OGURY_ASSET_KEY", new ConsentListener() {
            @Override
            public void onComplete(final ConsentManager.Answer answer) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Ogury", "ConsentManager onComplete");
                        if (presageEnabled) initPresage();
                    }
                });
            }

            @Override
            public void onError(final ConsentException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Ogury", "ConsentManager onError", exception);
                        if (presageEnabled) initPresage();
                    }
                });
            }
        });
    }

    /** Pub Presage **/
    private void initPresage() {
        // The first cooldown starts here, so for 5 seconds after start a Presage failure shows no
        // fallback ad.
        handler.postDelayed(cooldownRunnable, retryDelayMillis);
        Presage.getInstance().start("YOUR_OGURY_ASSET_KEY", this);
        interstitialAd = new PresageInterstitial(this);
        interstitialAd.setInterstitialCallback(new PresageInterstitialCallback() {

            @Override
            public void onAdAvailable() {
                Log.i("PRESAGE", "ad available");
            }

            @Override
            public void onAdLoaded() {
                Log.i("PRESAGE", "an ad in loaded, ready to be shown");
            }

            @Override
            public void onAdNotLoaded() {
                Log.i("PRESAGE", "no ad not loaded");
            }

            @Override
            public void onAdNotAvailable() {
                Log.i("PRESAGE", "no ad available");
                // After the cooldown, falls back to the AdMob interstitial or OthersActivity,
                // subject to the CardSettings limits in showAdThenOthers.
                if (adCooldownElapsed && presageEnabled) showAdThenOthers();
            }

            @Override
            public void onAdDisplayed() {
                Log.i("PRESAGE", "ad displayed");
            }

            @Override
            public void onAdClosed() {
                Log.i("PRESAGE", "ad closed");
                // Removing the pending runnable first leaves only one queued, so the cooldown
                // counts again from this close.
                handler.removeCallbacks(cooldownRunnable);
                handler.postDelayed(cooldownRunnable, retryDelayMillis);
                // Until the new delay passes, errors and no-ad callbacks show nothing.
                adCooldownElapsed = false;
            }

            @Override
            public void onAdError(int code) {
                Log.i("PRESAGE", String.format("error with code %d", code));
                if (adCooldownElapsed && presageEnabled) showAdThenOthers();
            }
        });
    }

    /**
     * Pub AdMob
     * Request a new interstitial ad.
     */
    private void loadInterstitialRequest() {
        // Runs during setup and after every close; adMobInterstitial must already exist, which
        // holds only when ads are enabled.
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    /** Methods **/
    public void openActivity(Class destinationClass) {
        startActivity(new Intent(ListActivity.this, destinationClass));
    }

    /**
     * Carries the same int extra "type" as openActivityWithExtra, here wrapped in a Bundle, so the
     * receiving activity reads it the same way.
     */
    public void openActivityWithType(Class destinationClass, int resourceType) {
        Intent intent = new Intent(ListActivity.this, destinationClass);
        Bundle bundle = new Bundle();
        bundle.putInt("type", resourceType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch ends by closing the drawer, unknown ids included, and returning true marks
        // the item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_setting) {
            openActivity(SettingActivity.class);
        } else if (id == R.id.nav_share) {
            openActivity(ShareActivity.class);
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /** Accepter les conditions d'utilisation */
    public void acceptPP(View view) {
        // Needs both the checked box and a non-empty name; the keyboard is hidden before the
        // screen switch, and the stored flag and name make setupViews skip this screen on later
        // starts.
        if (privacyCheckBox.isChecked() && !nameEditText.getText().toString().isEmpty()) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            PrefsHelper.putBoolean(this, "PP_ACCEPTED", true);
            PrefsHelper.putString(this, "USER_NAME", nameEditText.getText().toString());
            welcomeScreen.setVisibility(View.VISIBLE);
            firstRunScreen.setVisibility(View.GONE);
            messageListView.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, getResources().getString(R.string.checkbox_privacy2), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts "type" straight on the intent; showAdThenOthers uses it to open OthersActivity.
     */
    public void openActivityWithExtra(Class destinationClass, int resourceType) {
        Intent intent = new Intent(ListActivity.this, destinationClass);
        intent.putExtra("type", resourceType);
        startActivity(intent);
    }

    /**
     * With both flags cleared, the next back press opens the exit dialog.
     */
    public void showWelcomeScreen() {
        mainListShown = false;
        categoryListShown = false;
        welcomeScreen.setVisibility(View.VISIBLE);
        firstRunScreen.setVisibility(View.GONE);
        messageListView.setVisibility(View.GONE);
        setBackNavigation(false);
    }

    /**
     * Reached from the first welcome button; the back arrow is enabled before showMainList sets
     * the adapter and flags.
     */
    public void enterMessageList() {
        welcomeScreen.setVisibility(View.GONE);
        firstRunScreen.setVisibility(View.GONE);
        messageListView.setVisibility(View.VISIBLE);
        setBackNavigation(true);
        showMainList();
    }

    /** Afficher les favoris */
    public void showFavorites() {
        // Uses favoriteMessages as last loaded in onResume, and passes occasions.size() - 3, the
        // index of the favorites row in the main list, as the category number.
        categoryMessages = JsonListUtils.toCardItems(favoriteMessages);
        categoryAdapter = new SmsItemAdapter(getApplicationContext(),
                ListActivity.this, categoryMessages, premium, occasions.size() - 3,
                typeface);
        messageListView.setAdapter(categoryAdapter);
        mainListShown = false;
        categoryListShown = true;
    }

    public void readPrivacy(View view) {
        openWebView(1);
    }

    /**
     * Tries the AdMob interstitial first when it is loaded and slot 1's 45 second wait is over,
     * storing the time before showing so a quick second call is blocked. Otherwise, when
     * CardSettings is not enabled and slot 2's 60 seconds have passed, it opens OthersActivity
     * with type 1; if neither holds, nothing happens.
     */
    public void showAdThenOthers() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded() && canShowAd(1)) {
            CardSettings.getInstance().setFirstAdTime(System.currentTimeMillis());
            adMobInterstitial.show();
        } else if (!CardSettings.getInstance().isEnabled() && canShowAd(2)) {
            CardSettings.getInstance().setSecondAdTime(System.currentTimeMillis());
            openActivityWithExtra(OthersActivity.class, 1);
        }
    }

    /**
     * Each press goes back one level: an open drawer closes, a category returns to the main list
     * with an interstitial attempt, the main list returns to the welcome screen, and only then
     * comes the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (categoryListShown) {
            showMainList();
            showInterstitial();
        } else if (mainListShown) {
            showWelcomeScreen();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.mainButton1:
                enterMessageList();
                break;
            case R.id.mainButton2:
                openActivity(RandomActivity.class);
                break;
            case R.id.mainButton3:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:EXAMPLE-STUDIO")));
                break;
            case R.id.mainButton4:
                openActivity(ShareActivity.class);
                break;
            case R.id.navHeaderImageView:
                openWebView(0);
                break;
            default:
                break;
        }
    }

    /** Dialog commands **/
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positive button cancels the ongoing notification before finishing; the negative
            // one just lets the dialog close.
            switch (which){

                case DialogInterface.BUTTON_POSITIVE:
                    notificationManager.cancel(1);
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    /** Menu items **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the ongoing notification and releases the binding made in
        // startKillNotificationsService.
        notificationManager.cancel(1);
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so favoriteMessages is loaded before the
        // favorites row can be clicked, and changes made in other activities show up on return.
        loadFavoriteMessages();
        loadInterstitial();
    }

}
