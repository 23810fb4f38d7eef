/*
 * List adapter that shows each CardMessage's text in a row_sms3 row and styles rows by their
 * distance from the list's end. getView reuses recycled rows through a RowHolder kept in the row's
 * tag, and every call sets both background and text color, so a reused row never keeps its old
 * style. Item ids are simply positions.
 */
package xyz.lorbevia.cardmaker.smsfriendship.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;

public class RoundCornerAdapter extends BaseAdapter {
    private Activity activity;
    private int blackColor;
    private Context context;
    private CardMessage currentItem;
    private String currentText;
    private int greyColor;
    private ArrayList<CardMessage> items;
    private LayoutInflater layoutInflater;
    private int primaryColor;
    private int primaryDarkColor;
    private int whiteColor;
    private Typeface typeface;
    private boolean unlocked;

    /**
     * Cached in the row's tag so a recycled row skips findViewById; the typeface is applied once,
     * when the row is first inflated.
     */
    static class RowHolder {
        TextView titleView;
    }

    /**
     * Reads the backing list directly, so an index outside 0 to size-1 throws.
     */
    public CardMessage getItemAt(int position) {
        return this.items.get(position);
    }

    public RoundCornerAdapter(Context context, Activity activity, ArrayList<CardMessage> items, boolean unlocked, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
        this.unlocked = unlocked;
        this.typeface = typeface;
        this.greyColor = Color.argb(255, 232, 232, 232);
        this.whiteColor = Color.WHITE;
        this.blackColor = Color.BLACK;
        this.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        this.primaryDarkColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        RowHolder holder;
        if (rowView == null) {
            rowView = this.layoutInflater.inflate(R.layout.row_sms3, null);
            holder = new RowHolder();
            holder.titleView = rowView.findViewById(R.id.title);
            holder.titleView.setTypeface(this.typeface);
            rowView.setTag(holder);
        } else {
            holder = (RowHolder) rowView.getTag();
        }
        // These fields are overwritten on every call and only hold the row currently being bound.
        this.currentItem = this.items.get(position);
        this.currentText = this.currentItem.getText();
        holder.titleView.setText(this.currentText);
        // The last three rows are styled differently from the rest
        if (position == this.items.size() - 3) {
            rowView.setBackgroundResource(R.drawable.row_round_corner);
            holder.titleView.setTextColor(this.primaryColor);
        } else if (position == this.items.size() - 2 || position == this.items.size() - 1) {
            rowView.setBackgroundResource(R.drawable.row_round_corner2);
            holder.titleView.setTextColor(this.whiteColor);
        } else {
            rowView.setBackgroundResource(R.drawable.row_round_corner);
            holder.titleView.setTextColor(this.blackColor);
        }
        return rowView;
    }
}
