package com.mellato.yuhuang.mvp.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellato.yuhuang.mvp.model.home.HomeItemBean;

import java.util.List;

/**
 * The home feed's rows, by HomeItemBean.itemType.
 */
public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HomeItemBean> items;
    private final Activity activity;
    private OnItemClickedListener onItemClickedListener;

    public HomeItemAdapter(List<HomeItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public HomeItemBean getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void addNewData(List<HomeItemBean> list) {
    }

    public void addLiveData(List<HomeItemBean> list) {
    }

    public void playOne(int position) {
    }

    public void closePlay() {
    }

    public void cleanTimer() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickedListener {
        void onViewClicked(View v);

        void onBannerItemClicked(int itemType, int pos, String url);

        void onClassifyItemClicked(int catgoryId, int position);

        void onLikeItemClicked(int anInt);

        void onGoodClicked(int anInt);

        void onKfClicked(View view);
    }
}
