/*
 * Lets the logged-in merchant change the pay password through three fields (current, new,
 * confirmation), each with an icon that toggles whether its text is masked. onClick sends the
 * confirm button through isValid and then modifyPwd, and the cancel button finishes the host
 * activity. isValid checks only that each trimmed field is non-empty. modifyPwd posts all three
 * values with the session credentials, and both the new and the confirmation value go to the
 * server. A success response shows a toast and finishes the activity, a failure response shows the
 * server's info text, and a network error shows nothing.
 */
package com.selrilix.shops.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EditPayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditPayFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys used by newInstance and onCreate to pass the two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Input fields for the current, new and confirmation pay passwords. isValid and modifyPwd read
     * them in that order.
     */
    private EditText edit_original_pwd;
    private EditText edit_new_pwd;
    private EditText edit_check_new_pay_pwd;
    private Button btn_check;
    private Button btn_cancel;
    /**
     * Eye icons, one per field. Their selected state records whether that field's text is
     * currently shown in plain form.
     */
    private ImageView image_original_pwd;
    private ImageView image_new_pay_pwd;
    private ImageView image_check_new_pay_pwd;

    /**
     * Stores both strings in the arguments Bundle so they survive the system re-creating the
     * fragment through the empty constructor.
     */
    public static EditPayFragment newInstance(String param1, String param2) {
        EditPayFragment fragment = new EditPayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EditPayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_pay, container, false);
        initView(view);
        return view;
    }

    /**
     * Looks up the views in the inflated layout and registers this fragment as the click listener
     * for the three icons and two buttons.
     */
    private void initView(View view) {
        this.edit_original_pwd = (EditText) view.findViewById(R.id.edit_original_pwd);
        this.image_original_pwd = (ImageView) view.findViewById(R.id.image_original_pwd);
        // Each icon starts selected, so the first tap deselects it and switches its field to
        // masked input.
        image_original_pwd.setSelected(true);
        this.edit_new_pwd = (EditText) view.findViewById(R.id.edit_new_pwd);
        this.image_new_pay_pwd = (ImageView) view.findViewById(R.id.image_new_pay_pwd);
        image_new_pay_pwd.setSelected(true);
        this.edit_check_new_pay_pwd = (EditText) view.findViewById(R.id.edit_check_new_pay_pwd);
        this.image_check_new_pay_pwd = (ImageView) view.findViewById(R.id.image_check_new_pay_pwd);
        image_check_new_pay_pwd.setSelected(true);
        this.btn_check = (Button) view.findViewById(R.id.btn_check);
        this.btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        image_original_pwd.setOnClickListener(this);
        image_new_pay_pwd.setOnClickListener(this);
        image_check_new_pay_pwd.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_check:
                // isValid has already shown a toast for the first empty field, so this only stops
                // the request.
                if (!isValid())
                    return;
                modifyPwd();
                break;
            case R.id.image_check_new_pay_pwd:
                // Flips the icon state first, then picks the transformation from the new state:
                // deselected masks the text, selected shows it. For example, a first tap turns
                // true into false and applies PasswordTransformationMethod.
                v.setSelected(!v.isSelected());
                if (!v.isSelected()) {
                    edit_check_new_pay_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_check_new_pay_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.image_new_pay_pwd:
                v.setSelected(!v.isSelected());
                if (!v.isSelected()) {
                    edit_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.image_original_pwd:
                v.setSelected(!v.isSelected());
                if (!v.isSelected()) {
                    edit_original_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_original_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * Checks the fields in order (current, new, confirmation) and shows a toast for the first
     * empty one only. Because the text is trimmed, a field with only spaces counts as empty.
     */
    private boolean isValid() {
        String originalPwd = edit_original_pwd.getText().toString().trim();
        String newPwd = edit_new_pwd.getText().toString().trim();
        String checkNewPwd = edit_check_new_pay_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(originalPwd)) {
            Toast.makeText(getActivity(), "请输入原始密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(getContext(), "输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(checkNewPwd)) {
            Toast.makeText(getContext(), "确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void modifyPwd() {
        // Credentials come from the saved session. With no logged-in user the method returns
        // without a request or a message.
        UserInfo userInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
        if (userInfo == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("userType", String.valueOf(userInfo.getIsService()));
        // Re-reads and trims the fields in the same way as isValid, so the values sent match the
        // ones just checked.
        params.put("oldPayPassword", edit_original_pwd.getText().toString().trim());
        params.put("payPassword", edit_new_pwd.getText().toString().trim());
        params.put("confirmPayPassword", edit_check_new_pay_pwd.getText().toString().trim());
        VolleyRequest.RequestPost(getContext(), "https://www.shop-api.example/api/merchant/mod-payPassword",
                "modifyPayPWD", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        // The response arrives asynchronously. If the fragment has since been
                        // detached there is no activity, and the callback does nothing.
                        if (getActivity() == null)
                            return;
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean isSuccess = object.optBoolean("success");
                            if (isSuccess) {
                                Toast.makeText(getContext(), "支付密码修改成功", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            } else {
                                // getString throws when info is absent. The catch below then only
                                // logs the stack trace, and no toast appears.
                                String info = object.getString("info");
                                Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network error nothing is shown, and the form keeps what the user typed.
                    @Override
                    public void onMyError(VolleyError error) {

                    }
                });
    }
}
