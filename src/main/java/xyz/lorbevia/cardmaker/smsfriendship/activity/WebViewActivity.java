/*
 * Picks a page string by the integer "type" extra and renders it with LinkHelper into an
 * AnimatedTextView; the up arrow closes the screen.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.LinkHelper;
import xyz.lorbevia.cardmaker.smsfriendship.view.AnimatedTextView;

/**
 * Shows one page with working links, picked by the "type" extra: 0 the site page, 1 the legal
 * page, 2 the licence.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Indexed by the type extra, so the order of these three ids fixes what callers mean by 0, 1
     * and 2.
     */
    private static final int[] PAGES = {R.string.page_site, R.string.page_legal, R.string.page_licence};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra falls back to 0; the value must lie from 0 to 2 to index PAGES.
        int type = getIntent().getIntExtra("type", 0);
        AnimatedTextView pageView = findViewById(R.id.webText);
        LinkHelper.setLinkedText(this, pageView, getResources().getString(PAGES[type]), 16, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
