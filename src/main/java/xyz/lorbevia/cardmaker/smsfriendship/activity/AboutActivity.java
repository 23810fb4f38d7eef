/*
 * Contact screen that reads a mode from the launching intent, sets the email subject and layout
 * from it, and emails the typed text with device details appended. Mode 0, or no extras at all, is
 * contact mode; mode 1 is message mode, which swaps the hint and hides the three link buttons. The
 * link buttons open WebViewActivity, each with its own type number. onCreate must call readType
 * before bindViews, since bindViews reads the type.
 */
package xyz.lorbevia.cardmaker.smsfriendship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

public class AboutActivity extends AppCompatActivity {
    private EditText contentInput;
    private Button legalsButton;
    private Button licenceButton;
    private String subject = "CONTACT:SMSFriendship";
    private int type = 0;
    private Button websiteButton;

    public void legalsDialog(View view) {
        openWebView(1);
    }

    /**
     * The mode goes under the same "type" key that this activity reads; the site button sends 0,
     * legals 1 and licence 2.
     */
    private void openWebView(int mode) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", mode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void siteDialog(View view) {
        openWebView(0);
    }

    public void licenceDialog(View view) {
        openWebView(2);
    }

    private void readType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 when the extras lack the key, which selects contact mode.
            this.type = extras.getInt("type");
            switch (this.type) {
                case 0:
                    this.subject = "CONTACT:SMSFriendship";
                    return;
                case 1:
                    this.subject = "MESSAGE:SMSFriendship";
                    return;
                // Any other value keeps the contact subject set at the field, and bindViews keeps
                // the link buttons visible since only 1 hides them.
                default:
                    return;
            }
        }
    }

    private void bindViews() {
        this.contentInput = findViewById(R.id.editTextContent);
        this.legalsButton = findViewById(R.id.buttonLegals);
        this.licenceButton = findViewById(R.id.buttonLicence);
        this.websiteButton = findViewById(R.id.buttonWebsite);
        // Message mode (type 1) changes the hint and hides the three link buttons, so they take no
        // space.
        if (this.type == 1) {
            this.contentInput.setHint(getResources().getString(R.string.message_share_hint));
            this.legalsButton.setVisibility(View.GONE);
            this.licenceButton.setVisibility(View.GONE);
            this.websiteButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        readType();
        bindViews();
    }

    public void sendMessage(View view) {
        String message = this.contentInput.getText().toString();
        // Whitespace-only text passes this check; only a truly empty field shows the toast.
        if (!message.isEmpty()) {
            message = message + ShareUtils.buildDeviceInfo(this);
            ShareUtils.sendEmail(this, this.subject, message, "contact@mail.example", 2, false);
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.message_mandatory), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here, and it just closes the screen.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
