/*
 * Converts between JSON arrays and string lists, checks whether a list holds a string, and wraps
 * strings into CardMessage items. Every method is static, and the class keeps no state.
 */
package xyz.lorbevia.cardmaker.smsfriendship.util;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;

public class JsonListUtils {

    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            for (int i = 0, l = jsonArray.length(); i < l; i++) {
                // Each element is turned into text with toString, so a number 5 becomes "5". If
                // reading fails, the items gathered so far are returned rather than an error.
                list.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
        }
        return list;
    }

    public static JSONArray toJsonArray(Collection<String> list) {
        return new JSONArray(list);
    }

    public static boolean containsString(ArrayList<String> list, String item) {
        for (String i : list) {
            if (i.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<CardMessage> toCardItems(Collection<String> list) {
        ArrayList<CardMessage> cardItems = new ArrayList<CardMessage>();
        for (String i : list) {
            cardItems.add(new CardMessage(false, i,1));
        }

        return cardItems;
    }
}
