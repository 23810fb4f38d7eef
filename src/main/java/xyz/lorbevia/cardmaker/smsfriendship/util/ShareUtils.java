/*
 * Starts outside activities from the app: mail with a preference for Gmail, store or launch pages
 * for packages, and social pages through their apps when those are installed. It also builds a
 * device report for feedback mail. Most methods build an Intent and hand it to the given Context,
 * while the Facebook and Twitter URL helpers ask the PackageManager whether to use an app scheme
 * or the web address stored in PrefsHelper.
 */
package xyz.lorbevia.cardmaker.smsfriendship.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ShareUtils {
    public static int randomInt( int min, int max) {
        Random rand = new Random();
        // Both ends are included: min 1 and max 3 give nextInt(3), which is 0 to 2, plus 1, so 1
        // to 3. With max below min the bound is not positive and nextInt throws.
        return rand.nextInt((max - min) + 1) + min;
    }
    private static ResolveInfo findGmailActivity(Context context, Intent baseIntent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(baseIntent, 0);
        for (ResolveInfo resolveInfo : list) {
            // The first resolved activity wins, matched either by a package name ending in
            // android.gm or by an activity name that holds gmail in any case. Null means nothing
            // matched.
            if (resolveInfo.activityInfo.packageName.endsWith("android.gm")) {
                return resolveInfo;
            }
            if (resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                return resolveInfo;
            }
        }
        return null;
    }
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
    public static String getPrefLanguage(Context context) {
        // A language saved under PREF_LANG takes precedence over the device default.
        return PrefsHelper.getString(context, "PREF_LANG", ShareUtils.getLanguage());
    }
    public static void shareOnFacebook(Context mContext, int pk_id, String picture, String name) {


        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/sharer/sharer.php?u=https://samplecards.example/")));


    }

    public static void openApp(Context context, String packageName, int appSource) {

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // With appSource 1 the store page is forced even when the package is installed. Otherwise
        // the store page is used only when no launch intent exists.
        if (intent == null || appSource == 1) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(("market://details?id=" + packageName)));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    private static Date currentDate =  new Date();
    private static Locale locale = Locale.getDefault();
    private static DateFormat dateTimeFormat;
    private static DateFormat dateFormat;
    private static DateFormat dateFullFormat;
    private static DateFormat dayMonthFormat;
    private static DateFormat timeFormat;
    private static DecimalFormat decimalFormat = new DecimalFormat("##.##");
    static {

        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", locale);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        dateFullFormat = new SimpleDateFormat("dd MMM yyyy", locale);
        dayMonthFormat = new SimpleDateFormat("dd MMM", locale);
        timeFormat = new SimpleDateFormat("HH:mm", locale);
    }
    public static void sendEmail(Context mContext, String subject, String text, String to, int emailNature, boolean extended) {

        try {
            Intent email = new Intent(android.content.Intent.ACTION_SEND);
            // Type 1 sends plain text and type 2 sends the rfc822 mail type. Any other value
            // leaves the type unset.
            if (emailNature == 1)
                email.setType("text/plain");
            else if (emailNature == 2)
                email.setType("message/rfc822");


            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);

            // Prefer Gmail directly unless the full chooser is requested
            if (!extended) {
                ResolveInfo gmail = findGmailActivity(mContext, email);
                if (gmail != null) {
                    // Setting the class makes the intent explicit, which skips the chooser. The
                    // return stops the chooser below from opening as well.
                    email.setClassName(gmail.activityInfo.packageName, gmail.activityInfo.name);

                    mContext.startActivity(email);
                    return;
                }
            }


            mContext.startActivity(Intent.createChooser(email, "SELECT"));

        } catch (Exception ex) {
            // Any failure while building or starting the intent, such as no app to handle it, ends
            // in this short toast.
            Toast.makeText(mContext, "App not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            // NameNotFoundException is checked, so it is rethrown here as an unchecked exception.
            throw new RuntimeException("Could not get package name: " + ex);
        }
    }

    public static String buildDeviceInfo(Context context) {
        // Starts with two blank lines and a dashed rule so the report stands apart when appended
        // to a message. It then lists OS release and API level, maker and model, version code and
        // device language.
        String deviceInfo = "\n\n-------------------------" +
                "\nOS :" +
                android.os.Build.VERSION.RELEASE
                + "/" + android.os.Build.VERSION.SDK_INT +
                "\nPHONE: " + android.os.Build.MANUFACTURER + " " +
                android.os.Build.MODEL +
                "\nAPPNAME: SMSFriendship_PREF" +
                "\nAPPVERSION: " + getVersionCode(context)
                + "\nLANG: " + getLanguage();
        return deviceInfo;
    }
    public static String getFacebookUrl(Context context) {
        PackageManager packageManager =context. getPackageManager();
        try {
            // Both lookups throw NameNotFoundException when the Facebook app is absent, and that
            // falls back to the web address.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if (activated) {
                // Versions at or above this code get a faceweb link that wraps the page address,
                // lower versions get a page link by id, and a disabled app gets the plain address.
                if (versionCode >= 3002850) { //newer versions of fb app
                    return "fb://facewebmodal/f?href=" + PrefsHelper.facebookUrl;
                } else { //older versions of fb app
                    return "fb://page/" + PrefsHelper.facebookPageId;
                }
            } else {
                return PrefsHelper.facebookUrl; //normal web url
            }
        } catch (PackageManager.NameNotFoundException e) {
            return PrefsHelper.facebookUrl; //normal web url
        }
    }
    public static String getTwitterUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo twitterPackage = packageManager.getPackageInfo("com.twitter.android", 0);
            // An installed and enabled Twitter app gets a screen-name deep link. A disabled or
            // missing app gets the web address.
            if (twitterPackage.applicationInfo.enabled) {
                return "twitter://user?screen_name=" + PrefsHelper.twitterHandle;
            } else {
                return PrefsHelper.twitterUrl;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return PrefsHelper.twitterUrl; //normal web url
        }
    }

}
