/*
 * RecyclerView adapter for the detail rows of the contract selected in the pager. CompactPresenter
 * passes the row list and the contract's name together through setDataBeanList. Every row shows
 * that name as its title and copies nine row fields into its text views. It starts with an empty
 * list, so it shows nothing before the first call.
 */
package com.oblania.igewenmini.ui.compact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.bean.CompactBean;

import java.util.ArrayList;
import java.util.List;

public class CompactContentAdapter extends RecyclerView.Adapter<CompactContentAdapter.MyViewHolder>{
    private Context context;
    /**
     * Holds the list that was passed in, not a copy, so the caller's later changes show after the
     * next refresh.
     */
    private List<CompactBean.DataBeanX.DataBean> dataBeanList;
    private String title = "";//当前页面名称
    public CompactContentAdapter(Context context){
        this.context = context;
        dataBeanList = new ArrayList<>();
    }

    /**
     * List and title change together, then every row is rebound. For example, choosing the second
     * pager page swaps in that contract's rows and name.
     */
    public void setDataBeanList(List<CompactBean.DataBeanX.DataBean> dataBeanList,String title) {
        this.dataBeanList = dataBeanList;
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public CompactContentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_compactcontent, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompactContentAdapter.MyViewHolder holder, int position) {
        // Each row gets the same title, which comes from the adapter and not from the row's data.
        holder.classTitle.setText(title);
        // The other eight texts are copied field by field from the row at this position, with no
        // formatting.
        holder.classType.setText(dataBeanList.get(position).cstatus);
        holder.compactBuyTime.setText(dataBeanList.get(position).couersum);
        holder.compactPresentTime.setText(dataBeanList.get(position).freesum);
        holder.classTimePrice.setText(dataBeanList.get(position).perprice);
        holder.classTimeTotalPrice.setText(dataBeanList.get(position).allprice);
        holder.classTotalTime.setText(dataBeanList.get(position).totalconsume);
        holder.classTimeConsume.setText(dataBeanList.get(position).consume);
        holder.classTimeSurplus.setText(dataBeanList.get(position).residue);
    }

    @Override
    public int getItemCount() {
        // The count follows the last list given, so it is zero until data arrives.
        return dataBeanList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classTitle)
        TextView classTitle;
        @BindView(R.id.classType)
        TextView classType;
        @BindView(R.id.compactBuyTime)
        TextView compactBuyTime;
        @BindView(R.id.compactPresentTime)
        TextView compactPresentTime;
        @BindView(R.id.classTimePrice)
        TextView classTimePrice;
        @BindView(R.id.classTimeTotalPrice)
        TextView classTimeTotalPrice;
        @BindView(R.id.classTotalTime)
        TextView classTotalTime;
        @BindView(R.id.classTimeConsume)
        TextView classTimeConsume;
        @BindView(R.id.classTimeSurplus)
        TextView classTimeSurplus;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
