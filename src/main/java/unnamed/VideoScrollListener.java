/*
 * Drives auto-play for a video list. It watches the scroll state and offset, stops a playing row
 * once it is scrolled away from the list's midline, and on scroll idle picks the row that crosses
 * the midline to start. All methods share the fragment's playingItemIndex, the adapter position of
 * the playing row or -1 for none. Each resolves that position to a holder with
 * findViewHolderForAdapterPosition. getVisibilityState classifies a row against half the
 * RecyclerView height.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvozo.videoplay.view.IJKPlayViewPlayEnd;
import com.renvozo.zhi.beauty.app.Beautyme;

class VideoScrollListener extends RecyclerView.OnScrollListener {

    VideoScrollListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Owner whose playingItemIndex, recyclerView, layoutManager and logTag this listener reads and
     * writes.
     */
    final VideoListFragment fragment;

    // 滚动状态变化时的处理，停止滚动后自动播放
    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only SCROLL_STATE_IDLE triggers auto-play, and only while the fragment's activity
        // exists, is not destroyed and the app is in the foreground; dragging and settling only
        // log.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: // 停止滚动
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "SCROLL_STATE_IDLE");
                }

                // 自动播放
                if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()
                    && Beautyme.isAppInForeground(fragment.getActivity())) {
                    autoPlay2();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: // Indicates that RecyclerView is in Dragging state.
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "SCROLL_STATE_DRAGGING");
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING: // Indicates that RecyclerView is in Settling state.
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "SCROLL_STATE_SETTLING");
                }
                break;
            default:
                break;
        }
    }

    // 滚动过程中，正在播放的视频超出显示范围时停止播放
    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called for every scroll step; dy is the vertical delta and is positive when the content
        // moves up toward later items.
        stopPlayOutOfScreen2(dy);
    }

    private void stopPlayOutOfScreen2(int dy) {
        // 判断当前是否需要停止播放
        // 1）index != -1的情况下，取得holder，holder及其itemView不为空时按itemView的位置判断是否超出显示范围，
        // 超出则停止播放；holder或itemView为空时直接停止播放器
        // 2）index == -1时，无需处理。
        if (fragment.playingItemIndex != -1) {
            // The row may be detached after scrolling; the lookup then returns null, and the else
            // branch below stops the shared player.
            final RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
            if (holder != null && holder.itemView != null) {
                // If the row at the index is not a VideoHolder, nothing is stopped and the index
                // is kept.
                if (holder instanceof VideoHolder) {
                    PlayPosition visibilityState = getVisibilityState(((VideoHolder) holder));
                    // A row stops when it is UNKNOWN, when it lies above the midline while
                    // scrolling toward later items (dy > 0), or when it lies below the midline
                    // while scrolling back (dy < 0); a row moving toward the midline keeps
                    // playing. Example: ABOVE with dy = 30 stops, while ABOVE with dy = -30
                    // continues.
                    if (visibilityState != PlayPosition.CENTER
                        && (visibilityState == PlayPosition.UNKNOWN
                            || (visibilityState == PlayPosition.ABOVE && dy > 0)
                            || (visibilityState == PlayPosition.BELOW && dy < 0))) {
                        if (VideoListFragment.DEBUG) {
                            String stateDesc = "未知";
                            if (visibilityState == PlayPosition.ABOVE && dy > 0) {
                                stateDesc = "向上超出显示范围";
                            } else if (visibilityState == PlayPosition.BELOW && dy < 0) {
                                stateDesc = "向下超出显示范围";
                            }
                            LogUtil.debug(fragment.logTag + ":play",
                                "stopPlayOutOfScreen(): 停止播放"
                                + " (index=" + fragment.playingItemIndex + ", " + stateDesc + ")");
                        }
                        ((VideoHolder) holder).player.stopPlay();
                        // Resetting to -1 lets the next autoPlay2 pick a row from the layout
                        // manager.
                        fragment.playingItemIndex = -1;
                    }
                } else if (VideoListFragment.DEBUG) {
                    LogUtil.debug(fragment.logTag + ":play",
                        "stopPlayOutOfScreen(): holder不是VideoHolder");
                }
            } else {
                // With no holder to reach, the static player from IJKPlayViewPlayEnd.getPlayer()
                // is stopped instead.
                IJKPlayViewPlayEnd.getPlayer().stop();
                fragment.playingItemIndex = -1;
                if (VideoListFragment.DEBUG) {
                    LogUtil.error(fragment.logTag + ":play"
                        , "stopPlayOutOfScreen(): 停止播放"
                        + " (holder" + (holder == null ? "=null)"
                        : ("!=null, holder.itemView" + (holder.itemView == null ? "=null" : "!=null") + ")")
                    ));
                }
            }
        }
    }

    // 「停止播放」
    // 停止播放器，index重置
    void stopPlayback() {
        // VideoAdapter.onFirstPlayStop calls this. Nothing happens when no index is set or the row
        // is not found as a VideoHolder, and in that case the index is kept.
        if (fragment.playingItemIndex != -1) {
            final RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
            if (holder != null && holder instanceof VideoHolder) {
                if (VideoListFragment.DEBUG) {
                    LogUtil.debug(fragment.logTag + ":play", "停止播放，index=" + fragment.playingItemIndex);
                }
                ((VideoHolder) holder).player.stopPlay();
                fragment.playingItemIndex = -1;
            }
        }
    }

    /**
     * Pauses instead of stopping, but like stopPlayback it clears playingItemIndex, so autoPlay2
     * later chooses a row afresh.
     */
    void pausePlayback() {
        if (fragment.playingItemIndex != -1) {
            final RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
            if (holder != null && holder instanceof VideoHolder) {
                if (VideoListFragment.DEBUG) {
                    LogUtil.debug(fragment.logTag + ":play", "暂停播放, index=" + fragment.playingItemIndex);
                }
                ((VideoHolder) holder).player.pause();
                fragment.playingItemIndex = -1;
            }
        }
    }

    // 「播放视频进度条的当前位置」
    long getPlayingVideoCurrentPosition2() {
        // Returns the playing row's player position, or 0 when no row is playing or its holder
        // cannot be found; that 0 cannot be told apart from a real position of 0.
        if (fragment.playingItemIndex != -1) {
            final RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
            if (holder != null && holder instanceof VideoHolder) {
                long currentPosition = (((VideoHolder) holder).player.getCurrentPosition());
                if (VideoListFragment.DEBUG) {
                    LogUtil.debug(fragment.logTag, "getPlayingVideoCurrentPosition(" + fragment.logTag + "): currentPosition=" + currentPosition);
                }
                return currentPosition;
            }
        }
        return 0;
    }

    // 「自动播放」
    void autoPlay2() {
        // 开启自动播放、网络可用且对用户可见时才进行自动播放
        if (SettingPrefs.isWifiAutoPlay() && NetworkUtil.isNetworkAvailable() && fragment.getUserVisibleHint()) {
            // holder ends up as the row to start; it is null, or a non-video holder, when no row
            // qualifies.
            RecyclerView.ViewHolder holder = null;

            if (fragment.playingItemIndex == -1) { // index已经重置，从LayoutManager重新取得index
                // The LayoutManager calls findFirstCompletelyVisibleItemPosition() and findFirstVisibleItemPosition() are the two sources tried for a starting
                // index. If the first gives -1, the second is used.
                fragment.playingItemIndex = ((LinearLayoutManager) fragment.layoutManager).findFirstCompletelyVisibleItemPosition();
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 2");
                }
            }

            // A kept or freshly found index is looked up directly; the else branch runs only when
            // the first completely visible position was also -1.
            if (fragment.playingItemIndex != -1) {
                holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 3");
                }
            } else { // 仍未取得index时，再从LayoutManager取一次
                // This fallback accepts a partly visible first row, which the midline check below
                // may still reject.
                fragment.playingItemIndex = ((LinearLayoutManager) fragment.layoutManager).findFirstVisibleItemPosition();
                holder = fragment.recyclerView.findViewHolderForAdapterPosition(fragment.playingItemIndex);
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 4");
                }
            }

            // A null holder skips the midline checks and reaches the final reset below.
            if (holder != null) {
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 5");
                }

                // Example: a list height of 1200 gives a midline of 600. If position 3 spans 50 to
                // 550 it is ABOVE, so position 4, spanning 560 to 1060, is checked next; it is
                // CENTER and becomes the row to play, with index 4.
                if (holder instanceof VideoHolder) {
                    if (VideoListFragment.DEBUG) {
                        LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 6");
                    }
                    if (getVisibilityState((VideoHolder) holder) != PlayPosition.CENTER) { // 如果播放视频在屏幕中间，则不需要改变playingItemIndex，否则判断下一条item是否需要自动播放
                        if (VideoListFragment.DEBUG) {
                            LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 7");
                        }
                        // The pre-increment moves playingItemIndex to the next position before the
                        // lookup, so the index already points at the candidate. A null result is
                        // classed UNKNOWN by getVisibilityState and dropped.
                        holder = fragment.recyclerView.findViewHolderForAdapterPosition(++fragment.playingItemIndex);
                        if (getVisibilityState((VideoHolder) holder) != PlayPosition.CENTER) { // 下一条item不需要自动播放时，不设置holder，后面会对该item的index进行重置
                            if (VideoListFragment.DEBUG) {
                                LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 8");
                            }
                            holder = null;
                        }
                    }
                } else { // 不是VideoHolder时，判断下一条item
                    if (VideoListFragment.DEBUG) {
                        LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 9");
                    }
                    // A non-video row such as a header is skipped by one position. If the next row
                    // is also not a VideoHolder, holder stays non-video and the final check resets
                    // the index.
                    holder = fragment.recyclerView.findViewHolderForAdapterPosition(++fragment.playingItemIndex);
                    if (holder instanceof VideoHolder) {
                        if (VideoListFragment.DEBUG) {
                            LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 10");
                        }
                        if (getVisibilityState((VideoHolder) holder) != PlayPosition.CENTER) { // 如下一条item不需要自动播放时，不设置holder，后面会对该item的index进行重置
                            if (VideoListFragment.DEBUG) {
                                LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 11");
                            }
                            holder = null;
                        }
                    }
                }
            }

            if (holder != null && holder instanceof VideoHolder) {
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 12");
                }

                // A row that is already playing or loading is left as it is, and playingItemIndex
                // keeps pointing at it.
                if (!((VideoHolder) holder).player.isPlaying() && !((VideoHolder) holder).player.isLoading()) {
                    if (VideoListFragment.DEBUG) {
                        LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 13");
                    }
                    // This repeats the setting check and adds a Wi-Fi requirement, so on a mobile
                    // connection no row starts here.
                    if (SettingPrefs.isWifiAutoPlay() && NetworkUtil.isWifiConnected()) {
                        if (VideoListFragment.DEBUG) {
                            LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 14");
                        }

                        // A row starts only while the list is idle; if the list is scrolling, the
                        // index is cleared and nothing plays.
                        if (fragment.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            ((VideoHolder) holder).player.startPlay(); // 开始自动播放
                            if (VideoListFragment.DEBUG) {
                                LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 15");
                            }
                            if (VideoListFragment.DEBUG) {
                                LogUtil.debug(fragment.logTag + ":play", "自动播放，index=" + fragment.playingItemIndex);
                            }
                        } else {
                            fragment.playingItemIndex = -1;
                            if (VideoListFragment.DEBUG) {
                                LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 16");
                            }
                        }
                    }
                } else {
                    if (VideoListFragment.DEBUG) {
                        LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 17");
                    }

                    if (VideoListFragment.DEBUG) {
                        LogUtil.error(fragment.logTag + ":play", "自动播放失败，index=" + fragment.playingItemIndex
                            + ", playing=" + ((VideoHolder) holder).player.isPlaying()
                            + ", loading=" + ((VideoHolder) holder).player.isLoading()
                        );
                    }
                }
            } else {
                if (VideoListFragment.DEBUG) {
                    LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 18");
                }
                // With no qualifying video row, the index is cleared, including any value left by
                // the increments above.
                fragment.playingItemIndex = -1;
            }
        } else {
            if (VideoListFragment.DEBUG) {
                LogUtil.verbose(fragment.logTag + ":play", "autoPlay(): 1");
            }
        }
    }

    // 判断holder.itemView相对列表中线的位置
    private PlayPosition getVisibilityState(final VideoHolder holder) {
        // Example with a RecyclerView height of 1000 and a midline of 500: top 300 and bottom 700
        // give CENTER, top 100 and bottom 400 give ABOVE, and top 600 and bottom 900 give BELOW.
        // UNKNOWN comes from a null holder or itemView, or from a top at or below 500 with a
        // bottom above 500.
        PlayPosition result;
        if (holder != null && holder.itemView != null) {
            // 以RecyclerView高度的一半为中线，itemView跨过中线时为CENTER
            final int screenCenterPoint = fragment.recyclerView.getHeight() / 2;
            if (holder.itemView.getTop() < screenCenterPoint) {
                // The bottom is compared with >=, so a row ending exactly on the midline still
                // counts as CENTER.
                if (holder.itemView.getBottom() >= screenCenterPoint) { // 符合自动播放条件
                    result = PlayPosition.CENTER;
                    if (VideoListFragment.DEBUG) {
                        LogUtil.info(fragment.logTag + ":play"
                                , "应该自动播放 (index=" + fragment.indexOfId(holder.getItemId()) + ")");
                    }
                } else { // 位置偏上了，不符合自动播放条件
                    result = PlayPosition.ABOVE;
                    if (VideoListFragment.DEBUG) {
                        LogUtil.error(fragment.logTag + ":play"
                                , "不应该自动播放 (index=" + fragment.indexOfId(holder.getItemId()) + ")，位置偏上了");
                    }
                }
            } else if (holder.itemView.getBottom() >= screenCenterPoint) { // 位置偏下了，不符合自动播放条件
                result = PlayPosition.BELOW;
                if (VideoListFragment.DEBUG) {
                    LogUtil.error(fragment.logTag + ":play"
                            , "不应该自动播放 (index=" + fragment.indexOfId(holder.getItemId()) + ")，位置偏下了");
                }
            } else {
                result = PlayPosition.UNKNOWN;
                if (VideoListFragment.DEBUG) {
                    LogUtil.error(fragment.logTag + ":play"
                            , "不应该自动播放 (index=" + fragment.indexOfId(holder.getItemId()) + ")，位置未知");
                }
            }
        } else {
            result = PlayPosition.UNKNOWN;
        }
        return result;
    }

}
