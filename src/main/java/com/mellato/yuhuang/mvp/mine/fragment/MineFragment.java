/*
 * Builds the profile tab: it shows the signed-in user's details and counters, a grid of
 * order-status shortcuts, and two grids of service and tool shortcuts, and it routes taps on them
 * to other screens or to presenter calls. initEventAndData sets up the order grid, asks
 * MinePresenter for user info and for two navigation-picture sets, then builds the service and
 * tool grids. The presenter answers through getUserInfoSuccess, setOrderIcons and setIcons.
 * setIcons and getUserInfoSuccess share mineItems and isAnchor, so whichever of them runs last
 * decides whether the live entry (id 23) shows in the tools grid. EventBus events trigger fresh
 * presenter requests, so the page follows changes made on other screens.
 */
package com.mellato.yuhuang.mvp.mine.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.BaseFragment;
import com.mellato.yuhuang.event.ChangeLiveInfoEvent;
import com.mellato.yuhuang.event.ChangeOrderListEvent;
import com.mellato.yuhuang.event.EditPhoneEvent;
import com.mellato.yuhuang.event.GoFramePageEvent;
import com.mellato.yuhuang.mvp.home.activity.BuycarActivity;
import com.mellato.yuhuang.mvp.identify.activity.CertificateQueryActivity;
import com.mellato.yuhuang.mvp.live.activity.LiveHomeActivity;
import com.mellato.yuhuang.mvp.message.activity.MessageActivity;
import com.mellato.yuhuang.mvp.mine.activity.AboutUsActivity;
import com.mellato.yuhuang.mvp.mine.activity.AddressManagerActivity;
import com.mellato.yuhuang.mvp.mine.activity.AfterSaleListActivity;
import com.mellato.yuhuang.mvp.mine.activity.EditProfileActivity;
import com.mellato.yuhuang.mvp.mine.activity.MemberCenterActivity;
import com.mellato.yuhuang.mvp.mine.activity.MyCouponsActivity;
import com.mellato.yuhuang.mvp.mine.activity.MyEvaluationActivity;
import com.mellato.yuhuang.mvp.mine.activity.MyFocusActivity;
import com.mellato.yuhuang.mvp.mine.activity.OrderManagerActivity;
import com.mellato.yuhuang.mvp.mine.activity.SettingActivity;
import com.mellato.yuhuang.mvp.mine.adapter.MineServesAdapter;
import com.mellato.yuhuang.mvp.mine.adapter.OrderIconAdapter;
import com.mellato.yuhuang.mvp.mine.contract.MineContract;
import com.mellato.yuhuang.mvp.mine.presenter.MinePresenter;
import com.mellato.yuhuang.mvp.model.home.NavigationPicBean;
import com.mellato.yuhuang.mvp.model.mine.UserInfoBean;
import com.mellato.yuhuang.mvp.model.testmodel.MineServesBean;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.ScreenUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.mine_var)
    CircleImageView mMineVar;
    @BindView(R.id.mine_nickname)
    TextView mMineNickname;
    @BindView(R.id.mine_lv_img)
    ImageView mMineLvImg;
    @BindView(R.id.mine_lv)
    TextView mMineLv;
    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.tv_car_count)
    TextView tv_car_count;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.mine_identify)
    LinearLayout mMineIdentify;
    @BindView(R.id.mine_coupon)
    LinearLayout mMineCoupon;
    @BindView(R.id.mine_shopping_cart)
    LinearLayout mMineShoppingCart;
    @BindView(R.id.mine_attention)
    LinearLayout mMineAttention;
    @BindView(R.id.rv_order_icons)
    RecyclerView rv_order_icons;
    @BindView(R.id.mine_serves)
    RecyclerView mMineServes;
    @BindView(R.id.mine_tools)
    RecyclerView mMineTools;


    /**
     * Tool-grid list as last built by setIcons. It keeps the live entry even for non-anchors,
     * because getUserInfoSuccess filters it again once the anchor flag is known.
     */
    private List<MineServesBean> mineItems = new ArrayList<>();
    private MineServesAdapter servesAdapter;
    private  OrderIconAdapter orderIconAdapter;
    private MineServesAdapter toolsAdapter;
    private int[] orderImgs={R.drawable.ic_order_pay,R.drawable.ic_order_tosend,R.drawable.ic_order_receiving,R.drawable.ic_order_evaluated,R.drawable.ic_order_sale};
    /**
     * Local icons paired by list position in setIcons: entry i of the navigation list gets
     * servesImgs[i], so that list can hold at most eight entries.
     */
    private int[] servesImgs={R.drawable.jianding_icon,R.drawable.find_icon,R.drawable.discuss_icon,R.drawable.adress_icon,R.drawable.level_icon,R.drawable.kefu_icon,R.drawable.about_icon,R.drawable.kaibo_icon};
    private String[] servesNames={"我的鉴定","证书查询","我的评论","收货地址","我的等级","客服中心","关于我们","我要开播"};

    /**
     * Filled from the user-info response. userId is passed to the live screen, and isAnchor gates
     * both the live entry and its tap handler. Until the first response arrives they stay 0 and
     * false.
     */
    private int userId = 0;
    private boolean isAnchor = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId(ViewGroup parent) {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar((Activity) mContext, true);
    }

    @Override
    protected boolean isUseEventBus() {
        // EventBus delivers to the @Subscribe methods below only while the fragment is registered;
        // returning true asks the base class to register it.
        return true;
    }

    /**
     * Order matters here. The order-icon adapter exists before any request goes out, but the
     * service and tool adapters are created after the requests. setIcons and getUserInfoSuccess
     * therefore rely on their results arriving after this method returns.
     */
    @Override
    protected void initEventAndData() {
        initOrderKind();
        mPresenter.getUserInfo();
        mPresenter.navigationPic(3);
        mPresenter.navigationPic(4);
        initMineServes();
    }

    /**
     * Refreshes only the type-3 picture set; user info is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeOrderListEvent(ChangeOrderListEvent event){
        mPresenter.navigationPic(3);
    }

    /**
     * Re-fetches user info so that name, level, counters and anchor status reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangeLiveInfoEvent(ChangeLiveInfoEvent event){
        mPresenter.getUserInfo();
    }

    /**
     * Same refresh as above, triggered by a phone-number edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EditPhoneEvent(EditPhoneEvent event){
        mPresenter.getUserInfo();
    }

    /**
     * Single handler for the header and shortcut views bound in MineFragment_ViewBinding; any
     * other id falls through to default and does nothing.
     */
    @OnClick({R.id.mine_setting,R.id.mine_check_all_order,R.id.mine_attention, R.id.mine_coupon, R.id.mine_var, R.id.mine_identify, R.id.mine_shopping_cart,R.id.member_center,R.id.member_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_setting://设置
                SettingActivity.open(mContext);
                break;
            case R.id.mine_var://头像
                EditProfileActivity.open(mContext);
                break;
            case R.id.mine_identify://我的鉴定
                // Posts a page-switch event with index 6 rather than opening an activity;
                // whichever subscriber hosts the pages acts on it.
                EventBus.getDefault().post(new GoFramePageEvent(6));
                break;
            case R.id.mine_coupon://我的优惠券
                MyCouponsActivity.open(mContext);
                break;
            case R.id.mine_shopping_cart://购物车
                BuycarActivity.open(mContext);
                break;
            case R.id.mine_attention://关注
                MyFocusActivity.open(mContext);
                break;
            case R.id.mine_check_all_order://查看全部订单
                // Passes tab argument 0 here, while the order-icon grid passes each entry's
                // base_pics_id (1 to 4 in the default set).
                OrderManagerActivity.open(mContext,0);
                break;
            case R.id.member_center://会员中心
                MemberCenterActivity.open(mContext);
                break;
            case R.id.member_ad:
                // Same presenter call as service-grid items 15 and 21.
                mPresenter.getOneService();
                break;
            default:
                break;
        }
    }
    /**
     * Four-column grid. A tap reads the entry's base_pics_id and uses it both to pick the screen
     * and as the order tab, so the adapter must hold NavigationPicBean.DataBean items or the cast
     * fails.
     */
    private void initOrderKind() {
        rv_order_icons.setLayoutManager(new GridLayoutManager(mContext, 4));
        orderIconAdapter = new OrderIconAdapter();
        rv_order_icons.setAdapter(orderIconAdapter);
        orderIconAdapter.setOnItemClickListener((adapter, view, position) -> {
            NavigationPicBean.DataBean itemBean = (NavigationPicBean.DataBean) adapter.getItem(position);
            // id 0 is the after-sale entry
            if (itemBean.getBase_pics_id()==0){
                AfterSaleListActivity.open(mContext);
            }else {
                OrderManagerActivity.open(mContext,itemBean.getBase_pics_id());
            }
        });
    }

    /**
     * Parses a built-in JSON response with Gson and returns its data list. It holds five order
     * entries with ids 1, 2, 3, 4 and 0 and empty pictures, in the shape the order grid's click
     * handler reads, where id 0 opens the after-sale list.
     */
    private List<NavigationPicBean.DataBean> getDefaultImage() {
        String json="{\"status\":200,\"msg\":\"请求成功\",\"data\":[" +
                "{\"base_pics_id\":1,\"pic_name\":\"待支付\",\"picture\":\"\",\"pic_type\":0}," +
                "{\"base_pics_id\":2,\"pic_name\":\"待发货\",\"picture\":\"\",\"pic_type\":0}," +
                "{\"base_pics_id\":3,\"pic_name\":\"待收货\",\"picture\":\"\",\"pic_type\":0}," +
                "{\"base_pics_id\":4,\"pic_name\":\"待评价\",\"picture\":\"\",\"pic_type\":0}," +
                "{\"base_pics_id\":0,\"pic_name\":\"售后\",\"picture\":\"\",\"pic_type\":0}]}";
        return new Gson().fromJson(json, NavigationPicBean.class).getData();
    }

    /**
     * Both grids use the same adapter type, four columns and the same click routing through
     * mineClickGo. Their data arrives later, through setIcons and getUserInfoSuccess.
     */
    private void initMineServes() {
        servesAdapter = new MineServesAdapter();
        mMineServes.setLayoutManager(new GridLayoutManager(mContext, 4));
        mMineServes.setAdapter(servesAdapter);
        servesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mineClickGo(adapter,position);
            }
        });

        toolsAdapter = new MineServesAdapter();
        mMineTools.setLayoutManager(new GridLayoutManager(mContext, 4));
        mMineTools.setAdapter(toolsAdapter);
        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mineClickGo(adapter,position);
            }
        });
    }

    /**
     * Routes by the item's id rather than its position, so the order of entries in the grid does
     * not change what a tap does. Ids 15 and 21 both call getOneService, and ids outside 15 to 23
     * do nothing.
     */
    private void mineClickGo(BaseQuickAdapter adapter, int position) {
        MineServesBean item = (MineServesBean) adapter.getData().get(position);
        switch (item.getItemId()) {
            case 15:
                mPresenter.getOneService();
                break;
            case 16:
                MessageActivity.open(mContext,2);
                break;
            case 17:
                CertificateQueryActivity.open(mContext);
                break;
            case 18:
                MyEvaluationActivity.open(mContext);
                break;
            case 19:
                AddressManagerActivity.open(mContext,0);
                break;
            case 20:
                MemberCenterActivity.open(mContext);
                break;
            case 21:
                mPresenter.getOneService();
                break;
            case 22:
                AboutUsActivity.open(mContext);
                break;
            // The anchor flag is checked again here because setIcons builds the grid with the flag
            // as it was at that moment; a non-anchor who taps this entry gets a toast and nothing
            // opens.
            case 23:
                // live streaming, anchors only
                if (!this.isAnchor){
                    ToastUitl.showLong("您还不是主播用户");
                    return;
                }
                LiveHomeActivity.open(mContext,this.userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean.DataBean bean) {
        mMineNickname.setText(bean.getNickname());
        // For example, level 3 shows as "Lv.3" and loads ic_my_rank3 through getLevelImage.
        mMineLv.setText("Lv." + bean.getLevel());

        Glide.with(getContext()).load(getLevelImage(bean.getLevel())).into(mMineLvImg);
        // Concatenating with an empty string turns each count into text before it goes to setText.
        tv_coupon_count.setText(""+bean.getCoupons_num());
        tv_car_count.setText(""+bean.getCart_num());
        tv_follow_count.setText(""+bean.getAttention_num());

        // A null or empty head_pic leaves the current avatar as it is; a failed load shows ic_var.
        if (!TextUtils.isEmpty(bean.getHead_pic()))
            Glide.with(getContext()).load(bean.getHead_pic()).apply(new RequestOptions()
                    .error(R.mipmap.ic_var))
                    .into(mMineVar);

        this.userId = bean.getUser_id();
        this.isAnchor = 1 == bean.getIs_anchor();
        DataUtils.updateUserInfoDatas(bean);
        // Anchors get mineItems itself. Others get a copy, so the shared list keeps id 23 for a
        // later anchor check. For example, tool ids 20, 21, 22, 23 become 20, 21, 22 for a
        // non-anchor.
        if (isAnchor){
            toolsAdapter.setNewData(mineItems);
        }else {
            // non-anchors lose the live entry (id 23) from the grid; mineItems keeps it
            List<MineServesBean> tools = new ArrayList<>(mineItems);
            for (int i = 0; i <tools.size() ; i++) {
                if (23==tools.get(i).getItemId()) {
                    // Only the first id-23 entry is removed; the break ends the loop right after
                    // remove shifts the later indices.
                    tools.remove(i);
                    break;
                }
            }
            toolsAdapter.setNewData(tools);
        }
    }

    /**
     * Levels 2 to 9 map to their own rank drawable. Level 1, 0, negative levels and anything above
     * 9 fall back to ic_my_rank1.
     */
    private Drawable getLevelImage(int level) {
        switch (level) {
            case 2:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank2);
            case 3:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank3);
            case 4:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank4);
            case 5:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank5);
            case 6:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank6);
            case 7:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank7);
            case 8:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank8);
            case 9:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank9);
            default:
                return getContext().getResources().getDrawable(R.drawable.ic_my_rank1);
        }
    }

    @Override
    protected boolean isUseLazyLoading() {
        return true;
    }

    @Override
    public void setOrderIcons(List<NavigationPicBean.DataBean> list) {
        orderIconAdapter.setNewData(list);
    }

    @Override
    public void setIcons(List<NavigationPicBean.DataBean> list) {
        // first four entries go to the services grid, the rest to the tools grid
        List<MineServesBean> mine=new ArrayList<>();
        for (int i = 0; i <4 ; i++) {
            NavigationPicBean.DataBean dataBean = list.get(i);
            // Id 23 is shown only to anchors, using isAnchor as it stands now; getUserInfoSuccess
            // re-filters the tools grid when user info arrives later.
            if (23==dataBean.getBase_pics_id()){
                if (isAnchor){
                    mine.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
                }
            }else {
                mine.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
            }
            mineItems.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
        }
        servesAdapter.setNewData(mine);
        List<MineServesBean> tools=new ArrayList<>();
        // Clearing here drops the four entries just added. After this method, mineItems holds only
        // the entries from index 4 on, id 23 included, and that is the list getUserInfoSuccess
        // filters.
        mineItems.clear();
        // With eight entries, indices 4 to 7 become tools and use servesImgs[4] to servesImgs[7].
        for (int i = 4; i <list.size() ; i++) {
            NavigationPicBean.DataBean dataBean = list.get(i);
            if (23==dataBean.getBase_pics_id()){//直播
                if (isAnchor){
                    tools.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
                }
            }else {
                tools.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
            }
            mineItems.add(new MineServesBean(dataBean.getBase_pics_id(),dataBean.getPicture(), servesImgs[i],dataBean.getPic_name(),50.0,50.0));
        }
        toolsAdapter.setNewData(tools);
    }
}
