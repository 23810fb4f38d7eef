/*
 * Rating and share screen. Tapping one of five stars fills it and the stars before it, then opens
 * OpinionDialog with that count. The share methods pass fixed app text to ShareUtils for Facebook,
 * the Twitter app, email or an SMS-style send.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;
import xyz.lorbevia.cardmaker.smsfriendship.view.OpinionDialog;

public class ShareActivity extends AppCompatActivity
{
	private Typeface typeface;

	/**
	 * The count goes to the dialog under the "rate" argument; every call creates and shows a new
	 * dialog tagged "opinion".
	 */
	public void showOpinionDialog(int starCount)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		OpinionDialog dlg = new OpinionDialog();
		dlg.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
		Bundle bundle = new Bundle();
		bundle.putInt("rate", starCount);
		dlg.setArguments(bundle);
		dlg.show(fragmentManager, "opinion");
	}

	/**
	 * The star1 drawable marks a filled star and star2 an empty one. Example: tapping the third
	 * star sets the first three to star1 and the last two to star2, then passes 3 to the dialog.
	 * Any other view id returns before a dialog opens.
	 */
	public void clickUI(View view)
	{
		int starCount = 0;
		ImageView img1 = findViewById(R.id.rateStar1);
		ImageView img2 = findViewById(R.id.rateStar2);
		ImageView img3 = findViewById(R.id.rateStar3);
		ImageView img4 = findViewById(R.id.rateStar4);
		ImageView img5 = findViewById(R.id.rateStar5);
		switch (view.getId())
		{
			case R.id.rateStar1:
			{
				starCount = 1;
				Log.e("DEV", "ok");
				img1.setImageResource(R.drawable.icon_star1_black);
				img2.setImageResource(R.drawable.icon_star2_black);
				img3.setImageResource(R.drawable.icon_star2_black);
				img4.setImageResource(R.drawable.icon_star2_black);
				img5.setImageResource(R.drawable.icon_star2_black);
				break;
			}
			case R.id.rateStar2:
			{	
				starCount = 2;
				Log.e("DEV", "ok");
				img1.setImageResource(R.drawable.icon_star1_black);
				img2.setImageResource(R.drawable.icon_star1_black);
				img3.setImageResource(R.drawable.icon_star2_black);
				img4.setImageResource(R.drawable.icon_star2_black);
				img5.setImageResource(R.drawable.icon_star2_black);
				break;
			}
			case R.id.rateStar3: {
				starCount = 3;
				Log.e("DEV", "ok");
				img1.setImageResource(R.drawable.icon_star1_black);
				img2.setImageResource(R.drawable.icon_star1_black);
				img3.setImageResource(R.drawable.icon_star1_black);
				img4.setImageResource(R.drawable.icon_star2_black);
				img5.setImageResource(R.drawable.icon_star2_black);
				break;
			}
			case R.id.rateStar4:
			{
				starCount = 4;
				Log.e("DEV", "ok");
				img1.setImageResource(R.drawable.icon_star1_black);
				img2.setImageResource(R.drawable.icon_star1_black);
				img3.setImageResource(R.drawable.icon_star1_black);
				img4.setImageResource(R.drawable.icon_star1_black);
				img5.setImageResource(R.drawable.icon_star2_black);
				break;
			}
			case R.id.rateStar5:
			{
				starCount = 5;
				Log.e("DEV", "ok");
				img1.setImageResource(R.drawable.icon_star1_black);
				img2.setImageResource(R.drawable.icon_star1_black);
				img3.setImageResource(R.drawable.icon_star1_black);
				img4.setImageResource(R.drawable.icon_star1_black);
				img5.setImageResource(R.drawable.icon_star1_black);
				break;
			}
			default:
				return;
		}
		showOpinionDialog(starCount);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		ActionBar actionbar=getSupportActionBar();
		if(actionbar!=null)
		{
			actionbar.setDisplayHomeAsUpEnabled(true);
		}
		typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// Up closes the screen with finish.
		if (i == android.R.id.home) {
			finish();
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	public void shareFb(View v)
	{
		// Passes 0 and two empty strings with no page-specific text.
		ShareUtils.shareOnFacebook(ShareActivity.this, 0, "", "");
	}

	public void shareTw(View v)
	{
		// Opens the app by its package name, com.twitter.android.
		ShareUtils.openApp(ShareActivity.this, "com.twitter.android", 0);
	}

	public void shareMail(View v)
	{
		// String.format fills the first placeholder of message_share1 with an empty string; the
		// app name is passed as the first text argument.
		String body = String.format(getResources().getString(R.string.message_share1), "");
		ShareUtils.sendEmail(ShareActivity.this, getResources().getString(R.string.app_name), body, "", 2, false);
	}

	public void shareSms(View v)
	{
		String body = String.format(getResources().getString(R.string.message_share1), "");
		// Same body as shareMail; only the trailing arguments differ, 1 and true instead of 2 and
		// false, matching RandomActivity.clickShare.
		ShareUtils.sendEmail(ShareActivity.this, getResources().getString(R.string.app_name), body, "", 1, true);
	}
}
