/*
 * Shows a feedback dialog whose content depends on the rate argument, which picks the title, the
 * text and which input shows, and sets mode, which decides what a tap does. Ratings 1 to 4 keep
 * mode 0 and show a text field whose content is mailed along with device details. Rating 5 shows
 * an image, relabels the button and switches to mode 1, which opens this app's store page.
 * onCreateView sets rootView and runs setupRate, and onClick and handleSend rely on both having
 * happened.
 */
package xyz.lorbevia.cardmaker.smsfriendship.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import xyz.lorbevia.cardmaker.smsfriendship.R;
import xyz.lorbevia.cardmaker.smsfriendship.util.ShareUtils;

public class OpinionDialog extends DialogFragment implements View.OnClickListener {
    private View rootView;
    private Resources resources;
    /**
     * Mode 0 mails the typed opinion and mode 1 opens the store page; only setupRate changes it.
     */
    private int mode=0;

    private void handleSend(EditText opinion) {

        if (mode == 0) {
            String message = opinion.getText().toString();
            sendMessage(message);

        } else if (mode == 1) {
            // Passing 1 makes openApp go to the store details page for this app even though the
            // app is installed.
            ShareUtils.openApp(this.getActivity(), this.getActivity().getPackageName(), 1);
        }
    }

    private void setupRate(Integer rate) {

        TextView title = rootView.findViewById(R.id.opinionTitle);
        TextView text = rootView.findViewById(R.id.opinionText);
        EditText opinionEdit = rootView.findViewById(R.id.opinionEdit);
        ImageView opinionImage = rootView.findViewById(R.id.opinionImage);
        Button button = rootView.findViewById(R.id.opinionButton);
        button.setOnClickListener(this);
        opinionImage.setOnClickListener(this);

        // A value outside 1 to 5 matches no case, which leaves the layout's default texts, both
        // views as inflated, and mode 0.
        switch (rate) {
            case 1:
                this.getDialog().setTitle(this.resources.getString(R.string.give_opinion_rate1));
                title.setText(this.resources.getString(R.string.give_opinion_rate1));
                text.setText(this.resources.getString(R.string.give_opinion_rate1_));
                opinionEdit.setVisibility(View.VISIBLE);
                opinionImage.setVisibility(View.GONE);
                break;
            case 2:
                this.getDialog().setTitle(this.resources.getString(R.string.give_opinion_rate2));
                title.setText(this.resources.getString(R.string.give_opinion_rate2));
                text.setText(this.resources.getString(R.string.give_opinion_rate2_));
                opinionEdit.setVisibility(View.VISIBLE);
                opinionImage.setVisibility(View.GONE);
                break;
            case 3:
                this.getDialog().setTitle(this.resources.getString(R.string.give_opinion_rate3));
                title.setText(this.resources.getString(R.string.give_opinion_rate3));
                text.setText(this.resources.getString(R.string.give_opinion_rate3_));
                opinionEdit.setVisibility(View.VISIBLE);
                opinionImage.setVisibility(View.GONE);
                break;
            case 4:
                this.getDialog().setTitle(this.resources.getString(R.string.give_opinion_rate4));
                title.setText(this.resources.getString(R.string.give_opinion_rate4));
                text.setText(this.resources.getString(R.string.give_opinion_rate4_));
                opinionEdit.setVisibility(View.VISIBLE);
                opinionImage.setVisibility(View.GONE);
                break;
            case 5:
                this.getDialog().setTitle(this.resources.getString(R.string.give_opinion_rate5));

                title.setText(this.resources.getString(R.string.give_opinion_rate5));
                text.setText(this.resources.getString(R.string.give_opinion_rate5_));
                opinionEdit.setVisibility(View.GONE);
                opinionImage.setVisibility(View.VISIBLE);
                button.setText(this.resources.getString(R.string.share_store));
                this.mode = 1;
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resources must be set before setupRate, which reads every string through this field.
        this.resources = this.getResources();
        // Bundle.getInt returns 0 for a missing rate key, and 0 matches no case in setupRate.
        final Integer rate = this.getArguments().getInt("rate");

        this.rootView = inflater.inflate(R.layout.dialog_opinion, container);

        setupRate(rate);
        // Keeps the soft keyboard closed when the dialog opens, even though ratings 1 to 4 show
        // the text field.
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.e("DEV","OpinionDialog rate"+Integer.toString(rate));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Log.e("DEV","OpinionDialog send1 ");
        // The field is looked up on each click, so handleSend reads the current text. In mode 1
        // the field is hidden but is still passed.
        final EditText opinionEdit = rootView.findViewById(R.id.opinionEdit);
        final int id = v.getId();
        switch (id) {

            case R.id.opinionButton:
            case R.id.opinionImage:
                handleSend(opinionEdit);
                break;


        }
    }

    public void sendMessage(String message) {
        // An empty opinion shows a toast and returns without dismissing, so the user can type and
        // tap again.
        if (message.isEmpty()) {
            final String toastMessage = resources.getString(R.string.message_mandatory);
            Toast.makeText(this.getActivity(), toastMessage, Toast.LENGTH_LONG).show();
            return;
        }
        // Append device and app information:
        // - Android OS version and API level
        // - Phone make and model
        // - Application version code and language

        message += ShareUtils.buildDeviceInfo(this.getActivity());

        // Nature 2 requests the mail type, and false lets ShareUtils open Gmail directly when it
        // is found, falling back to a chooser otherwise.
        ShareUtils.sendEmail(this.getActivity(), "OPINION: SAMPLE-CARDS", message, "feedback@samplecards.example", 2, false);
        Log.e("DEV","sendMessage "+message);

        // The dialog closes once the mail intent is handed off, whatever sendEmail did, because
        // sendEmail catches its own errors.
        this.dismiss();

    }
}
