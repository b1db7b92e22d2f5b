/*
 * Renders a horizontal strip of video cards with a title bar, a header slot and a pull-to-open
 * footer. It launches the full-screen draw player from card clicks, the title or a footer swipe.
 * create calls bindData, which stores the inputs before setup inflates views, builds the adapter
 * and wraps cardList with a HeaderItem and a FooterItem, so cardList indices match adapter
 * positions. While attached, the view listens on the shared event bus for selection, replacement
 * and insertion events and edits the adapter and cardList in step. Footer drags become
 * ProgressEvent values that the footer delegate displays.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.rv.CardScrollListener;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.internal.AppActivateTracker;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.decoration.DividerItemDecoration;
import com.bytedance.sdk.dp.proguard.multitype.BaseViewHolder;
import com.bytedance.sdk.dp.proguard.event.ItemInsertEvent;
import com.bytedance.sdk.dp.proguard.event.ItemChangeEvent;
import com.bytedance.sdk.dp.proguard.event.ItemSelectedEvent;
import com.bytedance.sdk.dp.proguard.event.ProgressEvent;
import com.bytedance.sdk.dp.proguard.model.EmptyItem;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.FooterItem;
import com.bytedance.sdk.dp.proguard.model.HeaderItem;
import com.bytedance.sdk.dp.proguard.util.DensityUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.PlayConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VideoCardView extends FrameLayout {

    private DPHorizontalRecyclerView recyclerView;
    private TextView titleView;
    private ImageView dislikeView;
    private VideoCardAdapter cardAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Only checked for emptiness in getPlayableItems; its contents are not read anywhere else.
     */
    private List pageItems;
    /**
     * The caller's list, mutated in place: a header is inserted at 0 and a footer appended, and
     * later events remove and insert entries at adapter positions.
     */
    private List cardList;
    private DPWidgetVideoCardParams cardParams;
    private int cardType;
    private AppActivateTracker reporter;
    private String sceneId;
    private AdParams cardConfig;
    private RelativeLayout titleLayout;
    /**
     * Last footer drag progress, kept between scroll callbacks so the idle callback can tell
     * whether the release passed 0.5.
     */
    private float swipeProgress;
    /**
     * Index in cardList of the last clicked or bus-selected item. The local variable of the same
     * name in onReplaceItem shadows it.
     */
    private int currentIndex;

    public VideoCardView(Context context) {
        super(context);
    }

    /**
     * Order matters: the adapter built in initViews must exist before addHeaderAndFooter fills it,
     * and reporter must exist before any click reaches openDrawPlay.
     */
    private void setup() {
        initViews();
        addHeaderAndFooter();
        initReporter();
    }

    public static View create(Context context, DPWidgetVideoCardParams cardParams,
                              List<Object> pageItems, List<Object> cardList, int cardType, AdParams adConfig,
                              String sceneId) {
        VideoCardView view = new VideoCardView(context);
        view.bindData(pageItems, cardList, cardParams, cardType, adConfig, sceneId);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.debug("onAttachedToWindow");
        VideoCacheInitializer.getInstance().register(eventListener);
        // Every attach notifies the client listener of a show, so a view added to a window again
        // reports again.
        if (cardParams != null && cardParams.mListener != null) {
            cardParams.mListener.onDPClientShow(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug("onDetachedFromWindow");
        // Only this view's own listener; the footer drops its listener when it is detached itself.
        VideoCacheInitializer.getInstance().unregister(eventListener);
    }

    private void initViews() {
        // Inflation uses the application context, while resources and the layout manager use this
        // view's own context.
        inflate(AppContext.getContext(), R.layout.ttdp_video_card_view, this);
        recyclerView = findViewById(R.id.ttdp_video_card_rv);
        titleView = findViewById(R.id.ttdp_video_card_title_tv);
        dislikeView = findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = findViewById(R.id.ttdp_video_card_title_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Built after bindData has stored cardParams, cardConfig and cardType, which go straight
        // to the delegates.
        cardAdapter = new VideoCardAdapter(getContext(), cardParams, cardConfig, removeListener, recyclerView, cardType);
        //隐藏标题
        if (cardParams != null && cardParams.mIsHideTitle) {
            titleLayout.setVisibility(GONE);
        }
        Drawable drawableTitleView = getResources().getDrawable(R.drawable.ttdp_more_left);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to 16dp
        // square first.
        drawableTitleView.setBounds(0, 0, DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(16.0f));
        titleView.setCompoundDrawables(null, null, drawableTitleView, null);
        DividerItemDecoration divider = new DividerItemDecoration(LinearLayoutManager.HORIZONTAL);
        // A transparent divider only spaces the cards apart by the dimension's width.
        divider.setColor(getResources().getColor(R.color.ttdp_transparent_color));
        divider.setDividerWidth((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.addOnScrollListener(new CardScrollListener() {
            @Override
            protected void onItemSettled(boolean isIdle, int position) {
                super.onItemSettled(isIdle, position);
                // isIdle chooses between snapping the settled card and advancing one card. With 12
                // entries (header, ten cards, footer), an idle settle at position 9 gives 9 + 2 =
                // 11, the footer index, so the strip jumps to the footer's resting offset, and any
                // other idle position animates that card to the standard offset. When not idle,
                // position 10 gives 11, the last index, so it also jumps to the end, while
                // position 5 animates card 6 into place.
                int totalCount = layoutManager.getItemCount();
                if (isIdle) {
                    if ((position + 2) == (totalCount - 1)) {
                        // The offset puts the footer's start edge at screen width minus 20dp from
                        // the list start, leaving about 20dp of footer in view when the list spans
                        // the screen.
                        layoutManager.scrollToPositionWithOffset(totalCount - 1,
                                DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dpToPx(20.0f));
                    } else {
                        animateScrollTo(position, (int) VideoCardView.this.getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    if (position + 1 != totalCount - 1 && position + 1 != totalCount - 2) {
                        animateScrollTo(position + 1, (int) VideoCardView.this.getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    } else {
                        layoutManager.scrollToPositionWithOffset(totalCount - 1,
                                DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dpToPx(20.0f));
                    }
                }
            }

            @Override
            protected void onFooterScrolled(int dx, boolean isIdle) {
                super.onFooterScrolled(dx, isIdle);
                // Example: if the screen is 1080 px, dpToPx(20) is 60 and dpToPx(65) is 195, then
                // dx = 825 gives offsetX 195 and progress 1.0, and dx = 922 gives offsetX 98 and
                // progress ≈ 0.50.
                float offsetX = DensityUtils.getScreenWidth(getContext()) - dx - DensityUtils.dpToPx(20.0f);
                float progress = 0.0f;
                // In the idle branch progress stays 0, so both scrollToEnd calls below post 0 and
                // reset the footer display.
                if (isIdle) {
                    // A release before the halfway mark springs back to the footer's resting
                    // offset at once.
                    if (swipeProgress < 0.5f) {
                        scrollToEnd(0, progress);
                    }
                } else {
                    progress = offsetX / DensityUtils.dpToPx(65.0f);
                    swipeProgress = progress;
                    ProgressEvent.obtain().setProgress(progress).post();
                }
                // releasing after pulling the footer past half opens the draw player
                if (swipeProgress >= 0.5f && isIdle) {
                    openDrawPlay(getPlayableItems(null), 16);
                    // Reset before scrolling back, so the next idle callback does not open the
                    // player a second time.
                    swipeProgress = 0.0f;
                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }
                    scrollToEnd(1000, progress);
                }
            }
        });
        cardAdapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View scrollItem, Object scrollItemData, BaseViewHolder holder, int position) {
                if (holder == null) {
                    return;
                }
                if (scrollItemData instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) scrollItemData;
                    // Adapter position 0 is the header, so position − 1 is the card's index among
                    // the cards, capped at 15. The title and swipe paths pass 16 instead.
                    openDrawPlay(getPlayableItems(feedItem), Math.min(position - 1, 15));
                    // cardList also holds the header, so this index equals the adapter position.
                    currentIndex = cardList.indexOf(feedItem);
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", feedItem.getGroupId());
                        cardParams.mListener.onDPItemClick(map);
                    }
                } else if (scrollItemData instanceof EmptyItem) {
                    // The placeholder card opens the player with no list of items.
                    openDrawPlay(null, Math.min(position - 1, 15));
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, BaseViewHolder holder, int position) {
                return false;
            }
        });
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawPlay(getPlayableItems(null), 16);
            }
        });
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dislike menu needs a host activity and a listener to report to; without
                // either, the tap is ignored.
                if (cardParams == null || cardParams.mActivity == null || cardParams.mDislikeListener == null) {
                    return;
                }
                DislikeManager.getInstance().show(cardParams.mActivity, v, new DPDislikeRelativeLayout.OnDislikeListener() {
                    @Override
                    public void onDislike() {
                        cardParams.mDislikeListener.onSelected(getResources().getString(R.string.ttdp_dislike_index_dislike_text));
                    }
                });
            }
        });
    }

    private void addHeaderAndFooter() {
        // With no cards, neither a header nor a footer is added and the adapter is given no data.
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        cardAdapter.clear();
        // The header goes into cardList itself, so cardList indices match the adapter positions
        // that the event handlers below apply to both.
        cardList.add(0, new HeaderItem());
        cardList.add(new FooterItem());
        cardAdapter.setData(cardList);
    }

    private void initReporter() {
        // Built only once. cardType 2 selects the second page name, and any other value uses the
        // first.
        if (reporter == null) {
            String page = "cross_card_1_4";
            if (cardType == 1) {
                page = "cross_card_1_4";
            } else if (cardType == 2) {
                page = "cross_card_2_4";
            }
            reporter = new AppActivateTracker(null, sceneId, page);
        }
    }

    /**
     * Returns null when either list is empty or when no FeedItem exists. With cards A, B, C, D,
     * firstItem B gives [B, C, D], dropping filtered cards other than B unless play-all is set. A
     * null firstItem starts from the last card, so it gives [D]. In single-play mode only
     * firstItem is returned.
     */
    private List<FeedItem> getPlayableItems(FeedItem firstItem) {
        List<FeedItem> playableItems = new ArrayList<>();
        if (cardList == null || cardList.isEmpty()) {
            return null;
        }
        if (pageItems == null || pageItems.isEmpty()) {
            return null;
        }
        if (firstItem == null) {
            for (Object item : cardList) {
                if (item instanceof FeedItem) {
                    playableItems.add((FeedItem) item);
                }
            }
            if (playableItems.isEmpty()) {
                return null;
            }
            firstItem = playableItems.get(playableItems.size() - 1);
        }
        if (PlayConfig.isSinglePlay(3)) {
            playableItems.clear();
            playableItems.add(firstItem);
        } else {
            List<FeedItem> tempItems = new ArrayList<>();
            for (Object item : cardList) {
                if (item instanceof FeedItem) {
                    // Filtered items are skipped unless play-all is set. firstItem is always kept
                    // so that indexOf finds it.
                    if (item.equals(firstItem) || PlayConfig.isPlayAll(3) || !((FeedItem) item).isFiltered()) {
                        tempItems.add((FeedItem) item);
                    }
                }
            }
            // subList is a view backed by tempItems, running from firstItem through the end.
            tempItems = tempItems.subList(tempItems.indexOf(firstItem), tempItems.size());
            playableItems = tempItems;
        }
        return playableItems;
    }

    private void openDrawPlay(List<FeedItem> playableIndexes, int visibility) {
        // Activation is reported with the scene before the player starts, which needs reporter
        // from setup.
        reporter.reportActivate(cardParams == null ? "" : cardParams.mScene);
        if (cardParams == null) {
            // Without card parameters the player gets empty ad ids and scene, no listeners and a
            // top padding of 64.
            DPDrawPlayActivity.startDrawPlay(playableIndexes, "", "", visibility,
                    "", null, null, 64f);
        } else {
            DPDrawPlayActivity.startDrawPlay(playableIndexes, cardParams.mVideoCardInnerAdCodeId,
                    cardParams.mVideoCardInnerNativeAdCodeId, visibility,
                    cardParams.mScene, cardParams.mListener,
                    cardParams.mAdListener, cardParams.mReportTopPadding);
        }
    }

    private void bindData(List pageItems, List cardList, DPWidgetVideoCardParams cardParams, int cardType, AdParams adConfig, String sceneId) {
        this.pageItems = pageItems;
        this.cardList = cardList;
        this.cardConfig = adConfig;
        this.cardParams = cardParams;
        this.cardType = cardType;
        this.sceneId = sceneId;
        // setup reads these fields, so it must run after they are stored.
        setup();
    }


    /**
     * Animates from the card's current on-screen x to lastItemTarget over 200 ms, re-applying
     * scrollToPositionWithOffset on each frame. Example: a card at x = 340 with target 48 passes
     * through offsets from 340 down to 48. Returns quietly if the card is not laid out.
     */
    private void animateScrollTo(final int currentIndex, int lastItemTarget) {
        if (layoutManager == null) {
            return;
        }
        View v = layoutManager.findViewByPosition(currentIndex);
        if (v == null) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        ValueAnimator animator = ValueAnimator.ofInt(location[0], lastItemTarget);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(currentIndex, value);
            }
        });
        animator.start();
    }

    private void scrollToEnd(long delayTime, final float progress) {
        // Runs on the view's message queue after delayTime ms. The footer receives progress first,
        // then the strip moves the footer to its resting offset.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressEvent.obtain().setProgress(progress).post();
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dpToPx(20.0f));
            }
        }, delayTime);
    }

    private void onReplaceItem(ItemChangeEvent event) {
        FeedItem removeItem = event.getOldItem();
        FeedItem newItem = event.getNewItem();
        if (removeItem == null) {
            return;
        }
        if (cardAdapter == null || cardAdapter.getItems() == null) {
            return;
        }
        // Matching is by group id on the adapter's list, and the same index is then used on
        // cardList, which relies on both lists staying aligned.
        List<Object> oldData = cardAdapter.getItems();
        int currentIndex = -1;
        for (int i = 0; i < oldData.size(); i++) {
            Object item = oldData.get(i);
            if (item instanceof FeedItem) {
                if (((FeedItem) item).getGroupId() == removeItem.getGroupId()) {
                    currentIndex = i;
                    break;
                }
            }
        }
        if (currentIndex < 0) {
            return;
        }
        // Only the first match found is removed or replaced.
        cardAdapter.removeItem(currentIndex);
        cardList.remove(currentIndex);
        if (newItem != null) {
            cardAdapter.insertItem(currentIndex, newItem);
            cardList.add(currentIndex, newItem);
        } else {
            // When the removal leaves no video cards, the placeholder goes in at position 1, right
            // after the header, in the adapter only; cardList does not get it.
            if (hasNoVideoItems()) {
                cardAdapter.insertItem(1, new EmptyItem());
            }
        }
    }

    private void onInsertItem(ItemInsertEvent event) {
        FeedItem insertItem = event.getItem();
        if (insertItem == null) {
            return;
        }
        // An insert takes effect only when the strip has no video cards; otherwise the event is
        // ignored.
        if (hasNoVideoItems()) {
            if (cardAdapter.getItems() == null || cardAdapter.getItems().size() < 2) {
                return;
            }
            // This needs the adapter to hold at least two entries, a header and one more item.
            if (cardAdapter.getItems().get(1) instanceof EmptyItem) {
                // The placeholder is dropped so the new card takes its slot.
                cardAdapter.removeItem(1);
            }
            cardAdapter.insertItem(1, insertItem);
            // This adds at cardList index 1, just after the header, matching the adapter
            // position, so the two indices still line up.
            cardList.add(1, insertItem);
        }
    }

    /**
     * Counts FeedItems whose isVideo is true, and a null adapter list counts as having none.
     * Non-video FeedItems and placeholders do not count.
     */
    private boolean hasNoVideoItems() {
        List<Object> oldData = cardAdapter.getItems();
        if (oldData == null) {
            return true;
        }
        int hasVideo = 0;
        for (Object item : oldData) {
            if (item instanceof FeedItem) {
                if (((FeedItem) item).isVideo()) {
                    hasVideo++;
                }
            }
        }
        return hasVideo == 0;
    }

    private VideoCardAdapter.RemoveListener removeListener = new VideoCardAdapter.RemoveListener() {
        @Override
        public void onCardRemoved(View itemView, int position) {
            // Only a call with a null itemView removes anything; any non-null view returns here.
            if (itemView != null) {
                return;
            }
            if (cardAdapter == null) {
                return;
            }
            if (cardList == null || cardList.isEmpty()) {
                return;
            }
            // position indexes both lists, so the entry is removed from the adapter and from
            // cardList together.
            cardAdapter.removeItem(position);
            cardList.remove(position);
        }
    };

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            if (event instanceof ItemSelectedEvent) {
                FeedItem feedItem = ((ItemSelectedEvent) event).getItem();
                // An item that is not in cardList keeps the previous currentIndex.
                if (cardList.indexOf(feedItem) != -1) {
                    currentIndex = cardList.indexOf(feedItem);
                }
                if (layoutManager == null) {
                    return;
                }
                // Selecting one of the last two entries scrolls to the footer instead. Example:
                // with a cardList of 12 (header, ten cards, footer), selected index 10 gives 10 ≥
                // 10, so currentIndex becomes 11 and the strip moves to the end after 1 second.
                // Index 5 scrolls entry 5 to the standard offset.
                if (currentIndex >= cardList.size() - 2) {
                    currentIndex = cardList.size() - 1;
                    scrollToEnd(1000, 0.0f);
                } else {
                    layoutManager.scrollToPositionWithOffset(currentIndex,
                            (int) VideoCardView.this.getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                }
            } else if (event instanceof ItemChangeEvent) {
                onReplaceItem((ItemChangeEvent) event);
            } else if (event instanceof ItemInsertEvent) {
                onInsertItem((ItemInsertEvent) event);
            }
        }
    };
}
