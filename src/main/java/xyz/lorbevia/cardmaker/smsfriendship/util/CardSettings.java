package xyz.lorbevia.cardmaker.smsfriendship.util;

import xyz.lorbevia.cardmaker.smsfriendship.R;

/**
 * Eagerly created process-wide instance. Its values live only in memory and reset when the process
 * restarts. The ids stay null until set, and the background defaults to the white wood drawable.
 */
public class CardSettings {
    private final static CardSettings instance = new CardSettings();
    private  Long firstId;
    private  Long secondId;
    private  boolean enabled=false;
    private  Long thirdId;
    private  int backgroundRes= R.drawable.p_white_wood;

    public static CardSettings getInstance() {
        return instance;
    }



    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Long getFirstId() {
        return firstId;
    }



    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public Long getSecondId() {
        return secondId;
    }

    public Long getThirdId() {
        return thirdId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
