/*
 * Edits the notification flag, the user name and the app language, all kept in PrefsHelper
 * preferences. loadSettings fills the controls from stored values; save writes them back and
 * restarts the app at ListActivity. Spinner positions 0 to 4 stand for fr, en, es, de and pt in
 * both methods.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

public class SettingActivity extends AppCompatActivity
{

	private CheckBox notifyCheckBox;
	private EditText nameEdit;
	private Spinner languageSpinner;
	/**
	 * The order here must match the position-to-code mapping in loadSettings and save.
	 */
	private ArrayList<String> languageNames;

	private void loadSettings()
	{
		notifyCheckBox = findViewById(R.id.cbNotification);
		// Notifications count as on when nothing is stored.
		notifyCheckBox.setChecked(PrefsHelper.getBoolean(SettingActivity.this, "NOTIF_ENABLED", true));
		nameEdit = findViewById(R.id.etName);
		nameEdit.setText(PrefsHelper.getString(SettingActivity.this, "USER_NAME", ""));
		String french = getResources().getString(R.string.lang_fr);
		String english = getResources().getString(R.string.lang_en);
		String spanish = getResources().getString(R.string.lang_es);
		String german = getResources().getString(R.string.lang_de);
		String portuguese = getResources().getString(R.string.lang_pt);


		languageNames = new ArrayList<>();
		languageNames.add(french);
		languageNames.add(english);
		languageNames.add(spanish);
		languageNames.add(german);
		languageNames.add(portuguese);

		languageSpinner = findViewById(R.id.langSpinner);
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, R.layout.row_common_spinner, languageNames);
		languageSpinner.setAdapter(languageAdapter);
		
		// Any stored code other than the five selects English, the same fallback RandomActivity
		// uses.
		if ("fr".equals(ShareUtils.getPrefLanguage(SettingActivity.this)))
			languageSpinner.setSelection(0);
		else if ("en".equals(ShareUtils.getPrefLanguage(SettingActivity.this)))
			languageSpinner.setSelection(1);
		else if ("es".equals(ShareUtils.getPrefLanguage(SettingActivity.this)))
			languageSpinner.setSelection(2);
		else if ("de".equals(ShareUtils.getPrefLanguage(SettingActivity.this)))
			languageSpinner.setSelection(3);
		else if ("pt".equals(ShareUtils.getPrefLanguage(SettingActivity.this)))
			languageSpinner.setSelection(4);
		else languageSpinner.setSelection(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ActionBar actionbar=getSupportActionBar();
		if(actionbar!=null)
		{
			actionbar.setDisplayHomeAsUpEnabled(true);
		}
		loadSettings();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == android.R.id.home) {
			// Up closes the screen without saving; only save writes preferences.
			finish();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Each value is written as soon as it is read from its control. Example: position 3 stores
	 * "de". A position outside 0 to 4 leaves PREF_LANG as it was.
	 */
	public void save(View v)
	{
		PrefsHelper.putBoolean(SettingActivity.this, "NOTIF_ENABLED", notifyCheckBox.isChecked());
		PrefsHelper.putString(SettingActivity.this, "USER_NAME", nameEdit.getText().toString());

		if (languageSpinner.getSelectedItemPosition() == 0)
		{
			PrefsHelper.putString(SettingActivity.this, "PREF_LANG", "fr");
		}
		else if (languageSpinner.getSelectedItemPosition() == 1)
		{
			PrefsHelper.putString(SettingActivity.this, "PREF_LANG", "en");
		}
		else if (languageSpinner.getSelectedItemPosition() == 2)
		{
			PrefsHelper.putString(SettingActivity.this, "PREF_LANG", "es");
		}
		else if (languageSpinner.getSelectedItemPosition() == 3)
		{
			PrefsHelper.putString(SettingActivity.this, "PREF_LANG", "de");
		}
		else if (languageSpinner.getSelectedItemPosition() == 4)
		{
			PrefsHelper.putString(SettingActivity.this, "PREF_LANG", "pt");
		}
		Intent intent = new Intent(SettingActivity.this, ListActivity.class);
		// NEW_TASK with CLEAR_TASK removes every activity in the task, so screens built with the
		// old language or name give way to a fresh ListActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
