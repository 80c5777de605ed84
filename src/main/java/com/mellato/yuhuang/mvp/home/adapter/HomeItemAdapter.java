/*
 * Turns the home feed into one flat list of typed rows for a RecyclerView. Each HomeItemBean's
 * itemType picks the layout and the binding branch. A row of type 20 also carries its child rows,
 * and those are spliced in right after it when data is added. A single lazily created TXLivePlayer
 * is shared by all live rows (type 22). playOne marks one row as started, and binding that row
 * points the player at its video view. Clicks on rows and inner views are forwarded to the
 * OnItemClickedListener.
 */
package com.mellato.yuhuang.mvp.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.mvp.model.home.HomeBean.DataBean.BannerListBean;
import com.mellato.yuhuang.mvp.model.home.HomeItemBean;
import com.mellato.yuhuang.mvp.model.home.HotLiveBean.DataBean.LiveProgramListBean;
import com.mellato.yuhuang.mvp.model.home.HotLiveBean.DataBean.SearchGoodsListBean;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's rows, by HomeItemBean.itemType; a live group (20) is its title row followed by
 * its live rows (22).
 */
public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The flattened rows; adapter positions index straight into this list, so a type-20 row's
     * children count as positions of their own.
     */
    private final List<HomeItemBean> items;
    private final Activity activity;
    private OnItemClickedListener onItemClickedListener;
    /**
     * Null until the first started live row is bound, then reused for every later play.
     */
    private TXLivePlayer player;

    public HomeItemAdapter(List<HomeItemBean> items, Activity activity) {
        // a copy: the presenter clears and refills the list it passes in
        this.items = new ArrayList<>(items);
        this.activity = activity;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public HomeItemBean getItem(int position) {
        // Returns null for any position out of range, such as the -1 RecyclerView gives for a
        // detached row.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void addNewData(List<HomeItemBean> list) {
        // Clears first, so the range notice sent by addLiveData starts at 0; the full refresh that
        // follows redraws every row anyway.
        items.clear();
        addLiveData(list);
        notifyDataSetChanged();
    }

    public void addLiveData(List<HomeItemBean> list) {
        // Example: with 3 rows present and a list of a type-20 row holding 2 live rows plus one
        // more row, 4 rows are appended and positions 3 to 6 are reported as inserted.
        int start = items.size();
        for (HomeItemBean item : list) {
            items.add(item);
            if (item.itemType == 20) {
                // For type 20 the data must be a List of HomeItemBean; it is added as-is right
                // after its title row.
                items.addAll((List<HomeItemBean>) item.data);
            }
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    /**
     * Plays the live row at this position, if it is on air, in place of the one playing.
     */
    public void playOne(int position) {
        HomeItemBean item = getItem(position);
        // Only a live row that is not yet started and whose status is 2 may start; anything else
        // returns without touching the current play.
        if (item == null || item.itemType != 22 || item.isStart
                || ((LiveProgramListBean) item.data).getLive_status() != 2) {
            return;
        }
        // Stops the player and clears every started flag first, so after this call only this row
        // is marked as started.
        closePlay();
        item.isStart = true;
        item.url = ((LiveProgramListBean) item.data).getRtmp_url();
        // with a payload the row keeps its view: the detach of a replaced one would close the play
        notifyItemChanged(position, "play");
    }

    public void closePlay() {
        if (player != null) {
            // Stops the shared player but leaves every row bound; the rows are not redrawn, only
            // their flags are reset.
            player.stopPlay(true);
        }
        for (HomeItemBean item : items) {
            item.isStart = false;
        }
    }

    public void cleanTimer() {
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the raw itemType, so the same codes pick the layout in
        // onCreateViewHolder.
        return items.get(position).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 banner, 1 identify, 22 live, 7 goods; every other type, 20 included, uses the title
        // layout.
        int layout = viewType == 0 ? R.layout.item_home_banner : viewType == 1 ? R.layout.item_home_identify
                : viewType == 22 ? R.layout.item_home_live : viewType == 7 ? R.layout.item_home_goods : R.layout.item_home_title;
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        // Any of these ids found in the inflated layout forwards its click; the listener is read
        // at click time, so it may be set after the rows are created.
        for (int id : new int[]{R.id.home_identify, R.id.home_identify_left, R.id.home_identify_right, R.id.home_inquiry,
                R.id.home_tips, R.id.home_more_live, R.id.live_item_layout}) {
            if (view.findViewById(id) != null) {
                view.findViewById(id).setOnClickListener(v -> onItemClickedListener.onViewClicked(v));
            }
        }
        // A bare holder: binding looks each view up again by id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        HomeItemBean item = items.get(position);
        if (item.itemType == 0) {
            HomeItemBean.BannerBean bean = (HomeItemBean.BannerBean) item.data;
            load(v.findViewById(R.id.iv_home_top), bean.topImageUrl);
            load(v.findViewById(R.id.home_tips), bean.tipsImageUrl);
            LinearLayout banners = v.findViewById(R.id.ll_banner);
            // A recycled banner row still holds the images of its last bind, so they are cleared
            // before refilling.
            banners.removeAllViews();
            // A null banner list simply leaves the strip empty.
            for (int i = 0; bean.bannerList != null && i < bean.bannerList.size(); i++) {
                BannerListBean banner = bean.bannerList.get(i);
                ImageView image = new ImageView(activity);
                image.setImageResource(R.drawable.ic_load_bg);
                load(image, banner.picture);
                image.setOnClickListener(view -> onItemClickedListener.onBannerItemClicked(banner.type, banner.live_program_id, banner.url));
                // Zero width with weight 1 shares the strip equally, for example 3 banners take a
                // third each.
                banners.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            LinearLayout classify = v.findViewById(R.id.ll_classify);
            classify.removeAllViews();
            for (int i = 0; bean.classifyBeanList != null && i < bean.classifyBeanList.size(); i++) {
                int index = i;
                TextView name = new TextView(activity);
                name.setText(bean.classifyBeanList.get(i).name);
                // The index is captured per loop pass and passed as both arguments.
                name.setOnClickListener(view -> onItemClickedListener.onClassifyItemClicked(index, index));
                classify.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        } else if (item.itemType == 1) {
            HomeItemBean.IdentifyBean bean = (HomeItemBean.IdentifyBean) item.data;
            load(v.findViewById(R.id.home_identify), bean.imageUrl);
            ((TextView) v.findViewById(R.id.home_identify_left)).setText(bean.leftCount + "");
            ((TextView) v.findViewById(R.id.home_identify_right)).setText(bean.rightCount + "");
        } else if (item.itemType == 22) {
            LiveProgramListBean bean = (LiveProgramListBean) item.data;
            load(v.findViewById(R.id.live_cover), bean.getCover());
            ((TextView) v.findViewById(R.id.live_title)).setText(bean.getLive_room() + " " + bean.getLive_man());
            TextView like = v.findViewById(R.id.live_like);
            like.setText(bean.getAssist_num() + "");
            like.setOnClickListener(view -> onItemClickedListener.onLikeItemClicked(bean.getAnchor_id()));
            if (item.isStart) {
                // The single player is created only here, the first time a started row is bound.
                if (player == null) {
                    player = new TXLivePlayer(activity);
                }
                // Stops any current stream before moving the player onto this row's video view and
                // starting the stored url.
                player.stopPlay(true);
                player.setPlayerView(v.findViewById(R.id.live_video));
                player.startPlay(item.url, 0);
            }
        } else if (item.itemType == 7) {
            SearchGoodsListBean bean = (SearchGoodsListBean) item.data;
            load(v.findViewById(R.id.goods_pic), bean.getPicture());
            ((TextView) v.findViewById(R.id.goods_name)).setText(bean.getGoods_name());
            ((TextView) v.findViewById(R.id.goods_price)).setText("¥" + bean.getPrice());
            v.setOnClickListener(view -> onItemClickedListener.onGoodClicked(bean.getGoods_id()));
        } else {
            ((TextView) v.findViewById(R.id.tv_title)).setText(item.itemType == 20 ? "热门直播" : "为你推荐");
            v.findViewById(R.id.home_more_live).setVisibility(item.itemType == 20 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Without a picture the layout's placeholder stays.
     */
    private void load(View image, String url) {
        // Empty or null urls skip the load.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into((ImageView) image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Click callbacks for the feed; the adapter calls all of them except onKfClicked.
     */
    public interface OnItemClickedListener {
        void onViewClicked(View v);

        /**
         * For a banner, this receives the banner's type, its live program id and its url, in that
         * order.
         */
        void onBannerItemClicked(int itemType, int pos, String url);

        void onClassifyItemClicked(int catgoryId, int position);

        void onLikeItemClicked(int anchorId);

        void onGoodClicked(int goodsId);

        void onKfClicked(View view);
    }
}
