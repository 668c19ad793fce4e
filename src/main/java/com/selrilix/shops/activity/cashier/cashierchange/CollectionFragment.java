/*
 * Collects a custom amount through an on-screen keypad and hands it to StatementActivity for
 * payment. Every key goes to the single onClick, which edits the StringBuffer sb and mirrors it
 * into mPrice; the pay key checks and sends the text in mPrice, not sb. Digits append, the point
 * key adds at most one decimal point, delete removes the last character and clean empties the
 * buffer. The pay key rejects an empty, lone-point or zero amount before starting
 * StatementActivity with type 1 and the parsed price.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;

public class CollectionFragment extends Fragment implements View.OnClickListener {
    private View view;

    /**
     * Holds the characters typed so far; it starts empty and only onClick changes it.
     */
    private StringBuffer sb = new StringBuffer();

    private TextView mPrice;//金额

    private EditText mEdit; //备注


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so initUI can look up the keypad and fields inside it.
        view = inflater.inflate(R.layout.fragment_collection, container, false);
        initUI();
        return view;
    }

    private void initUI() {
        mPrice = view.findViewById(R.id.tv_collection_price);
        mEdit = view.findViewById(R.id.edt_collection_edt);
        // All fourteen keys share this fragment as their listener.
        view.findViewById(R.id.btn_collection_zero).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_one).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_two).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_three).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_four).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_five).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_six).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_seven).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_eight).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_nine).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_point).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_del).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_clean).setOnClickListener(this);
        view.findViewById(R.id.btn_collection_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_collection_zero:
                // Digits are appended with no length limit or leading-zero trimming; for example
                // 0, 0, 7 gives "007", which still parses to 7.0 on pay.
                sb.append("0");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_one:
                sb.append("1");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_two:
                sb.append("2");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_three:
                sb.append("3");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_four:
                sb.append("4");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_five:
                sb.append("5");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_six:
                sb.append("6");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_seven:
                sb.append("7");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_eight:
                sb.append("8");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_nine:
                sb.append("9");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_point://点
                // Only one decimal point is allowed, and a second press does nothing. A leading
                // point is accepted, so "." then 5 gives ".5", which parses to 0.5.
                if (sb.indexOf(".") != -1) {
                    return;
                }
                sb.append(".");
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_del://删
                // Guarded so delete on an empty buffer does nothing; removing the last character
                // leaves empty text, which pay rejects.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                mPrice.setText(sb);
                break;
            case R.id.btn_collection_clean://清屏
                sb.delete(0, sb.length());
                mPrice.setHint("0");
                // Shows "0.0" while sb is empty, so the next digit replaces it (5 shows "5"), and
                // paying straight away is rejected as a zero amount.
                mPrice.setText("0.0");
                break;
            case R.id.btn_collection_pay://收款
                // Empty text, for example after deleting every character, shows the enter-amount
                // toast.
                if (mPrice.getText().toString() == null || mPrice.getText().toString().isEmpty() || mPrice
                        .getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_LONG).show();
                    return;
                }

                // A lone "." cannot be parsed, so it is rejected before parsing; "0", "0." or "0.0"
                // are rejected as a zero amount.
                if (mPrice.getText().toString().equals(".")
                        || Double.parseDouble(mPrice.getText().toString()) == 0) {
                    Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), StatementActivity.class);
                // Type 1 marks a keypad collection; the price is sent as a double, so "12." goes
                // as 12.0.
                intent.putExtra("type", 1);
                intent.putExtra("price", Double.valueOf(mPrice.getText().toString()));
                startActivity(intent);
                break;

        }
    }


}
