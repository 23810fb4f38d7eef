package team.uptech.motionviews.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the card editor library that no registry serves, compiled with the app: a plain
 * card showing the "subject", "sms" and "name" extras that it is given.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.rgb(255, 248, 225));
        card.setPadding(48, 48, 48, 48);
        for (String key : new String[]{"subject", "sms", "name"}) {
            TextView line = new TextView(this);
            line.setTextColor(Color.BLACK);
            line.setTextSize(key.equals("sms") ? 20 : 16);
            line.setPadding(0, 16, 0, 16);
            line.setText(extras.getString(key, ""));
            card.addView(line);
        }
        setContentView(card);
    }
}
