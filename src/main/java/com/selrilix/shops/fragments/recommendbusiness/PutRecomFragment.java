/*
 * Form for recommending a new merchant, with name, address, contact person and phone fields, slots
 * for a business licence photo and a store photo, and a submit button. initView binds the views
 * and registers the fragment as the button's click listener. onClick reads the clicked view's id
 * and does nothing further. submit checks the four text fields in order and shows a toast naming
 * the first empty one.
 */
package com.selrilix.shops.fragments.recommendbusiness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selrilix.shops.R;

public class PutRecomFragment extends Fragment implements View.OnClickListener{

    private EditText bussinessname;//商户名称
    private EditText bussinessadd;//商户地址
    private EditText name;//负责人
    private EditText telephone;//联系电话
    private ImageView addbussLicence;//添加营业执照照片
    private ImageView addbussphoto;//添加门店照片
    private Button submit_btn;//提交按钮
    public PutRecomFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_put_recom, container, false);
        initView(view);
        return view;
    }

    /**
     * Only the submit button gets a listener; the two image views have none here.
     */
    private void initView(View view) {
        bussinessname = (EditText) view.findViewById(R.id.bussinessname);
        bussinessadd = (EditText) view.findViewById(R.id.bussinessadd);
        name = (EditText) view.findViewById(R.id.name);
        telephone = (EditText) view.findViewById(R.id.telephone);
        addbussLicence = (ImageView) view.findViewById(R.id.addbussLicence);
        addbussphoto = (ImageView) view.findViewById(R.id.addbussphoto);
        submit_btn = (Button) view.findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }
    /**
     * Values are trimmed first, so a field holding only spaces counts as empty.
     */
    private void submit() {
        String bussinessnameString=bussinessname.getText().toString().trim();
        String bussinessaddString=bussinessadd.getText().toString().trim();
        String nameString=name.getText().toString().trim();
        String telephoneString=telephone.getText().toString().trim();
        // The checks are chained with else-if, so at most one toast shows, in the order name,
        // address, contact, phone. When all four are filled, the method ends without further
        // action.
        if(TextUtils.isEmpty(bussinessnameString)){
            Toast.makeText(getContext(), "bussinessnameString不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(bussinessaddString)){
            Toast.makeText(getContext(), "bussinessaddString不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(nameString)){
            Toast.makeText(getContext(), "nameString不能为空", Toast.LENGTH_SHORT).show();
        }else  if(TextUtils.isEmpty(telephoneString)){
            Toast.makeText(getContext(), "telephoneString不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
