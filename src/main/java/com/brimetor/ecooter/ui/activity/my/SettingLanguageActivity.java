/*
 * Lets the user pick the app language from eight rows, each with a check mark image. onCreate
 * reads the current type from LanguageUtil into both originalLanguage and selectedLanguage. Row
 * clicks then move the selection through highlightLanguage. The right title action compares the
 * two values: only a changed value is saved and followed by a restart of the home screen;
 * otherwise the screen just closes.
 */
package com.brimetor.ecooter.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brimetor.ecooter.R;
import com.brimetor.ecooter.ui.activity.BaseActivity;
import com.brimetor.ecooter.ui.activity.MainActivity;
import com.brimetor.ecooter.ui.activity.SimpleUIActivity;
import com.brimetor.ecooter.util.LanguageUtil;
import com.brimetor.ecooter.util.PrefsUtil;

import app.util.Logger;

public class SettingLanguageActivity extends BaseActivity {

    @BindView(R.id.iv_zh)
    public ImageView mIvZh;
    @BindView(R.id.iv_zh_tw)
    public ImageView mIvZhTw;
    @BindView(R.id.iv_en)
    public ImageView mIvEn;
    @BindView(R.id.iv_fr)
    public ImageView mIvFr;
    @BindView(R.id.iv_es)
    public ImageView mIvEs;
    @BindView(R.id.iv_de)
    public ImageView mIvDe;
    @BindView(R.id.iv_ko)
    public ImageView mIvKo;
    @BindView(R.id.iv_tr)
    public ImageView mIvTr;

    /**
     * Language code the check marks currently show, from 1 to 8 in the order used by onClick.
     */
    public int selectedLanguage;
    /**
     * Code in effect when the screen opened; onRightClick compares it with selectedLanguage to
     * decide whether anything must be saved.
     */
    public int originalLanguage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    public void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = LanguageUtil.getLanguageType(this);
        originalLanguage = type;
        selectedLanguage = type;
        highlightLanguage(selectedLanguage);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Saving and restarting only on a real change avoids rebuilding every screen when the user
        // confirms the language already in use.
        if (originalLanguage != selectedLanguage) {
            LanguageUtil.setLanguageType(this, selectedLanguage);
            Logger.debug("BaseActivity", "语言切换---");
            restartHome();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each row id maps to a fixed code that must agree with the array order in
        // highlightLanguage; for example rl_zh_tw gives 5, which selects the fifth image, mIvZhTw.
        switch (view.getId()) {
            case R.id.rl_zh: {
                highlightLanguage(1);
                break;
            }
            case R.id.rl_en: {
                highlightLanguage(2);
                break;
            }
            case R.id.rl_fr: {
                highlightLanguage(3);
                break;
            }
            case R.id.rl_es: {
                highlightLanguage(4);
                break;
            }
            case R.id.rl_zh_tw: {
                highlightLanguage(5);
                break;
            }
            case R.id.rl_de: {
                highlightLanguage(6);
                break;
            }
            case R.id.rl_ko: {
                highlightLanguage(7);
                break;
            }
            case R.id.rl_tr: {
                highlightLanguage(8);
                break;
            }
        }
    }


    // Shows the check mark of the given language (1-based) and hides the others
    public final void highlightLanguage(int lang) {
        selectedLanguage = lang;
        // Index lang - 1 picks the image, so the array order is the code table: 1 zh, 2 en, 3 fr,
        // 4 es, 5 zh_tw, 6 de, 7 ko, 8 tr. A code outside 1 to 8 hides every check mark while
        // still being stored as the selection.
        ImageView[] views = {mIvZh, mIvEn, mIvFr, mIvEs, mIvZhTw, mIvDe, mIvKo, mIvTr};
        for (int i = 0; i < views.length; i++) {
            if (i == lang - 1) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void restartHome(){
        Intent intent;
        // The home screen is SimpleUIActivity when the simple UI preference is on and MainActivity
        // otherwise.
        if(PrefsUtil.isUseSimpleUi(this)){
            intent=new Intent(SettingLanguageActivity.this, SimpleUIActivity.class);
        }else{
            intent=new Intent(SettingLanguageActivity.this, MainActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK empties the current task before the home screen
        // starts, so no screen still showing the old language stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
