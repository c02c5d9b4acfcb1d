/*
 * Shows a payment screen with three panels, payOnline, hesab and ussd, switched by three text
 * headers. It also has buttons that open OnlinePaymentActivity, open a Telegram link, or open the
 * phone dialer with a prefilled USSD code. All views are bound and all listeners set in
 * onCreateView, and only the headers change which panel is visible.
 */
package ir.talneren.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ir.talneren.Activity.OnlinePaymentActivity;
import ir.talneren.R;

import app.core.util.ConnectionDetector;

public class PayFragment extends Fragment {

    public Button onlinePaymentButton,telegramButton;
    public TextView offlineText;

    public PayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView= inflater.inflate(R.layout.fragment_pay, container, false);

        // Each header click makes exactly one of these three panels visible. Their visibility
        // before any click comes from the layout.
        final LinearLayout hesab=convertView.findViewById(R.id.hesab);
        final LinearLayout ussd=convertView.findViewById(R.id.ussd);
        final LinearLayout payOnline=convertView.findViewById(R.id.lPayOn);
        Button offLineButton= convertView.findViewById(R.id.btn_off_line);

        offlineText
                = convertView.findViewById(R.id.TxtOffLine);
        final TextView hesabName=  convertView.findViewById(R.id.txtHesabNumber);
        final TextView onlineText= convertView.findViewById(R.id.TxtOnLine);

        onlinePaymentButton = convertView.findViewById(R.id.btn_online_payment);
        telegramButton= convertView.findViewById(R.id.btn_telegram_payment);
        // Opens the online payment screen through the host activity, with no connectivity check,
        // unlike the Telegram button.
        onlinePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), OnlinePaymentActivity.class);
                getActivity().startActivity(intent);
            }
        });
        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link opens only when ConnectionDetector reports a connection. Otherwise a
                // short toast is shown and nothing starts.
                if(new ConnectionDetector(getActivity()).isConnected()){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://t.me/example_payment_bot"));
                    // ACTION_VIEW lets the system choose an app for the link, and request code 121
                    // is attached to the launch.
                    startActivityForResult(intent, 121);
                }else{
                    Toast.makeText(getActivity(),"اتصال اینترنت برقرار نیست!",Toast.LENGTH_SHORT).show();
                }

            }
        });

        offlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected header is black at 16sp and the other two grey at 14sp, matching the
                // tabs in MediasFragment.
                offlineText.setTextColor(Color.parseColor("#000000"));
                offlineText.setTextSize(16);
                hesabName.setTextColor(Color.parseColor("#777777"));
                hesabName.setTextSize(14);
                onlineText.setTextColor(Color.parseColor("#777777"));
                onlineText.setTextSize(14);
                payOnline.setVisibility(View.GONE);
                hesab.setVisibility(View.GONE);
                ussd.setVisibility(View.VISIBLE);
            }
        });

        onlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onlineText.setTextColor(Color.parseColor("#000000"));
                onlineText.setTextSize(16);
                offlineText.setTextColor(Color.parseColor("#777777"));
                offlineText.setTextSize(14);
                hesabName.setTextColor(Color.parseColor("#777777"));
                hesabName.setTextSize(14);
                payOnline.setVisibility(View.VISIBLE);
                hesab.setVisibility(View.GONE);
                ussd.setVisibility(View.GONE);
            }
        });

        hesabName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hesabName.setTextColor(Color.parseColor("#000000"));
                hesabName.setTextSize(16);
                offlineText.setTextColor(Color.parseColor("#777777"));
                offlineText.setTextSize(14);
                onlineText.setTextColor(Color.parseColor("#777777"));
                onlineText.setTextSize(14);
                payOnline.setVisibility(View.GONE);
                hesab.setVisibility(View.VISIBLE);
                ussd.setVisibility(View.GONE);
            }
        });

        offLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "*780*" + 1000 gives "*780*1000", and the # is appended already encoded, giving
                // "*780*1000%23".
                String ussd="*780*" + 1000 + Uri.encode("#");
                // The string holds no literal # any more, so replace changes nothing and the URI
                // is "tel:*780*1000%23". ACTION_DIAL only fills in the dialer and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ussd.replace("#", Uri.encode("#"))));
                // setFlags replaces all existing flags and starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return convertView;
    }
}
