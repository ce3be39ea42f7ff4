package me.dorbenix.dorbenix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import me.dorbenix.dorbenix.R;

/**
 * Helpers that build and start intents for browsing, dialing, email, rating and sharing.
 */
public class IntentUtil {

    private static final String TAG = IntentUtil.class.getSimpleName();

    // WeChat full package name
    private static final String WE_CHAT_FULL_PACKAGE_NAME = "com.tencent.mm.ui.tools.ShareImgUI";

    // Social network constants
    private static final String FACEBOOK = "facebook";
    private static final String TWITTER = "twitter";
    private static final String INSTAGRAM = "instagram";
    private static final String MMS = "mms";

    // APP NAME TAG Constant
    private static final String APP_NAME = "APP_NAME";

    // Share-ability data
    private static final String SIMPLE_NAME = "simpleName";
    private static final String CLASS_NAME = "className";
    private static final String PACKAGE_NAME = "packageName";

    private static final String SHARE_INTENT_SUPPORTED_MIME_TYPES = "image/*|text/*";

    // Favored ANDROID email package
    private static final String ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE = "android.email";

    // GMAIL package constants
    private static final String GMAIL_PACKAGE = "com.google.android.gm";

    // HANGOUTS package constants
    private static final String HANGOUTS_PACKAGE = "com.google.android.talk";

    // WhatsApp package constants
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    // Viber package constants
    private static final String VIBER_PACKAGE = "com.viber.voip";

    // FACEBOOK package constants
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    // VKONTAKTE package constants
    private static final String VKONTAKTE_PACKAGE = "com.vkontakte.android";

    // SINA Weibo package constants
    private static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";

    // TWITTER package constants
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    /**
     * Starts a default browser {@link Intent}. This allows defining {@param url data} which the
     * device must use by default to open links with.
     */
    public static void startBrowserIntent(Context context, String url) {
        // No ActivityNotFoundException handling: this throws if no app can open the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts a dial {@link Intent} for the given {@param telephoneNumber}.
     */
    public static void startTelephoneCallIntent(Context context, String telephoneNumber) {
        // ACTION_DIAL only opens the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telephoneNumber));

        try {
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // A missing dialer is only logged.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Any APP_NAME placeholder in the subject and body is replaced with the app name. A null
     * recipient becomes an empty mailto, so the user picks the address.
     */
    public static void startEmailIntent(
            Context context,
            String emailRecipient,
            String emailSubject,
            String emailBody) {

        emailSubject = replaceTAGWithAppName(context, emailSubject);
        emailBody = replaceTAGWithAppName(context, emailBody);

        if (emailRecipient == null) {
            emailRecipient = "";
        }
        // Encoding keeps characters such as '?' or '&' in the address from being read as mailto
        // query parts.
        emailRecipient = Uri.encode(emailRecipient);

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailRecipient));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);

        context.startActivity(Intent.createChooser(intent, ""));
    }

    public static void startRateIntent(Context context) throws ActivityNotFoundException{
        Uri uri = Uri.parse("market://details?id=" + "me.dorbenix.dorbenix");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        context.startActivity(intent);
    }

    /**
     * Plain text share for recommending the app. No handling is done when nothing can receive it.
     */
    public static void startRecommendationIntent(Context context, String shareTitle, String shareText) {
        // Share ability Intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        // Chooser title titles the Share ability dialog that is shown
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.recommend_app));

        // Start alert dialog for sharing.
        context.startActivity(chooser);
    }

    /**
     * Shows a chooser for sharing the given media content. Email targets get the email subject
     * and text, all other targets get the shared text.
     */
    public static void startShareMediaContent(Context context, Uri mediaUri, String uriTypeOnly,
                                              String emailSubject, String emailText,
                                              String sharedText, String appLink) {

        // Replace APP_NAME TAG in Subject
        emailSubject = replaceTAGWithAppName(context, emailSubject);

        // Replace APP_NAME TAG in Text
        emailText = replaceTAGWithAppName(context, emailText);

        // appLink is appended even when null, giving the text "null".
        emailText += "\n" + appLink;

        // Replace APP_NAME TAG in Text
        sharedText = replaceTAGWithAppName(context, sharedText);

        sharedText += "\n" + appLink;

        List<String> multipleSharedAllowedPackageNames;
        String[] packageNamesArray = new String[]{ANDROID_DEFAULT_EMAIL_CLIENT_PACKAGE, GMAIL_PACKAGE, WHATSAPP_PACKAGE, VIBER_PACKAGE, FACEBOOK_PACKAGE, VKONTAKTE_PACKAGE, WE_CHAT_FULL_PACKAGE_NAME, SINA_WEIBO_PACKAGE};
        multipleSharedAllowedPackageNames = Arrays.asList(packageNamesArray);

        List<String> singleSharedAllowedPackageNames;
        // The single-share list holds only an empty string, and neither package list is read
        // below.
        packageNamesArray = new String[]{""};
        singleSharedAllowedPackageNames = Arrays.asList(packageNamesArray);

        // Default Intent of Type SEND
        Intent defaultIntent = new Intent(Intent.ACTION_SEND);
        // Set type of content which will be shared
        defaultIntent.setType(uriTypeOnly);
        // Grant read and write access to the shared content
        defaultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Write access is granted as well, so receivers can also modify the media.
        defaultIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        defaultIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);

        // Get Package Manager
        PackageManager pm = context.getPackageManager();

        // Find share-able app list in devices
        List<ResolveInfo> resInfo = pm.queryIntentActivities(defaultIntent, 0);
        // When no app accepts the type, nothing is shown and no error is raised.
        if (!resInfo.isEmpty()) {

            // Allocating list of intents for share ability
            List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();

            // Collecting all Intents and their properties
            for (ResolveInfo resolveInfo : resInfo) {

                // Skip entries without activity info
                if (resolveInfo.activityInfo == null) {
                    continue;
                }

                // PACKAGE_NAME and CLASS_NAME together pin the exact target activity.
                HashMap<String, String> info = new HashMap<>();
                info.put(PACKAGE_NAME, resolveInfo.activityInfo.packageName);
                info.put(CLASS_NAME, resolveInfo.activityInfo.name);
                info.put(SIMPLE_NAME, String.valueOf(resolveInfo.activityInfo.loadLabel(pm)));
                intentMetaInfo.add(info);
            }

            if (!intentMetaInfo.isEmpty()) {
                // Sorting Intents based on app label
                Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
                        // Sorting is by visible label and is case-sensitive.
                        return map.get(SIMPLE_NAME).compareTo(map2.get(SIMPLE_NAME));
                    }
                });

                List<Intent> listShareableIntents = new ArrayList<>();

                // Dealing with all Intents
                for (HashMap<String, String> metaInfo : intentMetaInfo) {

                    // Default Intent of Type SEND
                    Intent intent = (Intent) defaultIntent.clone();
                    // Each target gets its own clone, so extras never leak between targets.
                    intent.setPackage(metaInfo.get(PACKAGE_NAME));
                    String packageName = metaInfo.get(PACKAGE_NAME);
                    intent.setClassName(packageName, metaInfo.get(CLASS_NAME));

                    // Check to see if subject is needed.
                    if (metaInfo.get(PACKAGE_NAME).contains("email") ||
                            metaInfo.get(PACKAGE_NAME).contains(GMAIL_PACKAGE)) {
                        // Email target: subject and email text
                        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        intent.putExtra(Intent.EXTRA_TEXT, emailText);

                    } else {
                        // Other target: shared text only
                        intent.putExtra(Intent.EXTRA_TEXT, sharedText);
                    }

                    listShareableIntents.add(intent);
                }

                // Last intent becomes the chooser's target
                Intent chooserIntent = Intent.createChooser(listShareableIntents.remove(listShareableIntents.size() - 1), "");

                // Add the rest of the intents
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, listShareableIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        }
    }

    /**
     * Replacing, if needed, the {@link #APP_NAME}.
     */
    private static String replaceTAGWithAppName(Context context, String text) {
        // Null, empty or tag-free text is returned unchanged. Every occurrence of the tag is
        // replaced.
        if (text != null && !text.isEmpty() && text.contains(IntentUtil.APP_NAME)) {
            return text.replace(
                    IntentUtil.APP_NAME,
                    context.getString(R.string.app_name));
        }
        return text;
    }
}
