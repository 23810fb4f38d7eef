/*
 * Shows the fixed APPS list of package names as plain rows and, on a tap, hands the tapped package
 * name to ShareUtils.openApp; the action bar's up arrow closes the screen.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

/**
 * The other apps screen: lists the publisher's apps, and a tap opens one, or its store page when
 * it is not installed.
 */
public class OthersActivity extends AppCompatActivity {
    /**
     * Each entry is both the text shown in its row and the value handed on a tap, so what the user
     * sees and what is opened are always the same string; this app's own package is among them.
     */
    private static final String[] APPS = {
            "xyz.lorbevia.cardmaker.smsgreeting",
            "xyz.lorbevia.cardmaker.smsfriendship",
            "xyz.lorbevia.cardmaker.smslove",
            "xyz.lorbevia.cardmaker.smsseduction",
            "xyz.lorbevia.cardmaker.smsjoke",
            "xyz.lorbevia.cardmaker.smssadness",
            "xyz.lorbevia.cardmaker.smsmotivation"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ListView appList = findViewById(R.id.othersList);
        // The adapter is built from APPS itself, so a tapped row's position is always a valid
        // index into APPS.
        appList.setAdapter(new ArrayAdapter<>(this, R.layout.row_common_spinner, APPS));
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareUtils.openApp(OthersActivity.this, APPS[position], 0);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled by finishing, which returns to whichever screen started this one rather
        // than to a fixed parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
