/*
 * Loads the user's contracts and renders them in two linked parts: a pager of contract cards and a
 * list of the selected contract's detail rows. getCompactData shows a loading dialog and posts an
 * empty form to findMyCont, with this object as the callback. onResponse closes the dialog and
 * parses the JSON. On code 1 it builds one card per contract and wires page selection to refill
 * the list. setICompac must be called before a successful response arrives.
 */
package com.oblania.igewenmini.ui.compact;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.CompactBean;
import com.oblania.igewenmini.utils.GsonUtils;
import com.oblania.igewenmini.utils.ToastUtils;
import com.oblania.igewenmini.utils.okhttp.OkhttpImpl2;
import com.oblania.igewenmini.utils.okhttp.OkhttpUtil;
import com.oblania.igewenmini.weight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CompactPresenter implements OkhttpImpl2 {
    private Context context;//当前使用的context
    /**
     * Holds only the most recent loading dialog, because showGif replaces it on each call.
     */
    MyDialog dialog;
    RecyclerView.LayoutManager layoutManagerContent;
    CompactContentAdapter compactContentAdapter;
    private ICompac iCompac;

    public CompactPresenter(Context context) {
        this.context = context;
        layoutManagerContent = new LinearLayoutManager(context);
        compactContentAdapter = new CompactContentAdapter(context);
    }

    public void setICompac(ICompac iCompac) {
        this.iCompac = iCompac;
    }

    public void getCompactData() {
        // The dialog stays up until onResponse or onFailure dismisses it.
        showGif(context);
        FormBody.Builder bodyForm = new FormBody.Builder();
        RequestBody requestBody = bodyForm.build();
        OkhttpUtil.getInstance().post(requestBody, false, "findMyCont", this);
    }

    @Override
    public void onResponse(String responseInfo) {
        dissGif();
        CompactBean compactBean = GsonUtils.getInstance().fromJson(responseInfo, CompactBean.class);
        // Only code 1 counts as success. Any other code shows the server's msg text and leaves the
        // screen unchanged.
        if (compactBean.code == 1) {
            setViewPagerData(compactBean);

        } else {
            ToastUtils.showToast(compactBean.msg);
        }
    }

    @Override
    public void onFailure() {
        // A failed request only closes the dialog; the user sees no message.
        dissGif();
    }

    public void showGif(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_gif, null);
        dialog = new MyDialog(context, view, R.style.dialog);
        dialog.show();
    }

    public void dissGif() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * 设置viewpager页面信息
     *
     * @param compactBean
     */
    private void setViewPagerData(CompactBean compactBean) {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < compactBean.data.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_compactcard, null);
            TextView compactName = (TextView) view.findViewById(R.id.compactName);
            TextView compactClassTime = (TextView) view.findViewById(R.id.compactClassTime);
            compactName.setText(compactBean.data.get(i).convention);
            compactClassTime.setText(compactBean.data.get(i).surplus);
            //动态设置合同卡背景
            RelativeLayout compactCardBag = (RelativeLayout) view.findViewById(R.id.compactCardBag);

            // Card backgrounds cycle through three drawables by index. Cards 0 and 3 get the
            // first, 1 and 4 the second, and 2 and 5 the third.
            switch (i % 3) {
                case 0:
                    compactCardBag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lan_quanjiao_10));
                    break;
                case 1:
                    compactCardBag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hong_quanjiao_10));
                    break;
                case 2:
                    compactCardBag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.huang_quanjiao_10));
                    break;
            }
            viewList.add(view);
        }
        CompactPagerAdapter compactPagerAdapter = new CompactPagerAdapter(viewList);
        iCompac.getViewPager().setAdapter(compactPagerAdapter);
        iCompac.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages map one to one onto contracts, so the page position indexes
                // compactBean.data directly.
                setDataByRecyclerView(compactBean.data, compactBean.data.get(position).convention, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The layout manager and adapter are the single instances made in the constructor, so each
        // render reuses them.
        iCompac.getRecyclerView().setLayoutManager(layoutManagerContent);
        iCompac.getRecyclerView().setAdapter(compactContentAdapter);
        //没有合同时显示提示图
        if (compactBean.data.isEmpty()) {
            iCompac.getTipImageView().setVisibility(View.VISIBLE);
            iCompac.getRecyclerView().setVisibility(View.GONE);
            return;
        }
        // Fills the list for the first card straight away, since the pager opens on page 0.
        setDataByRecyclerView(compactBean.data, compactBean.data.get(0).convention, 0);
    }

    /**
     * 设置内容显示区域数据
     *
     * @param dataBeanList 数据源
     * @param position     选中位置
     */
    private void setDataByRecyclerView(List<CompactBean.DataBeanX> dataBeanList, String title, int position) {
        // A contract with a null or empty row list shows the tip image instead of the list. The
        // adapter keeps its previous rows, which stay hidden.
        if (dataBeanList.get(position).data == null || dataBeanList.get(position).data.size() == 0) {
            iCompac.getTipImageView().setVisibility(View.VISIBLE);
            iCompac.getRecyclerView().setVisibility(View.GONE);
        } else {
            iCompac.getTipImageView().setVisibility(View.GONE);
            iCompac.getRecyclerView().setVisibility(View.VISIBLE);
            compactContentAdapter.setDataBeanList(dataBeanList.get(position).data, title);
        }
    }
}
