/*
 * Drives the home feed list: it fetches the home header data, the live programmes and pages of
 * goods, turns each into typed HomeItemBean rows and feeds them to one HomeItemAdapter on a
 * two-column grid. The calls form a chain: getHomeData builds the banner and identify rows and,
 * once it completes, calls the view's getLiveData. getHotLiveList then builds the live group on
 * the first page and always hands over to getTypeShopList for goods. Paging state in pageIndex and
 * pageTotal is shared by the live and goods requests, and the refresh layout's indicators are
 * closed by whichever request ends the chain. initRecyclerView has to run before data arrives,
 * because until then itemAdapter is null and the rows are only kept in the lists; it also wires
 * clicks, autoplay on scroll and stopping playback.
 */
package com.mellato.yuhuang.mvp.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.RxPresenter;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.event.GoFramePageEvent;
import com.mellato.yuhuang.event.LiveCurrentItemEvent;
import com.mellato.yuhuang.event.UserCountEvent;
import com.mellato.yuhuang.helper.ResponseThrowable;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.home.activity.ProduceDetailActivity;
import com.mellato.yuhuang.mvp.home.adapter.HomeItemAdapter;
import com.mellato.yuhuang.mvp.home.contract.HomePlayerContract;
import com.mellato.yuhuang.mvp.identify.activity.CertificateQueryActivity;
import com.mellato.yuhuang.mvp.live.activity.LivePlayBackActivity;
import com.mellato.yuhuang.mvp.live.activity.LivingInterfaceActivity;
import com.mellato.yuhuang.mvp.model.home.HomeBean;
import com.mellato.yuhuang.mvp.model.home.HomeItemBean;
import com.mellato.yuhuang.mvp.model.home.HotLiveBean;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.mellato.yuhuang.mvp.model.testmodel.ProductClassifyBean;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.network.LiveService;
import com.mellato.yuhuang.utils.LogUtils;
import com.mellato.yuhuang.utils.SizeUtils;
import com.mellato.yuhuang.utils.ToastUitl;
import com.mellato.yuhuang.utils.im.TxChatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomePlayerPresenter extends RxPresenter<HomePlayerContract.View> implements HomePlayerContract.Presenter {
    private String TAG = "HomePlayerPresenter";
    /**
     * Header rows rebuilt by setOtherItemData on every home data response: the banner row (type 0)
     * and the identify row (type 1).
     */
    private List<HomeItemBean> otherItems = new ArrayList<>();
    /**
     * Live rows. After a first-page response this holds one group row of type 20 wrapping the
     * programme rows, or nothing when the server list was empty.
     */
    private List<HomeItemBean> liveItems = new ArrayList<>();
    /**
     * Goods rows of type 7 gathered across pages; cleared only when a first-page goods response
     * arrives.
     */
    private List<HomeItemBean> shopItems = new ArrayList<>();
    /**
     * Current page, shared by the live and goods requests; reset to 1 by pull-to-refresh and
     * raised by load-more.
     */
    public int pageIndex = 1;
    /**
     * Last page number reported by the server. The goods response is written after the live one,
     * so its pager decides whether load-more fetches again.
     */
    private int pageTotal = 1;
    private GridLayoutManager gridLayoutManager;
    private HomeItemAdapter itemAdapter;
    /**
     * Adapter position last picked for autoplay by the scroll listener.
     */
    private int playIndex = 0;

    /**
     * Empty no-argument constructor so Dagger can build the presenter; mView and mContext are
     * inherited and are not set here.
     */
    @Inject
    public HomePlayerPresenter() {

    }


    /**
     * Both pull-to-refresh and load-more go through getHotLiveList, which passes this same layout
     * along the chain so the last request can close its indicators.
     */
    public void setRefreshData(SmartRefreshLayout mHomeTrl, RecyclerView view) {
        mHomeTrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page only advances while another page exists. Past the last page nothing is
                // fetched, and the footer is forced closed after 1500 ms.
                if ((pageIndex + 1) <= pageTotal) {
                    pageIndex = pageIndex + 1;
                    getHotLiveList(mHomeTrl);
                } else {
                    refreshLayout.finishLoadMore(1500);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 refetches live programmes, and the first-page responses
                // clear the live and goods rows before refilling them.
                pageIndex = 1;
                getHotLiveList(mHomeTrl);
            }
        });

    }

    /**
     * Only page 1 requests live programmes; later pages skip straight to goods. In every path
     * getTypeShopList runs next, so goods always come after the live rows.
     */
    @Override
    public void getHotLiveList(SmartRefreshLayout layout) {
        if (pageIndex == 1) {
            addSubscribe(Http.getInstance(mContext).getHotLiveList(pageIndex, 1, 1)
                    .compose(RxUtil.rxSchedulers())//线程调度
                    .compose(RxUtil.exceptionTransformer())//预处理异常
                    .doOnSubscribe(subscription -> {
                    })
                    .doOnComplete(() -> {
                        // Indicators are closed here, before goods are requested, so the spinner
                        // stops once the live part is in.
                        mView.dimissProgressDialog();
                        if (layout.isRefreshing()) {
                            layout.finishRefresh();
                        }
                        if (layout.isLoading()) {
                            layout.finishLoadMore();
                        }
                        // Goods are requested only after the live request ends: here, or in the
                        // error consumer when the live request fails.
                        getTypeShopList(0, 1, layout);
                    })
                    .subscribe(bean -> {
                        // Any status other than 200 only shows the server message and leaves the
                        // list as it was; goods still load from doOnComplete.
                        if (200 == bean.getStatus()) {
                            // Overwritten a moment later by the goods response's pager.
                            pageTotal = bean.getData().getPage().getTotalPages();
                            // pageIndex is read again when the response arrives; on the first page
                            // the live rows are rebuilt from scratch.
                            if (1 == pageIndex) {
                                liveItems.clear();
                            }
                            setLiveData(bean.getData().getLive_program_list());
                            if (1 == pageIndex) {
                                // The first page replaces the adapter content with header rows
                                // followed by the live group, for example banner, identify, live
                                // group; goods are appended afterwards by getTypeShopList.
                                List<HomeItemBean> list = new ArrayList<>();
                                if (otherItems != null && !otherItems.isEmpty()) {
                                    list.addAll(otherItems);
                                }
                                if (liveItems != null && !liveItems.isEmpty()) {
                                    list.addAll(liveItems);
                                }
                                if (itemAdapter != null) {
                                    itemAdapter.addNewData(list);
                                }
                            } else {
                                if (itemAdapter != null) {
                                    itemAdapter.addLiveData(liveItems);
                                }
                            }
                        } else {
                            ToastUitl.showLong(bean.getMsg());
                        }
                    }, throwable -> {
                        // On error the dialog is dismissed and goods are still requested, so a
                        // failing live feed does not hold back the goods rows.
                        LogUtils.e("error:" + throwable.getMessage());
                        mView.dimissProgressDialog();
                        getTypeShopList(0, 1, layout);
                    }));

        } else {
            // Later pages send no live request, so the indicators are closed here before the next
            // goods page is fetched.
            if (layout.isRefreshing()) {
                layout.finishRefresh();
            }
            if (layout.isLoading()) {
                layout.finishLoadMore();
            }
            getTypeShopList(0, 1, layout);
        }
    }

    /**
     * Wraps every programme of one response into a single group row of type 20 made of type 22
     * rows. Only the first programme with live_status 2 is marked isStart and given its RTMP url.
     * Example: statuses 1, 2, 2 give three rows where only the second is started. A null or empty
     * list adds nothing.
     */
    private void setLiveData(List<HotLiveBean.DataBean.LiveProgramListBean> live_program_list) {
        if (live_program_list != null && !live_program_list.isEmpty()) {
            List<HomeItemBean> list = new ArrayList<>();
            boolean isStartLive = false;
            for (HotLiveBean.DataBean.LiveProgramListBean bean : live_program_list) {
                if (!isStartLive && bean.getLive_status() == 2) {
                    HomeItemBean homeItemBean = new HomeItemBean(bean, 22);
                    homeItemBean.isStart = true;
                    homeItemBean.url = bean.getRtmp_url();
                    list.add(homeItemBean);
                    isStartLive = true;
                } else {
                    list.add(new HomeItemBean(bean, 22));
                }
            }
            // Appended rather than replaced; on page 1 the caller has already cleared liveItems.
            liveItems.add(new HomeItemBean(list, 20));
        }
    }


    /**
     * Loads the header data behind a progress dialog. The view's getLiveData is called only from
     * doOnComplete, so an error just dismisses the dialog, and no live or goods request follows
     * from here.
     */
    @Override
    public void getHomeData(ImageView iv) {
        addSubscribe(Http.getHttp(mContext).createBaseApi(LiveService.class)
                .getHomeData()
                .compose(RxUtil.exceptionTransformer())
                .compose(RxUtil.rxSchedulers())
                .doOnSubscribe(subscription -> {
                    mView.showProgressDialog();
                })
                .doOnComplete(() -> {
                    mView.dimissProgressDialog();
                    mView.getLiveData();
                })
                .subscribe(response -> {
                    // Any status other than 200 shows the message and keeps the old header rows,
                    // but doOnComplete still triggers the live step.
                    if (200 == response.status) {

                        setOtherItemData(response.data);

                    } else {
                        ToastUitl.showShort(response.msg);
                    }
                }, throwable -> {
                    mView.dimissProgressDialog();
                    LogUtils.e("throwable:" + throwable.getMessage());

                }));

    }

    /**
     * Rebuilds the two header rows from the response. A missing list leaves that bean field at its
     * default, and missing authentication counts become 0.
     */
    private void setOtherItemData(HomeBean.DataBean data) {
        otherItems.clear();
        HomeItemBean.BannerBean bannerBean = new HomeItemBean.BannerBean();
        if (data.banner_list != null && !data.banner_list.isEmpty()) {
            bannerBean.bannerList = data.banner_list;
        }
        // The tip and top images come from the shared config, not from the response.
        bannerBean.tipsImageUrl = Constants.config.getString("home_tip");
        bannerBean.topImageUrl = Constants.config.getString("home_top");
        if (data.navigationPic_1 != null && !data.navigationPic_1.isEmpty()) {

            List<ProductClassifyBean> classifyBeanList = new ArrayList<>();
            for (int i = 0; i < data.navigationPic_1.size(); i++) {
                HomeBean.DataBean.NavigationPic1Bean bean = data.navigationPic_1.get(i);
                // Each navigation picture becomes a classify entry holding the picture as text and
                // its name.
                classifyBeanList.add(new ProductClassifyBean(String.valueOf(bean.picture), bean.pic_name));
            }
            bannerBean.classifyBeanList = classifyBeanList;

        }
        otherItems.add(new HomeItemBean(bannerBean, 0));
        HomeItemBean.IdentifyBean otherBean = new HomeItemBean.IdentifyBean();
        if (data.navigationPic_5 != null && !data.navigationPic_5.isEmpty()) {
            // Only the first picture of navigationPic_5 is used.
            otherBean.imageUrl = data.navigationPic_5.get(0).picture;
        }
        if (data.authenNum_jj != null) {
            otherBean.leftCount = data.authenNum_jj.authenNum_total;
            otherBean.rightCount = data.authenNum_jj.authenNum_user;
        } else {
            otherBean.leftCount = 0;
            otherBean.rightCount = 0;
        }
        if (data.authentication != null && !data.authentication.isEmpty()) {
            otherBean.authentication = data.authentication;
        }

        otherItems.add(new HomeItemBean(otherBean, 1));
        LogUtils.e(TAG, "otherItems:" + otherItems.size());
        // Without an adapter the rows stay in otherItems and are merged in by the first live page.
        if (itemAdapter != null) {
            // Only the header rows are shown at this point; the live response later replaces the
            // content with header plus live rows.
            itemAdapter.addNewData(otherItems);
        }
    }

    public void initRecyclerView(RecyclerView mRvHome) {
        // Span count 2: the lookup below returns 2 for full-width rows and 1 for goods.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvHome.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // goods items (type 7) take one column, everything else the full row
                if (itemAdapter.getItem(position) != null && itemAdapter.getItem(position).itemType != 7) {
                    return 2;
                }
                // Also reached when getItem returns null, so such positions take one column.
                return 1;
            }
        });
        // The adapter starts from otherItems, and mContext is cast to Activity, so the presenter
        // must be attached to an Activity context.
        itemAdapter = new HomeItemAdapter(otherItems, (Activity) mContext);
        itemAdapter.setOnItemClickedListener(new HomeItemAdapter.OnItemClickedListener() {
            @Override
            public void onViewClicked(View v) {

                // Clicks are routed by view id; an id not listed here does nothing.
                switch (v.getId()) {
                    case R.id.home_identify_left:
                    case R.id.home_identify: {
                        //去鉴定页面
                        EventBus.getDefault().post(new GoFramePageEvent(1));
                        break;
                    }
                    case R.id.home_identify_right:
                    case R.id.home_inquiry: {
                        //去证书页面
                        CertificateQueryActivity.open(mContext);
                        break;
                    }
                    //客服头像
                    case R.id.home_tips: {
                        mView.goHomeKf();
                        break;
                    }
                    case R.id.live_item_layout: {
                        // The position comes from the clicked row view, and that row's data is
                        // cast to a programme bean.
                        int pos = mRvHome.getChildAdapterPosition(v);
                        HomeItemBean adapterItem = itemAdapter.getItem(pos);
                        HotLiveBean.DataBean.LiveProgramListBean liveProgramListBean = (HotLiveBean.DataBean.LiveProgramListBean) adapterItem.data;
                        // 直播状态 2=直播中
                        if (liveProgramListBean.getLive_status() == 2) {
                            LivingInterfaceActivity.open(mContext, liveProgramListBean.getLive_program_id() + "", liveProgramListBean.getRtmp_url());
                        }
                        break;

                    }
                    case R.id.home_more_live: {
                        //去直播列表页
                        EventBus.getDefault().post(new GoFramePageEvent(3));
                        // Posted as sticky, so a subscriber that registers after the page switch
                        // still receives item 0.
                        EventBus.getDefault().postSticky(new LiveCurrentItemEvent(0));
                        break;
                    }
                }

            }

            @Override
            public void onBannerItemClicked(int itemType, int pos, String url) {
                // Type 0 opens a live room with pos as the programme id text; every other type
                // opens playback of the url.
                if (itemType == 0) {
                    LivingInterfaceActivity.open(mContext, pos + "", url);
                } else {
                    LivePlayBackActivity.open(mContext, url);
                }
            }

            @Override
            public void onClassifyItemClicked(int catgoryId, int position) {
                // Positions 1, 2 and 3 map to fixed pages 5, 6 and 1; any other position uses the
                // category id as the page. In each case the position is also posted as a sticky
                // event.
                if (position == 1) {
                    EventBus.getDefault().post(new GoFramePageEvent(5));
                    EventBus.getDefault().postSticky(new LiveCurrentItemEvent(position));
                } else if (position == 2) {
                    EventBus.getDefault().post(new GoFramePageEvent(6));
                    EventBus.getDefault().postSticky(new LiveCurrentItemEvent(position));
                } else if (position == 3) {
                    EventBus.getDefault().post(new GoFramePageEvent(1));
                    EventBus.getDefault().postSticky(new LiveCurrentItemEvent(position));

                } else {
                    EventBus.getDefault().post(new GoFramePageEvent(catgoryId));
                    EventBus.getDefault().postSticky(new LiveCurrentItemEvent(position));
                }

            }

            @Override
            public void onLikeItemClicked(int anchorId) {
                // Sends the like request; the reply is not used.
                toAssist(anchorId);
            }

            @Override
            public void onGoodClicked(int goodsId) {
                ProduceDetailActivity.open(mContext, goodsId + "", 7);
            }

            @Override
            public void onKfClicked(View view) {
                mView.goHomeKf();
            }
        });
        mRvHome.setAdapter(itemAdapter);
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set from the latest scroll delta: true when dy is positive, meaning the list moved
            // toward later items.
            private boolean isMoveUp = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With no view attached, the listener removes itself and does nothing more.
                if (mView == null) {
                    mRvHome.removeOnScrollListener(this);
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On idle the row to autoplay is chosen. With exactly three positions visible,
                    // for example 4 to 6, it is the middle one, 5. Otherwise it is the first
                    // visible row if the last scroll went toward later items, or else the last
                    // visible row; for example 4 to 7 after scrolling down gives 4.
                    int firstVisiablePosition = gridLayoutManager.findFirstVisibleItemPosition();
                    int endVisiablePosition = gridLayoutManager.findLastVisibleItemPosition();
                    if (endVisiablePosition - firstVisiablePosition == 2) {
                        playIndex = firstVisiablePosition + 1;
                    } else if (isMoveUp) {
                        playIndex = firstVisiablePosition;
                    } else {
                        playIndex = endVisiablePosition;
                    }
                    LogUtils.e("playIndex:" + playIndex);
                    // Called on every idle state, even when the chosen position has not changed.
                    itemAdapter.playOne(playIndex);

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isMoveUp = dy > 0;
            }
        });
        mRvHome.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

                // When the detached row is the one marked isStart, playback is stopped through
                // closePlay.
                int childAdapterPosition = mRvHome.getChildAdapterPosition(view);
                HomeItemBean item = itemAdapter.getItem(childAdapterPosition);
                if (item != null && item.isStart) {
                    itemAdapter.closePlay();
                }
            }
        });
    }

    /**
     * Fire-and-forget: success is ignored and errors are only logged.
     */
    @Override
    public void toAssist(int anchorId) {
        addSubscribe(Http.getHttp(mContext).createBaseApi(LiveService.class)
                .toAssist(anchorId)
                .compose(RxUtil.rxSchedulers())//线程调度
                .compose(RxUtil.exceptionTransformer())
                .subscribe(s -> {
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                }));
    }

    /**
     * Stops playback first and then the adapter timers; does nothing if initRecyclerView never
     * ran.
     */
    public void destory() {
        cleanPlay();
        if (itemAdapter != null) {
            itemAdapter.cleanTimer();
        }

    }

    public void cleanPlay() {
        LogUtils.e("cleanPlay");
        if (itemAdapter != null) {
            itemAdapter.closePlay();
        }
    }

    /**
     * Fetches the customer service data behind a progress dialog. Status 200 hands it to the
     * view's bindKf; any other status is passed to ToastUitl.showShort.
     */
    public void getHomeService() {
        addSubscribe(Http.getInstance(mContext).getHomeService()
                .compose(RxUtil.rxSchedulers())//线程调度   ,io_main
                .compose(RxUtil.exceptionTransformer())//预处理异常
                .doOnSubscribe(subscription -> {
                    mView.showProgressDialog();
                })
                .subscribe(new Consumer<GetOneServiceBean>() {
                               @Override
                               public void accept(GetOneServiceBean response) throws Exception {
                                   // The dialog is dismissed in each consumer, since this chain
                                   // has no doOnComplete.
                                   mView.dimissProgressDialog();
                                   if (response.getStatus() == 200) {
                                       mView.bindKf(response);
                                   } else {
                                       ToastUitl.showShort(response.getStatus());
                                   }
                               }
                           },
                        (Consumer) new Consumer<ResponseThrowable>() {
                            @Override
                            public void accept(ResponseThrowable throwable) throws Exception {
                                LogUtils.e(throwable.message);
                                mView.dimissProgressDialog();
                            }
                        }));
    }

    /**
     * Loads the goods page given by pageIndex for the category id and appends it after the rows
     * already shown.
     */
    @Override
    public void getTypeShopList(int sortType, int goods_category_id, SmartRefreshLayout layout) {
        addSubscribe(Http.getInstance(mContext).getHomeShopGoods(pageIndex, goods_category_id, "")
                .compose(RxUtil.rxSchedulers())//线程调度
                .compose(RxUtil.exceptionTransformer())//预处理异常
                .doOnSubscribe(subscription -> {
                })
                .doOnComplete(() -> {
                    // doOnComplete runs only on success; the error consumer below closes the
                    // indicators itself.
                    mView.dimissProgressDialog();
                    if (layout.isRefreshing()) {
                        layout.finishRefresh();
                    }
                    if (layout.isLoading()) {
                        layout.finishLoadMore();
                    }
                })
                .subscribe(response -> {
                    mView.dimissProgressDialog();
                    if (200 == response.getStatus()) {
                        if (response.getData() != null) {
                            // Sets the page count that the next load-more checks.
                            pageTotal = response.getData().getPager().getTotalPages();
                            if (1 == pageIndex) {
                                shopItems.clear();
                            }
                            List<HomeItemBean> list = new ArrayList<>();
                            List<HotLiveBean.DataBean.SearchGoodsListBean> goods_list = response.getData().getGoods_list();
                            if (goods_list != null && !goods_list.isEmpty()) {
                                // Every page with goods starts with its own title row (type 70, no
                                // data), so page 2 adds a second title. Example: three goods give
                                // four rows, the title followed by three one-column goods.
                                list.add(new HomeItemBean(null, 70));//标题
                                for (int i = 0; i < goods_list.size(); i++) {
                                    HomeItemBean homeItemBean = new HomeItemBean(goods_list.get(i), 7);
                                    shopItems.add(homeItemBean);
                                    list.add(homeItemBean);
                                }
                            }
                            if (itemAdapter != null) {
                                // Appended with addLiveData instead of replacing, so goods land
                                // after the header and live rows.
                                itemAdapter.addLiveData(list);
                            }
                        }
                    }
                    // The view's loaded event fires on every first-page response, whether or not
                    // the status was 200.
                    if (1 == pageIndex) {
                        mView.onLoadedEvent();
                    }

                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.dimissProgressDialog();
                    if (layout.isRefreshing()) {
                        layout.finishRefresh();
                    }
                    if (layout.isLoading()) {
                        layout.finishLoadMore();
                    }
                }));
    }

    /**
     * Shows the server message whatever the status; errors are only logged.
     */
    public void addCart(int goodId, String skuId, int num) {
        addSubscribe(Http.getHttp(mContext).createBaseApi(LiveService.class)
                .addCart(goodId, skuId, num)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(subscription -> mView.showProgressDialog())
                .subscribe(response -> {
                    mView.dimissProgressDialog();
                    ToastUitl.showLong(response.getMsg());
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.dimissProgressDialog();
                }));
    }

    /**
     * Always answers the view with a UserCountEvent: the data as text on success, and an empty
     * string on a status other than 200, on null data or on error.
     */
    @Override
    public void getMsgNumber() {
        addSubscribe(Http.getInstance(mContext).getMsgNumber()
                .compose(RxUtil.rxSchedulers())//线程调度   ,io_main
                .compose(RxUtil.exceptionTransformer())//预处理异常
                .subscribe(response -> {
                    if (200 == response.getStatus()) {

                        mView.UserCountEvent(new UserCountEvent(response.getData() != null ? response.getData() + "" : ""));
                    } else {
                        mView.UserCountEvent(new UserCountEvent(""));
                    }
                }, throwable -> {
                    mView.UserCountEvent(new UserCountEvent(""));
                }));
    }

    /**
     * Puts the sum of the IM unread count and the server count on the badge. A decimal part is
     * dropped first, so "8.0" becomes "8"; with 3 IM unread the total is 11, which gets 4 dp side
     * padding and the text 11. Totals up to 9 or from 100 get 6 dp; above 99 the text is 99+; a
     * total of 0 hides the badge but keeps its space.
     */
    public void setPortCount(TextView mTvTipCount, String msgNumber) {
        long allCount = TxChatUtils.getInstance().getUnReadNumber();
        if (!TextUtils.isEmpty(msgNumber)) {
            try {
                if (msgNumber.contains(".")) {
                    int index = msgNumber.indexOf(".");
                    msgNumber = msgNumber.substring(0, index);
                }
                allCount = allCount + Integer.parseInt(msgNumber);
                if (allCount <= 9 || allCount >= 100) {
                    mTvTipCount.setPadding((int) SizeUtils.dp2px(mContext, 6), 0, (int) SizeUtils.dp2px(mContext, 6), 0);

                } else {
                    mTvTipCount.setPadding((int) SizeUtils.dp2px(mContext, 4), 0, (int) SizeUtils.dp2px(mContext, 4), 0);
                }
                mTvTipCount.setText(allCount > 99 ? "99+" : allCount + "");
                mTvTipCount.setVisibility(0 == allCount ? View.INVISIBLE : View.VISIBLE);
            } catch (Exception e) {
                // If the count does not parse, only the IM count is shown and the padding is left
                // as it was.
                mTvTipCount.setText(allCount <= 99 ? allCount + "" : "99+");
                mTvTipCount.setVisibility(0 == allCount ? View.INVISIBLE : View.VISIBLE);
                e.printStackTrace();
            }
        } else {
            // With no server count, the badge shows the IM unread count alone under the same
            // padding and cap rules.
            if (allCount <= 9 || allCount >= 100) {
                mTvTipCount.setPadding((int) SizeUtils.dp2px(mContext, 6), 0, (int) SizeUtils.dp2px(mContext, 6), 0);

            } else {
                mTvTipCount.setPadding((int) SizeUtils.dp2px(mContext, 4), 0, (int) SizeUtils.dp2px(mContext, 4), 0);
            }
            mTvTipCount.setText(allCount > 99 ? "99+" : allCount + "");
            mTvTipCount.setVisibility(0 == allCount ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
