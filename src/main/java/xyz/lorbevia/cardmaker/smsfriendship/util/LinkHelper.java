/*
 * Turns an HTML string into styled text whose links open through intents, and puts that text into
 * a TextView, either at once or by a per-character animation. setLinkedText parses the HTML,
 * passes each URL span through replaceUrlSpan, and then takes the animated or the plain path.
 */
package xyz.lorbevia.cardmaker.smsfriendship.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import xyz.lorbevia.cardmaker.smsfriendship.view.AnimatedTextView;

public class LinkHelper {

    public static Spanned fromHtmlCompat(String html) {
        // From API 24 the two-argument form is used, and older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }

        return Html.fromHtml(html);
    }

    public static void replaceUrlSpan(final Context context, SpannableStringBuilder strBuilder,
                                      final URLSpan span) {
        // Range and flags are read before the span is removed, because a removed span no longer
        // has a position. The new span reuses them, so the clickable area matches the link text.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                final String url=span.getURL();
                // The stored Facebook and Twitter page addresses go through ShareUtils, which may
                // return an app deep link instead of the web address. Any other link opens as it
                // is.
                if (url.equals(PrefsHelper.facebookUrl)) {
                    final Intent vIntent = new Intent(Intent.ACTION_VIEW);
                    vIntent.setData(Uri.parse(ShareUtils.getFacebookUrl(context)));
                    context.startActivity(vIntent);
                }
                else if (url.equals(PrefsHelper.twitterUrl)) {
                    final Intent vIntent = new Intent(Intent.ACTION_VIEW);
                    vIntent.setData(Uri.parse(ShareUtils.getTwitterUrl(context)));
                    context.startActivity(vIntent);
                }
                else{
                    Intent myIntent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL()));
                    context.startActivity(myIntent);
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static void setLinkedText(Context context, TextView textView, String html, Integer textSize,boolean animate) {
        CharSequence sequence = fromHtmlCompat(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceUrlSpan(context, strBuilder, span);
        }
        // Animation runs only for an AnimatedTextView whose current text differs from both the
        // parsed text and the raw HTML, so setting the same content again does not replay it.
        if(animate && textView instanceof AnimatedTextView && !textView.getText().toString().equals(strBuilder.toString()) && !textView.getText().toString().equals(html))
        {
           // textSize is unboxed here, so a null size throws.
           textView.setTextSize(textSize);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ((AnimatedTextView)textView).setCharacterDelay(10);
            ((AnimatedTextView)textView).animateText(strBuilder);
        }
        else{
            textView.setText(strBuilder);
            textView.setTextSize(textSize);

            // The link movement method is what lets taps reach the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }







    }

}
