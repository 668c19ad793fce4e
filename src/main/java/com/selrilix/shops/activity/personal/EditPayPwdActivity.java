/*
 * Hosts the change-payment-password and forgot-payment-password screens as two tabs over one
 * fragment container. It reuses a shared header layout and hides the parts that don't apply.
 * onCreate inflates the layout, initView sets the titles and the default selection, and
 * setListener routes the back button and both titles to onClick. A tap marks one title selected
 * and swaps the container to a new fragment, so the marked title and the shown fragment change
 * together. After recreation the fragment manager restores the previous fragment, and only the
 * marking is redone.
 */
package com.selrilix.shops.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.fragments.personal.EditPayFragment;
import com.selrilix.shops.fragments.personal.ForgetPayPwdFragment;

public class EditPayPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;

    private TextView salingGoods;

    private TextView recommendGoods;

    private TextView devide_line2;

    private TextView hotGoods;

    private TextView devide_line;

    private TextView offGoods;

    private ImageView addgoods;

    private FrameLayout fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pay_pwd);
        initView();
        setListener();
        // A null bundle means a fresh start with an empty container, so the edit fragment is
        // added. On recreation the manager has already restored the last fragment, and adding here
        // would stack a second one over it.
        if (savedInstanceState == null) {
            addFragment(new EditPayFragment(), "editPayFragment");
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ForgetPayPwdFragment) {
            // After recreation the restored tab stays shown, so its title is marked.
            recommendGoods.setSelected(true);
            salingGoods.setSelected(false);
        }
    }

    private void initView() {
        line_backe_image = findViewById(R.id.line_backe_image);
        salingGoods = findViewById(R.id.salingGoods);
        // Titles are set in code because the header layout is shared; the edit tab starts
        // selected, and onCreate may override this after recreation.
        salingGoods.setText("修改支付密码");
        salingGoods.setSelected(true);
        recommendGoods = findViewById(R.id.recommendGoods);
        recommendGoods.setText("忘记支付密码");
        recommendGoods.setSelected(false);

        devide_line2 = findViewById(R.id.devide_line2);
        // The shared header's third and fourth tabs, their dividers and the add icon don't apply
        // here, so they are hidden.
        devide_line2.setVisibility(View.GONE);

        hotGoods = findViewById(R.id.hotGoods);
        hotGoods.setVisibility(View.GONE);

        devide_line = findViewById(R.id.devide_line);
        devide_line.setVisibility(View.GONE);

        offGoods = findViewById(R.id.offGoods);
        offGoods.setVisibility(View.GONE);

        addgoods = findViewById(R.id.addgoods);
        addgoods.setVisibility(View.GONE);

        fragment_container = findViewById(R.id.fragment_container);

    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        salingGoods.setOnClickListener(this);
        recommendGoods.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.salingGoods:
                salingGoods.setSelected(true);
                recommendGoods.setSelected(false);
                // Each tap builds a new fragment even when this tab is already selected, and
                // replace drops the one the container held, so that fragment's state is discarded.
                replaceFragment(new EditPayFragment(), "editPayFragment");
                break;
            case R.id.recommendGoods:
                recommendGoods.setSelected(true);
                salingGoods.setSelected(false);
                replaceFragment(new ForgetPayPwdFragment(), "forgetFragment");
                break;
        }
    }

    /**
     * Used only for the first fragment, while the container is empty; commit is asynchronous, so
     * the fragment is attached on a later main-thread pass.
     */
    private void addFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // 添加功能
        transaction.add(R.id.fragment_container, fragment, tag);
        // 提交
        transaction.commit();
    }

    /**
     * Replace removes whatever fragments are in the container before adding this one, so switching
     * tabs never piles fragments up.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // 替换功能
        transaction.replace(R.id.fragment_container, fragment, tag);
        // 提交
        transaction.commit();

    }
}
