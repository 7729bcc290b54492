/*
 * Shows a feed of moments. Each row has a head image and a line of text rebuilt from the moment's
 * title, with two parts recoloured through Html. Tapping a row passes the position, user id and
 * relation id to an OnTrendClickListener. appendItems replaces the current list with the given
 * batch, and a batch smaller than pageSize sets the noMoreData flag. clearItems empties the list
 * and clears the flag, and getPageCount derives a page number from the current size.
 */
package com.torritor.qlj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.torritor.qlj.bean.HomeModel;
import com.torritor.qlj.utils.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TheTrendsAdapter extends RecyclerView.Adapter<TheTrendsAdapter.MyViewHolder> {
    private List<HomeModel.ResdataBean.MomentsBean> moments;
    private final Context context;
    private OnTrendClickListener listener=null;
    int pageSize = 15;
    boolean noMoreData;

    /**
     * A null or empty list becomes a new ArrayList. A non-empty one is shared by reference and
     * later cleared and refilled in place.
     */
    public TheTrendsAdapter(Context context, List<HomeModel.ResdataBean.MomentsBean> moments) {
        this.context = context;
        if(moments == null || moments.size()<=0) {
            this.moments = new ArrayList<>();
        } else {
            this.moments = moments;
        }
        noMoreData = false;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.adapter_the_trends_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Splits on every '<' or '>', so a title such as "A<b>B</b>C<b>D</b>" yields A, b, B, /b,
        // C, b, D, /b. Indexes 0, 2, 4 and 6 are the text between tags, and 2 and 6 are wrapped in
        // a #2f2725 font tag. A title that splits into fewer than seven pieces throws
        // ArrayIndexOutOfBoundsException.
        String[] info =  moments.get(position).getTitle().split("\\<|>");
        holder.infoView.setText(Html.fromHtml(info[0]+ "<font color='#2f2725'>"+info[2]+"</font>"+info[4]+ "<font color='#2f2725'>"+info[6]+"</font>"));

        // A new option set is built on each bind. head_portrait is shown while loading and when
        // the head image fails.
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
        Glide.with(context)
                .load(moments.get(position).getHeadImg())
                .apply(requestOptions)
                .into(holder.headView);
        // Trigger callback
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(listener != null) {
                    listener.onTrendClick(position,moments.get(position).getUserId(),moments.get(position).getRelationId());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return moments != null ? moments.size() : 0;
    }
    /**
     * Clears before adding, so the list holds only the latest batch, not an accumulated one. A
     * null or empty batch leaves both the list and noMoreData as they were. With pageSize 15, a
     * batch of 10 sets noMoreData. Only clearItems resets it.
     */
    public void appendItems(List<HomeModel.ResdataBean.MomentsBean> moments) {
        if(moments != null && moments.size()>0) {
            this.moments.clear();
            this.moments.addAll(moments);
            notifyDataSetChanged();

            if(moments.size()<pageSize){
                noMoreData = true;
            }
        }
    }
    public void clearItems() {
        moments.clear();
        noMoreData = false;
        notifyDataSetChanged();
    }

    public void setOnTrendClickListener(OnTrendClickListener listener) {
        this.listener = listener;
    }
    public interface OnTrendClickListener {
        void onTrendClick(int pos,String uid, String rId);
    }

    public boolean isNoMoreData(){
        return noMoreData;
    }
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Since the list holds one batch, 15 items give 2 and 10 items give 1 with pageSize 15.
     * pageSize must not be zero.
     */
    public int getPageCount(){
        return moments.size()/pageSize + 1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView subtitleView;
        TextView infoView;
        XCRoundImageView headView;
        RelativeLayout clickArea;
        TextView extraView;
        /**
         * Only infoView, headView and clickArea are looked up. subtitleView and extraView stay
         * null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            infoView = (TextView)itemView.findViewById(R.id.tv_recommended_space_info);
            headView = (XCRoundImageView)itemView.findViewById(R.id.iv_home_space_head);
            clickArea = (RelativeLayout)itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }
}
