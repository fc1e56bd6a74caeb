/*
 * Shows a help screen with a top bar and four hint texts. ButterKnife fills the annotated fields,
 * and initView hides the switch-title controls, sets the titles and back handlers, and widens the
 * hint letter spacing. viewClick closes the screen from either back control.
 */
package com.belvotor.aicare.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.util.ApplicationManager;

public class HelpActivity extends BaseActivity {
    /**
     * These fields stay null until ButterKnife.bind runs in initView, and each annotation names
     * the layout id to bind.
     */
    @BindView(R.id.img_cancel_last_page)
    ImageView imgCancelLastPage;
    @BindView(R.id.txt_cancel_last_page)
    TextView txtCancelLastPage;
    @BindView(R.id.txt_current_page_title)
    TextView txtCurrentPageTitle;
    @BindView(R.id.txt_switch_page_title)
    TextView txtSwitchPageTitle;
    @BindView(R.id.img_switch_page_title)
    ImageView imgSwitchPageTitle;
    @BindView(R.id.txt_help_hint_up)
    TextView txtHelpHintUp;
    @BindView(R.id.txt_help_hint1)
    TextView txtHelpHint1;
    @BindView(R.id.txt_help_hint2)
    TextView txtHelpHint2;
    @BindView(R.id.txt_help_hint3)
    TextView txtHelpHint3;
    @BindView(R.id.txt_help_hint4)
    TextView txtHelpHint4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_help);
        // Binding has to follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        txtSwitchPageTitle.setVisibility(View.GONE);
        imgSwitchPageTitle.setVisibility(View.GONE);
        imgCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCurrentPageTitle.setText("帮助");
        txtCancelLastPage.setText("蓝牙连接");

        // setLetterSpacing exists only from API 21, so older devices keep the default spacing. The
        // value 0.1f is measured in ems.
        if (Build.VERSION.SDK_INT >= 21){
            txtHelpHintUp.setLetterSpacing(0.1f);
            txtHelpHint1.setLetterSpacing(0.1f);
            txtHelpHint2.setLetterSpacing(0.1f);
            txtHelpHint3.setLetterSpacing(0.1f);
            txtHelpHint4.setLetterSpacing(0.1f);
        }
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            // Both back controls just finish the activity.
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;
        }
    }
}
