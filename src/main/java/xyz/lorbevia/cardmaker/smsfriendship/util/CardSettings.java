package xyz.lorbevia.cardmaker.smsfriendship.util;

import xyz.lorbevia.cardmaker.smsfriendship.R;

/**
 * Eagerly created process-wide instance. Its values live only in memory and reset when the process
 * restarts. The times of the ad slots' last shows stay null until set, and the background
 * defaults to the white wood drawable.
 */
public class CardSettings {
    private final static CardSettings instance = new CardSettings();
    private  Long firstAdTime;
    private  Long secondAdTime;
    private  boolean enabled=false;
    private  Long thirdAdTime;
    private  int backgroundRes= R.drawable.p_white_wood;

    public static CardSettings getInstance() {
        return instance;
    }



    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setFirstAdTime(Long firstAdTime) {
        this.firstAdTime = firstAdTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Long getFirstAdTime() {
        return firstAdTime;
    }



    public void setSecondAdTime(Long secondAdTime) {
        this.secondAdTime = secondAdTime;
    }

    public Long getSecondAdTime() {
        return secondAdTime;
    }

    public Long getThirdAdTime() {
        return thirdAdTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
