/*
 * Shows the settings screen: a title, the app version, and rows that close the screen, open the
 * password-reset screen, clear the cache or log out. The layout's views are bound into the fields,
 * and setListener routes their clicks to onClick. initView creates the SetPresenter that the cache
 * and logout rows hand the activity to, and initData fills in the title and version text.
 */
package com.oblania.igewenmini.ui.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.ui.set.set_pwd.SetPwdActivity;
import com.oblania.igewenmini.utils.AppUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView  textTitle;
    /**
     * Created in initView and used only by the cache and logout cases in onClick.
     */
    SetPresenter setPresenter;
    @BindView(R.id.setClearCache)
    LinearLayout setClearCache;
    @BindView(R.id.setVersions)
    TextView     setVersions;
    @BindView(R.id.setLoginPwd)
    LinearLayout setLoginPwd;
    @BindView(R.id.setOutLogin)
    TextView     setOutLogin;

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_setting;
    }

    @Override
    protected void getIntents()
    {

    }

    @Override
    protected void setListener()
    {
        imageBack.setOnClickListener(this);
        setClearCache.setOnClickListener(this);
        setOutLogin.setOnClickListener(this);
        setLoginPwd.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        setPresenter = new SetPresenter();

    }

    @Override
    protected void initData()
    {
        textTitle.setText("设置");

        // If the version name cannot be read, the stack trace is printed and the version view
        // keeps the text it had.
        try
        {
            setVersions.setText("V"+ AppUtils.getVersionName(SettingActivity.this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves all four views, told apart by view id; any other id falls through
        // with no effect.
        switch (v.getId())
        {
            case R.id.imageBack:
            {
                finish();
                break;
            }
            case R.id.setLoginPwd:
            {
                startActivity(new Intent(SettingActivity.this, SetPwdActivity.class));
                break;
            }
            case R.id.setClearCache:
            {
                setPresenter.clearCache(SettingActivity.this);
                break;
            }
            case R.id.setOutLogin:
            {
                setPresenter.outLogin(SettingActivity.this);
                break;
            }
        }
    }
}
