package xyz.lorbevia.cardmaker.smsfriendship.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** Animates the appearance of the text inside the textview */
public class AnimatedTextView extends AppCompatEditText {
    private long characterDelay;

    private CharSequence text;
    private int index;

    private Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // One character more on each tick, until the whole text shows.
            if (index < text.length()) {
                setText(text.subSequence(0, ++index));
                handler.postDelayed(this, characterDelay);
            }
        }
    };

    /**
     * Animates the text in this view appearing over time
     *
     * @param text The text to animate
     */
    public void animateText(CharSequence text) {
        // Restarts from the first character. Any pending tick is removed before a new one is
        // posted, so two runs never interleave.
        this.text = text;
        this.index = 0;

        setText("");

        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, characterDelay);
    }

    /**
     * Sets the frequency that characters will be appended to the view.
     *
     * @param delay The millisecond delay in between each character.
     */
    public void setCharacterDelay(long delay) {
        // In milliseconds. Only ticks posted after this call use the new value.
        this.characterDelay = delay;
    }

    protected AnimatedTextView() {
        super(null);
    }

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
