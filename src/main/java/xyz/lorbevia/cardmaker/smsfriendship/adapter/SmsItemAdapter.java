/*
 * List adapter that shows each CardMessage's text in a row_sms4 row, masking names in premium
 * messages unless the list is unlocked. Every row shares one click listener, which reads the row's
 * position from the ViewHolder stored in its tag. A readable message opens RandomActivity with the
 * subject and position, while a locked premium message opens OthersActivity through the hosting
 * ListActivity and shows a toast.
 */
package xyz.lorbevia.cardmaker.smsfriendship.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.OthersActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.RandomActivity;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;
import xyz.lorbevia.cardmaker.smsfriendship.util.NameMasker;

public class SmsItemAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private CardMessage currentItem;
    private String currentText;
    /**
     * Works only on rows built by getView, because it casts the view's tag to ViewHolder and takes
     * the position written there.
     */
    final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = ((ViewHolder) v.getTag()).position;
            CardMessage item = SmsItemAdapter.this.items.get(position);
            // Uses the same unlocked-or-not-premium test as getView, so exactly the rows shown in
            // full are the ones that open.
            if (SmsItemAdapter.this.unlocked || !item.isPremium()) {
                Intent intent = new Intent(SmsItemAdapter.this.activity, RandomActivity.class);
                intent.putExtra("subject", SmsItemAdapter.this.subject);
                // The position is an index into this adapter's list, sent under the key "sms" next
                // to the subject given at construction.
                intent.putExtra("sms", position);
                SmsItemAdapter.this.activity.startActivity(intent);
                return;
            }
            // Premium message while locked: send the user to the other apps screen
            ((ListActivity) SmsItemAdapter.this.activity).openActivity(OthersActivity.class);
            Toast.makeText(SmsItemAdapter.this.context, SmsItemAdapter.this.activity.getResources().getString(R.string.app_sms_premium), Toast.LENGTH_LONG).show();
        }
    };
    private int greyColor;
    private ArrayList<CardMessage> items;
    private LayoutInflater layoutInflater;
    private int textColor;
    private int whiteColor;
    private Typeface typeface;
    private boolean unlocked;
    private Integer subject;

    static class ViewHolder {
        Integer position;
        TextView titleView;
    }

    public CardMessage getItemAt(int position) {
        return this.items.get(position);
    }

    public SmsItemAdapter(Context context, Activity activity, ArrayList<CardMessage> items, boolean unlocked, Integer subject, Typeface typeface) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.layoutInflater = LayoutInflater.from(context);
        this.unlocked = unlocked;
        this.subject = subject;
        this.typeface = typeface;
        this.greyColor = Color.argb(255, 232, 232, 232);
        this.whiteColor = Color.WHITE;
        this.textColor = Color.BLACK;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (rowView == null) {
            rowView = this.layoutInflater.inflate(R.layout.row_sms4, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = rowView.findViewById(R.id.title);
            viewHolder.titleView.setTypeface(this.typeface);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Rewritten on every bind because a recycled row arrives with the holder of the row it
        // showed before.
        viewHolder.position = position;
        this.currentItem = this.items.get(position);
        if (this.unlocked || !this.currentItem.isPremium()) {
            this.currentText = this.currentItem.getText();
        } else {
            // Locked premium rows show the text after NameMasker.maskNames; the full text is never
            // set on them.
            this.currentText = NameMasker.maskNames(this.currentItem.getText());
        }
        viewHolder.titleView.setText(this.currentText);
        // Colors are reset on every bind, so a reused row cannot keep another row's look.
        rowView.setBackgroundColor(this.whiteColor);
        viewHolder.titleView.setTextColor(this.textColor);
        rowView.setOnClickListener(this.clickListener);
        return rowView;
    }
}
