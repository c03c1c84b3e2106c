/*
 * Feeds a vertical RecyclerView of dial categories, where each DialKindEntity row is either an
 * auto-playing image banner or a titled horizontal strip of watch faces. getItemViewType returns
 * the entity's type, onCreateViewHolder turns type 0 into a banner holder and any other type into
 * a category holder, and onBindViewHolder fills whichever holder it gets. Category rows look up
 * their face names in DialManager's face list for the device and pick a strip adapter from the
 * BleManager Bluetooth type. Banner and face clicks both go to the one DialClickListener, and the
 * attach and detach hooks pause a banner while its row is off screen.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BleManager;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.BannerEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.DialKindEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity.KindWatchEntity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialManager;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.WatchFaceInfo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import zenlavio.HotFaceAdapter;
import zenlavio.HotFaceClickListener;
import zenlavio.RectHotFaceAdapter;

import imageloader.BannerImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps the title and content keys held by KindWatchEntity to the strings shown, and is also
     * handed to the face strip adapters.
     */
    HashMap<String, String> textMap;
    DialClickListener listener;
    Context context;
    /**
     * Used only to scale the banner height.
     */
    float screenWidth;
    private List<DialKindEntity> entities;

    public DialShowAdapter(List<DialKindEntity> entities, DialClickListener listener, Context context, HashMap map, float screenWidth) {
        this.context = context;
        this.entities = entities;
        this.listener = listener;
        this.textMap = map;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemViewType(int position) {
        // The type drives both view creation and binding, so banner entities must return 0; any
        // other value gets a category row, which reads getKindWatch.
        return entities.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DialKindEntity kindEntity = entities.get(position);
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            // Keeps the adapter position on the banner view so the click listener can read back
            // which row it was bound for.
            bannerHolder.banner.setTag(position);
            ArrayList<BannerEntity> list = kindEntity.getBannerEntityList();
            bannerHolder.banner.setBannerStyle(1);
            bannerHolder.banner.setImageLoader(new BannerImageLoader());
            bannerHolder.banner.setImages(getBannerUrls(list));
            bannerHolder.banner.setBannerAnimation(Transformer.FlipHorizontal);
            bannerHolder.banner.isAutoPlay(true);
            bannerHolder.banner.setBannerTitles(null);
            bannerHolder.banner.setDelayTime(6000);
            bannerHolder.banner.setIndicatorGravity(6);
            ViewGroup.LayoutParams params = bannerHolder.banner.getLayoutParams();
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)params;
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height keeps a 510:1126 ratio to the screen width, e.g. a width of 1080 gives
            // (int)(510*1080/1126) = 489. More than one picture adds 100 to that, and an empty
            // list leaves the layout height unchanged.
            if(list.size() == 1) {
                params1.height = (int) (510.0f * screenWidth / 1126);
            } else if(list.size() >1){
                params1.height = (int) (510.0f * screenWidth / 1126 + 100);
            }
            bannerHolder.banner.setLayoutParams(params1);
            bannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int pos) {
                    // Reports the page index inside the banner together with the adapter position
                    // saved in the tag at bind time.
                    listener.itemClick(pos, (Integer) bannerHolder.banner.getTag());
                }
            });
            bannerHolder.banner.start();
        } else {
            KindWatchEntity watchEntity = kindEntity.getKindWatch();
            KindViewHolder titleHolder = (KindViewHolder) holder;
            // The entity holds keys, not text; the empty-string concatenation turns the looked-up
            // value into a String.
            titleHolder.titleView.setText("" + textMap.get(watchEntity.getTitle()));
            titleHolder.contentView.setText("" + textMap.get(watchEntity.getContent()));
            // Only names that match a face in the device list are shown, in the order of the
            // names.
            List<WatchFaceInfo> watchList = findWatchFaces(watchEntity.getWatchList());
            // Type 4 gets HotFaceAdapter and type 16 gets RectHotFaceAdapter; for any other type
            // this bind sets no adapter on the strip.
            if (BleManager.getInstance().getBluetoothType() == 4) {
                HotFaceAdapter hotFaceAdapter = new HotFaceAdapter(watchList, context, new HotFaceClickListener() {
                    @Override
                    public void onItemClick(WatchFaceInfo data) {
                        if (listener != null) {
                            listener.kindWatchClick(data);
                        }
                    }
                }, textMap);
                titleHolder.watchList.setAdapter(hotFaceAdapter);
            } else if (BleManager.getInstance().getBluetoothType() == 16) {
                RectHotFaceAdapter rectHotFaceAdapter = new RectHotFaceAdapter(watchList, context, new HotFaceClickListener() {
                    @Override
                    public void onItemClick(WatchFaceInfo data) {
                        if (listener != null) {
                            listener.kindWatchClick(data);
                        }
                    }
                }, textMap);
                titleHolder.watchList.setAdapter(rectHotFaceAdapter);
            }
            // A new horizontal layout manager and animator are set on every bind, after the
            // adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleHolder.watchList.setLayoutManager(layoutManager);
            titleHolder.watchList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private ArrayList<String> getBannerUrls(ArrayList<BannerEntity> list) {
        ArrayList<String> pictures = new ArrayList<>();
        for (BannerEntity bannerEntity : list) {
            pictures.add(bannerEntity.getPicUrl());
        }
        return pictures;
    }

    /**
     * Nested scan: for each requested name, every device face whose getName equals it is added.
     * The output therefore follows the order of names, a name missing from the device list adds
     * nothing, a name matched by two faces adds both, and empty names give an empty list.
     */
    private List<WatchFaceInfo> findWatchFaces(ArrayList<String> names) {
        List<WatchFaceInfo> faces = new ArrayList<>();
        List<WatchFaceInfo> list = DialManager.getInstance().getWatchFaceListForDevice();
        for (String name : names) {
            for (WatchFaceInfo watchFaceInfo : list) {
                if (name.equals(watchFaceInfo.getName())) {
                    faces.add(watchFaceInfo);
                }
            }
        }
        return faces;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Mirrors getItemViewType: 0 inflates the banner layout, and anything else inflates the
        // category layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_dial_show_1, parent, false);
            viewHolder = new BannerViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_dial_show_2, parent, false);
            viewHolder = new KindViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts auto play when the banner row scrolls back into view, pairing with the stop in
        // onViewDetachedFromWindow.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).banner.startAutoPlay();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).banner.stopAutoPlay();
        }
    }

    @Override
    public int getItemCount() {
        // A null entity list shows as empty.
        return entities == null ? 0 : entities.size();
    }

    static final class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public BannerViewHolder(View convertView) {
            super(convertView);
            banner = (Banner) convertView.findViewById(R.id.banner_img);
        }
    }

    static final class KindViewHolder extends RecyclerView.ViewHolder {
        NormalTextView titleView;
        NormalTextView contentView;
        RecyclerView watchList;

        public KindViewHolder(View convertView) {
            super(convertView);
            titleView = (NormalTextView) convertView.findViewById(R.id.tv_title);
            contentView = (NormalTextView) convertView.findViewById(R.id.tv_content);
            watchList = (RecyclerView) convertView.findViewById(R.id.watch_list);
        }
    }

    /**
     * itemClick receives the banner page index and the adapter position of the banner row;
     * kindWatchClick receives the face picked in a category strip.
     */
    public interface DialClickListener {
        void itemClick(int pos, int index);

        void kindWatchClick(WatchFaceInfo data);
    }
}
