package xyz.lorbevia.cardmaker.smsfriendship.model;

/**
 * One entry of a catalog: an occasion (type 0) or a message (type 1). Premium messages are
 * masked and locked until the app is unlocked.
 */
public class CardMessage {
    private boolean premium;
    private String text;
    private int type;

    public CardMessage(boolean premium, String text, int type) {
        this.premium = premium;
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public boolean isPremium() {
        return premium;
    }
}
