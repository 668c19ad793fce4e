/*
 * Lets the user pick an in/out type and a date range for filtering stock records, then returns
 * them to the calling screen. The "type" extra (1 inbound, 2 outbound, 3 both) selects the option
 * list and the title. Tapping the type field opens a Bulletinmenu over typeList, and
 * DateUtils.tvDatePick sets up the two date fields. The confirm button checks that all three have
 * text before returning them as extras, with mType as the result code.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.dialog.Bulletinmenu;
import com.selrilix.shops.util.DateUtils;

/**
 * @desc 出入库筛选
 */
public class ScreeningActivity extends AppCompatActivity implements View.OnClickListener {


    private int mType;
    /**
     * Options shown in the type menu; the first entry, 全部类型, is the one PutLibraryMenuActivity
     * treats as no type filter.
     */
    private String[] typeList;
    private TextView mInOutType;
    private TextView startTime;
    private TextView endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        getData();
    }

    private void getData() {
        mType = getIntent().getIntExtra("type", 0);
        switch (mType){
            case 1:
                typeList =  new  String[]{"全部类型", "采购入库", "销售退货", "其它入库", "盘盈"};
                break;
            case 2:
                typeList =  new  String[]{"全部类型", "销售出库", "采购退回", "其他出库", "盘亏", "损耗"};
                break;
            case 3:
                 typeList =  new  String[]{"全部类型", "采购入库", "销售退货", "其他入库", "盘盈", "销售出库", "采购退回","其他出库", "盘亏", "损耗"};
                break;
        }
        // initUI runs from here, after typeList is set, with the same mType.
        initUI(mType);
    }

    private void initUI(int mType) {
        TextView mHeadtitle = (TextView) findViewById(R.id.headtitle);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        RelativeLayout rll_screeing_qure = (RelativeLayout) findViewById(R.id.rll_screeing_qure);
        rll_screeing_qure.setOnClickListener(this);
        switch (mType) {
            case 1:
                mHeadtitle.setText("入库筛选");
                break;
            case 2:
                mHeadtitle.setText("出库筛选");
                rll_screeing_qure.setBackgroundColor(getResources().getColor(R.color.bg_718FFF));
                break;
            case 3:
                mHeadtitle.setText("出入库筛选");
                break;
        }

        // 出入库类型，开始和结束时间
        mInOutType = (TextView) findViewById(R.id.tv_screening_in_out_type);
        mInOutType.setOnClickListener(this);
        startTime = (TextView) findViewById(R.id.tv_screening_starttime);
        endTime = (TextView) findViewById(R.id.tv_screening_endtime);
        DateUtils.tvDatePick(ScreeningActivity.this, startTime, false);
        DateUtils.tvDatePick(ScreeningActivity.this, endTime, false);

    }

    /**
     * Shows a toast and returns false for the first empty field, checked in the order type, start
     * time, end time; returns true only when all three have text.
     */
    public boolean isNUll(){
        if(TextUtils.isEmpty(mInOutType.getText().toString())){
            Toast.makeText(ScreeningActivity.this,"请选择类型",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(startTime.getText().toString())){
            Toast.makeText(ScreeningActivity.this,"请选择开始时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(endTime.getText().toString())){
            Toast.makeText(ScreeningActivity.this,"请选择结束时间",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.rll_screeing_qure:
                if(!isNUll()){
                    return;
                }
                Intent intent = new Intent();
                // The keys "type", "startTime" and "endTime" are the ones
                // PutLibraryMenuActivity.onActivityResult reads.
                intent.putExtra("type", mInOutType.getText().toString());
                intent.putExtra("startTime", startTime.getText().toString());
                intent.putExtra("endTime", endTime.getText().toString());
                // mType is sent as the result code; the caller switches on its request code, which
                // it set to the same value.
                setResult(mType, intent);
                finish();
                break;
            case R.id.tv_screening_in_out_type:
                Bulletinmenu bulletinmenu = new Bulletinmenu(ScreeningActivity.this, typeList, new Bulletinmenu.ResultListener() {
                    @Override
                    public void onResult(int position) {
                        // position indexes the same typeList the menu was built from.
                        mInOutType.setText(typeList[position]);
                    }
                });
                bulletinmenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bulletinmenu.show();
                break;
        }
    }
}
